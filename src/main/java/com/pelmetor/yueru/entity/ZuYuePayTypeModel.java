package com.pelmetor.yueru.entity;

import java.io.Serializable;
import java.util.List;

/**
 * Lease-term (or coupon) option: Text is shown, Value is sent. A term's Children are its pay ways.
 */
public class ZuYuePayTypeModel implements Serializable {
    private String Text;
    private String Value;
    private List<ZuYuePayTypeChilModel> Children;

    public String getText() {
        return Text;
    }

    public String getValue() {
        return Value;
    }

    public List<ZuYuePayTypeChilModel> getChildren() {
        return Children;
    }
}
