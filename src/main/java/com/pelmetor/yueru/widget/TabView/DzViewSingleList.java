/*
 * Inflates a one-list layout and fills it through a DzSelectAdp over the given items. On a tap,
 * the adapter's item at that position is passed to the listener and then marked as checked. Only
 * the two-argument constructor sets items before init runs, so the attribute-based constructors
 * build the adapter with items null. show and hide are empty, so the checked row stays the same
 * between openings.
 */
package com.pelmetor.yueru.widget.TabView;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.pelmetor.yueru.R;
import com.pelmetor.yueru.entity.ShaiXuanContentModel;

import java.util.List;

/**
 * Single-list picker over ShaiXuanContentModel items that reports the tapped bean.
 */
public class DzViewSingleList extends RelativeLayout implements ViewBaseAction {

    /**
     * init builds this adapter, and the click handler reads items from it and updates its checked
     * row.
     */
    DzSelectAdp adapter;

    OnSelectListener mOnSelectListener;

    private Context mContext;
    private ListView mListView;

    private List<ShaiXuanContentModel> items;

    public interface OnSelectListener {
        void getValue(ShaiXuanContentModel contentBean);
    }

    public void setOnSelectListener(OnSelectListener onSelectListener) {
        mOnSelectListener = onSelectListener;
    }

    public DzViewSingleList(Context context, List<ShaiXuanContentModel> items) {
        super(context);
        this.mContext = context;
        this.items = items;
        init(context);
    }

    public DzViewSingleList(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs,  defStyle);
        init(context);
    }

    public DzViewSingleList(Context context, AttributeSet attrs) {
        super(context,attrs);
        init(context);
    }

    private void init(Context context) {
        mContext = context;
        LayoutInflater mInflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Attaching to this view makes the layout's children its own, so the findViewById call for
        // R.id.lv below can find the list.
        mInflater.inflate(R.layout.popwindow_list, this, true);

        setLayoutParams(new LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        mListView = (ListView) findViewById(R.id.lv);
        adapter = new DzSelectAdp(mContext, items);
        mListView.setAdapter(adapter);
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position,
                                    long id) {
                // When no listener is set, a tap does not change the checked row.
                if (mOnSelectListener != null) {
                    // The cast throws ClassCastException if the adapter returns anything other
                    // than a ShaiXuanContentModel.
                    ShaiXuanContentModel select = (ShaiXuanContentModel) adapter.getItem(position);
                    mOnSelectListener.getValue(select);
                    // The checked row is updated only after the listener has received the bean.
                    adapter.setChecked(position);
                }
            }
        });
    }


    @Override
    public void show() {
    }

    @Override
    public void hide() {

    }
}
