/*
 * Full-screen city picker. On start it loads cities from the local CityInfoManager table, and only
 * if that table is empty does it fetch them from the server, replace the table and show them. The
 * header row shows the located city name, with a not-yet-opened note when that name is missing
 * from the table. Its right-side click posts MainEvent("city_dialog") and waits for a
 * LocationEvent to refresh the row. Tapping a list row writes that city into GlobalParams and
 * YrUtils, posts MainEvent with the city name and closes. The EventBus registration in init is
 * undone in onDestroy.
 */
package com.pelmetor.yueru.findHouse.act;

import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;

import butterknife.BindView;

import com.baidu.location.BDLocation;
import com.pelmetor.yueru.GlobalParams;
import com.pelmetor.yueru.R;
import com.pelmetor.yueru.base.BaseActivity;
import com.pelmetor.yueru.bean.CityInfoBean;
import com.pelmetor.yueru.db.CityInfoManager;
import com.pelmetor.yueru.entity.ResultModel;
import com.pelmetor.yueru.event.LocationEvent;
import com.pelmetor.yueru.event.MainEvent;
import com.pelmetor.yueru.http.callback.ResultCallback;
import com.pelmetor.yueru.http.manager.YueRuManager;
import com.pelmetor.yueru.util.MyToastUtils;
import com.pelmetor.yueru.util.YrUtils;
import com.pelmetor.yueru.widget.MineItemView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * @desc 城市选择弹窗
 */
public class CityDialogAct extends BaseActivity {
    @BindView(R.id.iv_close)
    ImageView ivClose;
    @BindView(R.id.miv_currentCity)
    MineItemView mivCurrentCity;
    @BindView(R.id.lv_citySelect)
    ListView lvCitySelect;

    List<CityInfoBean> cityList = new ArrayList<>();
    MyAdapter adapter;
    private BDLocation location;
    private CityInfoManager infoManager;

    @Override
    public void setLayout() {
        setContentView(R.layout.dialog_cityselect);
    }

    @Override
    public void init(Bundle savedInstanceState) {
        // Registering first lets a LocationEvent arrive while the activity is alive; onDestroy
        // unregisters it.
        EventBus.getDefault().register(this);

        setupWindow();
        initViews();
    }

    /**
     * 配置窗口
     */
    private void setupWindow() {
        // Stretches the window to the display's full pixel size with no offset, so the dialog
        // layout covers the whole screen.
        WindowManager m = (WindowManager) getSystemService(WINDOW_SERVICE);
        Display d = m.getDefaultDisplay();
        Window window = getWindow();
        window.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams attrs = window.getAttributes();
        Point size = new Point();
        d.getSize(size);
        //设置偏移
        attrs.x = 0;
        attrs.y = 0;
        //设置宽高
        attrs.width = size.x;
        attrs.height = size.y;
        window.setAttributes(attrs);
    }

    private void initViews() {
        // The manager must exist before showCurrentCity runs below, because that method queries
        // it.
        infoManager = new CityInfoManager();
        //相关城市列表
        cityList = infoManager.loadCities();
        //去掉listView的灰色selector
        lvCitySelect.setSelector(new ColorDrawable(Color.TRANSPARENT));
        lvCitySelect.setDivider(null);//去掉分割线

        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        //当前定位城市
        showCurrentCity(GlobalParams.locatedCityName);
        mivCurrentCity.setPaddingLeft(10);
        mivCurrentCity.setRightClickListener(new MineItemView.RightClickListener() {
            @Override
            public void onClick() {
                // The progress dialog stays up until onMessageEvent calls dialogCancel when the
                // location result arrives.
                showDialog("重新定位中..");
                EventBus.getDefault().post(new MainEvent("city_dialog"));
            }
        });
        //城市列表
        if (cityList.size() > 0) {
            adapter = new MyAdapter(cityList);
            lvCitySelect.setAdapter(adapter);
        } else {
            requestCityList();
        }
    }

    /**
     * 查询城市
     */
    private void requestCityList() {
        YueRuManager.getInstance().post("https://api.rental.example/api/MoreCity/GetSysSiteList", null, new ResultCallback<ResultModel<CityInfoBean>>() {

            @Override
            public void onFailure(String code, String message) {
                // On failure only a toast is shown and the list stays empty.
                MyToastUtils.showShortToast(getApplicationContext(), message);
            }

            @Override
            public void onSuccess(ResultModel<CityInfoBean> response) {
                CityInfoManager infoManager = new CityInfoManager();
                // Deletes all stored cities before inserting the response rows, so the table holds
                // exactly the server's list.
                infoManager.deleteAll2(CityInfoBean.class);
                infoManager.insertAll(response.getRows());

                cityList = response.getRows();
                adapter = new MyAdapter(cityList);
                lvCitySelect.setAdapter(adapter);
                // 城市已入库，重新判断定位城市是否开通
                showCurrentCity(GlobalParams.locatedCityName);
            }
        });
    }

    /**
     * 当前定位城市
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(LocationEvent event) {
        dialogCancel();
        location = event.getLocation();
        // A null location falls through to an empty name, which shows the failure text.
        if (location != null) {
            showCurrentCity(location.getCity());
        } else {
            showCurrentCity("");
        }
    }

    /**
     * Sets the header text from the name. For example, a name with no exact match in the Name
     * column gets "(暂未开通此城市)" appended, while a matching name is shown alone.
     */
    private void showCurrentCity(String cityName) {
        if (TextUtils.isEmpty(cityName)) {
            mivCurrentCity.setLeftText("定位失败，请重新定位");
        } else {
            List<CityInfoBean> cityBeans = infoManager.queryWhere(CityInfoBean.class, "Name=?", new String[]{cityName});
            if (cityBeans != null && cityBeans.size() > 0) {
                mivCurrentCity.setLeftText(cityName);
            } else {
                mivCurrentCity.setLeftText(cityName + "(暂未开通此城市)");
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Holds the list it is given, not a copy, so later changes to that list show on the next
     * redraw.
     */
    class MyAdapter extends BaseAdapter {
        List<CityInfoBean> cities = new ArrayList<>();

        public MyAdapter(List<CityInfoBean> cities) {
            this.cities = cities;
        }

        class ViewHolder {
            MineItemView itemView;
        }

        @Override
        public int getCount() {
            return cities.size();
        }

        @Override
        public Object getItem(int position) {
            return cities.get(position);
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // Inflates a row only when no recycled view is offered, and keeps its MineItemView in
            // the tag so reused rows skip the lookup.
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = View.inflate(CityDialogAct.this, R.layout.item_cityselect, null);
                holder.itemView = (MineItemView) convertView.findViewById(R.id.item_miv);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            holder.itemView.setLeftText(cities.get(position).getName());
            holder.itemView.setPaddingLeft(10);
            // The listener is set again on every bind so that a recycled row acts on its current
            // position, not the one it was first built for.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // parseDouble throws if the stored lat or lng text is not a number, and the
                    // city is then not selected.
                    GlobalParams.currentLatitude = Double.parseDouble(cities.get(position).getLat());
                    GlobalParams.currentLongitude = Double.parseDouble(cities.get(position).getLng());

                    GlobalParams.cityId = cities.get(position).getCityID();
                    GlobalParams.cityName = cities.get(position).getName();
                    // 保存所选城市
                    YrUtils.setPosCity(CityDialogAct.this, cities.get(position).getName());
                    YrUtils.setCityId(CityDialogAct.this, cities.get(position).getCityID());

                    // Tells subscribers which city was chosen before the activity closes.
                    EventBus.getDefault().post(new MainEvent(cities.get(position).getName()));

                    finish();
                }
            });
            return convertView;
        }
    }
}
