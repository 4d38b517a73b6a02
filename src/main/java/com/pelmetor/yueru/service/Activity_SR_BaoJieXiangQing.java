/*
 * Lists the cleaning orders of one contract and lets the user view and submit a star rating with
 * text for an order. The contract number and name come from intent extras. Three worker threads
 * each post one Message to the main-thread Handler: getBaoJieList with what 1, getpingjia with 2
 * and commPingJia with 3. On start the list is loaded and set as the adapter. A row click reaches
 * click through the adapter Callback, records selectedCleanId and fetches that order's rating;
 * case 2 opens the popup prefilled or blank. Submitting sends the rating, and case 3 toasts the
 * result and dismisses the popup. popupWindow and selectedCleanId carry state between these steps.
 */
package com.pelmetor.yueru.service;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.pelmetor.yueru.AppThreadLogin;
import com.pelmetor.yueru.R;
import com.pelmetor.yueru.connection.HttpRequest;
import com.pelmetor.yueru.entity.BaoJieModel;
import com.pelmetor.yueru.entity.PingJiaModel;
import com.pelmetor.yueru.entity.ResultModel;
import com.pelmetor.yueru.util.GsonUtils;
import com.pelmetor.yueru.util.LogUtil;
import com.pelmetor.yueru.util.UrlUtil;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Implementing the adapter's Callback lets row views in the list hand their clicks to click(View)
 * here.
 */
public class Activity_SR_BaoJieXiangQing extends Activity implements Adapter_SR_BaoJieXiangQing.Callback{
    private ListView act_sr_baojiexiangqing_lv;    //保洁列表
    private ImageView act_sr_baojiexiangqing_back;   //返回的
    private TextView act_sr_baojiexiangqing_yuyue;  //预约保洁
    private List<BaoJieModel> baoJieModelList; //数据源
    SharedPreferences sp;
    /**
     * Replaced each time showPopupWindow runs, so case 3 and the cancel button dismiss the most
     * recently shown popup.
     */
    private PopupWindow popupWindow;
    private String name;
    private String ContractNo;
    /**
     * Set in click before the rating fetch starts. The submit handler falls back to it when the
     * order has no rating yet.
     */
    private String selectedCleanId;  //当前查看评价的保洁单号

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
         requestWindowFeature(Window.FEATURE_NO_TITLE);
          setContentView(R.layout.activity_sr_baojiexiangqing);
          AppThreadLogin app=(AppThreadLogin)getApplication();
          app.addActivity(Activity_SR_BaoJieXiangQing.this);
          sp=getSharedPreferences("loginCookies",Context.MODE_PRIVATE);
         // Both extras are forwarded to the booking screen, and ContractNo is also sent in the
         // list request.
         name = getIntent().getStringExtra("name");
         ContractNo = getIntent().getStringExtra("ContractNo");
        initView();
        getBaoJieList();
    }

    Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {

          switch (msg.what){
            case 1:
                 // Replaces the data source that click indexes by row position, so it must be the
                 // same list the adapter shows.
                 baoJieModelList = (List<BaoJieModel>) msg.getData().getSerializable("baoJieModels");
                 Adapter_SR_BaoJieXiangQing adapter_sr_baoJieXiangQing = new Adapter_SR_BaoJieXiangQing(getApplicationContext(),baoJieModelList,Activity_SR_BaoJieXiangQing.this);
                  act_sr_baojiexiangqing_lv.setAdapter(adapter_sr_baoJieXiangQing);
                break;
              case 2:
                    new LogUtil("评价的信息=====","123",Log.DEBUG);
                  // Null when the server's objectData was null, because Gson turns null into
                  // "null" and parses "null" back to null. The popup then opens blank.
                  PingJiaModel pingJiaModel = (PingJiaModel) msg.getData().getSerializable("pingJiaModel");
                  if (pingJiaModel == null){
                      showPopupWindow(null);
                  }else {
                      showPopupWindow(pingJiaModel);
                  }
                  break;
              case 3:
                   // obj holds the server's error code string; "00" means the rating was saved.
                   // Both branches dismiss the popup.
                   if (msg.obj.toString().equals("00")){
                       Toast.makeText(getApplicationContext(),"提交成功",Toast.LENGTH_SHORT).show();
                       popupWindow.dismiss();
                   }else {
                       Toast.makeText(getApplicationContext(),"提交失败",Toast.LENGTH_SHORT).show();
                       popupWindow.dismiss();
                   }
                  break;
            }
            super.handleMessage(msg);
        }
    };


    private void initView() {

     act_sr_baojiexiangqing_back = (ImageView)findViewById(R.id.act_sr_baojiexiangqing_back);
     act_sr_baojiexiangqing_back.setOnClickListener(new View.OnClickListener() {
         @Override
         public void onClick(View v) {
             onBackPressed();
           }
         });

     act_sr_baojiexiangqing_lv = (ListView)findViewById(R.id.act_sr_baojiexiangqing_lv);

     act_sr_baojiexiangqing_yuyue = (TextView)findViewById(R.id.act_sr_baojiexiangqing_yuyue);
     act_sr_baojiexiangqing_yuyue.setOnClickListener(new View.OnClickListener() {
         @Override
         public void onClick(View v) {
             Intent intent = new Intent(getApplicationContext(),Activity_SR_YuYueBaoJie.class);
             intent.putExtra("name",name);
             intent.putExtra("ContractNo",ContractNo);
             startActivity(intent);
         }
       });

        }
    private void showPopupWindow(PingJiaModel pingJiaModel){

      // Inflated with no parent, so the popup's size comes from the MATCH_PARENT values set below.
      View contentView = LayoutInflater.from(getApplicationContext()).inflate(R.layout.activity_popuppingjia,null);
        popupWindow = new PopupWindow(contentView);
        popupWindow.setContentView(contentView);
        // Focusable so the EditText can take keyboard input and the popup can be dismissed by
        // touching outside.
        popupWindow.setFocusable(true);
        popupWindow.setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        popupWindow.setHeight(WindowManager.LayoutParams.MATCH_PARENT);
        final  RatingBar act_popuppingjia_xingji = (RatingBar)contentView.findViewById(R.id.act_popuppingjia_xingji);
             final   EditText act_popuppingjia_miaoshu=(EditText)contentView.findViewById(R.id.act_popuppingjia_miaoshu);
                // Prefills the stars and text only when the order already has a rating; otherwise
                // the widgets keep their layout defaults.
                if (pingJiaModel != null){
                    act_popuppingjia_xingji.setRating(pingJiaModel.getLevel());
                    act_popuppingjia_miaoshu.setText(pingJiaModel.getContent());
                }
        Button act_popuppingjia_tijiao = (Button)contentView.findViewById(R.id.act_popuppingjia_tijiao);
        act_popuppingjia_tijiao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 尚无评价时用所点保洁单的单号
                String cleanId = pingJiaModel != null ? pingJiaModel.getCleanId() : selectedCleanId;
                // The RatingBar gives a float that is cut to an int, so 3.5 stars is sent as level
                // 3. The text is trimmed before sending.
                commPingJia(cleanId,(int) act_popuppingjia_xingji.getRating(),act_popuppingjia_miaoshu.getText().toString().trim());
            }
        });
        Button act_popuppingjia_quxiao = (Button)contentView.findViewById(R.id.act_popuppingjia_quxiao);
      act_popuppingjia_quxiao.setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View v) {
              popupWindow.dismiss();
          }
      });
        // Anchored below the back button and shifted 30 pixels down. It fills the window because
        // width and height are MATCH_PARENT.
        popupWindow.showAsDropDown(act_sr_baojiexiangqing_back, 0, 30);

    }

    @Override
    public void click(View v) {
        // The view's tag holds the row position as an Integer. For example, tag 2 selects the
        // third order's CleanID, which is then fetched.
        selectedCleanId = baoJieModelList.get((Integer) v.getTag()).getCleanID();
        getpingjia(selectedCleanId);
    }

    //获取保洁列表
    private void getBaoJieList() {
        new Thread(){
            @Override
            public void run() {
                // The login key and the contract number from the intent form the request for this
                // contract's cleaning orders.
                Map<String,String> prarm = new HashMap<>();
                prarm.put("LoginKey",sp.getString("cookies", ""));
                prarm.put("ContractNo",ContractNo);
                String url = new UrlUtil().getBaoJieUrl();
                HttpRequest httpRequest = new HttpRequest(url);
                String result = httpRequest.postHttpRequest(prarm);
                Gson gson = new Gson();
                new LogUtil("获取的保洁列表====",result,Log.DEBUG);
                ResultModel resultModel = gson.fromJson(result,ResultModel.class);
                // Rows are turned back into JSON and parsed again with a TypeToken so the items
                // become typed cleaning orders instead of generic maps.
                Object object = resultModel.getRows();
                List<BaoJieModel> baoJieModels = GsonUtils.GsonToList(gson.toJson(object),new TypeToken<List<BaoJieModel>>(){});
                Bundle bundle = new Bundle();
                bundle.putSerializable("baoJieModels",(Serializable)baoJieModels);
                Message message = new Message();
                message.what = 1;
                message.setData(bundle);
                handler.sendMessage(message);
                super.run();
            }
        }.start();
    }
    //根据cleanId获取评价模型
    private void getpingjia(final String cleanId){
        // Built on the main thread and declared final so the thread can capture the order id and
        // login key.
        final Map<String,String> prarm = new HashMap<>();
        prarm.put("CleanId",cleanId);
        prarm.put("LoginKey",sp.getString("cookies", ""));
        new Thread(){
            @Override
            public void run() {
                String url = new UrlUtil().getBaoJiePingJiaUrl();
                HttpRequest httpRequest = new HttpRequest(url);
                Gson gson = new Gson();
                String result = httpRequest.postHttpRequest(prarm);
                ResultModel resultModel = gson.fromJson(result,ResultModel.class);
                // A rating is a single object, so it is read from objectData instead of rows.
                Object object = resultModel.getObjectData();
                // Converting to JSON and back turns Gson's generic map into a PingJiaModel, or
                // into null when there is no rating.
                PingJiaModel pingJiaModel = gson.fromJson(gson.toJson(object),PingJiaModel.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("pingJiaModel",pingJiaModel);
                Message message = new Message();
                message.what = 2;
                message.setData(bundle);
                handler.sendMessage(message);
                super.run();
            }
        }.start();
    }
    //提交报洁评价
    private void commPingJia(final String cleanId,final int level,final String content){
        new Thread(){
            @Override
            public void run() {
                Map<String,String> prarm = new HashMap<>();
                prarm.put("CleanId",cleanId);
                // The level goes to the server as decimal text; for example, 4 becomes "4".
                prarm.put("Level",String.valueOf(level));
                prarm.put("Content",content);
                prarm.put("LoginKey",sp.getString("cookies", ""));
                String url = new UrlUtil().commBaoJiePingJiaUrl();
                HttpRequest httpRequest = new HttpRequest(url);
                Gson gson = new Gson();
                String result = httpRequest.postHttpRequest(prarm);
                ResultModel resultModel = gson.fromJson(result,ResultModel.class);
               Message message = new Message();
               message.what = 3;
                // Only the error code is passed on, and Handler case 3 compares it with "00" to
                // pick the toast.
                message.obj = resultModel.getErrorCode();
                handler.sendMessage(message);
                super.run();
            }
        }.start();
    }
}
