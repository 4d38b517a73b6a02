/*
 * Shows a title-less screen built from its layout, registers itself with the application object,
 * and closes itself when the back image is tapped.
 */
package com.pelmetor.yueru.myInfo;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelmetor.yueru.AppThreadLogin;
import com.pelmetor.yueru.R;

public class Activity_MI_AW_Jieshao extends Activity {
    private ImageView act_mi_about_jieshaoback;
    private TextView act_mi_aboutwetv1, act_mi_aboutwetv2, act_mi_aboutwetv3;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView, because requesting a window feature after content has
        // been added makes the framework throw.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_mi_aboutwe_jieshao);
        // The cast holds only if the manifest's application class is AppThreadLogin; otherwise
        // onCreate fails with a ClassCastException.
        AppThreadLogin app = (AppThreadLogin)getApplication();
        app.addActivity(this);//添加当前activity对象
        initView();
    }
// 初始化view
    private void initView() {
        act_mi_aboutwetv1 = (TextView) findViewById(R.id.act_mi_aboutwetv1);
        act_mi_aboutwetv2 = (TextView) findViewById(R.id.act_mi_aboutwetv2);
        act_mi_aboutwetv3 = (TextView) findViewById(R.id.act_mi_aboutwetv3);
        act_mi_about_jieshaoback = (ImageView) findViewById(R.id.act_mi_about_jieshaoback);
        act_mi_about_jieshaoback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Ends only this activity, so the user returns to the screen that started it.
                finish();
            }
        });

    }
}
