/*
 * Stores the payment options from the reply's rows in the activity's payModels, which the pay
 * button reads later; on error only a toast is shown and payModels stays as it was.
 */
package com.pelmetor.yueru.yueruyu.act;

import com.fenbevio.tools.utils.MyToastUtils;
import com.pelmetor.yueru.entity.FuKuanModel;
import com.pelmetor.yueru.entity.ResultModel;
import com.pelmetor.yueru.http.callback.ResultCallback;

class PayFashionCallback extends ResultCallback<ResultModel<FuKuanModel>>{
    private final Activity_YRY_HouseInfo activity;
    PayFashionCallback(Activity_YRY_HouseInfo activity) {
        this.activity = activity;
    }

    @Override
    public void onError(String errorCode, String msg) {
        MyToastUtils.showToast(activity.getApplicationContext(), msg);
    }

    @Override
    public void onResponse(ResultModel<FuKuanModel> model) {
        activity.payModels = model.getRows();
    }
}
