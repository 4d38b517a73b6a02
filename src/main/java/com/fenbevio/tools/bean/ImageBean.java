package com.fenbevio.tools.bean;

import java.io.Serializable;

/**
 * One picked image, by its local file path. Serializable so lists of them travel in Intent
 * extras.
 */
public class ImageBean implements Serializable {

    private String path;

    public ImageBean(String path) {
        this.path = path;
    }

    public String getPath() {
        return path;
    }
}
