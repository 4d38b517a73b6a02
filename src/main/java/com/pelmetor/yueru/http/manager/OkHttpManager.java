/*
 * Sends form and multipart POST requests through one shared OkHttp client and hands the results to
 * a ResultCallback on the main thread. postForm and uploadImage enqueue their calls
 * asynchronously, and OkHttp runs the response handlers on its own threads. Both handlers route
 * every outcome through notifySuccess or notifyError, which post to a Handler bound to the main
 * Looper. A JSON body counts as success only when its ErrorCode is "00", and Gson then turns it
 * into callback.type; any other code becomes an error carrying ErrorMsg. Failures that yield no
 * usable code are reported as "-1" with a fixed message.
 */
package com.pelmetor.yueru.http.manager;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.pelmetor.yueru.http.HttpHeaderHelper;
import com.pelmetor.yueru.http.callback.ResultCallback;
import com.pelmetor.yueru.http.param.Param;
import com.pelmetor.yueru.util.GsonUtils;
import com.pelmetor.yueru.util.MyLogUtils;
import com.pelmetor.yueru.util.UrlUtil;

import java.io.File;
import java.io.IOException;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.FormBody;
import okhttp3.Headers;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * OkHttp 管理类
 */
public class OkHttpManager {
    private static OkHttpManager instance;
    /**
     * Static and built once in the private constructor, so every request shares one client and the
     * 30-second timeouts.
     */
    private static OkHttpClient client;
    Gson gson = new Gson();
    /**
     * Reassigned at the start of every postForm, so it holds only the headers of the latest
     * request.
     */
    private Headers headers;
    private Handler handler;

    private OkHttpManager() {
        client = new OkHttpClient.Builder().connectTimeout(30, TimeUnit.SECONDS).readTimeout(30,
                TimeUnit.SECONDS).writeTimeout(30, TimeUnit.SECONDS).build();                /* 设置连接超时、读取超时或写入超时时间 */
        handler = new Handler(Looper.getMainLooper());
    }

    public static OkHttpManager getInstance() {
        if (instance == null) {
            instance = new OkHttpManager();
        }
        return instance;
    }

    /**
     * Copies map entries into Param objects in the map's iteration order; a null map gives an
     * empty array rather than null.
     */
    private Param[] toParams(Map<String, String> paramsMap) {
        Param[] params;
        if (paramsMap == null) {
            params = new Param[0];
        } else {
            params = new Param[paramsMap.size()];
            int i = 0;
            for (Map.Entry<String, String> entry : paramsMap.entrySet()) {
                params[i++] = new Param(entry.getKey(), entry.getValue());
            }
        }
        return params;
    }

    public void postForm(final String url, Map<String, String> map,
                         final ResultCallback callback) {
        headers = HttpHeaderHelper.getHeaders();
        MyLogUtils.info("请求地址:" + url);
        MyLogUtils.info("请求参数:" + GsonUtils.bean2Json(map));
        FormBody.Builder builder = new FormBody.Builder();
        Param[] params = toParams(map);
        if (params != null && params.length > 0) {
            for (Param param : params) {
                // TextUtils.isEmpty is true for null as well as for "", so a key with a null value
                // is still sent, with an empty value.
                if (TextUtils.isEmpty(param.value)) {
                    builder.add(param.key, "");
                } else {
                    builder.add(param.key, param.value);
                }
            }
        }
        RequestBody requestBody = builder.build();
        Request.Builder reqBulder = new Request.Builder();
        reqBulder.addHeader("Content-Type", "application/x-www-form-urlencoded");
        reqBulder.addHeader("User-agent", UrlUtil.User_Agent_Value);
        reqBulder.url(url).post(requestBody);
        // Request.Builder.headers replaces every header set so far, including the two added above,
        // so when this branch runs only the shared headers remain.
        if (headers != null) {
            MyLogUtils.info("headers内容是====" + headers);
            reqBulder.headers(headers);
        }
        Request request = reqBulder.build();
        client.newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                e.printStackTrace();
                notifyError("-1", "请求失败，请检查网络！", callback);
                call.cancel();
            }

            @Override
            public void onResponse(Call call, Response response)
                    throws IOException {
                response.header("Set-Cookie");

                String result = response.body().string();/* string()最后不要调close() */
                MyLogUtils.info("获取result：" + result);
                if (response.isSuccessful()) {
                    // An empty body from this one URL counts as success and is passed on as an
                    // empty string, before the JSON path could reject it.
                    if (TextUtils.isEmpty(result) && url.equals("https://api.rental.example/api/Doorlock/OpenDoorSuccess")) {
                        notifySuccess(result, callback);
                    } else {
                        // A String callback gets the raw body with no checks, so the ErrorCode
                        // rule below does not apply to it.
                        if (callback.type == String.class) {
                            notifySuccess(result, callback);
                        } else {
                            try {
                                JSONObject obj = new JSONObject(result);
                                // getString throws when ErrorCode is missing, which lands in the
                                // catch below as a parse error. For example,
                                // {"ErrorCode":"01","ErrorMsg":"busy"} leads to onError("01",
                                // "busy").
                                String errorCode = obj.getString("ErrorCode");
                                if (TextUtils.equals(errorCode, "00")) {
                                    Object t = gson.fromJson(result,
                                            callback.type);
                                    notifySuccess(t, callback);
                                } else {
                                    String msg = obj.getString("ErrorMsg");
                                    notifyError(errorCode, msg, callback);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                MyLogUtils.error("异常接口：" + url + ":"
                                        + result);
                                notifyError("-1", "解析异常", callback);
                            }
                        }
                    }
                } else {
                    notifyError("-1", "请求失败，请检查网络！", callback);
                }
            }
        });
    }

    /**
     * Posting to the main-thread handler makes onError run on the UI thread, whichever OkHttp
     * thread reported the failure; a null callback is skipped without notice.
     */
    private void notifyError(final String code, final String msg,
                             final ResultCallback callback) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.onError(code, msg);
                }
            }
        });
    }

    /**
     * Uses the same main-thread hand-off as notifyError and passes the parsed object or raw string
     * to onSuccess.
     */
    final void notifySuccess(final Object obj,
                             final ResultCallback callback) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.onSuccess(obj);
                }
            }
        });
    }
/**
 * 上传图片
 */
public void uploadImage(final String actionUrl, Map<String, String> paramsMap, File file, final ResultCallback callback) {
    // Unlike postForm, this request gets no User-agent and no shared headers; OkHttp takes the
    // multipart content type from the body.
    MultipartBody.Builder multipartBodyBuilder = new MultipartBody.Builder();
    multipartBodyBuilder.setType(MultipartBody.FORM);
    //添加其它请求参数
    if (paramsMap != null) {
        for (String key : paramsMap.keySet()) {
            multipartBodyBuilder.addFormDataPart(key, paramsMap.get(key));
        }
    }
    //添加上传的文件内容
    multipartBodyBuilder.addFormDataPart("img", file.getName(), RequestBody.create(MediaType.parse("image/png"), file));
    MultipartBody requestBody = multipartBodyBuilder.build();
    Request.Builder reqBulder = new Request.Builder();
    reqBulder.url(actionUrl);
    reqBulder.post(requestBody);
    Request request = reqBulder.build();
    client.newCall(request).enqueue(new okhttp3.Callback() {
        @Override
        public void onFailure(Call call, IOException e) {
            e.printStackTrace();
            notifyError("-1", "请求失败，请检查网络！", callback);
            call.cancel();
        }

        @Override
        public void onResponse(Call call, Response response) throws IOException {
            // The HTTP status is not checked here: any body is parsed as JSON, so a reply without
            // ErrorCode ends as the "-1" parse error.
            String result = response.body().string();
            MyLogUtils.info(result);
            try {
                JSONObject obj = new JSONObject(result);
                String errorCode = obj.getString("ErrorCode");
                if (TextUtils.equals(errorCode, "00")) {
                    Object t = gson.fromJson(result, callback.type);
                    notifySuccess(t, callback);
                } else {
                    String msg = obj.getString("ErrorMsg");
                    notifyError(errorCode, msg, callback);
                }
            } catch (Exception e) {
                e.printStackTrace();
                notifyError("-1", "解析异常", callback);
            }
            call.cancel();
        }
    });
}
}
