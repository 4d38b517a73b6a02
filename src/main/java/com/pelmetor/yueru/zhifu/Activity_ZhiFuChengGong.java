/*
 * Shows a payment-success screen with no title bar, where both the button and a first back press
 * open MainActivity.
 */
package com.pelmetor.yueru.zhifu;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.Button;

import com.pelmetor.yueru.MainActivity;
import com.pelmetor.yueru.R;

public class Activity_ZhiFuChengGong extends Activity {
    private Button confirmButton;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_zhifuchenggong);
        confirmButton= (Button) findViewById(R.id.act_zhifuchenggong_btn);
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent homeIntent=new Intent(Activity_ZhiFuChengGong.this,MainActivity.class);
                startActivity(homeIntent);
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only a first, non-repeated back press opens MainActivity; returning false reports the
        // key as not consumed.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            startActivity(new Intent(this, MainActivity.class));
        }
        return false;
    }
}
