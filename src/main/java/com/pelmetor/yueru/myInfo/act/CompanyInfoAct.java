/*
 * Shows the company introduction screen; it only sets the layout and title, with no data loading
 * or listeners.
 */
package com.pelmetor.yueru.myInfo.act;

import android.os.Bundle;

import com.pelmetor.yueru.R;
import com.pelmetor.yueru.base.BaseActivity;

/**
 * 公司介绍
 */
public class CompanyInfoAct extends BaseActivity {
    @Override
    public void setLayout() {
        setContentView(R.layout.act_companyinfo);
    }

    @Override
    public void init(Bundle savedInstanceState) {
        setTopTitle("公司介绍");
    }
}
