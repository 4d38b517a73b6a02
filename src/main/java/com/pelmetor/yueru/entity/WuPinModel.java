/*
 * Holds two independent String values with plain accessors and only the implicit constructor; both
 * are null until set, and nothing here parses, splits or joins them.
 */
package com.pelmetor.yueru.entity;

import java.io.Serializable;

public class WuPinModel implements Serializable {

    private String PublicConfigInfo;
    private String BasicConfigInfo;

    public String getPublicConfigInfo() {
        return PublicConfigInfo;
    }

    public void setPublicConfigInfo(String PublicConfigInfo) {
        this.PublicConfigInfo = PublicConfigInfo;
    }

    public String getBasicConfigInfo() {
        return BasicConfigInfo;
    }

    public void setBasicConfigInfo(String BasicConfigInfo) {
        this.BasicConfigInfo = BasicConfigInfo;
    }
}
