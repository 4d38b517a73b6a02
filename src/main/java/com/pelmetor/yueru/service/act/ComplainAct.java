/*
 * Screen for filing a complaint or suggestion. On start it shows the saved phone number, loads the
 * city list from a local store, and sends two POST requests: one for complaint types and one for
 * header banner images. The city and type views open a shared options picker. The picker writes
 * the chosen label back to the view and the chosen id into cityId or typeId. The commit button
 * checks that name, type and content are non-empty before submitComplaint posts the form with
 * those ids, and a successful post closes the screen.
 */
package com.pelmetor.yueru.service.act;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.OptionsPickerView;
import com.bigkoo.pickerview.listener.CustomListener;
import com.youth.banner.Banner;
import com.youth.banner.BannerConfig;
import com.youth.banner.Transformer;
import com.pelmetor.yueru.GlobalParams;
import com.pelmetor.yueru.R;
import com.pelmetor.yueru.base.BaseActivity;
import com.pelmetor.yueru.bean.CityInfoBean;
import com.pelmetor.yueru.db.CityInfoManager;
import com.pelmetor.yueru.entity.BannerModel;
import com.pelmetor.yueru.entity.ResultModel;
import com.pelmetor.yueru.entity.TouSuJianYiTypeModel;
import com.pelmetor.yueru.http.callback.ResultCallback;
import com.pelmetor.yueru.http.manager.YueRuManager;
import com.pelmetor.yueru.util.GlideImageLoader;
import com.pelmetor.yueru.util.MyToastUtils;
import com.pelmetor.yueru.util.UrlUtil;
import com.pelmetor.yueru.util.YrUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 投诉建议模块类
 */
public class ComplainAct extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.tv_city)
    TextView tv_city;
    @BindView(R.id.et_name)
    EditText et_name;
    @BindView(R.id.et_phone)
    EditText et_phone;
    @BindView(R.id.tv_type)
    TextView tv_type;
    @BindView(R.id.et_content)
    EditText et_content;
    @BindView(R.id.mBanner)
    Banner mBanner;
    /**
     * Server code of the chosen complaint type, set only by the type picker from getCodeOrder()
     * turned into text.
     */
    String typeId;

    private CityInfoManager cityInfoManager;
    /**
     * Replaced in init by the locally stored cities. It serves both as the picker's options and to
     * map a picked index back to a city id.
     */
    List<CityInfoBean> cityList = new ArrayList<>();
    OptionsPickerView optionsPicker;
    /**
     * Stays empty until loadComplaintTypes succeeds; until then showPicker returns early and
     * tapping the type view shows nothing.
     */
    List<TouSuJianYiTypeModel> typeList = new ArrayList<>();
    /**
     * Picture URLs taken from bannerList in the same order and handed to the banner.
     */
    List<String> images = new ArrayList<>();
    List<BannerModel> bannerList = new ArrayList<>();
    /**
     * Sent as CityID on submit; it starts as GlobalParams.cityId in initHeader and is replaced
     * whenever a city is picked.
     */
    String cityId;


    @Override
    public void setLayout() {
        setContentView(R.layout.act_complain);
    }

    @Override
    public void init(Bundle savedInstanceState) {

        setTopTitle("投诉建议");
        cityInfoManager = new CityInfoManager();
        cityList = cityInfoManager.loadCities();
        String phone = YrUtils.getPhone(this);
        // A saved phone number is shown read-only; with none stored the field stays editable.
        et_phone.setEnabled(TextUtils.isEmpty(phone) ? true : false);
        et_phone.setText(phone);
        initHeader();
        loadComplaintTypes();
        loadBanners();
    }

    private void initHeader() {
        tv_city.setText(GlobalParams.cityName);
        cityId = GlobalParams.cityId;
        // The banner height is 0.56 of the screen width, e.g. a 1080-pixel-wide display gives
        // (int) 604.8 = 604 pixels.
        int windowWidth = ((WindowManager) getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getWidth();
        mBanner.getLayoutParams().height = (int) (windowWidth * 0.56);
    }

    @Override
    @OnClick({R.id.tv_city, R.id.tv_type, R.id.btn_commit})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_city:
                // 1 marks the city picker and 2 the type picker; showPicker's selection callback
                // branches on this value.
                showPicker(cityList, 1);
                break;
            case R.id.tv_type:
                showPicker(typeList, 2);
                break;
            case R.id.btn_commit:
                // Checks run in the order name, type, content, so only the first missing field is
                // reported; the phone field is not checked.
                if (TextUtils.isEmpty(et_name.getText().toString())) {
                    MyToastUtils.showShortToast(getApplicationContext(), "请输入名字");
                } else if (TextUtils.isEmpty(tv_type.getText().toString())) {
                    MyToastUtils.showShortToast(getApplicationContext(), "请输入投诉类型");
                } else if (TextUtils.isEmpty(et_content.getText().toString())) {
                    MyToastUtils.showShortToast(getApplicationContext(), "请输入具体投诉问题");
                } else {
                    submitComplaint();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Builds a new picker on every call and keeps it in optionsPicker, because the custom finish
     * and cancel buttons reach the picker through that field. A null or empty list returns without
     * showing anything.
     */
    private void showPicker(final List<?> lists, final int type) {
        if (null == lists || lists.size() <= 0) {
            return;
        }
        optionsPicker = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                // options1 is the index into the list given to setPicker, so it is read back from
                // the same cityList or typeList that was passed in for that type.
                if (type == 1) {
                    tv_city.setText(cityList.get(options1).getPickerViewText());
                    cityId = cityList.get(options1).getCityID();
                } else if (type == 2) {
                    typeId = typeList.get(options1).getCodeOrder() + "";
                    tv_type.setText(typeList.get(options1).getPickerViewText());
                }
            }
        }).setContentTextSize(18).setLayoutRes(R.layout.pickerview_custom_options, new CustomListener() {
            @Override
            public void customLayout(View pickV) {
                TextView tv_finish = (TextView) pickV.findViewById(R.id.tv_finish);
                TextView tv_cancel = (TextView) pickV.findViewById(R.id.tv_cancel);

                tv_finish.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // returnData fires onOptionsSelect with the current wheel position before
                        // the picker closes; cancel only dismisses, so the views keep their old
                        // values.
                        optionsPicker.returnData();
                        optionsPicker.dismiss();
                    }
                });
                tv_cancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        optionsPicker.dismiss();
                    }
                });
            }
        }).build();
        // Only one level of options is given, so options1 is the only index that carries a choice.
        optionsPicker.setPicker(lists);
        optionsPicker.show();
    }

    ///投诉建议类型
    private void loadComplaintTypes() {
        // No form parameters are sent. On success the returned rows replace typeList; a failure
        // leaves it empty, so the type picker will not open.
        YueRuManager.getInstance().post(UrlUtil.getTouSuStyleUrl(), null, new ResultCallback<ResultModel<TouSuJianYiTypeModel>>() {
            @Override
            public void onFailure(String errCode, String errMsg) {
                MyToastUtils.showShortToast(getApplicationContext(), errMsg);
            }

            @Override
            public void onSuccess(ResultModel<TouSuJianYiTypeModel> response) {
                typeList = response.getRows();
            }
        });
    }

    ///投诉建议
    private void submitComplaint() {
        // The dialog opened here is closed first in both callbacks.
        showDialog("提交中..");
        Map<String, String> params = new HashMap<>();
        params.put("UserName", et_name.getText().toString());
        params.put("TypeID", typeId);
        params.put("CityID", cityId);
        params.put("Content", et_content.getText().toString());
        // LoginKey is the stored sign id from YrUtils; the phone field is not part of this
        // request.
        params.put("LoginKey", YrUtils.getSignId(this));
        YueRuManager.getInstance().post(UrlUtil.getTouSuUrl(), params, new ResultCallback<ResultModel>() {
            @Override
            public void onFailure(String errCode, String errMsg) {
                dialogCancel();
                MyToastUtils.showShortToast(getApplicationContext(), errMsg);
            }

            @Override
            public void onSuccess(ResultModel response) {
                dialogCancel();
                // The toast uses the application context, so it still shows after finish closes
                // this screen.
                finish();
                MyToastUtils.showShortToast(getApplicationContext(), "感谢您的建议");
            }
        });
    }

    ///头部广告图
    private void loadBanners() {
        Map<String, String> params = new HashMap<>();
        // The banner request uses GlobalParams.cityId rather than cityId, so picking another city does
        // not change the banners.
        params.put("TypeCode", "APP-FeedBack");
        params.put("CityID", GlobalParams.cityId);
        // A failure only shows a toast; the banner keeps the height set in initHeader but gets no
        // images.
        YueRuManager.getInstance().post(UrlUtil.getBannerPicsUrl(), params, new ResultCallback<ResultModel<BannerModel>>() {
            @Override
            public void onFailure(String errCode, String errMsg) {
                MyToastUtils.showShortToast(getApplicationContext(), errMsg);
            }

            @Override
            public void onSuccess(ResultModel<BannerModel> response) {
                // Each row's picture URL is appended to images, which is added to rather than
                // replaced.
                bannerList = response.getRows();
                int size = bannerList.size();
                for (int i = 0; i < size; i++) {
                    images.add(bannerList.get(i).getPicURL());
                }

                // All banner settings are applied inside this success callback, so the banner
                // shows nothing until the request succeeds.
                mBanner.setIndicatorGravity(BannerConfig.CENTER);
                //设置图片加载器
                mBanner.setImageLoader(new GlideImageLoader());
                //设置图片集合
                mBanner.setImages(images);
                //设置banner动画效果
                mBanner.setBannerAnimation(Transformer.Default);
                //设置自动轮播
                mBanner.isAutoPlay(true);
                //设置轮播时间
                mBanner.setDelayTime(5000);
                mBanner.setIndicatorGravity(BannerConfig.CENTER);
                //banner设置方法全部调用完毕时最后调用
                mBanner.start();
            }
        });
    }
}
