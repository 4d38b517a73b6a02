/*
 * Shows a short-term lease for one room and submits it for signing. init reads the room number,
 * operation, contract number and JSON lists of rental terms and discounts from the launching
 * Intent. onStart takes the first rental term and the first pay way under it, then loadContract
 * posts them and fills the views from the reply. The next button opens a confirmation dialog whose
 * positive button calls commitSign, which posts the same fields plus the typed mobile number and
 * opens LeaseBillAct with the returned order number. Both requests go through YueRuManager, and
 * each reports errors as a short toast.
 */
package com.pelmetor.yueru.findHouse.act;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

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
import com.pelmetor.yueru.util.MyToastUtils;
import com.pelmetor.yueru.util.UrlUtil;
import com.pelmetor.yueru.util.YrUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DZLeaseAct extends BaseActivity implements View.OnClickListener {

    private TextView contractNoView; // 编号
    private TextView tenantNameView; // 承租人
    private TextView rentalTermView; // 租期
    private TextView periodView; // 起止日期
    private TextView rentView; // 日租金
    private TextView depositView; // 押金
    private TextView waterElectricDepositView; // 水电费押金
    private TextView serviceFeeView; // 服务费
    private Button nextButton; // 下一步
    private String roomNo;
    /**
     * Value of the first child of the first rental term; onStart sets it before loadContract or
     * commitSign reads it.
     */
    private String payWay;
    /**
     * Parsed from the "zuYuePayTypeModel" extra; onStart and both requests read only element 0, so
     * the list must hold at least one entry.
     */
    private List<ZuYuePayTypeModel> rentalTerms;
    private List<ZuYuePayTypeModel> discounts;
    private SharedPreferences loginPrefs;
    private String operate;
    String orderNo;
    private String contractNo;
    Gson gson = new Gson();

    @Override
    public void setLayout() {
        setContentView(R.layout.act_dzlease);
    }

    @Override
    public void init(Bundle savedInstanceState) {
        setTopTitle("短租签约");
        // Intent extras are read once here; a missing extra leaves its field null, and the null is
        // put into the request maps as it is.
        roomNo = getIntent().getStringExtra("iRoomNo");
        operate = getIntent().getStringExtra("operate");
        String zuYuePayTypeModel = getIntent().getStringExtra("zuYuePayTypeModel");
        String youhui = getIntent().getStringExtra("youhui");
        // The anonymous TypeToken subclass keeps the generic List<ZuYuePayTypeModel> type, so Gson
        // builds model objects rather than plain maps.
        rentalTerms = GsonUtils.GsonToList(zuYuePayTypeModel, new TypeToken<List<ZuYuePayTypeModel>>() {
        });
        discounts = GsonUtils.GsonToList(youhui, new TypeToken<List<ZuYuePayTypeModel>>() {
        });
        contractNo = getIntent().getStringExtra("contract");

        loginPrefs = getSharedPreferences("loginCookies", MODE_PRIVATE);
        bindViews();
    }

    private void bindViews() {
        contractNoView = (TextView) findViewById(R.id.act_dz_zuyue_bianhao);
        tenantNameView = (TextView) findViewById(R.id.act_dz_zuyue_chengzuren);
        rentalTermView = (TextView) findViewById(R.id.act_dz_zuyue_zuqi);
        periodView = (TextView) findViewById(R.id.act_dz_zuyue_qizhiriqi);
        rentView = (TextView) findViewById(R.id.act_dz_zuyue_rizujin);
        depositView = (TextView) findViewById(R.id.act_dz_zuyue_yajin);
        waterElectricDepositView = (TextView) findViewById(R.id.act_dz_zuyue_shuidianfeiyajin);
        serviceFeeView = (TextView) findViewById(R.id.act_dz_zuyue_fuwufei);
        nextButton = (Button) findViewById(R.id.act_dz_zuyue_xiayibu);
        setListeners();
    }

    /**
     * The number view shows roomNo, not a value from the reply, and the period is written as
     * start, "至", end. Both deposits are cast to int before "元" is appended, so any fractional
     * part is dropped: 800.5 shows as 800元.
     */
    final void fillContract(DuanZuZuYueModel duanZuZuYueModel) {
        contractNoView.setText(roomNo);
        tenantNameView.setText(duanZuZuYueModel.getRealName());
        periodView.setText(duanZuZuYueModel.getStartDate() + "至" + duanZuZuYueModel.getEndDate());
        rentView.setText(duanZuZuYueModel.getIPriceName());
        depositView.setText(String.valueOf((int) duanZuZuYueModel.getDeposits()) + "元");
        waterElectricDepositView.setText(String.valueOf((int) duanZuZuYueModel.getDepositsOther()) + "元");
        serviceFeeView.setText(duanZuZuYueModel.getIServiceFeeName());
    }

    private void setListeners() {
        nextButton.setOnClickListener(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The children are round-tripped through JSON to get a List<ZuYuePayTypeChilModel>; an
        // empty children list makes get(0) throw.
        String children = gson.toJson(rentalTerms.get(0).getChildren());
        payWay = GsonUtils.GsonToList(children, new TypeToken<List<ZuYuePayTypeChilModel>>() {
        }).get(0).getValue();
        rentalTermView.setText(rentalTerms.get(0).getText());
        loadContract();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.act_dz_zuyue_xiayibu:
                showConfirmDialog();
                break;
        }
    }

    /**
     * Requests the contract for the first rental term and payWay; CouponsID is always sent as the
     * fixed "0".
     */
    private void loadContract() {
        Map<String, String> params = new HashMap<>();
        params.put("IRoomNO", roomNo);
        params.put("RentalTerm", rentalTerms.get(0).getValue());
        params.put("LoginKey", YrUtils.getSignId(this));
        params.put("PayWay", payWay);
        params.put("CouponsID", "0");
        params.put("ContractNO", contractNo);
        params.put("operate", operate);
        YueRuManager.getInstance().post(UrlUtil.getDuanZuzuyue(), params, new ResultCallback<ResultModel<DuanZuZuYueModel>>() {
            @Override
            public void onError(String errCode, String message) {
                MyToastUtils.showShortToast(getApplicationContext(), message);
            }

            @Override
            public void onResponse(ResultModel<DuanZuZuYueModel> result) {
                // fillContract dereferences the model directly, so the reply must carry
                // objectData.
                DuanZuZuYueModel duanZuZuYueModel = result.getObjectData();
                fillContract(duanZuZuYueModel);
            }
        });
    }

    /**
     * Sends the same fields as loadContract plus SaleManMobile; the reply's objectData, turned
     * into a String with toString, is the order number handed to LeaseBillAct.
     */
    final void commitSign() {
        Map<String, String> params = new HashMap<>();
        params.put("IRoomNO", roomNo);
        params.put("RentalTerm", rentalTerms.get(0).getValue());
        params.put("PayWay", payWay);
        params.put("CouponsID", "0");
        params.put("LoginKey", YrUtils.getSignId(this));
        params.put("operate", operate);
        params.put("ContractNO", contractNo);
        // et_mobile is assigned by DZLeaseAct_ViewBinding, not by bindViews, so that binding must
        // have run before the user confirms.
        params.put("SaleManMobile", et_mobile.getText().toString());
        YueRuManager.getInstance().post(UrlUtil.commitSignUrl(), params, new ResultCallback<ResultModel>() {
            @Override
            public void onError(String errCode, String message) {
                MyToastUtils.showShortToast(getApplicationContext(), message);
            }

            @Override
            public void onResponse(ResultModel result) {
                orderNo = result.getObjectData().toString();
                Intent intent = new Intent(getApplicationContext(), LeaseBillAct.class);
                intent.putExtra("orderNo", orderNo);
                intent.putExtra("ShowState", "2");
                startActivity(intent);
            }
        });
    }

    private void showConfirmDialog() {
        AlertDialog.Builder dialog = new AlertDialog.Builder(DZLeaseAct.this);
        dialog.setTitle("租约确认");
        dialog.setMessage("一旦确认租约，将不能修改，你确定吗");
        dialog.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // commitSign only starts the asynchronous post, so the dialog closes before the
                // reply arrives; each confirmation sends its own request.
                commitSign();
                dialog.dismiss();
            }
        });
        dialog.setNegativeButton("我再看看", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        dialog.create().show();
    }


    @BindView(R.id.et_mobile)
    EditText et_mobile;

}
