/*
 * Pairs a PicName string with a PicUrl string through plain getters and setters. Neither is
 * checked, so a URL is stored as given, and both read null until set.
 */
package com.pelmetor.yueru.entity;

import java.io.Serializable;

public class HousePicsModel  implements Serializable  {
    private String PicName;

    public String getPicName() {
        return PicName;
    }

    public void setPicName(String value) {
        this.PicName = value;
    }

    private String PicUrl;

    public String getPicUrl() {
        return PicUrl;
    }

    public void setPicUrl(String value) {
        this.PicUrl = value;
    }

}
