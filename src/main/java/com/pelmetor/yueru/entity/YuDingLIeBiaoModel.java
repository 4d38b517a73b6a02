/*
 * Holds three String values with plain accessors; PayAmount is text, not a number, so any sum of
 * amounts requires parsing first.
 */
package com.pelmetor.yueru.entity;

import java.io.Serializable;

public class YuDingLIeBiaoModel implements Serializable {

    /**
     * FEntryID is a String here but an int in ZhangDanModel, so matching entries across the two
     * needs a conversion.
     */
    private String FEntryID;
    private String PlanDate;
    private String PayAmount;

    public String getFEntryID() {
        return FEntryID;
    }

    public void setFEntryID(String FEntryID) {
        this.FEntryID = FEntryID;
    }

    public String getPlanDate() {
        return PlanDate;
    }

    public void setPlanDate(String PlanDate) {
        this.PlanDate = PlanDate;
    }

    public String getPayAmount() {
        return PayAmount;
    }

    public void setPayAmount(String PayAmount) {
        this.PayAmount = PayAmount;
    }
}
