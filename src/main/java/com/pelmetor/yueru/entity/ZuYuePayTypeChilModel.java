package com.pelmetor.yueru.entity;

import java.io.Serializable;
import java.util.List;

/**
 * Pay way of a lease term: Text is shown, Value is sent as the pay way. Children are the finance
 * institutions offered for it.
 */
public class ZuYuePayTypeChilModel implements Serializable {
    private String Text;
    private String Value;
    private List<ChildBean> Children;

    public String getText() {
        return Text;
    }

    public String getValue() {
        return Value;
    }

    public List<ChildBean> getChildren() {
        return Children;
    }

    /**
     * Finance institution: Text is shown, Value is sent as the finance type.
     */
    public static class ChildBean implements Serializable {
        private String Text;
        private String Value;

        public String getText() {
            return Text;
        }

        public String getValue() {
            return Value;
        }
    }
}
