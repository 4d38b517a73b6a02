/*
 * Public summary of one album: folder name, count, image list and thumbnail, with a toString
 * listing them.
 */
package com.fenbevio.tools.bean;

import java.util.ArrayList;
import java.util.List;

public class AlbumBean {

    public String folderName;
    public int count;
    public List<ImageBean> images = new ArrayList<ImageBean>();
    public String thumbnail;

    public AlbumBean(String folderName, int count, List<ImageBean> sets, String thumbnail) {
        super();
        this.folderName = folderName;
        this.count = count;
        // The given list replaces the default empty one, so a null argument leaves images null.
        this.images = sets;
        this.thumbnail = thumbnail;
    }

    public AlbumBean() {
    }

    @Override
    public String toString() {
        return "AlbumBean [folderName=" + folderName + ", count=" + count
                + ", sets=" + images + ", thumbnail=" + thumbnail + "]";
    }

}
