/*
 * Holds one request parameter as a public key and value pair.
 */
package com.pelmetor.yueru.http.param;

/**
 * 创建描述：请求参数实体类
 */
public class Param {
    public String key;
    public String value;

    public Param(String key, String value) {
        this.key = key;
        this.value = value;
    }
}
