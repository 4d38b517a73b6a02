package com.pelmetor.yueru.widget.TabView;

import android.content.Context;

import com.pelmetor.yueru.entity.ShaiXuanContentModel;

import java.util.List;

/**
 * One column of short-rent filter options (their names), with one row checked at a time; getItem
 * returns the option.
 */
public class DzSelectAdp extends SelectBaseAdp<ShaiXuanContentModel> {

    public DzSelectAdp(Context context, List<ShaiXuanContentModel> items) {
        super(context, items);
    }

    @Override
    protected String textOf(ShaiXuanContentModel item) {
        return item.getName();
    }
}
