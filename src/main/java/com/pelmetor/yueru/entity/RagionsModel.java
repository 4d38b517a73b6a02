/*
 * Pairs two untyped values, ragion and line, in a mutable serializable bean, and callers must cast
 * what they read back.
 */
package com.pelmetor.yueru.entity;

import java.io.Serializable;

public class RagionsModel implements Serializable {
    private Object ragion;
    private Object line;

    public Object getRagion() {
        return ragion;
    }

    public void setRagion(Object ragion) {
        this.ragion = ragion;
    }

    public Object getLine() {
        return line;
    }

    public void setLine(Object line) {
        this.line = line;
    }
}
