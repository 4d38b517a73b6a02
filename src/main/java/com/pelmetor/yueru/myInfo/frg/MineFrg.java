/*
 * Shows the user's account screen, with the balance, points, coupon and message counts, a profile
 * header and a housekeeper contact, and sends each tap to the matching screen. The user counts as
 * signed in when YrUtils.getSignId returns a non-empty value; when it is empty, the counters read
 * zero and most taps open LoginAct instead. Three separate YueRuManager requests fill the screen:
 * account statistics, the customer profile and the housekeeper. They run on first init, on an
 * EmptyEvent from EventBus, and on a broadcast with a fixed action. An ExitEvent returns the views
 * to the signed-out look, and onDestroy unregisters both the EventBus subscription and the
 * broadcast receiver.
 */
package com.pelmetor.yueru.myInfo.frg;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.fenbevio.tools.utils.ToolsUtils;
import com.bumptech.glide.Glide;
import com.pelmetor.yueru.R;
import com.pelmetor.yueru.base.BaseFrg;
import com.pelmetor.yueru.bean.MineInfoBean;
import com.pelmetor.yueru.entity.KeHuInfoModel;
import com.pelmetor.yueru.entity.MyGuanJiaModel;
import com.pelmetor.yueru.entity.ResultModel;
import com.pelmetor.yueru.entity.RowsIsObjectModel;
import com.pelmetor.yueru.event.EmptyEvent;
import com.pelmetor.yueru.event.ExitEvent;
import com.pelmetor.yueru.http.callback.ResultCallback;
import com.pelmetor.yueru.http.manager.YueRuManager;
import com.pelmetor.yueru.login.LoginAct;
import com.pelmetor.yueru.myInfo.act.AboutUsAct;
import com.pelmetor.yueru.myInfo.act.CollectAct;
import com.pelmetor.yueru.myInfo.act.CouponsAct;
import com.pelmetor.yueru.myInfo.act.MineAct;
import com.pelmetor.yueru.myInfo.act.MsgAct;
import com.pelmetor.yueru.myInfo.act.MyBankAct;
import com.pelmetor.yueru.myInfo.act.MyMoneyAct;
import com.pelmetor.yueru.myInfo.act.MySubscribeAct;
import com.pelmetor.yueru.myInfo.act.PointAct;
import com.pelmetor.yueru.myInfo.act.SettingAct;
import com.pelmetor.yueru.service.act.Activity_SR_Xinxirenzheng;
import com.pelmetor.yueru.util.CircleImageView;
import com.pelmetor.yueru.util.LetterSpacingTextView;
import com.pelmetor.yueru.util.MyToastUtils;
import com.pelmetor.yueru.util.YrUtils;
import com.pelmetor.yueru.widget.MineItemView;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 我的fragment
 */
public class MineFrg extends BaseFrg {
    @BindView(R.id.mine_bg)
    ImageView mineBg;
    @BindView(R.id.mine_civ)
    CircleImageView mineCiv;
    @BindView(R.id.mine_tv_top)
    TextView mineTvTop;
    @BindView(R.id.mine_tv_bottom)
    TextView mineTvBottom;
    @BindView(R.id.tv_money)
    TextView tvMoney;
    @BindView(R.id.ll_money)
    LinearLayout llMoney;
    @BindView(R.id.tv_point)
    TextView tvPoint;
    @BindView(R.id.ll_point)
    LinearLayout llPoint;
    @BindView(R.id.tv_ticket)
    TextView tvTicket;
    @BindView(R.id.ll_ticket)
    LinearLayout llTicket;
    @BindView(R.id.tv_msg)
    TextView tvMsg;
    @BindView(R.id.ll_msg)
    LinearLayout llMsg;
    @BindView(R.id.miv_certification)
    MineItemView mivCertification;
    @BindView(R.id.miv_bankCard)
    MineItemView mivBankCard;
    @BindView(R.id.miv_line)
    MineItemView mivLine;
    @BindView(R.id.miv_housekeeper)
    MineItemView mivHousekeeper;
    @BindView(R.id.miv_collection)
    MineItemView mivCollection;
    @BindView(R.id.miv_booking)
    MineItemView mivBooking;
    @BindView(R.id.miv_aboutUs)
    MineItemView mivAboutUs;
    @BindView(R.id.miv_setting)
    MineItemView mivSetting;
    /**
     * Holds only the most recently built popup, either the housekeeper or the service one; the
     * close and call listeners dismiss through this field rather than a local, so they act on
     * whichever popup was created last.
     */
    PopupWindow popupWindow;
    /**
     * Set by a successful loadHousekeeper and cleared on its error or on an ExitEvent; null makes
     * the housekeeper tap show the not-signed dialog instead of the popup.
     */
    MyGuanJiaModel housekeeper;

    @Override
    public View createView(LayoutInflater inflater) {
        // No parent is passed, so the root element's layout_ attributes have no container to be
        // resolved against when inflating.
        return inflater.inflate(R.layout.frg_mine, null);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // EventBus throws if the same subscriber is registered twice, so this call must stay
        // paired with the single unregister in onDestroy; it must also run before any EmptyEvent
        // or ExitEvent is expected here.
        EventBus.getDefault().register(this);
        // A non-empty sign id means signed in; the three loads are asynchronous and may finish in
        // any order, but each touches its own views or the housekeeper field, so order does not
        // matter.
        if (!TextUtils.isEmpty(YrUtils.getSignId(activity))) {
            loadAccountInfo();
            loadProfile();
            loadHousekeeper();
        } else {
            // Signed out at startup: only the four counters are reset here, and the header keeps
            // whatever the layout defines.
            tvMoney.setText("0元");
            tvPoint.setText("0分");
            tvTicket.setText("0张");
            tvMsg.setText("0条");
        }
    }

    @OnClick({R.id.mine_civ, R.id.ll_money, R.id.ll_point, R.id.ll_ticket, R.id.ll_msg, R.id.miv_certification, R
            .id.miv_bankCard, R.id.miv_line, R.id.miv_housekeeper, R.id.miv_collection, R.id.miv_booking, R.id
            .miv_aboutUs, R.id.miv_setting})
    public void onViewClicked(View view) {
        // Every id except miv_line, miv_aboutUs and miv_setting first checks the sign id and opens
        // LoginAct when it is empty, so those three are the only entries reachable while signed
        // out.
        switch (view.getId()) {
            case R.id.mine_civ:
                if (TextUtils.isEmpty(YrUtils.getSignId(activity))) {
                    openActivity(LoginAct.class);
                } else {
                    openActivity(MineAct.class);
                }
                break;
            case R.id.ll_money:
                if (TextUtils.isEmpty(YrUtils.getSignId(activity))) {
                    openActivity(LoginAct.class);
                } else {
                    openActivity(MyMoneyAct.class);
                }
                break;
            case R.id.ll_point:
                if (TextUtils.isEmpty(YrUtils.getSignId(activity))) {
                    openActivity(LoginAct.class);
                } else {
                    Bundle bundle = new Bundle();
                    // Passes the displayed text with its unit suffix, for example "120分", not a
                    // bare number; if the account load has not returned yet, PointAct receives the
                    // zero placeholder "0分".
                    bundle.putString("point", tvPoint.getText().toString());
                    openActivity(PointAct.class, bundle);
                }
                break;
            case R.id.ll_ticket:
                if (TextUtils.isEmpty(YrUtils.getSignId(activity))) {
                    openActivity(LoginAct.class);
                } else {
                    openActivity(CouponsAct.class);
                }
                break;
            case R.id.ll_msg:
                if (TextUtils.isEmpty(YrUtils.getSignId(activity))) {
                    openActivity(LoginAct.class);
                } else {
                    openActivity(MsgAct.class);
                }
                break;
            case R.id.miv_certification:
                if (TextUtils.isEmpty(YrUtils.getSignId(activity))) {
                    openActivity(LoginAct.class);
                } else {
                   openActivity(Activity_SR_Xinxirenzheng.class);
                }
                break;
            case R.id.miv_bankCard:
                if (TextUtils.isEmpty(YrUtils.getSignId(activity))) {
                    openActivity(LoginAct.class);
                } else {
                    openActivity(MyBankAct.class);
                }
                break;
            case R.id.miv_line:
                // The service popup is shown without any sign-in check.
                showServicePopup();
                break;
            case R.id.miv_housekeeper:
                if (TextUtils.isEmpty(YrUtils.getSignId(activity))) {
                    openActivity(LoginAct.class);
                } else {
                    // housekeeper is still null before loadHousekeeper returns and stays null
                    // after it fails, so in both cases this branch shows the not-signed dialog
                    // rather than the popup.
                    if (housekeeper != null) {
                        showHousekeeperPopup(housekeeper.getName(), housekeeper.getTelPhone(), housekeeper.getSex());
                    } else {
                        showNotSignedDialog();
                    }
                }
                break;
            case R.id.miv_collection:
                if (TextUtils.isEmpty(YrUtils.getSignId(activity))) {
                    openActivity(LoginAct.class);
                } else {
                    openActivity(CollectAct.class);
                }
                break;
            case R.id.miv_booking:
                if (TextUtils.isEmpty(YrUtils.getSignId(activity))) {
                    openActivity(LoginAct.class);
                } else {
                    openActivity(MySubscribeAct.class);
                }
                break;
            case R.id.miv_aboutUs:
                openActivity(AboutUsAct.class);
                break;
            case R.id.miv_setting:
                openActivity(SettingAct.class);
                break;
            default:
                break;
        }
    }

    /**
     * 加载账户数据
     */
    final void loadAccountInfo() {
        // Each of the three loaders sends the same single parameter, the sign id under the key
        // LoginKey, and the response type decides how it is read.
        Map<String, String> param = new HashMap<>();
        param.put("LoginKey", YrUtils.getSignId(activity));
        YueRuManager.getInstance()
                .getUserStatisticalInfo(param, new ResultCallback<ResultModel<MineInfoBean>>() {
                    @Override
                    public void onError(String errorCode, String msg) {
                        // The toast appears only while still signed in, so a failure that arrives
                        // after sign-out stays silent; the counters are zeroed either way.
                        if (!TextUtils.isEmpty(YrUtils.getSignId(activity))) {
                            MyToastUtils.showShortToast(activity, msg);
                        }

                        tvMoney.setText("0元");
                        tvPoint.setText("0分");
                        tvTicket.setText("0张");
                        tvMsg.setText("0条");
                    }

                    @Override
                    public void onSuccess(ResultModel<MineInfoBean> response) {
                        MineInfoBean model = response.getObjectData();
                        // A null payload leaves whatever the counters showed before untouched,
                        // unlike onError, which zeroes them.
                        if (model != null) {
                            if (!TextUtils.isEmpty(model.getAmount())) {
                                // Only the amount goes through ToolsUtils.formatAmount before its
                                // suffix; points, coupons and messages are shown exactly as sent,
                                // and each empty field falls back to its own zero text.
                                String amount = ToolsUtils.formatAmount(model.getAmount());
                                tvMoney.setText(amount + "元");
                            } else {
                                tvMoney.setText("0元");
                            }

                            if (!TextUtils.isEmpty(model.getPoints())) {
                                tvPoint.setText(model.getPoints() + "分");
                            } else {
                                tvPoint.setText("0分");
                            }

                            if (!TextUtils.isEmpty(model.getCouponsCount())) {
                                tvTicket.setText(model.getCouponsCount() + "张");
                            } else {
                                tvTicket.setText("0张");
                            }

                            if (!TextUtils.isEmpty(model.getInfoCount())) {
                                tvMsg.setText(model.getInfoCount() + "条");
                            } else {
                                tvMsg.setText("0条");
                            }
                        }
                    }
                });
    }

    /**
     * 加载用户信息
     */
    final void loadProfile() {
        Map<String, String> param = new HashMap<>();
        param.put("LoginKey", YrUtils.getSignId(activity));
        YueRuManager.getInstance()
                .getCustomerInfo(param, new ResultCallback<ResultModel<KeHuInfoModel>>() {
                    @Override
                    public void onError(String errorCode, String msg) {
                        // Same silent-when-signed-out toast rule as the account load; the header
                        // then takes the signed-out look also used by the ExitEvent handler.
                        if (!TextUtils.isEmpty(YrUtils.getSignId(activity))) {
                            MyToastUtils.showShortToast(activity, msg);
                        }

                        mineTvTop.setVisibility(View.VISIBLE);
                        mineTvTop.setText("未登录");
                        mineTvBottom.setText("");
                        mineCiv.setImageResource(R.drawable.morentouxiang);
                    }

                    @Override
                    public void onSuccess(ResultModel<KeHuInfoModel> response) {
                        KeHuInfoModel model = response.getObjectData();
                        if (model != null) {
                            // Both lines are made visible first so a GONE or INVISIBLE state from
                            // an earlier load does not carry over. Each empty field then hides its
                            // own line: a missing mobile uses GONE and frees its space, while a
                            // missing nickname uses INVISIBLE and keeps its space.
                            mineTvBottom.setVisibility(View.VISIBLE);
                            mineTvTop.setVisibility(View.VISIBLE);

                            if (TextUtils.isEmpty(model.getMobile())) {
                                mineTvBottom.setVisibility(View.GONE);
                            } else {
                                mineTvBottom.setText(model.getMobile());
                                // The mobile is also handed to YrUtils.setPhone whenever it is
                                // present.
                                YrUtils.setPhone(activity, model.getMobile());
                            }

                            if (TextUtils.isEmpty(model.getNickName())) {
                                mineTvTop.setVisibility(View.INVISIBLE);
                            } else {
                                mineTvTop.setText(model.getNickName());
                            }

                            if (TextUtils.isEmpty(model.getHeadImg())) {
                                mineCiv.setImageResource(R.drawable.morentouxiang);
                            } else {
                                // headImg is a path appended to a fixed base address; if Glide
                                // fails to load it, the default avatar is shown through error().
                                Glide.with(activity)
                                        .load("http://upload.example" + model.getHeadImg())
                                        .error(R.drawable.morentouxiang)
                                        .into(mineCiv);
                            }
                        }
                    }
                });
    }

    /**
     * 加载管家信息
     */
    final void loadHousekeeper() {
        Map<String, String> param = new HashMap<>();
        param.put("LoginKey", YrUtils.getSignId(activity));
        YueRuManager.getInstance().getHousekeeperInfo(param, new ResultCallback<RowsIsObjectModel<MyGuanJiaModel>>() {
            @Override
            public void onError(String errorCode, String msg) {
                if (!TextUtils.isEmpty(YrUtils.getSignId(activity))) {
                    MyToastUtils.showShortToast(activity, msg);
                }

                // Clearing on failure stops a housekeeper from an earlier load or account from
                // showing up after this request fails.
                if (housekeeper != null) {
                    housekeeper = null;
                }
            }

            @Override
            public void onSuccess(RowsIsObjectModel<MyGuanJiaModel> response) {
                // getRows yields a single model here, not a list; a null result is treated by the
                // click handler as not signed.
                housekeeper = response.getRows();
            }
        });
    }

    /**
     * 管家popup
     */
    private void showHousekeeperPopup(String name, final String phone, int sex) {
        // The popup fills the screen in both directions and uses a freshly inflated view each
        // time, so no state carries between openings.
        View view = LayoutInflater.from(activity.getApplicationContext()).inflate(R.layout.activity_popupwindowguanjia, null);
        popupWindow = new PopupWindow(view);

        popupWindow.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);

        // Giving the popup a background drawable along with focus lets outside touches and the
        // back key dismiss it on older platform versions; a transparent color keeps the layout's
        // own look.
        ColorDrawable dw = new ColorDrawable(Color.TRANSPARENT);
        popupWindow.setBackgroundDrawable(dw);// 设置弹出窗体的背景
        popupWindow.setFocusable(true);

        ImageView imageView = (ImageView) view.findViewById(R.id.act_mi_wodeguanjianan);// 管家头像

        // A value of 1 selects the guanjianan drawable, and every other value, 0 included, selects
        // guanjianv.
        if (sex == 1) {
            imageView.setBackgroundResource(R.drawable.guanjianan);
        } else {
            imageView.setBackgroundResource(R.drawable.guanjianv);
        }

        // 字之间间距
        LetterSpacingTextView toplettertextview = (LetterSpacingTextView) view
                .findViewById(R.id.act_mi_wodeguanjiatv);
        // All four lines use a spacing of 5 between characters; the first shows the housekeeper's
        // name and the other three show fixed phrases.
        toplettertextview.setSpacing(5);
        toplettertextview.setText(name);
        LetterSpacingTextView toplettertextview1 = (LetterSpacingTextView) view
                .findViewById(R.id.act_mi_wodeguanjiatv1);
        toplettertextview1.setSpacing(5);
        toplettertextview1.setText("嗨,您好!我是安寓管家");
        LetterSpacingTextView toplettertextview3 = (LetterSpacingTextView) view
                .findViewById(R.id.act_mi_wodeguanjiatv3);
        toplettertextview3.setSpacing(5);
        toplettertextview3.setText(",很高兴为您提供");
        LetterSpacingTextView toplettertextview4 = (LetterSpacingTextView) view
                .findViewById(R.id.act_mi_wodeguanjiatv4);
        toplettertextview4.setSpacing(5);
        toplettertextview4.setText("高品质的租住生活");

        TextView phoneTextView = (TextView) view.findViewById(R.id.act_mi_wodeguanjiaphone);// 管家电话
        phoneTextView.setText(phone);

        TextView closeTextView = (TextView) view.findViewById(R.id.act_mi_wodeguanjiaclose);// 关闭窗口按钮
        closeTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
        TextView callTextView = (TextView) view.findViewById(R.id.act_mi_wodeguanjiadadianhua);// 拨打电话按钮
        callTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // ACTION_DIAL only opens the dialer with the number filled in and needs no call
                // permission; the popup stays open afterwards.
                Uri uri = Uri.parse("tel:" + phone);
                Intent intent = new Intent(Intent.ACTION_DIAL, uri);
                startActivity(intent);
            }
        });
        // Anchored to mine_bg, so the popup's top-left corner starts at the bottom-left corner of
        // that image.
        popupWindow.showAsDropDown(mineBg);
    }

    /**
     * 客服popup
     */
    private void showServicePopup() {
        // Built the same way as the housekeeper popup but with fixed text, and its phone number
        // comes from the call listener rather than from the server.
        View view = LayoutInflater.from(activity.getApplicationContext()).inflate(R.layout.activity_popupwindowkefu, null);
        popupWindow = new PopupWindow(view);
        popupWindow.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);

        ColorDrawable dw = new ColorDrawable(Color.TRANSPARENT);
        popupWindow.setBackgroundDrawable(dw);// 设置弹出窗体的背景
        popupWindow.setFocusable(true);
        ImageView imageView = (ImageView) view.findViewById(R.id.act_mi_lianxikefu);// 客服头像

        // 字之间间距
        LetterSpacingTextView toplettertextview = (LetterSpacingTextView) view
                .findViewById(R.id.act_mi_lianxikefutv);
        toplettertextview.setSpacing(5);
        toplettertextview.setText("嗨,您好!我是安寓客服,很高兴为您提供高品质的租住生活");


        TextView phoneTextView = (TextView) view.findViewById(R.id.act_mi_lianxikefuphone);// 客服电话

        TextView closeTextView = (TextView) view.findViewById(R.id.act_mi_lianxikefuclose);// 关闭窗口按钮
        closeTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
        TextView callTextView = (TextView) view.findViewById(R.id.act_mi_lianxikefudadianhua);// 拨打电话按钮
        callTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Uri uri = Uri.parse("tel:4000000000");
                // ACTION_CALL places the call directly. Without the CALL_PHONE permission granted
                // at run time startActivity throws a SecurityException, and the dialer opens
                // instead.
                Intent intent = new Intent(Intent.ACTION_CALL, uri);
                try {
                    startActivity(intent);
                } catch (SecurityException e) {
                    startActivity(new Intent(Intent.ACTION_DIAL, uri));
                }
                // Unlike the housekeeper popup, this one closes itself after the call attempt,
                // whether ACTION_CALL or the ACTION_DIAL fallback ran.
                popupWindow.dismiss();
            }
        });

        popupWindow.showAsDropDown(mineBg);
    }

    /**
     * 未签约dialog
     */
    private void showNotSignedDialog() {
        // Built on the activity rather than the application context, because a dialog needs an
        // activity window to attach to.
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle("提示");
        builder.setMessage("您还不是我们的签约租客");
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });

        AlertDialog alertDialog = builder.create();//获取dialog
        alertDialog.show();
    }

    /***********************************************************
     * 收到事件后刷新数据
     ******************************************************/
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EmptyEvent event) {
        // Delivered on the main thread, so the loaders and their callbacks may touch views. The
        // loaders do not check sign-in here and send whatever the current sign id is, even an
        // empty one.
        loadAccountInfo();
        loadProfile();
        loadHousekeeper();
    }

    /***********************************************************
     * 监听退出
     ******************************************************/
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ExitEvent event) {
        // Returns to the signed-out look with no network call; the mobile line keeps its current
        // visibility but its text is emptied.
        tvMoney.setText("0元");
        tvPoint.setText("0分");
        tvTicket.setText("0张");
        tvMsg.setText("0条");

        mineTvTop.setVisibility(View.VISIBLE);
        mineTvTop.setText("未登录");
        mineTvBottom.setText("");
        mineCiv.setImageResource(R.drawable.morentouxiang);

        if (housekeeper != null) {
            housekeeper = null;
        }
    }

    @Override
    public void onStart() {
        super.onStart();

        IntentFilter filter = new IntentFilter();
        // Only broadcasts carrying exactly this action string trigger the reload, so the sender
        // must use the same value.
        filter.addAction("com.yueru.fragmentMi");
        // Registered on the host activity, not the fragment, and onStart runs again each time the
        // fragment returns to the foreground.
        activity.registerReceiver(mineReceiver, filter);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);

        // Pairs with the registration in onStart.
        activity.unregisterReceiver(mineReceiver);
    }

    /**
     * Created when the fragment is constructed, so it already exists when onStart registers it.
     * Each broadcast repeats the same three loads as an EmptyEvent.
     */
    private BroadcastReceiver mineReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            loadAccountInfo();
            loadProfile();
            loadHousekeeper();
        }
    };
}
