/*
 * Lets a tenant apply to sublet a room. It reads the room number and contract number from the
 * launching intent, then fetches the allowed rental terms, each with nested pay-way and
 * financing-institution options, and shows the contract figures for the chosen term and pay way.
 * Each term or pay-way confirmation writes the shared selection fields and requests the contract
 * figures again, so the summary follows the pickers. The next button posts the chosen values with
 * the new tenant's name and phone. The term, pay-way and institution pickers do nothing until the
 * pay-type response has filled the option lists, because their click handlers check those lists
 * first.
 */
package com.pelmetor.yueru.service.act;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.pelmetor.yueru.R;
import com.pelmetor.yueru.base.BaseActivity;
import com.pelmetor.yueru.entity.PayTypeModel;
import com.pelmetor.yueru.entity.ResultModel;
import com.pelmetor.yueru.entity.ZuYueModel;
import com.pelmetor.yueru.entity.ZuYuePayTypeChilModel;
import com.pelmetor.yueru.entity.ZuYuePayTypeModel;
import com.pelmetor.yueru.http.callback.ResultCallback;
import com.pelmetor.yueru.http.manager.YueRuManager;
import com.pelmetor.yueru.util.GsonUtils;
import com.pelmetor.yueru.util.MyToastUtils;
import com.pelmetor.yueru.util.UrlUtil;
import com.pelmetor.yueru.util.YrUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 描述：转租申请
 */

public class Activity_SR_ZhuanZuShenQing extends BaseActivity {

    private TextView roomNoView;
    private TextView dateView;
    private TextView rentView;
    private TextView depositView;
    private TextView waterDepositView;
    private TextView serviceFeeView;
    private EditText renterNameView;
    private EditText renterPhoneView;
    private Button nextButton;
    /**
     * Display names of the rental terms, built in the same order as termList, so a dialog index is
     * also a termList index.
     */
    String[] termNames;
    /**
     * Scratch array reused while building childNamesList; after that loop it holds only the last
     * term's names.
     */
    String[] childNames;

    /**
     * Rental terms from the pay-type response; selectedTermIndex indexes this list.
     */
    List<ZuYuePayTypeModel> termList;
    List<ZuYuePayTypeModel> couponList;
    /**
     * Scratch list for the term being converted in the loop; the per-term lists are kept in
     * childListList.
     */
    List<ZuYuePayTypeChilModel> childList;
    /**
     * One array of pay-way names per term, at the same index as childListList, so showPayWayDialog
     * gets only the current term's options.
     */
    List<String[]> childNamesList = new ArrayList<>();
    /**
     * Pay-way options per term, in the same order as termList: entry i holds the children of
     * termList entry i.
     */
    List<List<ZuYuePayTypeChilModel>> childListList = new ArrayList<>();

    private String roomNo;
    private String contractNo = "";
    private String operate = "";
    String startDate;
    TextView startDateView;
    TextView termView;
    TextView payWayView;
    /**
     * Sent as RentalTerm both when reloading the contract figures and when submitting; always
     * taken from termList at selectedTermIndex.
     */
    String termValue;
    /**
     * Sent as PayWay; it also decides, through showInstitutionRow, whether the institution row is
     * shown.
     */
    String payWayValue;
    private List<ZuYuePayTypeModel> extraPayTypes;

    @BindView(R.id.et_mobile)
    EditText et_mobile;
    @BindView(R.id.ll_institutions)
    LinearLayout ll_institutions;
    @BindView(R.id.tv_institutions)
    TextView tv_institutions;
    String institutionName, institutionValue; //金融机构
    /**
     * Institutions offered under the current pay way; replaced whenever the pay way changes, and
     * read by index when the institution dialog is confirmed.
     */
    List<ZuYuePayTypeChilModel.ChildBean> institutionChildren;
    /**
     * Index into both termList and childListList; it starts at 0, so the first term is the default
     * once the pay types arrive.
     */
    int selectedTermIndex = 0;
    int selectedPayWayIndex = 0;
    /**
     * Kept between institution dialogs so the last choice is pre-checked; reset to 0 when a term
     * or pay way is confirmed.
     */
    int selectedInstitutionIndex = 0;
    String selectedTermName;
    String selectedPayWayName;

    @Override
    public void setLayout() {
        setContentView(R.layout.activity_sr_zhuanzushenqing);
    }

    @Override
    public void init(Bundle savedInstanceState) {
        setTopTitle("转租申请");
        // Both network requests send roomNo and contractNo exactly as they are read from these
        // extras.
        roomNo = getIntent().getStringExtra("iRoomNo");
        contractNo = getIntent().getStringExtra("fContractNO");
        operate = getIntent().getStringExtra("operate");
        initViews();

        // Starts the request chain: the pay-type response sets the defaults and then calls
        // loadSignContract, so the contract figures appear only after both requests succeed.
        loadPayTypes();
    }

    /**
     * 初始化控件
     */
    private void initViews() {
        roomNoView = (TextView) findViewById(R.id.act_sr_zhuanzushenqing_bianhao);
        roomNoView.setText(roomNo);
        startDateView = (TextView) findViewById(R.id.act_sr_zhuanzushenqing_zhaunzuriqi);
        termView = (TextView) findViewById(R.id.act_sr_zhuanzushenqing_zuqi);
        payWayView = (TextView) findViewById(R.id.act_sr_zhuanzushenqing_fukuanfangshi);
        dateView = (TextView) findViewById(R.id.act_sr_zhuanzushenqing_riqi);
        rentView = (TextView) findViewById(R.id.act_sr_zhuanzushenqing_zujin);
        depositView = (TextView) findViewById(R.id.act_sr_zhuanzushenqing_yajin);
        waterDepositView = (TextView) findViewById(R.id.act_sr_zhuanzushenqing_shuidianyajin);
        serviceFeeView = (TextView) findViewById(R.id.act_sr_zhuanzushenqing_fuwufei);
        nextButton = (Button) findViewById(R.id.act_sr_zhuanzushenqing_xiayibu);
        renterNameView = (EditText) findViewById(R.id.act_sr_zhuanzushenqing_zhuanzuren);
        renterPhoneView = (EditText) findViewById(R.id.act_sr_zhuanzushenqing_zhuanzuphone);
    }

    /**
     * Fills the read-only summary from a contract response; rent is shown as price per month times
     * months, so a price of 2000 and 12 months reads as 2000元/月*12个月.
     */
    private void fillContractInfo(ZuYueModel zuyue) {
        dateView.setText(zuyue.getStartDate() + "至" + zuyue.getEndDate());
        rentView.setText(zuyue.getPrice() + "元/月*" + zuyue.getMonths() + "个月");
        depositView.setText(String.valueOf(zuyue.getDeposits()) + "元");
        waterDepositView.setText(String.valueOf(zuyue.getDepositsOther()));
        serviceFeeView.setText(zuyue.getIServiceFeeName());
    }

    /**
     * ButterKnife routes taps on the listed view IDs here; the fields set in initViews are
     * separate references to some of the same IDs.
     */
    @OnClick({R.id.tv_institutions, R.id.act_sr_zhuanzushenqing_zhaunzuriqi, R.id.act_sr_zhuanzushenqing_zuqi, R.id.act_sr_zhuanzushenqing_fukuanfangshi, R.id.act_sr_zhuanzushenqing_xiayibu})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_institutions:
                // Builds the dialog labels from the current pay way's institutions, so label i and
                // institutionChildren entry i are the same option.
                if (institutionChildren != null && institutionChildren.size() > 0) {
                    String[] simpleData = new String[institutionChildren.size()];
                    for (int i = 0; i < institutionChildren.size(); i++) {
                        simpleData[i] = institutionChildren.get(i).getText();
                    }
                    showInstitutionDialog(simpleData);
                }
                break;
            case R.id.act_sr_zhuanzushenqing_zhaunzuriqi:
                showDatePicker();
                break;
            case R.id.act_sr_zhuanzushenqing_zuqi:
                if (termNames != null && termNames.length > 0) {
                    showTermDialog(termNames);
                }
                break;
            case R.id.act_sr_zhuanzushenqing_fukuanfangshi:
                if (childNamesList != null && childNamesList.size() > 0) {
                    // Passes only the current term's names, matching the indexes the confirm
                    // handler then uses in childListList.
                    showPayWayDialog(childNamesList.get(selectedTermIndex));
                }
                break;
            case R.id.act_sr_zhuanzushenqing_xiayibu:
                submitApplication();
                break;
        }
    }

    /**
     * 查询支付方式
     */
    private void loadPayTypes() {
        Map<String, String> params = new HashMap<>();
        params.put("iroomNo", roomNo);
        params.put("LoginKey", YrUtils.getSignId(this));
        params.put("operate", "2");
        params.put("ContractNO", contractNo);
        YueRuManager.getInstance().post(UrlUtil.getPayStyleUrl(), params, new ResultCallback<ResultModel<PayTypeModel>>() {
            @Override
            public void onError(String errCode, String errMsg) {
                MyToastUtils.showShortToast(getApplicationContext(), errMsg);
            }

            @Override
            public void onResponse(ResultModel<PayTypeModel> result) {
                // Each list is turned back into JSON and parsed again through a TypeToken, which
                // converts the response's lists into typed model lists.
                PayTypeModel payTypeModel = result.getObjectData();
                Gson gson = new Gson();
                String termListStr = gson.toJson(payTypeModel.getRentaltermList());
                String couponListStr = gson.toJson(payTypeModel.getCouponsList());

                termList = GsonUtils.GsonToList(termListStr, new TypeToken<List<ZuYuePayTypeModel>>() {
                });
                couponList = GsonUtils.GsonToList(couponListStr, new TypeToken<List<ZuYuePayTypeModel>>() {
                });

                // Converts each term's children into a pay-way list, appended in term order so
                // childListList index i matches termList index i.
                for (int i = 0; i < termList.size(); i++) {
                    String childStr = gson.toJson(termList.get(i).getChildren());
                    childList = GsonUtils.GsonToList(childStr, new TypeToken<List<ZuYuePayTypeChilModel>>() {
                    });
                    childListList.add(childList);
                }

                //候选项
                termNames = new String[termList.size()];
                for (int x = 0; x < termList.size(); x++) {
                    termNames[x] = termList.get(x).getText();
                }

                // Builds the name arrays in that same order, so childNamesList stays aligned with
                // childListList.
                for (int i = 0; i < childListList.size(); i++) {
                    childNames = new String[childListList.get(i).size()];
                    for (int j = 0; j < childListList.get(i).size(); j++) {
                        childNames[j] = childListList.get(i).get(j).getText();
                    }
                    childNamesList.add(childNames);
                }

                //显示默认值
                selectDefaultPayWay();
                selectedTermName = termList.get(selectedTermIndex).getText();
                termValue = termList.get(selectedTermIndex).getValue();
                termView.setText(selectedTermName);

                loadSignContract(termValue, payWayValue);
            }
        });
    }

    /**
     * 加载签约合同
     */
    final void loadSignContract(String rentalTerm, String payWay) {
        // Requests the contract figures for a term and pay way. Only the success path updates the
        // summary, so after an error the previous figures stay visible.
        Map<String, String> params = new HashMap<>();
        params.put("IRoomNO", roomNo);
        params.put("RentalTerm", rentalTerm);
        params.put("PayWay", payWay);
        params.put("operate", "2");
        params.put("ContractNO", contractNo);
        params.put("LoginKey", YrUtils.getSignId(this));
        YueRuManager.getInstance().post(UrlUtil.getSignContractDataUrl(), params, new ResultCallback<ResultModel<ZuYueModel>>() {
            @Override
            public void onError(String errCode, String errMsg) {
                MyToastUtils.showShortToast(getApplicationContext(), errMsg + "请检查租期和付款方式");
            }

            @Override
            public void onResponse(ResultModel<ZuYueModel> result) {
                ZuYueModel zuyue = result.getObjectData();
                fillContractInfo(zuyue);
            }
        });
    }

    private void submitApplication() {
        Map<String, String> params = new HashMap<>();
        // Sends the selections as they stand. termValue and payWayValue come from the last
        // confirmed dialog or from the defaults. FinanceType is whatever the institution dialog
        // last set, and it is cleared when the term changes.
        params.put("IRoomNO", roomNo);
        params.put("PayWay", payWayValue);
        // Name and phone are trimmed; the salesman mobile is sent untrimmed.
        params.put("Phone", renterPhoneView.getText().toString().trim());
        params.put("RealName", renterNameView.getText().toString().trim());
        params.put("RentalTerm", termValue);
        params.put("StartDate", startDateView.getText().toString().trim());
        params.put("ContractNO", contractNo);
        params.put("SaleManMobile", et_mobile.getText().toString());
        params.put("FinanceType", institutionValue);
        params.put("LoginKey", YrUtils.getSignId(this));
        YueRuManager.getInstance().post(UrlUtil.commZhuanZuUrl(), params, new ResultCallback<ResultModel>() {
            @Override
            public void onError(String errCode, String errMsg) {
                MyToastUtils.showShortToast(getApplicationContext(), errMsg);
            }

            @Override
            public void onResponse(ResultModel t) {
                // On success the activity closes after the toast, returning to the previous
                // screen.
                MyToastUtils.showShortToast(getApplicationContext(), "申请成功");
                finish();
            }
        });
    }

    public void showDatePicker() {
        // The picker opens at today's date from the device calendar.
        Calendar cal = Calendar.getInstance();
        int year = cal.get(Calendar.YEAR);
        int month = cal.get(Calendar.MONTH);
        int day = cal.get(Calendar.DAY_OF_MONTH);
        DatePickerDialog dialog = new DatePickerDialog(this,
                new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker dp, int year, int month, int dayOfMonth) {
                        // DatePicker months are zero-based, hence the plus one. Parts are not
                        // zero-padded, so a month index of 2 and day 5 are written as 3 and 5. The
                        // StartDate sent on submit is read back from this view.
                        startDate = year + "-" + (month + 1) + "-" + (dayOfMonth);
                        startDateView.setText(startDate);
                    }
                }, year, month, day) {
            // The overridden onStop leaves out the superclass call.
            @Override
            protected void onStop() {
                // 不调用父类的 onStop
            }
        };
        dialog.show();
    }


    private void showTermDialog(final String[] simpleData) {
        AlertDialog.Builder singleChoiceDialog = new AlertDialog.Builder(Activity_SR_ZhuanZuShenQing.this);
        singleChoiceDialog.setTitle("请选择租期");
        // Radio taps only update the pending index and name; the term is applied when the positive
        // button is pressed.
        singleChoiceDialog.setSingleChoiceItems(simpleData, selectedTermIndex,
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        selectedTermName = simpleData[which];
                        selectedTermIndex = which;
                    }
                });
        singleChoiceDialog.setPositiveButton("确定",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        // The term value is read from termList at the confirmed index, and the
                        // contract figures are reloaded with the new term's default pay way.
                        termValue = termList.get(selectedTermIndex).getValue();
                        termView.setText(selectedTermName);
                        // Changing the term clears the institution choice, because the institution
                        // options belong to a pay way of the previous term.
                        selectedInstitutionIndex = 0;
                        institutionName = null;
                        institutionValue = null;
                        tv_institutions.setText("");
                        selectDefaultPayWay();
                        loadSignContract(termValue, payWayValue);
                    }
                });
        singleChoiceDialog.create().show();
    }

    /**
     * Preselects the selected term's default pay way and takes its institutions. With one pay-way
     * option the first is preselected; with two or more the second one is. For example, options
     * of size 3 give index 1.
     */
    private void selectDefaultPayWay() {
        // Reads the option list for the term at selectedTermIndex, so callers set that index
        // first, as the term dialog does before calling here.
        List<ZuYuePayTypeChilModel> childListTmp = childListList.get(selectedTermIndex);
        if (childListTmp.size() == 1) {
            selectedPayWayIndex = 0;
        } else {
            selectedPayWayIndex = 1;
        }
        selectedPayWayName = childListTmp.get(selectedPayWayIndex).getText();
        payWayValue = childListTmp.get(selectedPayWayIndex).getValue();
        // Replacing institutionChildren here keeps the institution dialog in step with the
        // preselected pay way.
        institutionChildren = childListTmp.get(selectedPayWayIndex).getChildren();
        payWayView.setText(selectedPayWayName);
        showInstitutionRow();
    }

    /**
     * Pay way value "1" is the only one that shows and enables the financial institution picker;
     * any other value hides the row and disables it.
     */
    private void showInstitutionRow() {
        // TextUtils.equals handles null, so a null payWayValue hides the row.
        if (TextUtils.equals(payWayValue, "1")) {
            ll_institutions.setVisibility(View.VISIBLE);
            tv_institutions.setEnabled(true);
        } else {
            ll_institutions.setVisibility(View.GONE);
            tv_institutions.setEnabled(false);
        }
    }

    private void showInstitutionDialog(final String[] simpleData) {
        AlertDialog.Builder singleChoiceDialog = new AlertDialog.Builder(Activity_SR_ZhuanZuShenQing.this);
        singleChoiceDialog.setTitle("请选择金融机构");
        singleChoiceDialog.setSingleChoiceItems(simpleData, selectedInstitutionIndex,
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        // Only the pending index changes here; the name and value are resolved
                        // from it when the dialog is confirmed.
                        selectedInstitutionIndex = which;
                    }
                });
        singleChoiceDialog.setPositiveButton("确定",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        institutionName = simpleData[selectedInstitutionIndex];
                        // The value comes from institutionChildren at the same index as the label,
                        // which holds because onClick built the labels from that list.
                        institutionValue = institutionChildren.get(selectedInstitutionIndex).getValue();
                        tv_institutions.setText(institutionName);
                    }
                });
        singleChoiceDialog.create().show();
    }

    private void showPayWayDialog(final String[] simpleData) {
        AlertDialog.Builder singleChoiceDialog = new AlertDialog.Builder(Activity_SR_ZhuanZuShenQing.this);
        singleChoiceDialog.setTitle("付款方式");
        singleChoiceDialog.setSingleChoiceItems(simpleData, selectedPayWayIndex,
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        // Pending choice only; nothing is applied or requested until the positive
                        // button is pressed.
                        selectedPayWayName = simpleData[which];
                        selectedPayWayIndex = which;
                    }
                });
        singleChoiceDialog.setPositiveButton("确定",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        // Pay-way options depend on the selected term, so the value and the
                        // institution list are looked up in that term's list and not in a flat one.
                        payWayValue = childListList.get(selectedTermIndex).get(selectedPayWayIndex).getValue();
                        institutionChildren = childListList.get(selectedTermIndex).get(selectedPayWayIndex).getChildren();
                        // A new pay way resets the pre-checked institution to the first entry for
                        // the next institution dialog.
                        selectedInstitutionIndex = 0;
                        payWayView.setText(selectedPayWayName);
                        showInstitutionRow();
                        // Reloads the summary for the unchanged term with the newly confirmed pay
                        // way.
                        loadSignContract(termValue, payWayValue);
                    }
                });
        singleChoiceDialog.create().show();
    }
}
