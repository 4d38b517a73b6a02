/*
 * Shows up to three linked columns of SelectModel entries. A tap on an entry with children opens
 * the next column. A tap that ends the path reports the chosen models to an OnSelectListener and
 * records their indexes in the *PosHide fields. The constructor flattens the tree into two
 * value-keyed maps that the tap handlers read, and hide() uses the recorded indexes and type to
 * redraw the columns at the last reported selection.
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
import com.pelmetor.yueru.entity.SelectModel;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ViewThreeList extends RelativeLayout implements ViewBaseAction {
    SelectV2Adp leftAdp;
    SelectV2Adp midAdp;
    SelectV2Adp rightAdp;
    OnSelectListener mOnSelectListener;
    /**
     * Maps each top-level value to its children, or to null when it has none.
     */
    Map<String, List<SelectModel>> listMap = new HashMap<>();
    /**
     * Keys are shared across all top-level entries, so a repeated second-level value keeps the
     * children of the last entry with that value.
     */
    Map<String, List<SelectModel>> rightMap = new HashMap<>();
    Integer leftPos = 0;
    Integer midPos = 0;
    /**
     * -1 means nothing has been reported at that level; these are set only when a selection
     * reaches the listener.
     */
    Integer leftPosHide = -1;
    Integer midPosHide = -1;
    Integer rightPosHide = -1;
    ListView midLv;
    ListView rightLv;
    Context mContext;
    private ListView leftLv;
    List<SelectModel> items;
    private int type;//类型：单级、2级、3级

    public ViewThreeList(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    public ViewThreeList(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ViewThreeList(Context context, List<SelectModel> items, int type) {
        super(context);
        this.mContext = context;
        this.items = items;
        this.type = type;
        // Example: top entry A with children B and C, where only B has child D, gives listMap
        // {A:[B,C]} and rightMap {B:[D], C:null}.
        for (SelectModel s0 : items) {
            if (s0.getChildren() != null && s0.getChildren().size() > 0) {
                listMap.put(s0.getValue(), s0.getChildren());
                for (SelectModel s1 : s0.getChildren()) {
                    if (s1.getChildren() != null && s1.getChildren().size() > 0) {
                        rightMap.put(s1.getValue(), s1.getChildren());
                    } else {
                        rightMap.put(s1.getValue(), null);
                    }
                }
            } else {
                listMap.put(s0.getValue(), null);
            }
        }
        init(context);
    }

    private void init(Context context) {
        this.mContext = context;
        LayoutInflater.from(mContext).inflate(R.layout.three_listmenu, this, true);
        this.setLayoutParams(new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        leftLv = (ListView) findViewById(R.id.leftLv);
        midLv = (ListView) findViewById(R.id.midLv);
        rightLv = (ListView) findViewById(R.id.rightLv);
        leftAdp = new SelectV2Adp(mContext, items);
        leftLv.setAdapter(leftAdp);
        // -1 matches no row, so the view opens with no left entry checked.
        leftAdp.setChecked(-1);
        leftLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                leftPos = position;
                leftAdp.setChecked(position);
                List<SelectModel> list = listMap.get(items.get(position).getValue());
                if (list != null && list.size() > 0) {
                    midLv.setVisibility(View.VISIBLE);
                    // The middle adapter is created on the first tap that needs it and refilled
                    // after that. Its check is cleared and the right column hidden because both
                    // belonged to the previous left entry.
                    if (midAdp == null) {
                        midAdp = new SelectV2Adp(mContext, list);
                        midLv.setAdapter(midAdp);
                    } else {
                        midAdp.notifyData(list);
                    }
                    midAdp.setChecked(-1);
                    rightLv.setVisibility(View.GONE);
                } else {
                    // A top-level leaf ends the path; its indexes are recorded for hide() only
                    // when a listener receives it.
                    if (mOnSelectListener != null) {
                        leftPosHide = position;
                        midPosHide = -1;
                        rightPosHide = -1;
                        SelectModel leftModel = (SelectModel) leftAdp.getItem(position);
                        mOnSelectListener.getValue(leftModel);
                    }
                    midLv.setVisibility(View.GONE);
                    rightLv.setVisibility(View.GONE);
                }

            }
        });

        midLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                midPos = position;
                midAdp.setChecked(position);
                List<SelectModel> list = items.get(leftPos).getChildren();
                List<SelectModel> rList = rightMap.get(list.get(position).getValue());
                // The first left entry never opens the right column: with leftPos 0, a middle tap
                // reports the left and middle models even when rightMap holds children.
                if (rList != null && rList.size() > 0 && !leftPos.equals(0)) {
                    if (rightAdp == null) {
                        rightAdp = new SelectV2Adp(mContext, rList);
                        rightLv.setAdapter(rightAdp);
                    } else {
                        rightAdp.notifyData(rList);
                    }
                    rightLv.setVisibility(View.VISIBLE);
                } else {
                    if (mOnSelectListener != null) {
                        leftPosHide = leftPos;
                        midPosHide = position;
                        rightPosHide = -1;
                        SelectModel leftModel = (SelectModel) leftAdp.getItem(leftPos);
                        SelectModel midModel = (SelectModel) midAdp.getItem(position);

                        mOnSelectListener.getValue(leftModel, midModel);
                    }
                    rightLv.setVisibility(View.GONE);
                }
                // This runs on both branches, so any earlier right-column check is cleared on
                // every middle tap.
                if (null != rightAdp)
                    rightAdp.setChecked(-1);
            }
        });
        rightLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                // leftPos and midPos hold the last left and middle taps, which led to this right
                // list.
                if (mOnSelectListener != null) {
                    leftPosHide = leftPos;
                    midPosHide = midPos;
                    rightPosHide = position;

                    SelectModel leftModel = (SelectModel) leftAdp.getItem(leftPos);
                    SelectModel midModel = (SelectModel) midAdp.getItem(midPos);
                    SelectModel rightModel = (SelectModel) rightAdp.getItem(position);
                    mOnSelectListener.getValue(leftModel, midModel, rightModel);
                    rightAdp.setChecked(position);
                }
            }
        });

    }

    public void setOnSelectListener(OnSelectListener onSelectListener) {
        this.mOnSelectListener = onSelectListener;
    }

    public interface OnSelectListener {
        void getValue(SelectModel sm);

        void getValue(SelectModel s1, SelectModel s2);

        void getValue(SelectModel s1, SelectModel s2, SelectModel s3);
    }

    @Override
    public void show() {

    }

    @Override
    public void hide() {
        // Nothing has been reported yet, so the columns stay as browsed.
        if (leftPosHide == -1) return;
        // Resetting these makes later middle and right taps read the reported path rather than the
        // last browsed one.
        leftPos = leftPosHide;
        midPos = midPosHide;
        // Only a left index recorded: type 1 redraws one column and type 2 redraws two; type 3
        // redraws nothing here.
        if (leftPosHide >= 0 && midPosHide == -1 && rightPosHide == -1) {
            if (type == 1) {
                singleCheck();
            } else if (type == 2) {
                doubleCheck();
            }

        } else if (leftPosHide > -1 && midPosHide > -1 && rightPosHide == -1) {
            // With left and middle recorded, type 3 redraws three columns with the right one
            // hidden, since rightPosHide is -1.
            if (type == 2) {
                doubleCheck();
            } else if (type == 3) {
                threeCheck();
            }
        } else if (leftPosHide > -1 && midPosHide > -1 && rightPosHide > -1) {
            threeCheck();
        }
    }

    /**
     * 只有一级
     */
    private void singleCheck() {
        leftAdp.setChecked(leftPosHide);
        midLv.setVisibility(View.GONE);
        rightLv.setVisibility(View.GONE);
    }

    /**
     * 只有二级
     */
    private void doubleCheck() {
        leftAdp.setChecked(leftPosHide);
        List<SelectModel> list = listMap.get(items.get(leftPosHide).getValue());
        // A middle index is recorded only after a middle tap, which needs midAdp to exist; for a
        // leaf left entry the middle column is just hidden.
        if (list != null && list.size() > 0) {
            midAdp.setChecked(midPosHide);
            midAdp.notifyData(list);
            midLv.setVisibility(View.VISIBLE);
        } else {
            midLv.setVisibility(View.GONE);
        }
        rightLv.setVisibility(View.GONE);
    }

    /**
     * 有三级
     */
    private void threeCheck() {
        leftAdp.setChecked(leftPosHide);
        midAdp.setChecked(midPosHide);
        List<SelectModel> list = listMap.get(items.get(leftPosHide).getValue());
        if (list != null) {
            midAdp.notifyData(list);
        }
        midLv.setVisibility(View.VISIBLE);

        // Example: leftPosHide 1 and midPosHide 2 read the third child of the second top entry,
        // then its list in rightMap.
        List<SelectModel> rList = rightMap.get(items.get(leftPosHide).getChildren().get(midPosHide).getValue());
        // The right column shows only for a recorded right index, so a path that stopped at the
        // middle keeps it hidden.
        if (rList != null && rList.size() > 0 && rightPosHide > -1) {
            rightAdp.setChecked(rightPosHide);
            rightAdp.notifyData(rList);
            rightLv.setVisibility(View.VISIBLE);
        } else {
            rightLv.setVisibility(View.GONE);
        }

    }

}
