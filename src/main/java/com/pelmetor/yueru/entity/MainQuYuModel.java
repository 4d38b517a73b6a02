package com.pelmetor.yueru.entity;

/**
 * Home grid cell built locally: icon resource id and name.
 */
public class MainQuYuModel {
    private int Img;
    private String Name;

    public int getImg() {
        return Img;
    }

    public void setImg(int img) {
        Img = img;
    }

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }
}
