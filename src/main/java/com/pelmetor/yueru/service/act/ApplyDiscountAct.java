/*
 * Builds a discount application. The user picks one of TYPES, then either a company (member type,
 * chosen from a list loaded at start) or a typed school (graduate type), and a proof photo that is
 * uploaded right after it is picked. typeIndex, companyNo and picPath hold those choices between
 * dialogs and callbacks. checkInput gates commit, which posts them with the unit text, broadcasts
 * an EmptyEvent and closes on success.
 */
package com.pelmetor.yueru.service.act;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.pelmetor.yueru.R;
import com.pelmetor.yueru.base.BaseActivity;
import com.pelmetor.yueru.entity.CompanyModel;
import com.pelmetor.yueru.entity.RepairPicModel;
import com.pelmetor.yueru.entity.ResultModel;
import com.pelmetor.yueru.event.EmptyEvent;
import com.pelmetor.yueru.http.callback.ResultCallback;
import com.pelmetor.yueru.http.manager.YueRuManager;
import com.pelmetor.yueru.util.MyToastUtils;
import com.pelmetor.yueru.util.UrlUtil;
import com.pelmetor.yueru.util.YrUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * 申请优惠：选择优惠类型（企悦会成员选公司，应届毕业生填学校），上传证明照片后提交
 */
public class ApplyDiscountAct extends BaseActivity implements View.OnClickListener {
    private static final int REQUEST_PIC = 1;
    /**
     * typeIndex 0 and 1 throughout the class refer to these two entries, in this order.
     */
    private static final String[] TYPES = {"企悦会成员", "应届毕业生"};

    TextView act_sr_shenqingyouhuitype;
    EditText act_sr_youhuishenqingdanwei;
    ImageView act_sr_shengqingyouhuiimg;
    Button act_sr_shenqingyouhuisure;

    /**
     * Filled by loadCompanies. It stays empty until that reply arrives, and for good if the load
     * fails.
     */
    List<CompanyModel> companyList = new ArrayList<>();
    /**
     * 选中的类型在TYPES中的位置，-1为未选；提交的ApplyType为位置+1
     */
    int typeIndex = -1;
    /**
     * Holds the value of the chosen company entry. It stays "" for the graduate type, because
     * switching type clears it and the company dialog opens only for index 0.
     */
    String companyNo = "";
    /**
     * 证明照片上传后服务器返回的路径
     */
    String picPath = "";

    @Override
    public void setLayout() {
        setContentView(R.layout.act_applydiscount);
    }

    @Override
    public void init(Bundle savedInstanceState) {
        setTopTitle("申请优惠");
        act_sr_shenqingyouhuitype = (TextView) findViewById(R.id.act_sr_shenqingyouhuitype);
        act_sr_youhuishenqingdanwei = (EditText) findViewById(R.id.act_sr_youhuishenqingdanwei);
        act_sr_shengqingyouhuiimg = (ImageView) findViewById(R.id.act_sr_shengqingyouhuiimg);
        act_sr_shenqingyouhuisure = (Button) findViewById(R.id.act_sr_shenqingyouhuisure);
        act_sr_shenqingyouhuitype.setOnClickListener(this);
        act_sr_youhuishenqingdanwei.setOnClickListener(this);
        act_sr_shengqingyouhuiimg.setOnClickListener(this);
        act_sr_shenqingyouhuisure.setOnClickListener(this);
        // 未选类型前单位栏不可输入
        act_sr_youhuishenqingdanwei.setFocusable(false);
        verifyStoragePermissions();
        loadCompanies();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.act_sr_shenqingyouhuitype:
                showTypeDialog();
                break;
            case R.id.act_sr_youhuishenqingdanwei:
                // 只有企悦会成员从公司列表中选，应届毕业生直接输入学校
                if (typeIndex == 0) {
                    showCompanyDialog();
                } else if (typeIndex < 0) {
                    // With the graduate type a tap does nothing here, since the field is then
                    // edited by typing.
                    MyToastUtils.showShortToast(getApplicationContext(), "请先选择优惠类型");
                }
                break;
            case R.id.act_sr_shengqingyouhuiimg:
                startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), REQUEST_PIC);
                break;
            case R.id.act_sr_shenqingyouhuisure:
                // Input is validated first. A failing check shows its own toast and nothing is
                // posted.
                if (checkInput()) {
                    commit();
                }
                break;
            default:
                break;
        }
    }

    /**
     * 企悦会成员可选的公司
     */
    private void loadCompanies() {
        Map<String, String> map = new HashMap<>();
        map.put("LoginKey", YrUtils.getSignId(this));
        YueRuManager.getInstance().post(UrlUtil.getMyFavourableComponyListUrl(), map, new ResultCallback<ResultModel<CompanyModel>>() {
            @Override
            public void onError(String code, String msg) {
                MyToastUtils.showShortToast(getApplicationContext(), msg);
            }

            @Override
            public void onSuccess(ResultModel<CompanyModel> result) {
                // A null rows list leaves companyList empty, so the company dialog later reports
                // that there are no companies.
                List<CompanyModel> list = result.getRows();
                // Clearing before adding keeps a repeated load from duplicating entries.
                companyList.clear();
                if (list != null) {
                    companyList.addAll(list);
                }
            }
        });
    }

    private void showTypeDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("请选择优惠类型");
        builder.setItems(TYPES, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Picking the same type again keeps the chosen company or typed school. Only a
                // change of type clears them.
                if (which != typeIndex) {
                    // 换了类型，之前选的公司或填的学校作废
                    act_sr_youhuishenqingdanwei.setText("");
                    companyNo = "";
                }
                typeIndex = which;
                act_sr_shenqingyouhuitype.setText(TYPES[which]);
                // The graduate type makes the field typeable. The member type turns typing off
                // again, so the text can only come from the company dialog.
                if (which == 1) {
                    act_sr_youhuishenqingdanwei.setHint("请输入毕业院校");
                    act_sr_youhuishenqingdanwei.setFocusableInTouchMode(true);
                    act_sr_youhuishenqingdanwei.setCursorVisible(true);
                } else {
                    act_sr_youhuishenqingdanwei.setHint("请点击选择");
                    act_sr_youhuishenqingdanwei.setFocusable(false);
                    act_sr_youhuishenqingdanwei.setCursorVisible(false);
                }
            }
        });
        builder.create().show();
    }

    private void showCompanyDialog() {
        if (companyList.isEmpty()) {
            MyToastUtils.showShortToast(getApplicationContext(), "暂无可选择的公司");
            return;
        }
        // The dialog works on a copy, so the index it reports still matches its items even if
        // loadCompanies refills companyList while it is open.
        final List<CompanyModel> companies = new ArrayList<>(companyList);
        String[] items = new String[companies.size()];
        for (int i = 0; i < companies.size(); i++) {
            items[i] = companies.get(i).getText();
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("请选择公司");
        builder.setItems(items, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                act_sr_youhuishenqingdanwei.setText(companies.get(which).getText());
                // Text and value come from the same entry; for example, picking the second item
                // sets both from companies.get(1).
                companyNo = companies.get(which).getValue();
            }
        });
        builder.create().show();
    }

    /**
     * Checks in order and toasts only the first problem found: no type, then an empty trimmed
     * unit, then no uploaded photo path.
     */
    private boolean checkInput() {
        boolean result = false;
        if (typeIndex < 0) {
            MyToastUtils.showShortToast(getApplicationContext(), "请选择优惠类型");
        } else if (TextUtils.isEmpty(act_sr_youhuishenqingdanwei.getText().toString().trim())) {
            MyToastUtils.showShortToast(getApplicationContext(), typeIndex == 0 ? "请选择公司" : "请输入毕业院校");
        } else if (TextUtils.isEmpty(picPath)) {
            MyToastUtils.showShortToast(getApplicationContext(), "请上传证明照片");
        } else {
            result = true;
        }
        return result;
    }

    private void commit() {
        showDialog("提交中..");
        Map<String, String> map = new HashMap<>();
        // For example, typeIndex 1 sends "2".
        map.put("ApplyType", String.valueOf(typeIndex + 1));
        // Sent even when empty, as it always is for the graduate type.
        map.put("CompanyNO", companyNo);
        map.put("CompanyName", act_sr_youhuishenqingdanwei.getText().toString().trim());
        map.put("UploadPic", picPath);
        map.put("LoginKey", YrUtils.getSignId(this));
        YueRuManager.getInstance().post(UrlUtil.commintMyFavourableUrl(), map, new ResultCallback<ResultModel>() {
            @Override
            public void onError(String code, String msg) {
                dialogCancel();
                MyToastUtils.showShortToast(getApplicationContext(), msg);
            }

            @Override
            public void onSuccess(ResultModel result) {
                dialogCancel();
                MyToastUtils.showShortToast(getApplicationContext(), "申请成功");
                // 优惠申请列表收到后刷新
                EventBus.getDefault().post(new EmptyEvent());
                // The screen closes only on success. On error the dialog closes and all input
                // stays in place for a retry.
                finish();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a confirmed pick that returned an Intent is handled. A cancelled picker leaves the
        // current photo and path as they were.
        if (requestCode == REQUEST_PIC && resultCode == RESULT_OK && data != null) {
            String imagePath = getImagePath(data.getData());
            if (!TextUtils.isEmpty(imagePath)) {
                // The old path is cleared before the new upload, so a submit can't pair the new
                // preview with the previous photo's path.
                picPath = "";
                // The preview shows the local file at once, before the upload finishes.
                Glide.with(this).load(imagePath).into(act_sr_shengqingyouhuiimg);
                uploadPicture(imagePath);
            }
        }
    }

    /**
     * 压缩后上传，返回的路径提交时作为UploadPic
     */
    private void uploadPicture(String imagePath) {
        uploadImage(imagePath, new ResultCallback<RepairPicModel>() {
            @Override
            public void onSuccess(RepairPicModel response) {
                // Only success sets the path. On failure ResultCallback's defaults do nothing, so
                // picPath stays empty and checkInput keeps asking for a photo.
                picPath = response.getPath();
            }
        });
    }
}
