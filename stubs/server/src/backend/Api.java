// Backend stand-in (see Server): reply envelope, routing to the endpoint groups, and the account group
// (captcha, SMS, register, logins, passwords, profile, certification, messages, version, upload).
package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

final class Api {
    /** Thrown by me() when the LoginKey is empty or unknown. */
    static final class NeedLogin extends RuntimeException {
        NeedLogin() {
            super(null, null, false, false);
        }
    }

    final Store s;
    private final Rooms rooms;
    private final Lease lease;
    private final Services services;
    private Req cur;

    Api(Store s) {
        this.s = s;
        rooms = new Rooms(this);
        lease = new Lease(this);
        services = new Services(this);
    }

    // ---- envelope ----

    static JsonObject ok() {
        return Json.o("ErrorCode", "00", "ErrorMsg", "", "Flag", true, "returnURL", "", "total", 0);
    }

    static JsonObject ok(String msg) {
        JsonObject o = ok();
        o.addProperty("ErrorMsg", msg);
        return o;
    }

    static JsonObject err(String msg) {
        return Json.o("ErrorCode", "01", "ErrorMsg", msg);
    }

    static JsonObject od(Object data) {
        JsonObject o = ok();
        o.add("ObjectData", Json.t(data));
        return o;
    }

    static JsonObject rows(Object data) {
        JsonObject o = ok();
        o.add("rows", Json.t(data));
        return o;
    }

    /** One page of a list: page/rows (or PageIndex/PageSize, size), 1-based; total = all matches. */
    static JsonObject page(List<JsonObject> all, Req r) {
        int page = r.n("page", r.n("PageIndex", 0));
        int size = r.n("rows", r.n("PageSize", r.n("size", 10)));
        List<JsonObject> part = all;
        if (page > 0 && size > 0) {
            int from = Math.min(all.size(), (page - 1) * size);
            part = all.subList(from, Math.min(all.size(), from + size));
        }
        JsonObject o = rows(Json.arr(part));
        o.addProperty("total", all.size());
        return o;
    }

    // ---- routing ----

    JsonObject me() {
        JsonObject u = s.userByKey(cur.p("LoginKey", "cookies"));
        if (u == null) throw new NeedLogin();
        return u;
    }

    JsonObject meOrNull() {
        return s.userByKey(cur.p("LoginKey", "cookies"));
    }

    Object call(Req r) {
        cur = r;
        try {
            if (!r.files.isEmpty()) return upload(r);
            Object o = route(r.path, r);
            if (o == null) o = rooms.route(r.path, r);
            if (o == null) o = lease.route(r.path, r);
            if (o == null) o = services.route(r.path, r);
            if (o == null) {
                System.out.println("[backend] 接口未实现: " + r.path);
                return err("接口未实现");
            }
            return o;
        } catch (NeedLogin e) {
            return err("请先登录");
        }
    }

    private Object route(String path, Req r) {
        switch (path) {
            case "/app/getversion": return version(r);
            case "/verificationcode/getverificationcode": return captcha();
            case "/sendsms/smssend": return sms(r);
            case "/customer/register": return register(r);
            case "/customer/login": return login(r);
            case "/customer/loginwithoutpass": return loginBySms(r);
            case "/customer/checkotherlogin": return checkOther(r);
            case "/customer/bind": return bind(r);
            case "/customer/requestpass": return requestPass(r);
            case "/customer/forgetpassword": return changePassword(r);
            case "/customer/changemobile": return changeMobile(r);
            case "/crm/getuserinfo": return userInfo(me());
            case "/customercenter/updatecurrentuserinfo": return updateUserInfo(r, me());
            case "/customercenter/getuserauthentication": return authInfo(me());
            case "/customer/authentication": return authenticate(r, me());
            case "/customercenter/getrentinfo":
            case "/lease/getrentinfo": return od(rentInfo(me()));
            case "/customercenter/setrentinfo":
            case "/lease/setrentinfo": return setRentInfo(r, me());
            case "/crm/mymessage": return messages(r, me());
            case "/crm/readmymessage": return readMessage(r, me());
            case "/crm/myhousekeeper": return housekeeper(me());
            default: return null;
        }
    }

    // ---- account ----

    /** The latest version is the seed's; the app's own version comes in its User-agent "(x.y)". */
    private JsonObject version(Req r) {
        JsonObject v = s.seed.getAsJsonObject("version");
        String latest = Json.s(v, "Name"), mine = "";
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("\\((.*)\\)").matcher(r.agent);
        if (m.find()) mine = m.group(1);
        boolean isNew = latest.equals(mine);
        return od(Json.o("Version", "腾讯" + latest, "IsNew", isNew, "IsUpdate", !isNew && v.get("Force").getAsBoolean(),
                "DownloadUrl", Json.s(v, "DownloadUrl"), "StoreType", 0));
    }

    private JsonObject captcha() {
        String guid = UUID.randomUUID().toString();
        String code = s.digits(4);
        s.captchas.put(guid, code);
        System.out.println("[backend] 图形验证码 " + guid + " : " + code);
        JsonObject m = Json.o("GUID", guid, "ImgBase64", "data:image/png;base64," + Base64.getEncoder().encodeToString(Png.text(code, 6)));
        JsonObject o = rows(m);
        o.add("ObjectData", m);
        return o;
    }

    /** The reply is a bare JSON string; the screens look for 短信成功 / 短信 in it. */
    private String sms(Req r) {
        String tel = r.p("tel"), tip = r.p("tip");
        if (!tel.matches("1\\d{10}")) return quote("手机号格式不正确");
        String want = s.captchas.get(r.p("Guid"));
        if (want == null) return quote("图形验证码已失效，请刷新");
        if (!want.equalsIgnoreCase(r.p("SafyCode"))) return quote("图形验证码错误");
        JsonObject u = s.userByTel(tel);
        if (tip.equals("SMSRegister") && u != null) return quote("该手机号已注册");
        if (tip.equals("SMSChangeMobile") && u != null) return quote("该手机号已被其他账号使用");
        if (tip.equals("SMSRetrievePwd") && u == null) return quote("该手机号未注册");
        s.captchas.remove(r.p("Guid"));
        String code = s.digits(6);
        s.sms.put(tel + "|" + tip, code);
        System.out.println("[backend] 短信 → " + tel + "：【悦如】您的验证码是" + code + "，10分钟内有效。(" + tip + ")");
        return quote("发送短信成功");
    }

    private static String quote(String text) {
        return Json.GSON.toJson(text);
    }

    /** Checks and uses up the SMS code sent to tel (for any purpose). */
    private boolean smsOk(String tel, String code) {
        for (Map.Entry<String, String> e : new ArrayList<>(s.sms.entrySet())) {
            if (e.getKey().startsWith(tel + "|") && e.getValue().equals(code)) {
                s.sms.remove(e.getKey());
                return true;
            }
        }
        return false;
    }

    private String badSms(String tel, String code) {
        if (!tel.matches("1\\d{10}")) return "手机号格式不正确";
        if (code.isEmpty()) return "请输入短信验证码";
        if (!smsOk(tel, code)) return "验证码错误或已失效";
        return null;
    }

    private JsonObject register(Req r) {
        String tel = r.p("tel"), pwd = r.p("password");
        if (s.userByTel(tel) != null) return err("该手机号已注册，请直接登录");
        if (pwd.length() < 6) return err("密码不能少于6位");
        String bad = badSms(tel, r.p("code"));
        if (bad != null) return err(bad);
        return od(s.newUser(tel, pwd).get("LoginKey"));
    }

    private JsonObject login(Req r) {
        String tel = r.p("tel");
        JsonObject u = s.userByTel(tel);
        if (u == null) return err("手机号" + tel + "未注册");
        if (Json.s(u, "Password").isEmpty()) return err("该账号尚未设置密码，请使用验证码登录");
        if (!Json.s(u, "Password").equals(r.p("password"))) return err("密码错误");
        return od(u.get("LoginKey"));
    }

    private JsonObject loginBySms(Req r) {
        String tel = r.p("tel");
        String bad = badSms(tel, r.p("code"));
        if (bad != null) return err(bad);
        JsonObject u = s.userByTel(tel);
        if (u == null) u = s.newUser(tel, "");
        return od(u.get("LoginKey"));
    }

    private static String social(Req r) {
        String id = r.p("UnionID").isEmpty() ? r.p("OpenID") : r.p("UnionID");
        return id.isEmpty() ? "" : r.p("LoginType") + ":" + id;
    }

    private JsonObject checkOther(Req r) {
        String key = social(r);
        if (key.isEmpty()) return err("缺少第三方账号标识");
        for (JsonObject u : s.table("users")) {
            for (JsonElement e : u.getAsJsonArray("Social")) {
                if (e.getAsString().equals(key)) return od(u.get("LoginKey"));
            }
        }
        s.social.put(key, new String[]{r.p("NickName"), r.p("HeadImg")});
        JsonObject o = ok();
        o.addProperty("Flag", false);
        o.add("ObjectData", null);
        return o;
    }

    private JsonObject bind(Req r) {
        String tel = r.p("tel"), key = social(r);
        if (key.isEmpty()) return err("缺少第三方账号标识");
        String bad = badSms(tel, r.p("code"));
        if (bad != null) return err(bad);
        JsonObject u = s.userByTel(tel);
        if (u == null) {
            u = s.newUser(tel, "");
            String[] nick = s.social.remove(key);
            if (nick != null && !nick[0].isEmpty()) u.addProperty("NickName", nick[0]);
            if (nick != null) u.addProperty("HeadImg", nick[1]);
        }
        u.getAsJsonArray("Social").add(key);
        return od(u.get("LoginKey"));
    }

    private JsonObject requestPass(Req r) {
        String tel = r.p("tel"), pwd = r.p("newpassword");
        JsonObject u = s.userByTel(tel);
        if (u == null) return err("手机号" + tel + "未注册");
        if (pwd.length() < 6) return err("新密码不能少于6位");
        String bad = badSms(tel, r.p("code"));
        if (bad != null) return err(bad);
        u.addProperty("Password", pwd);
        return ok("密码已重置");
    }

    /** Old screen: tel, password (old), newpassword. New screen: Tel, Code (SMS), PassWord (new). */
    private JsonObject changePassword(Req r) {
        String tel = r.p("tel");
        JsonObject u = s.userByTel(tel);
        if (u == null) return err("手机号" + tel + "未注册");
        String pwd;
        if (r.has("newpassword")) {
            if (!Json.s(u, "Password").equals(r.p("password"))) return err("原密码错误");
            pwd = r.p("newpassword");
        } else {
            pwd = r.p("password");
            if (pwd.length() < 6) return err("新密码不能少于6位");
            String bad = badSms(tel, r.p("code"));
            if (bad != null) return err(bad);
        }
        if (pwd.length() < 6) return err("新密码不能少于6位");
        u.addProperty("Password", pwd);
        return ok("密码修改成功");
    }

    private JsonObject changeMobile(Req r) {
        JsonObject u = me();
        String tel = r.p("NewMobile");
        if (tel.equals(Json.s(u, "Mobile"))) return err("新手机号与原手机号相同");
        if (s.userByTel(tel) != null) return err("该手机号已被其他账号使用");
        String bad = badSms(tel, r.p("Code"));
        if (bad != null) return err(bad);
        u.addProperty("Mobile", tel);
        u.addProperty("LoginKey", s.newKey());
        JsonObject auth = Json.obj(u, "Auth");
        if (auth != null) auth.addProperty("Mobile", tel);
        return od(u.get("LoginKey"));
    }

    private JsonObject userInfo(JsonObject u) {
        JsonObject o = Json.pick(u, "CustNO", "NickName", "Mobile", "HeadImg", "Email", "Birthday");
        JsonObject bank = Json.pick(Json.obj(u, "Bank"), "AccountName", "BankName", "Branch", "BankAccount", "AlipayNO", "WeChatNO");
        for (Map.Entry<String, JsonElement> e : bank.entrySet()) o.add(e.getKey(), e.getValue());
        o.addProperty("RealName", Json.s(Json.obj(u, "Auth"), "RealName"));
        return od(o);
    }

    /** Profile screen: only the fields sent are changed (NickName, HeadImg, Email, Birthday). */
    private JsonObject updateUserInfo(Req r, JsonObject u) {
        if (r.has("NickName") && r.p("NickName").isEmpty()) return err("昵称不能为空");
        if (!r.p("Email").isEmpty() && !r.p("Email").matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) return err("邮箱格式不正确：" + r.p("Email"));
        if (!r.p("Birthday").isEmpty() && Store.cal(r.p("Birthday")) == null) return err("生日格式不正确：" + r.p("Birthday"));
        for (String k : new String[]{"NickName", "HeadImg", "Email", "Birthday"}) {
            if (r.has(k)) u.addProperty(k, r.p(k));
        }
        return ok("保存成功");
    }

    private JsonObject authInfo(JsonObject u) {
        JsonObject a = Json.obj(u, "Auth");
        if (a == null) return od(null);
        JsonObject o = a.deepCopy();
        String sex = Json.s(a, "Sex");
        o.addProperty("Sex", sex.equals("1") ? "男" : sex.equals("2") ? "女" : sex);
        o.addProperty("LoginKey", Json.s(u, "LoginKey"));
        return od(o);
    }

    private JsonObject authenticate(Req r, JsonObject u) {
        if (r.p("RealName").isEmpty()) return err("请填写真实姓名");
        if (!r.p("IDCardNO").matches("\\d{17}[\\dXx]")) return err("身份证号码格式不正确：" + r.p("IDCardNO"));
        if (r.p("CardPic").isEmpty() || r.p("CardPic2").isEmpty()) return err("请上传身份证正反面照片");
        JsonObject a = Json.o("CustNO", Json.s(u, "CustNO"));
        for (String k : new String[]{"RealName", "Sex", "Mobile", "IDCardNO", "Birthday", "Profession", "Loves", "School", "CardPic", "CardPic2"}) {
            a.addProperty(k, r.p(k));
        }
        if (r.p("Mobile").isEmpty()) a.addProperty("Mobile", Json.s(u, "Mobile"));
        a.addProperty("CheckState", "2");
        a.addProperty("CheckRemark", "");
        a.addProperty("CreateDate", Store.now());
        u.add("Auth", a);
        return ok("认证成功");
    }

    static final String[] RENT_INFO = {"InstancyContacts", "ContactsPhone", "Relationship", "Loves", "Profession", "Company",
            "Education", "School", "Roommate", "RoommatePhone"};

    private JsonObject rentInfo(JsonObject u) {
        JsonObject o = Json.pick(Json.obj(u, "RentInfo"), RENT_INFO);
        for (String k : new String[]{"CustNO", "HomeProvince", "HomeCity", "HomeDistrict", "Graduation"}) {
            o.addProperty(k, Json.s(Json.obj(u, "RentInfo"), k));
        }
        o.addProperty("CustNO", Json.s(u, "CustNO"));
        return o;
    }

    private JsonObject setRentInfo(Req r, JsonObject u) {
        if (r.p("InstancyContacts").isEmpty() || r.p("ContactsPhone").isEmpty()) return err("请填写紧急联系人及电话");
        if (!r.p("ContactsPhone").matches("1\\d{10}")) return err("紧急联系人电话格式不正确");
        if (!r.p("RoommatePhone").isEmpty() && !r.p("RoommatePhone").matches("1\\d{10}")) return err("合租人电话格式不正确");
        JsonObject info = Json.obj(u, "RentInfo");
        if (info == null) {
            info = new JsonObject();
            u.add("RentInfo", info);
        }
        for (String k : RENT_INFO) {
            if (r.has(k)) info.addProperty(k, r.p(k));
        }
        return ok("保存成功");
    }

    // ---- messages ----

    int unread(JsonObject u) {
        int n = 0;
        for (JsonObject m : s.mine("messages", u)) {
            if (!Json.b(m, "IsRead")) n++;
        }
        return n;
    }

    /** Lists newest first; IsRead "false"/"true" keeps only unread/read ones (the unread-count call). */
    private JsonObject messages(Req r, JsonObject u) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject m : s.mine("messages", u)) {
            if (r.p("IsRead").isEmpty() || Json.s(m, "IsRead").equals(r.p("IsRead").toLowerCase(Locale.ROOT))) l.add(m);
        }
        Collections.reverse(l);
        return page(l, r);
    }

    private JsonObject readMessage(Req r, JsonObject u) {
        JsonObject m = s.find(s.mine("messages", u), "Id", r.p("Id"));
        if (m == null) return err("消息不存在：" + r.p("Id"));
        if (!Json.b(m, "IsRead")) {
            m.addProperty("IsRead", true);
            m.addProperty("ReadTIme", Store.now());
        }
        JsonObject o = ok();
        o.addProperty("total", unread(u));
        return o;
    }

    void message(JsonObject u, String creator, String text) {
        s.table("messages").add(Json.o("Id", s.next(), "CustNO", Json.s(u, "CustNO"), "Content", text, "Creator", creator,
                "CreateDate", Store.now(), "IsRead", false, "ReadTIme", ""));
    }

    /** The housekeeper of the room of the user's active contract, or null (rows) when there is none. */
    private JsonObject housekeeper(JsonObject u) {
        for (JsonObject c : s.mine("contracts", u)) {
            if (Json.i(c, "Fstatus") != 1) continue;
            JsonObject room = s.roomView(s.room(Json.s(c, "IRoomNO")));
            return rows(Json.o("Name", Json.s(room, "ReceiveManName"), "Sex", Json.i(s.lists(), "housekeeperSex"),
                    "TelPhone", Json.s(room, "ReceiveManMobile")));
        }
        return rows(null);
    }

    // ---- upload ----

    private JsonObject upload(Req r) {
        me();
        Map.Entry<String, byte[]> f = r.files.entrySet().iterator().next();
        String name = r.fileNames.get(f.getKey());
        String ext = name.contains(".") ? name.substring(name.lastIndexOf('.')).toLowerCase(Locale.ROOT) : ".png";
        if (f.getValue().length == 0) return err("上传的文件为空：" + name);
        String folder = r.p("action").isEmpty() ? "cust" : r.p("action").toLowerCase(Locale.ROOT);
        String path = "/" + folder + "/" + s.no("") + "_" + s.digits(4) + ext;
        s.files.put(path, f.getValue());
        return Json.o("ErrorCode", "00", "ErrorMsg", "", "Path", path);
    }

    // ---- GET pages and images ----

    /** [content type, body] for a GET: uploaded files, images (placeholders), else a small HTML page. */
    Object[] page(String rawPath, Req r) {
        String p = rawPath;
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("^/thumb/[^/]+/\\d+x\\d+/*(/.*)$").matcher(p);
        if (m.find()) p = m.group(1).startsWith("/") ? m.group(1) : "/" + m.group(1);
        synchronized (s) {
            byte[] file = s.files.get(p);
            if (file != null) return new Object[]{p.endsWith(".png") ? "image/png" : "image/jpeg", file};
            if (p.toLowerCase(Locale.ROOT).startsWith("/standin/qr/")) {
                String code = p.replaceAll("\\D", "");
                return new Object[]{"image/png", Png.text(code.isEmpty() ? "0" : code, 4)};
            }
        }
        if (p.toLowerCase(Locale.ROOT).matches(".*\\.(png|jpg|jpeg|gif|webp)$")) {
            return new Object[]{"image/png", Png.solid(p, 64, 48)};
        }
        String title = p.replaceAll(".*/", "").replaceAll("\\..*", "");
        String html = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body><h3>"
                + title + "</h3><p>" + rawPath + (r.p.isEmpty() ? "" : " " + r.p) + "</p><p>（本页由后端替身提供）</p></body></html>";
        return new Object[]{"text/html; charset=utf-8", html.getBytes(java.nio.charset.StandardCharsets.UTF_8)};
    }
}
