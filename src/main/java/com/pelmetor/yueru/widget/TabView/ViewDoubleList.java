/*
 * Shows a two-column picker: a tap on a left row refills the right list with the strings that
 * listMap holds under that row's index. A tap on a right row reports the pair of indexes to an
 * OnSelectListener. leftPos carries the last left tap over to the right list's handler.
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
import java.util.Map;

public class ViewDoubleList extends RelativeLayout implements ViewBaseAction {
    private Context mContext;
    private ListView leftLv;
    private ListView rightLv;
    SelectAdp leftAdp;
    SelectAdp rightAdp;
    OnSelectListener mOnSelectListener;
    private List<String> items;
    Map<Integer, List<String>> listMap;
    /**
     * Starts at 0 to match the first left row being checked and listMap.get(0) filling the right
     * list at startup.
     */
    Integer leftPos = 0;

    public ViewDoubleList(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    public ViewDoubleList(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ViewDoubleList(Context context, List<String> items, Map<Integer, List<String>> listMap) {
        super(context);
        this.mContext = context;
        this.items = items;
        this.listMap = listMap;
        init(context);
    }

    private void init(Context context) {
        this.mContext = context;
        LayoutInflater.from(mContext).inflate(R.layout.popwindow_listmenu, this, true);
        this.setLayoutParams(new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        leftLv = (ListView) findViewById(R.id.leftLv);
        rightLv = (ListView) findViewById(R.id.rightLv);
        leftAdp = new SelectAdp(mContext, items);
        leftLv.setAdapter(leftAdp);
        leftAdp.setChecked(0);
        leftLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // rightAdp is assigned further down in init, but this handler only runs on a tap
                // after init returns, so it is set by then. The right check is cleared because its
                // index belonged to the old left row; tapping left row 2 loads listMap.get(2).
                leftPos = position;
                leftAdp.setChecked(position);
                rightAdp.setChecked(-1);
                rightAdp.notifyData(listMap.get(position));
            }
        });
        // Without a map, as with the attribute-set constructors, the right adapter starts with a
        // null list.
        rightAdp = new SelectAdp(mContext, listMap != null ? listMap.get(0) : null);
        rightLv.setAdapter(rightAdp);
        rightLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // While no listener is set, a tap neither reports nor updates the checked row.
                if (mOnSelectListener != null) {
                    mOnSelectListener.getValue(leftPos, position);
                    rightAdp.setChecked(position);
                }
            }
        });
    }

    public void setOnSelectListener(OnSelectListener onSelectListener) {
        this.mOnSelectListener = onSelectListener;
    }

    public interface OnSelectListener {
        void getValue(int leftPos, int rightPos);
    }

    ;

    @Override
    public void show() {

    }

    @Override
    public void hide() {

    }
}
