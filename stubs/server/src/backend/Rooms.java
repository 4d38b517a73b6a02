// Backend stand-in (see Server): catalogue (cities, regions, communities, banners, news, home lists)
// and rooms (filter trees, searches, map, detail, prices, apartments, favourites, POIs).
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

final class Rooms {
    private final Api a;
    private final Store s;

    Rooms(Api a) {
        this.a = a;
        this.s = a.s;
    }

    Object route(String path, Req r) {
        switch (path) {
            case "/morecity/getsyssitelist": return Api.rows(Json.arr(s.cat("cities")));
            case "/morecity/getappregionbycityid": return Api.rows(zoneTree(r.p("CityID")));
            case "/yewugenjinfy/getallcommunity": return communities(r);
            case "/cms/getbannerlist": return banners(r);
            case "/cms/getnewapptoplist": return homeTop(r);
            case "/news/getnewsbytag": return Api.page(news(r.p("tag")), r);
            case "/news/getappnewtoplist": return Api.rows(Json.arr(top(news(""), 5)));
            case "/news/addnewshit": return newsHit(r);
            case "/lp/getlplist": return stations(r);
            case "/roomsource/getapproomfilterv2": return roomFilter(r);
            case "/roomsource/getshortroomfilter": return Api.rows(oldTree(city(r)));
            case "/roomsource/getappyryroomfilterv2": return yryFilter(r);
            case "/room/getsearchroombywhere": return Api.page(search(r, 0, false), r);
            case "/room/getpromotionroomlist": return Api.page(search(r, 0, true), r);
            case "/room/getsortroom": return Api.page(search(r, Math.max(1, r.n("SignType", 1)), false), r);
            case "/roomsource/getappsearchmaproombywhere": return mapCommunities(r);
            case "/room/getroominfobyiroomno":
            case "/room/getyueryroominfo": return detail(r);
            case "/room/getprices": return prices(r);
            case "/room/getyueryroomlist": return Api.page(yryRooms(r), r);
            case "/room/checkcollectionuser": return toggleFavourite(r, a.me());
            case "/room/getmembercrmcustinterest": return favourites(r, a.me());
            case "/standin/poi": return pois();
            default: return null;
        }
    }

    private String city(Req r) {
        return r.p("CityID").isEmpty() ? Json.s(s.cat("cities").get(0), "CityID") : r.p("CityID");
    }

    // ---- catalogue ----

    private JsonObject communities(Req r) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject c : s.cat("communities")) {
            if (!r.p("CityID").isEmpty() && !Json.s(c, "CityID").equals(r.p("CityID"))) continue;
            l.add(Json.o("CommID", Json.s(c, "CommID"), "CommName", Json.s(c, "CommName"), "Address", Json.s(c, "Address"),
                    "CityID", Json.s(c, "CityID"), "ZoneID", Json.s(c, "ZoneID")));
        }
        return Api.rows(Json.arr(l));
    }

    private JsonObject banners(Req r) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject b : s.cat("banners")) {
            // A banner with a CityID shows in that city only.
            if (b.has("CityID") && !r.p("CityID").isEmpty() && !Json.s(b, "CityID").equals(r.p("CityID"))) continue;
            if (r.p("TypeCode").isEmpty() || Json.s(b, "TypeCode").equalsIgnoreCase(r.p("TypeCode"))) l.add(b);
        }
        return Api.page(l, r);
    }

    private List<JsonObject> news(String tag) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject n : s.cat("news")) {
            if (tag.isEmpty() || Json.s(n, "Tag").equalsIgnoreCase(tag)) l.add(n);
        }
        return l;
    }

    /** One more reader of the news item NewsID. */
    private JsonObject newsHit(Req r) {
        JsonObject n = s.find(s.cat("news"), "NewsID", r.p("NewsID"));
        if (n == null) return Api.err("资讯不存在：" + r.p("NewsID"));
        n.addProperty("Hits", Json.i(n, "Hits") + 1);
        return Api.ok();
    }

    private static List<JsonObject> top(List<JsonObject> l, int n) {
        return new ArrayList<>(l.subList(0, Math.min(n, l.size())));
    }

    /** New home (Plat sent): MainBean object; old home: the list of entry rows. */
    private JsonObject homeTop(Req r) {
        if (!r.has("Plat")) return Api.rows(Json.arr(s.cat("homeTop")));
        List<JsonObject> yry = new ArrayList<>();
        for (JsonObject c : yryCommunities(city(r))) {
            double min = 0;
            for (JsonObject room : s.cat("rooms")) {
                if (Json.s(room, "CommID").equals(Json.s(c, "CommID")) && (min == 0 || Json.d(room, "Price") < min)) min = Json.d(room, "Price");
            }
            yry.add(Json.o("CommNO", Json.s(c, "CommNO"), "CommName", Json.s(c, "CommName"), "Pic", "/Style/YRY/" + Json.s(c, "CommNO") + ".png",
                    "Price", (int) min, "IRoomAddress", Json.s(c, "Address")));
        }
        return Api.rows(Json.o("yueruyu", yry, "shenghuo", news("yueshenghuo"), "topnew", top(news("yuezixun"), 3)));
    }

    private List<JsonObject> yryCommunities(String cityId) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject c : s.cat("communities")) {
            if (Json.i(c, "CommType") == 2 && (cityId.isEmpty() || Json.s(c, "CityID").equals(cityId))) l.add(c);
        }
        return l;
    }

    private JsonObject stations(Req r) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject c : s.cat("communities")) {
            if (!r.p("CommType").isEmpty() && !Json.s(c, "CommType").equals(r.p("CommType"))) continue;
            if (!r.p("CityID").isEmpty() && !Json.s(c, "CityID").equals(r.p("CityID"))) continue;
            l.add(Json.o("CommNO", Json.s(c, "CommNO"), "CommName", Json.s(c, "CommName"), "Address", Json.s(c, "Address"),
                    "CommID", Json.i(c, "CommID"), "Picture", "/Style/YRY/" + Json.s(c, "CommNO") + ".png"));
        }
        return Api.page(l, r);
    }

    // ---- filter trees ----

    private static JsonObject sm(String text, String value, JsonArray children) {
        return Json.o("Text", text, "Value", value, "Children", children == null ? new JsonArray() : children);
    }

    private static JsonArray with(JsonObject first, JsonArray rest) {
        JsonArray x = new JsonArray();
        x.add(first);
        x.addAll(rest);
        return x;
    }

    private JsonArray codes(String kind, boolean old) {
        JsonArray x = new JsonArray();
        x.add(old ? Json.o("name", "不限", "searchID", "") : sm("不限", "", null));
        for (Map.Entry<String, JsonElement> e : s.seed.getAsJsonObject("codes").getAsJsonObject(kind).entrySet()) {
            x.add(old ? Json.o("name", e.getValue().getAsString(), "searchID", e.getKey()) : sm(e.getValue().getAsString(), e.getKey(), null));
        }
        return x;
    }

    private JsonElement f(String name) {
        return s.seed.getAsJsonObject("filters").get(name);
    }

    /** SelectModel tree of the city's zones, each with 不限 and its business areas. */
    private JsonArray zoneTree(String cityId) {
        JsonArray zones = new JsonArray();
        for (JsonObject z : s.cat("zones")) {
            if (!Json.s(z, "ParentId").equals(cityId)) continue;
            JsonArray areas = new JsonArray();
            areas.add(sm("不限", "", null));
            for (JsonObject ar : s.cat("areas")) {
                if (Json.s(ar, "RegionID").equals(Json.s(z, "RegionID"))) areas.add(sm(Json.s(ar, "AreaName"), Json.s(ar, "AreaID"), null));
            }
            zones.add(sm(Json.s(z, "Name"), Json.s(z, "RegionID"), areas));
        }
        return zones;
    }

    private JsonObject roomFilter(Req r) {
        String city = city(r);
        JsonArray lines = new JsonArray();
        for (JsonObject l : s.cat("lines")) {
            if (!Json.s(l, "RegionID").equals(city)) continue;
            JsonArray st = new JsonArray();
            st.add(sm("不限", "", null));
            for (JsonObject x : Json.list(l.get("Stations"))) st.add(sm(Json.s(x, "StationName"), Json.s(x, "FID"), null));
            lines.add(sm(Json.s(l, "LineName"), Json.s(l, "LineID"), st));
        }
        JsonArray pos = new JsonArray();
        pos.add(sm("附近", "nearby", Json.select(f("distance"))));
        pos.add(sm("区域", "zone", with(sm("不限", "", null), zoneTree(city))));
        pos.add(sm("地铁", "subway", with(sm("不限", "", null), lines)));
        JsonArray types = new JsonArray();
        types.add(sm("不限", "", null));
        types.add(sm("整租", "=1", Json.select(f("unit"))));
        types.add(sm("合租", "=2", Json.select(f("unit"))));
        JsonArray more = new JsonArray();
        more.add(sm("特色", "feature", Json.select(f("feature"))));
        more.add(sm("房间状态", "state", Json.select(f("state"))));
        more.add(sm("房间风格", "style", codes("StyleCode", false)));
        more.add(sm("是否促销", "promotion", Json.select(f("promotion"))));
        JsonObject tree = Json.o("RoomType", sm("类型", "", types), "Position", sm("位置", "", pos),
                "Price", sm("租金", "", Json.select(f("price"))), "More", sm("更多", "", more));
        JsonObject o = Api.od(tree);
        o.add("rows", oldTree(city));
        return o;
    }

    private static JsonObject titled(String title, JsonArray content) {
        return Json.o("Title", title, "Content", content);
    }

    /** The old and short-rent tree: FilterModel groups, NearBy, Hot, Regions, Lines. */
    private JsonObject oldTree(String city) {
        JsonObject fm = Json.o("Unit", titled("户型", Json.content(f("unit"))), "whole", titled("类型", Json.content(f("whole"))),
                "RoomPrice", titled("租金", Json.content(f("price"))), "RoomSate", titled("状态", Json.content(f("state"))),
                "RoomStyle", titled("风格", codes("StyleCode", true)), "IsPromotions", titled("促销", Json.content(f("promotion"))),
                "LaveDay", titled("可租天数", Json.content(f("laveDay"))), "LaveMonth", titled("可租时长", Json.content(f("laveMonth"))),
                "DayPrice", titled("日租金", Json.content(f("dayPrice"))));
        JsonArray hot = new JsonArray();
        for (JsonElement h : f("hot").getAsJsonArray()) hot.add(Json.o("name", h.getAsString(), "searchID", h.getAsString()));
        JsonArray regions = new JsonArray();
        for (JsonObject z : s.cat("zones")) {
            if (!Json.s(z, "ParentId").equals(city)) continue;
            JsonObject region = Json.pick(z, "RegionID", "Name", "ParentId", "ShortName", "Pinyin", "JianPin", "First", "lng", "Lat");
            region.addProperty("LevelType", "3");
            region.addProperty("CityCode", city);
            region.addProperty("ZipCode", "");
            region.addProperty("MergerName", Json.s(z, "Name"));
            region.addProperty("IsUse", true);
            JsonArray areas = new JsonArray();
            for (JsonObject ar : s.cat("areas")) {
                if (Json.s(ar, "RegionID").equals(Json.s(z, "RegionID"))) areas.add(ar);
            }
            regions.add(Json.o("Region", region, "TreadArea", areas));
        }
        JsonArray lines = new JsonArray();
        for (JsonObject l : s.cat("lines")) {
            if (!Json.s(l, "RegionID").equals(city)) continue;
            JsonArray st = new JsonArray();
            for (JsonObject x : Json.list(l.get("Stations"))) {
                st.add(Json.o("RegionID", city, "lineName", Json.s(l, "LineName"), "StationName", Json.s(x, "StationName"),
                        "FID", Json.i(x, "FID"), "LineType", Json.i(l, "LineType"), "LineID", Json.i(l, "LineID"), "OrderNum", Json.i(x, "OrderNum")));
            }
            lines.add(Json.o("Line", Json.pick(l, "LineName", "RegionID", "LineID", "LineType"), "LineStation", st));
        }
        return Json.o("FilterModel", fm, "NearBy", titled("附近", Json.content(f("distance"))), "Hot", titled("热搜", hot),
                "Regions", regions, "Lines", lines);
    }

    private JsonObject yryFilter(Req r) {
        String city = r.p("CityID");
        JsonArray stores = new JsonArray(), site = new JsonArray();
        stores.add(sm("不限", "", null));
        site.add(Json.o("name", "不限", "searchID", ""));
        JsonArray hot = new JsonArray(), oldHot = new JsonArray();
        for (JsonObject c : yryCommunities(city)) {
            stores.add(sm(Json.s(c, "CommName"), Json.s(c, "CommNO"), null));
            site.add(Json.o("name", Json.s(c, "CommName"), "searchID", Json.s(c, "CommNO")));
            hot.add(sm(Json.s(c, "CommName"), Json.s(c, "CommNO"), null));
            oldHot.add(Json.o("name", Json.s(c, "CommName"), "searchID", Json.s(c, "CommNO")));
        }
        JsonObject o = Api.od(Json.o("Store", sm("门店", "", stores), "Type", sm("房型", "", codes("IRoomType", false)),
                "Price", sm("租金", "", Json.select(f("price"))), "Style", sm("风格", "", codes("StyleCode", false)), "Hot", sm("热搜", "", hot)));
        o.add("rows", Json.o("site", titled("门店", site), "manner", titled("房型", codes("IRoomType", true)),
                "style", titled("风格", codes("StyleCode", true)), "hot", titled("热搜", oldHot), "RoomPrice", titled("租金", Json.content(f("price")))));
        return o;
    }

    // ---- searches ----

    /** "", "v", "=v", "!=v", "<v", "<=v", ">v", ">=v" against the actual value (numbers compared as numbers). */
    static boolean cmp(String actual, String cond) {
        if (cond == null || cond.isEmpty()) return true;
        String op = cond.startsWith("<=") || cond.startsWith(">=") || cond.startsWith("!=") ? cond.substring(0, 2)
                : cond.startsWith("<") || cond.startsWith(">") || cond.startsWith("=") ? cond.substring(0, 1) : "=";
        String v = cond.substring(cond.startsWith(op) ? op.length() : 0).trim();
        int c;
        try {
            c = Double.compare(Double.parseDouble(actual), Double.parseDouble(v));
        } catch (NumberFormatException e) {
            c = actual.equalsIgnoreCase(v) ? 0 : 1;
            if (op.startsWith("<") || op.startsWith(">")) return false;
        }
        switch (op) {
            case "!=": return c != 0;
            case "<": return c < 0;
            case "<=": return c <= 0;
            case ">": return c > 0;
            case ">=": return c >= 0;
            default: return c == 0;
        }
    }

    private static boolean range(double v, double min, double max) {
        return !(v < min) && !(v > max);
    }

    private static boolean flag(JsonObject v, Req r, String key) {
        return !r.p(key).equalsIgnoreCase("true") || Json.b(v, key);
    }

    /** Whether a room view passes the list filters the app sends. */
    boolean match(JsonObject v, Req r) {
        if (!r.p("CityID").isEmpty() && !Json.s(v, "CityID").equals(r.p("CityID"))) return false;
        for (String k : new String[]{"CommID", "ZoneID", "AreaID", "CommNO"}) {
            if (!r.p(k).isEmpty() && !Json.s(v, k).equalsIgnoreCase(r.p(k))) return false;
        }
        JsonObject c = s.comm(Json.s(v, "CommID"));
        if (!r.p("BaseLin").isEmpty() || !r.p("BaseLinId").isEmpty()) {
            boolean hit = false;
            for (JsonElement fid : c.getAsJsonArray("Stations")) {
                JsonObject line = lineOf(fid.getAsString());
                if ((r.p("BaseLinId").isEmpty() || fid.getAsString().equals(r.p("BaseLinId")))
                        && (r.p("BaseLin").isEmpty() || Json.s(line, "LineID").equals(r.p("BaseLin")))) hit = true;
            }
            if (!hit) return false;
        }
        String kw = r.p("KeyWord").toLowerCase(Locale.ROOT);
        if (!kw.isEmpty()) {
            String hay = (Json.s(v, "CommName") + Json.s(v, "AdminAddress") + Json.s(v, "ZoneName") + Json.s(v, "IRoomNO")
                    + Json.s(v, "Tags") + stationNames(c)).toLowerCase(Locale.ROOT);
            if (!hay.contains(kw)) return false;
        }
        if (!range(Json.d(v, "Price"), r.num("Price"), r.num("PriceEnd"))) return false;
        if (!range(Json.d(v, "DayPrice"), r.num("DayPrice"), r.num("DayPriceEnd"))) return false;
        if (!range(Json.d(v, "LaveDay"), r.num("LaveDay"), r.num("LaveDayEnd"))) return false;
        if (!range(Json.d(v, "RoomArea"), r.num("RoomArea"), r.num("RoomAreaEnd"))) return false;
        if (!cmp(Json.s(v, "RoomNum"), r.p("RoomNumInfo")) || !cmp(Json.s(v, "RoomType"), r.p("RoomType"))
                || !cmp(Json.s(v, "IRoomType"), r.p("IRoomType")) || !cmp(Json.s(v, "StyleCode"), r.p("StyleCode"))
                || !cmp(Json.s(v, "RentalState"), r.p("RentalStateWhere")) || !cmp(Json.s(v, "RentalState"), r.p("RentalState"))
                || !cmp(Json.s(v, "CheckStatus"), r.p("CheckStatus")) || !cmp(Json.s(v, "IsPromotion"), r.p("IsPromotion"))) return false;
        if (!flag(v, r, "IsBest") || !flag(v, r, "IsBathroom") || !flag(v, r, "IsBayWindow") || !flag(v, r, "IsPalcony")) return false;
        double lat = r.num("lat", "Lat"), lng = r.num("lng", "Lng");
        if (!Double.isNaN(lat) && !Double.isNaN(lng) && lat != 0) {
            double d = Store.distance(lat, lng, Json.d(v, "Lat"), Json.d(v, "Lng"));
            v.addProperty("Distance", (int) d);
            if (r.num("Distance") > 0 && d > r.num("Distance")) return false;
        }
        return true;
    }

    private JsonObject lineOf(String fid) {
        for (JsonObject l : s.cat("lines")) {
            if (s.find(Json.list(l.get("Stations")), "FID", fid) != null) return l;
        }
        return null;
    }

    private String stationNames(JsonObject c) {
        StringBuilder b = new StringBuilder();
        for (JsonElement fid : c.getAsJsonArray("Stations")) {
            b.append(Json.s(s.find(Json.list(lineOf(fid.getAsString()).get("Stations")), "FID", fid.getAsString()), "StationName"));
        }
        return b.toString();
    }

    /** Ordinary rooms (signType 0) or short-rent rooms (1 day, 2 month); apartments are listed apart. */
    List<JsonObject> search(Req r, int signType, boolean promotions) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject room : s.cat("rooms")) {
            JsonObject v = s.roomView(room);
            if (Json.i(v, "CommType") == 2 || Json.i(v, "SignType") != signType) continue;
            if (promotions && Json.i(v, "IsPromotion") != 1) continue;
            if (match(v, r)) l.add(v);
        }
        return l;
    }

    private JsonObject mapCommunities(Req r) {
        Map<String, JsonObject> by = new LinkedHashMap<>();
        for (JsonObject v : search(r, 0, false)) {
            JsonObject c = by.get(Json.s(v, "CommID"));
            if (c == null) {
                c = Json.o("CommID", Json.i(v, "CommID"), "CommNO", Json.s(v, "CommNO"), "CommName", Json.s(v, "CommName"),
                        "Address", Json.s(v, "CommAddress"), "Lat", Json.s(v, "Lat"), "Lng", Json.s(v, "Lng"), "RoomCount", 0);
                by.put(Json.s(v, "CommID"), c);
            }
            c.addProperty("RoomCount", Json.i(c, "RoomCount") + 1);
        }
        return Api.page(new ArrayList<>(by.values()), r);
    }

    private List<JsonObject> yryRooms(Req r) {
        String text = r.p("iRoomNo").toLowerCase(Locale.ROOT);
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject room : s.cat("rooms")) {
            JsonObject v = s.roomView(room);
            if (Json.i(v, "CommType") != 2 || !match(v, r)) continue;
            if (!text.isEmpty() && !(Json.s(v, "IRoomNO") + Json.s(v, "RoomName") + Json.s(v, "CommName")).toLowerCase(Locale.ROOT).contains(text)) continue;
            l.add(v);
        }
        return l;
    }

    // ---- detail ----

    private JsonArray pics(String... paths) {
        JsonArray x = new JsonArray();
        for (String p : paths) x.add(Json.o("PicUrl", Json.s(s.seed, "upload") + p, "PicName", p.replaceAll(".*/", "")));
        return x;
    }

    private JsonObject detail(Req r) {
        String no = r.p("iroomNo");
        JsonObject room = s.room(no);
        if (room == null) return Api.err("房源不存在：" + no);
        JsonObject v = s.roomView(room);
        JsonObject u = a.meOrNull();
        String state = Json.s(v, "RentalState");
        boolean free = state.equals("1") || state.equals("2");
        String base = "/room/" + Json.s(v, "IRoomNO");
        JsonArray friends = new JsonArray();
        List<JsonObject> hot = new ArrayList<>();
        for (JsonObject other : s.cat("rooms")) {
            if (other == room) continue;
            JsonObject ov = s.roomView(other);
            boolean sameHouse = Json.s(other, "CommID").equals(Json.s(room, "CommID")) && Json.s(other, "BuildingNO").equals(Json.s(room, "BuildingNO"))
                    && Json.s(other, "UnitNO").equals(Json.s(room, "UnitNO")) && Json.s(other, "HouseNO").equals(Json.s(room, "HouseNO"));
            if (sameHouse) {
                JsonObject fr = Json.pick(ov, "IRoomNO", "OrderNO", "Pic", "RoomNO", "Towards", "Price", "RoomArea", "RentalState");
                fr.addProperty("Sex", Json.s(other, "RentalState").equals("4") ? Json.s(other, "Sex") : "");
                friends.add(fr);
            } else if (Json.s(ov, "ZoneID").equals(Json.s(v, "ZoneID")) && Json.s(ov, "RentalState").equals("2") && hot.size() < 4) {
                hot.add(ov);
            }
        }
        JsonObject o = Json.o("VRoomInfo", v, "PicList", pics(base + "_1.jpg", base + "_2.jpg", base + "_3.jpg"),
                "LpPicList", pics("/comm/" + Json.s(v, "CommNO") + "_1.jpg"), "PublicList", pics(base + "_pub1.jpg"),
                "RoomFriend", friends, "HxImg", Json.s(s.seed, "upload") + "/hx/" + Json.s(v, "IRoomNO") + ".png",
                "HotRoomPage", 1, "HotRoomSize", hot.size(), "HotRoomList", hot,
                "IsCollection", u != null && favs(u).contains(room.get("IRoomNO")),
                "IsRoomSign", free, "RoomSignText", free ? (state.equals("1") ? "预约签约" : "立即签约") : Json.s(v, "RentalStateInfo"));
        return Api.od(o);
    }

    private JsonObject prices(Req r) {
        JsonObject room = s.room(r.p("iroomNo"));
        if (room == null) return Api.err("房源不存在：" + r.p("iroomNo"));
        List<JsonObject> l = new ArrayList<>();
        for (String way : Lease.payWays(s, room)) {
            JsonObject q = Lease.quote(s, room, Lease.defaultTerm(s, room), way, null);
            l.add(Json.o("TypeName", s.code("PayWay", way), "Price", q.get("Price"), "FistPrice", q.get("FistPrice")));
        }
        return Api.rows(Json.arr(l));
    }

    // ---- favourites ----

    static JsonArray favs(JsonObject u) {
        if (!u.has("Favs")) u.add("Favs", new JsonArray());
        return u.getAsJsonArray("Favs");
    }

    private JsonObject toggleFavourite(Req r, JsonObject u) {
        JsonObject room = s.room(r.p("iroomNo"));
        if (room == null) return Api.err("房源不存在：" + r.p("iroomNo"));
        JsonElement no = room.get("IRoomNO");
        JsonArray f = favs(u);
        if (f.contains(no)) {
            f.remove(no);
            return Api.ok("取消关注");
        }
        f.add(no);
        return Api.ok("关注成功");
    }

    private JsonObject favourites(Req r, JsonObject u) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonElement no : favs(u)) {
            JsonObject room = s.room(no.getAsString());
            if (room != null) l.add(s.roomView(room));
        }
        return Api.page(l, r);
    }

    // ---- POIs for the map's search ----

    /** A plain JSON array [{name, address, lat, lng, tag}] of all seed POIs; the Baidu search stand-in filters it. */
    private String pois() {
        return Json.GSON.toJson(s.seed.get("pois"));
    }
}
