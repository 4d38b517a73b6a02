/*
 * Holds one picture address string in a mutable serializable bean with the same shape as
 * PicsListModel.
 */
package com.pelmetor.yueru.entity;

import java.io.Serializable;

public class PubPicListModel implements Serializable {
    private String PicUrl;

    public String getPicUrl() {
        return PicUrl;
    }

    public void setPicUrl(String picUrl) {
        PicUrl = picUrl;
    }
}
