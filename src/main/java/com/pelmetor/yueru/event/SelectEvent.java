/*
 * Event that carries a list of SelectModel items in a public field, as passed in without copying.
 */
package com.pelmetor.yueru.event;

import com.pelmetor.yueru.entity.SelectModel;

import java.util.List;

public class SelectEvent {
    public List<SelectModel> selectModels;

    public SelectEvent(List<SelectModel> selectModels) {
        this.selectModels = selectModels;
    }
}
