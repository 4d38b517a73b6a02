/*
 * Drives a monthly-rent lease signing screen. The launching Intent carries the room number, an
 * operate code, a contract number and JSON lists of lease terms (each with child payment options)
 * and discount options. The user picks a term, a payment way and a discount through single-choice
 * dialogs. Each confirmed change posts the current selection to fetch a price quote that refills
 * the detail fields. The Next button leads to a confirmation dialog, then a sign request with the
 * same selection plus the contract number, then a success dialog that opens LeaseBillAct with the
 * returned order number.
 */
package com.pelmetor.yueru.findHouse.act;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.pelmetor.yueru.R;
import com.pelmetor.yueru.base.BaseActivity;
import com.pelmetor.yueru.entity.DuanZuZuYueModel;
import com.pelmetor.yueru.entity.ResultModel;
import com.pelmetor.yueru.entity.ZuYuePayTypeChilModel;
import com.pelmetor.yueru.entity.ZuYuePayTypeModel;
import com.pelmetor.yueru.http.callback.ResultCallback;
import com.pelmetor.yueru.http.manager.YueRuManager;
import com.pelmetor.yueru.util.GsonUtils;
import com.pelmetor.yueru.util.LogUtil;
import com.pelmetor.yueru.util.MyToastUtils;
import com.pelmetor.yueru.util.UrlUtil;
import com.pelmetor.yueru.util.YrUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class YZLeaseAct extends BaseActivity implements View.OnClickListener {
    private TextView tvContractNo, tvTenant, tvLeaseTerm, tvDateRange, tvPayWay, tvRent, tvDeposit, tvUtilityDeposit,
            tvServiceFee, tvPromotion, tvDiscountAmount;
    private Button btnNext;
    /**
     * termList holds the lease terms parsed in init, and each term's children hold its payment
     * options; discountList holds the discount options, of which only getText and getValue are
     * read.
     */
    List<ZuYuePayTypeModel> termList, discountList;
    private String roomNo, operate, termText, payText;
    private Gson gson = new Gson();
    /**
     * termNames[i] is the label of termList[i], so a dialog index maps straight back to a termList
     * entry.
     */
    String[] termNames;
    private String[] payTypeNames;
    /**
     * Entry i is the array of payment labels for term i, in the same order as payChildLists[i], so
     * one termIndex/payIndex pair addresses both lists.
     */
    List<String[]> payTypeNameLists = new ArrayList<>();
    /**
     * couponId starts as "0" and is sent as CouponsID; it takes the only option offered, or the one
     * confirmed in the dialog.
     */
    String couponId = "0", termValue, payWayValue, orderNo, discountText = "点击选择";
    String[] discountNames;
    private String contractNo = "";
    private List<ZuYuePayTypeChilModel> payChildList;
    /**
     * payChildLists[i] is the typed payment-option list for termList[i], filled in onStart.
     */
    List<List<ZuYuePayTypeChilModel>> payChildLists = new ArrayList<>();

    /**
     * termIndex selects the term, and payIndex selects a payment option within that term's list;
     * requestQuote and submitSignRequest send the values these indices resolve to.
     */
    int termIndex = 0, payIndex = 0;
    /**
     * Holds the term tapped in the dialog until it is confirmed, so a dismissed dialog leaves
     * termIndex unchanged.
     */
    private int tempIndex = 0;
    int discountIndex = 0;


    @Override
    public void setLayout() {
        setContentView(R.layout.act_yzlease);
    }

    @Override
    public void init(Bundle savedInstanceState) {
        setTopTitle("月租签约");
        roomNo = getIntent().getStringExtra("iRoomNo");
        operate = getIntent().getStringExtra("operate");
        contractNo = getIntent().getStringExtra("contract");
        String termJson = getIntent().getStringExtra("zuYuePayTypeModel");
        String discountJson = getIntent().getStringExtra("youhui");
        // Both lists must parse to non-null values, because onStart calls size() on them without
        // checking.
        termList = GsonUtils.GsonToList(termJson, new TypeToken<List<ZuYuePayTypeModel>>() {
        });
        discountList = GsonUtils.GsonToList(discountJson, new TypeToken<List<ZuYuePayTypeModel>>() {
        });
        initViews();
    }

    private void initViews() {
        tvContractNo = findViewById(R.id.act_yz_zuyue_bianhao);
        tvTenant = findViewById(R.id.act_yz_zuyue_chengzuren);
        tvLeaseTerm = findViewById(R.id.act_yz_zuyue_zuqi);
        tvDateRange = findViewById(R.id.act_yz_zuyue_qizhiriqi);
        tvPayWay = findViewById(R.id.act_yz_zuyue_fukuanfangshi);
        tvRent = findViewById(R.id.act_yz_zuyue_zujin);
        tvDeposit = findViewById(R.id.act_yz_zuyue_yajin);
        tvUtilityDeposit = findViewById(R.id.act_yz_zuyue_shuidianfeiyajin);
        tvServiceFee = findViewById(R.id.act_yz_zuyue_fuwufei);
        tvPromotion = findViewById(R.id.act_yz_zuyue_youhuihuodong);
        tvDiscountAmount = findViewById(R.id.act_yz_zuyue_youhuijine);
        btnNext = findViewById(R.id.act_yz_zuyue_xiayibu);

        bindListeners();
    }

    private void bindListeners() {
        btnNext.setOnClickListener(this);
    }

    private void showLeaseDetail(DuanZuZuYueModel model) {
        // The first detail field shows roomNo from the iRoomNo extra.
        tvContractNo.setText(roomNo);
        tvTenant.setText(model.getRealName());
        tvDateRange.setText(model.getStartDate() + "至" + model.getEndDate());
        tvRent.setText(model.getIPriceName());// 月租金
        // The (int) cast drops any fraction, so a deposit of 1500.75 is shown as "1500元".
        tvDeposit.setText(String.valueOf((int) model.getDeposits()) + "元");// 押金
        tvUtilityDeposit.setText(String.valueOf((int) model.getDepositsOther()) + "元");// 水电费押金
        tvServiceFee.setText(model.getIServiceFeeName());// 服务费
        tvDiscountAmount.setText(String.valueOf(model.getDiscount() + model.getCouponDiscount()) + "元");
    }

    @Override
    protected void onStart() {

        // Each term's children are serialized back to JSON and parsed as a ZuYuePayTypeChilModel
        // list, which gives a typed list whatever type getChildren returns.
        for (int i = 0; i < termList.size(); i++) {
            payChildList = GsonUtils.GsonToList(gson.toJson(termList.get(i).getChildren()), new TypeToken<List<ZuYuePayTypeChilModel>>() {
            });

            payChildLists.add(payChildList);
        }


        termNames = new String[termList.size()];
        for (int i = 0; i < termList.size(); i++) {
            termNames[i] = termList.get(i).getText();
        }

        for (int i = 0; i < payChildLists.size(); i++) {
            payTypeNames = new String[payChildLists.get(i).size()];
            for (int j = 0; j < payChildLists.get(i).size(); j++) {
                payTypeNames[j] = payChildLists.get(i).get(j).getText();
            }
            payTypeNameLists.add(payTypeNames);
        }

        // The default selection is term 0 and its payment option 0. This needs termList to be
        // non-empty and that term to have at least one payment child, or the lookups throw an
        // index exception.
        termValue = termList.get(termIndex).getValue();

        payWayValue = payChildLists.get(termIndex).get(payIndex).getValue();


        discountNames = new String[discountList.size()];
        for (int i = 0; i < discountList.size(); i++) {
            discountNames[i] = discountList.get(i).getText();
        }

        termText = termList.get(termIndex).getText();
        payText = payTypeNameLists.get(termIndex)[payIndex];

        tvLeaseTerm.setText(termList.get(termIndex).getText());
        tvPayWay.setText(payTypeNameLists.get(termIndex)[payIndex]);

        // Exactly one discount is applied at once, and its view is disabled because there is
        // nothing to choose.
        if (discountList.size() > 0 && discountList.size() < 2) {
            new LogUtil("退换转续提交申请====", "1", Log.DEBUG);
            tvPromotion.setText(discountList.get(0).getText());
            couponId = discountList.get(0).getValue();
            tvPromotion.setEnabled(false);
        } else if (discountList.size() > 1) {
            new LogUtil("退换转续提交申请====", "" + discountList.size(), Log.DEBUG);
            tvPromotion.setOnClickListener(this);
        } else {
            new LogUtil("退换转续提交申请====", "无优惠", Log.DEBUG);
            tvPromotion.setText("无优惠");
            tvPromotion.setEnabled(false);
        }


        // The first quote is sent before super.onStart, so the detail fields and the picker
        // listeners come from this request.
        requestQuote();
        super.onStart();
    }

    @Override
    public void onClick(View v) {
        // Only the Next button is dispatched here; the term, payment and discount views get their
        // own listeners in requestQuote's success callback.
        switch (v.getId()) {
            case R.id.act_yz_zuyue_xiayibu:
                showConfirmDialog();
                break;
        }
    }

    private void showTermDialog(final String[] termTypeNames) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("请选择租期");
        // The tapped index is held in tempIndex until 确定 is pressed.
        tempIndex = termIndex;
        builder.setSingleChoiceItems(termTypeNames, termIndex, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                tempIndex = which;
            }
        });
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();

                // The payment index is reset to 0 because the new term's payment list may be
                // shorter than the old one, and an old index could fall outside it.
                termIndex = tempIndex;
                termText = termTypeNames[termIndex];
                termValue = termList.get(termIndex).getValue();
                payIndex = 0;
                payWayValue = payChildLists.get(termIndex).get(payIndex).getValue();
                payText = payTypeNameLists.get(termIndex)[payIndex];
                tvPayWay.setText(payText);


                tvLeaseTerm.setText(termText);
                // A new quote is needed because the term and payment values sent to the server
                // have both changed.
                requestQuote();
            }
        });
        builder.create().show();
    }

    final void showPayTypeDialog(final String[] payTypeNames) {
        new LogUtil("dialog=====", "1", Log.DEBUG);
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("付款方式");
        // Tapping an item writes payIndex and payText at once; 確定 then resolves the value from the
        // current term's list using that index.
        builder.setSingleChoiceItems(payTypeNames, payIndex, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                payText = payTypeNames[which];
                payIndex = which;
                new LogUtil("dialog=====", "1" + which, Log.DEBUG);
            }
        });
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();

                // payChildLists[termIndex] matches the label array the dialog was given, so
                // payIndex points at the same option the user saw.
                payWayValue = payChildLists.get(termIndex).get(payIndex).getValue();
                new LogUtil("dialog=====", "1", Log.DEBUG);

                tvPayWay.setText(payText);
                new LogUtil("生成的账单返回数据=====", payWayValue, Log.DEBUG);
                requestQuote();
            }
        });
        builder.create().show();
    }

    final void showDiscountDialog(final String[] discountTypeNames) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("请选择优惠方式");
        // Items are checked by discountIndex, so the dialog reopens on the last discount tapped.
        builder.setSingleChoiceItems(discountTypeNames, discountIndex, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                discountText = discountTypeNames[which];
                discountIndex = which;
            }
        });
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();

                // discountIndex indexes discountList directly, which lines up with the order of
                // discountNames.
                couponId = discountList.get(discountIndex).getValue();

                tvPromotion.setText(discountText);
                requestQuote();
            }
        });
        builder.create().show();
    }

    /**
     * Sends the current term value, payment value, coupon id, room number, operate code and login
     * key, and renders the returned DuanZuZuYueModel. On error it only shows a toast, so the
     * fields and listeners keep their previous state.
     */
    final void requestQuote() {
        Map<String, String> params = new HashMap<>();
        params.put("IRoomNO", roomNo);
        params.put("RentalTerm", termValue);
        params.put("LoginKey", YrUtils.getSignId(this));
        params.put("PayWay", payWayValue);
        params.put("CouponsID", couponId);
        params.put("operate", operate);
        YueRuManager.getInstance().post(UrlUtil.getDuanZuzuyue(), params, new ResultCallback<ResultModel<DuanZuZuYueModel>>() {
            @Override
            public void onError(String code, String msg) {
                MyToastUtils.showShortToast(getApplicationContext(), msg);
            }

            @Override
            public void onSuccess(ResultModel<DuanZuZuYueModel> resultModel) {
                final DuanZuZuYueModel model = resultModel.getObjectData();

                showLeaseDetail(model);
                // The pickers are bound only after a quote succeeds, so they cannot open until the
                // first quote succeeds. Rebinding on each success replaces the previous listeners.
                tvLeaseTerm.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showTermDialog(termNames);
                    }
                });

                tvPayWay.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The label array is looked up when the view is clicked, so the dialog
                        // always lists the options of the currently selected term.
                        showPayTypeDialog(payTypeNameLists.get(termIndex));
                    }
                });

                tvPromotion.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showDiscountDialog(discountNames);
                    }
                });
            }
        });
    }

    /**
     * Sends the same selection as requestQuote plus ContractNO, so whatever was last shown in the
     * quote is what gets signed. The contract number comes from the Intent extra and is "" only if
     * init is never run.
     */
    final void submitSignRequest() {
        Map<String, String> params = new HashMap<>();
        params.put("IRoomNO", roomNo);
        params.put("RentalTerm", termValue);
        params.put("PayWay", payWayValue);
        params.put("CouponsID", couponId);
        params.put("LoginKey", YrUtils.getSignId(this));
        params.put("operate", operate);
        params.put("ContractNO", contractNo);

        YueRuManager.getInstance().post(UrlUtil.commitSignUrl(), params, new ResultCallback<ResultModel>() {
            @Override
            public void onError(String code, String msg) {
                MyToastUtils.showShortToast(getApplicationContext(), msg);
            }

            @Override
            public void onSuccess(ResultModel resultModel) {
                // The server's objectData is kept as a string and becomes the order number passed
                // to the bill screen.
                orderNo = resultModel.getObjectData().toString();
                showSuccessDialog();
            }
        });
    }

    private void showConfirmDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("租约确认");
        builder.setMessage("一旦确认租约，将不能修改，你确定吗");
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The sign request is sent before the dialog is dismissed. The result comes back
                // asynchronously through the callback, which opens the success dialog.
                submitSignRequest();
                dialog.dismiss();
            }
        });
        builder.setNegativeButton("我再看看", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.create().show();
    }

    final void showSuccessDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("提示");
        builder.setMessage("签约成功");
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                new LogUtil("生成账单号======", orderNo, Log.DEBUG);
                Intent intent = new Intent(getApplicationContext(), LeaseBillAct.class);
                intent.putExtra("orderNo", orderNo);
                // ShowState is "1" only when payWayValue is "1" and termValue is "2". For example,
                // payWayValue "1" with termValue "3" gives "2", and any other payment value gives
                // "2" whatever the term.
                if (payWayValue.equals("1")) {
                    if (termValue.equals("2")) {
                        intent.putExtra("ShowState", "1");
                    } else {
                        intent.putExtra("ShowState", "2");
                    }
                } else {
                    intent.putExtra("ShowState", "2");
                }
                startActivity(intent);
                dialog.dismiss();
            }
        });
        builder.create().show();
    }
}
