/*
 * Holds one record with ContractNo, AppointDate and PayID as Strings, WorkState and PayType as
 * ints, and NeedMoney, Price and UseNum as doubles, each behind a plain getter and setter. Nothing
 * here computes one amount from another.
 */
package com.pelmetor.yueru.entity;

import java.io.Serializable;

public class ShuiFeiModel implements Serializable{
//    double UseNum	用量
//    double NeedMoney	费用
//    double Price          "UseNum": 15.00, "NeedMoney": 13.95,
    private String ContractNo;
    private String AppointDate;
    private String PayID;
    private int WorkState;
    private int PayType;
    /**
     * NeedMoney is stored as given, and changing Price or UseNum does not update it.
     */
    private double NeedMoney;
    private double Price;
    private double UseNum;

    public String getContractNo() {
        return ContractNo;
    }

    public void setContractNo(String contractNo) {
        ContractNo = contractNo;
    }

    public String getAppointDate() {
        return AppointDate;
    }

    public void setAppointDate(String appointDate) {
        AppointDate = appointDate;
    }

    public String getPayID() {
        return PayID;
    }

    public void setPayID(String payID) {
        PayID = payID;
    }

    public int getWorkState() {
        return WorkState;
    }

    public void setWorkState(int workState) {
        WorkState = workState;
    }

    public int getPayType() {
        return PayType;
    }

    public void setPayType(int payType) {
        PayType = payType;
    }

    public double getNeedMoney() {
        return NeedMoney;
    }

    public void setNeedMoney(double needMoney) {
        NeedMoney = needMoney;
    }

    public double getPrice() {
        return Price;
    }

    public void setPrice(double price) {
        Price = price;
    }

    public double getUseNum() {
        return UseNum;
    }

    public void setUseNum(double useNum) {
        UseNum = useNum;
    }
}
