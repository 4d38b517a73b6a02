/*
 * Groups five private Object-typed values, FilterModel, NearBy, Regions, Lines and Hot, each read
 * and written through a plain getter and setter with no checks.
 */
package com.pelmetor.yueru.entity;

import java.io.Serializable;

public class ShaiXuanModel implements Serializable{
    /**
     * Typed as Object, these fields accept any value, so a reader must cast to the expected type,
     * and a wrong cast fails at run time with ClassCastException.
     */
    private Object FilterModel;
    private Object NearBy;
    private Object Regions;
    private Object Lines;
    private Object Hot;

    public Object getFilterModel() {
        return FilterModel;
    }

    public void setFilterModel(Object filterModel) {
        FilterModel = filterModel;
    }

    public Object getNearBy() {
        return NearBy;
    }

    public void setNearBy(Object nearBy) {
        NearBy = nearBy;
    }

    public Object getRegions() {
        return Regions;
    }

    public void setRegions(Object regions) {
        Regions = regions;
    }

    public Object getLines() {
        return Lines;
    }

    public void setLines(Object lines) {
        Lines = lines;
    }

    public Object getHot() {
        return Hot;
    }

    public void setHot(Object hot) {
        Hot = hot;
    }
}
