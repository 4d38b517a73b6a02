/*
 * Carries five String values in a mutable bean whose accessors copy them in and out unchanged,
 * with no constructor beyond the implicit one.
 */
package com.pelmetor.yueru.entity;

import java.io.Serializable;

public class YouHuiModel implements Serializable {

    private String CouponsName;
    private String UseState;
    /**
     * Dates are plain text here, so whether ValidityEndDate has passed can only be judged once the
     * caller parses it; comparing the raw strings gives the right order only if both use the same
     * fixed-width format.
     */
    private String ValidityEndDate;
    private String CouponsCode;
    private String CreateDate;

    public String getCreateDate() {
        return CreateDate;
    }

    public void setCreateDate(String CreateDate) {
        this.CreateDate = CreateDate;
    }

    public String getCouponsName() {
        return CouponsName;
    }

    public void setCouponsName(String CouponsName) {
        this.CouponsName = CouponsName;
    }

    public String getUseState() {
        return UseState;
    }

    public void setUseState(String UseState) {
        this.UseState = UseState;
    }

    public String getValidityEndDate() {
        return ValidityEndDate;
    }

    public void setValidityEndDate(String ValidityEndDate) {
        this.ValidityEndDate = ValidityEndDate;
    }

    public String getCouponsCode() {
        return CouponsCode;
    }

    public void setCouponsCode(String CouponsCode) {
        this.CouponsCode = CouponsCode;
    }
}
