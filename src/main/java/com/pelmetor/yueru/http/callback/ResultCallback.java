package com.pelmetor.yueru.http.callback;

import com.google.gson.internal.$Gson$Types;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * 网络请求回调。OkHttpManager 把返回体按 type 解析后调用 onSuccess，失败时调用 onError。
 * <p>
 * Subclasses override one failure method (onError, onFailure or onFail) and one success method
 * (onSuccess or onResponse). OkHttpManager only calls onError and onSuccess, so the defaults pass
 * each call on: onError to onFailure to onFail, and onSuccess to onResponse.
 */
public abstract class ResultCallback<T> {

    /**
     * The type argument of the subclass, e.g. ResultModel&lt;RoomListModel&gt;; String.class when
     * T is String, in which case OkHttpManager hands over the raw body.
     */
    public Type type;

    public ResultCallback() {
        type = getSuperclassTypeParameter(getClass());
    }

    static Type getSuperclassTypeParameter(Class<?> subclass) {
        Type superclass = subclass.getGenericSuperclass();
        if (superclass instanceof Class) {
            throw new RuntimeException("Missing type parameter.");
        }
        ParameterizedType parameterized = (ParameterizedType) superclass;
        return $Gson$Types.canonicalize(parameterized.getActualTypeArguments()[0]);
    }

    public void onError(String code, String msg) {
        onFailure(code, msg);
    }

    public void onFailure(String code, String msg) {
        onFail(code, msg);
    }

    public void onFail(String code, String msg) {
    }

    public void onSuccess(T result) {
        onResponse(result);
    }

    public void onResponse(T result) {
    }
}
