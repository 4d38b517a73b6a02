/*
 * Wraps a single PicUrl string with a getter and setter, and it reads null until set.
 */
package com.pelmetor.yueru.entity;

import java.io.Serializable;

public class LpPicListModel implements Serializable {
    private String PicUrl;

    public String getPicUrl() {
        return PicUrl;
    }

    public void setPicUrl(String value) {
        this.PicUrl = value;
    }
}
