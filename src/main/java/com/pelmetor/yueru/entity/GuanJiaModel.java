/*
 * Holds two strings, ReceiveManName and ReceiveManMobile, with plain getters and setters. Both
 * read null until set, and the mobile value is not checked for format.
 */
package com.pelmetor.yueru.entity;

import java.io.Serializable;

public class GuanJiaModel implements Serializable {
    private String ReceiveManName;

    public String getReceiveManName() {
        return ReceiveManName;
    }

    public void setReceiveManName(String value) {
        this.ReceiveManName = value;
    }

    private String ReceiveManMobile;

    public String getReceiveManMobile() {
        return ReceiveManMobile;
    }

    public void setReceiveManMobile(String value) {
        this.ReceiveManMobile = value;
    }

}
