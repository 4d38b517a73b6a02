/*
 * Bundles several string identifiers, an integer level and a text content field into one mutable
 * serializable bean. Each field is set and read on its own, and nothing checks or links the
 * values.
 */
package com.pelmetor.yueru.entity;

import java.io.Serializable;

public class PingJiaModel implements Serializable {
    private String AppId;
    private String CustPhone;
    private String CustNO;
    /**
     * Level is a primitive int, so an object whose level was never set reports 0, and no range is
     * enforced.
     */
    private int Level;


    /**
     * The later fields are declared next to their accessors rather than at the top, so the full
     * field list is spread through the class.
     */
    private String CleanId;

    public String getCleanId() {
        return CleanId;
    }

    public void setCleanId(String cleanId) {
        CleanId = cleanId;
    }

    private String PingJiaId;

    public String getPingJiaId() {
        return PingJiaId;
    }

    public void setPingJiaId(String pingJiaId) {
        PingJiaId = pingJiaId;
    }

    private String Content;

    public String getContent() {
        return Content;
    }

    public void setContent(String content) {
        Content = content;
    }

    public String getAppId() {
        return AppId;
    }

    public void setAppId(String appId) {
        AppId = appId;
    }

    public String getCustPhone() {
        return CustPhone;
    }

    public void setCustPhone(String custPhone) {
        CustPhone = custPhone;
    }

    public String getCustNO() {
        return CustNO;
    }

    public void setCustNO(String custNO) {
        CustNO = custNO;
    }

    public int getLevel() {
        return Level;
    }

    public void setLevel(int level) {
        Level = level;
    }



}
