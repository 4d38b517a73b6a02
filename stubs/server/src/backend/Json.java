// Backend stand-in (see Server): JSON helpers shared by the store and the endpoint groups.
package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

final class Json {
    static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();

    private Json() {
    }

    /** Builds an object from key, value pairs. */
    static JsonObject o(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i + 1 < kv.length; i += 2) {
            o.add((String) kv[i], t(kv[i + 1]));
        }
        return o;
    }

    static JsonElement t(Object v) {
        if (v == null) return JsonNull.INSTANCE;
        if (v instanceof JsonElement) return (JsonElement) v;
        if (v instanceof String) return new JsonPrimitive((String) v);
        if (v instanceof Boolean) return new JsonPrimitive((Boolean) v);
        if (v instanceof Double || v instanceof Float) return new JsonPrimitive(num(((Number) v).doubleValue()));
        if (v instanceof Number) return new JsonPrimitive((Number) v);
        if (v instanceof Collection) {
            JsonArray a = new JsonArray();
            for (Object x : (Collection<?>) v) a.add(t(x));
            return a;
        }
        return GSON.toJsonTree(v);
    }

    /** A whole double goes out as an integer (1500, not 1500.0), others rounded to the fen. */
    static Number num(double d) {
        double r = Math.round(d * 100) / 100.0;
        if (r == Math.rint(r) && Math.abs(r) < 1e15) return (long) r;
        return r;
    }

    static String money(double d) {
        return String.format("%.2f", d);
    }

    static String s(JsonObject o, String k) {
        JsonElement e = o == null ? null : o.get(k);
        return e == null || e.isJsonNull() ? "" : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    static double d(JsonObject o, String k) {
        try {
            return Double.parseDouble(s(o, k));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    static int i(JsonObject o, String k) {
        return (int) d(o, k);
    }

    static boolean b(JsonObject o, String k) {
        String v = s(o, k);
        return v.equals("true") || v.equals("1");
    }

    static JsonObject obj(JsonObject o, String k) {
        JsonElement e = o == null ? null : o.get(k);
        return e != null && e.isJsonObject() ? e.getAsJsonObject() : null;
    }

    static List<JsonObject> list(JsonElement e) {
        List<JsonObject> l = new ArrayList<>();
        if (e != null && e.isJsonArray()) {
            for (JsonElement x : e.getAsJsonArray()) l.add(x.getAsJsonObject());
        }
        return l;
    }

    static JsonArray arr(List<JsonObject> l) {
        JsonArray a = new JsonArray();
        for (JsonObject o : l) a.add(o);
        return a;
    }

    /** Copies the named fields of src (missing ones as ""). */
    static JsonObject pick(JsonObject src, String... keys) {
        JsonObject o = new JsonObject();
        for (String k : keys) {
            JsonElement e = src == null ? null : src.get(k);
            o.add(k, e == null || e.isJsonNull() ? new JsonPrimitive("") : e);
        }
        return o;
    }

    /** A [[text, value], ...] pair list as SelectModel children. */
    static JsonArray select(JsonElement pairs) {
        JsonArray a = new JsonArray();
        for (JsonElement p : pairs.getAsJsonArray()) {
            JsonArray x = p.getAsJsonArray();
            a.add(o("Text", x.get(0).getAsString(), "Value", x.get(1).getAsString(), "Children", new JsonArray()));
        }
        return a;
    }

    /** A [[text, value], ...] pair list as the old {name, searchID} content list. */
    static JsonArray content(JsonElement pairs) {
        JsonArray a = new JsonArray();
        for (JsonElement p : pairs.getAsJsonArray()) {
            JsonArray x = p.getAsJsonArray();
            a.add(o("name", x.get(0).getAsString(), "searchID", x.get(1).getAsString()));
        }
        return a;
    }
}
