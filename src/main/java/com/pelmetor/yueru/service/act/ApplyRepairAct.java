/*
 * Runs the repair-request screen: the tenant's identity check gates the screen, then the tenant
 * picks a date, time slot, repair type and contract, and submits with photos. init creates the
 * photo cache folder, wires the photo grid and calls loadCustomerInfo. Only a check state of "2"
 * goes on to load the picker lists and the contract list. On commit, checkInput validates the
 * fields, uploadImages compresses each picked image off the main thread and uploads it, and
 * submitOrder posts the order once every image has a URL. The picker callbacks, loadAreas and
 * onActivityResult fill the shared fields that checkInput and submitOrder read.
 */
package com.pelmetor.yueru.service.act;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.OptionsPickerView;
import com.fenbevio.tools.adapter.GvPhotoAdapter;
import com.fenbevio.tools.bean.ImageBean;
import com.fenbevio.tools.utils.MyBitmapUtils;
import com.fenbevio.tools.utils.ToolsUtils;
import com.fenbevio.tools.view.MyAlertDialog;
import com.jzxiang.pickerview.TimePickerDialog;
import com.jzxiang.pickerview.data.Type;
import com.jzxiang.pickerview.listener.OnDateSetListener;
import com.pelmetor.yueru.R;
import com.pelmetor.yueru.base.BaseActivity;
import com.pelmetor.yueru.bean.AreaBean;
import com.pelmetor.yueru.bean.CleanComBoxBean;
import com.pelmetor.yueru.bean.FollowStatusBean;
import com.pelmetor.yueru.entity.KehuInfo;
import com.pelmetor.yueru.entity.RepairPicModel;
import com.pelmetor.yueru.entity.ResultModel;
import com.pelmetor.yueru.event.RepairEvent;
import com.pelmetor.yueru.http.callback.ResultCallback;
import com.pelmetor.yueru.http.manager.OkHttpManager;
import com.pelmetor.yueru.http.manager.YueRuManager;
import com.pelmetor.yueru.util.MyGridView;
import com.pelmetor.yueru.util.MyToastUtils;
import com.pelmetor.yueru.util.YrUtils;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import org.greenrobot.eventbus.EventBus;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import top.zibin.luban.Luban;

public class ApplyRepairAct extends BaseActivity {
    @BindView(R.id.et_remark)
    EditText etRemark;
    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.et_mobile)
    EditText etMobile;
    @BindView(R.id.et_address)
    EditText etAddress;

    /**
     * reserveDate, address, remark and areaText are read back from the views by checkInput just
     * before submitting, so they are stale between submissions.
     */
    private String reserveDate;
    /**
     * These hold the code numbers (getCodeNO) of the chosen picker items, not the text shown on
     * screen; they stay null until the user picks.
     */
    String reserveTime, reserveType;
    private String address, remark, areaText;
    /**
     * Set by loadAreas when the tenant has exactly one contract, or by the area picker when there
     * are several.
     */
    String contractId;//合同ID

    /**
     * Both lists stay null until loadRepairTypes succeeds; until then the time-slot and type
     * pickers do nothing when tapped.
     */
    List<FollowStatusBean> reserveTypeList;
    List<FollowStatusBean> reserveTimeList;
    List<AreaBean> areaList;
    /**
     * Filled with each contract's community name only when loadAreas returns more than one
     * contract.
     */
    String[] areaNames;
    @BindView(R.id.line_area)
    View line_area;
    @BindView(R.id.ll_area)
    LinearLayout ll_area;

    //上传照片
    private GvPhotoAdapter photoAdapter;
    @BindView(R.id.mgv_pic)
    MyGridView mgvPic;
    /**
     * Ends with a slash, so file names are appended directly when compressed copies are saved
     * here.
     */
    String cacheDir;
    /**
     * Reset to -1 for each submission and incremented once per compressed file, so the first file
     * gets index 0.
     */
    int uploadIndex;
    private String beforePictures = "";
    List<ImageBean> images = new ArrayList<>();
    /**
     * Maps each image's position in images to its uploaded URL, so URLs keep the pick order even
     * when uploads finish out of order.
     */
    Map<Integer, String> pictureMap = new HashMap<>();

    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_timePart)
    TextView tvTimePart;
    @BindView(R.id.tv_type)
    TextView tvType;
    @BindView(R.id.tv_area)
    TextView tvArea;

    @Override
    public void setLayout() {
        setContentView(R.layout.act_applyrepair);
    }

    @Override
    public void init(Bundle savedInstanceState) {
        setTopTitle("我要报修");
        cacheDir = Environment.getExternalStorageDirectory().getPath() + "/ClipCleanPhoto/cache/";
        File cacheFile = new File(cacheDir);
        if (!cacheFile.exists()) {
            // mkdirs creates every missing parent, because the compressed copies are written under
            // this path during upload.
            cacheFile.mkdirs();
        }
        setRightTv("维修记录", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openActivity(RepairRecordAct.class);
            }
        });
        setupPhotoGrid();
        // Opens the loading dialog; it is closed by loadAreas on success or by showAlert on any
        // blocking outcome.
        loadCustomerInfo();
    }

    private void setupPhotoGrid() {
        // The adapter is given this same images list; photos picked through it come back in
        // onActivityResult.
        photoAdapter = new GvPhotoAdapter(images, 6, this);
        mgvPic.setAdapter(photoAdapter);
    }

    public void loadCustomerInfo() {   //获取客户实名认证信息
        showDialog("获取中..");
        Map<String, String> map = new HashMap<>();
        map.put("LoginKey", YrUtils.getSignId(this));

        YueRuManager.getInstance().getCertification(map, new ResultCallback<ResultModel<KehuInfo>>() {
            @Override
            public void onFailure(String code, String msg) {
                dialogCancel();
                showAlert(msg);
            }

            @Override
            public void onSuccess(ResultModel<KehuInfo> response) {
                KehuInfo kehu = response.getObjectData();
                // Null data means there is no certification record; like every branch that alerts
                // here, confirming the alert closes the screen.
                if (kehu == null) {
                    showAlert("请先进行实名认证");
                } else if (TextUtils.equals(kehu.getCheckState(), "2")) {
                    //已经实名认证
                    loadRepairTypes();
                    loadAreas();
                    // Name and mobile come from the certification record and are locked so the
                    // user cannot edit them.
                    etMobile.setEnabled(false);
                    etMobile.setText(kehu.getMobile());
                    etName.setEnabled(false);
                    etName.setText(kehu.getRealName());
                } else if (TextUtils.equals(kehu.getCheckState(), "1")) {
                    //正在实名认证
                    showAlert("实名认证审核中");
                } else {
                    //实名认证失败
                    showAlert("实名认证未通过,请重新认证");
                }
            }
        });
    }

    @OnClick({R.id.btn_commit, R.id.tv_time, R.id.tv_timePart, R.id.tv_type, R.id.tv_area})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_commit:
                //提交
                if (checkInput()) {
                    uploadImages();
                }
                break;
            case R.id.tv_time://选择预约日期
                showTimePicker();
                break;
            case R.id.tv_timePart://选择时间段
                // The second argument tells the shared picker callback which fields to fill: 1 is
                // the time slot, 2 the type, 3 the contract area.
                showOptionPicker(reserveTimeList, 1);
                break;
            case R.id.tv_type://选择报修类型
                showOptionPicker(reserveTypeList, 2);
                break;
            case R.id.tv_area://选择报修区域
                showOptionPicker(areaList, 3);
                break;
        }
    }

    private void showTimePicker() {
        new TimePickerDialog.Builder()
                .setCallBack(new OnDateSetListener() {
                    @Override
                    public void onDateSet(TimePickerDialog timePickerView, long millseconds) {
                        // Only the formatted day, as yyyy-MM-dd, is kept, in tvTime's text;
                        // checkInput later reads reserveDate back from that view.
                        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
                        String time = simpleDateFormat.format(new Date(millseconds));
                        tvTime.setText(time);
                    }
                })
                .setCancelStringId("取消")
                .setSureStringId("确定")
                .setTitleStringId("选择时间")
                .setCyclic(false)
                .setMinMillseconds(ToolsUtils.getCurrentMillis())
                .setSelectorMillseconds(ToolsUtils.getCurrentMillis())
                .setThemeColor(getResources().getColor(R.color.main_color))
                .setType(Type.YEAR_MONTH_DAY)
                .setWheelItemTextSize(14)
                .build()
                .show(getSupportFragmentManager(), "order_screen");
    }

    private void showOptionPicker(List<?> options, final int type) {
        // A tap does nothing while a list is still loading, has failed to load, or came back
        // empty.
        if (options == null || options.size() <= 0)
            return;
        OptionsPickerView pvBottom = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                // options1 is the position in the list that was shown, so it indexes the matching
                // field list directly.
                if (type == 1) {//时间段
                    tvTimePart.setText(reserveTimeList.get(options1).getPickerViewText());
                    reserveTime = reserveTimeList.get(options1).getCodeNO();
                } else if (type == 2) {//类型
                    tvType.setText(reserveTypeList.get(options1).getPickerViewText());
                    reserveType = reserveTypeList.get(options1).getCodeNO();
                } else if (type == 3) {//区域
                    tvArea.setText(areaList.get(options1).getPickerViewText());
                    // Choosing an area also overwrites the address field and the contract ID with
                    // that contract's values.
                    etAddress.setText(areaList.get(options1).getFAddress());
                    contractId = areaList.get(options1).getFContractID();
                }
            }
        }).setSubmitText("确定")
                .setCancelText("取消")
                .setSubCalSize(18)
                .setTitleSize(20)
                .setTitleColor(Color.BLACK)
                .setSubmitColor(getResources().getColor(R.color.main_color))
                .setCancelColor(getResources().getColor(R.color.ziti))
                .setTitleBgColor(getResources().getColor(R.color.white))
                .setBgColor(getResources().getColor(R.color.white))
                .setContentTextSize(18)
                .build();
        pvBottom.setPicker(options);
        pvBottom.show();
    }

    final void loadRepairTypes() {
        Map<String, String> params = new HashMap<>();
        params.put("LoginKey", YrUtils.getSignId(this));
        YueRuManager.getInstance().post("https://api.rental.example/api/RepairOrderUser/GetSCMAddRepairComoboxKeyValue", params, new ResultCallback<ResultModel<CleanComBoxBean>>() {
            @Override
            public void onFailure(String code, String msg) {
                MyToastUtils.showShortToast(getApplicationContext(), msg);
            }

            @Override
            public void onSuccess(ResultModel<CleanComBoxBean> response) {
                CleanComBoxBean bean = response.getObjectData();
                // Replaces both lists at once.
                reserveTypeList = bean.getReserveType();
                reserveTimeList = bean.getReserveTime();
            }
        });
    }

    final void loadAreas() {
        Map<String, String> params = new HashMap<>();
        params.put("LoginKey", YrUtils.getSignId(this));
        YueRuManager.getInstance().getContractInfo(params, new ResultCallback<ResultModel<AreaBean>>() {
            @Override
            public void onFailure(String code, String msg) {
                showAlert(msg);
            }

            @Override
            public void onSuccess(ResultModel<AreaBean> response) {
                // Closes the loading dialog opened in loadCustomerInfo.
                dialogCancel();
                areaList = response.getRows();
                // With no contracts the user is told they are not a tenant, and the screen closes
                // when the alert is confirmed.
                if (areaList.size() <= 0) { //没有合同
                    showAlert("您还不是青禾租客");
                } else if (areaList.size() == 1) {
                    // With exactly one contract the area row is hidden and filled in
                    // automatically; checkInput asks for an area only when there is more than one
                    // contract.
                    ll_area.setVisibility(View.GONE);
                    line_area.setVisibility(View.GONE);
                    etAddress.setText(areaList.get(0).getFAddress());
                    contractId = areaList.get(0).getFContractID();
                } else {
                    //多个合同
                    areaNames = new String[areaList.size()];
                    for (int i = 0; i < areaList.size(); i++) {
                        areaNames[i] = areaList.get(i).getCommName();
                    }
                }
            }
        });
    }

    /**
     * Closes any progress dialog first; the alert cannot be dismissed by back or by touching
     * outside it, and its only button finishes the activity.
     */
    final void showAlert(String msg) {
        dialogCancel();
        new MyAlertDialog(this)
                .builder().setCancelable(false).setCanceledOnTouchOutside(false)
                .setTitle("提示")
                .setMsg(msg)
                .setPositiveButton("确定", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                }).show();
    }

    /**
     * Checks run in screen order and stop at the first failure, which shows a toast and returns
     * false. Empty time slot, type, address, remark or photo list all block submission.
     */
    private boolean checkInput() {
        boolean isOk = false;
        reserveDate = tvTime.getText().toString();
        areaText = tvArea.getText().toString();
        address = etAddress.getText().toString().trim();
        remark = etRemark.getText().toString().trim();
        if (TextUtils.isEmpty(reserveDate)) {
            MyToastUtils.showShortToast(getApplicationContext(), "请选择报修时间");
        } else if (TextUtils.isEmpty(reserveTime)) {
            MyToastUtils.showShortToast(getApplicationContext(), "请选择报修时间段");
        } else if (TextUtils.isEmpty(reserveType)) {
            MyToastUtils.showShortToast(getApplicationContext(), "请选择报修类型");
        } else if (areaList.size() > 1 && TextUtils.isEmpty(areaText)) {
            MyToastUtils.showShortToast(getApplicationContext(), "请选择报修区域");
        } else if (TextUtils.isEmpty(address)) {
            MyToastUtils.showShortToast(getApplicationContext(), "请输入你的地址");
        } else if (TextUtils.isEmpty(remark)) {
            MyToastUtils.showShortToast(getApplicationContext(), "请输入你的问题");
        } else if (images.size() <= 0) {
            MyToastUtils.showShortToast(getApplicationContext(), "请上传图片");
        } else {
            isOk = true;
        }
        return isOk;
    }

    private void uploadImages() {
        showDialog("提交中..");
        // Resetting the index, the joined string and the map lets a retry after a failed attempt
        // start from a clean state.
        uploadIndex = -1;
        beforePictures = "";
        pictureMap.clear();
        // checkInput has already ensured at least one image, so this return is not reached from
        // the commit button.
        if (images.size() <= 0)
            return;
        // Bound to the activity's lifecycle.
        Flowable.fromIterable(images)
                .compose(this.bindToLifecycle())
                .observeOn(Schedulers.io())
                .map(new Function<ImageBean, File>() {
                    @Override
                    public File apply(@NonNull ImageBean imageBean) throws Exception {
                        // Each image is compressed with Luban, decoded with 640 and 800 passed as
                        // bounds, saved as a PNG named by the current milliseconds in cacheDir,
                        // and then compressed again; that last file is what gets uploaded.
                        File newFile = Luban.with(ApplyRepairAct.this)
                                .load(new File(imageBean.getPath()))
                                .get();
                        String picPath = cacheDir + System.currentTimeMillis() + ".png";
                        MyBitmapUtils.saveBitmap(MyBitmapUtils.decodeBitmap(newFile.getPath(), 640, 800), picPath);
                        return Luban.with(ApplyRepairAct.this)
                                .load(new File(picPath))
                                .get();
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<File>() {
                    @Override
                    public void accept(@NonNull File file) throws Exception {
                        uploadIndex++;
                        uploadPicture(file, uploadIndex);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(@NonNull Throwable throwable) throws Exception {
                        dialogCancel();
                        MyToastUtils.showShortToast(getApplicationContext(), "图片处理失败");
                    }
                });
    }

    private void uploadPicture(File file, final int index) {
        Map<String, String> params = new HashMap<>();
        params.put("action", "Cust");
        params.put("cookies", YrUtils.getSignId(this));
        OkHttpManager.getInstance().uploadImage("https://upload.rental.example", params, file, new ResultCallback<RepairPicModel>() {
            @Override
            public void onFailure(String code, String msg) {
                // A failed upload closes the dialog, but other uploads still finish. pictureMap
                // then never reaches the size of images, so the order is not submitted.
                dialogCancel();
                MyToastUtils.showShortToast(getApplicationContext(), msg);
            }

            @Override
            public void onSuccess(RepairPicModel response) {
                String pictureUrl = response.getPath();
                pictureMap.put(index, pictureUrl);
                // The last upload to finish triggers the submit. For example, with 3 images whose
                // uploads finish in the order 2, 0, 1, the map gains keys 2, 0, 1, and only the
                // third put brings its size to 3.
                if (pictureMap.size() == images.size()) {
                    submitOrder();
                }
            }
        });
    }

    final void submitOrder() {
        // Keys are read from 0 to size-1, so URLs are joined in pick order. For example, a, b and
        // c become "a,b,c," and the next line trims the last comma to give "a,b,c".
        for (int i = 0; i < pictureMap.size(); i++) {
            beforePictures += (pictureMap.get(i) + ",");
        }
        // Needs at least one URL; otherwise length - 1 would be -1. checkInput's photo check
        // guarantees at least one.
        beforePictures = beforePictures.substring(0, beforePictures.length() - 1);

        Map<String, String> params = new HashMap<>();
        params.put("LoginKey", YrUtils.getSignId(this));
        params.put("ReserveDate", reserveDate);
        params.put("ReserveTime", reserveTime);
        params.put("ReserveType", reserveType);
        params.put("Remark", remark);
        // May be null if no contract was set, that is, when there are several contracts and none
        // was picked. checkInput blocks that case through its area check.
        params.put("ContractID", contractId);
        params.put("BeforePictures", beforePictures);

        YueRuManager.getInstance().post("https://api.rental.example/api/RepairOrderUser/AddRepairOrder", params, new ResultCallback<ResultModel>() {
            @Override
            public void onFailure(String code, String msg) {
                dialogCancel();
                MyToastUtils.showShortToast(getApplicationContext(), msg);
            }

            @Override
            public void onSuccess(ResultModel response) {
                dialogCancel();
                // Notifies any EventBus subscribers that a repair order was added, before this
                // screen closes.
                EventBus.getDefault().post(new RepairEvent());
                MyToastUtils.showShortToast(getApplicationContext(), "提交成功");
                finish();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        switch (requestCode) {
            // Photos from the picker are appended to the current list, and the whole list is
            // handed back to the adapter.
            case GvPhotoAdapter.REQUEST_PICK:
                if (resultCode == RESULT_OK && intent != null) {
                    List<ImageBean> images = (List<ImageBean>) intent.getSerializableExtra("images");
                    this.images.addAll(images);
                    photoAdapter.setData(this.images);
                }
                break;
            // Request code 1110 returns a full replacement list under "M_LIST"; the images field
            // is reassigned to that list and given to the adapter.
            case 1110:
                if (resultCode == RESULT_OK && intent != null) {
                    images = (List<ImageBean>) intent.getSerializableExtra("M_LIST");
                    photoAdapter.setData(images);
                }
                break;
        }
    }

}
