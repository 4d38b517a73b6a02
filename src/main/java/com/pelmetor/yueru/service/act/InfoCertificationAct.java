/*
 * Screen where the user fills in emergency contact, hobby, job, workplace, education, school and
 * roommate details before signing an agreement. On start it reads the room number, type, operate
 * and contract extras from the launching intent, then fetches details already saved for the
 * logged-in user and copies them into the fields. Tapping the commit button reads and trims every
 * field into member strings and requires the first five to be non-empty. It then sends all ten
 * with the login key, and on success opens SignedAgreementAct carrying the same four extras it
 * received.
 */
package com.pelmetor.yueru.service.act;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.fenbevio.tools.utils.ToolsUtils;
import com.pelmetor.yueru.R;
import com.pelmetor.yueru.base.BaseActivity;
import com.pelmetor.yueru.bean.CusInfoBean;
import com.pelmetor.yueru.entity.ResultModel;
import com.pelmetor.yueru.findHouse.act.SignedAgreementAct;
import com.pelmetor.yueru.http.callback.ResultCallback;
import com.pelmetor.yueru.http.manager.YueRuManager;
import com.pelmetor.yueru.util.MyToastUtils;
import com.pelmetor.yueru.util.YrUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 填写合租人信息界面
 */

public class InfoCertificationAct extends BaseActivity {

    @BindView(R.id.act_sr_xinxirenzhengaihao)
    EditText act_sr_xinxirenzhengaihao;
    @BindView(R.id.act_sr_xinxirenzhengzhiye)
    EditText act_sr_xinxirenzhengzhiye;
    @BindView(R.id.act_sr_xinxirenzhengschool)
    EditText act_sr_xinxirenzhengschool;
    @BindView(R.id.et_linkName)
    EditText et_linkName;
    @BindView(R.id.et_linkPhone)
    EditText et_linkPhone;
    @BindView(R.id.et_Link)
    EditText et_Link;
    @BindView(R.id.et_workSpace)
    EditText et_workSpace;
    @BindView(R.id.et_major)
    EditText et_major;
    @BindView(R.id.et_otherName)
    EditText et_otherName;
    @BindView(R.id.et_otherPhone)
    EditText et_otherPhone;


    @BindView(R.id.act_sr_xinxirenzhengsure)
    Button commit;

    /**
     * Filled by checkInput from the text fields and then read by submitInfo, so they hold current
     * values only right after a check.
     */
    private String linkName, linkPhone, relationship, company;
    private String loves;
    private String profession;
    private String education, school, roommate, roommatePhone;
    /**
     * Launch extras kept only to be passed on to SignedAgreementAct; a missing extra is null and
     * is forwarded as null.
     */
    String type, roomNo, operate, contract;
    @Override
    public void setLayout() {
        setContentView(R.layout.act_infocertification);
    }

    @Override
    public void init(Bundle bundle) {
        setTopTitle("填写合租人信息");
        roomNo = getIntent().getStringExtra("iRoomNo");
        type = getIntent().getStringExtra("type");
        operate = getIntent().getStringExtra("operate");
        contract = getIntent().getStringExtra("contract");
        // The saved details arrive through a callback; a non-null result overwrites whatever is in
        // the fields at that moment.
        loadContactInfo();
    }

    @OnClick(R.id.act_sr_xinxirenzhengsure)
    public void onViewClicked() {
        // checkInput must run first, because it is what copies the field text into the members
        // that submitInfo sends.
        if(checkInput())
            submitInfo();
    }

    private void loadContactInfo() {
        // The progress dialog is closed in both the error and the success callback.
        showDialog("获取中..");
        Map<String, String> map = new HashMap<>();
        map.put("LoginKey", YrUtils.getSignId(InfoCertificationAct.this));

        YueRuManager.getInstance().getRentInfo(map, new ResultCallback<ResultModel<CusInfoBean>>() {
            @Override
            public void onError(String statueCode, String errorMsg) {
                dialogCancel();
                MyToastUtils.showShortToast(getApplicationContext(), errorMsg);
                // After a failed load the commit button stays enabled so details typed by hand
                // can still be submitted.
                commit.setEnabled(true);
            }

            @Override
            public void onSuccess(ResultModel<CusInfoBean> response) {
                dialogCancel();
                CusInfoBean cusInfoBean = response.getObjectData();
                // A null payload leaves every field as it was.
                if (cusInfoBean != null) {
                    ToolsUtils.prepareEditText(InfoCertificationAct.this, et_linkName);
                    et_linkName.setText(cusInfoBean.getInstancyContacts());
                    et_linkPhone.setText(cusInfoBean.getContactsPhone());
                    et_Link.setText(cusInfoBean.getRelationship());
                    act_sr_xinxirenzhengaihao.setText(cusInfoBean.getLoves());
                    act_sr_xinxirenzhengzhiye.setText(cusInfoBean.getProfession());
                    et_workSpace.setText(cusInfoBean.getCompany());
                    et_major.setText(cusInfoBean.getEducation());
                    act_sr_xinxirenzhengschool.setText(cusInfoBean.getSchool());
                    et_otherName.setText(cusInfoBean.getRoommate());
                    et_otherPhone.setText(cusInfoBean.getRoommatePhone());
                }
            }
        });
    }

    private void submitInfo() {
        // Built from the members checkInput just set; the five optional values may be empty
        // strings and are sent as such.
        Map<String, String> map = new HashMap<>();
        map.put("InstancyContacts", linkName);
        map.put("ContactsPhone", linkPhone);
        map.put("Relationship", relationship);
        map.put("Loves", loves);
        map.put("Profession", profession);
        map.put("Company", company);
        map.put("Education", education);
        map.put("School", school);
        map.put("Roommate", roommate);
        map.put("RoommatePhone", roommatePhone);
        map.put("LoginKey", YrUtils.getSignId(InfoCertificationAct.this));
        YueRuManager.getInstance().setRentInfo(map, new ResultCallback<ResultModel>() {
            @Override
            public void onError(String statueCode, String errorMsg) {
                MyToastUtils.showShortToast(getApplicationContext(), errorMsg);

            }

            @Override
            public void onSuccess(ResultModel response) {
                // The four launch extras are forwarded unchanged so the agreement screen works
                // with the same room and contract values.
                Intent i = new Intent(getApplicationContext(), SignedAgreementAct.class);
                i.putExtra("iRoomNo", roomNo);
                i.putExtra("type", InfoCertificationAct.this.type);
                i.putExtra("operate", operate);
                i.putExtra("contract", contract);
                startActivity(i);
            }
        });
    }

    /**
     * All ten values are read and trimmed before any check, so an entry of only spaces counts as
     * empty. Only the first failing required field is reported, in order: contact name, contact
     * phone, relationship, hobbies, profession; the other five may be blank. Example: name filled
     * and phone blank gives the phone toast and false, and nothing is sent.
     */
    private boolean checkInput() {
        linkName = et_linkName.getText().toString().trim();
        linkPhone = et_linkPhone.getText().toString().trim();
        relationship = et_Link.getText().toString().trim();
        loves = act_sr_xinxirenzhengaihao.getText().toString().trim();
        profession = act_sr_xinxirenzhengzhiye.getText().toString().trim();
        company = et_workSpace.getText().toString().trim();
        education = et_major.getText().toString().trim();
        school = act_sr_xinxirenzhengschool.getText().toString().trim();
        roommate = et_otherName.getText().toString().trim();
        roommatePhone = et_otherPhone.getText().toString().trim();
        if(TextUtils.isEmpty(linkName)){
                MyToastUtils.showShortToast(getApplicationContext(), "请输入紧急联系人姓名");
                return false;
        }else if(TextUtils.isEmpty(linkPhone)){
                MyToastUtils.showShortToast(getApplicationContext(), "请输入紧急联系人电话");
                return false;
        }else if(TextUtils.isEmpty(relationship)){
                MyToastUtils.showShortToast(getApplicationContext(), "请输入紧急联系人和您的关系");
                return false;
        }else if(TextUtils.isEmpty(loves)){
            MyToastUtils.showShortToast(getApplicationContext(), "请输入您的爱好");
            return false;
        }else if(TextUtils.isEmpty(profession)){
            MyToastUtils.showShortToast(getApplicationContext(), "请放入您的职业");
            return false;
        }
        return true;
    }
}
