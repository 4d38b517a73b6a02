/*
 * Door-lock code screen with four dots, working in two modes chosen by the integer extra named
 * pwd: 1 sets a new code, and any other value checks an entered code. The PwdAdp keypad reports
 * each digit added, delete, cancel and completion. Each digit or delete flips one entry of
 * circleStates, which is passed to the circle grid. In set mode the code must be entered twice and
 * match before its MD5 is stored through YrUtils; in check mode the MD5 of the entry is compared
 * with the stored one. Success opens DoorLockListAct and closes this screen; a failure shakes the
 * hint and clears the input.
 */
package com.pelmetor.yueru.service.act;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import butterknife.BindView;

import com.pelmetor.yueru.R;
import com.pelmetor.yueru.base.BaseActivity;
import com.pelmetor.yueru.service.adp.CircleAdp;
import com.pelmetor.yueru.service.adp.PwdAdp;
import com.pelmetor.yueru.util.MD5Util;
import com.pelmetor.yueru.util.MyGridView;
import com.pelmetor.yueru.util.YrUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 门禁页面
 */
public class DoorLockAct extends BaseActivity {
    @BindView(R.id.tv_hint)
    TextView tvHint;
    @BindView(R.id.mgv_circle)
    MyGridView mgvCircle;
    @BindView(R.id.mgv_pwd)
    MyGridView mgvPwd;

    /**
     * Keys 0 to 3 say whether that dot position holds a digit; all four start false.
     */
    Map<Integer, Boolean> circleStates = new HashMap<>();
    CircleAdp circleAdapter;
    private PwdAdp pwdAdapter;
    /**
     * Set-mode entries, reset to empty strings after a mismatch so that the next round starts
     * fresh.
     */
    String firstPwd, secondPwd;
    /**
     * 1：设置密码
     */
    int mode;
    /**
     * 1:第一次输入密码
     * 2:确认密码
     */
    int step = 1;
    Animation shakeAnim;

    @Override
    public void setLayout() {
        setContentView(R.layout.act_doorlock);
    }

    @Override
    public void init(Bundle savedInstanceState) {
        loadShakeAnim();
        readModeAndHint();
        initAdapters();
    }

    private void loadShakeAnim() {
        shakeAnim = AnimationUtils.loadAnimation(this, R.anim.shake);
    }

    private void readModeAndHint() {
        mode = getIntent().getIntExtra("pwd", 0);
        if (mode == 1) {
            setTopTitle("设置密码");
            tvHint.setText("请输入密码");
        } else {
            setTopTitle("输入密码");
            tvHint.setText("请输入密码");
        }
    }

    private void initAdapters() {
        for (int i = 0; i < 4; i++) {
            circleStates.put(i, false);
        }
        circleAdapter = new CircleAdp(this, circleStates);
        mgvCircle.setAdapter(circleAdapter);

        pwdAdapter = new PwdAdp(this);
        mgvPwd.setAdapter(pwdAdapter);
        pwdAdapter.setOnPwdClick(new PwdAdp.OnPwdClick() {
            @Override
            public void onDigitAdded(int position) {
                // position is the slot of the digit just added; onDelete uses index the same way
                // to empty one slot.
                circleStates.put(position, true);
                circleAdapter.updateSelections(circleStates);
            }

            @Override
            public void onCancel() {
                resetInput();
            }

            @Override
            public void onDelete(int index) {
                circleStates.put(index, false);
                circleAdapter.updateSelections(circleStates);
            }

            @Override
            public void onComplete(List<String> pwd) {
                // Joins the digits in order, e.g. [1, 2, 3, 4] becomes "1234".
                String pwdStr = "";
                for (int i = 0; i < pwd.size(); i++) {
                    pwdStr += pwd.get(i);
                }

                // In set mode, step 1 keeps the entry and asks again, and step 2 compares the two
                // entries. Any other mode goes to the stored-code check.
                if (mode == 1 && step == 1) {
                    tvHint.setText("请确认密码");
                    firstPwd = pwdStr;
                    step = 2;
                    resetInput();
                } else if (mode == 1 && step == 2) {
                    secondPwd = pwdStr;
                    if (TextUtils.equals(firstPwd, secondPwd)) {
                        tvHint.setText("");
                        // Only the MD5 of the code is saved, and check mode hashes the entry the
                        // same way before comparing.
                        YrUtils.setDoorLock(DoorLockAct.this, MD5Util.encrypt(secondPwd));
                        openActivity(DoorLockListAct.class);
                        finish();
                    } else {
                        tvHint.setText("两次密码不一致，请重新输入");
                        firstPwd = "";
                        secondPwd = "";
                        step = 1;
                        tvHint.startAnimation(shakeAnim);
                        resetInput();
                    }
                } else {
                    if (TextUtils.equals(MD5Util.encrypt(pwdStr), YrUtils.getDoorLock(DoorLockAct.this))) {
                        tvHint.setText("");
                        openActivity(DoorLockListAct.class);
                        finish();
                    } else {
                        tvHint.setText("密码错误，请重试");
                        tvHint.startAnimation(shakeAnim);
                        resetInput();
                    }
                }
            }
        });
    }

    /**
     * Clears the keypad's digits and all four dots together so that the two grids stay in step. It
     * runs after each round and on cancel.
     */
    final void resetInput() {
        pwdAdapter.clear();
        for (int i = 0; i < 4; i++) {
            circleStates.put(i, false);
        }
        circleAdapter.updateSelections(circleStates);
    }

}
