/*
 * Event object that carries one CommunityBean, set at construction and readable through a getter.
 */
package com.pelmetor.yueru.event;

import com.pelmetor.yueru.bean.CommunityBean;

public class CommEvent {
    private CommunityBean community;

    public CommEvent(CommunityBean community) {
        this.community = community;
    }
    public CommunityBean getCommunity() {
        return community;
    }
}
