/*
 * Lets the user pick up to three business areas of one city, grouped under their parent regions,
 * starting from a selection passed in the "select" extra. init reads the extras and then requests
 * the regions for cityId. On success MyAdp shows one row per top-level region, each holding a
 * MyGvAdp grid of checkboxes over that region's children. Every grid shares the activity's
 * selectedAreas list: checkbox changes add to and remove from it, and the commit button posts it
 * as a SelectEvent on EventBus before closing.
 */
package com.pelmetor.yueru.service.act;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.pelmetor.yueru.R;
import com.pelmetor.yueru.base.BaseActivity;
import com.pelmetor.yueru.entity.ResultModel;
import com.pelmetor.yueru.entity.SelectModel;
import com.pelmetor.yueru.event.SelectEvent;
import com.pelmetor.yueru.http.callback.ResultCallback;
import com.pelmetor.yueru.http.manager.YueRuManager;
import com.pelmetor.yueru.util.MyGridView;
import com.pelmetor.yueru.util.MyToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * 说明：选择商圈
 */
public class SelectAreaAct extends BaseActivity {

    @BindView(R.id.lv)
    ListView lv;
    /**
     * Created anew on each successful region load.
     */
    MyAdp adapter;
    //选择的商圈集合
    List<SelectModel> selectedAreas = new ArrayList<>();
    //城市标识
    private String cityId = "";

    @Override
    public void setLayout() {
        setContentView(R.layout.act_selectarea);
    }

    @Override
    public void init(Bundle savedInstanceState) {
        setTopTitle("选择商圈");
        // Replaces the initial empty list; MyGvAdp constructors read it to pre-check matching
        // areas, so it must be set before loadAreas returns data.
        selectedAreas = getIntent().getParcelableArrayListExtra("select");
        cityId = getIntent().getStringExtra("cityId");
        loadAreas();
    }

    @OnClick(R.id.btn_commit)
    public void onViewClicked() {
        // At least one area is needed to commit; otherwise a toast is shown and the screen stays
        // open.
        if (selectedAreas.size() <= 0) {
            MyToastUtils.showShortToast(this.getApplicationContext(), "请选择您要租房的商圈");
        } else {
            // The event carries the same list instance that the checkboxes have been editing.
            EventBus.getDefault().post(new SelectEvent(selectedAreas));
            finish();
        }
    }

    /**
     * 获取商圈
     */
    private void loadAreas() {
        Map<String, String> params = new HashMap<>();
        params.put("CityID", cityId);
        YueRuManager.getInstance().getAppRegionByCityId(params, new ResultCallback<ResultModel<SelectModel>>() {
            @Override
            public void onFailure(String code, String msg) {
                MyToastUtils.showShortToast(SelectAreaAct.this.getApplicationContext(), msg);
            }

            @Override
            public void onSuccess(ResultModel<SelectModel> response) {
                List<SelectModel> areas = response.getRows();
                // With null or empty rows no adapter is set and only a toast is shown.
                if (areas != null && areas.size() > 0) {
                    adapter = new MyAdp(areas);
                    lv.setAdapter(adapter);
                } else {
                    MyToastUtils.showShortToast(SelectAreaAct.this.getApplicationContext(), "网络开小差，请稍候再试!");
                }
            }
        });
    }

    /**
     * Outer list adapter: one row per top-level region, each showing the region name above its
     * grid.
     */
    class MyAdp extends BaseAdapter {
        private List<MyGvAdp>      gridAdapters = new ArrayList<>();
        private List<SelectModel>  areas        = new ArrayList<>();

        public MyAdp(List<SelectModel> areas) {
            this.areas = areas;
            // One grid adapter per region is built up front, so each grid's checked states survive
            // when list rows are recycled; getView only reattaches the right one.
            for (int i = 0; i < areas.size(); i++) {
                gridAdapters.add(new MyGvAdp(areas.get(i).getChildren()));
            }
        }

        @Override
        public int getCount() {
            return areas.size();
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
            // Standard holder reuse: inflate and tag once, then reuse the tagged holder for
            // recycled rows.
            if (convertView == null) {
                convertView = View.inflate(SelectAreaAct.this, R.layout.item_selectarea, null);
                holder = new ViewHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            holder.nameView.setText(areas.get(position).getText());
            // Re-setting the adapter makes a recycled row show this position's children.
            holder.gridView.setAdapter(gridAdapters.get(position));
            return convertView;
        }

        public class ViewHolder {
            TextView nameView;
            MyGridView gridView;

            ViewHolder(View view) {
                nameView = (TextView) view.findViewById(R.id.tv_name);
                gridView = (MyGridView) view.findViewById(R.id.mgv);
            }
        }
    }

    /**
     * 商圈适配器
     */
    class MyGvAdp extends BaseAdapter {
        List<SelectModel>   areas;
        /**
         * Maps each child position to its checked flag. The constructor fills every index from 0
         * to size-1, so the unboxing in getView always finds a key.
         */
        Map<Integer, Boolean> checkedStates;

        public MyGvAdp(List<SelectModel> areas) {
            this.areas = areas;
            checkedStates = new HashMap<>();
            // Matches by getValue with TextUtils.equals. Example: children A, B, C with
            // selectedAreas holding B gives {0:false, 1:true, 2:false}.
            if (selectedAreas != null && selectedAreas.size() > 0) {
                for (int i = 0; i < this.areas.size(); i++) {
                    checkedStates.put(i, false);
                    for (int j = 0; j < selectedAreas.size(); j++) {
                        if (TextUtils.equals(this.areas.get(i).getValue(), selectedAreas.get(j).getValue())){
                            checkedStates.put(i, true);
                        }
                    }
                }
            } else {
                // No preselection, so every child starts unchecked.
                for (int i = 0; i < this.areas.size(); i++) {
                    checkedStates.put(i, false);
                }
            }
        }

        @Override
        public int getCount() {
            return areas.size();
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
            gViewHolder holder = null;
            if (convertView == null) {
                convertView = View.inflate(SelectAreaAct.this, R.layout.item_gv_selectarea, null);
                holder = new gViewHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (gViewHolder) convertView.getTag();
            }
            if (checkedStates.get(position)) {
                holder.checkBox.setChecked(true);
            } else {
                holder.checkBox.setChecked(false);
            }
            holder.checkBox.setText(areas.get(position).getText());
            // The listener is replaced on every bind so it captures this position.
            holder.checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (isChecked) {
                        //选中状态
                        if (selectedAreas.size() >= 3) {
                            MyToastUtils.showShortToast(SelectAreaAct.this.getApplicationContext(), "最多选择3个商圈");
                            buttonView.setChecked(false);
                        } else {
                            selectedAreas.add(areas.get(position));
                            checkedStates.put(position, true);
                        }
                    } else {
                        // Walking backwards keeps indices of unvisited entries stable during
                        // removal. Matching by value also removes preselected entries, which are
                        // different objects from areas.get(position).
                        for (int j = selectedAreas.size() - 1; j >= 0 ; j--) {
                            if (TextUtils.equals(selectedAreas.get(j).getValue(), areas.get(position).getValue())){
                                selectedAreas.remove(j);
                            }
                        }
                        checkedStates.put(position, false);
                    }
                }
            });
            return convertView;
        }

        public class gViewHolder {
            CheckBox checkBox;

            gViewHolder(View view) {
                checkBox = (CheckBox) view.findViewById(R.id.gv_cb);
            }
        }
    }
}
