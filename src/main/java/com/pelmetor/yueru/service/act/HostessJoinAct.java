/*
 * Collects a landlord's application (name, sex, mobile, remark, city, community and addresses) and
 * posts it to the join URL, closing the screen on success. The city starts from the global city
 * and can be changed with a one-level picker built from the stored city list. Changing the city
 * clears any chosen community. A community is chosen in SelectCommunityAct and returns as a
 * CommEvent, so the activity registers with EventBus in init and unregisters in onDestroy. The
 * field values shared between handlers are refreshed from the views by checkInput just before
 * submitJoin reads them.
 */
package com.pelmetor.yueru.service.act;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.OptionsPickerView;
import com.bigkoo.pickerview.listener.CustomListener;
import com.fenbevio.tools.utils.ToolsUtils;
import com.pelmetor.yueru.GlobalParams;
import com.pelmetor.yueru.R;
import com.pelmetor.yueru.base.BaseActivity;
import com.pelmetor.yueru.bean.CityInfoBean;
import com.pelmetor.yueru.bean.CommunityBean;
import com.pelmetor.yueru.db.CityInfoManager;
import com.pelmetor.yueru.entity.ResultModel;
import com.pelmetor.yueru.event.CommEvent;
import com.pelmetor.yueru.http.callback.ResultCallback;
import com.pelmetor.yueru.http.manager.YueRuManager;
import com.pelmetor.yueru.util.MyToastUtils;
import com.pelmetor.yueru.util.UrlUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Description:房东加盟
 */

public class HostessJoinAct extends BaseActivity {
    @BindView(R.id.tv_city)
    TextView tv_city;
    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.img_boy)
    ImageView imgBoy;
    @BindView(R.id.img_girl)
    ImageView imgGirl;
    @BindView(R.id.tv_boy)
    TextView tvBoy;
    @BindView(R.id.tv_girl)
    TextView tvGirl;
    @BindView(R.id.et_mobile)
    EditText etMobile;
    @BindView(R.id.et_content)
    EditText etContent;
    @BindView(R.id.tv_area)
    TextView tvArea;
    @BindView(R.id.et_xzAddress)
    EditText etXzAddress;
    @BindView(R.id.btn_commit)
    Button btnCommit;
    @BindView(R.id.ll_openView)
    LinearLayout llOpenView;
    @BindView(R.id.et_Address)
    EditText etAddress;
    @BindView(R.id.iv_open)
    ImageView ivOpen;

    /**
     * Empty until a gender row is tapped: "1" for the boy row, "2" for the girl row. checkInput
     * rejects it while empty.
     */
    private String sex = "";
    private String name;
    private String mobile;
    private String content;
    private CityInfoManager cityManager;
    private String address = "";
    String areaName = "";
    /**
     * Set only by a CommEvent and reset by a city change. It is sent as an empty string when no
     * community is chosen.
     */
    String commId = "";
    String xzAddress = "";
    String cityId = "";
    /**
     * Mirrors whether llOpenView is visible. Each tap on ll_open flips it and swaps the arrow
     * icon.
     */
    private boolean optionsOpen = false;

    @Override
    public void setLayout() {
        setContentView(R.layout.act_hostessjoin);
    }

    @Override
    public void init(Bundle savedInstanceState) {
        // Needed so onMessageEvent receives the community picked in SelectCommunityAct. It is
        // paired with the unregister in onDestroy.
        EventBus.getDefault().register(this);
        setTopTitle("房东加盟");
        tv_city.setText(GlobalParams.cityName);
        cityId = GlobalParams.cityId;
        cityManager = new CityInfoManager();
        // Loaded once here. If the list is null or empty, tapping the city does nothing.
        cities = cityManager.loadCities();
    }


    @OnClick({R.id.ll_open,R.id.btn_commit, R.id.ll_boy, R.id.ll_girl, R.id.tv_area, R.id.tv_city})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_commit:
                // submitJoin runs only after checkInput has passed and copied the view values into
                // the fields it sends.
                if (checkInput())
                submitJoin();
                break;
            case R.id.tv_area:
                // A fast second tap is ignored, so SelectCommunityAct is not opened twice.
                if (ToolsUtils.isFastDoubleClick()) {
                } else {
                    Bundle bundle = new Bundle();
                    // The current cityId is passed under the key "cityId".
                    bundle.putString("cityId", cityId);
                    openActivity(SelectCommunityAct.class, bundle);
                }
                break;
            case R.id.tv_city:
                showCityPicker(cities);
                break;
            case R.id.ll_boy:
                imgGirl.setBackgroundResource(R.drawable.radio_false);
                imgBoy.setBackgroundResource(R.drawable.radio_true);
                sex = "1";
                break;
            case R.id.ll_girl:
                imgGirl.setBackgroundResource(R.drawable.radio_true);
                imgBoy.setBackgroundResource(R.drawable.radio_false);
                sex = "2";
                break;
            case R.id.ll_open:
                if (!optionsOpen){
                    ivOpen.setImageResource(R.mipmap.arrow_up);
                    llOpenView.setVisibility(View.VISIBLE);
                    optionsOpen = true;
                }else {
                    ivOpen.setImageResource(R.mipmap.arrow_down);
                    llOpenView.setVisibility(View.GONE);
                    optionsOpen = false;
                }

                break;
        }
    }

    /**
     * Kept as a field so the custom finish and cancel buttons can reach the picker once build()
     * has returned.
     */
    OptionsPickerView cityPicker;
    private List<CityInfoBean> cities=new ArrayList<>();

    /**
     * 城市选择器
     *
     */
    private void showCityPicker(final List<CityInfoBean> cities) {
        // A null or empty list shows no picker.
        if (null != cities&&cities.size()>0) {
            cityPicker = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
                @Override
                public void onOptionsSelect(int options1, int option2, int options3, View v) {
                    //返回的分别是三个级别的选中位置
                    tv_city.setText(cities.get(options1).getPickerViewText());
                    // Only the first wheel is used, so options1 indexes cities directly. The
                    // community id, name and addresses are cleared so a community chosen for the
                    // old city is not sent with the new cityId.
                    cityId = cities.get(options1).getCityID();
                    xzAddress = "";
                    commId = "";
                    areaName = "";
                    tvArea.setText("");
                    etXzAddress.setText("");
                }
            })
                    .setContentTextSize(18)
                    .setLayoutRes(R.layout.pickerview_custom_options, new CustomListener() {
                        @Override
                        public void customLayout(View v) {
                            final TextView tvFinish = (TextView) v.findViewById(R.id.tv_finish);
                            TextView tvCancel = (TextView) v.findViewById(R.id.tv_cancel);
                            tvFinish.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // returnData delivers the current wheel position to the select
                                    // listener above, and dismiss then closes the picker. Cancel
                                    // only dismisses, so the city stays as it was.
                                    cityPicker.returnData();
                                    cityPicker.dismiss();
                                }
                            });
                            tvCancel.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    cityPicker.dismiss();
                                }
                            });
                        }
                    })
                    .build();
            cityPicker.setPicker(cities);
            cityPicker.show();
        }

    }

    /**
     * Reads every text view into its field first, then checks the required fields in order: name,
     * sex, mobile, remark. It toasts only the first one missing. For example, a filled name with
     * no sex chosen shows the sex prompt and returns false. The community and address fields are
     * optional.
     */
    private boolean checkInput() {
        boolean status = false;
        name = etName.getText().toString().trim();
        mobile = etMobile.getText().toString().trim();
        content = etContent.getText().toString().trim();
        areaName = tvArea.getText().toString().trim();
        xzAddress = etXzAddress.getText().toString().trim();
        address = etAddress.getText().toString().trim();
        if (TextUtils.isEmpty(name)) {
            MyToastUtils.showShortToast(getApplicationContext(), "请填写姓名");
        } else if (TextUtils.isEmpty(sex)) {
            MyToastUtils.showShortToast(getApplicationContext(), "请选择性别");
        } else if (TextUtils.isEmpty(mobile)) {
            MyToastUtils.showShortToast(getApplicationContext(),"请填写手机号");
        } else if (TextUtils.isEmpty(content)) {
            MyToastUtils.showShortToast(getApplicationContext(),"请填写备注信息");
        } else {
            status = true;
        }

        return status;
    }

    private void submitJoin() {
        // The dialog is closed in both the error and response callbacks.
        showDialog("提交中..");
        Map<String, String> params = new HashMap<>();

        params.put("FYCustName", name);
        params.put("Sex", sex);
        params.put("Mobile", mobile);
        params.put("Remark", content);
        params.put("CommID", commId);
        params.put("FCommAddress", xzAddress);
        params.put("FCommName", areaName);
        params.put("Address", address);
        params.put("CityID", cityId);

        YueRuManager.getInstance().post(UrlUtil.commitLandlordJoinUrl(), params, new ResultCallback<ResultModel>() {
            @Override
            public void onError(String errorCode, String msg) {
                dialogCancel();
                MyToastUtils.showShortToast(getApplicationContext(), msg);
            }

            @Override
            public void onResponse(ResultModel resultModel) {
                dialogCancel();
                MyToastUtils.showShortToast(getApplicationContext(), "提交成功");
                // Closes the form only after the server has accepted the submission. On error the
                // form stays open with its input.
                finish();
            }
        });
    }

    /**
     * Runs on the main thread because it writes to views. The name and address it sets are read
     * back from the views by checkInput, so any later edit to etXzAddress wins over the event's
     * address.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(CommEvent event) {
        CommunityBean communityBean = event.getCommunity();
        xzAddress = communityBean.getAddress();
        commId = communityBean.getCommID();
        areaName = communityBean.getCommName();
        tvArea.setText(areaName);
        etXzAddress.setText(xzAddress);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register in init so the bus stops delivering to the destroyed activity.
        EventBus.getDefault().unregister(this);
    }
}
