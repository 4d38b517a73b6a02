/*
 * Filter panel: a ListView shows one row per category in items, each with a title and a grid of
 * options built from that category's children. MyLvAdp picks each row's grid adapter by its title:
 * one multi-choice feature adapter and up to three single-choice adapters, created lazily. Taps in
 * those grids update the shared fields featureList, statusPos, typePos, isPromotionPos and the
 * three value strings, and changeBtnBg recolours the reset button from them. Confirm copies this
 * state into the *Hide fields and hands it to the listener, hide(map) rolls back to that copy, and
 * reset returns every group to its first option. reset and hide rely on the adapters, so the list
 * must have drawn its rows first.
 */
package com.pelmetor.yueru.widget.TabView;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pelmetor.yueru.R;
import com.pelmetor.yueru.entity.SelectModel;
import com.pelmetor.yueru.util.MyGridView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 筛选视图
 */
public class SxMoreView extends RelativeLayout {
    private Context mContext;
    @BindView(R.id.lv)
    ListView lv;
    @BindView(R.id.btn_reset)
    TextView btnReset;
    @BindView(R.id.btn_sure)
    TextView btnSure;
    private OnSelectListener mOnSelectListener;
    /**
     * Categories shown as list rows; each entry's getChildren() supplies that row's options. The
     * XML constructors leave it empty, so such a panel shows no rows.
     */
    private List<SelectModel> items = new ArrayList<>();
    private MyFeatureAdp featureAdp;
    /**
     * Features currently ticked, in tick order. Option 0 of the feature grid is never added, so an
     * empty list means only option 0 is ticked.
     */
    List<SelectModel> featureList = new ArrayList<>();
    /**
     * Each group adapter stays null until MyLvAdp.getView draws a row with the matching title.
     */
    private MyGvAdp statusAdp;
    private MyGvAdp typeAdp;
    private MyGvAdp isPromotionAdp;
    /**
     * Values from getValue() of the chosen option: null before any choice, empty strings after
     * reset.
     */
    private String status;
    private String type;
    private String isPromotion;
    /**
     * Index of the chosen option in each group; 0 is the first option and counts as the default in
     * the reset-button test.
     */
    int statusPos = 0;
    int typePos = 0;
    int isPromotionPos = 0;

    /**
     * Snapshot taken when confirm is pressed, which hide() restores. Only whether
     * featureCountHide is zero matters.
     */
    private int featureCountHide = 0;
    private int statusPosHide = 0;
    private int typePosHide = 0;
    private int isPromotionPosHide = 0;
    /**
     * Separate copy of featureList, so taps after confirm leave this snapshot unchanged.
     */
    private List<SelectModel> featureListHide = new ArrayList<>();
    private String statusHide;
    private String typeHide;
    private String isPromotionHide;

    public SxMoreView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public SxMoreView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }


    /**
     * Stores the caller's list itself; MyLvAdp reads its size and entries whenever it redraws.
     */
    public SxMoreView(Context context, List<SelectModel> items) {
        super(context);
        this.items = items;
        init(context);
    }

    /**
     * Inflate first, then bind: ButterKnife looks up lv and both buttons among the children just
     * attached to this view, and lv is null until that lookup runs.
     */
    private void init(Context context) {
        this.mContext = context;
        LayoutInflater mInflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mInflater.inflate(R.layout.view_sxmore, this,
                true);
        ButterKnife.bind(this);
        setLayoutParams(new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        lv.setDivider(null);
        // Fully transparent, so tapping a row draws no highlight.
        lv.setSelector(new ColorDrawable(Color.TRANSPARENT));
        lv.setAdapter(new MyLvAdp());
    }

    public void setOnSelectListener(OnSelectListener onSelectListener) {
        mOnSelectListener = onSelectListener;
    }

    /**
     * Click handler for both buttons, wired by the binding class.
     */
    @OnClick({R.id.btn_reset, R.id.btn_sure})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_reset: {
                reset();
                break;
            }
            case R.id.btn_sure: {
                // Without a listener, confirm does nothing, not even the snapshot, so hide keeps
                // rolling back to the earlier one.
                if (mOnSelectListener != null) {
                    // The snapshot is taken before the callback, so hide() later restores exactly
                    // what was reported.
                    featureCountHide = featureList.size();
                    statusPosHide = statusPos;
                    typePosHide = typePos;
                    isPromotionPosHide = isPromotionPos;
                    featureListHide = new ArrayList<>(featureList);
                    statusHide = status;
                    typeHide = type;
                    isPromotionHide = isPromotion;
                    // The listener receives featureList itself, which later taps keep changing in
                    // place.
                    mOnSelectListener.getValue(featureList, status, type, isPromotion);
                }
                break;
            }
        }
    }


    /**
     * Rolls the groups back to the last confirmed snapshot. Feature check states come from the
     * caller's map; the chosen feature list comes from the snapshot. Does nothing until getView
     * has created the adapters.
     */
    public void hide(Map<Integer, Boolean> map) {
        if (featureAdp != null && statusAdp != null && typeAdp != null) {
            featureAdp.updateMut(map);
            statusAdp.updateMapSingle(statusPosHide);
            typeAdp.updateMapSingle(typePosHide);
            // The promotion row may not exist among items, so hide works without that adapter.
            if (isPromotionAdp != null) {
                isPromotionAdp.updateMapSingle(isPromotionPosHide);
            }
            featureList.clear();
            featureList.addAll(featureListHide);
            statusPos = statusPosHide;
            typePos = typePosHide;
            isPromotionPos = isPromotionPosHide;
            status = statusHide;
            type = typeHide;
            isPromotion = isPromotionHide;
            // Same grey/main-colour rule as changeBtnBg, applied to the restored snapshot.
            if ((featureCountHide == 0) && (statusPosHide == 0) && (typePosHide == 0) && (isPromotionPosHide == 0)) {
                btnReset.setBackgroundResource(R.drawable.gray_shape_5dp);
            } else {
                btnReset.setBackgroundResource(R.drawable.maincolor_shape_5dp);
            }
        }
    }

    /**
     * Clears every group to its first option. The feature, status and type adapters are used
     * without null checks, so their rows must have been drawn. The three values become empty
     * strings, not null.
     */
    private void reset() {
        featureList.clear();
        featureAdp.resetMapMut();
        statusAdp.resetMapSingle();
        typeAdp.resetMapSingle();
        if (isPromotionAdp != null) {
            isPromotionAdp.resetMapSingle();
        }
        statusPos = 0;
        typePos = 0;
        isPromotionPos = 0;
        status = "";
        type = "";
        isPromotion = "";
        btnReset.setBackgroundResource(R.drawable.gray_shape_5dp);
    }


    /**
     * Adapter for the category rows; only getCount and getView carry data.
     */
    class MyLvAdp extends BaseAdapter {

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            if (convertView == null) {
                // Rows are inflated only when the list has no recycled view to reuse; the holder
                // is kept in the row's tag.
                convertView = View.inflate(mContext, R.layout.item_sxmoreview, null);
                holder = new ViewHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            String typeName = items.get(position).getText();
            holder.tvName.setText(typeName);
            holder.gvSelect.setSelector(new ColorDrawable(Color.TRANSPARENT));
            // The category is matched by its displayed text, so a row with any other title gets no
            // grid adapter. Each title's adapter is created once and reused on later calls, so
            // chosen states survive a rebind.
            if (TextUtils.equals(typeName, "特色")) {
                if (featureAdp == null) {
                    featureAdp = new MyFeatureAdp(items.get(position).getChildren());
                }
                holder.gvSelect.setAdapter(featureAdp);
                holder.gvSelect.setChoiceMode(GridView.CHOICE_MODE_MULTIPLE);

            } else if (TextUtils.equals(typeName, "房间状态")) {
                if (statusAdp == null) {
                    // Type 1 makes the adapter's tap handler write statusPos and, through
                    // changeBtnBg, status.
                    statusAdp = new MyGvAdp(items.get(position).getChildren(), 1);
                }
                holder.gvSelect.setAdapter(statusAdp);
                holder.gvSelect.setChoiceMode(GridView.CHOICE_MODE_SINGLE);
            } else if (TextUtils.equals(typeName, "房间风格")) {
                if (typeAdp == null) {
                    // Type 2 routes taps into typePos and the type value.
                    typeAdp = new MyGvAdp(items.get(position).getChildren(), 2);
                }
                holder.gvSelect.setAdapter(typeAdp);
                holder.gvSelect.setChoiceMode(GridView.CHOICE_MODE_SINGLE);
            } else if (TextUtils.equals(typeName, "是否促销")) {
                if (isPromotionAdp == null) {
                    // Type 3 routes taps into isPromotionPos and isPromotion.
                    isPromotionAdp = new MyGvAdp(items.get(position).getChildren(), 3);
                }
                holder.gvSelect.setAdapter(isPromotionAdp);
                holder.gvSelect.setChoiceMode(GridView.CHOICE_MODE_SINGLE);
            }

            return convertView;
        }

        class ViewHolder {
            @BindView(R.id.tv_name)
            TextView tvName;
            @BindView(R.id.gv_select)
            MyGridView gvSelect;

            ViewHolder(View view) {
                ButterKnife.bind(this, view);
            }
        }
    }


    /**
     * Receives the ticked features (never option 0) and the three single-choice values, each null
     * if never chosen or empty after reset.
     */
    public interface OnSelectListener {
        void getValue(List<SelectModel> featureModels, String status, String type, String isPromotion);
    }


    /**
     * Multi-choice grid for features. mut maps option index to ticked state. Option 0 acts as
     * "none" and is ticked exactly when featureList is empty.
     */
    class MyFeatureAdp extends BaseAdapter {
        Map<Integer, Boolean> mut = new HashMap<>();
        List<SelectModel> children;

        /**
         * Ticks option 0 only; for 4 children mut becomes {0:true, 1:false, 2:false, 3:false}.
         * Empty children give an empty map.
         */
        public MyFeatureAdp(List<SelectModel> children) {
            this.children = children;
            int count = 0;
            for (SelectModel child : children) {
                if (count == 0) {
                    mut.put(count, true);
                } else {
                    mut.put(count, false);
                }
                count++;
            }
        }

        @Override
        public int getCount() {
            return children.size();
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            if (convertView == null) {
                convertView = View.inflate(mContext, R.layout.item_gv_sxfuturemoreview, null);
                holder = new ViewHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            holder.tvName.setText(children.get(position).getText());

            // The old listener is removed first, so setChecked on a recycled cell cannot fire a
            // handler built for another position and change mut or featureList.
            holder.tvName.setOnCheckedChangeListener(null);
            holder.tvName.setChecked(mut.get(position));
            holder.tvName.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    // Ticking option 0 clears all feature ticks and the list; changeBtnBg(0, 0)
                    // then only re-runs the reset-button test, since type 0 touches no group.
                    // Ticking any other option adds it and colours the reset button.
                    if (isChecked) {
                        if (position == 0) {
                            resetMapMut();
                            featureList.clear();
                            changeBtnBg(0, 0);
                        } else {
                            mut.put(position, true);
                            featureList.add(children.get(position));
                            btnReset.setBackgroundResource(R.drawable.maincolor_shape_5dp);
                        }
                    } else {
                        // Unticking option 0 changes nothing directly; the check below ticks it
                        // again while the list is empty.
                        if (position != 0) {
                            mut.put(position, false);
                            // List.remove(Object) drops the first element equal to this child.
                            featureList.remove(children.get(position));
                        }
                    }
                    // Example with options [none, A]: tick A gives list [A] and mut {0:false,
                    // 1:true}; untick A empties the list, so option 0 is ticked again.
                    if (featureList.size() == 0) {
                        mut.put(0, true);
                    } else {
                        mut.put(0, false);
                    }
                    // Redraws the grid so every box, including option 0, reflects mut.
                    notifyDataSetChanged();
                }
            });
            return convertView;
        }

        /**
         * Copies the caller's entries into a fresh map, so later changes to the caller's map do
         * not reach this adapter.
         */
        public void updateMut(Map<Integer, Boolean> mapHide) {
            mut.clear();
            mut = new HashMap<>();
            mut.putAll(mapHide);
            notifyDataSetChanged();
        }

        /**
         * Writes the same defaults as the constructor into the existing map and redraws.
         */
        public void resetMapMut() {
            int count = 0;
            for (SelectModel child : children) {
                if (count == 0) {
                    mut.put(count, true);
                } else {
                    mut.put(count, false);
                }
                count++;
            }
            notifyDataSetChanged();
        }

        class ViewHolder {
            @BindView(R.id.tv_name)
            CheckBox tvName;

            ViewHolder(View view) {
                ButterKnife.bind(this, view);
            }
        }
    }

    /**
     * Single-choice grid for one group. single holds one entry under key 0 with the chosen index.
     * type (1, 2 or 3) decides which position field and value a tap updates.
     */
    class MyGvAdp extends BaseAdapter {
        private List<SelectModel> children;
        private Map<Integer, Integer> single;
        int type;

        public MyGvAdp(List<SelectModel> children, int type) {
            this.children = children;
            this.type = type;
            single = new HashMap<>();
            // Index 0 is chosen by default.
            single.put(0, 0);
        }

        @Override
        public int getCount() {
            return children.size();
        }

        @Override
        public Object getItem(int position) {
            return children.get(position);
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            if (convertView == null) {
                convertView = View.inflate(mContext, R.layout.item_gv_sxmoreview, null);
                holder = new ViewHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            holder.tvName.setText(children.get(position).getText());
            // Only the stored index is drawn checked, so each group shows one selected
            // RadioButton.
            if (single.get(0) == position) {
                holder.tvName.setChecked(true);
            } else {
                holder.tvName.setChecked(false);
            }
            holder.tvName.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    // Only the newly checked button acts; the uncheck event of the old one is
                    // ignored.
                    if (isChecked) {
                        // Tapping option 0 stores 0, the same as updateMapSingle(0). Example: type
                        // 1, tap index 2 gives single {0:2}, statusPos 2, then changeBtnBg(1, 2)
                        // sets status to children[2].getValue() and colours the reset button.
                        if (position == 0) {
                            resetMapSingle();
                        } else {
                            updateMapSingle(position);
                        }
                        switch (type) {
                            case 1: {
                                statusPos = position;
                                changeBtnBg(type, position);
                                break;
                            }
                            case 2: {
                                typePos = position;
                                changeBtnBg(type, position);
                                break;
                            }
                            case 3: {
                                isPromotionPos = position;
                                changeBtnBg(type, position);
                                break;
                            }
                        }
                    }
                }
            });
            return convertView;
        }

        public void resetMapSingle() {
            single.put(0, 0);
            notifyDataSetChanged();
        }

        /**
         * Stores the chosen index under the only key, 0, and redraws so the previous choice
         * unchecks.
         */
        public void updateMapSingle(int position) {
            single.put(0, position);
            notifyDataSetChanged();
        }

        class ViewHolder {
            @BindView(R.id.tv_name)
            RadioButton tvName;

            ViewHolder(View view) {
                ButterKnife.bind(this, view);
            }
        }
    }

    /**
     * For types 1 to 3, stores the chosen option's value and marks it selected in that group. Any
     * other type only re-runs the button test. The reset button turns grey only when no feature is
     * ticked and every group is at index 0; otherwise it takes the main colour.
     */
    final void changeBtnBg(int type, int position) {
        if (type == 1) {
            SelectModel s = (SelectModel) statusAdp.getItem(position);
            statusAdp.updateMapSingle(position);
            status = s.getValue();
        } else if (type == 2) {
            SelectModel s = (SelectModel) typeAdp.getItem(position);
            typeAdp.updateMapSingle(position);
            // this.type is needed because the int parameter type hides the String field.
            this.type = s.getValue();
        } else if (type == 3) {
            SelectModel s = (SelectModel) isPromotionAdp.getItem(position);
            isPromotionAdp.updateMapSingle(position);
            isPromotion = s.getValue();
        }
        if ((featureList.size() == 0) && (statusPos == 0) && (typePos == 0) && (isPromotionPos == 0)) {
            btnReset.setBackgroundResource(R.drawable.gray_shape_5dp);
        } else {
            btnReset.setBackgroundResource(R.drawable.maincolor_shape_5dp);
        }

    }

}
