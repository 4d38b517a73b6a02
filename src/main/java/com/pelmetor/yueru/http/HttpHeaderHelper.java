/*
 * Builds the extra headers for form requests; the map is never filled, so it always returns null.
 */
package com.pelmetor.yueru.http;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Headers;

/**
 * 公共请求头；当前没有任何请求头，因此返回 null。
 */
public class HttpHeaderHelper {

	public static Headers getHeaders() {
		Map<String, String> header = new HashMap<>();
		if (header.size() == 0) {
			return null;
		}
		return Headers.of(header);
	}
}
