/*
 * Holds Regions and Lines as Object values, set either through the two-argument constructor or
 * through the setters.
 */
package com.pelmetor.yueru.entity;

import java.io.Serializable;

public class MenuModel implements Serializable {
    private Object Regions;

    /**
     * Assigning Lines here works even though it is declared below, since field order does not
     * limit what a constructor body can use.
     */
    public MenuModel(Object regions, Object lines) {
        Regions = regions;
        Lines = lines;
    }

    public MenuModel() {
    }

    public Object getRegions() {
        return Regions;
    }

    public void setRegions(Object value) {
        this.Regions = value;
    }

    private Object Lines;

    public Object getLines() {
        return Lines;
    }

    public void setLines(Object value) {
        this.Lines = value;
    }

}
