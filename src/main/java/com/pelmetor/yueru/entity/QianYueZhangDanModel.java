/*
 * Stores an order number, a planned date string, an entry id, two double amounts and two integer
 * state codes as a mutable serializable bean. The setters write the fields directly, and no method
 * relates one value to another.
 */
package com.pelmetor.yueru.entity;

import java.io.Serializable;

public class QianYueZhangDanModel implements Serializable {


    private String OrderNO;
    private String PlanDate;
    private int FEntryID;
    /**
     * The amounts are primitive doubles, so unset ones read as 0.0. Binary floating point cannot
     * hold most decimal fractions exactly: for example, 0.1 + 0.2 gives 0.30000000000000004.
     */
    private double PayAmount;
    private int ShowState;


    private int CWCheckState;
    private double LastOddAmount;

    public String getOrderNO() {
        return OrderNO;
    }

    /**
     * The parameter shadows the field, so the this. qualifier is what makes the assignment reach
     * the field.
     */
    public void setOrderNO(String OrderNO) {
        this.OrderNO = OrderNO;
    }

    public String getPlanDate() {
        return PlanDate;
    }

    public void setPlanDate(String PlanDate) {
        this.PlanDate = PlanDate;
    }

    public int getFEntryID() {
        return FEntryID;
    }

    public void setFEntryID(int FEntryID) {
        this.FEntryID = FEntryID;
    }

    public double getPayAmount() {
        return PayAmount;
    }

    public void setPayAmount(double PayAmount) {
        this.PayAmount = PayAmount;
    }

    public int getShowState() {
        return ShowState;
    }

    public void setShowState(int ShowState) {
        this.ShowState = ShowState;
    }

    public int getCWCheckState() {
        return CWCheckState;
    }

    public void setCWCheckState(int CWCheckState) {
        this.CWCheckState = CWCheckState;
    }

    public double getLastOddAmount() {
        return LastOddAmount;
    }

    public void setLastOddAmount(double LastOddAmount) {
        this.LastOddAmount = LastOddAmount;
    }
}
