/*
 * Holds eight string fields with matching getters and setters, all null until set. Dates and times
 * stay as strings, so nothing here parses, orders or checks them.
 */
package com.pelmetor.yueru.entity;

import java.io.Serializable;

public class BaoxiuModel implements Serializable {
    private String ApplyNO;

    public String getApplyNO() {
        return ApplyNO;
    }

    public void setApplyNO(String value) {
        this.ApplyNO = value;
    }

    /**
     * AppointDate, AppointTimeInfo and CompleteDate are free text, so any comparison or formatting
     * has to parse them where they are used.
     */
    private String AppointDate;

    public String getAppointDate() {
        return AppointDate;
    }

    public void setAppointDate(String value) {
        this.AppointDate = value;
    }

    private String AppointTimeInfo;

    public String getAppointTimeInfo() {
        return AppointTimeInfo;
    }

    public void setAppointTimeInfo(String value) {
        this.AppointTimeInfo = value;
    }

    private String RepareMan;

    public String getRepareMan() {
        return RepareMan;
    }

    public void setRepareMan(String value) {
        this.RepareMan = value;
    }

    private String RepareMobile;

    public String getRepareMobile() {
        return RepareMobile;
    }

    public void setRepareMobile(String value) {
        this.RepareMobile = value;
    }

    private String CompleteDate;

    public String getCompleteDate() {
        return CompleteDate;
    }

    public void setCompleteDate(String value) {
        this.CompleteDate = value;
    }

    private String WorkStatusInfo;

    public String getWorkStatusInfo() {
        return WorkStatusInfo;
    }

    public void setWorkStatusInfo(String value) {
        this.WorkStatusInfo = value;
    }

    /**
     * WorkStatus is a String here, unlike the int WorkState of BaoJieModel, so code shared between
     * the two must convert rather than compare directly; WorkStatusInfo is not tied to it.
     */
    private String WorkStatus;

    public String getWorkStatus() {
        return WorkStatus;
    }

    public void setWorkStatus(String value) {
        this.WorkStatus = value;
    }
}
