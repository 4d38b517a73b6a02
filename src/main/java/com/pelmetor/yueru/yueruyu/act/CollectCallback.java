/*
 * Handles the reply to the collect toggle. An error shows the server message as a toast; a reply
 * sets the activity's collected flag, switches collectButton between the like1 and like
 * backgrounds, and toasts the result.
 */
package com.pelmetor.yueru.yueruyu.act;

import com.fenbevio.tools.utils.MyToastUtils;
import com.pelmetor.yueru.R;
import com.pelmetor.yueru.entity.ResultModel;
import com.pelmetor.yueru.http.callback.ResultCallback;

class CollectCallback extends ResultCallback<ResultModel> {
    private final Activity_YRY_HouseInfo activity;
    CollectCallback(Activity_YRY_HouseInfo activity) {
        this.activity = activity;
    }

    @Override
    public void onError(String code, String msg) {
        MyToastUtils.showToast(activity.getApplicationContext(), msg);
    }

    @Override
    public void onResponse(ResultModel model) {
        // Only the exact message "关注成功" marks the room collected, and any other reply text is
        // treated as un-collecting; getErrorMsg must not return null here.
        if (model.getErrorMsg().equals("关注成功")) {
            activity.collected = true;
            activity.collectButton.setBackgroundResource(R.drawable.like1);
            MyToastUtils.showToast(activity.getApplicationContext(), "收藏成功");
        } else {
            activity.collected = false;
            activity.collectButton.setBackgroundResource(R.drawable.like);
            MyToastUtils.showToast(activity.getApplicationContext(), "取消收藏");
        }
    }
}
