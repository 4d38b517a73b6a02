/*
 * Holds identifiers and descriptive strings for one entry in a mutable bean with plain accessors
 * and no checks.
 */
package com.pelmetor.yueru.entity;

import java.io.Serializable;

public class YRYZhanDianModel implements Serializable {

    /**
     * CommNO is a String and CommID an int; they are stored separately, nothing here converts one
     * into the other or keeps them consistent, and CommID is 0 when never set.
     */
    private String CommNO;
    private String CommName;
    private String Picture;
    private int CommID;
    private String Address;

    public String getCommNO() {
        return CommNO;
    }

    public void setCommNO(String commNO) {
        CommNO = commNO;
    }

    public String getCommName() {
        return CommName;
    }

    public void setCommName(String commName) {
        CommName = commName;
    }

    public String getPicture() {
        return Picture;
    }

    public void setPicture(String picture) {
        Picture = picture;
    }

    public int getCommID() {
        return CommID;
    }

    public void setCommID(int commID) {
        CommID = commID;
    }

    public String getAddress() {
        return Address;
    }

    public void setAddress(String address) {
        Address = address;
    }
}
