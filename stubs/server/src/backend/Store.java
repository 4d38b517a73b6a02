// Backend stand-in (see Server): the in-memory store, seeded from /backend/seed.json on the class path.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

public final class Store {
    /** Catalogue: cities, zones, areas, lines, communities, rooms, banners, news, lists, filters. */
    final JsonObject seed;
    /** Mutable tables by name (users, contracts, bills, messages, ...); records are owned by CustNO. */
    private final Map<String, List<JsonObject>> tables = new HashMap<>();
    /** Captcha GUID to code, and "tel|tip" to SMS code. */
    final Map<String, String> captchas = new HashMap<>();
    final Map<String, String> sms = new HashMap<>();
    /** Social sign-in key to [nick name, head image], remembered until the phone is bound. */
    final Map<String, String[]> social = new HashMap<>();
    /** Uploaded files by the Path handed back. */
    final Map<String, byte[]> files = new HashMap<>();
    final Random random = new SecureRandom();
    private int seq = 1000;

    Store() {
        InputStream in = Store.class.getResourceAsStream("/backend/seed.json");
        if (in == null) throw new IllegalStateException("/backend/seed.json is not on the class path");
        try {
            seed = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
            in.close();
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
        JsonObject t = seed.getAsJsonObject("tables");
        for (Map.Entry<String, JsonElement> e : t.entrySet()) tables.put(e.getKey(), Json.list(e.getValue().deepCopy()));
        for (JsonObject c : table("contracts")) Lease.makeBills(this, c, Json.i(c, "PaidPeriods"));
    }

    /** The SMS code last sent to tel (any purpose), for tests; null if none is pending. */
    public synchronized String smsCode(String tel) {
        for (Map.Entry<String, String> e : sms.entrySet()) {
            if (e.getKey().startsWith(tel + "|")) return e.getValue();
        }
        return null;
    }

    /** The code drawn in the captcha image with this GUID, for tests. */
    public synchronized String captchaCode(String guid) {
        return captchas.get(guid);
    }

    /** Registers an account of its own for a test (as the register endpoint does); returns its LoginKey. */
    public synchronized String addUser(String tel, String password) {
        return Json.s(newUser(tel, password), "LoginKey");
    }

    /** Copies of the rows of a table (users, messages, cash, ...) owned by the user with this LoginKey, for tests. */
    public synchronized List<JsonObject> rowsOf(String table, String loginKey) {
        List<JsonObject> l = new ArrayList<>();
        JsonObject u = userByKey(loginKey);
        if (u != null) {
            for (JsonObject o : mine(table, u)) l.add(o.deepCopy());
        }
        return l;
    }

    /** Copies of all rows of a table, whoever filed them (look-room and entrust requests need no login), for tests. */
    public synchronized List<JsonObject> allRows(String table) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject o : table(table)) l.add(o.deepCopy());
        return l;
    }

    List<JsonObject> cat(String name) {
        return Json.list(seed.get(name));
    }

    JsonObject lists() {
        return seed.getAsJsonObject("lists");
    }

    List<JsonObject> table(String name) {
        List<JsonObject> l = tables.get(name);
        if (l == null) {
            l = new ArrayList<>();
            tables.put(name, l);
        }
        return l;
    }

    JsonObject find(List<JsonObject> l, String field, String value) {
        if (value == null || value.isEmpty()) return null;
        for (JsonObject o : l) {
            if (Json.s(o, field).equalsIgnoreCase(value)) return o;
        }
        return null;
    }

    JsonObject find(String table, String field, String value) {
        return find(table(table), field, value);
    }

    List<JsonObject> mine(String table, JsonObject user) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject o : table(table)) {
            if (Json.s(o, "CustNO").equals(Json.s(user, "CustNO"))) l.add(o);
        }
        return l;
    }

    JsonObject userByKey(String key) {
        return find("users", "LoginKey", key);
    }

    JsonObject userByTel(String tel) {
        return find("users", "Mobile", tel);
    }

    JsonObject newUser(String tel, String password) {
        JsonObject u = Json.o("CustNO", "C" + next(), "Mobile", tel, "Password", password, "LoginKey", newKey(),
                "NickName", "用户" + tel.substring(Math.max(0, tel.length() - 4)), "HeadImg", "", "Amount", 0, "FrozenAmount", 0,
                "Points", 0, "Social", new JsonArray());
        table("users").add(u);
        return u;
    }

    String newKey() {
        StringBuilder b = new StringBuilder();
        for (int i = 0; i < 16; i++) b.append(String.format("%02X", random.nextInt(256)));
        return b.toString();
    }

    String digits(int n) {
        StringBuilder b = new StringBuilder();
        for (int i = 0; i < n; i++) b.append(random.nextInt(10));
        return b.toString();
    }

    int next() {
        return ++seq;
    }

    /** A document number such as HT20261217xxxx. */
    String no(String prefix) {
        return prefix + new SimpleDateFormat("yyyyMMdd").format(new Date()) + next();
    }

    JsonObject room(String iroomNo) {
        return find(cat("rooms"), "IRoomNO", iroomNo);
    }

    JsonObject comm(String commId) {
        return find(cat("communities"), "CommID", commId);
    }

    String code(String kind, String value) {
        return Json.s(seed.getAsJsonObject("codes").getAsJsonObject(kind), value);
    }

    static String now() {
        return fmt(new Date());
    }

    static String fmt(Date d) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(d);
    }

    /** Parses "yyyy-MM-dd[ HH:mm:ss]"; null if it is neither. */
    static Calendar cal(String s) {
        if (s == null) return null;
        String[] forms = {"yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd"};
        for (String f : forms) {
            try {
                Calendar c = Calendar.getInstance();
                SimpleDateFormat p = new SimpleDateFormat(f);
                p.setLenient(false);
                c.setTime(p.parse(s.trim()));
                return c;
            } catch (ParseException e) {
                // try the next form
            }
        }
        return null;
    }

    static String shift(String date, int field, int amount) {
        Calendar c = cal(date);
        if (c == null) c = Calendar.getInstance();
        c.add(field, amount);
        return fmt(c.getTime());
    }

    /** The room with its community's fields and the display texts filled in (the union the screens read). */
    JsonObject roomView(JsonObject r) {
        JsonObject v = r.deepCopy();
        JsonObject c = comm(Json.s(r, "CommID"));
        JsonObject zone = find(cat("zones"), "RegionID", Json.s(c, "ZoneID"));
        for (String k : new String[]{"CommNO", "CommName", "CommType", "CityID", "ZoneID", "AreaID", "Lat", "Lng", "ReceiveManName", "ReceiveManMobile"}) {
            if (!v.has(k)) v.add(k, c.get(k));
        }
        String where = Json.s(r, "BuildingNO") + "号楼" + Json.s(r, "UnitNO") + "单元" + Json.s(r, "HouseNO");
        String name = Json.s(r, "RoomName");
        boolean yry = Json.i(c, "CommType") == 2;
        def(v, "OrderNO", yry ? name : where + (name.isEmpty() ? "" : "-" + name));
        def(v, "RoomNO", Json.s(r, "IRoomNO"));
        def(v, "CommAddress", Json.s(c, "Address"));
        def(v, "AdminAddress", Json.s(c, "Address") + " " + Json.s(c, "CommName") + where);
        def(v, "PropertyAddress", Json.s(v, "AdminAddress"));
        def(v, "IRoomAddress", Json.s(c, "Address"));
        def(v, "ZoneName", Json.s(zone, "Name"));
        def(v, "Toward", Json.s(r, "Towards"));
        def(v, "StyleCodeInfo", code("StyleCode", Json.s(r, "StyleCode")));
        def(v, "RentalStateInfo", code("RentalState", Json.s(r, "RentalState")));
        def(v, "RoomTypeInfo", code("RoomType", Json.s(r, "RoomType")));
        def(v, "IRoomTypeInfo", code("IRoomType", Json.s(r, "IRoomType")));
        def(v, "IRoomType", "");
        def(v, "UnitInfo", Json.i(r, "RoomNum") + "室" + Json.i(r, "HallNum") + "厅" + Json.i(r, "BathNum") + "卫");
        def(v, "PlanCheckinDate", now());
        def(v, "Pic", "/room/" + Json.s(r, "IRoomNO") + ".jpg");
        def(v, "Tags", "");
        def(v, "CheckStatus", "2");
        if (!v.has("SignType")) v.addProperty("SignType", 0);
        if (!v.has("DayPrice")) v.addProperty("DayPrice", 0);
        if (!v.has("LaveDay")) v.addProperty("LaveDay", 0);
        if (!v.has("Operate")) v.addProperty("Operate", 0);
        v.remove("Stations");
        return v;
    }

    private static void def(JsonObject o, String k, String v) {
        if (!o.has(k) || o.get(k).isJsonNull()) o.addProperty(k, v);
    }

    /** Metres between two points (haversine). */
    static double distance(double lat1, double lng1, double lat2, double lng2) {
        double r = 6371000, dLat = Math.toRadians(lat2 - lat1), dLng = Math.toRadians(lng2 - lng1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 2 * r * Math.asin(Math.sqrt(a));
    }
}
