/*
 * Carries one order record as a mutable bean in which amounts and dates are all Strings and
 * ApplyType is the lone int, with each accessor copying its field unchanged. Because MonthRent and
 * Prepayment are text, callers must parse them before doing any arithmetic, and the bean never
 * checks that they hold digits. Every String starts null and ApplyType starts 0, and only the
 * implicit no-argument constructor exists.
 */
package com.pelmetor.yueru.entity;

import java.io.Serializable;

public class YuDingModel implements Serializable {

    private String OrderNO;
    private String MonthRent;
    private String Prepayment;
    private String CreateDate;
    private String PrepaymentDate;
    private String PayWay;
    /**
     * An int here, though YouHuiShenQingModel stores a field of the same name as a String.
     */
    private int ApplyType;
    private String RentalCustNO;
    private String RentalStateInfo;

    /**
     * Set apart from the other fields but treated the same way by its accessors; it stays null
     * until setIRoomNO runs.
     */
    private String IRoomNO;

    public String getOrderNO() {
        return OrderNO;
    }

    public void setOrderNO(String OrderNO) {
        this.OrderNO = OrderNO;
    }

    public String getIRoomNO() {
        return IRoomNO;
    }

    public void setIRoomNO(String IRoomNO) {
        this.IRoomNO = IRoomNO;
    }

    public String getPrepaymentDate() {
        return PrepaymentDate;
    }

    public void setPrepaymentDate(String PrepaymentDate) {
        this.PrepaymentDate = PrepaymentDate;
    }

    public String getRentalStateInfo() {
        return RentalStateInfo;
    }

    public void setRentalStateInfo(String RentalStateInfo) {
        this.RentalStateInfo = RentalStateInfo;
    }

    public String getMonthRent() {
        return MonthRent;
    }

    public void setMonthRent(String MonthRent) {
        this.MonthRent = MonthRent;
    }

    public String getPrepayment() {
        return Prepayment;
    }

    public void setPrepayment(String Prepayment) {
        this.Prepayment = Prepayment;
    }

    public String getCreateDate() {
        return CreateDate;
    }

    public void setCreateDate(String CreateDate) {
        this.CreateDate = CreateDate;
    }

    public String getPayWay() {
        return PayWay;
    }

    public void setPayWay(String payWay) {
        PayWay = payWay;
    }

    public int getApplyType() {
        return ApplyType;
    }

    public void setApplyType(int ApplyType) {
        this.ApplyType = ApplyType;
    }

    public String getRentalCustNO() {
        return RentalCustNO;
    }

    public void setRentalCustNO(String RentalCustNO) {
        this.RentalCustNO = RentalCustNO;
    }
}
