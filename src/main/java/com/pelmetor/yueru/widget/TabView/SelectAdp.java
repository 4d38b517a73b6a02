package com.pelmetor.yueru.widget.TabView;

import android.content.Context;

import java.util.List;

/**
 * One column of texts for the list pickers, with one row checked at a time.
 */
public class SelectAdp extends SelectBaseAdp<String> {

    public SelectAdp(Context context, List<String> items) {
        super(context, items);
    }

    @Override
    protected String textOf(String item) {
        return item;
    }
}
