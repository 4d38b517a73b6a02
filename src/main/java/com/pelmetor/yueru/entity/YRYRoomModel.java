/*
 * Wraps two flags, a text value and two Object-typed values; under JavaBeans naming the boolean
 * accessors expose properties called collection and roomSign, not the field names.
 */
package com.pelmetor.yueru.entity;

import java.io.Serializable;

public class YRYRoomModel implements Serializable {

    private String RoomSignText;
    private boolean IsRoomSign;
    private boolean IsCollection;
    /**
     * Typed as Object, so readers must check and cast the runtime type, and under Java
     * serialization the stored value must itself be serializable or writing the bean throws
     * NotSerializableException.
     */
    private Object VRoomInfo;
    private Object PicList;

    public String getRoomSignText() {
        return RoomSignText;
    }

    public void setRoomSignText(String roomSignText) {
        RoomSignText = roomSignText;
    }

    public boolean isCollection() {
        return IsCollection;
    }

    public void setCollection(boolean collection) {
        IsCollection = collection;
    }

    public boolean isRoomSign() {
        return IsRoomSign;
    }

    public void setRoomSign(boolean roomSign) {
        IsRoomSign = roomSign;
    }

    public Object getVRoomInfo() {
        return VRoomInfo;
    }

    public void setVRoomInfo(Object vRoomInfo) {
        this.VRoomInfo = vRoomInfo;
    }

    public Object getPicList() {
        return PicList;
    }

    public void setPicList(Object PicList) {
        this.PicList = PicList;
    }
}
