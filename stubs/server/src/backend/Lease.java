// Backend stand-in (see Server): leasing (options, quote, sign, bills, payment), bookings, contracts,
// meters, life-pay items and change-rent applications.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

final class Lease {
    private final Api a;
    private final Store s;

    Lease(Api a) {
        this.a = a;
        this.s = a.s;
    }

    Object route(String path, Req r) {
        switch (path) {
            case "/lease/getleaseselectlist": return options(r, a.me());
            case "/lease/buildlease": return build(r, a.me());
            case "/lease/signlease": return sign(r, a.me());
            case "/lease/getleasebill": return leaseBill(r, a.me());
            case "/pay/payearnest":
            case "/pay/payfirstrent":
            case "/pay/payrent":
            case "/pay/paylive": return pay(path, r, a.me());
            case "/lease/getlease": return bookings(r, a.me());
            case "/contract/getcontractinfo": return contracts(r, a.me());
            case "/contract/getcontractbill": return contractBills(r, a.me());
            case "/contract/getmeter": return meters(r, a.me());
            case "/contract/getcontractconfig": return config(r, a.me());
            case "/lifepay/getlifepayinfo": return lifePay(r, a.me());
            case "/changerent/getchangerentapplylist": return applies(r, a.me());
            case "/changerent/cancalapply": return cancelApply(r, a.me());
            case "/changerent/changerentreason": return Api.rows(s.lists().get("changeRentReasons"));
            case "/changerent/evictionapply": return moveOut(r, a.me());
            case "/changerent/subletlapply": return sublet(r, a.me());
            case "/changerent/checkrenewal": return checkRenewal(r, a.me());
            default: return null;
        }
    }

    // ---- terms and quotes ----

    private static JsonObject fees(Store s) {
        return s.lists().getAsJsonObject("fees");
    }

    /** 0 ordinary or apartment, 1 short-term by day, 2 short-term by month. */
    private static int kind(JsonObject room) {
        return Json.i(room, "SignType");
    }

    static List<JsonObject> terms(Store s, JsonObject room) {
        String k = kind(room) == 1 ? "dayTerms" : kind(room) == 2 ? "monthTerms" : "rentalTerms";
        return Json.list(s.lists().get(k));
    }

    static String defaultTerm(Store s, JsonObject room) {
        return Json.s(terms(s, room).get(0), "Value");
    }

    static List<String> payWays(Store s, JsonObject room) {
        List<String> l = new ArrayList<>();
        if (kind(room) != 0) {
            l.add("0");
        } else {
            for (com.google.gson.JsonElement e : s.lists().getAsJsonArray("payWays")) l.add(e.getAsString());
        }
        return l;
    }

    /** The lease preview for a room, term (months, or days for day rent), pay way (months per bill) and coupon. */
    static JsonObject quote(Store s, JsonObject room, String term, String payWay, JsonObject coupon) {
        JsonObject f = fees(s);
        int n = Integer.parseInt(term);
        int k = kind(room);
        double price = Json.d(room, "Price"), day = Json.d(room, "DayPrice"), rate = Json.d(f, "ServiceRate");
        double rent, deposit, other, service, discount = 0, serviceDay = 0;
        int per = k == 0 ? Math.min(n, Integer.parseInt(payWay)) : n;
        String start = Store.now().substring(0, 10) + " 00:00:00", end;
        if (k == 1) {
            rent = day * n;
            deposit = Json.d(f, "ShortDeposit");
            other = 0;
            serviceDay = Math.round(day * rate);
            service = serviceDay * n;
            end = Store.shift(start, Calendar.DAY_OF_MONTH, n);
        } else {
            rent = price * per;
            deposit = price;
            other = Json.d(f, "DepositsOther");
            service = Math.round(price * rate * n);
            if (k == 0 && per >= 12) discount = Math.round(rent * Json.d(f, "YearDiscount"));
            else if (k == 0 && per >= 6) discount = Math.round(rent * Json.d(f, "HalfYearDiscount"));
            end = Store.shift(Store.shift(start, Calendar.MONTH, n), Calendar.DAY_OF_MONTH, -1);
        }
        double couponOff = coupon == null ? 0 : Math.min(Json.d(coupon, "Amount"), rent);
        double first = rent + deposit + other + service - discount - couponOff;
        return Json.o("StartDate", start.substring(0, 10), "EndDate", end.substring(0, 10), "TypeName", s.code("PayWay", payWay),
                "Price", k == 1 ? day : price, "Deposits", deposit, "DepositsOther", other, "FistPrice", first, "ServiceFee", service,
                "Months", k == 1 ? 0 : n, "Discount", discount, "CouponDiscount", couponOff,
                "IPriceName", k == 1 ? Json.money(day) + "元/天×" + n + "天" : k == 2 ? Json.money(price) + "元/月×" + n + "个月" : Json.money(price),
                "IServiceFeeName", k == 0 ? Json.money(service) : Json.money(service) + "元",
                "Days", k == 1 ? n : 0, "PriceDay", day, "ServiceFeeDay", serviceDay, "ServiceDay", k == 1 ? n : 0,
                "PayTypeWay", k == 0 ? 1 : 2, "FirstRent", rent);
    }

    private JsonObject contract(JsonObject u, String no) {
        return s.find(s.mine("contracts", u), "FContractNo", no);
    }

    /** The room the lease flow is about: the contract's for renew/sublet (operate 1/2), else iroomNo. */
    private JsonObject leaseRoom(Req r, JsonObject u) {
        String op = r.p("operate");
        if ((op.equals("1") || op.equals("2")) && !r.p("ContractNO").isEmpty()) {
            JsonObject c = contract(u, r.p("ContractNO"));
            if (c != null) return s.room(Json.s(c, "IRoomNO"));
        }
        return s.room(r.p("iroomNo", "IRoomNO"));
    }

    private String leaseProblem(Req r, JsonObject u, JsonObject room, boolean checkTerm) {
        if (room == null) return "房源不存在：" + r.p("iroomNo", "IRoomNO");
        String op = r.p("operate");
        if ((op.equals("1") || op.equals("2")) && contract(u, r.p("ContractNO")) == null) return "合同不存在：" + r.p("ContractNO");
        String state = Json.s(room, "RentalState");
        if (!op.equals("1") && !op.equals("2") && !state.equals("1") && !state.equals("2")) {
            return "该房源" + s.code("RentalState", state) + "，暂不能签约";
        }
        if (!checkTerm) return null;
        if (s.find(terms(s, room), "Value", r.p("RentalTerm")) == null) return "租期不可选：" + r.p("RentalTerm");
        if (!payWays(s, room).contains(r.p("PayWay"))) return "付款方式不可选：" + r.p("PayWay");
        String cid = r.p("CouponsID");
        if (!cid.isEmpty() && !cid.equals("0") && coupon(u, cid) == null) return "优惠券不可用：" + cid;
        return null;
    }

    private JsonObject coupon(JsonObject u, String id) {
        JsonObject c = s.find(s.mine("coupons", u), "ID", id);
        return c != null && Json.s(c, "UseState").equals("未使用") ? c : null;
    }

    private JsonObject options(Req r, JsonObject u) {
        JsonObject room = leaseRoom(r, u);
        String bad = leaseProblem(r, u, room, false);
        if (bad != null) return Api.err(bad);
        JsonArray finance = s.lists().getAsJsonArray("financeTypes");
        JsonArray termList = new JsonArray();
        for (JsonObject t : terms(s, room)) {
            JsonArray ways = new JsonArray();
            for (String w : payWays(s, room)) {
                if (Integer.parseInt(w) <= Math.max(1, Json.i(t, "Value")) || kind(room) != 0) {
                    ways.add(Json.o("Text", s.code("PayWay", w), "Value", w, "Children", finance.deepCopy()));
                }
            }
            termList.add(Json.o("Text", Json.s(t, "Text"), "Value", Json.s(t, "Value"), "Children", ways));
        }
        JsonArray coupons = new JsonArray();
        coupons.add(Json.o("Text", "不使用优惠券", "Value", "0"));
        for (JsonObject c : s.mine("coupons", u)) {
            if (coupon(u, Json.s(c, "ID")) != null) {
                coupons.add(Json.o("Text", Json.s(c, "CouponsName") + "（减" + Json.s(c, "Amount") + "元）", "Value", Json.s(c, "ID")));
            }
        }
        return Api.od(Json.o("PayTypeWay", kind(room) == 0 ? 1 : 2, "RentaltermList", termList, "CouponsList", coupons));
    }

    private JsonObject quoteFor(Req r, JsonObject u, JsonObject room) {
        String cid = r.p("CouponsID");
        JsonObject q = quote(s, room, r.p("RentalTerm"), r.p("PayWay"), cid.isEmpty() || cid.equals("0") ? null : coupon(u, cid));
        JsonObject auth = Json.obj(u, "Auth");
        q.addProperty("RealName", auth == null ? Json.s(u, "NickName") : Json.s(auth, "RealName"));
        if (r.p("operate").equals("1")) {
            JsonObject old = contract(u, r.p("ContractNO"));
            String start = Store.shift(Json.s(old, "FDate2"), Calendar.DAY_OF_MONTH, 1);
            int n = Integer.parseInt(r.p("RentalTerm"));
            String end = kind(room) == 1 ? Store.shift(start, Calendar.DAY_OF_MONTH, n)
                    : Store.shift(Store.shift(start, Calendar.MONTH, n), Calendar.DAY_OF_MONTH, -1);
            q.add("FistPrice", Json.t(Json.d(q, "FistPrice") - Json.d(q, "Deposits") - Json.d(q, "DepositsOther")));
            q.addProperty("Deposits", 0);
            q.addProperty("DepositsOther", 0);
            q.addProperty("StartDate", start.substring(0, 10));
            q.addProperty("EndDate", end.substring(0, 10));
        }
        return q;
    }

    private JsonObject build(Req r, JsonObject u) {
        JsonObject room = leaseRoom(r, u);
        String bad = leaseProblem(r, u, room, true);
        if (bad != null) return Api.err(bad);
        return Api.od(quoteFor(r, u, room));
    }

    private JsonObject sign(Req r, JsonObject u) {
        JsonObject room = leaseRoom(r, u);
        String bad = leaseProblem(r, u, room, true);
        if (bad != null) return Api.err(bad);
        JsonObject auth = Json.obj(u, "Auth");
        if (auth == null || !Json.s(auth, "CheckState").equals("2")) return Api.err("请先完成实名认证");
        if (!r.p("SaleManMobile").isEmpty() && !r.p("SaleManMobile").matches("1\\d{10}")) return Api.err("推荐人手机号格式不正确：" + r.p("SaleManMobile"));
        JsonObject q = quoteFor(r, u, room);
        String no = s.no("HT");
        int k = kind(room);
        JsonObject c = Json.o("FContractNo", no, "FContractID", String.valueOf(s.next()), "CustNO", Json.s(u, "CustNO"),
                "IRoomNO", Json.s(room, "IRoomNO"), "FContractName", Json.s(q, "RealName"), "FPhone", Json.s(u, "Mobile"),
                "SignType", k == 1 ? 8 : k == 2 ? 9 : 1, "Fstatus", 1, "RentalTerm", Integer.parseInt(r.p("RentalTerm")),
                "PayWay", r.p("PayWay"), "FinanceType", r.p("FinanceType"), "SaleManMobile", r.p("SaleManMobile"), "Operate", r.p("operate"),
                "Price", q.get("Price"), "Deposits", q.get("Deposits"), "DepositsOther", q.get("DepositsOther"),
                "ServiceFee", q.get("ServiceFee"), "Discount", q.get("Discount"), "CouponDiscount", q.get("CouponDiscount"),
                "FDate1", Json.s(q, "StartDate") + " 00:00:00", "FDate2", Json.s(q, "EndDate") + " 00:00:00", "CreateDate", Store.now(),
                "EarnestPaid", r.p("operate").equals("1"), "LockMac", lockMac(room), "AdminPs", s.digits(4), "LockKey", s.newKey().substring(0, 8),
                "AesKeyStr", aes());
        s.table("contracts").add(c);
        makeBills(s, c, 0);
        if (!r.p("operate").equals("1")) room.addProperty("RentalState", "3");
        String cid = r.p("CouponsID");
        JsonObject coupon = cid.equals("0") ? null : coupon(u, cid);
        if (coupon != null) coupon.addProperty("UseState", "已使用");
        a.message(u, "签约通知", "您已签约" + Json.s(s.roomView(room), "CommName") + Json.s(s.roomView(room), "OrderNO") + "，合同编号" + no + "，请及时支付首期账单。");
        return Api.od(no);
    }

    private String lockMac(JsonObject room) {
        int h = Json.s(room, "IRoomNO").hashCode();
        return String.format("%s:%02X:%02X:%02X", Json.s(s.seed.getAsJsonObject("codes"), "LockMacPrefix"), h >> 16 & 255, h >> 8 & 255, h & 255);
    }

    private String aes() {
        StringBuilder b = new StringBuilder();
        for (int i = 0; i < 16; i++) b.append(i == 0 ? "" : ",").append(String.format("%02x", s.random.nextInt(256)));
        return b.toString();
    }

    /** Bills of a contract: one per pay period (short-term: one), the first adding deposits and fees. */
    static void makeBills(Store s, JsonObject c, int paid) {
        int k = Json.i(c, "SignType");
        int n = Json.i(c, "RentalTerm");
        int per = k == 8 || k == 9 ? n : Math.max(1, Json.i(c, "PayWay"));
        int count = k == 8 || k == 9 ? 1 : (n + per - 1) / per;
        double extra = Json.d(c, "Deposits") + Json.d(c, "DepositsOther") + Json.d(c, "ServiceFee") - Json.d(c, "Discount") - Json.d(c, "CouponDiscount");
        for (int i = 0; i < count; i++) {
            double rent;
            if (k == 8) rent = Json.d(c, "Price") * n;
            else if (k == 9) rent = Json.d(c, "Price") * n;
            else rent = Json.d(c, "Price") * Math.min(per, n - i * per);
            double amount = rent + (i == 0 ? extra : 0);
            String plan = Store.shift(Json.s(c, "FDate1"), Calendar.MONTH, k == 8 || k == 9 ? 0 : i * per);
            s.table("bills").add(Json.o("FDetailID", s.next(), "FContractNo", Json.s(c, "FContractNo"), "FEntryID", i + 1, "PlanDate", plan,
                    "Amount", amount, "Paid", i < paid ? amount : 0, "PayDate", i < paid ? plan : ""));
        }
    }

    private List<JsonObject> bills(String contractNo) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject b : s.table("bills")) {
            if (Json.s(b, "FContractNo").equals(contractNo)) l.add(b);
        }
        return l;
    }

    private static double due(JsonObject bill) {
        return Math.max(0, Json.d(bill, "Amount") - Json.d(bill, "Paid"));
    }

    /** What is left of the first bill after the earnest (= deposit) has been paid. */
    private double firstLeft(JsonObject c) {
        JsonObject first = bills(Json.s(c, "FContractNo")).get(0);
        return Math.max(0, due(first) - (Json.b(c, "EarnestPaid") && Json.d(first, "Paid") == 0 ? Json.d(c, "Deposits") : 0));
    }

    private JsonObject leaseBill(Req r, JsonObject u) {
        JsonObject c = contract(u, r.p("ContractNo"));
        if (c == null) return Api.err("合同不存在：" + r.p("ContractNo"));
        List<JsonObject> rows = new ArrayList<>();
        List<JsonObject> bills = bills(Json.s(c, "FContractNo"));
        boolean firstOpen = due(bills.get(0)) > 0.005;
        for (JsonObject b : bills) {
            boolean row0 = rows.isEmpty();
            rows.add(Json.o("OrderNO", Json.s(c, "FContractNo"), "PlanDate", Json.s(b, "PlanDate"), "FEntryID", Json.i(b, "FEntryID"),
                    "PayAmount", b.get("Amount"), "ShowState", row0 && firstOpen ? 1 : 0,
                    "CWCheckState", row0 && firstOpen && !Json.b(c, "EarnestPaid") ? 1 : 0, "LastOddAmount", row0 ? Json.num(firstLeft(c)) : 0));
        }
        JsonObject o = Api.rows(Json.arr(rows));
        o.addProperty("total", (int) Math.round(Json.d(c, "Deposits")));
        return o;
    }

    // ---- payment (simulated: a QR payment is taken as paid at once; in-app payment only gets a token) ----

    private JsonObject pay(String path, Req r, JsonObject u) {
        double fen = r.num("amount");
        if (Double.isNaN(fen) || fen <= 0) return Api.err("支付金额不正确：" + r.p("amount"));
        double yuan = fen / 100;
        String channel = r.p("payChancel");
        if (!channel.equals("4") && !channel.equals("6") && !channel.equals("7")) return Api.err("不支持的支付渠道：" + channel);
        List<JsonObject> items = new ArrayList<>();
        String what;
        JsonObject c = null;
        double want;
        if (path.endsWith("paylive")) {
            String type = r.p("payType");
            int lifeType = type.equals("4") ? 2 : type.equals("5") ? 1 : type.equals("6") ? 3 : type.equals("7") ? 4 : 0;
            if (lifeType == 0) return Api.err("缴费类型不正确：" + type);
            List<JsonObject> open = new ArrayList<>();
            double sum = 0;
            for (JsonObject c2 : s.mine("contracts", u)) {
                for (JsonObject item : s.table("lifePay")) {
                    if (Json.s(item, "ContractNo").equals(Json.s(c2, "FContractNo")) && Json.i(item, "PayType") == lifeType && Json.i(item, "WorkState") == 0) {
                        open.add(item);
                        sum += Json.d(item, "NeedMoney");
                    }
                }
            }
            if (open.isEmpty()) return Api.err("没有待缴纳的" + new String[]{"", "电费", "水费", "燃气费", "物业费"}[lifeType]);
            for (JsonObject item : open) {
                if (Math.abs(Json.d(item, "NeedMoney") - yuan) < 1) {
                    items.add(item);
                    break;
                }
            }
            if (items.isEmpty() && Math.abs(sum - yuan) < 1) items.addAll(open);
            if (items.isEmpty()) return Api.err("缴费金额不符，待缴" + Json.money(sum) + "元");
            want = yuan;
            what = "生活缴费";
        } else if (path.endsWith("payrent")) {
            JsonObject bill = null;
            for (JsonObject b : s.table("bills")) {
                if (Json.s(b, "FDetailID").equals(r.p("billno")) && contract(u, Json.s(b, "FContractNo")) != null) bill = b;
            }
            if (bill == null) return Api.err("账单不存在：" + r.p("billno"));
            want = due(bill);
            if (want < 0.005) return Api.err("该账单已支付");
            items.add(bill);
            what = "第" + Json.i(bill, "FEntryID") + "期租金";
        } else {
            c = contract(u, r.p("billno"));
            if (c == null) return Api.err("订单不存在：" + r.p("billno"));
            JsonObject first = bills(Json.s(c, "FContractNo")).get(0);
            if (due(first) < 0.005) return Api.err("首期账单已支付");
            if (path.endsWith("payearnest")) {
                if (Json.b(c, "EarnestPaid")) return Api.err("定金已支付");
                want = Json.d(c, "Deposits");
                what = "定金";
            } else {
                want = firstLeft(c);
                items.add(first);
                what = "首期账单";
            }
        }
        if (Math.abs(want - yuan) > 0.015) return Api.err("支付金额不符，应付" + Json.money(want) + "元");
        String payNo = String.valueOf(s.next());
        if (channel.equals("4")) {
            return payReply(Json.o("token_id", s.newKey(), "services", "pay.weixin.app"), yuan);
        }
        for (JsonObject item : items) {
            if (item.has("Amount")) {
                item.addProperty("Paid", Json.d(item, "Amount"));
                item.addProperty("PayDate", Store.now());
            } else {
                item.addProperty("WorkState", 1);
            }
        }
        if (c != null) {
            c.addProperty("EarnestPaid", true);
            if (!items.isEmpty()) s.room(Json.s(c, "IRoomNO")).addProperty("RentalState", "4");
        }
        int points = (int) Math.floor(yuan / 100);
        if (points > 0) Services.points(s, u, points, "缴费", what + "积分");
        a.message(u, "支付通知", "您已成功支付" + what + Json.money(yuan) + "元（" + (channel.equals("6") ? "微信" : "支付宝") + "，流水号" + payNo + "）。");
        System.out.println("[backend] 支付 " + what + " " + Json.money(yuan) + "元 已到账 (" + payNo + ")");
        return payReply(Json.s(s.seed, "upload") + "/standin/qr/" + payNo + ".png", yuan);
    }

    private static JsonObject payReply(Object data, double yuan) {
        JsonObject o = Api.od(data);
        o.add("rows", Json.t(yuan));
        return o;
    }

    // ---- bookings and contracts ----

    private JsonObject bookings(Req r, JsonObject u) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject c : s.mine("contracts", u)) {
            JsonObject first = bills(Json.s(c, "FContractNo")).get(0);
            boolean paid = due(first) < 0.005;
            int k = Json.i(c, "SignType");
            l.add(Json.o("OrderNO", Json.s(c, "FContractNo"), "IRoomNO", Json.s(c, "IRoomNO"), "MonthRent", Json.money(Json.d(c, "Price")),
                    "Prepayment", Json.money(Json.d(c, "Deposits")), "PrepaymentDate", Json.b(c, "EarnestPaid") ? Json.s(c, "CreateDate") : "",
                    "CreateDate", Json.s(c, "CreateDate"), "PayWay", Json.s(c, "PayWay"), "ApplyType", k,
                    "RentalCustNO", Json.s(c, "CustNO"), "RentalStateInfo", paid ? "已入住" : Json.b(c, "EarnestPaid") ? "已付定金" : "待支付",
                    "FEntryID", "1", "PlanDate", Json.s(first, "PlanDate"), "PayAmount", Json.money(Json.d(first, "Amount"))));
        }
        java.util.Collections.reverse(l);
        return Api.page(l, r);
    }

    private JsonObject contracts(Req r, JsonObject u) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject c : s.mine("contracts", u)) {
            JsonObject v = s.roomView(s.room(Json.s(c, "IRoomNO")));
            JsonObject o = Json.pick(c, "FContractNo", "FContractID", "IRoomNO", "FContractName", "FPhone", "FDate1", "FDate2", "SignType", "Fstatus");
            o.addProperty("PayModeInfo", s.code("PayWay", Json.s(c, "PayWay")));
            o.addProperty("FAddress", Json.s(v, "AdminAddress"));
            o.addProperty("CommName", Json.s(v, "CommName"));
            l.add(o);
        }
        return Api.page(l, r);
    }

    private JsonObject contractBills(Req r, JsonObject u) {
        JsonObject c = contract(u, r.p("ContractNo"));
        if (c == null) return Api.err("合同不存在：" + r.p("ContractNo"));
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject b : bills(Json.s(c, "FContractNo"))) {
            double left = due(b);
            l.add(Json.o("CustName", Json.s(c, "FContractName"), "FeeStartDate", Json.s(b, "PlanDate"),
                    "AmountReceiveable", Json.money(Json.d(b, "Amount")), "AmountReceived", Json.money(Json.d(b, "Paid")),
                    "AmountAnReceived", Json.num(left), "PayState", left < 0.005 ? "1" : "0", "FEntryID", Json.i(b, "FEntryID"),
                    "FDetailID", Json.i(b, "FDetailID")));
        }
        return Api.page(l, r);
    }

    private JsonObject meters(Req r, JsonObject u) {
        JsonObject c = contract(u, r.p("ContractNo"));
        if (c == null) return Api.err("合同不存在：" + r.p("ContractNo"));
        return Api.page(byField("meters", "ContractNO", Json.s(c, "FContractNo")), r);
    }

    private List<JsonObject> byField(String table, String field, String value) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject o : s.table(table)) {
            if (Json.s(o, field).equalsIgnoreCase(value)) l.add(o);
        }
        return l;
    }

    private JsonObject config(Req r, JsonObject u) {
        JsonObject c = contract(u, r.p("ContractNo"));
        if (c == null) return Api.err("合同不存在：" + r.p("ContractNo"));
        JsonObject room = s.room(Json.s(c, "IRoomNO"));
        return Api.od(Json.o("BasicConfigInfo", Json.s(room, "BaiscConfig"), "PublicConfigInfo", Json.s(room, "PublicConfig")));
    }

    private JsonObject lifePay(Req r, JsonObject u) {
        JsonObject c = contract(u, r.p("ContractNo"));
        if (c == null) return Api.err("合同不存在：" + r.p("ContractNo"));
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject item : byField("lifePay", "ContractNo", Json.s(c, "FContractNo"))) {
            if (r.p("PayType").isEmpty() || Json.s(item, "PayType").equals(r.p("PayType"))) l.add(item);
        }
        return Api.page(l, r);
    }

    // ---- change-rent (1 renew, 2 sublet, 3 swap, 4 move out); Status 10/20 open, 99 withdrawn ----

    private static boolean open(JsonObject apply) {
        return Json.i(apply, "Status") == 10 || Json.i(apply, "Status") == 20;
    }

    private JsonObject applies(Req r, JsonObject u) {
        List<JsonObject> l = new ArrayList<>();
        boolean free = true;
        for (JsonObject ap : s.mine("applies", u)) {
            if (!r.p("type").isEmpty() && !Json.s(ap, "Type").equals(r.p("type"))) continue;
            if (!r.p("ContractNO").isEmpty() && !Json.s(ap, "ContractNO").equals(r.p("ContractNO"))) continue;
            JsonObject c = contract(u, Json.s(ap, "ContractNO"));
            JsonObject o = Json.pick(ap, "ApplyNO", "CreateDate", "WithdrawalDate", "ActualWithdrawalDate", "WithdrawalRemark", "Status");
            // a date not set yet is left out (null), as the app's list adapters cut each date given to 10 characters
            for (String d : new String[]{"WithdrawalDate", "ActualWithdrawalDate"}) if (Json.s(o, d).isEmpty()) o.remove(d);
            o.addProperty("FAddress", Json.s(s.roomView(s.room(Json.s(c, "IRoomNO"))), "AdminAddress"));
            o.addProperty("IRoomNo", Json.s(c, "IRoomNO"));
            o.addProperty("FDate2", Json.s(c, "FDate2"));
            o.addProperty("StatusInfo", Json.i(ap, "Status") == 10 ? "待审核" : Json.i(ap, "Status") == 20 ? "处理中"
                    : Json.i(ap, "Status") == 99 ? "已撤销" : "已完成");
            if (open(ap)) free = false;
            l.add(o);
        }
        java.util.Collections.reverse(l);
        JsonObject o = Api.page(l, r);
        o.addProperty("Flag", free);
        return o;
    }

    private JsonObject cancelApply(Req r, JsonObject u) {
        JsonObject ap = s.find(s.mine("applies", u), "ApplyNO", r.p("ApplyNO"));
        if (ap == null) return Api.err("申请不存在：" + r.p("ApplyNO"));
        if (!open(ap)) return Api.err("该申请已结束，不能撤销");
        ap.addProperty("Status", 99);
        ap.addProperty("WithdrawalRemark", "用户已撤销");
        return Api.ok("撤销成功");
    }

    private String applyProblem(JsonObject u, String contractNo, int type) {
        JsonObject c = contract(u, contractNo);
        if (c == null) return "合同不存在：" + contractNo;
        if (Json.i(c, "Fstatus") != 1) return "合同已失效：" + contractNo;
        for (JsonObject ap : s.mine("applies", u)) {
            if (Json.s(ap, "ContractNO").equals(contractNo) && Json.i(ap, "Type") == type && open(ap)) return "该合同已有进行中的申请：" + Json.s(ap, "ApplyNO");
        }
        return null;
    }

    private JsonObject newApply(JsonObject u, String contractNo, int type, Object... more) {
        JsonObject ap = Json.o("ApplyNO", s.no("SQ"), "CustNO", Json.s(u, "CustNO"), "ContractNO", contractNo, "Type", type, "Status", 10,
                "CreateDate", Store.now(), "WithdrawalDate", "", "ActualWithdrawalDate", "", "WithdrawalRemark", "");
        for (int i = 0; i + 1 < more.length; i += 2) ap.add((String) more[i], Json.t(more[i + 1]));
        s.table("applies").add(ap);
        return ap;
    }

    private JsonObject moveOut(Req r, JsonObject u) {
        String bad = applyProblem(u, r.p("ContractNO"), 4);
        if (bad != null) return Api.err(bad);
        Calendar when = Store.cal(r.p("WithdrawalDate"));
        if (when == null) return Api.err("退租日期格式不正确：" + r.p("WithdrawalDate"));
        if (when.before(Store.cal(Store.now().substring(0, 10)))) return Api.err("退租日期不能早于今天");
        if (r.p("ResonType").isEmpty()) return Api.err("请选择退租原因");
        newApply(u, r.p("ContractNO"), 4, "WithdrawalDate", Store.fmt(when.getTime()), "ResonType", r.p("ResonType"), "Remark", r.p("Remark"));
        return Api.ok("退租申请已提交");
    }

    private JsonObject sublet(Req r, JsonObject u) {
        String bad = applyProblem(u, r.p("ContractNO"), 2);
        if (bad != null) return Api.err(bad);
        if (r.p("RealName").isEmpty()) return Api.err("请填写转租人姓名");
        if (!r.p("Phone").matches("1\\d{10}")) return Api.err("转租人手机号格式不正确：" + r.p("Phone"));
        if (Store.cal(r.p("StartDate")) == null) return Api.err("起租日期格式不正确：" + r.p("StartDate"));
        newApply(u, r.p("ContractNO"), 2, "RealName", r.p("RealName"), "Phone", r.p("Phone"), "RentalTerm", r.p("RentalTerm"),
                "PayWay", r.p("PayWay"), "StartDate", r.p("StartDate"), "FinanceType", r.p("FinanceType"), "SaleManMobile", r.p("SaleManMobile"));
        return Api.ok("转租申请已提交");
    }

    private JsonObject checkRenewal(Req r, JsonObject u) {
        String bad = applyProblem(u, r.p("ContractNo"), 1);
        if (bad != null) return Api.err(bad);
        return Api.ok();
    }
}
