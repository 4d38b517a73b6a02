/*
 * Event object that carries a BankListBean in a public field.
 */
package com.pelmetor.yueru.event;

import com.pelmetor.yueru.bean.BankListBean;

public class BankEvent {
    public BankListBean bankList;

    public BankEvent(BankListBean bankList) {
        this.bankList = bankList;
    }
}
