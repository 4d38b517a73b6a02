/*
 * Lets a tenant file a move-out request for one contract. The contract number and name arrive as
 * intent extras, and the reason choices are fetched from the server on start. A date and a reason
 * are then picked through dialogs before the form is posted. The picks are kept in fields
 * (withdrawalDate, reasonId) that submit later reads. The reason field only becomes clickable once
 * the reason list has loaded, so the reason dialog always receives a filled array. On success the
 * screen opens Activity_SR_WoDeTuiZu with the same contract number and name.
 */
package com.pelmetor.yueru.service.act;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.jzxiang.pickerview.TimePickerDialog;
import com.jzxiang.pickerview.data.Type;
import com.jzxiang.pickerview.listener.OnDateSetListener;
import com.pelmetor.yueru.R;
import com.pelmetor.yueru.base.BaseActivity;
import com.pelmetor.yueru.entity.ResultModel;
import com.pelmetor.yueru.entity.TuiZuReasonModel;
import com.pelmetor.yueru.http.callback.ResultCallback;
import com.pelmetor.yueru.http.manager.YueRuManager;
import com.pelmetor.yueru.util.MyToastUtils;
import com.pelmetor.yueru.util.UrlUtil;
import com.pelmetor.yueru.util.YrUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 服务---退租申请页
 */
public class Activity_SR_TuiZuShenQing extends BaseActivity implements View.OnClickListener {

    private TextView tvContractNo;
    private TextView tvName;
    private EditText etDescription;
    private Button btnCommit;
    SharedPreferences sharedPreferences;
    TextView tvReason;
    TextView tvDate;
    /**
     * Set as yyyy-MM-dd by the date picker callback and stays null until a day is chosen.
     */
    String withdrawalDate;
    /**
     * Holds the searchID of the chosen reason; submit sends the int default of 0 if no reason was
     * picked.
     */
    int reasonId;
    String reasonText;
    String contractNo;
    String name;
    /**
     * Display names built from reasonList in the same order, so an index into one matches the
     * other.
     */
    String[] reasonNames;
    List<TuiZuReasonModel> reasonList;

    @Override
    public void setLayout() {
        setContentView(R.layout.activity_sr_tuizushenqing);
    }

    @Override
    public void init(Bundle savedInstanceState) {
        setTopTitle("退租申请单");
        Intent intent =getIntent();
         contractNo = intent.getStringExtra("fContractNO");
         name = intent.getStringExtra("name");

        sharedPreferences = getSharedPreferences("loginCookies", Context.MODE_PRIVATE);

        // Views must be bound before loading reasons, because the load callback sets a click
        // listener on tvReason.
        initViews();

        loadReasons();
    }

    private void initViews() {
        tvContractNo = (TextView) findViewById(R.id.act_sr_tuizu_bianhao);
        tvContractNo.setText(contractNo);
        tvName = (TextView) findViewById(R.id.act_sr_tuizu_name);
        tvName.setText(name);
        // No click listener is set here; loadReasons adds it after the list arrives, so onClick
        // can never reach showReasonDialog while reasonNames is still null.
        tvReason = (TextView) findViewById(R.id.act_sr_tuizu_yuanyin);
        tvDate = (TextView) findViewById(R.id.act_sr_tuizu_riqi);
        tvDate.setOnClickListener(this);
        etDescription = (EditText) findViewById(R.id.act_sr_tuizu_miaoshu);
        btnCommit = (Button) findViewById(R.id.act_sr_tuizu_comm);
        btnCommit.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.act_sr_tuizu_yuanyin:
                showReasonDialog(reasonNames);
                break;
            case R.id.act_sr_tuizu_riqi:
                showDatePicker();
                break;
            case R.id.act_sr_tuizu_comm:
                submit();
                break;
        }
    }

    private void loadReasons() {
        Map<String, String> params = new HashMap<String, String>();
        params.put("LoginKey", YrUtils.getSignId(this));
        YueRuManager.getInstance().post(UrlUtil.reasonTuiZuUrl(), params, new ResultCallback<ResultModel<TuiZuReasonModel>>() {
            @Override
            public void onFail(String errorCode, String errorMsg) {
                MyToastUtils.showShortToast(getApplicationContext(), errorMsg);
            }

            @Override
            public void onSuccess(ResultModel<TuiZuReasonModel> response) {
                reasonList = response.getRows();

                // Copies each reason's name into a parallel array for the AlertDialog items; an
                // empty response gives an empty array and an empty dialog.
                int size = reasonList.size();
                reasonNames = new String[size];
                for (int i = 0; i < size; i++) {
                    reasonNames[i] = reasonList.get(i).getName();
                }
                tvReason.setOnClickListener(Activity_SR_TuiZuShenQing.this);
            }
        });
    }

    /**
     * Sends the form without checks of its own. type is fixed to "4", and ResonType carries
     * reasonId as text, so 12 becomes "12".
     */
    private void submit() {
        Map<String, String> params = new HashMap<String, String>();
        params.put("ContractNO", contractNo);
        params.put("type", "4");
        params.put("WithdrawalDate", withdrawalDate);
        params.put("ResonType", String.valueOf(reasonId));
        params.put("Remark", etDescription.getText().toString().trim());
        params.put("LoginKey", YrUtils.getSignId(this));

        YueRuManager.getInstance().post(UrlUtil.commTuiZuUrl(), params, new ResultCallback<ResultModel>() {
            @Override
            public void onFail(String errorCode, String errorMsg) {
                MyToastUtils.showShortToast(getApplicationContext(), errorMsg);
            }

            @Override
            public void onSuccess(ResultModel response) {
                MyToastUtils.showShortToast(getApplicationContext(), "申请成功");
                Intent intent = new Intent(getApplicationContext(), Activity_SR_WoDeTuiZu.class);
                intent.putExtra("fContractNO",contractNo);
                intent.putExtra("name",name);
                // This screen is not finished, so pressing back from the list returns here.
                startActivity(intent);
            }
        });
    }

    /**
     * 选择日期dialog
     */
    public void showDatePicker() {
        // Zero-pads month and day, so the ninth day of the third month ends in -03-09.
        final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");

        // Opens on today through setSelectorMillseconds and has no practical lower bound, since
        // the minimum is epoch zero; the callback stores the chosen day in withdrawalDate and
        // shows it in tvDate.
        TimePickerDialog mDialogYearMonthDay = new TimePickerDialog.Builder()
                .setCallBack(new OnDateSetListener() {

                    @Override
                    public void onDateSet(TimePickerDialog timePickerView, long millseconds) {
                        withdrawalDate = dateFormat.format(new Date(millseconds));
                        tvDate.setText(withdrawalDate);
                    }
                })
                .setCancelStringId("取消")
                .setSureStringId("确定")
                .setTitleStringId("选择时间")
                .setCyclic(false)
                .setMinMillseconds(0)
                .setSelectorMillseconds(System.currentTimeMillis())
                .setThemeColor(getResources().getColor(R.color.main_color))
                .setType(Type.YEAR_MONTH_DAY)
                .setWheelItemTextSize(14)
                .build();
        mDialogYearMonthDay.show(getSupportFragmentManager(), "order_screen");
    }

    /**
     * 选择退租原因dialog
     */
    private void showReasonDialog(final String[] reasons) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("选择退租类型");
        builder.setItems(reasons, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // which indexes both reasons and reasonList. For example, which = 2 takes
                // reasonNames[2] for display and reasonList.get(2).getSearchID() for reasonId;
                // these line up because both were filled in the same loop.
                reasonText = reasons[which];
                tvReason.setText(reasonText);
                reasonId = reasonList.get(which).getSearchID();
                dialog.dismiss();
            }
        });
        builder.create().show();
    }
}
