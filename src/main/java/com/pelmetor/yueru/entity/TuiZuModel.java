/*
 * Groups the fields of one request record into a mutable bean, where each getter and setter
 * touches only its own field. Every date is held as a String, so ordering or comparing dates needs
 * parsing by the caller. Status is the only numeric field and is 0 when never set. No constructor
 * is declared, so only the implicit no-argument one exists and every other field starts null.
 */
package com.pelmetor.yueru.entity;

import java.io.Serializable;

public class TuiZuModel implements Serializable {

    private String ApplyNO;
    private String FAddress;
    private String CreateDate;
    private String WithdrawalDate;
    private String StatusInfo;
    private String WithdrawalRemark;
    private String FDate2;
    /**
     * Spelled IRoomNo with a lower-case o, unlike the IRoomNO fields of the other beans, so code
     * that copies between them by field or accessor name must allow for the difference.
     */
    private String IRoomNo;
    private String ActualWithdrawalDate;
    private int Status;

    public String getApplyNO() {
        return ApplyNO;
    }

    public void setApplyNO(String ApplyNO) {
        this.ApplyNO = ApplyNO;
    }

    public String getFAddress() {
        return FAddress;
    }

    public void setFAddress(String FAddress) {
        this.FAddress = FAddress;
    }

    public String getCreateDate() {
        return CreateDate;
    }

    public void setCreateDate(String CreateDate) {
        this.CreateDate = CreateDate;
    }

    public String getWithdrawalDate() {
        return WithdrawalDate;
    }

    public void setWithdrawalDate(String WithdrawalDate) {
        this.WithdrawalDate = WithdrawalDate;
    }

    public String getStatusInfo() {
        return StatusInfo;
    }

    public void setStatusInfo(String StatusInfo) {
        this.StatusInfo = StatusInfo;
    }

    public String getWithdrawalRemark() {
        return WithdrawalRemark;
    }

    public void setWithdrawalRemark(String WithdrawalRemark) {
        this.WithdrawalRemark = WithdrawalRemark;
    }

    public int getStatus() {
        return Status;
    }

    public void setStatus(int Status) {
        this.Status = Status;
    }

    public String getFDate2() {
        return FDate2;
    }

    public void setFDate2(String FDate2) {
        this.FDate2 = FDate2;
    }

    public String getIRoomNo() {
        return IRoomNo;
    }

    public void setIRoomNo(String IRoomNo) {
        this.IRoomNo = IRoomNo;
    }

    public String getActualWithdrawalDate() {
        return ActualWithdrawalDate;
    }

    public void setActualWithdrawalDate(String ActualWithdrawalDate) {
        this.ActualWithdrawalDate = ActualWithdrawalDate;
    }
}
