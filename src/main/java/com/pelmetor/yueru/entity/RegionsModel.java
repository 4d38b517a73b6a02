package com.pelmetor.yueru.entity;

/**
 * Unlike its sibling models, this does not implement Serializable.
 */
public class RegionsModel {
    private Region Region;
    private Object TreadArea;

    public RegionsModel() {
    }

    /**
     * Parameters shadow the fields, so this. is needed to assign them.
     */
    public RegionsModel(Region Region, Object TreadArea) {
        this.Region = Region;
        this.TreadArea = TreadArea;
    }

    public Region getRegion() {
        return Region;
    }

    public void setRegion(Region Region) {
        this.Region = Region;
    }

    public Object getTreadArea() {
        return TreadArea;
    }

    public void setTreadArea(Object TreadArea) {
        this.TreadArea = TreadArea;
    }
}
