/*
 * Base for the app's activities: onCreate runs setLayout, looks up the optional title-bar views,
 * binds ButterKnife and then calls init, so subclasses set content in setLayout and use bound
 * views in init. It also offers one reused progress dialog, activity launching with an optional
 * Bundle, image compression and upload, and an Rx transformer that ends streams when the activity
 * is destroyed.
 */
package com.pelmetor.yueru.base;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.TextView;

import com.fenbevio.tools.utils.ToolsUtils;
import com.pelmetor.yueru.R;
import com.pelmetor.yueru.entity.RepairPicModel;
import com.pelmetor.yueru.http.callback.ResultCallback;
import com.pelmetor.yueru.http.manager.OkHttpManager;
import com.pelmetor.yueru.util.MyToastUtils;
import com.pelmetor.yueru.util.UrlUtil;
import com.pelmetor.yueru.util.YrUtils;
import com.trello.rxlifecycle2.LifecycleTransformer;
import com.trello.rxlifecycle2.RxLifecycle;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import butterknife.ButterKnife;
import butterknife.Unbinder;
import io.reactivex.subjects.BehaviorSubject;
import top.zibin.luban.Luban;

/**
 * Activity基类：setLayout()设置布局，绑定butterknife，再调用init()；提供标题栏、进度框和打开Activity的方法
 */
public abstract class BaseActivity extends FragmentActivity {

    public View rl_back;
    public View rlRight;
    public TextView tvRight;
    private TextView tvTitle;
    private ProgressDialog progressDialog;
    private Unbinder unbinder;
    /**
     * Emits true once, in onDestroy; streams composed with bindToLifecycle end on that emission.
     */
    private final BehaviorSubject<Boolean> destroyed = BehaviorSubject.create();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come first: findViewById and ButterKnife.bind find views only after the content is
        // set.
        setLayout();
        // 标题栏：返回键默认关闭页面，ViewBinding中的@OnClick会覆盖它
        rl_back = findViewById(R.id.rl_back);
        rlRight = findViewById(R.id.rlRight);
        tvRight = (TextView) findViewById(R.id.tvRight);
        tvTitle = (TextView) findViewById(R.id.tv_title);
        // Layouts without a title bar give null here, so every title-bar helper checks for null.
        if (rl_back != null) {
            rl_back.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
        }
        unbinder = ButterKnife.bind(this);
        // Called after bind, so @BindView fields are already set inside init.
        init(savedInstanceState);
    }

    /**
     * 设置布局（setContentView）
     */
    public abstract void setLayout();

    /**
     * 初始化
     */
    public abstract void init(Bundle savedInstanceState);

    public void setTopTitle(String title) {
        if (tvTitle != null) {
            tvTitle.setText(title);
        }
    }

    /**
     * 标题栏右侧文字及点击事件
     */
    public void setRightTv(String text, View.OnClickListener listener) {
        // Assumes a layout that has rlRight also has tvRight.
        if (rlRight != null) {
            rlRight.setVisibility(View.VISIBLE);
            rlRight.setOnClickListener(listener);
            tvRight.setText(text);
        }
    }

    public void showDialog(String msg) {
        // One dialog per activity, reused; each call only replaces its message.
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(this);
            progressDialog.setCanceledOnTouchOutside(false);
        }
        progressDialog.setMessage(msg);
        // Not shown once the activity is finishing, as its window is going away.
        if (!isFinishing()) {
            progressDialog.show();
        }
    }

    public void dialogCancel() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    public void openActivity(Class<?> clazz) {
        openActivity(clazz, null);
    }

    public void openActivity(Class<?> clazz, Bundle bundle) {
        Intent intent = new Intent(this, clazz);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
    }

    /**
     * 选相册图片需要读取存储卡
     */
    public void verifyStoragePermissions() {
        // Only read access is checked, but both permissions are requested; request code 1 comes
        // back in onRequestPermissionsResult.
        int permission = ActivityCompat.checkSelfPermission(this, "android.permission.READ_EXTERNAL_STORAGE");
        if (permission != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{"android.permission.READ_EXTERNAL_STORAGE",
                    "android.permission.WRITE_EXTERNAL_STORAGE"}, 1);
        }
    }

    /**
     * 相册返回的Uri对应的文件路径
     */
    public String getImagePath(Uri uri) {
        return ToolsUtils.getImagePath(this, uri);
    }

    /**
     * 压缩图片后上传，成功时把服务器返回的路径交给uploaded
     */
    public void uploadImage(String imagePath, final ResultCallback<RepairPicModel> uploaded) {
        File file;
        try {
            // Compression runs on the calling thread; on IOException the method returns before any
            // dialog is shown.
            file = Luban.with(this).load(new File(imagePath)).get();
        } catch (IOException e) {
            MyToastUtils.showShortToast(getApplicationContext(), "图片读取失败");
            return;
        }
        showDialog("上传中..");
        Map<String, String> params = new HashMap<>();
        params.put("action", "Cust");
        params.put("cookies", YrUtils.getSignId(this));
        // On error the caller's callback is never called, so uploaded sees only success.
        OkHttpManager.getInstance().uploadImage(UrlUtil.postPic(), params, file, new ResultCallback<RepairPicModel>() {
            @Override
            public void onError(String code, String msg) {
                dialogCancel();
                MyToastUtils.showShortToast(getApplicationContext(), msg);
            }

            @Override
            public void onSuccess(RepairPicModel response) {
                dialogCancel();
                uploaded.onSuccess(response);
            }
        });
    }

    /**
     * 页面销毁时结束绑定的数据流
     */
    public <T> LifecycleTransformer<T> bindToLifecycle() {
        return RxLifecycle.bind(destroyed);
    }

    @Override
    protected void onDestroy() {
        // Dismissed here so the dialog's window does not outlive the activity.
        dialogCancel();
        // Emitted before views are unbound, so bound streams stop first.
        destroyed.onNext(true);
        if (unbinder != null) {
            unbinder.unbind();
        }
        super.onDestroy();
    }
}
