package com.pelmetor.yueru.entity;

import java.io.Serializable;

/**
 * Customer profile: nickname, mobile and avatar path for the login and Me pages, and the bank and
 * payment accounts for the bank-card form. HeadImg is a path relative to the upload host.
 */
public class KeHuInfoModel implements Serializable {
    private String NickName;
    private String Mobile;
    private String HeadImg;
    private String AccountName;
    private String BankName;
    private String Branch;
    private String BankAccount;
    private String AlipayNO;
    private String WeChatNO;
    private String Email;
    private String Birthday;

    public String getNickName() {
        return NickName;
    }

    public String getMobile() {
        return Mobile;
    }

    public String getHeadImg() {
        return HeadImg;
    }

    public String getAccountName() {
        return AccountName;
    }

    public String getBankName() {
        return BankName;
    }

    public String getBranch() {
        return Branch;
    }

    public String getBankAccount() {
        return BankAccount;
    }

    public String getAlipayNO() {
        return AlipayNO;
    }

    public String getWeChatNO() {
        return WeChatNO;
    }

    public String getEmail() {
        return Email;
    }

    public String getBirthday() {
        return Birthday;
    }
}
