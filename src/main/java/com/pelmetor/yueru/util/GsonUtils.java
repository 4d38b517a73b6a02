package com.pelmetor.yueru.util;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * Gson 工具类：JSON 与对象互转。
 */
public class GsonUtils {

    private static final Gson gson = new Gson();

    /**
     * Parses one JSON object into cls.
     */
    public static <T> T GsonToBean(String gsonString, Class<T> cls) {
        return gson.fromJson(gsonString, cls);
    }

    /**
     * Parses a JSON array into the list type of the token. Gson builds an ArrayList, so callers
     * may put the result into a Bundle as Serializable.
     */
    public static <T> List<T> GsonToList(String gsonString, TypeToken<List<T>> token) {
        return gson.fromJson(gsonString, token.getType());
    }

    public static String bean2Json(Object object) {
        return gson.toJson(object);
    }
}
