package com.pelmetor.yueru.widget.TabView;

import android.content.Context;

import com.pelmetor.yueru.entity.SelectModel;

import java.util.List;

/**
 * One column of a filter-tree level (the nodes' texts), with one row checked at a time; getItem
 * returns the node.
 */
public class SelectV2Adp extends SelectBaseAdp<SelectModel> {

    public SelectV2Adp(Context context, List<SelectModel> items) {
        super(context, items);
    }

    @Override
    protected String textOf(SelectModel item) {
        return item.getText();
    }
}
