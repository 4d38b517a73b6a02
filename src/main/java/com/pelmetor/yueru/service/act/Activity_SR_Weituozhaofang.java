/*
 * Collects a house-hunting request (name, sex, phone, city, move-in date, lease mode, areas and
 * free-text needs) and posts it through YueRuManager.commitEntrust. Radio groups and dialogs write
 * the choices into fields. Area picks arrive as a SelectEvent over EventBus, which is registered
 * in init and unregistered in onDestroy. The city starts from GlobalParams, and changing it clears
 * any chosen areas. On commit, validateInput copies the inputs into fields and must pass before
 * submit reads them; success closes the screen.
 */
package com.pelmetor.yueru.service.act;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jzxiang.pickerview.TimePickerDialog;
import com.jzxiang.pickerview.data.Type;
import com.jzxiang.pickerview.listener.OnDateSetListener;
import com.pelmetor.yueru.GlobalParams;
import com.pelmetor.yueru.R;
import com.pelmetor.yueru.base.BaseActivity;
import com.pelmetor.yueru.bean.CityInfoBean;
import com.pelmetor.yueru.db.CityInfoManager;
import com.pelmetor.yueru.entity.ResultModel;
import com.pelmetor.yueru.entity.SelectModel;
import com.pelmetor.yueru.event.SelectEvent;
import com.pelmetor.yueru.http.callback.ResultCallback;
import com.pelmetor.yueru.http.manager.YueRuManager;
import com.pelmetor.yueru.util.MyToastUtils;
import com.pelmetor.yueru.widget.DialogList;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 服务---委托找房
 */
public class Activity_SR_Weituozhaofang extends BaseActivity {

    private CityInfoManager cityInfoManager;
    @BindView(R.id.rgp_sex)
    RadioGroup rgpSex;
    @BindView(R.id.rgp_lx)
    RadioGroup rgpLx;
    @BindView(R.id.tv_city)
    TextView tvCity;
    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.et_mobile)
    EditText etMobile;
    @BindView(R.id.tv_area)
    TextView tvArea;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.et_content)
    EditText etContent;
    @BindView(R.id.btn_commit)
    Button btnCommit;
    String sex;
    String leaseMode;
    /**
     * Starts at the app-wide city and is replaced by the city dialog; it is also sent to the area
     * screen so that areas are picked within this city.
     */
    String cityId = GlobalParams.cityId;
    /**
     * Comma-joined area values in the same order as the names shown in tvArea; it is reset to
     * empty whenever the city changes.
     */
    String intentionAreaIds;
    private String name;
    private String mobile;
    private String intentionArea;
    private String planCheckinDate;
    private String remark;
    /**
     * Kept as an ArrayList and only changed in place (clear and addAll), which the cast to
     * ArrayList when opening the area screen relies on.
     */
    List<SelectModel> selectedAreas = new ArrayList<>();
    List<CityInfoBean> cities = new ArrayList<>();

    @Override
    public void setLayout() {
        setContentView(R.layout.activity_sr_weituozhaofang);
    }

    @Override
    public void init(Bundle savedInstanceState) {
        // Registered before any area screen can be opened, so the SelectEvent reply is delivered
        // to this activity.
        EventBus.getDefault().register(this);
        cityInfoManager = new CityInfoManager();

        setTopTitle("委托找房");
        bindListeners();

        tvCity.setText(GlobalParams.cityName);

        // Loaded once here; showCityDialog indexes this same list by the clicked position.
        cities = cityInfoManager.loadCities();

        intentionAreaIds ="";
    }

    public void bindListeners() {
        // sex stays null until a button is checked, and validateInput reports that as an empty
        // field.
        rgpSex.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.rb_mr:
                        sex = "1";
                        break;
                    case R.id.rb_miss:
                        sex = "2";
                        break;
                }
            }
        });

        // leaseMode likewise stays null until a button is checked; rb_zz maps to "1" and rb_hz to
        // "0".
        rgpLx.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.rb_zz:
                        leaseMode = "1";
                        break;
                    case R.id.rb_hz:
                        leaseMode = "0";
                        break;
                }
            }
        });
    }

    @OnClick({R.id.btn_commit, R.id.tv_time, R.id.tv_area, R.id.tv_city})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_commit:
                // validateInput also fills the name, mobile, date, area and remark fields, so it
                // must run before submit.
                if (validateInput()) {
                    submit();
                }
                break;
            case R.id.tv_time:
                showDatePicker();
                break;
            case R.id.tv_area:
                Bundle bundle = new Bundle();
                // Passes the current picks so the area screen can show them, plus cityId so that
                // its list is for the chosen city.
                bundle.putParcelableArrayList("select", (ArrayList<SelectModel>) selectedAreas);
                bundle.putString("cityId", cityId);
                openActivity(SelectAreaAct.class, bundle);
                break;
            case R.id.tv_city:
                showCityDialog();
                break;
        }
    }

    /**
     * 选择日期dialog
     */
    private void showDatePicker() {
        // The callback only writes tvTime; validateInput later reads the date back from that text.
        // The dialog opens on today, and the earliest selectable day comes from the
        // GregorianCalendar given as the minimum.
        TimePickerDialog mDialogYearMonthDay = new TimePickerDialog.Builder()
                .setCallBack(new OnDateSetListener() {

                    @Override
                    public void onDateSet(TimePickerDialog timePickerView, long millseconds) {
                        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
                        String date = dateFormat.format(new Date(millseconds));
                        tvTime.setText(date);
                    }
                })
                .setCancelStringId("取消")
                .setSureStringId("确定")
                .setTitleStringId("选择时间")
                .setCyclic(false)
                .setMinMillseconds(new GregorianCalendar(2016, Calendar.JANUARY, 1).getTimeInMillis())
                .setSelectorMillseconds(System.currentTimeMillis())
                .setThemeColor(getResources().getColor(R.color.main_color))
                .setType(Type.YEAR_MONTH_DAY)
                .setWheelItemTextSize(14)
                .build();
        mDialogYearMonthDay.show(getSupportFragmentManager(), "order_screen");
    }

    private void showCityDialog() {
        DialogList dialog = new DialogList(this, cities, R.style.AlertDialogStyle).builder();
        dialog.show();
        dialog.OnClick(new DialogList.MyOnClickListener() {

            @Override
            public void select(int position) {
                // position indexes cities, the list given to DialogList. Areas chosen earlier
                // belonged to the old cityId, so the list, the ids and the shown text are cleared
                // and must be picked again.
                tvCity.setText(cities.get(position).getName());
                cityId = cities.get(position).getCityID();

                if (selectedAreas != null) selectedAreas.clear();
                intentionAreaIds="";
                tvArea.setText("");
            }
        });
    }

    private boolean validateInput() {
        // Checks run in form order and only the first empty field is toasted. For example, with a
        // name filled in but no sex chosen, the sex prompt shows and false is returned even if
        // later fields are empty too.
        boolean flag = false;
        name = etName.getText().toString().trim();
        mobile = etMobile.getText().toString().trim();
        // planCheckinDate and intentionArea come from label text set by the date picker and the
        // event handler, not from edit fields.
        planCheckinDate = tvTime.getText().toString();
        intentionArea = tvArea.getText().toString();
        remark = etContent.getText().toString();
        String city = tvCity.getText().toString();

        if (TextUtils.isEmpty(name)) {
            MyToastUtils.showShortToast(getApplicationContext(), "请输入您的姓名");
        } else if (TextUtils.isEmpty(sex)) {
            MyToastUtils.showShortToast(getApplicationContext(), "请选择您的性别");
        } else if (TextUtils.isEmpty(mobile)) {
            MyToastUtils.showShortToast(getApplicationContext(), "请输入您的手机号");
        } else if (TextUtils.isEmpty(city)) {
            MyToastUtils.showShortToast(getApplicationContext(), "请选择您的意向城市");
        } else if (TextUtils.isEmpty(planCheckinDate)) {
            MyToastUtils.showShortToast(getApplicationContext(), "请选择您的入住时间");
        } else if (TextUtils.isEmpty(leaseMode)) {
            MyToastUtils.showShortToast(getApplicationContext(), "请选择租房类型");
        } else if (TextUtils.isEmpty(intentionArea)) {
            MyToastUtils.showShortToast(getApplicationContext(), "请选择租房商圈");
        } else if (TextUtils.isEmpty(remark)) {
            MyToastUtils.showShortToast(getApplicationContext(), "请输入您的租房需求");
        } else flag = true;
        return flag;
    }

    public void submit() {
        Map<String, String> params = new HashMap<>();
        params.put("KYCustName", name);
        params.put("Sex", sex);
        params.put("Mobile", mobile);
        params.put("LeaseMode", leaseMode);
        params.put("PlanCheckinDate", planCheckinDate);
        params.put("Remark", remark);
        params.put("CityID", cityId);
        params.put("IntentionAreaStr", intentionArea);
        // IntentionAreaStr sends the display names and IntentionAreaIdStr the matching values,
        // both joined with commas by onMessageEvent.
        params.put("IntentionAreaIdStr", intentionAreaIds);

        YueRuManager.getInstance().commitEntrust(params, new ResultCallback<ResultModel>() {
            @Override
            public void onFail(String errorCode, String errorMsg) {
                MyToastUtils.showShortToast(getApplicationContext(), errorMsg);
            }

            @Override
            public void onSuccess(ResultModel response) {
                MyToastUtils.showShortToast(getApplicationContext(), "委托成功");
                // The form closes only on success; on failure the inputs stay on screen for
                // another attempt.
                finish();
            }
        });
    }

    /**
     * 接收商圈
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(SelectEvent event) {
        // Replaces the selection rather than merging with it, so the event's list becomes the
        // whole new set of areas.
        if (selectedAreas != null) {
            selectedAreas.clear();
            selectedAreas.addAll(event.selectModels);
        }

        String areas = "";
        intentionAreaIds = "";
        // Joins with commas and leaves none after the last item. Areas with texts A and B and
        // values 3 and 7 give "A,B" and "3,7"; an empty selection gives two empty strings.
        for (int i = 0; i < selectedAreas.size(); i++) {
            if (i == selectedAreas.size() - 1) {
                areas = areas + selectedAreas.get(i).getText();
                intentionAreaIds = intentionAreaIds + selectedAreas.get(i).getValue();
            } else {
                areas = areas + selectedAreas.get(i).getText() + ",";
                intentionAreaIds = intentionAreaIds + selectedAreas.get(i).getValue() + ",";
            }
        }

        tvArea.setText(areas);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the register call in init, so the bus stops holding this finished activity.
        EventBus.getDefault().unregister(this);
    }
}
