/*
 * Screen for booking a cleaning visit. On start it checks the user's identity verification, and
 * only when the check state is "2" does it fill in name and mobile and fetch the picker options
 * and the user's contract areas. The date, time slot, item and area pickers each write display
 * text to a view and, where one exists, a code into a field. On submit, validateForm copies the
 * views into fields and checks them in a fixed order, then submitOrder posts them, broadcasts a
 * CleanEvent and closes the screen. Verification and area-loading failures show a dialog whose
 * only button closes the screen.
 */
package com.pelmetor.yueru.service.act;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.OptionsPickerView;
import com.fenbevio.tools.view.MyAlertDialog;
import com.jzxiang.pickerview.TimePickerDialog;
import com.jzxiang.pickerview.data.Type;
import com.jzxiang.pickerview.listener.OnDateSetListener;
import com.pelmetor.yueru.R;
import com.pelmetor.yueru.base.BaseActivity;
import com.pelmetor.yueru.bean.AreaBean;
import com.pelmetor.yueru.bean.CleanComBoxBean;
import com.pelmetor.yueru.bean.FollowStatusBean;
import com.pelmetor.yueru.entity.KehuInfo;
import com.pelmetor.yueru.entity.ResultModel;
import com.pelmetor.yueru.event.CleanEvent;
import com.pelmetor.yueru.http.callback.ResultCallback;
import com.pelmetor.yueru.http.manager.YueRuManager;
import com.pelmetor.yueru.util.MyToastUtils;
import com.pelmetor.yueru.util.YrUtils;

import org.greenrobot.eventbus.EventBus;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class OrderCleanAct extends BaseActivity {

    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_mobile)
    TextView tvMobile;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_timePart)
    TextView tvTimePart;
    @BindView(R.id.tv_type)
    TextView tvType;
    @BindView(R.id.tv_area)
    TextView tvArea;
    @BindView(R.id.et_address)
    EditText etAddress;
    @BindView(R.id.et_remark)
    EditText etRemark;
    @BindView(R.id.ll_area)
    LinearLayout llArea;
    @BindView(R.id.line_area)
    View lineArea;

    /*预约时间段*/
    List<FollowStatusBean> timeSlotList = new ArrayList<>();
    /*预约保洁项目*/
    List<FollowStatusBean> reserveTypeList = new ArrayList<>();
    /**
     * Contract areas from loadAreas; null until that call answers. With exactly one entry the area
     * row is hidden and that entry's address and contract number are used directly.
     */
    List<AreaBean> areaList;

    /**
     * Code of the chosen time slot, set only by the type 1 picker; an empty string means none
     * chosen, which validateForm rejects.
     */
    String reserveTimeCode = "";
    /**
     * Code of the chosen cleaning item, set only by the type 2 picker; empty means none chosen.
     */
    String reserveTypeCode = "";
    /**
     * realName through remark are filled by validateForm from the views and read by submitOrder,
     * so submitOrder must only run after validateForm returns true.
     */
    private String realName;
    private String mobile;
    private String reserveDate;
    private String zoneCode;
    private String address;
    private String remark;

    private String placeholder = "";
    /**
     * Contract number sent with the order, set by the area picker or, with a single area, by
     * loadAreas; otherwise it stays null.
     */
    String contractNo;

    @Override
    public void setLayout() {
        setContentView(R.layout.act_orderclean);
    }

    @Override
    public void init(Bundle savedInstanceState) {
        setTopTitle("预约保洁");
        // Everything else on the screen is loaded from the success branch of this check, so the
        // pickers stay empty until it passes.
        checkRealName();
    }

    @OnClick({R.id.btn_commit, R.id.tv_time, R.id.tv_timePart, R.id.tv_type, R.id.tv_area})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_time:
                showTimePicker();
                break;
            case R.id.tv_timePart:
                // The type numbers 1 to 3 must match the branches in showOptionsPicker's listener,
                // which indexes the matching field rather than the list passed in.
                showOptionsPicker(timeSlotList, 1);
                break;
            case R.id.tv_type:
                showOptionsPicker(reserveTypeList, 2);
                break;
            case R.id.tv_area:
                showOptionsPicker(areaList, 3);
                break;
            case R.id.btn_commit:
                // validateForm also stores the values that submitOrder sends, so the two calls
                // must stay in this order.
                if (validateForm()) {
                    submitOrder();
                }
                break;
            default:
                break;
        }
    }

    /**
     * 展示选择时间
     */
    private void showTimePicker() {
        // The minimum is the current moment, so past days cannot be picked; only the formatted
        // text is kept, in tvTime, where validateForm later reads it back.
        TimePickerDialog mDialogYearMonthDay = new TimePickerDialog.Builder()
                .setCallBack(new OnDateSetListener() {
                    @Override
                    public void onDateSet(TimePickerDialog timePickerView, long millseconds) {
                        String text = new SimpleDateFormat("yyyy-MM-dd").format(new Date(millseconds));
                        tvTime.setText(text);
                    }
                })
                .setCancelStringId("取消")
                .setSureStringId("确定")
                .setTitleStringId("选择时间")
                .setCyclic(false)
                .setMinMillseconds(System.currentTimeMillis())
                .setSelectorMillseconds(System.currentTimeMillis())
                .setThemeColor(getResources().getColor(R.color.main_color))
                .setType(Type.YEAR_MONTH_DAY)
                .setWheelItemTextSize(14)
                .build();
        mDialogYearMonthDay.show(getSupportFragmentManager(), "order_screen");
    }

    /**
     * 展示选择范围filter
     *
     * @param list 根据类型传递不同的数据渲染
     * @param type 筛选项类型1.选择预约时间段2.选择预约项目3.选择保洁区域
     */
    private void showOptionsPicker(final List<?> list, final int type) {
        // An empty or not yet loaded list (areaList is null until loadAreas answers) makes the tap
        // do nothing.
        if (list != null && list.size() > 0) {
            OptionsPickerView pvNoLinkOptions = new OptionsPickerView
                    .Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
                @Override
                public void onOptionsSelect(int options1, int option2, int options3, View v) {
                    // options1 is the index of the chosen row; it is looked up in the field that
                    // matches type, so the list shown must be that same field.
                    if (type == 1) {
                        tvTimePart.setText(timeSlotList.get(options1).getPickerViewText());
                        reserveTimeCode = timeSlotList.get(options1).getCodeNO();
                    } else if (type == 2) {
                        tvType.setText(reserveTypeList.get(options1).getPickerViewText());
                        reserveTypeCode = reserveTypeList.get(options1).getCodeNO();
                    } else if (type == 3) {
                        tvArea.setText(areaList.get(options1).getPickerViewText());
                        // Picking an area overwrites any address the user has typed with that
                        // contract's address.
                        etAddress.setText(areaList.get(options1).getFAddress());
                        contractNo = areaList.get(options1).getFContractNo();
                    }
                }
            })
                    .setSubmitText("确定")
                    .setCancelText("取消")
                    .setSubCalSize(18)
                    .setTitleSize(20)
                    .setTitleColor(Color.BLACK)
                    .setSubmitColor(getResources().getColor(R.color.main_color))
                    .setCancelColor(getResources().getColor(R.color.ziti))
                    .setTitleBgColor(getResources().getColor(R.color.white))
                    .setBgColor(getResources().getColor(R.color.white))
                    .setContentTextSize(18)
                    .build();
            // Each row's text comes from the item's getPickerViewText.
            pvNoLinkOptions.setPicker(list);
            pvNoLinkOptions.show();
        }
    }

    /**
     * 判断实名认证情况
     */
    public void checkRealName() {
        // On success this progress dialog stays open until loadAreas answers; every failure branch
        // closes it through showAlert.
        showDialog("获取中..");
        Map<String, String> params = new HashMap<>();
        params.put("LoginKey", YrUtils.getSignId(this));
        YueRuManager.getInstance().getCertification(params, new ResultCallback<ResultModel<KehuInfo>>() {
            @Override
            public void onError(String code, String message) {
                showAlert(message);
            }

            @Override
            public void onResponse(ResultModel<KehuInfo> result) {
                KehuInfo objectData = result.getObjectData();
                // Missing data, state "1" and any other state except "2" all end in showAlert,
                // which closes the screen when confirmed; only "2" goes on to load the form data.
                if (objectData == null) {
                    showAlert("请先进行实名认证");
                } else if ((TextUtils.equals(objectData.getCheckState(), "2"))) {
                    tvMobile.setText(objectData.getMobile());
                    tvName.setText(objectData.getRealName());
                    // Both requests are started together, so their answers may arrive in either
                    // order.
                    loadComboBoxData();
                    loadAreas();
                } else if ((TextUtils.equals(objectData.getCheckState(), "1"))) {
                    showAlert("实名认证审核中");
                } else {
                    showAlert("实名认证未通过,请重新认证");
                }
            }
        });
    }


    /**
     * 获取数据源
     */
    final void loadComboBoxData() {
        Map<String, String> paramsCombo = new HashMap<>();
        paramsCombo.put("LoginKey", YrUtils.getSignId(this));
        YueRuManager.getInstance().post("https://api.m.example/api/CleanOrderUser/GetSCMAddCleanComoboxKeyValue",
                paramsCombo, new ResultCallback<ResultModel<CleanComBoxBean>>() {
            @Override
            public void onError(String code, String message) {
                // Unlike the other loads, a failure here only shows a toast and leaves the screen
                // open.
                MyToastUtils.showShortToast(getApplicationContext(), message);
            }

            @Override
            public void onResponse(ResultModel<CleanComBoxBean> result) {
                CleanComBoxBean objectData = result.getObjectData();
                // Replaces the initially empty lists; until this answer arrives, taps on the time
                // slot and item views do nothing.
                reserveTypeList = objectData.getReserveType();
                timeSlotList = objectData.getReserveTime();
            }
        });
    }

    /**
     * 获取数据源
     */
    final void loadAreas() {
        Map<String, String> params = new HashMap<>();
        params.put("LoginKey", YrUtils.getSignId(this));
        YueRuManager.getInstance().getContractInfo(params, new ResultCallback<ResultModel<AreaBean>>() {
            @Override
            public void onError(String code, String message) {
                showAlert(message);
            }

            @Override
            public void onResponse(ResultModel<AreaBean> result) {
                // Closes the progress dialog opened in checkRealName.
                dialogCancel();
                areaList = result.getRows();
                // Zero areas: alert and close. One area: hide the area row and prefill address and
                // contract number, so no picking is needed. More than one: the user must pick,
                // which validateForm enforces.
                if (areaList.size() <= 0) {
                    showAlert("您还不是示例租客");
                } else if (areaList.size() == 1) {
                    llArea.setVisibility(View.GONE);
                    lineArea.setVisibility(View.GONE);
                    etAddress.setText(areaList.get(0).getFAddress());
                    contractNo = areaList.get(0).getFContractNo();
                }
            }
        });
    }

    /**
     * Dialog that back and outside touches cannot dismiss; its confirm button finishes the
     * activity, so it is used only where booking cannot go on.
     */
    final void showAlert(String msg) {
        dialogCancel();
        new MyAlertDialog(this)
                .builder().setCancelable(false).setCanceledOnTouchOutside(false).setTitle("提示").setMessage(msg)
                .setPositiveButton("确定", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OrderCleanAct.this.finish();
            }
        }).show();
    }

    /**
     * 读取并校验表单的各个元素
     *
     * @return {boolean}
     */
    private boolean validateForm() {
        realName = tvName.getText().toString().trim();
        mobile = tvMobile.getText().toString().trim();
        // Date and area text are read untrimmed, unlike the other fields.
        reserveDate = tvTime.getText().toString();
        // Holds the area's display text; it stays empty when the single-area case hides the row.
        zoneCode = tvArea.getText().toString();
        address = etAddress.getText().toString().trim();
        remark = etRemark.getText().toString().trim();

        // Checks stop at the first failure with a toast naming it, in the order name, mobile,
        // date, time slot, item, area, address; remark may be empty.
        if (TextUtils.isEmpty(realName)) {
            MyToastUtils.showShortToast(getApplicationContext(), "请输入你的姓名");
            return false;
        }
        if (TextUtils.isEmpty(mobile)) {
            MyToastUtils.showShortToast(getApplicationContext(), "请输入你的手机号");
            return false;
        }
        if (TextUtils.isEmpty(reserveDate)) {
            MyToastUtils.showShortToast(getApplicationContext(), "请选择预约日期");
            return false;
        }
        if (TextUtils.isEmpty(reserveTimeCode)) {
            MyToastUtils.showShortToast(getApplicationContext(), "请选择预约时间段");
            return false;
        }
        if (TextUtils.isEmpty(reserveTypeCode)) {
            MyToastUtils.showShortToast(getApplicationContext(), "请选择预约保洁项目");
            return false;
        }
        // Area is required only when more than one exists; with one area the empty hidden row is
        // accepted.
        if (areaList.size() > 1 && TextUtils.isEmpty(zoneCode)) {
            MyToastUtils.showShortToast(getApplicationContext(), "请选择保洁区域");
            return false;
        }
        if (TextUtils.isEmpty(address)) {
            MyToastUtils.showShortToast(getApplicationContext(), "请输入你的地址");
            return false;
        }
        return true;
    }

    private void submitOrder() {
        Map<String, String> params = new HashMap<>();
        params.put("RealName", realName);
        params.put("Mobile", mobile);
        params.put("ReserveDate", reserveDate);
        params.put("ReserveTime", reserveTimeCode);
        params.put("ReserveType", reserveTypeCode);
        params.put("ZoneCode", zoneCode);
        params.put("Address", address);
        params.put("Remark", remark);
        params.put("ContractNo", contractNo);
        params.put("LoginKey", YrUtils.getSignId(this));
        // The dialog is closed in both callbacks.
        showDialog("提交中..");
        YueRuManager.getInstance().post("https://api.m.example/api/CleanOrderUser/AddCleanOrder", params,
                new ResultCallback<ResultModel>() {
            @Override
            public void onError(String code, String message) {
                // On error the screen stays open with the form intact, so the user can submit
                // again.
                dialogCancel();
                MyToastUtils.showShortToast(getApplicationContext(), message);
            }

            @Override
            public void onResponse(ResultModel result) {
                dialogCancel();
                MyToastUtils.showShortToast(getApplicationContext(), "提交成功");
                // Lets subscribers react to the new order before the screen closes.
                EventBus.getDefault().post(new CleanEvent());
                OrderCleanAct.this.finish();
            }

        });

    }

}
