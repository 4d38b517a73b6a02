package com.pelmetor.yueru.entity;

import java.io.Serializable;

/**
 * The user's housekeeper (管家): name, phone and sex as an int code.
 */
public class MyGuanJiaModel implements Serializable {
    private String Name;
    private String TelPhone;
    private int Sex;

    public String getName() {
        return Name;
    }

    public String getTelPhone() {
        return TelPhone;
    }

    public int getSex() {
        return Sex;
    }
}
