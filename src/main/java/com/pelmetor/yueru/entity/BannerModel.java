/*
 * Holds one record of string fields plus an int Id, each behind a matching getter and setter.
 * Nothing is validated or derived, so a value reads back exactly as it was set; unset strings read
 * null and Id reads 0.
 */
package com.pelmetor.yueru.entity;

import java.io.Serializable;

public class BannerModel implements Serializable {

    /**
     * Field names start with a capital letter, so a mapper that binds by field name sees TypeCode,
     * while one that binds through the accessors sees typeCode.
     */
    private String TypeCode;

    public String getTypeCode() {
        return TypeCode;
    }

    public void setTypeCode(String value) {
        this.TypeCode = value;
    }

    private String PicURL;

    public String getPicURL() {
        return PicURL;
    }

    public void setPicURL(String value) {
        this.PicURL = value;
    }

    private int Id;

    public int getId() {
        return Id;
    }

    public void setId(int value) {
        this.Id = value;
    }

    private String LinkURL;

    public String getLinkURL() {
        return LinkURL;
    }

    public void setLinkURL(String value) {
        this.LinkURL = value;
    }

    private String LinkType;

    public String getLinkType() {
        return LinkType;
    }

    public void setLinkType(String value) {
        this.LinkType = value;
    }

    private String AndroidActive;

    public String getAndroidActive() {
        return AndroidActive;
    }

    public void setAndroidActive(String value) {
        this.AndroidActive = value;
    }

    private String APPParams;

    public String getAPPParams() {
        return APPParams;
    }

    public void setAPPParams(String value) {
        this.APPParams = value;
    }

    private String Title;

    public String getTitle() {
        return Title;
    }

    public void setTitle(String value) {
        this.Title = value;
    }

}
