/*
 * Shows two linked lists inflated from a layout. Tapping a left row checks it and loads the right
 * list with the listMap entry for that row index. Tapping a right row reports the left and right
 * pair to the listener. That pair is saved so that hide can restore both checks and the right list
 * after the user browses without choosing. init builds both adapters from items and listMap, so
 * only the three-argument constructor, which sets those fields first, gives them data; the
 * attribute constructors run init with items null and an empty map.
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

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DzViewDoubleList extends RelativeLayout implements ViewBaseAction {

    /**
     * Keys are left-row positions, and each value holds the right-list rows shown under that left
     * row.
     */
    Map<Integer, List<String>> listMap = new HashMap<>();

    Integer leftPos = 0;
    private Integer rightPos = 0;

    /**
     * These hold the pair last passed to the listener, and hide restores the view to them.
     */
    Integer leftPosHide = 0;
    Integer rightPosHide = 0;

    SelectAdp leftAdp;
    SelectAdp rightAdp;

    OnSelectListener mOnSelectListener;

    private Context mContext;
    private ListView leftLv, rightLv;

    private List<String> items;

    public interface OnSelectListener {
        void getValue(int position, int showPosition);
    }

    public void setOnSelectListener(OnSelectListener onSelectListener) {
        mOnSelectListener = onSelectListener;
    }

    public DzViewDoubleList(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public DzViewDoubleList(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    public DzViewDoubleList(Context context, List<String> items, Map<Integer, List<String>> listMap) {
        super(context);
        this.mContext = context;
        this.items = items;
        this.listMap = listMap;
        init(context);
    }

    private void init(Context context) {
        mContext = context;
        LayoutInflater mInflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mInflater.inflate(R.layout.popwindow_listmenu, this, true);

        setLayoutParams(new LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        leftLv = (ListView) findViewById(R.id.leftLv);
        rightLv = (ListView) findViewById(R.id.rightLv);
        leftAdp = new SelectAdp(mContext, items);
        leftLv.setAdapter(leftAdp);
        // Row 0 starts checked, matching the right list, which is seeded from listMap.get(0).
        leftAdp.setChecked(0);
        leftLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position,
                                    long id) {
                leftPos = position;
                leftAdp.setChecked(position);
                // The right check is set to -1 here because each left row gives the right list
                // different rows.
                rightAdp.setChecked(-1);
                rightAdp.notifyData(listMap.get(position));

            }
        });

        rightAdp = new SelectAdp(mContext, listMap.get(0));
        rightLv.setAdapter(rightAdp);
        rightLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position,
                                    long id) {
                // Without a listener, a right tap neither saves the pair nor moves the check.
                if (mOnSelectListener != null) {
                    // For example, tapping left row 2 and then right row 1 calls getValue(2, 1)
                    // and saves 2 and 1 for hide.
                    leftPosHide = leftPos;
                    rightPosHide = position;
                    mOnSelectListener.getValue(leftPos, position);
                    rightAdp.setChecked(position);
                }
            }
        });
    }


    /**
     * Nothing is prepared on show, because hide has already put the last reported selection back.
     */
    @Override
    public void show() {
    }

    @Override
    public void hide() {
        // Restore the last confirmed selection
        leftPos = leftPosHide;
        leftAdp.setChecked(leftPos);
        rightAdp.setChecked(rightPosHide);
        // If the saved left row has no map entry, the right list keeps its current rows.
        List<String> rightItems = listMap.get(leftPos);
        if (rightItems != null) {
            rightAdp.notifyData(rightItems);
        }
    }
}
