/*
 * Holds eight string fields and two int fields with matching getters and setters. No method
 * parses, derives or validates anything, so strings read null and ints read 0 until set.
 */
package com.pelmetor.yueru.entity;

import java.io.Serializable;

public class HeTongZhangDanModel implements Serializable {
    private String FContractNo;

    public String getFContractNo() {
        return FContractNo;
    }

    public void setFContractNo(String value) {
        this.FContractNo = value;
    }

    private String IRoomNO;

    public String getIRoomNO() {
        return IRoomNO;
    }

    public void setIRoomNO(String value) {
        this.IRoomNO = value;
    }

    private String FContractName;

    public String getFContractName() {
        return FContractName;
    }

    public void setFContractName(String value) {
        this.FContractName = value;
    }

    private String FPhone;

    public String getFPhone() {
        return FPhone;
    }

    public void setFPhone(String value) {
        this.FPhone = value;
    }

    private String PayModeInfo;

    public String getPayModeInfo() {
        return PayModeInfo;
    }

    public void setPayModeInfo(String value) {
        this.PayModeInfo = value;
    }

    /**
     * FDate1 and FDate2 are unparsed strings, and nothing here checks their format or that one
     * precedes the other.
     */
    private String FDate1;

    public String getFDate1() {
        return FDate1;
    }

    public void setFDate1(String value) {
        this.FDate1 = value;
    }

    private String FDate2;

    public String getFDate2() {
        return FDate2;
    }

    public void setFDate2(String value) {
        this.FDate2 = value;
    }

    private String FAddress;

    public String getFAddress() {
        return FAddress;
    }

    public void setFAddress(String value) {
        this.FAddress = value;
    }

    /**
     * SignType and Fstatus are bare ints with no constants in this class, so their meaning lives
     * with whoever produces the data. An unset value reads 0, just like an explicit 0.
     */
    private int SignType;

    public int getSignType() {
        return SignType;
    }

    public void setSignType(int value) {
        this.SignType = value;
    }

    private int Fstatus;

    /**
     * The getter is getFstatus with a lower-case s, so bean tooling sees the property as fstatus.
     */
    public int getFstatus() {
        return Fstatus;
    }

    public void setFstatus(int value) {
        this.Fstatus = value;
    }
}
