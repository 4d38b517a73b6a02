/*
 * Pairs a RegionBean with an untyped TreadArea value, set either through the two-argument
 * constructor or through the setters.
 */
package com.pelmetor.yueru.entity;

import com.pelmetor.yueru.bean.RegionBean;

public class RegionsModel {
    private RegionBean Region;
    private Object TreadArea;

    public RegionsModel() {
    }

    /**
     * Both arguments are stored as given, so either may be null, and later reads then return that
     * null.
     */
    public RegionsModel(RegionBean Region, Object TreadArea) {
        this.Region = Region;
        this.TreadArea = TreadArea;
    }

    public RegionBean getRegion() {
        return Region;
    }

    public void setRegion(RegionBean Region) {
        this.Region = Region;
    }

    public Object getTreadArea() {
        return TreadArea;
    }

    public void setTreadArea(Object TreadArea) {
        this.TreadArea = TreadArea;
    }
}
