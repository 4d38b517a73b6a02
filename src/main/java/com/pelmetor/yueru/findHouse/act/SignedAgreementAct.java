/*
 * Shows the online signing agreement in a scrolling web view and, once payment options arrive,
 * wires the confirm button to the next lease screen. The button is enabled when the view reports
 * the page end and disabled on reaching the top or any other scroll change. init reads room, type,
 * contract and operate extras, sets up the view, then posts the payment-style request. The
 * response opens DZLeaseAct when payTypeWay is 2 and LeaseAct otherwise, passing the term and
 * coupon lists as JSON plus room, operate and contract.
 */
package com.pelmetor.yueru.findHouse.act;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.pelmetor.yueru.R;
import com.pelmetor.yueru.base.BaseActivity;
import com.pelmetor.yueru.entity.ResultModel;
import com.pelmetor.yueru.entity.ZuYueChoseModel;
import com.pelmetor.yueru.entity.ZuYuePayTypeChilModel;
import com.pelmetor.yueru.entity.ZuYuePayTypeModel;
import com.pelmetor.yueru.http.callback.ResultCallback;
import com.pelmetor.yueru.http.manager.YueRuManager;
import com.pelmetor.yueru.util.GsonUtils;
import com.pelmetor.yueru.util.MyLogUtils;
import com.pelmetor.yueru.util.MyToastUtils;
import com.pelmetor.yueru.util.ScrollWebView;
import com.pelmetor.yueru.util.UrlUtil;
import com.pelmetor.yueru.util.YrUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SignedAgreementAct extends BaseActivity {
    //    电子签约协议
    ScrollWebView qianyuexieyi;
    //    确认按钮
    Button sure;
    /**
     * Latest payment-option result, assigned in onResponse.
     */
    ZuYueChoseModel choseModel;
    private String type;
    String roomNo;
    String contractNo;
    String operate;

    /**
     * Built only when the payment-style response arrives; the confirm click listener is attached
     * at the same time.
     */
    Intent nextIntent;

    @Override
    public void setLayout() {
        setContentView(R.layout.act_signedagreement);
    }

    @Override
    public void init(Bundle savedInstanceState) {
        setTopTitle("在线签约协议");
//        获取租阅的主键Id

        roomNo = this.getIntent().getStringExtra("iRoomNo");
        type = this.getIntent().getStringExtra("type");
        contractNo = this.getIntent().getStringExtra("contract");
        operate = this.getIntent().getStringExtra("operate");
        initView();
        loadPayStyle();
    }

    //    网络请求 付款方式
    private void loadPayStyle() {
        // Keys are sent exactly as spelled here, including "iroomNo" and "ContractNO", which
        // differ in case from keys used in other requests.
        Map<String, String> maps = new HashMap<>();
        maps.put("iroomNo", roomNo);
        maps.put("LoginKey", YrUtils.getSignId(SignedAgreementAct.this));
        maps.put("operate", operate);
        maps.put("ContractNO", contractNo);
        YueRuManager.getInstance().post(UrlUtil.getPayStyleUrl(), maps, new ResultCallback<ResultModel<ZuYueChoseModel>>() {
            @Override
            public void onError(String code, String msg) {
                MyToastUtils.showShortToast(SignedAgreementAct.this.getApplicationContext(), msg);
            }

            @Override
            public void onResponse(ResultModel<ZuYueChoseModel> result) {
                Gson gson = new Gson();
                choseModel = result.getObjectData();
                int payTypeWay = choseModel.getPayTypeWay();

                // Reads the rental term list back as typed ZuYuePayTypeModel items through a JSON
                // round trip, and the first item's children are logged below.
                List<ZuYuePayTypeModel> rentaltermList = GsonUtils.GsonToList(gson.toJson(choseModel.getRentaltermList()), new TypeToken<List<ZuYuePayTypeModel>>() {
                });
                GsonUtils.GsonToList(gson.toJson(choseModel.getCouponsList()), new TypeToken<List<ZuYuePayTypeModel>>() {
                });
                GsonUtils.GsonToList(gson.toJson(rentaltermList.get(0).getChildren()), new TypeToken<List<ZuYuePayTypeChilModel>>() {
                });
                MyLogUtils.info(rentaltermList.get(0).getChildren().toString());
                // A payTypeWay of 2 leads to DZLeaseAct; any other value, including 0, leads to
                // LeaseAct.
                if (payTypeWay == 2) {

                    nextIntent = new Intent(SignedAgreementAct.this, DZLeaseAct.class);
                    // Both lists travel as JSON strings under "zuYuePayTypeModel" and "youhui"
                    // rather than as parcelable objects.
                    nextIntent.putExtra("zuYuePayTypeModel", gson.toJson(choseModel.getRentaltermList()));
                    nextIntent.putExtra("youhui", gson.toJson(choseModel.getCouponsList()));

                    sure.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Here room, operate and contract are all added at click time; the
                            // other branch adds operate and contract when building the intent and
                            // only room on click, so both screens get the same extras.
                            nextIntent.putExtra("iRoomNo", roomNo);
                            nextIntent.putExtra("operate", operate);
                            nextIntent.putExtra("contract", contractNo);
                            SignedAgreementAct.this.startActivity(nextIntent);

                        }
                    });
                } else {
                    nextIntent = new Intent(SignedAgreementAct.this, LeaseAct.class);
                    nextIntent.putExtra("zuYuePayTypeModel", gson.toJson(choseModel.getRentaltermList()));
                    nextIntent.putExtra("youhui", gson.toJson(choseModel.getCouponsList()));
                    nextIntent.putExtra("operate", operate);
                    nextIntent.putExtra("contract", contractNo);

                    sure.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            nextIntent.putExtra("iRoomNo", roomNo);
                            SignedAgreementAct.this.startActivity(nextIntent);

                        }
                    });
                }

            }
        });

    }


    //    初始化控件
    private void initView() {
        qianyuexieyi = (ScrollWebView) findViewById(R.id.act_fh_qianyuexieyi);
        sure = (Button) findViewById(R.id.act_fh_qianyuexieyisure);
//        监听协议的滚动高度
        qianyuexieyi.setOnScrollChangeListener(new ScrollWebView.OnScrollChangeListener() {
            @Override
            public void onPageEnd(int l, int t, int oldl, int oldt) {
                sure.setBackgroundResource(R.drawable.btnshape);
                sure.setEnabled(true);
            }

            @Override
            public void onPageTop(int l, int t, int oldl, int oldt) {
                sure.setBackgroundResource(R.drawable.shape);
                sure.setEnabled(false);
            }

            @Override
            public void onScrollChanged(int l, int t, int oldl, int oldt) {
                sure.setBackgroundResource(R.drawable.shape);
                sure.setEnabled(false);
            }

        });
//        加载在线签约协议url
        qianyuexieyi.loadUrl(UrlUtil.getQianYueXieYiUrl());
    }

}
