/*
 * Collects a tenant's lease choices and submits the lease. init reads rental terms, pay ways and
 * discounts from intent JSON, builds parallel name arrays for the pickers, preselects defaults,
 * and asks the server for contract figures with queryContract. Each picker dialog updates shared
 * selection state (rentalTerm, payWay, couponsId, financeType and their indexes), and the term,
 * pay way and discount dialogs re-query so the shown amounts follow the choices. The next button
 * asks for confirmation, then commitContract posts the same choices plus the salesman mobile and
 * finance type, and on success the returned order number is handed to LeaseBillAct.
 */
package com.pelmetor.yueru.findHouse.act;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.fenbevio.tools.utils.MyLogUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.pelmetor.yueru.R;
import com.pelmetor.yueru.base.BaseActivity;
import com.pelmetor.yueru.entity.ResultModel;
import com.pelmetor.yueru.entity.ZuYueModel;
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

/**
 * 填写租约页面
 */
public class LeaseAct extends BaseActivity {

    /**
     * Read from intent extras in loadIntentData and sent unchanged with both the query request and
     * the commit request.
     */
    private String roomNo;
    private String contractNo;
    private String operate;

    /**
     * Rental terms parsed from the "zuYuePayTypeModel" extra. Each term's children are its pay
     * ways, and a pay way's children are its financial institutions. Index i here lines up with
     * index i of rentalTermNames, allPayTypeChildren and payWayNameLists.
     */
    List<ZuYuePayTypeModel> payTypes;
    /**
     * Discounts parsed from the "youhui" extra. showDefaults and the click handler both treat null
     * here as having no discount to offer.
     */
    private List<ZuYuePayTypeModel> discounts;
    private List<ZuYuePayTypeChilModel> payTypeChildren;
    /**
     * Institutions of the currently chosen pay way; showInstitutionDialog reads both the names and
     * the values from it by institutionIndex.
     */
    List<ZuYuePayTypeChilModel.ChildBean> institutions;//金融机构
    String institutionName;
    private TextView roomNoView;//房屋编号
    private TextView tenantView;//承租人
    TextView rentalTermView;//租期
    private TextView periodView;//起止日期
    TextView payWayView;//付款方式
    private TextView rentView;//租金
    private TextView depositView;//押金
    private TextView utilityDepositView;//水电费押金
    private TextView serviceFeeView;//服务费
    TextView discountView;//优惠活动
    private TextView discountAmountView;//优惠金额
    private Button nextButton;

    /**
     * Picker labels, built in buildOptionLists in the same order as the model lists they come
     * from, so a dialog's checked position indexes the matching model list directly.
     */
    private String[] rentalTermNames;
    private String[] payWayNames;
    private String[] discountNames;

    @BindView(R.id.tv_institutions)
    TextView tv_institutions;//金融机构

    @BindView(R.id.ll_institutions)
    LinearLayout ll_institutions;//金融机构

    @BindView(R.id.et_mobile)
    EditText et_mobile;//手机号

    /**
     * One label array per rental term, looked up by rentalTermIndex when the pay way picker opens.
     */
    private List<String[]> payWayNameLists = new ArrayList<>();
    String rentalTermText;
    String payWayText;
    String discountText;
    /**
     * Values sent to the server as RentalTerm and PayWay; first set in showDefaults and kept
     * current by the dialogs.
     */
    String rentalTerm;
    String payWay;
    /**
     * This is sent as "0" until the only discount offered is shown or one is confirmed in the
     * discount dialog.
     */
    String couponsId = "0";

    /**
     * Positions of the current choices; each one is also the row preselected when its dialog
     * opens.
     */
    int rentalTermIndex = 0;
    int payWayIndex = 0;
    int discountIndex = 0;

    /**
     * Same list as discounts once buildOptionLists has run; maps a chosen discount position to its
     * coupon value.
     */
    List<ZuYuePayTypeModel> discountItems;

    /**
     * Holds the parameters of the last commit request only; queryContract builds its own local map
     * instead.
     */
    private Map<String, String> params;

    @Override
    public void setLayout() {
        setContentView(R.layout.act_lease);
    }

    @Override
    public void init(Bundle savedInstanceState) {
        setTopTitle("租约");
        // Order matters: buildOptionLists needs the parsed lists, showDefaults reads
        // allPayTypeChildren and sets rentalTerm and payWay, and only then is the first query sent
        // with those values.
        loadIntentData();
        bindViews();
        buildOptionLists();
        showDefaults();
        queryContract(rentalTerm, payWay, couponsId);
    }

    /**获取传递过来的参数
     * */
    private void loadIntentData() {
        roomNo = getIntent().getStringExtra("iRoomNo");
        String payTypesJson = getIntent().getStringExtra("zuYuePayTypeModel");
        String youhui = getIntent().getStringExtra("youhui");//优惠信息
        payTypes = GsonUtils.GsonToList(payTypesJson, new TypeToken<List<ZuYuePayTypeModel>>() {
        });
        discounts = GsonUtils.GsonToList(youhui, new TypeToken<List<ZuYuePayTypeModel>>() {
        });
        contractNo = getIntent().getStringExtra("contract");
        operate = getIntent().getStringExtra("operate");

        // The children are serialised back to JSON and reparsed so they can be read as a typed
        // list of ZuYuePayTypeChilModel. This needs at least one rental term with at least one pay
        // way, or get(0) throws.
        Gson gson = new Gson();
        String json = gson.toJson(payTypes.get(0).getChildren());
        //金融机构
        List<ZuYuePayTypeChilModel> children = GsonUtils.GsonToList(json, new TypeToken<List<ZuYuePayTypeChilModel>>() {
        });
        // The starting institution list comes from the first rental term's first pay way.
        // showDefaults replaces it when the preselected pay way has value "1", and
        // showPayWayDialog when such a pay way is confirmed.
        institutions = children.get(0).getChildren();
    }

    /**绑定控件
     * */
    private void bindViews() {
        roomNoView = (TextView) findViewById(R.id.act_fh_qianyuezuyue_bianhao);
        tenantView = (TextView) findViewById(R.id.act_fh_qianyuezuyue_chengzuren);
        rentalTermView = (TextView) findViewById(R.id.act_fh_qianyuezuyue_zuqi);
        periodView = (TextView) findViewById(R.id.act_fh_qianyuezuyue_qizhiriqi);
        payWayView = (TextView) findViewById(R.id.act_fh_qianyuezuyue_fukuanfangshi);
        rentView = (TextView) findViewById(R.id.act_fh_qianyuezuyue_zujin);
        depositView = (TextView) findViewById(R.id.act_fh_qianyuezuyue_yajin);
        utilityDepositView = (TextView) findViewById(R.id.act_fh_qianyuezuyue_shuidianfeiyajin);
        serviceFeeView = (TextView) findViewById(R.id.act_fh_qianyuezuyue_fuwufei);
        discountView = (TextView) findViewById(R.id.act_fh_qianyuezuyue_youhuihuodong);
        discountAmountView = (TextView) findViewById(R.id.act_fh_qianyuezuyue_youhuijine);
        nextButton = (Button) findViewById(R.id.act_fh_qianyuezuyue_next);
    }

    /**对交易方式和优惠方式进行处理
     * */
    List<List<ZuYuePayTypeChilModel>> allPayTypeChildren = new ArrayList<>();

    private void buildOptionLists() {
        Gson gson = new Gson();

        // When discounts is null, discountNames stays null and the discount view is made
        // unfocusable.
        if (discounts != null) {
            discountItems = discounts;
            discountNames = new String[discountItems.size()];
            for (int i = 0; i < discountItems.size(); i++) {
                discountNames[i] = discountItems.get(i).getText();
            }
        } else {
            discountView.setFocusable(false);
        }

        // allPayTypeChildren gets one pay way list per rental term, in payTypes order; the
        // payTypeChildren field ends up holding only the last term's list.
        for (int i = 0; i < payTypes.size(); i++) {
            String json = gson.toJson(payTypes.get(i).getChildren());
            payTypeChildren = GsonUtils.GsonToList(json, new TypeToken<List<ZuYuePayTypeChilModel>>() {
            });
            allPayTypeChildren.add(payTypeChildren);
        }

        rentalTermNames = new String[payTypes.size()];
        for (int i = 0; i < payTypes.size(); i++) {
            rentalTermNames[i] = payTypes.get(i).getText();
        }
        // Builds payWayNameLists in step with allPayTypeChildren. payWayNames is a fresh array on
        // each pass, so the stored arrays are not shared between terms.
        for (int i = 0; i < allPayTypeChildren.size(); i++) {
            payWayNames = new String[allPayTypeChildren.get(i).size()];
            for (int j = 0; j < allPayTypeChildren.get(i).size(); j++) {
                payWayNames[j] = allPayTypeChildren.get(i).get(j).getText();
            }
            payWayNameLists.add(payWayNames);
        }
    }

    /**默认显示
     * */
    private void showDefaults() {
        // Exactly one discount: it is shown, its value becomes couponsId, and the view is disabled
        // since there is nothing to choose. Several: the view is enabled and couponsId stays "0"
        // until the user picks one. Null or empty: "无优惠" is shown and the view is disabled.
        if(discounts!=null&&discounts.size()>0&&discounts.size()<2){
            new LogUtil("退换转续提交申请====", "1", Log.DEBUG);
            discountView.setText(discounts.get(0).getText());
            couponsId = discounts.get(0).getValue();
            discountView.setEnabled(false);
        }else if(discounts!=null&&discounts.size()>1){
            new LogUtil("退换转续提交申请====", discounts.size()+"", Log.DEBUG);
            discountView.setEnabled(true);
        }else{
            new LogUtil("退换转续提交申请====", "无优惠", Log.DEBUG);
            discountView.setText("无优惠");
            discountView.setEnabled(false);
        }
        rentalTermView.setText(payTypes.get(rentalTermIndex).getText());
        // A term with a single pay way starts on it; otherwise the second pay way (index 1) is
        // preselected, e.g. a term offering pay ways A, B and C starts on B.
        List<ZuYuePayTypeChilModel> list = allPayTypeChildren.get(rentalTermIndex);
        if(list.size()==1){
            payWayIndex = 0;
        }else{
            payWayIndex = 1;
        }
        payWayView.setText(list.get(payWayIndex).getText());
        payWayText = list.get(payWayIndex).getText();
        payWay = list.get(payWayIndex).getValue();
        rentalTermText = payTypes.get(rentalTermIndex).getText();
        rentalTerm = payTypes.get(rentalTermIndex).getValue();

        // A pay way value of "1" is the only case that shows the institution row and loads that
        // pay way's institutions.
        if (TextUtils.equals(payWay, "1")) {
            ll_institutions.setVisibility(View.VISIBLE);
            tv_institutions.setEnabled(true);
            institutions = list.get(payWayIndex).getChildren();
        } else {
            ll_institutions.setVisibility(View.GONE);
            tv_institutions.setEnabled(false);
        }
    }

    /**
     * Fills the views from the server's contract data; the room number comes from the intent, not
     * the response. The discount amount view shows String.valueOf(getDiscount() +
     * getCouponDiscount()).
     */
    private void fillContract(ZuYueModel zuYueModel) {
        roomNoView.setText(roomNo);

        tenantView.setText(zuYueModel.getRealName());
        periodView.setText(zuYueModel.getStartDate() + "至" + zuYueModel.getEndDate());
        rentView.setText(zuYueModel.getIPriceName() + "元");
        depositView.setText(String.valueOf(zuYueModel.getDeposits()));
        utilityDepositView.setText(String.valueOf(zuYueModel.getDepositsOther()));
        serviceFeeView.setText(zuYueModel.getIServiceFeeName() + "元");
        discountAmountView.setText(String.valueOf(zuYueModel.getDiscount() + zuYueModel.getCouponDiscount()));
    }

    /**点击事件的判断
     * */
    @OnClick({
            R.id.act_fh_qianyuezuyue_zuqi,
            R.id.act_fh_qianyuezuyue_fukuanfangshi,
            R.id.tv_institutions,
            R.id.act_fh_qianyuezuyue_youhuihuodong,
            R.id.act_fh_qianyuezuyue_next})
    public void viewClick(View view) {
        switch (view.getId()) {
            case R.id.act_fh_qianyuezuyue_zuqi:
                showRentalTermDialog(rentalTermNames);
                break;

            case R.id.act_fh_qianyuezuyue_fukuanfangshi:
                // The labels shown belong to the current rental term, so the payWayIndex chosen
                // there indexes allPayTypeChildren.get(rentalTermIndex).
                showPayWayDialog(payWayNameLists.get(rentalTermIndex));
                break;

            case R.id.tv_institutions:
                // Names are rebuilt from institutions on each click, since that list changes with
                // the pay way; a null or empty list opens nothing.
                if (institutions != null && institutions.size() > 0) {
                    String[] names = new String[institutions.size()];
                    for (int i = 0; i < institutions.size(); i++) {
                        names[i] = institutions.get(i).getText();
                    }
                    showInstitutionDialog(names);
                }
                break;

            case R.id.act_fh_qianyuezuyue_youhuihuodong:
                // Only more than one discount opens the picker, matching showDefaults, which
                // enables the view only in that case.
                if (discounts != null && discounts.size() > 1) {
                    showDiscountDialog(discountNames);
                }
                break;

            case R.id.act_fh_qianyuezuyue_next:
                confirmSign();
                break;
        }
    }
    /**查询合同
     * */
    final void queryContract(String rentalTerm, String payWay, String couponsId) {
        // Requests contract figures for the given choices, without SaleManMobile or FinanceType.
        // Success fills the views through fillContract; failure toasts the server message followed
        // by a hint to check the rental term and pay way. The local map leaves the params field
        // untouched.
        Map<String, String> params = new HashMap<>();
        params.put("IRoomNO", roomNo);
        params.put("RentalTerm", rentalTerm);
        params.put("PayWay", payWay);
        params.put("CouponsID", couponsId);
        params.put("ContractNO", contractNo);
        params.put("operate", operate);
        params.put("LoginKey", YrUtils.getSignId(this));
        YueRuManager.getInstance().post(UrlUtil.getSignContractDataUrl(), params, new ResultCallback<ResultModel<ZuYueModel>>() {
            @Override
            public void onFailure(String errorCode, String msg) {
                MyToastUtils.showShortToast(getApplicationContext(), msg+"请检查租期和付款方式");
            }

            @Override
            public void onSuccess(ResultModel<ZuYueModel> res) {
                ZuYueModel model = res.getObjectData();
                fillContract(model);
            }
        });
    }
    String orderNo;

    /**签约租约
     * */
    final void commitContract(String rentalTerm, String payWay, String couponsId) {
        // Submits the lease with the current choices plus the typed mobile number and financeType,
        // which is "" unless an institution was confirmed. On success the response object's
        // toString() is kept as orderNo and the success dialog is shown.
        params = new HashMap<>();
        params.put("IRoomNO", roomNo);
        params.put("RentalTerm", rentalTerm);
        params.put("PayWay", payWay);
        params.put("CouponsID", couponsId);
        params.put("ContractNO", contractNo);
        params.put("operate", operate);
        params.put("SaleManMobile", et_mobile.getText().toString());
        params.put("FinanceType", financeType);
        params.put("LoginKey", YrUtils.getSignId(this));
        YueRuManager.getInstance().post(UrlUtil.commitSignUrl(), params, new ResultCallback<ResultModel>() {
            @Override
            public void onFailure(String errorCode, String msg) {
                MyToastUtils.showShortToast(getApplicationContext(), msg+"请检查租期和付款方式");
            }

            @Override
            public void onSuccess(ResultModel res) {
                orderNo = res.getObjectData().toString();
                showSignSuccess();
            }
        });
    }
    /**租期对话框
     * */
    private void showRentalTermDialog(final String[] items) {
        AlertDialog.Builder builder = new AlertDialog.Builder(LeaseAct.this);
        builder.setTitle("请选择租期");
        // One-element array so the anonymous listener can record the pending choice.
        // rentalTermIndex changes only on confirm, so closing the dialog without confirming keeps
        // the old term.
        final int[] checked = {rentalTermIndex};
        builder.setSingleChoiceItems(items, rentalTermIndex, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                checked[0] = which;
            }
        });

        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                // Switching terms resets the pay way to the new term's first entry (index 0,
                // unlike showDefaults), because the old payWayIndex may not exist in the new list.
                // Confirming the same term keeps the current pay way.
                if (checked[0] != rentalTermIndex) {
                    rentalTermIndex = checked[0];
                    ZuYuePayTypeChilModel model = allPayTypeChildren.get(rentalTermIndex).get(0);
                    payWayIndex = 0;
                    payWay = model.getValue();
                    payWayText = model.getText();
                    payWayView.setText(payWayText);
                    if (TextUtils.equals(payWay, "1")) {
                        ll_institutions.setVisibility(View.VISIBLE);
                        tv_institutions.setEnabled(true);
                        institutions = model.getChildren();
                        institutionIndex = 0;
                    } else {
                        ll_institutions.setVisibility(View.GONE);
                        tv_institutions.setEnabled(false);
                    }
                }
                // Runs even when the term did not change, so every confirm re-sends the query.
                rentalTerm = payTypes.get(rentalTermIndex).getValue();
                rentalTermText = items[rentalTermIndex];
                rentalTermView.setText(rentalTermText);
                queryContract(rentalTerm, payWay, couponsId);
            }
        });
        AlertDialog dialog = builder.create();
        dialog.show();
    }

    private void showInstitutionDialog(final String[] items) {
        AlertDialog.Builder builder = new AlertDialog.Builder(LeaseAct.this);
        builder.setTitle("请选择金融机构");
        // A tap writes institutionIndex at once, so the next opening preselects it; financeType
        // and the label change only on confirm.
        builder.setSingleChoiceItems(items, institutionIndex, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                institutionIndex = which;
            }
        });

        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                institutionName = items[institutionIndex];
                financeType = institutions.get(institutionIndex).getValue();
                tv_institutions.setText(institutionName);
            }
        });
        AlertDialog dialog = builder.create();
        dialog.show();
    }

    private void showPayWayDialog(final String[] items) {
        AlertDialog.Builder builder = new AlertDialog.Builder(LeaseAct.this);
        builder.setTitle("付款方式");
        // A tap writes payWayIndex directly, while payWay, the label and the institution row are
        // updated only on confirm, which also re-queries.
        builder.setSingleChoiceItems(items, payWayIndex, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                payWayIndex = which;
            }
        });

        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                payWay = allPayTypeChildren.get(rentalTermIndex).get(payWayIndex).getValue();
                if (TextUtils.equals(payWay, "1")) {
                    ll_institutions.setVisibility(View.VISIBLE);
                    tv_institutions.setEnabled(true);
                    ZuYuePayTypeChilModel model = allPayTypeChildren.get(rentalTermIndex).get(payWayIndex);
                    institutions = model.getChildren();
                    // The institution position goes back to 0 because the new pay way brings its
                    // own institutions list.
                    institutionIndex = 0;
                } else {
                    ll_institutions.setVisibility(View.GONE);
                    tv_institutions.setEnabled(false);
                }
                payWayText = items[payWayIndex];
                payWayView.setText(payWayText);
                queryContract(rentalTerm, payWay, couponsId);
            }
        });
        AlertDialog dialog = builder.create();
        dialog.show();
    }

    /**
     * Sent as FinanceType on commit; set only when an institution is confirmed in
     * showInstitutionDialog.
     */
    private String financeType = "";
    int institutionIndex = 0;

    private void showDiscountDialog(final String[] items) {
        // A null or empty label array shows a toast instead of the dialog.
        if (items != null&&items.length>0) {
            MyLogUtils.log("aaaaaaaaaaa"+items.length+"hhhh"+items[0]);
            AlertDialog.Builder builder = new AlertDialog.Builder(LeaseAct.this);
            builder.setTitle("请选择优惠方式");
            builder.setSingleChoiceItems(items, discountIndex, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    discountIndex = which;
                }
            });

            builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    discountText = items[discountIndex];
                    // discountItems and items share one order, so the checked position picks the
                    // matching coupon value.
                    couponsId = discountItems.get(discountIndex).getValue();
                    discountView.setText(discountText);
                    queryContract(rentalTerm, payWay, couponsId);
                }
            });
            AlertDialog dialog = builder.create();
            dialog.show();
        } else {
            MyToastUtils.showShortToast(this, "暂无优惠活动");
        }
    }

    /**合同确认对话框
     * */
    private void confirmSign() {
        // The lease is committed only after the user confirms here; "我再看看" just closes the dialog
        // and sends nothing.
        AlertDialog.Builder builder = new AlertDialog.Builder(LeaseAct.this);
        builder.setTitle("租约确认");
        builder.setMessage("一旦确认租约，将不能修改，你确定吗");
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                commitContract(rentalTerm, payWay, couponsId);
                dialog.dismiss();
            }
        });
        builder.setNegativeButton("我再看看", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        AlertDialog dialog = builder.create();
        dialog.show();
    }
    /**签约成功的对话框
     * */
    final void showSignSuccess() {
        AlertDialog.Builder builder = new AlertDialog.Builder(LeaseAct.this);
        builder.setTitle("提示");
        builder.setMessage("签约成功");
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Opens LeaseBillAct with the orderNo from the commit response under the extra key
                // "orderNo".
                Intent intent = new Intent(getApplicationContext(), LeaseBillAct.class);
                intent.putExtra("orderNo", orderNo);
                startActivity(intent);
                dialog.dismiss();
            }
        });
        AlertDialog dialog = builder.create();
        dialog.show();
    }
}
