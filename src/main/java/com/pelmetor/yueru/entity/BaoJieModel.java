/*
 * Carries six string fields and one int, WorkState, each with a plain getter and setter and no
 * checks or conversions between them.
 */
package com.pelmetor.yueru.entity;

import java.io.Serializable;

public class BaoJieModel implements Serializable {
    private String AppointDate;

    public String getAppointDate() {
        return AppointDate;
    }

    public void setAppointDate(String value) {
        this.AppointDate = value;
    }

    private String CleanerName;

    public String getCleanerName() {
        return CleanerName;
    }

    public void setCleanerName(String value) {
        this.CleanerName = value;
    }

    private String CleanerPhone;

    public String getCleanerPhone() {
        return CleanerPhone;
    }

    public void setCleanerPhone(String value) {
        this.CleanerPhone = value;
    }

    /**
     * WorkStateInfo and WorkState are set independently, and nothing here keeps the text in step
     * with the int, so code that changes one must set the other too.
     */
    private String WorkStateInfo;

    public String getWorkStateInfo() {
        return WorkStateInfo;
    }

    public void setWorkStateInfo(String value) {
        this.WorkStateInfo = value;
    }

    private String CleanID;

    public String getCleanID() {
        return CleanID;
    }

    public void setCleanID(String value) {
        this.CleanID = value;
    }

    private String ContractNo;

    public String getContractNo() {
        return ContractNo;
    }

    public void setContractNo(String value) {
        this.ContractNo = value;
    }

    /**
     * Reads 0 until set, which cannot be told apart from an explicit 0.
     */
    private int WorkState;

    public int getWorkState() {
        return WorkState;
    }

    public void setWorkState(int value) {
        this.WorkState = value;
    }
}
