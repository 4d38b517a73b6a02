package com.pelmetor.yueru.entity;

import java.io.Serializable;

/**
 * A community (小区) marker on the map: id, name, coordinates as strings and its room count.
 */
public class AddressModel implements Serializable {
    private int CommID;
    private String CommName;
    private String Lat;
    private String Lng;
    private int RoomCount;

    public int getCommID() {
        return CommID;
    }

    public String getCommName() {
        return CommName;
    }

    public String getLat() {
        return Lat;
    }

    public String getLng() {
        return Lng;
    }

    public int getRoomCount() {
        return RoomCount;
    }
}
