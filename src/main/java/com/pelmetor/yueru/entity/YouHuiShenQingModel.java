/*
 * Stores five String values in a mutable bean whose accessors copy them unchanged, with no checks
 * and no derived state.
 */
package com.pelmetor.yueru.entity;

import java.io.Serializable;

public class YouHuiShenQingModel implements Serializable {

    private String ApplyDate;
    private String CheckRemark;
    private String CheckDate;
    /**
     * ApplyType is a String here, while YuDingModel keeps a field of the same name as an int, so
     * values moved between the two beans need conversion.
     */
    private String ApplyType;
    private String CheckState;

    public String getApplyDate() {
        return ApplyDate;
    }

    public void setApplyDate(String ApplyDate) {
        this.ApplyDate = ApplyDate;
    }

    public String getApplyType() {
        return ApplyType;
    }

    public void setApplyType(String ApplyType) {
        this.ApplyType = ApplyType;
    }

    public String getCheckDate() {
        return CheckDate;
    }

    public void setCheckDate(String CheckDate) {
        this.CheckDate = CheckDate;
    }

    public String getCheckState() {
        return CheckState;
    }

    public void setCheckState(String CheckState) {
        this.CheckState = CheckState;
    }

    public String getCheckRemark() {
        return CheckRemark;
    }

    public void setCheckRemark(String CheckRemark) {
        this.CheckRemark = CheckRemark;
    }
}
