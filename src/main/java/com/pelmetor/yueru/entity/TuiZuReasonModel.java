/*
 * Pairs a name string with an integer searchID; an instance never filled in has a null name and
 * searchID 0.
 */
package com.pelmetor.yueru.entity;

import java.io.Serializable;

public class TuiZuReasonModel implements Serializable{

    private String name;
    private int searchID;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getSearchID() {
        return searchID;
    }

    public void setSearchID(int searchID) {
        this.searchID = searchID;
    }
}
