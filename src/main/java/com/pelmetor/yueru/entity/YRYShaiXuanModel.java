/*
 * Groups five SiteModel values in a mutable bean with plain accessors; each is null until set, and
 * the class never reads inside them.
 */
package com.pelmetor.yueru.entity;

import java.io.Serializable;

public class YRYShaiXuanModel implements Serializable {

    private SiteModel site;
    private SiteModel manner;
    private SiteModel style;
    private SiteModel hot;

    /**
     * Capitalized, unlike the four lower-case fields above, so reflection or name-based mapping
     * sees RoomPrice while the others appear as site, manner, style and hot.
     */
    private SiteModel RoomPrice;//房屋租金

    public SiteModel getSite() {
        return site;
    }

    public void setSite(SiteModel site) {
        this.site = site;
    }

    public SiteModel getManner() {
        return manner;
    }

    public void setManner(SiteModel manner) {
        this.manner = manner;
    }

    public SiteModel getRoomPrice() {
        return RoomPrice;
    }

    public void setRoomPrice(SiteModel RoomPrice) {
        this.RoomPrice = RoomPrice;
    }

    public SiteModel getStyle() {
        return style;
    }

    public void setStyle(SiteModel style) {
        this.style = style;
    }

    public SiteModel getHot() {
        return hot;
    }

    public void setHot(SiteModel hot) {
        this.hot = hot;
    }
}
