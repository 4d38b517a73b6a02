package com.pelmetor.yueru.util;

import java.io.File;
import java.io.IOException;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * 同步上传一张图片（旧页面在子线程里使用），返回服务器的 JSON。
 * <p>
 * Same request as OkHttpManager.uploadImage: the params as form parts plus the file in part "img"
 * typed image/png, posted to the picture server UrlUtil.postPic(). The reply carries the stored
 * Path.
 */
public class PicRequest {

    private static final OkHttpClient client = new OkHttpClient.Builder()
            .connectTimeout(30, TimeUnit.SECONDS)
            .readTimeout(30, TimeUnit.SECONDS)
            .writeTimeout(30, TimeUnit.SECONDS)
            .build();

    private Map<String, String> params;
    private File file;

    public PicRequest(Map<String, String> params, File file) {
        this.params = params;
        this.file = file;
    }

    /**
     * Blocks until the reply arrives and returns its body. Throws when the request fails; the
     * callers catch it.
     */
    public String post() throws IOException {
        MultipartBody.Builder builder = new MultipartBody.Builder();
        builder.setType(MultipartBody.FORM);
        if (params != null) {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                builder.addFormDataPart(entry.getKey(), entry.getValue());
            }
        }
        builder.addFormDataPart("img", file.getName(), RequestBody.create(MediaType.parse("image/png"), file));
        Request request = new Request.Builder()
                .url(UrlUtil.postPic())
                .post(builder.build())
                .build();
        Response response = client.newCall(request).execute();
        try {
            return response.body().string();
        } finally {
            response.close();
        }
    }
}
