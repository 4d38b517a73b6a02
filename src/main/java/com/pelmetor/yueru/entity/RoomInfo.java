/*
 * Holds two strings, a mobile value and a name under ReceiveMan-prefixed fields, in a serializable
 * bean that is built either empty or from both values at once.
 */
package com.pelmetor.yueru.entity;

import java.io.Serializable;

public class RoomInfo implements Serializable {
    private String ReceiveManMobile;
    private String ReceiveManName;

    public RoomInfo() {
    }

    /**
     * The mobile value comes first and the name second, and both are Strings, so swapped arguments
     * still compile.
     */
    public RoomInfo(String receiveManMobile, String receiveManName) {
        ReceiveManMobile = receiveManMobile;
        ReceiveManName = receiveManName;
    }

    public String getReceiveManMobile() {
        return ReceiveManMobile;
    }

    public void setReceiveManMobile(String receiveManMobile) {
        ReceiveManMobile = receiveManMobile;
    }

    public String getReceiveManName() {
        return ReceiveManName;
    }

    public void setReceiveManName(String receiveManName) {
        ReceiveManName = receiveManName;
    }
}
