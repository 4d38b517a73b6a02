/*
 * Shows one list of strings as a single-column picker; a tap passes the row's index to an
 * OnSelectListener and to the adapter's setChecked.
 */
package com.pelmetor.yueru.widget.TabView;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.pelmetor.yueru.R;

import java.util.List;

public class ViewSingleList extends RelativeLayout implements ViewBaseAction {
    private Context mContext;
    private ListView mListView;
    OnSelectListener mOnSelectListener;
    private List<String> items;
    SelectAdp adapter;

    /**
     * Only this constructor supplies items; the attribute-set constructors build the adapter while
     * items is still null.
     */
    public ViewSingleList(Context context, List<String> items) {
        super(context);
        this.mContext = context;
        this.items = items;
        init(context);
    }

    public ViewSingleList(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    public ViewSingleList(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        this.mContext = context;
        // Attaching the inflated layout to this view makes lv a child, so findViewById below can
        // reach it.
        LayoutInflater.from(mContext).inflate(R.layout.popwindow_list, this, true);
        this.setLayoutParams(new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        mListView = (ListView) findViewById(R.id.lv);
        adapter = new SelectAdp(mContext, items);
        mListView.setAdapter(adapter);
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // With no listener set, a tap neither reports nor updates the checked row.
                if (mOnSelectListener != null) {
                    mOnSelectListener.getValue(position);
                    adapter.setChecked(position);
                }
            }
        });
    }

    public void setOnSelectListener(OnSelectListener onSelectListener) {
        this.mOnSelectListener = onSelectListener;
    }

    public interface OnSelectListener {
        /**
         * postion is the tapped row's index in items.
         */
        void getValue(int postion);
    }

    ;

    /**
     * Showing and hiding change nothing here.
     */
    @Override
    public void show() {

    }

    @Override
    public void hide() {

    }

}
