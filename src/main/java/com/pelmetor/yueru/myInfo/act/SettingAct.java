/*
 * Settings screen that wires four rows and a logout button to one click handler, shows the version
 * string and the cache size, and checks a stored sign-in id before password and mobile changes.
 * The cache label is filled in initViews and read again in onRestart and after clearing, so it
 * follows deletions made here or on other screens. onStart checks sign-in each time the screen
 * becomes visible, and the logout button gets a listener only when an id is stored. Logout clears
 * the stored session and caches, posts an ExitEvent on the default EventBus and finishes the
 * activity.
 */
package com.pelmetor.yueru.myInfo.act;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.jpush.android.api.JPushInterface;

import com.fenbevio.tools.utils.ACache;
import com.pelmetor.yueru.R;
import com.pelmetor.yueru.base.BaseActivity;
import com.pelmetor.yueru.connection.HttpRequest;
import com.pelmetor.yueru.entity.ResultModel;
import com.pelmetor.yueru.entity.VersionModel;
import com.pelmetor.yueru.event.ExitEvent;
import com.pelmetor.yueru.http.callback.ResultCallback;
import com.pelmetor.yueru.http.manager.YueRuManager;
import com.pelmetor.yueru.login.LoginAct;
import com.pelmetor.yueru.util.CleanMessageUtil;
import com.pelmetor.yueru.util.MyToastUtils;
import com.pelmetor.yueru.util.UrlUtil;
import com.pelmetor.yueru.util.YrUtils;

import org.greenrobot.eventbus.EventBus;

public class SettingAct extends BaseActivity implements View.OnClickListener {

    /**
     * The rows use this activity as their click listener, and onClick tells them apart by view id.
     */
    private RelativeLayout resetPwdLayout, updateLayout, clearCacheLayout, changeMobileLayout;
    private Button logoutButton;
    /**
     * Shows UrlUtil.APP, the same value checkUpdate compares against the server's version string.
     */
    private TextView cacheSizeText, versionText;//版本号

    @Override
    public void setLayout() {
        setContentView(R.layout.act_setting);
    }

    @Override
    public void init(Bundle bundle) {
        setTopTitle("系统设置");
        initViews();
    }

    /**
     * Every findViewById here reads the act_setting layout, so this only works after setLayout has
     * set the content view.
     */
    private void initViews() {
        versionText = findViewById(R.id.banbenhao);

        // Any exception is printed and swallowed, so the label keeps its layout default and the
        // screen still opens.
        try {
            versionText.setText(UrlUtil.APP);
        } catch (Exception e) {
            e.printStackTrace();
        }

        resetPwdLayout = findViewById(R.id.act_mi_xitongxiugai);
        resetPwdLayout.setOnClickListener(this);

        updateLayout = findViewById(R.id.act_mi_xitonggengxin);
        updateLayout.setOnClickListener(this);

        changeMobileLayout = findViewById(R.id.act_mi_genggaishoujihao);
        changeMobileLayout.setOnClickListener(this);

        // No listener is attached here; onStart decides whether the button responds.
        logoutButton = findViewById(R.id.act_mi_xitongtuichu);

        cacheSizeText = findViewById(R.id.act_mi_huancunsize);
        clearCacheLayout = findViewById(R.id.act_mi_qingchuhuancun);
        clearCacheLayout.setOnClickListener(this);

        // A failure while computing the size is only logged, and the label stays as laid out.
        try {
            cacheSizeText.setText(CleanMessageUtil.getTotalCacheSize(getApplicationContext()));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    protected void onStart() {

        // TextUtils.isEmpty treats both null and "" as signed out, and then the button gets the
        // plain shape and no listener.
        if (TextUtils.isEmpty(YrUtils.getSignId(this))) {
            logoutButton.setBackgroundResource(R.drawable.shape);
        } else {
            logoutButton.setBackgroundResource(R.drawable.btnshape);
            logoutButton.setOnClickListener(this);
        }

        super.onStart();
    }

    @Override
    protected void onRestart() {
        // onRestart runs when the user comes back to this stopped screen, for example from a
        // screen started here, so the size is read again in case caches changed meanwhile.
        super.onRestart();
        try {
            cacheSizeText.setText(CleanMessageUtil.getTotalCacheSize(getApplicationContext()));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View view) {
        // Ids not listed here do nothing.
        switch (view.getId()) {
            case R.id.act_mi_xitongxiugai://修改密码
                // Signed-out users are sent to LoginAct instead. Unlike the next two cases, there
                // is no network check here.
                if (TextUtils.isEmpty(YrUtils.getSignId(this))) {
                    startActivity(new Intent(getApplicationContext(), LoginAct.class));
                } else {
                    startActivity(new Intent(getApplicationContext(), ResettingPwdAct.class));
                }
                break;
            case R.id.act_mi_genggaishoujihao://更改手机号
                // Network is checked before sign-in, so an offline user gets the toast even when
                // signed out.
                if (!HttpRequest.isNetworkAvailable(getApplicationContext())) {
                    Toast.makeText(getApplicationContext(), "无网络", Toast.LENGTH_SHORT).show();
                } else {
                    if (TextUtils.isEmpty(YrUtils.getSignId(this))) {
                        startActivity(new Intent(this, LoginAct.class));
                    } else {
                        startActivity(new Intent(this, ChangeMobileAct.class));
                    }
                }
                break;
            case R.id.act_mi_xitonggengxin://系统更新
                if (!HttpRequest.isNetworkAvailable(getApplicationContext())) {
                    Toast.makeText(getApplicationContext(), "无网络", Toast.LENGTH_SHORT).show();
                } else {
                    checkUpdate();
                }
                break;
            case R.id.act_mi_qingchuhuancun://清除缓存
                // Clears first and then reads the size again, so the label shows what is left
                // after deletion.
                CleanMessageUtil.clearAllCache(getApplicationContext());
                try {
                    cacheSizeText.setText(CleanMessageUtil.getTotalCacheSize(getApplicationContext()));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;

            case R.id.act_mi_xitongtuichu://退出
                showLogoutDialog();
                break;
        }
    }

    /**
     * Posts to the version URL with no parameters. On success it compares the server version with
     * UrlUtil.APP by exact string equality, so "1.2" against "1.2.0" counts as different and opens
     * the download link.
     */
    private void checkUpdate() {
        YueRuManager.getInstance().post(UrlUtil.getWebVersionUrl(), null, new ResultCallback<ResultModel<VersionModel>>() {
            @Override
            public void onError(String code, String msg) {
                MyToastUtils.showShortToast(getApplicationContext(), msg);
            }

            @Override
            public void onResponse(ResultModel<VersionModel> result) {
                // A null objectData, version or download URL throws inside the try and is only
                // logged, so the user sees nothing.
                final VersionModel versionModel = result.getObjectData();
                try {
                    if (versionModel.getVersion().equals(UrlUtil.APP)) {
                        MyToastUtils.showShortToast(getApplicationContext(), "当前已是最新版本");
                    } else {
                        // An ACTION_VIEW intent hands the download URL to whichever app handles
                        // it. If no app handles it, startActivity throws, and the exception is
                        // caught and logged below.
                        Intent intent = new Intent();
                        intent.setAction("android.intent.action.VIEW");
                        Uri content_url = Uri.parse(versionModel.getDownloadUrl());
                        intent.setData(content_url);
                        startActivity(intent);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });
    }

    /**
     * 退出登陆
     */
    private void showLogoutDialog() {
        // The positive button logs out; the negative button only dismisses.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("提示");
        builder.setMessage("是否确认退出登录?");
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The session is cleared before the ExitEvent is posted, so subscribers that read
                // it after the event find it empty.
                YrUtils.clear(SettingAct.this);
                EventBus.getDefault().post(new ExitEvent());
                // The second argument is the sequence number JPush reports back in its alias
                // callback.
                JPushInterface.deleteAlias(SettingAct.this, 1);
                ACache.get(SettingAct.this).clear();// 清空缓存
                dialog.dismiss();
                // Finishing after dismiss avoids leaving a shown dialog attached to a finished
                // activity.
                finish();
            }
        });
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        AlertDialog dlg = builder.create();
        dlg.show();
    }
}
