/*
 * Carries a single picture address string in a mutable serializable bean.
 */
package com.pelmetor.yueru.entity;

import java.io.Serializable;

public class PicsListModel implements Serializable {
	private String PicUrl;

	public String getPicUrl() {
		return PicUrl;
	}

	public void setPicUrl(String picUrl) {
		PicUrl = picUrl;
	}
}
