/*
 * Lets the user type a single replacement value and returns it to the caller. The intent's flag
 * extra chooses the title, hint and keyboard: 3 for a nickname, 5 for an email. Any other value,
 * including the default 0, leaves them as the layout defines. The confirm button at the top right
 * finishes with RESULT_OK and puts the text in the content extra.
 */
package com.pelmetor.yueru.myInfo.act;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;

import com.pelmetor.yueru.R;
import com.pelmetor.yueru.base.BaseActivity;
import com.pelmetor.yueru.util.MyToastUtils;
import com.pelmetor.yueru.util.OneKeyClearEditText;

/**
 * 修改信息
 */
public class EditAct extends BaseActivity {
    @BindView(R.id.et_edit)
    OneKeyClearEditText et_edit;

    @Override
    public void setLayout() {
        setContentView(R.layout.act_edit);
    }

    @Override
    public void init(Bundle savedInstanceState) {
        int flag = getIntent().getIntExtra("flag", 0);
        if (flag == 3) {
            setTopTitle("修改昵称");
            et_edit.setHint("请输入您要修改的昵称");
            et_edit.setInputType(InputType.TYPE_CLASS_TEXT);
        } else if (flag == 5) {
            setTopTitle("修改邮箱");
            et_edit.setHint("请输入您要修改的邮箱");
            et_edit.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
        }
        setRightTv("确定", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String content = et_edit.getText().toString();
                // The text is not trimmed, so input made only of spaces counts as non-empty and is
                // returned.
                if (TextUtils.isEmpty(content)) {
                    MyToastUtils.showShortToast(getApplicationContext(), "请输入您要修改的内容");
                } else {
                    Intent intent = new Intent();
                    intent.putExtra("content", content);
                    setResult(RESULT_OK, intent);
                    finish();
                }
            }
        });
    }
}
