/*
 * Holds one record of fifteen string fields, each with a getter and setter that store the value
 * unchanged. Dates, the card number and the check state are all strings, so no parsing, format
 * check or range rule is applied here, and every field reads null until set.
 */
package com.pelmetor.yueru.entity;

import java.io.Serializable;

public class KehuInfo implements Serializable {
    private String CustNO;

    public String getCustNO() {
        return CustNO;
    }

    public void setCustNO(String value) {
        this.CustNO = value;
    }

    private String RealName;

    public String getRealName() {
        return RealName;
    }

    public void setRealName(String value) {
        this.RealName = value ;
    }

    /**
     * Sex is a free String rather than an enum or flag, so any value set is kept as is.
     */
    private String Sex;

    public String getSex() {
        return Sex;
    }

    public void setSex(String value) {
        this.Sex = value ;
    }

    private String Mobile;

    public String getMobile() {
        return Mobile;
    }

    public void setMobile(String value) {
        this.Mobile = value ;
    }

    private String IDCardNO;

    public String getIDCardNO() {
        return IDCardNO;
    }

    public void setIDCardNO(String value) {
        this.IDCardNO = value ;
    }

    /**
     * Birthday and CreateDate are strings, so comparing them orders by characters, not by date.
     */
    private String Birthday;

    public String getBirthday() {
        return Birthday;
    }

    public void setBirthday(String value) {
        this.Birthday = value ;
    }

    private String Profession;

    public String getProfession() {
        return Profession;
    }

    public void setProfession(String value) {
        this.Profession = value ;
    }

    private String Loves;

    public String getLoves() {
        return Loves;
    }

    public void setLoves(String value) {
        this.Loves = value ;
    }

    private String School;

    public String getSchool() {
        return School;
    }

    public void setSchool(String value) {
        this.School = value ;
    }

    /**
     * CardPic and CardPic2 are independent strings, and setting one does not affect the other.
     */
    private String CardPic;

    public String getCardPic() {
        return CardPic;
    }

    public void setCardPic(String value) {
        this.CardPic = value ;
    }

    private String CardPic2;

    public String getCardPic2() {
        return CardPic2;
    }

    public void setCardPic2(String value) {
        this.CardPic2 = value ;
    }

    /**
     * LoginKey is not transient, so it is written out along with every other field whenever an
     * instance goes through Java serialization.
     */
    private String LoginKey;

    public String getLoginKey() {
        return LoginKey;
    }

    public void setLoginKey(String value) {
        this.LoginKey = value ;
    }

    private String CheckRemark;

    public String getCheckRemark() {
        return CheckRemark;
    }

    public void setCheckRemark(String value) {
        this.CheckRemark = value ;
    }

    /**
     * CheckState and CheckRemark are set separately, and nothing here ties a remark to a
     * particular state.
     */
    private String CheckState;

    public String getCheckState() {
        return CheckState;
    }

    public void setCheckState(String value) {
        this.CheckState = value ;
    }

    private String CreateDate;

    public String getCreateDate() {
        return CreateDate;
    }

    public void setCreateDate(String value) {
        this.CreateDate = value ;
    }
}
