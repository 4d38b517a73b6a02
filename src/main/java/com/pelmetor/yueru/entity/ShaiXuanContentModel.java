/*
 * Holds a name and a searchID, both private Strings that stay null until set. The setters use
 * this. because each parameter shares its field's name.
 */
package com.pelmetor.yueru.entity;

import java.io.Serializable;

public class ShaiXuanContentModel implements Serializable{
    private String name;
    private String searchID;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSearchID() {
        return searchID;
    }

    public void setSearchID(String searchID) {
        this.searchID = searchID;
    }
}
