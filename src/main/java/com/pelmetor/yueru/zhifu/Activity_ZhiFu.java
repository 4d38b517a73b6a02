/*
 * Collects payment for an order whose number, amount and type arrive as intent extras, and shows
 * an image carousel fetched from the server. Tapping one of the two QR views disables it and posts
 * a request to an endpoint picked by payType. On success, showQrCode displays the returned image
 * URL in a full-screen popup and re-enables both views; on error, the request toasts and
 * re-enables them. The confirm button posts with channel "4", parses the reply into a ZhiFuModel
 * and hands its token to PayPlugin.unifiedAppPay. init computes amountFen once, before any click,
 * and every request reuses it.
 */
package com.pelmetor.yueru.zhifu;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.PopupWindow;

import com.fenbevio.tools.utils.ToolsUtils;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.switfpass.pay.MainApplication;
import com.switfpass.pay.activity.PayPlugin;
import com.switfpass.pay.bean.RequestMsg;
import com.youth.banner.Banner;
import com.youth.banner.BannerConfig;
import com.youth.banner.Transformer;
import com.pelmetor.yueru.GlobalParams;
import com.pelmetor.yueru.R;
import com.pelmetor.yueru.base.BaseActivity;
import com.pelmetor.yueru.entity.BannerModel;
import com.pelmetor.yueru.entity.ResultModel;
import com.pelmetor.yueru.entity.ResultPayModel;
import com.pelmetor.yueru.entity.ZhiFuModel;
import com.pelmetor.yueru.http.callback.ResultCallback;
import com.pelmetor.yueru.http.manager.YueRuManager;
import com.pelmetor.yueru.util.GlideImageLoader;
import com.pelmetor.yueru.util.MyToastUtils;
import com.pelmetor.yueru.util.UrlUtil;
import com.pelmetor.yueru.util.YrUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Activity_ZhiFu extends BaseActivity implements View.OnClickListener {
    /**
     * The zhifubao method icon is hidden in initViews, while its QR trigger, zhifubaoQrView, stays
     * visible and clickable.
     */
    private ImageView weixinTypeView, zhifubaoTypeView;
    /**
     * QR triggers: the tapped one is disabled after its request is posted and re-enabled by
     * showQrCode or by an error callback, so repeated taps cannot stack requests while one is
     * pending.
     */
    ImageView weixinQrView, zhifubaoQrView;
    private Button sureButton;
    Banner banner;
    /**
     * Sent as "billno" by every order-based request; the utility-fee requests do not send it.
     */
    private String orderNo;
    /**
     * Raw amount string from the intent, shown as-is in the button label and converted once into
     * amountFen.
     */
    private String payAmount;
    /**
     * payAmount times 100 as an int, sent as the "amount" parameter of every request.
     */
    private int amountFen;
    /**
     * Chooses both endpoint and flow: "fir", "dingjin" and "zhifu" are order payments, "4" to "7"
     * are utility fees, and any other value falls to the else branches; it must not be null
     * because equals is called on it.
     */
    private String payType;
    /**
     * At most one QR popup is kept: showQrCode dismisses the previous one before replacing it, and
     * onDestroy dismisses the last so it does not outlive the activity window.
     */
    PopupWindow qrPopupWindow;
    /**
     * Filled by appending in loadBanner and never cleared, so it holds the URLs of the single
     * banner request made from init.
     */
    List<String> bannerUrls = new ArrayList<>();
    List<BannerModel> bannerModels = new ArrayList<>();
    @Override
    public void setLayout() {
        setContentView(R.layout.activity_zhifu);
    }

    /**
     * Order matters: extras are read first because initViews uses payType and payAmount for the
     * button label, and loadBanner runs last because its callback needs banner to be found.
     */
    @Override
    public void init(Bundle savedInstanceState) {
        setTopTitle("立即支付");
        orderNo = getIntent().getStringExtra("orderNo");
        payAmount = getIntent().getStringExtra("payAmount");
        // Example: payAmount "12.5" gives 1250.0, which concatenates to "1250.0"; Integer.parseInt
        // rejects the ".0", so the string passes through ToolsUtils.toIntegerString first. A
        // missing or non-numeric payAmount makes parseDouble throw here.
        Double aDouble = Double.parseDouble(payAmount) * 100;
        String amountFenString = "" + aDouble;
        amountFenString = ToolsUtils.toIntegerString(amountFenString);
        amountFen = Integer.parseInt(amountFenString);
        payType = getIntent().getStringExtra("type");
        initViews();
        loadBanner();
    }

    @Override
    protected void onDestroy() {
        // Dismissing a still-visible popup before the activity is destroyed stops its window from
        // outliving the activity.
        if (qrPopupWindow != null && qrPopupWindow.isShowing()) {
            qrPopupWindow.dismiss();
        }
        super.onDestroy();
    }

    private void initViews() {
        banner = (Banner) findViewById(R.id.act_zhifu_img);
        weixinTypeView = (ImageView) findViewById(R.id.act_zhifu_weixintype);
        weixinTypeView.setOnClickListener(this);
        zhifubaoTypeView = (ImageView) findViewById(R.id.act_zhifu_zhifubaotype);
        zhifubaoTypeView.setOnClickListener(this);
        zhifubaoTypeView.setVisibility(View.GONE);
        weixinQrView = (ImageView) findViewById(R.id.act_zhifu_weixinerweima);
        weixinQrView.setOnClickListener(this);
        zhifubaoQrView = (ImageView) findViewById(R.id.act_zhifu_zhifubaoerweima);
        zhifubaoQrView.setOnClickListener(this);
        sureButton = (Button) findViewById(R.id.act_zhifu_sure);
        // Every branch sets the same label; payAmount "12.5" gives "确认支付12.5元".
        if (payType.equals("zhifu")) {
            sureButton.setText("确认支付" + payAmount + "元");
        } else {
            sureButton.setText("确认支付" + payAmount + "元");
        }
        if (payType.equals("4") || payType.equals("5") || payType.equals("6") || payType.equals("7")) {
            sureButton.setText("确认支付" + payAmount + "元");
        }
        sureButton.setOnClickListener(this);
    }
    /**
     * Replaces any open QR popup with a full-screen one whose image Glide loads from url,
     * re-enables both QR triggers so another code can be requested, and closes itself when its
     * content is tapped; it is anchored below rl_back with a 30 px vertical offset.
     */
    final void showQrCode(String url) {
        View view = LayoutInflater.from(getApplicationContext()).inflate(R.layout.activity_popupwindowerweima, null);
        if (qrPopupWindow != null && qrPopupWindow.isShowing()) {
            qrPopupWindow.dismiss();
        }
        qrPopupWindow = new PopupWindow(view);
        qrPopupWindow.setContentView(view);
        qrPopupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        qrPopupWindow.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);

        final ImageView qrImageView = (ImageView) view.findViewById(R.id.act_popzhifu_erweima);
        // Glide loads asynchronously, so the popup can show before the image arrives.
        Glide.with(this).load(url).into(qrImageView);

        // Both triggers are re-enabled here, not only the one that was tapped, because each
        // onError re-enables both as well.
        weixinQrView.setEnabled(true);
        zhifubaoQrView.setEnabled(true);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                qrPopupWindow.dismiss();
            }
        });
        qrPopupWindow.showAsDropDown(rl_back, 0, 30);
    }

    @Override
    public void onClick(View v) {
        // For the two QR triggers, payType selects the product: "fir", "dingjin", "zhifu", or else
        // the utility-fee request, which also receives types "4" to "7". The tapped trigger is
        // disabled right after posting, and the request's callbacks re-enable it.
        switch (v.getId()) {
            case R.id.act_zhifu_weixinerweima:
                if (payType.equals("fir")) {
                    payFirstRentWeixin();
                    weixinQrView.setEnabled(false);
                } else if (payType.equals("dingjin")) {
                    payDingJinWeixin();
                    weixinQrView.setEnabled(false);
                } else if (payType.equals("zhifu")) {
                    payHeTongZhanDanWeixin();
                    weixinQrView.setEnabled(false);
                } else {
                    payShengHuoJiaoFeiWeixin();
                    weixinQrView.setEnabled(false);
                }
                break;
            case R.id.act_zhifu_zhifubaoerweima:
                if (payType.equals("fir")) {
                    payFirstRentAlipay();
                    zhifubaoQrView.setEnabled(false);
                } else if (payType.equals("dingjin")) {
                    payDingJinAlipay();
                    zhifubaoQrView.setEnabled(false);
                } else if (payType.equals("zhifu")) {
                    payHeTongZhanDanAlipay();
                    zhifubaoQrView.setEnabled(false);
                } else {
                    payShengHuoJiaoFeiAlipay();
                    zhifubaoQrView.setEnabled(false);
                }
                break;
            case R.id.act_zhifu_sure:
                // Types "4" to "7" use the utility-fee endpoint with a payType field; every other
                // type goes through payDefault, which picks its URL from payType.
                if (payType.equals("4") || payType.equals("5") || payType.equals("6") || payType.equals("7")) {
                    paySureShengHuoJiaoFei();
                } else {
                    payDefault();
                }
                break;
        }
    }

    //定金
    private void payDingJinWeixin() {
        // Deposit QR request on channel "6": posts billno, amountFen and the sign id as LoginKey
        // to the deposit URL.
        Map<String, String> params = new HashMap<>();
        params.put("billno", orderNo);
        params.put("openid", "");
        params.put("payChancel", "6");
        params.put("LoginKey", YrUtils.getSignId(this));
        params.put("amount", amountFen + "");
        YueRuManager.getInstance().post(UrlUtil.getDingJinPayUrl(), params, new ResultCallback<ResultPayModel>() {
            @Override
            public void onError(String code, String msg) {
                // A failed request re-enables both triggers so the user can retry.
                MyToastUtils.showShortToast(getApplicationContext(), "支付异常");
                weixinQrView.setEnabled(true);
                zhifubaoQrView.setEnabled(true);
            }

            @Override
            public void onSuccess(ResultPayModel resultModel) {
                // The response's objectData is taken as the QR image URL; a null objectData would
                // throw on toString.
                String code_url = resultModel.getObjectData().toString();
                showQrCode(code_url);
            }
        });
    }

    //生活缴费
    private void payShengHuoJiaoFeiWeixin() {
        // Utility-fee QR request on channel "6". It sends no billno, and payType is copied only
        // when it is "4" to "7", so other types reaching onClick's else branch are posted without
        // it.
        Map<String, String> shenghuoparams = new HashMap<>();
        if (payType.equals("4")) {
            shenghuoparams.put("payType", "4");
        } else if (payType.equals("5")) {
            shenghuoparams.put("payType", "5");
        } else if (payType.equals("6")) {
            shenghuoparams.put("payType", "6");
        } else if (payType.equals("7")) {
            shenghuoparams.put("payType", "7");
        }
        shenghuoparams.put("amount", amountFen + "");
        shenghuoparams.put("openid", "");
        shenghuoparams.put("payChancel", "6");
        shenghuoparams.put("LoginKey", YrUtils.getSignId(this));
        YueRuManager.getInstance().post(UrlUtil.getShengHuoJiaoFeiUrl(), shenghuoparams, new ResultCallback<ResultPayModel>() {
            @Override
            public void onError(String code, String msg) {
                MyToastUtils.showShortToast(getApplicationContext(), "支付异常");
                weixinQrView.setEnabled(true);
                zhifubaoQrView.setEnabled(true);
            }

            @Override
            public void onSuccess(ResultPayModel resultModel) {
                String code_url = resultModel.getObjectData().toString();
                showQrCode(code_url);
            }
        });
    }

    //头期租金
    private void payFirstRentWeixin() {
        // First-rent QR request on channel "6" to the first-rent URL, handled like the deposit
        // request.
        Map<String, String> firistRentParams = new HashMap<>();
        firistRentParams.put("amount", amountFen + "");
        firistRentParams.put("billno", orderNo);
        firistRentParams.put("openid", "");
        firistRentParams.put("payChancel", "6");
        firistRentParams.put("LoginKey", YrUtils.getSignId(this));
        YueRuManager.getInstance().post(UrlUtil.getFristRentPayUrl(), firistRentParams, new ResultCallback<ResultPayModel>() {
            @Override
            public void onError(String code, String msg) {
                MyToastUtils.showShortToast(getApplicationContext(), "支付异常");
                weixinQrView.setEnabled(true);
                zhifubaoQrView.setEnabled(true);
            }

            @Override
            public void onSuccess(ResultPayModel resultModel) {
                String code_url = resultModel.getObjectData().toString();
                showQrCode(code_url);
            }
        });
    }
    //合同占单
    private void payHeTongZhanDanWeixin() {
        // Contract QR request on channel "6" to the contract URL, with the same parameters and
        // handling as the first-rent request.
        Map<String, String> shenghuoparams = new HashMap<>();
        shenghuoparams.put("amount", amountFen + "");
        shenghuoparams.put("billno", orderNo);
        shenghuoparams.put("openid", "");
        shenghuoparams.put("payChancel", "6");
        shenghuoparams.put("LoginKey", YrUtils.getSignId(this));
        YueRuManager.getInstance().post(UrlUtil.getHeTongZhanDanPayUrl(), shenghuoparams, new ResultCallback<ResultPayModel>() {
            @Override
            public void onError(String code, String msg) {
                MyToastUtils.showShortToast(getApplicationContext(), "支付异常");
                weixinQrView.setEnabled(true);
                zhifubaoQrView.setEnabled(true);
            }

            @Override
            public void onSuccess(ResultPayModel resultModel) {
                String code_url = resultModel.getObjectData().toString();
                showQrCode(code_url);
            }
        });
    }

    //头期租金
    private void payFirstRentAlipay() {
        // Same as payFirstRentWeixin except payChancel "7", the value every zhifubao QR request
        // sends.
        Map<String, String> firistRentParams = new HashMap<>();
        firistRentParams.put("amount", amountFen + "");
        firistRentParams.put("billno", orderNo);
        firistRentParams.put("openid", "");
        firistRentParams.put("payChancel", "7");
        firistRentParams.put("LoginKey", YrUtils.getSignId(this));
        YueRuManager.getInstance().post(UrlUtil.getFristRentPayUrl(), firistRentParams, new ResultCallback<ResultPayModel>() {
            @Override
            public void onError(String code, String msg) {
                MyToastUtils.showShortToast(getApplicationContext(), "支付异常");
                weixinQrView.setEnabled(true);
                zhifubaoQrView.setEnabled(true);
            }

            @Override
            public void onSuccess(ResultPayModel resultModel) {
                String code_url = resultModel.getObjectData().toString();
                showQrCode(code_url);
            }
        });
    }

    /**
     * Utility-fee request identical to payShengHuoJiaoFeiWeixin except for channel "7".
     */
    private void payShengHuoJiaoFeiAlipay() {
        Map<String, String> shenghuoparams = new HashMap<>();
        if (payType.equals("4")) {
            shenghuoparams.put("payType", "4");
        } else if (payType.equals("5")) {
            shenghuoparams.put("payType", "5");
        } else if (payType.equals("6")) {
            shenghuoparams.put("payType", "6");
        } else if (payType.equals("7")) {
            shenghuoparams.put("payType", "7");
        }
        shenghuoparams.put("amount", amountFen + "");
        shenghuoparams.put("openid", "");
        shenghuoparams.put("payChancel", "7");
        shenghuoparams.put("LoginKey", YrUtils.getSignId(this));
        YueRuManager.getInstance().post(UrlUtil.getShengHuoJiaoFeiUrl(), shenghuoparams, new ResultCallback<ResultPayModel>() {
            @Override
            public void onError(String code, String msg) {
                MyToastUtils.showShortToast(getApplicationContext(), "支付异常");
                weixinQrView.setEnabled(true);
                zhifubaoQrView.setEnabled(true);
            }

            @Override
            public void onSuccess(ResultPayModel resultModel) {
                String code_url = resultModel.getObjectData().toString();
                showQrCode(code_url);
            }
        });
    }

    //定金
    private void payDingJinAlipay() {
        // Deposit request on channel "7"; otherwise the same as payDingJinWeixin.
        Map<String, String> params = new HashMap<>();
        params.put("billno", orderNo);
        params.put("openid", "");
        params.put("payChancel", "7");
        params.put("LoginKey", YrUtils.getSignId(this));
        params.put("amount", amountFen + "");
        YueRuManager.getInstance().post(UrlUtil.getDingJinPayUrl(), params, new ResultCallback<ResultPayModel>() {
            @Override
            public void onError(String code, String msg) {
                MyToastUtils.showShortToast(getApplicationContext(), "支付异常");
                weixinQrView.setEnabled(true);
                zhifubaoQrView.setEnabled(true);
            }

            @Override
            public void onSuccess(ResultPayModel resultModel) {
                String code_url = resultModel.getObjectData().toString();
                showQrCode(code_url);
            }
        });
    }

    //合同占单
    private void payHeTongZhanDanAlipay() {
        Map<String, String> shenghuoparams = new HashMap<>();
        // String.valueOf yields the same text as amountFen + "" used elsewhere.
        shenghuoparams.put("amount", String.valueOf(amountFen));
        shenghuoparams.put("billno", orderNo);
        shenghuoparams.put("openid", "");
        shenghuoparams.put("payChancel", "7");
        shenghuoparams.put("LoginKey", YrUtils.getSignId(this));
        YueRuManager.getInstance().post(UrlUtil.getHeTongZhanDanPayUrl(), shenghuoparams, new ResultCallback<ResultPayModel>() {
            @Override
            public void onError(String code, String msg) {
                MyToastUtils.showShortToast(getApplicationContext(), "支付异常");
                weixinQrView.setEnabled(true);
                zhifubaoQrView.setEnabled(true);
            }

            @Override
            public void onSuccess(ResultPayModel resultModel) {
                String code_url = resultModel.getObjectData().toString();
                showQrCode(code_url);
            }
        });
    }

    /**
     * Confirm-button flow for types outside "4" to "7", on channel "4". The reply is expected to
     * carry a payment token for PayPlugin, not a QR URL; errors only toast the server message,
     * since this flow never disables the QR triggers.
     */
    private void payDefault() {
        Map<String, String> shenghuoparams = new HashMap<>();
        shenghuoparams.put("amount", String.valueOf(amountFen));
        shenghuoparams.put("billno", orderNo);
        shenghuoparams.put("openid", "");
        shenghuoparams.put("payChancel", "4");
        shenghuoparams.put("LoginKey", YrUtils.getSignId(this));
        // Example: "dingjin" selects the deposit URL, "fir" the first-rent URL, "zhifu" the
        // contract URL, and any other type, such as "abc", also gets the first-rent URL.
        String payUrl = payType.equals("dingjin")?UrlUtil.getDingJinPayUrl():(payType.equals("fir")?UrlUtil.getFristRentPayUrl():(payType.equals("zhifu")?UrlUtil.getHeTongZhanDanPayUrl():UrlUtil.getFristRentPayUrl()));
        YueRuManager.getInstance().post(payUrl, shenghuoparams, new ResultCallback<ResultPayModel>() {
            @Override
            public void onError(String code, String msg) {
                MyToastUtils.showShortToast(getApplicationContext(), msg);
            }

            @Override
            public void onSuccess(ResultPayModel resultModel) {
                Gson gson = new Gson();
                // objectData arrives as a generic object, so it is serialised back to JSON and
                // parsed as ZhiFuModel to read token_id in typed form.
                ZhiFuModel model = gson.fromJson(gson.toJson(resultModel.getObjectData()), ZhiFuModel.class);
                String tokenId = model.getToken_id();
                model.getServices();
                RequestMsg msg = new RequestMsg();// 实例化数据
                msg.setTokenId(tokenId);// 设置TOKEN
                msg.setTradeType(MainApplication.WX_APP_TYPE);// 设置交易类型
                msg.setAppId("YOUR_WECHAT_APP_ID");// 设置APPID
                // The token and trade type are passed to PayPlugin with this activity as the
                // caller.
                PayPlugin.unifiedAppPay(Activity_ZhiFu.this, msg);// 调用支付
            }
        });
    }

    /**
     * Utility-fee payment through PayPlugin on channel "4": the parameters match the QR utility
     * requests and the reply is parsed like in payDefault.
     */
    private void paySureShengHuoJiaoFei() {
        Map<String, String> shenghuoparams = new HashMap<>();
        if (payType.equals("4")) {
            shenghuoparams.put("payType", "4");
        } else if (payType.equals("5")) {
            shenghuoparams.put("payType", "5");
        } else if (payType.equals("6")) {
            shenghuoparams.put("payType", "6");
        } else if (payType.equals("7")) {
            shenghuoparams.put("payType", "7");
        }
        shenghuoparams.put("amount", amountFen + "");
        shenghuoparams.put("openid", "");
        shenghuoparams.put("payChancel", "4");
        shenghuoparams.put("LoginKey", YrUtils.getSignId(this));
        YueRuManager.getInstance().post(UrlUtil.getShengHuoJiaoFeiUrl(), shenghuoparams, new ResultCallback<ResultPayModel>() {
            @Override
            public void onError(String code, String msg) {
                MyToastUtils.showShortToast(getApplicationContext(), msg);
            }

            @Override
            public void onSuccess(ResultPayModel resultModel) {
                Gson gson = new Gson();
                    ZhiFuModel model = gson.fromJson(gson.toJson(resultModel.getObjectData()), ZhiFuModel.class);
                String tokenId = model.getToken_id();
                model.getServices();
                RequestMsg msg = new RequestMsg();// 实例化数据
                msg.setTokenId(tokenId);// 设置TOKEN
                msg.setTradeType(MainApplication.WX_APP_TYPE);// 设置交易类型
                msg.setAppId("YOUR_WECHAT_APP_ID");// 设置APPID
                PayPlugin.unifiedAppPay(Activity_ZhiFu.this, msg);// 调用支付
            }
        });
    }

    /**
     * Requests "APP-Pay" carousel pictures for GlobalParams.cityId and, on success, feeds their
     * URLs into the Banner and starts autoplay every 5000 ms.
     */
    private void loadBanner() {
        Map<String, String> params = new HashMap<>();
        params.put("TypeCode", "APP-Pay");
        params.put("CityID", GlobalParams.cityId);
        YueRuManager.getInstance().post(UrlUtil.getBannerPicsUrl(),params,new ResultCallback<ResultModel<BannerModel>>() {
            @Override
            public void onError(String code, String msg) {
                MyToastUtils.showShortToast(getApplicationContext(),msg);
            }

            @Override
            public void onSuccess(ResultModel<BannerModel> resultModel) {
                // rows replaces bannerModels, and each picture URL is appended in order; an empty
                // list starts the banner with no images, and null rows would throw on size.
                bannerModels = resultModel.getRows();
                int bannerSize = bannerModels.size();
                for (int i = 0; i < bannerSize; i++) {
                    bannerUrls.add(bannerModels.get(i).getPicURL());
                }
                banner.setIndicatorGravity(BannerConfig.CENTER);
                banner.setImageLoader(new GlideImageLoader());
                //设置图片集合
                banner.setImages(bannerUrls);
                //设置banner动画效果
                banner.setBannerAnimation(Transformer.Default);
                //设置自动轮播
                banner.isAutoPlay(true);
                //设置轮播时间
                banner.setDelayTime(5000);
                banner.setIndicatorGravity(BannerConfig.CENTER);
                //banner设置方法全部调用完毕时最后调用
                banner.start();
            }
        });
    }
}
