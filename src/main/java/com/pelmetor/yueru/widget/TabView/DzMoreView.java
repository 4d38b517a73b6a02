/*
 * A filter panel that shows up to four titled groups of options, each as a single-choice grid,
 * with reset and confirm buttons. Tapping an option updates a working position and search ID for
 * its group. Confirm copies these into a second set of saved fields and passes the four search IDs
 * to the listener. hide() copies the saved set back, so unconfirmed taps are dropped. Reset
 * returns every group to its first option and empty search values without touching the saved set,
 * and the reset button is gray when all four working positions are 0 and in the main color
 * otherwise.
 */
package com.pelmetor.yueru.widget.TabView;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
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
import com.pelmetor.yueru.bean.FilterChildBean;
import com.pelmetor.yueru.entity.ShaiXuanContentModel;
import com.pelmetor.yueru.util.MyGridView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DzMoreView extends RelativeLayout {
    @BindView(R.id.lv)
    ListView lv;
    @BindView(R.id.btn_reset)
    TextView btnReset;
    @BindView(R.id.btn_sure)
    TextView btnSure;

    private Context mContext;
    private List<String> items = new ArrayList<>();
    /**
     * One option list per row, in the same order as items; row i is shown with
     * sxContentList.get(i).
     */
    private List<List<ShaiXuanContentModel>> sxContentList = new ArrayList<>();
    private OnSelectListener mOnSelectListener;

    /**
     * 查询的值
     */
    private String status;
    private String type;
    private String style;
    private String isPromotion;
    /**
     * 选中的Positon
     */
    int statusPos,typePos,stylePos,isPromotionPos;
    {
        // stylePos is left out here but, as an int field, it already starts at 0 like the others.
        statusPos=0;
        typePos=0;isPromotionPos=0;}
    /**
     * 点击确定后的Position值
     */
    private int statusPosHide,typePosHide,stylePosHide,isPromotionPosHide;
    /**
     * These start as null and change only when confirm copies the working values in.
     */
    private String statusHide,typeHide,styleHide,isPromotionHide;
    {
        statusPosHide=0;
        typePosHide=0;
        stylePosHide=0;
        isPromotionPosHide=0;
    }
    /**
     * Assigned in MyLvAdp.getView as each row is bound, so they are null until the list has laid
     * out its rows; isPromotionAdp stays null when only three groups are given.
     */
    private MyGvAdp statusAdp,typeAdp,styleAdp,isPromotionAdp;

    public DzMoreView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The layout-attribute constructors add no groups, so the list shows no rows.
        init(context);
    }

    public DzMoreView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public DzMoreView(Context context, FilterChildBean one, FilterChildBean two, FilterChildBean three) {
        super(context);
        //初始化数据
        items = new ArrayList<>();
        sxContentList = new ArrayList<>();

        items.add(one.getTitle());
        items.add(two.getTitle());
        items.add(three.getTitle());

        sxContentList.add(one.getContent());
        sxContentList.add(two.getContent());
        sxContentList.add(three.getContent());

        init(context);
    }

    public DzMoreView(Context context, FilterChildBean one, FilterChildBean two, FilterChildBean three,FilterChildBean four) {
        super(context);
        //初始化数据
        items = new ArrayList<>();
        sxContentList = new ArrayList<>();

        items.add(one.getTitle());
        items.add(two.getTitle());
        items.add(three.getTitle());
        items.add(four.getTitle());

        sxContentList.add(one.getContent());
        sxContentList.add(two.getContent());
        sxContentList.add(three.getContent());
        sxContentList.add(four.getContent());

        init(context);
    }

    /**
     * Inflating with attachToRoot true puts view_sxmore's views inside this layout, and
     * ButterKnife.bind must follow it to fill lv and the buttons and to wire the click handler.
     */
    private void init(Context context) {
        mContext=context;
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.view_sxmore, this, true);
        ButterKnife.bind(this);

        setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.MATCH_PARENT));
        lv.setDivider(null);
        lv.setSelector(new ColorDrawable(Color.TRANSPARENT));
        lv.setAdapter(new MyLvAdp());
    }

    public void setOnSelectListener(OnSelectListener onSelectListener) {
        this.mOnSelectListener = onSelectListener;
    }

    @OnClick({R.id.btn_sure, R.id.btn_reset})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_sure:
                //记录点击确定后的Position值
                if (mOnSelectListener != null) {
                    stylePosHide=stylePos;
                    statusPosHide=statusPos;
                    typePosHide=typePos;
                    isPromotionPosHide=isPromotionPos;
                    statusHide=status;
                    typeHide=type;
                    styleHide=style;
                    isPromotionHide=isPromotion;
                    // Sends the working search IDs, which can be null, for example for a group
                    // never tapped since the view was created.
                    mOnSelectListener.getValue(status,type,style,isPromotion);
                }
                break;
            case R.id.btn_reset:
                reset();
                break;
        }
    }

    /**
     * 将选中的值恢复
     */
    public void hide() {
        //隐藏后将选中的值为最后点击确定的数据
        statusPos=statusPosHide;
        typePos=typePosHide;
        stylePos=stylePosHide;
        isPromotionPos=isPromotionPosHide;
        status=statusHide;
        type=typeHide;
        style=styleHide;
        isPromotion=isPromotionHide;
        // Re-marks each grid at its confirmed position; the first three adapters are used
        // directly, so hide() relies on the rows having been bound at least once.
        statusAdp.updateMapSingle(statusPosHide);
        typeAdp.updateMapSingle(typePosHide);
        styleAdp.updateMapSingle(stylePosHide);
        if(isPromotionAdp!=null){
            isPromotionAdp.updateMapSingle(isPromotionPosHide);
        }
        // Here the button color follows the confirmed positions, for example all four at 0 gives
        // the gray shape.
        if(stylePosHide==0&&statusPosHide==0&&typePosHide==0&&isPromotionPosHide==0){
            btnReset.setBackgroundResource(R.drawable.gray_shape_5dp);
        }else{
            btnReset.setBackgroundResource(R.drawable.maincolor_shape_5dp);
        }
    }

    /**
     * 点击重置，将选中的值恢复默认值
     */
    private void reset() {
        // Each grid goes back to checking its first item; the saved confirmed fields are left
        // alone, so hide() after a reset without confirm restores the last confirmed choice.
        statusAdp.resetMapSingle();
        typeAdp.resetMapSingle();
        styleAdp.resetMapSingle();
        if(isPromotionAdp!=null)
            isPromotionAdp.resetMapSingle();

        statusPos=0;
        typePos=0;
        stylePos=0;
        isPromotionPos=0;

        // After a reset the search values are empty strings, not null.
        status="";
        type="";
        style="";
        isPromotion="";

        btnReset.setBackgroundResource(R.drawable.gray_shape_5dp);
    }

    /**
     * @param pos 选中的position
     * @param tab gridView是第几个
     */
    final void changeBtnBg(int tab, int pos) {
        // tab is the grid's type code 1 to 4 for status, type, style and promotion; each branch
        // marks pos in that grid and takes the search ID from the option at pos. For example,
        // tapping option 2 in the style grid gives tab 3, and style becomes the searchID of
        // styleAdp's item 2.
        if(tab==1){
            ShaiXuanContentModel statusBean = (ShaiXuanContentModel) statusAdp.getItem(pos);
            statusAdp.updateMapSingle(pos);
            status= statusBean.getSearchID();
        }else  if(tab==2){
            ShaiXuanContentModel typeBean = (ShaiXuanContentModel) typeAdp.getItem(pos);
            typeAdp.updateMapSingle(pos);
            type=typeBean.getSearchID();
        }else  if(tab==3){
            ShaiXuanContentModel styleBean = (ShaiXuanContentModel) styleAdp.getItem(pos);
            styleAdp.updateMapSingle(pos);
            style= styleBean.getSearchID();
        }else  if(tab==4){
            // Within this class, tab 4 arrives only from a grid built with type 4, which getView
            // creates only for a fourth row.
            ShaiXuanContentModel isPromotionBean = (ShaiXuanContentModel) isPromotionAdp.getItem(pos);
            isPromotionAdp.updateMapSingle(pos);
            isPromotion= isPromotionBean.getSearchID();
        }
        //全部没有选中的话重置按钮为灰色，否则为基色
        if(statusPos==0&& typePos==0&&stylePos==0&&isPromotionPos==0)
            btnReset.setBackgroundResource(R.drawable.gray_shape_5dp);
        else
            btnReset.setBackgroundResource(R.drawable.maincolor_shape_5dp);
    }

    /**
     * One row per group title; each row holds the title and a grid of that group's options.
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
            if(convertView==null){
                // The holder binds its fields through ButterKnife in its constructor, so a
                // recycled row reuses the same holder from its tag.
                convertView= View.inflate(mContext,R.layout.item_sxmoreview,null);
                holder = new ViewHolder(convertView);
                convertView.setTag(holder);
            }else
                holder= (ViewHolder) convertView.getTag();

            String name = items.get(position);
            holder.tvName.setText(name);

            holder.gvSelect.setSelector(new ColorDrawable(Color.TRANSPARENT));
            holder.gvSelect.setChoiceMode(GridView.CHOICE_MODE_SINGLE);

            // Each bind builds a new grid adapter whose selection is set to the stored position, and
            // the field then points to that newest adapter.
            switch (position){
                // Rows 0 to 3 map to the status, type, style and promotion grids with type codes 1
                // to 4, and those codes decide which working position a tap writes.
                case 0:
                    holder.gvSelect.setVisibility(VISIBLE);
                    statusAdp = new MyGvAdp(sxContentList.get(position),1);
                    statusAdp.updateMapSingle(statusPos);
                    holder.gvSelect.setAdapter(statusAdp);
                    break;
                case 1:
                    holder.gvSelect.setVisibility(VISIBLE);
                    typeAdp = new MyGvAdp(sxContentList.get(position),2);
                    typeAdp.updateMapSingle(typePos);
                    holder.gvSelect.setAdapter(typeAdp);
                    break;
                case 2:
                    holder.gvSelect.setVisibility(VISIBLE);
                    styleAdp = new MyGvAdp(sxContentList.get(position),3);
                    styleAdp.updateMapSingle(stylePos);
                    holder.gvSelect.setAdapter(styleAdp);
                    break;
                case 3:
                    holder.gvSelect.setVisibility(VISIBLE);
                    isPromotionAdp = new MyGvAdp(sxContentList.get(position),4);
                    isPromotionAdp.updateMapSingle(isPromotionPos);
                    holder.gvSelect.setAdapter(isPromotionAdp);
                    break;
                default:
                    // Rows past the fourth get no grid.
                    holder.gvSelect.setVisibility(GONE);
                    break;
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
     * Single-choice grid for one group. The chosen position is kept in single under key 0,
     * starting at 0 so the first option begins checked, and type is the group code 1 to 4 that
     * routes taps back into the outer fields.
     */
    class MyGvAdp extends BaseAdapter{
        private Map<Integer, Integer> single;
        private List<ShaiXuanContentModel> children;
        int type;
        public MyGvAdp(List<ShaiXuanContentModel> children,int type) {
            this.children=children;
            this.type=type;
            single = new HashMap<>();
            single.put(0, 0);
        }

        @Override
        public int getCount() {
            return children.size();
        }

        @Override
        public Object getItem(int position) {
            // Returns the option model itself, which changeBtnBg casts back to read its search ID.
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
            } else
                holder = (ViewHolder) convertView.getTag();

            // Checked state is recomputed on each bind from the one stored position, so at most
            // one cell shows checked; with single holding 3, only cell 3 is checked.
            holder.tvName.setText(children.get(position).getName());
            //选中的变色
            if (single.get(0) == position)
                holder.tvName.setChecked(true);
            else
                holder.tvName.setChecked(false);
            //变色
            holder.tvName.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    // Unchecked events are ignored and only the newly checked cell acts; both
                    // branches end with single holding this position.
                    if (isChecked) {
                        if (position == 0) {
                            resetMapSingle();
                        }
                        else {
                            updateMapSingle(position);
                        }
                        // The group's working position is updated before changeBtnBg runs, so its
                        // all-zero check for the reset button sees the new value.
                        switch (type){
                            case 1:
                                statusPos=position;
                                break;
                            case 2:
                                typePos=position;
                                break;
                            case 3:
                                stylePos=position;
                                break;
                            case 4:
                                isPromotionPos=position;
                                break;
                        }
                        changeBtnBg(type,position);
                    }
                }
            });
            return convertView;
        }
        /**
         * Both methods redraw the grid, so the cell checked before is cleared when its row is
         * rebound.
         */
        public void resetMapSingle(){
            single.put(0, 0);
            notifyDataSetChanged();
        }
        public void updateMapSingle(int pos) {
            single.put(0, pos);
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
     * Receives the four working search IDs when confirm is pressed, in the order status, type,
     * style, promotion.
     */
    public interface OnSelectListener {
        void getValue(String status, String type, String style,String isPromotion);
    }
}
