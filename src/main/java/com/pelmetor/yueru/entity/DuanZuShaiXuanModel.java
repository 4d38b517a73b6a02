/*
 * Groups five values typed as Object, each with a getter and setter, so any runtime type can be
 * stored and callers must cast on read.
 */
package com.pelmetor.yueru.entity;

import java.io.Serializable;

public class DuanZuShaiXuanModel implements Serializable {
    /**
     * Java serialization of this class succeeds only if every non-null value held in these Object
     * fields is itself Serializable; otherwise writeObject throws NotSerializableException.
     */
    private Object FilterModel ;

    public Object getFilterModel() {
        return FilterModel;
    }

    public void setFilterModel(Object value) {
        this.FilterModel = value;
    }

    private Object NearBy ;

    public Object getNearBy() {
        return NearBy;
    }

    public void setNearBy(Object value) {
        this.NearBy = value;
    }

    private Object Regions ;

    public Object getRegions() {
        return Regions;
    }

    public void setRegions(Object value) {
        this.Regions = value;
    }

    private Object Lines ;

    public Object getLines() {
        return Lines;
    }

    public void setLines(Object value) {
        this.Lines = value;
    }

    private Object Hot ;

    public Object getHot() {
        return Hot;
    }

    public void setHot(Object value) {
        this.Hot = value;
    }

}
