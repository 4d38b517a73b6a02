/*
 * Runs the real-name step of signing. On open it asks the server for an earlier submission; if one
 * comes back, the form is filled read-only and the button only moves on, otherwise the user enters
 * name, ID number, birth date, sex and two ID-card photos. Each photo is uploaded as soon as it is
 * picked and its server path is kept for the final submit, which is reached only after checkInput
 * passes and the user confirms a dialog. The editable flag, set from the load reply, gates every
 * click, and the four signing extras read in init are forwarded unchanged to InfoCertificationAct.
 */
package com.pelmetor.yueru.findHouse.act;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.pelmetor.yueru.R;
import com.pelmetor.yueru.base.BaseActivity;
import com.pelmetor.yueru.entity.KehuInfo;
import com.pelmetor.yueru.entity.RepairPicModel;
import com.pelmetor.yueru.entity.ResultModel;
import com.pelmetor.yueru.http.callback.ResultCallback;
import com.pelmetor.yueru.http.manager.YueRuManager;
import com.pelmetor.yueru.service.act.InfoCertificationAct;
import com.pelmetor.yueru.util.MyToastUtils;
import com.pelmetor.yueru.util.UrlUtil;
import com.pelmetor.yueru.util.YrUtils;

import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

/**
 * 签约第一步：实名认证（姓名、手机号、身份证号、出生日期、性别、身份证正反面照片），
 * 已认证过的只显示，之后进入填写合租人信息（InfoCertificationAct）
 */
public class CertificationAct extends BaseActivity implements View.OnClickListener {
    /**
     * Request codes for the two photo pickers; onActivityResult and uploadPicture both use them to
     * tell which side of the card a result belongs to.
     */
    private static final int REQUEST_FRONT = 1;
    private static final int REQUEST_BACK = 2;

    @BindView(R.id.ll_check)
    LinearLayout ll_check;
    @BindView(R.id.iv_result)
    ImageView iv_result;
    @BindView(R.id.tv_result)
    TextView tv_result;
    @BindView(R.id.tv_idCardFront)
    TextView tv_idCardFront;
    @BindView(R.id.tv_idCardBack)
    TextView tv_idCardBack;
    @BindView(R.id.act_sr_xinxirenzhengname)
    EditText act_sr_xinxirenzhengname;
    @BindView(R.id.act_sr_xinxirenzhengphone)
    EditText act_sr_xinxirenzhengphone;
    @BindView(R.id.act_sr_xinxirenzhengshenfenzheng)
    EditText act_sr_xinxirenzhengshenfenzheng;
    @BindView(R.id.img1)
    ImageView img1;
    @BindView(R.id.img2)
    ImageView img2;
    @BindView(R.id.act_sr_xinxirenzhengchushenriqi)
    TextView act_sr_xinxirenzhengchushenriqi;
    @BindView(R.id.act_sr_xinxirenzhengzhaopian1)
    ImageView act_sr_xinxirenzhengzhaopian1;
    @BindView(R.id.act_sr_xinxirenzhengzhaopian2)
    ImageView act_sr_xinxirenzhengzhaopian2;
    @BindView(R.id.act_sr_xinxirenzhengsure)
    Button act_sr_xinxirenzhengsure;

    /**
     * 从房源详情传入，原样传给下一步
     */
    String iRoomNo, type, operate, contract;
    /**
     * 性别：1为男，2为女
     */
    String sex = "1";
    /**
     * 照片上传后服务器返回的路径
     */
    String pic1path = "", pic2path = "";
    /**
     * 可以填写并提交；已有认证信息时为false，只显示
     */
    boolean editable = true;

    @Override
    public void setLayout() {
        setContentView(R.layout.act_certification);
    }

    @Override
    public void init(Bundle savedInstanceState) {
        setTopTitle("实名认证");
        iRoomNo = getIntent().getStringExtra("iRoomNo");
        type = getIntent().getStringExtra("type");
        operate = getIntent().getStringExtra("operate");
        contract = getIntent().getStringExtra("contract");
        // 手机号取登录时保存的，不可修改
        act_sr_xinxirenzhengphone.setText(YrUtils.getPhone(this));
        // Not focusable, so the saved number cannot be typed over, yet it is still read by
        // checkInput and sent by commitCertification.
        act_sr_xinxirenzhengphone.setFocusable(false);
        img1.setOnClickListener(this);
        img2.setOnClickListener(this);
        act_sr_xinxirenzhengchushenriqi.setOnClickListener(this);
        act_sr_xinxirenzhengzhaopian1.setOnClickListener(this);
        act_sr_xinxirenzhengzhaopian2.setOnClickListener(this);
        act_sr_xinxirenzhengsure.setOnClickListener(this);
        verifyStoragePermissions();
        // The load is asynchronous; until its reply arrives editable keeps its default true, so
        // the form takes input, and only a reply carrying data switches it to read-only.
        loadCertification();
    }

    @Override
    public void onClick(View v) {
        // Every branch except the submit button does nothing once editable is false; the submit
        // button instead switches from submitting to moving on.
        switch (v.getId()) {
            case R.id.img1:
                if (editable) {
                    img1.setBackgroundResource(R.drawable.radio_true);
                    img2.setBackgroundResource(R.drawable.radio_false);
                    sex = "1";
                }
                break;
            case R.id.img2:
                if (editable) {
                    img1.setBackgroundResource(R.drawable.radio_false);
                    img2.setBackgroundResource(R.drawable.radio_true);
                    sex = "2";
                }
                break;
            case R.id.act_sr_xinxirenzhengchushenriqi:
                if (editable) {
                    showDatePicker();
                }
                break;
            case R.id.act_sr_xinxirenzhengzhaopian1:
                if (editable) {
                    // Opens the system image picker on external storage; the chosen image comes
                    // back to onActivityResult under REQUEST_FRONT.
                    startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), REQUEST_FRONT);
                }
                break;
            case R.id.act_sr_xinxirenzhengzhaopian2:
                if (editable) {
                    startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), REQUEST_BACK);
                }
                break;
            case R.id.act_sr_xinxirenzhengsure:
                if (editable) {
                    // checkInput shows its own toast for the first missing field, so a false
                    // result needs no further message here.
                    if (checkInput()) {
                        showCommitDialog();
                    }
                } else {
                    // 已认证过，直接进入下一步
                    toNextStep();
                }
                break;
            default:
                break;
        }
    }

    /**
     * 获取已提交的认证信息；没有时可填写
     */
    private void loadCertification() {
        showDialog("获取中..");
        Map<String, String> map = new HashMap<>();
        map.put("LoginKey", YrUtils.getSignId(this));
        YueRuManager.getInstance().getCertification(map, new ResultCallback<ResultModel<KehuInfo>>() {
            @Override
            public void onError(String code, String msg) {
                dialogCancel();
                MyToastUtils.showShortToast(getApplicationContext(), msg);
            }

            @Override
            public void onSuccess(ResultModel<KehuInfo> response) {
                dialogCancel();
                KehuInfo kehuInfo = response.getObjectData();
                // A null ObjectData means nothing was submitted yet; editable is already true, so
                // the form simply stays open for input.
                if (kehuInfo == null) {
                    editable = true;
                } else {
                    showCertification(kehuInfo);
                }
            }
        });
    }

    /**
     * 显示已提交的认证信息，不可再修改
     */
    private void showCertification(KehuInfo info) {
        // Cleared so that from now on onClick ignores sex, date and photo taps and sends the
        // button straight to toNextStep.
        editable = false;
        act_sr_xinxirenzhengname.setText(info.getRealName());
        act_sr_xinxirenzhengname.setEnabled(false);
        act_sr_xinxirenzhengphone.setText(info.getMobile());
        act_sr_xinxirenzhengphone.setEnabled(false);
        act_sr_xinxirenzhengshenfenzheng.setText(info.getIDCardNO());
        act_sr_xinxirenzhengshenfenzheng.setEnabled(false);
        act_sr_xinxirenzhengchushenriqi.setText(info.getBirthday());
        act_sr_xinxirenzhengchushenriqi.setEnabled(false);
        // 服务器返回的性别是"男"/"女"
        if (TextUtils.equals(info.getSex(), "男")) {
            img1.setBackgroundResource(R.drawable.radio_true);
            img2.setBackgroundResource(R.drawable.radio_false);
        } else {
            // Any other value, null included, marks the second option.
            img1.setBackgroundResource(R.drawable.radio_false);
            img2.setBackgroundResource(R.drawable.radio_true);
        }
        // CardPic and CardPic2 are joined to the UrlUtil.postPic() prefix before Glide loads them
        // into the two photo slots.
        Glide.with(this).load(UrlUtil.postPic() + info.getCardPic()).into(act_sr_xinxirenzhengzhaopian1);
        Glide.with(this).load(UrlUtil.postPic() + info.getCardPic2()).into(act_sr_xinxirenzhengzhaopian2);
        ll_check.setVisibility(View.VISIBLE);
        iv_result.setImageResource(R.drawable.xinxirenzheng);
        // Example: state "1" shows under review, "2" shows passed, and any other state, such as
        // "3" with remark "照片模糊", shows "认证未通过：照片模糊", or the bare failure text when the remark is
        // empty.
        if (TextUtils.equals(info.getCheckState(), "1")) {
            tv_result.setText("认证信息审核中");
        } else if (TextUtils.equals(info.getCheckState(), "2")) {
            tv_result.setText("认证已通过");
        } else if (TextUtils.isEmpty(info.getCheckRemark())) {
            tv_result.setText("认证未通过");
        } else {
            tv_result.setText("认证未通过：" + info.getCheckRemark());
        }
        // With editable false, onClick sends this button to toNextStep whatever the check state
        // shown above.
        act_sr_xinxirenzhengsure.setText("下一步");
    }

    /**
     * 依次检查，只提示第一个没填的
     */
    private boolean checkInput() {
        // Order matters: with name and ID filled but the first photo not yet uploaded, the user
        // sees only the front-photo prompt and false is returned. The phone is normally pre-filled
        // and not focusable, so its check fires only when nothing was saved.
        boolean result = false;
        if (TextUtils.isEmpty(act_sr_xinxirenzhengname.getText().toString().trim())) {
            MyToastUtils.showShortToast(getApplicationContext(), "请输入您的名字");
        } else if (TextUtils.isEmpty(act_sr_xinxirenzhengphone.getText().toString().trim())) {
            MyToastUtils.showShortToast(getApplicationContext(), "请输入您的手机号");
        } else if (TextUtils.isEmpty(act_sr_xinxirenzhengshenfenzheng.getText().toString().trim())) {
            MyToastUtils.showShortToast(getApplicationContext(), "请输入您的身份证号");
        } else if (TextUtils.isEmpty(act_sr_xinxirenzhengchushenriqi.getText().toString())) {
            MyToastUtils.showShortToast(getApplicationContext(), "请输入您的出生日期");
        } else if (TextUtils.isEmpty(pic1path)) {
            MyToastUtils.showShortToast(getApplicationContext(), "请放入您的身份证正面照片");
        } else if (TextUtils.isEmpty(pic2path)) {
            MyToastUtils.showShortToast(getApplicationContext(), "请放入您的身份证背面照片");
        } else {
            result = true;
        }
        return result;
    }

    private void showCommitDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("友情提示");
        builder.setMessage("请确保您所填的信息真实有效信息一旦提交将不可修改！");
        builder.setPositiveButton("确认提交", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                // Runs only from the positive button; the negative button just closes the dialog
                // and keeps the form as it is.
                commitCertification();
            }
        });
        builder.setNegativeButton("我再看看", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.create().show();
    }

    /**
     * 提交认证信息，成功后进入下一步
     */
    private void commitCertification() {
        showDialog("提交中..");
        Map<String, String> map = new HashMap<>();
        map.put("RealName", act_sr_xinxirenzhengname.getText().toString().trim());
        // Sent as "1" or "2", while the server returns the sex as "男" or "女", which
        // showCertification reads back.
        map.put("Sex", sex);
        map.put("Mobile", act_sr_xinxirenzhengphone.getText().toString().trim());
        map.put("IDCardNO", act_sr_xinxirenzhengshenfenzheng.getText().toString().trim());
        map.put("Birthday", act_sr_xinxirenzhengchushenriqi.getText().toString());
        // Server paths stored by uploadPicture, not local file paths.
        map.put("CardPic", pic1path);
        map.put("CardPic2", pic2path);
        map.put("LoginKey", YrUtils.getSignId(this));
        // Raw ResultModel because the reply body is not read; reaching onSuccess is what counts as
        // submitted.
        YueRuManager.getInstance().commitCertification(map, new ResultCallback<ResultModel>() {
            @Override
            public void onError(String code, String msg) {
                dialogCancel();
                MyToastUtils.showShortToast(getApplicationContext(), msg);
            }

            @Override
            public void onSuccess(ResultModel response) {
                dialogCancel();
                toNextStep();
            }
        });
    }

    /**
     * 填写合租人信息，带上房源和签约参数
     */
    private void toNextStep() {
        // Carries on the same four extras this screen received, so the next step sees the room and
        // signing parameters unchanged.
        Intent intent = new Intent(this, InfoCertificationAct.class);
        intent.putExtra("iRoomNo", iRoomNo);
        intent.putExtra("type", type);
        intent.putExtra("operate", operate);
        intent.putExtra("contract", contract);
        startActivity(intent);
    }

    private void showDatePicker() {
        Calendar calendar = Calendar.getInstance();
        // Example: choosing 5 March 1990 calls back with monthOfYear 2 and writes "1990-03-05".
        DatePickerDialog dialog = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                // monthOfYear从0开始
                act_sr_xinxirenzhengchushenriqi.setText(String.format("%d-%02d-%02d", year, monthOfYear + 1, dayOfMonth));
            }
        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
        // Capped at now, so no future birth date can be picked; the dialog opens on today's date.
        dialog.getDatePicker().setMaxDate(System.currentTimeMillis());
        dialog.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick returns early and leaves the earlier preview and path as they were.
        if (resultCode != RESULT_OK || data == null) {
            return;
        }
        if (requestCode == REQUEST_FRONT || requestCode == REQUEST_BACK) {
            String imagePath = getImagePath(data.getData());
            // An empty path also leaves the earlier photo untouched.
            if (!TextUtils.isEmpty(imagePath)) {
                if (requestCode == REQUEST_FRONT) {
                    // Cleared before uploading so checkInput blocks submitting until the new
                    // upload finishes, rather than sending the old path beside the new preview.
                    pic1path = "";
                } else {
                    pic2path = "";
                }
                ImageView target = requestCode == REQUEST_FRONT ? act_sr_xinxirenzhengzhaopian1 : act_sr_xinxirenzhengzhaopian2;
                Glide.with(this).load(imagePath).into(target);
                uploadPicture(imagePath, requestCode);
            }
        }
    }

    /**
     * 压缩后上传，返回的路径提交时用；which为REQUEST_FRONT（正面）或REQUEST_BACK（反面）
     */
    private void uploadPicture(String imagePath, final int which) {
        // Only onSuccess is handled, so a failed upload leaves the cleared path empty and
        // checkInput keeps asking for that photo.
        uploadImage(imagePath, new ResultCallback<RepairPicModel>() {
            @Override
            public void onSuccess(RepairPicModel response) {
                // which is the request code passed in, so the path lands on the side the user
                // picked.
                if (which == REQUEST_FRONT) {
                    pic1path = response.getPath();
                } else {
                    pic2path = response.getPath();
                }
            }
        });
    }
}
