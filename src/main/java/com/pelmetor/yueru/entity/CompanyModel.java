package com.pelmetor.yueru.entity;

import java.io.Serializable;

/**
 * One company of the discount application picker: Text is shown, Value is sent.
 */
public class CompanyModel implements Serializable {
    private String Text;
    private String Value;

    public String getText() {
        return Text;
    }

    public String getValue() {
        return Value;
    }
}
