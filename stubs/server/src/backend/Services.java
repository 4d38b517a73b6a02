// Backend stand-in (see Server): service group (repair, cleaning, comments, complaints, coupons,
// entrust and look-room requests, door lock, roommates) and the Mine group (statistics, wallet,
// withdrawal, bank card, points, coupons).
package backend;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;

final class Services {
    private final Api a;
    private final Store s;

    Services(Api a) {
        this.a = a;
        this.s = a.s;
    }

    Object route(String path, Req r) {
        switch (path) {
            case "/repairorderuser/getscmaddrepaircomoboxkeyvalue": return Api.od(s.lists().get("repairCombo"));
            case "/repairorderuser/addrepairorder": return addRepair(r);
            case "/repairorderuser/getmyrepairorderlist": return Api.page(newestFirst(repairs(a.me(), r)), r);
            case "/repairorder/getmyrepairorderinfo": return repairInfo(r, a.me());
            case "/repairorderuser/cancelmyrepairorder": return cancelRepair(r, a.me());
            case "/cleanorderuser/getscmaddcleancomoboxkeyvalue": return Api.od(s.lists().get("cleanCombo"));
            case "/cleanorderuser/addcleanorder": return addClean(r, a.me());
            case "/cleanorderuser/getmycleanorderlist": return Api.page(newestFirst(cleans(a.me(), r)), r);
            case "/cleanorder/getmycleanorderinfo": return cleanInfo(r, a.me());
            case "/cleanorder/getcleanrangeintroduce": return Api.od(Json.o("CleanRangeIntroduce", s.lists().get("cleanRange")));
            case "/cleanorderuser/addmycomment": return addComment(r, a.me());
            case "/cleanorderuser/getmycleanordercommentinfo": return commentInfo(r, a.me());
            case "/crm/getcomplainttype": return Api.rows(s.lists().get("complaintTypes"));
            case "/crm/addcomplaint": return complain(r, a.me());
            case "/room/lookroom": return request(r, "lookRooms", "KYCustName", "CustName");
            case "/room/entrustroom": return request(r, "entrusts", "FYCustName", "CustName");
            case "/coupons/getconpanylist": return Api.rows(s.lists().get("companies"));
            case "/coupons/couponsapply": return couponApply(r, a.me());
            case "/coupons/couponsapplylist": return Api.page(newestFirst(s.mine("couponApplies", a.me())), r);
            case "/coupons/getcoupons": return Api.page(s.mine("coupons", a.me()), r);
            case "/doorlock/doorlist": return Api.rows(Json.arr(doors(a.me())));
            case "/doorlock/lockkey": return lockKey(r, a.me());
            case "/doorlock/opendoorsuccess": return doorOpened(r, a.me());
            case "/doorlock/getroommatelist": return roommates(r, a.me());
            case "/doorlock/addroommate": return addRoommate(r, a.me());
            case "/doorlock/deleteroommate": return deleteRoommate(r, a.me());
            case "/customercenter/getuserstatisticalinfo": return statistics(a.me());
            case "/qmjjruser/getuserwalletinfo": return wallet(a.me());
            case "/customercenter/getuserbalancemoneylog": return Api.page(newestFirst(s.mine("moneyLog", a.me())), r);
            case "/customercenter/getuserpointslog": return Api.page(newestFirst(s.mine("pointsLog", a.me())), r);
            case "/customercenter/getusercashrecord": return Api.page(newestFirst(s.mine("cash", a.me())), r);
            case "/customercenter/addusercashrecord": return withdraw(r, a.me());
            case "/customercenter/adduserbankcard": return bindBank(r, a.me());
            case "/qmjjr/getallbankname": return Api.rows(s.lists().get("banks"));
            default: return null;
        }
    }

    private static List<JsonObject> newestFirst(List<JsonObject> l) {
        List<JsonObject> x = new ArrayList<>(l);
        Collections.reverse(x);
        return x;
    }

    private static String statusName(int status) {
        return status == 10 ? "待派工" : status == 20 ? "已派工" : status == 30 ? "已完成" : status == 99 ? "已撤销" : "处理中";
    }

    private String codeName(String combo, String kind, String code) {
        JsonObject c = s.find(Json.list(s.lists().getAsJsonObject(combo).get(kind)), "CodeNO", code);
        return Json.s(c, "CodeName");
    }

    /** A reservation date: valid and not before today; null when fine. */
    private static String badDate(String date) {
        Calendar c = Store.cal(date);
        if (c == null) return "预约日期格式不正确：" + date;
        if (c.before(Store.cal(Store.now().substring(0, 10)))) return "预约日期不能早于今天";
        return null;
    }

    // ---- repair ----

    /** New screen: LoginKey, ContractID, Reserve*, BeforePictures. Old screen: Mobile (no LoginKey), Appoint*, RepareType, Address, Pictures. */
    private JsonObject addRepair(Req r) {
        JsonObject u = a.meOrNull();
        if (u == null && !r.p("Mobile").isEmpty()) u = s.userByTel(r.p("Mobile"));
        if (u == null) return r.p("Mobile").isEmpty() ? Api.err("请先登录") : Api.err("手机号" + r.p("Mobile") + "未注册");
        String date = r.p("ReserveDate", "AppointDate"), type = r.p("ReserveType", "RepareType"), time = r.p("ReserveTime", "AppointTime");
        String bad = badDate(date);
        if (bad != null) return Api.err(bad);
        if (codeName("repairCombo", "ReserveType", type).isEmpty()) return Api.err("请选择报修类型");
        JsonObject c = null;
        String address = r.p("Address");
        if (!r.p("ContractID").isEmpty()) {
            c = s.find(s.mine("contracts", u), "FContractID", r.p("ContractID"));
            if (c == null) return Api.err("合同不存在：" + r.p("ContractID"));
            address = Json.s(s.roomView(s.room(Json.s(c, "IRoomNO"))), "AdminAddress");
        }
        if (address.isEmpty()) return Api.err("请填写报修地址");
        if (r.p("Remark").isEmpty()) return Api.err("请描述报修内容");
        String pics = r.p("BeforePictures", "Pictures").replaceAll(",+$", "");
        JsonObject o = Json.o("OrderNO", s.no("WX"), "CustNO", Json.s(u, "CustNO"), "ContractID", c == null ? "" : Json.s(c, "FContractID"),
                "Status", 10, "ReserveType", Integer.parseInt(type.replaceAll("\\D", "0")), "ReserveTime", time.isEmpty() ? 0 : Integer.parseInt(time.replaceAll("\\D", "0")),
                "ReserveDate", Store.fmt(Store.cal(date).getTime()), "Remark", r.p("Remark"), "BeforePictures", pics, "OrderDate", Store.now(),
                "Address", address, "EmployeeName", "", "EmployeeMobile", "", "CompleteDate", "", "Amount", "0", "IsComment", 0,
                "CommentLevel", "", "CommentContent", "");
        s.table("repairs").add(o);
        return Api.ok("报修已提交");
    }

    /** RepairListBean fields plus the old BaoxiuModel names. */
    private JsonObject repairView(JsonObject o, JsonObject u) {
        JsonObject v = o.deepCopy();
        int st = Json.i(o, "Status");
        v.addProperty("StatusName", statusName(st));
        v.addProperty("ReserveTypeName", codeName("repairCombo", "ReserveType", Json.s(o, "ReserveType")));
        v.addProperty("ReserveTimeName", codeName("repairCombo", "ReserveTime", Json.s(o, "ReserveTime")));
        if (Json.s(o, "Address").isEmpty()) {
            JsonObject c = s.find(s.mine("contracts", u), "FContractID", Json.s(o, "ContractID"));
            v.addProperty("Address", c == null ? "" : Json.s(s.roomView(s.room(Json.s(c, "IRoomNO"))), "AdminAddress"));
        }
        v.addProperty("RealName", Json.s(Json.obj(u, "Auth"), "RealName"));
        v.addProperty("Mobile", Json.s(u, "Mobile"));
        v.addProperty("Descript", Json.s(o, "Remark"));
        v.addProperty("RevokedDate", Json.s(o, "RevokedDate"));
        v.addProperty("RevokerName", st == 99 ? Json.s(Json.obj(u, "Auth"), "RealName") : "");
        v.addProperty("RecokeReason", Json.s(o, "RecokeReason"));
        v.addProperty("ApplyNO", Json.s(o, "OrderNO"));
        v.addProperty("AppointDate", Json.s(o, "ReserveDate"));
        v.addProperty("AppointTimeInfo", Json.s(v, "ReserveTimeName"));
        v.addProperty("RepareMan", Json.s(o, "EmployeeName"));
        v.addProperty("RepareMobile", Json.s(o, "EmployeeMobile"));
        v.addProperty("WorkStatus", String.valueOf(st));
        v.addProperty("WorkStatusInfo", statusName(st));
        return v;
    }

    private List<JsonObject> repairs(JsonObject u, Req r) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject o : s.mine("repairs", u)) l.add(repairView(o, u));
        return l;
    }

    private JsonObject repairInfo(Req r, JsonObject u) {
        JsonObject o = s.find(s.mine("repairs", u), "OrderNO", r.p("OrderNO"));
        return o == null ? Api.err("报修单不存在：" + r.p("OrderNO")) : Api.od(repairView(o, u));
    }

    private JsonObject cancelRepair(Req r, JsonObject u) {
        JsonObject o = s.find(s.mine("repairs", u), "OrderNO", r.p("OrderNO"));
        if (o == null) return Api.err("报修单不存在：" + r.p("OrderNO"));
        if (Json.i(o, "Status") >= 30) return Api.err("该报修单" + statusName(Json.i(o, "Status")) + "，不能撤销");
        o.addProperty("Status", 99);
        o.addProperty("RevokedDate", Store.now());
        o.addProperty("RecokeReason", r.p("Remark"));
        return Api.ok("撤销成功");
    }

    // ---- cleaning ----

    private JsonObject addClean(Req r, JsonObject u) {
        JsonObject c = s.find(s.mine("contracts", u), "FContractNo", r.p("ContractNo"));
        if (c == null) return Api.err("合同不存在：" + r.p("ContractNo"));
        String date = r.p("ReserveDate", "AppointDate"), time = r.p("ReserveTime", "AppointTime"), type = r.p("ReserveType");
        String bad = badDate(date);
        if (bad != null) return Api.err(bad);
        if (type.isEmpty()) type = "1";
        if (codeName("cleanCombo", "ReserveType", type).isEmpty()) return Api.err("请选择保洁类型");
        if (time.isEmpty() || codeName("cleanCombo", "ReserveTime", time).isEmpty()) return Api.err("请选择预约时间段");
        String address = r.p("Address").isEmpty() ? Json.s(s.roomView(s.room(Json.s(c, "IRoomNO"))), "AdminAddress") : r.p("Address");
        s.table("cleans").add(Json.o("OrderNO", s.no("BJ"), "CustNO", Json.s(u, "CustNO"), "ContractNo", Json.s(c, "FContractNo"),
                "Status", 10, "ReserveType", Integer.parseInt(type.replaceAll("\\D", "0")), "ReserveTime", time,
                "ReserveDate", Store.fmt(Store.cal(date).getTime()), "Remark", r.p("Remark"), "Address", address,
                "RealName", r.p("RealName").isEmpty() ? Json.s(c, "FContractName") : r.p("RealName"),
                "Mobile", r.p("Mobile").isEmpty() ? Json.s(u, "Mobile") : r.p("Mobile"), "CreateDate", Store.now(),
                "EmployeeName", "", "EmployeeMobile", "", "CompleteDate", "", "Amount", "0", "IsComment", false,
                "CommentLevel", "", "CommentContent", ""));
        return Api.ok("预约成功");
    }

    /** CleanListBean fields plus the old BaoJieModel names. */
    private JsonObject cleanView(JsonObject o, JsonObject u) {
        JsonObject v = o.deepCopy();
        int st = Json.i(o, "Status");
        String t = Json.s(o, "ReserveTime");
        v.addProperty("PlanDate", Json.s(o, "ReserveDate"));
        v.addProperty("PlanTime", Integer.parseInt(t.isEmpty() ? "2" : t));
        v.addProperty("RealName", Json.s(o, "RealName").isEmpty() ? Json.s(Json.obj(u, "Auth"), "RealName") : Json.s(o, "RealName"));
        v.addProperty("Mobile", Json.s(o, "Mobile").isEmpty() ? Json.s(u, "Mobile") : Json.s(o, "Mobile"));
        if (Json.s(o, "Address").isEmpty()) {
            JsonObject c = s.find(s.mine("contracts", u), "FContractNo", Json.s(o, "ContractNo"));
            v.addProperty("Address", c == null ? "" : Json.s(s.roomView(s.room(Json.s(c, "IRoomNO"))), "AdminAddress"));
        }
        v.addProperty("CleanID", Json.s(o, "OrderNO"));
        v.addProperty("AppointDate", Json.s(o, "ReserveDate"));
        v.addProperty("CleanerName", Json.s(o, "EmployeeName"));
        v.addProperty("CleanerPhone", Json.s(o, "EmployeeMobile"));
        v.addProperty("WorkState", st == 30 ? 2 : st == 99 ? 9 : st == 20 ? 1 : 0);
        v.addProperty("WorkStateInfo", statusName(st));
        return v;
    }

    private List<JsonObject> cleans(JsonObject u, Req r) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject o : s.mine("cleans", u)) {
            if (r.p("ContractNo").isEmpty() || Json.s(o, "ContractNo").equals(r.p("ContractNo"))) l.add(cleanView(o, u));
        }
        return l;
    }

    private JsonObject cleanInfo(Req r, JsonObject u) {
        JsonObject o = s.find(s.mine("cleans", u), "OrderNO", r.p("OrderNO"));
        return o == null ? Api.err("保洁订单不存在：" + r.p("OrderNO")) : Api.od(cleanView(o, u));
    }

    // ---- comments (Type 1 clean, 2 repair; old screens send CleanId, Level, Content) ----

    private JsonObject order(JsonObject u, String no, String type) {
        JsonObject o = type.equals("2") ? null : s.find(s.mine("cleans", u), "OrderNO", no);
        return o != null || type.equals("1") ? o : s.find(s.mine("repairs", u), "OrderNO", no);
    }

    private JsonObject addComment(Req r, JsonObject u) {
        String no = r.p("OrderNO", "CleanId");
        JsonObject o = order(u, no, r.p("Type"));
        if (o == null) return Api.err("订单不存在：" + no);
        if (Json.i(o, "Status") != 30) return Api.err("订单" + statusName(Json.i(o, "Status")) + "，暂不能评价");
        if (Json.b(o, "IsComment")) return Api.err("该订单已评价");
        String level = r.p("CommentLevel", "Level");
        if (!level.matches("[1-5]")) return Api.err("请选择评价星级");
        o.addProperty("CommentLevel", level);
        o.addProperty("CommentContent", r.p("CommentContent", "Content"));
        o.addProperty("CommentDate", Store.now());
        if (o.get("IsComment").getAsJsonPrimitive().isBoolean()) o.addProperty("IsComment", true);
        else o.addProperty("IsComment", 1);
        return Api.ok("评价成功");
    }

    private JsonObject commentInfo(Req r, JsonObject u) {
        String no = r.p("OrderNO", "CleanId");
        JsonObject o = order(u, no, r.p("Type"));
        if (o == null) return Api.err("订单不存在：" + no);
        return Api.od(Json.o("CommentLevel", Json.s(o, "CommentLevel"), "CommentContent", Json.s(o, "CommentContent"),
                "CleanId", no, "Level", Json.i(o, "CommentLevel"), "Content", Json.s(o, "CommentContent"),
                "CustPhone", Json.s(u, "Mobile"), "CustNO", Json.s(u, "CustNO"), "AppId", "", "PingJiaId", no));
    }

    // ---- complaints, requests, coupon applications ----

    private JsonObject complain(Req r, JsonObject u) {
        String type = r.p("TypeID");
        JsonObject t = null;
        for (JsonObject x : Json.list(s.lists().get("complaintTypes"))) {
            if (type.equals(Json.s(x, "CodeID")) || type.equals(Json.s(x, "CodeNO")) || type.equals(Json.s(x, "CodeOrder")) || type.equals(Json.s(x, "CodeName"))) t = x;
        }
        if (t == null) return Api.err("请选择投诉类型");
        if (r.p("Content").isEmpty()) return Api.err("请填写投诉内容");
        s.table("complaints").add(Json.o("CustNO", Json.s(u, "CustNO"), "UserName", r.p("UserName"), "TypeName", Json.s(t, "CodeName"),
                "Content", r.p("Content"), "CityID", r.p("CityID"), "CreateDate", Store.now()));
        return Api.ok("提交成功");
    }

    /** Look-room and entrust requests: no login; the name (new or old field) and a mobile are required. */
    private JsonObject request(Req r, String table, String... nameKeys) {
        if (r.p(nameKeys).isEmpty()) return Api.err("请填写姓名");
        if (!r.p("Mobile").matches("1\\d{10}")) return Api.err("手机号格式不正确：" + r.p("Mobile"));
        JsonObject o = new JsonObject();
        for (java.util.Map.Entry<String, String> e : r.p.entrySet()) o.addProperty(e.getKey(), e.getValue());
        o.addProperty("CreateDate", Store.now());
        s.table(table).add(o);
        return Api.ok("提交成功，工作人员会尽快与您联系");
    }

    private JsonObject couponApply(Req r, JsonObject u) {
        // ApplyType 1: a member of a listed company (CompanyNO); 2: a new graduate (school in CompanyName)
        boolean graduate = r.p("ApplyType").equals("2");
        JsonObject co = graduate ? null : s.find(Json.list(s.lists().get("companies")), "Value", r.p("CompanyNO"));
        if (!graduate && co == null) return Api.err("请选择公司");
        if (graduate && r.p("CompanyName").isEmpty()) return Api.err("请填写毕业院校");
        if (r.p("UploadPic").isEmpty()) return Api.err("请上传证明材料");
        for (JsonObject ap : s.mine("couponApplies", u)) {
            if (Json.s(ap, "CheckState").equals("待审核")) return Api.err("您有待审核的申请，请耐心等待");
        }
        s.table("couponApplies").add(Json.o("CustNO", Json.s(u, "CustNO"), "ApplyDate", Store.now(),
                "ApplyType", graduate ? "应届毕业生" : "企悦会成员", "CompanyNO", r.p("CompanyNO"),
                "CompanyName", graduate ? r.p("CompanyName") : Json.s(co, "Text"), "UploadPic", r.p("UploadPic"), "CheckState", "待审核", "CheckRemark", "", "CheckDate", ""));
        return Api.ok("申请已提交");
    }

    // ---- door lock and roommates ----

    /** Rooms of the user's active contracts whose first bill is paid. */
    private List<JsonObject> doors(JsonObject u) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject c : s.mine("contracts", u)) {
            if (Json.i(c, "Fstatus") != 1 || !Json.s(s.room(Json.s(c, "IRoomNO")), "RentalState").equals("4")) continue;
            JsonObject v = s.roomView(s.room(Json.s(c, "IRoomNO")));
            l.add(Json.o("RoomCode", Json.s(v, "IRoomNO"), "RoomName", Json.s(v, "CommName") + Json.s(v, "OrderNO"), "ContractNO", Json.s(c, "FContractNo")));
        }
        return l;
    }

    private JsonObject lockKey(Req r, JsonObject u) {
        JsonObject door = s.find(doors(u), "RoomCode", r.p("RoomCode"));
        if (door == null) return Api.err("您没有该房间的开门权限：" + r.p("RoomCode"));
        JsonObject c = s.find("contracts", "FContractNo", Json.s(door, "ContractNO"));
        String log = s.no("KM");
        s.table("doorLogs").add(Json.o("LogNo", log, "CustNO", Json.s(u, "CustNO"), "RoomCode", r.p("RoomCode"), "CreateDate", Store.now(), "Opened", false));
        return Api.od(Json.o("Code", 0, "Msg", log, "Date", Json.pick(c, "LockMac", "AdminPs", "LockKey", "AesKeyStr")));
    }

    private JsonObject doorOpened(Req r, JsonObject u) {
        JsonObject log = s.find(s.mine("doorLogs", u), "LogNo", r.p("LogNo"));
        if (log == null) return Api.err("开门记录不存在：" + r.p("LogNo"));
        log.addProperty("Opened", true);
        log.addProperty("OpenDate", Store.now());
        System.out.println("[backend] 开门成功 " + Json.s(log, "RoomCode") + " (" + r.p("LogNo") + ")");
        return Api.ok("开门成功");
    }

    private JsonObject roommates(Req r, JsonObject u) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject m : s.mine("roommates", u)) {
            if (!Json.b(m, "IsDelete") && (r.p("ContractNO").isEmpty() || Json.s(m, "ContractNO").equals(r.p("ContractNO")))) l.add(m);
        }
        return Api.page(l, r);
    }

    private JsonObject addRoommate(Req r, JsonObject u) {
        JsonObject c = s.find(s.mine("contracts", u), "FContractNo", r.p("ContractNO"));
        if (c == null) return Api.err("合同不存在：" + r.p("ContractNO"));
        if (r.p("Roommate").isEmpty()) return Api.err("请填写同住人姓名");
        if (!r.p("RoommatePhone").matches("1\\d{10}")) return Api.err("同住人手机号格式不正确：" + r.p("RoommatePhone"));
        for (JsonObject m : s.mine("roommates", u)) {
            if (!Json.b(m, "IsDelete") && Json.s(m, "ContractNO").equals(r.p("ContractNO")) && Json.s(m, "RoommatePhone").equals(r.p("RoommatePhone"))) {
                return Api.err("同住人" + r.p("RoommatePhone") + "已添加");
            }
        }
        s.table("roommates").add(Json.o("ID", s.next(), "CustNO", Json.s(u, "CustNO"), "ContractNO", Json.s(c, "FContractNo"),
                "IRoomNO", Json.s(c, "IRoomNO"), "Roommate", r.p("Roommate"), "RoommatePhone", r.p("RoommatePhone"), "CreateDate", Store.now(), "IsDelete", false));
        return Api.ok("添加成功");
    }

    private JsonObject deleteRoommate(Req r, JsonObject u) {
        JsonObject m = s.find(s.mine("roommates", u), "ID", r.p("ID"));
        if (m == null || Json.b(m, "IsDelete")) return Api.err("同住人不存在：" + r.p("ID"));
        m.addProperty("IsDelete", true);
        return Api.ok("删除成功");
    }

    // ---- mine: statistics, wallet, withdrawal, bank card ----

    private JsonObject statistics(JsonObject u) {
        int coupons = 0;
        for (JsonObject c : s.mine("coupons", u)) {
            if (Json.s(c, "UseState").equals("未使用")) coupons++;
        }
        return Api.od(Json.o("Amount", Json.money(Json.d(u, "Amount")), "Points", Json.s(u, "Points"),
                "CouponsCount", String.valueOf(coupons), "InfoCount", String.valueOf(a.unread(u))));
    }

    private JsonObject wallet(JsonObject u) {
        return Api.od(Json.o("Amount", Json.money(Json.d(u, "Amount")), "FrozenAmount", Json.money(Json.d(u, "FrozenAmount")),
                "Moneyrecordtotal", String.valueOf(s.mine("cash", u).size()), "PointsLogtotal", String.valueOf(s.mine("pointsLog", u).size())));
    }

    private JsonObject withdraw(Req r, JsonObject u) {
        double x = r.num("CashAmount");
        if (Double.isNaN(x) || x <= 0) return Api.err("提现金额不正确：" + r.p("CashAmount"));
        if (Json.obj(u, "Bank") == null) return Api.err("请先绑定提现账户");
        // Amount is the whole balance, frozen amount included: what can be withdrawn is the rest
        double balance = Json.d(u, "Amount") - Json.d(u, "FrozenAmount");
        if (x > balance + 1e-9) return Api.err("余额不足，当前可提现" + Json.money(balance) + "元");
        u.add("FrozenAmount", Json.t(Json.d(u, "FrozenAmount") + x));
        s.table("cash").add(Json.o("CustNO", Json.s(u, "CustNO"), "CreateDate", Store.now(), "CashAmount", Json.money(x),
                "CheckState", "10", "CheckRemark", "", "PaymentRemark", ""));
        return Api.ok("提现申请已提交");
    }

    private JsonObject bindBank(Req r, JsonObject u) {
        JsonObject auth = Json.obj(u, "Auth");
        if (auth == null || !Json.s(auth, "CheckState").equals("2")) return Api.err("请先完成实名认证");
        if (!r.p("AccountName").equals(Json.s(auth, "RealName"))) return Api.err("开户名须与实名认证姓名（" + Json.s(auth, "RealName") + "）一致");
        boolean card = !r.p("BankAccount").isEmpty();
        if (!card && r.p("AlipayNO").isEmpty() && r.p("WeChatNO").isEmpty()) return Api.err("请填写银行卡号、支付宝或微信账号");
        if (card && !r.p("BankAccount").matches("\\d{12,19}")) return Api.err("银行卡号格式不正确：" + r.p("BankAccount"));
        if (card && s.find(Json.list(s.lists().get("banks")), "CodeName", r.p("BankName")) == null) return Api.err("请选择开户银行");
        JsonObject bank = new JsonObject();
        for (String k : new String[]{"AccountName", "BankName", "Branch", "BankAccount", "AlipayNO", "WeChatNO"}) bank.addProperty(k, r.p(k));
        u.add("Bank", bank);
        return Api.ok("绑定成功");
    }

    static void points(Store s, JsonObject u, int n, String subject, String name) {
        int before = Json.i(u, "Points");
        u.addProperty("Points", before + n);
        s.table("pointsLog").add(Json.o("CustNO", Json.s(u, "CustNO"), "PointsLogID", String.valueOf(s.next()), "CreateDate", Store.now(),
                "TransDate", Store.now(), "TransType", "2", "TransSubject", subject, "TransName", name, "TransPoints", String.valueOf(n),
                "PointsBefore", String.valueOf(before), "PointsAfter", String.valueOf(before + n), "Remark", ""));
    }
}
