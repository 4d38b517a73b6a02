/*
 * Adds a co-resident to a rental contract. init reads the contract number from the launching
 * intent. The commit click trims and checks the name and mobile, then addRoommate posts them with
 * the login key. On success the screen shows a toast, posts an EmptyEvent and closes. On failure
 * it shows the server's message and stays open so the user can retry.
 */
package com.pelmetor.yueru.service.act;

import android.os.Bundle;
import android.text.TextUtils;

import butterknife.BindView;
import butterknife.OnClick;

import com.pelmetor.yueru.R;
import com.pelmetor.yueru.base.BaseActivity;
import com.pelmetor.yueru.entity.ResultModel;
import com.pelmetor.yueru.event.EmptyEvent;
import com.pelmetor.yueru.http.callback.ResultCallback;
import com.pelmetor.yueru.http.manager.YueRuManager;
import com.pelmetor.yueru.util.MyToastUtils;
import com.pelmetor.yueru.util.OneKeyClearEditText;
import com.pelmetor.yueru.util.YrUtils;

import org.greenrobot.eventbus.EventBus;

import java.util.HashMap;
import java.util.Map;

public class AddRoomMateAct
  extends BaseActivity
{
  /**
   * Comes from the "ContractNO" intent extra. It is null if the caller omitted that extra, and is
   * then sent as is.
   */
  private String contractNo;
  @BindView(R.id.oet_mobile)
  OneKeyClearEditText oetMobile;
  @BindView(R.id.oet_name)
  OneKeyClearEditText oetName;
  
  private void addRoommate(String name, String mobile)
  {
    Map<String, String> params = new HashMap<>();
    // These map keys are the form field names the endpoint reads.
    params.put("LoginKey", YrUtils.getSignId(this));
    params.put("Roommate", name);
    params.put("RoommatePhone", mobile);
    params.put("ContractNO", this.contractNo);
    YueRuManager.getInstance().post("https://api.rental.example/api/Doorlock/AddRoommate", params, new ResultCallback<ResultModel>()
    {
      @Override
      public void onFailure(String code, String msg)
      {
        MyToastUtils.showShortToast(AddRoomMateAct.this.getApplicationContext(), msg);
      }
      
      @Override
      public void onSuccess(ResultModel result)
      {
        MyToastUtils.showShortToast(AddRoomMateAct.this.getApplicationContext(), "添加成功");
        // EmptyEvent carries no data, so subscribers learn only that a roommate was added and must
        // reload on their own.
        EventBus.getDefault().post(new EmptyEvent());
        AddRoomMateAct.this.finish();
      }
    });
  }
  
  @Override
  public void init(Bundle bundle)
  {
    setTopTitle("添加共同居住人");
    this.contractNo = getIntent().getStringExtra("ContractNO");
  }
  
  @OnClick({2131558544})
  public void onViewClicked()
  {
    // Trimming makes whitespace-only input count as empty. For example, "  " becomes "" and
    // triggers the name prompt. The name is checked before the mobile, so each click shows at most
    // one prompt. The mobile's format is not checked.
    String name = this.oetName.getText().toString().trim();
    String mobile = this.oetMobile.getText().toString().trim();
    if (TextUtils.isEmpty(name)) {
      MyToastUtils.showShortToast(this, "请输入共同居住人姓名");
    } else if (TextUtils.isEmpty(mobile)) {
      MyToastUtils.showShortToast(this, "请输入共同居住人联系方式");
    } else {
      addRoommate(name, mobile);
    }
  }
  
  @Override
  public void setLayout()
  {
    setContentView(R.layout.act_addroommate);
  }
}
