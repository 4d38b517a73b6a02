/*
 * Edits the signed-in user's profile. loadProfile fills four pending fields (nickname, avatar
 * path, email, birthday) and the rows from the server. Picking an image, the two EditAct screens
 * and the date dialog each change one pending field and its row. saveProfile posts the non-empty
 * fields, broadcasts an EmptyEvent and closes. onRestart reloads only the mobile number, which is
 * changed on its own screen and never kept in a pending field, and the avatar path is set only
 * after uploadImage succeeds.
 */
package com.pelmetor.yueru.myInfo.act;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.widget.DatePicker;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.pelmetor.yueru.R;
import com.pelmetor.yueru.base.BaseActivity;
import com.pelmetor.yueru.entity.KeHuInfoModel;
import com.pelmetor.yueru.entity.RepairPicModel;
import com.pelmetor.yueru.entity.ResultModel;
import com.pelmetor.yueru.event.EmptyEvent;
import com.pelmetor.yueru.http.callback.ResultCallback;
import com.pelmetor.yueru.http.manager.YueRuManager;
import com.pelmetor.yueru.util.CircleImageView;
import com.pelmetor.yueru.util.MyToastUtils;
import com.pelmetor.yueru.util.UrlUtil;
import com.pelmetor.yueru.util.YrUtils;
import com.pelmetor.yueru.widget.MineItemView;

import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * 个人资料：头像、昵称、手机号、生日、邮箱，保存后通知"我的"页面刷新
 */
public class MineAct extends BaseActivity {
    /**
     * The request codes for nickname and email equal the "flag" values sent to EditAct, 3 and 5,
     * and onActivityResult tells the replies apart by these codes alone.
     */
    private static final int REQUEST_HEAD = 1;
    private static final int REQUEST_NICK = 3;
    private static final int REQUEST_EMAIL = 5;

    @BindView(R.id.civ)
    CircleImageView civ;
    @BindView(R.id.ll_head)
    LinearLayout llHead;
    @BindView(R.id.miv_nickName)
    MineItemView mivNickName;
    @BindView(R.id.miv_mobile)
    MineItemView mivMobile;
    @BindView(R.id.miv_birthday)
    MineItemView miv_birthday;
    @BindView(R.id.miv_email)
    MineItemView miv_email;

    /**
     * 待保存的资料，HeadImg为上传后服务器返回的相对路径
     */
    String nickName = "", headImg = "", email = "", birthday = "";

    @Override
    public void setLayout() {
        setContentView(R.layout.act_mine);
    }

    @Override
    public void init(Bundle savedInstanceState) {
        setTopTitle("个人资料");
        loadProfile();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // 从修改手机号返回后刷新手机号
        loadMobile();
    }

    /**
     * Routes taps by view id. Mobile and birthday skip onActivityResult: mobile is edited on
     * ChangeMobileAct and picked up in onRestart, and birthday is set inside the date dialog's
     * callback.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_head:
                Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                startActivityForResult(intent, REQUEST_HEAD);
                break;
            case R.id.miv_nickName: {
                Intent edit = new Intent(this, EditAct.class);
                edit.putExtra("flag", 3);
                startActivityForResult(edit, REQUEST_NICK);
                break;
            }
            case R.id.miv_email: {
                Intent edit = new Intent(this, EditAct.class);
                edit.putExtra("flag", 5);
                startActivityForResult(edit, REQUEST_EMAIL);
                break;
            }
            case R.id.miv_mobile:
                openActivity(ChangeMobileAct.class);
                break;
            case R.id.miv_birthday:
                showDatePicker();
                break;
            case R.id.btn_upData:
                saveProfile();
                break;
            default:
                break;
        }
    }

    /**
     * 加载用户信息
     */
    private void loadProfile() {
        // The dialog is closed in both callbacks.
        showDialog("获取中..");
        Map<String, String> param = new HashMap<>();
        param.put("LoginKey", YrUtils.getSignId(this));
        YueRuManager.getInstance().getCustomerInfo(param, new ResultCallback<ResultModel<KeHuInfoModel>>() {
            @Override
            public void onError(String errorCode, String msg) {
                dialogCancel();
                MyToastUtils.showShortToast(getApplicationContext(), msg);
            }

            @Override
            public void onSuccess(ResultModel<KeHuInfoModel> response) {
                dialogCancel();
                KeHuInfoModel model = response.getObjectData();
                // With no objectData the pending fields keep their empty defaults and the rows
                // stay as they were.
                if (model != null) {
                    // valueOf turns null into "", so the rows never show "null" and saveProfile
                    // skips the field.
                    nickName = valueOf(model.getNickName());
                    headImg = valueOf(model.getHeadImg());
                    email = valueOf(model.getEmail());
                    birthday = valueOf(model.getBirthday());
                    mivNickName.setRightText(nickName);
                    mivMobile.setRightText(valueOf(model.getMobile()));
                    miv_email.setRightText(email);
                    miv_birthday.setRightText(birthday);
                    // An empty path shows the default avatar. A non-empty one is loaded from the
                    // upload host, with the same default shown on failure.
                    if (TextUtils.isEmpty(headImg)) {
                        civ.setImageResource(R.drawable.morentouxiang);
                    } else {
                        Glide.with(MineAct.this)
                                .load("http://upload.example" + headImg)
                                .error(R.drawable.morentouxiang)
                                .into(civ);
                    }
                }
            }
        });
    }

    /**
     * 只刷新手机号，不覆盖未保存的修改
     */
    private void loadMobile() {
        Map<String, String> param = new HashMap<>();
        param.put("LoginKey", YrUtils.getSignId(this));
        YueRuManager.getInstance().getCustomerInfo(param, new ResultCallback<ResultModel<KeHuInfoModel>>() {
            @Override
            public void onSuccess(ResultModel<KeHuInfoModel> response) {
                KeHuInfoModel model = response.getObjectData();
                // The reply is ignored if mivMobile has been cleared by the time it arrives.
                if (model != null && mivMobile != null) {
                    mivMobile.setRightText(valueOf(model.getMobile()));
                }
            }
        });
    }

    /**
     * Maps null to "", and any other string, blank ones included, passes through unchanged.
     */
    private static String valueOf(String s) {
        return s == null ? "" : s;
    }

    private static void putIfNotEmpty(Map<String, String> params, String key, String value) {
        // TextUtils.isEmpty is true for both null and "", so both are left out, while a string of
        // spaces is still sent.
        if (!TextUtils.isEmpty(value)) {
            params.put(key, value);
        }
    }

    private void showDatePicker() {
        // The dialog opens on today, and setMaxDate below rules out any later day.
        Calendar calendar = Calendar.getInstance();
        DatePickerDialog dialog = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                // monthOfYear从0开始
                birthday = String.format("%d-%02d-%02d", year, monthOfYear + 1, dayOfMonth);
                // For monthOfYear 2 and dayOfMonth 5 the string above ends in "-03-05". The row
                // shows the pending value, which reaches the server only on save.
                miv_birthday.setRightText(birthday);
            }
        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
        dialog.getDatePicker().setMaxDate(System.currentTimeMillis());
        dialog.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick or edit, or a reply with no Intent, changes nothing.
        if (resultCode != RESULT_OK || data == null) {
            return;
        }
        switch (requestCode) {
            case REQUEST_NICK:
                // getStringExtra gives null when the reply has no "content" extra, and
                // putIfNotEmpty then leaves NickName out of the save.
                nickName = data.getStringExtra("content");
                mivNickName.setRightText(nickName);
                break;
            case REQUEST_EMAIL:
                email = data.getStringExtra("content");
                miv_email.setRightText(email);
                break;
            case REQUEST_HEAD:
                // An empty path from getImagePath skips the upload, leaving headImg and the avatar
                // as they were.
                String imagePath = getImagePath(data.getData());
                if (!TextUtils.isEmpty(imagePath)) {
                    uploadHead(imagePath);
                }
                break;
            default:
                break;
        }
    }

    /**
     * 压缩后上传头像，成功后显示新头像，保存时一并提交
     */
    private void uploadHead(final String imagePath) {
        uploadImage(imagePath, new ResultCallback<RepairPicModel>() {
            @Override
            public void onSuccess(RepairPicModel response) {
                // The server path replaces headImg while the avatar shows the local file. If the
                // upload fails, neither one changes.
                headImg = response.getPath();
                Glide.with(MineAct.this).load(imagePath).error(R.drawable.morentouxiang).into(civ);
            }
        });
    }

    /**
     * 保存资料
     */
    private void saveProfile() {
        showDialog("保存中..");
        Map<String, String> params = new HashMap<>();
        params.put("LoginKey", YrUtils.getSignId(this));
        // 空值不提交，资料没加载成功时也不会清掉服务器上的内容
        putIfNotEmpty(params, "NickName", nickName);
        putIfNotEmpty(params, "HeadImg", headImg);
        putIfNotEmpty(params, "Email", email);
        putIfNotEmpty(params, "Birthday", birthday);
        // For example, if loading failed and only a birthday was picked, the body holds just
        // LoginKey and Birthday.
        YueRuManager.getInstance().post(UrlUtil.UPDATEUSERINFO_URL, params, new ResultCallback<ResultModel>() {
            @Override
            public void onError(String code, String msg) {
                dialogCancel();
                MyToastUtils.showShortToast(getApplicationContext(), msg);
            }

            @Override
            public void onSuccess(ResultModel result) {
                dialogCancel();
                MyToastUtils.showShortToast(getApplicationContext(), "保存成功");
                // "我的"页面收到后重新加载头像和昵称
                EventBus.getDefault().post(new EmptyEvent());
                // The screen closes only after a successful save. On error it stays open with the
                // edits kept.
                finish();
            }
        });
    }
}
