/*
 * Shows a lease draft for one room and submits it as a signed lease. The room number, the rental
 * terms (each carrying its own payment options as children), the discounts, the contract number
 * and the operate value all arrive as intent extras. onStart builds label arrays, picks the first
 * term and first payment option, and requests contract figures on a background thread; replies
 * come back through handler, which fills the text views on the UI thread. The three single-choice
 * dialogs change the shared indices and codes and request the figures again. The confirm dialog
 * posts the commit, and success opens the bill screen with orderNo.
 */
package com.pelmetor.yueru.findHouse;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.pelmetor.yueru.AppThreadLogin;
import com.pelmetor.yueru.R;
import com.pelmetor.yueru.connection.HttpRequest;
import com.pelmetor.yueru.entity.ResultModel;
import com.pelmetor.yueru.entity.ZuYueModel;
import com.pelmetor.yueru.entity.ZuYuePayTypeChilModel;
import com.pelmetor.yueru.entity.ZuYuePayTypeModel;
import com.pelmetor.yueru.util.GsonUtils;
import com.pelmetor.yueru.util.LogUtil;
import com.pelmetor.yueru.util.UrlUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 找房租房获取租约界面
 */
public class Activity_FH_QianYue_ZuYue extends Activity implements View.OnClickListener {

    private ImageView act_fh_qianyuezuyueback;
    private TextView act_fh_qianyuezuyue_bianhao,act_fh_qianyuezuyue_chengzuren;
    private TextView act_fh_qianyuezuyue_zuqi,act_fh_qianyuezuyue_qizhiriqi,
            act_fh_qianyuezuyue_fukuanfangshi;
    private TextView act_fh_qianyuezuyue_zujin,act_fh_qianyuezuyue_yajin,
            act_fh_qianyuezuyue_shuidianfeiyajin,act_fh_qianyuezuyue_fuwufei,
            act_fh_qianyuezuyue_youhuihuodong,act_fh_qianyuezuyue_youhuijine;
    private Button act_fh_qianyuezuyue_next;

    SharedPreferences sp;
    /**
     * RentalTerm, PayWay and CouponsID are the codes sent to the server; years and paytype are the
     * matching labels shown in the term and payment views.
     */
    private String RentalTerm,house_id,PayWay,years,paytype,contract,operate;
    /**
     * zuqi holds one label per rental term in zuyueInfo order; zuyue is a scratch array reused
     * while building zuyue1.
     */
    private String[]zuqi,zuyue;
    /**
     * zuyueInfo is the term list from the intent, and each entry's children are its payment
     * options; youhuiInfo is the discount list, also from the intent.
     */
    private List<ZuYuePayTypeModel> zuyueInfo,
            zuYueYouHuiModelList,youhuiInfo;
    /**
     * zuyue1 holds one payment-label array per term, parallel to zuYuePayTypefukuanfangshi, so
     * zuyue1.get(zuqiid) gives the labels for the current term.
     */
    private List<String[]> zuyue1=new ArrayList<String[]>();
    /**
     * Holds one list of payment options per term, in zuyueInfo order; zuqiid picks the row and
     * fukuanfangshiid the column.
     */
    private List<List<ZuYuePayTypeChilModel>> zuYuePayTypefukuanfangshi=new ArrayList<List<ZuYuePayTypeChilModel>>();
    private List<ZuYuePayTypeChilModel> zuYuePayTypeChilModelList;
    private String[]discountNames;
    /**
     * CouponsID starts as "0"; it takes the only discount offered, or the one confirmed in
     * dialogyouhui.
     */
    private String youhui,CouponsID="0",orderNo;
    /**
     * Selected positions in the term, payment and discount lists; starting at 0 makes the first
     * term and its first payment option the defaults.
     */
    private int zuqiid=0,fukuanfangshiid=0,youhuiid=0;
    /**
     * Holds the commit parameters; sure() fills it on its worker thread.
     */
    private Map<String,String> prarm;
    /**
     * Created as a field while the activity is built on the main thread, so handleMessage runs on
     * the UI thread while getZuYueData and sure post to it from their worker threads.
     */
    Handler handler=new Handler(){

        @Override
        public void handleMessage(Message msg) {
            // what 0 means an empty reply or an exception, 1 a successful commit, 3 contract
            // figures to show, 4 a server error code; 9 shows msg.obj as text.
            switch (msg.what){
                case 0:
                    Toast.makeText(getApplicationContext(),"网络连接异常，请稍候再试",
                            Toast.LENGTH_SHORT).show();
                    break;
                case 1:
                    // orderNo has to be stored before dialog() runs, because that dialog's button
                    // passes it on to the bill screen.
                    orderNo=msg.getData().getString("orderNo");
                    dialog();
                    break;
                case 3:
                    ZuYueModel zuYueModel=(ZuYueModel) msg.getData().getSerializable("zuYueModel");
                    setData(zuYueModel);
                    break;
                case 4:
                    // The server's error message is shown followed by a hint to check the term and
                    // payment choice, since both requests send those two codes.
                    Toast.makeText(getApplicationContext(),msg.getData().getString("message")+"请检查租期和付款方式",
                            Toast.LENGTH_LONG).show();
                    break;
                case 9:
                    Toast.makeText(getApplicationContext(), msg.obj.toString(),
                            Toast.LENGTH_SHORT).show();
                    break;
            }
            super.handleMessage(msg);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature must come before setContentView or the window feature cannot be
        // applied.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_fh_qianyuezuyue);

		//获得AppThreadLogin的实例，并调用addActivity()方法将当前活动加入List集合
        AppThreadLogin app = (AppThreadLogin) getApplication();
        // Registers this screen with the application object, which keeps a list of open
        // activities.
        app.addActivity(this);

        // The room number from the intent is sent as IRoomNO and is also shown as the lease number
        // in setData.
        house_id=getIntent().getStringExtra("iRoomNo");
        // zuyueInfo is used without a null check in getData and onStart, so the caller must pass a
        // non-empty term list whose entries all have children.
        zuyueInfo= (List<ZuYuePayTypeModel>)getIntent().getSerializableExtra("zuYuePayTypeModel");
        youhuiInfo= (List<ZuYuePayTypeModel>) getIntent().getSerializableExtra("youhui");
        contract=getIntent().getStringExtra("contract");
        operate=getIntent().getStringExtra("operate");
        // initView runs here so every view exists before onStart sets text and listeners on them.
        initView();
        sp=getSharedPreferences("loginCookies", MODE_PRIVATE);
        new LogUtil("退换转续提交申请====","" + contract + operate, Log.DEBUG);

    }
    /**
     * Binds the views and makes only the back button, the term field, the payment field and the
     * next button clickable; the discount field gets its listener in onStart only when there are
     * several discounts to pick from.
     */
    private void initView(){
        act_fh_qianyuezuyueback = (ImageView) findViewById(R.id.act_fh_qianyuezuyueback);
        act_fh_qianyuezuyueback.setOnClickListener(this);
        act_fh_qianyuezuyue_bianhao = (TextView) findViewById(R.id.act_fh_qianyuezuyue_bianhao);
        act_fh_qianyuezuyue_chengzuren = (TextView) findViewById(R.id.act_fh_qianyuezuyue_chengzuren);
        act_fh_qianyuezuyue_zuqi = (TextView) findViewById(R.id.act_fh_qianyuezuyue_zuqi);
        act_fh_qianyuezuyue_zuqi.setOnClickListener(this);
        act_fh_qianyuezuyue_qizhiriqi = (TextView) findViewById(R.id.act_fh_qianyuezuyue_qizhiriqi);
        act_fh_qianyuezuyue_fukuanfangshi = (TextView) findViewById(R.id.act_fh_qianyuezuyue_fukuanfangshi);
        act_fh_qianyuezuyue_fukuanfangshi.setOnClickListener(this);
        act_fh_qianyuezuyue_zujin = (TextView) findViewById(R.id.act_fh_qianyuezuyue_zujin);
        act_fh_qianyuezuyue_yajin = (TextView) findViewById(R.id.act_fh_qianyuezuyue_yajin);
        act_fh_qianyuezuyue_shuidianfeiyajin = (TextView) findViewById(R.id.act_fh_qianyuezuyue_shuidianfeiyajin);
        act_fh_qianyuezuyue_fuwufei = (TextView) findViewById(R.id.act_fh_qianyuezuyue_fuwufei);
        act_fh_qianyuezuyue_youhuihuodong = (TextView) findViewById(R.id.act_fh_qianyuezuyue_youhuihuodong);
        act_fh_qianyuezuyue_youhuijine = (TextView) findViewById(R.id.act_fh_qianyuezuyue_youhuijine);
        act_fh_qianyuezuyue_next = (Button) findViewById(R.id.act_fh_qianyuezuyue_next);
        act_fh_qianyuezuyue_next.setOnClickListener(this);
    }

    @Override
    protected void onStart() {
        // getData must run first, because the lines below read zuYuePayTypefukuanfangshi, which
        // getData fills. Each call appends to zuYuePayTypefukuanfangshi and zuyue1 without
        // clearing them, and lookups by zuqiid read only the leading entries.
        getData();
        sp=getSharedPreferences("loginCookies", MODE_PRIVATE);
        // Exactly one discount is applied at once and the field is locked; with two or more, the
        // field opens dialogyouhui and CouponsID stays "0" until the user picks one; with none,
        // the no-discount label is shown and the field is locked.
        if (youhuiInfo!=null && youhuiInfo.size()>0 && youhuiInfo.size()<2){
            new LogUtil("退换转续提交申请====","1", Log.DEBUG);
            act_fh_qianyuezuyue_youhuihuodong.setText(youhuiInfo.get(0).getText());
            CouponsID=youhuiInfo.get(0).getValue();
            act_fh_qianyuezuyue_youhuihuodong.setEnabled(false);
        }else if (youhuiInfo!=null && youhuiInfo.size()>1){
            new LogUtil("退换转续提交申请====",""+youhuiInfo.size(),Log.DEBUG);
            act_fh_qianyuezuyue_youhuihuodong.setOnClickListener(this);
        }else {
            new LogUtil("退换转续提交申请====","无优惠",Log.DEBUG);
            act_fh_qianyuezuyue_youhuihuodong.setText("无优惠");
            act_fh_qianyuezuyue_youhuihuodong.setEnabled(false);
        }
        // Uses the saved indices, which are 0 on first start, so coming back to the screen keeps
        // the last chosen term and payment option.
        act_fh_qianyuezuyue_zuqi.setText(zuyueInfo.get(zuqiid).getText());
        act_fh_qianyuezuyue_fukuanfangshi.setText(zuYuePayTypefukuanfangshi.get(zuqiid)
                .get(fukuanfangshiid).getText());
            years=zuyueInfo.get(zuqiid).getText();
            paytype=zuYuePayTypefukuanfangshi.get(zuqiid).get(fukuanfangshiid).getText();
            RentalTerm=zuyueInfo.get(zuqiid).getValue();
            PayWay=zuYuePayTypefukuanfangshi.get(zuqiid).get(fukuanfangshiid).getValue();
        // Requests the figures for the current choice; the reply arrives as message 3 or 4.
        getZuYueData(RentalTerm, PayWay, CouponsID);
        super.onStart();
    }

    /**
     * Copies the discount labels and turns each term's children into a typed ZuYuePayTypeChilModel
     * list, then builds the label arrays the dialogs display.
     */
    private void getData(){
        Gson gson=new Gson();
        if (youhuiInfo!=null){
            zuYueYouHuiModelList=youhuiInfo;
            // discountNames holds the discount labels in the order of zuYueYouHuiModelList, so a
            // dialog position maps straight to a discount entry.
            discountNames=new String[zuYueYouHuiModelList.size()];
            for (int i=0;i<zuYueYouHuiModelList.size();i++){
                discountNames[i]=zuYueYouHuiModelList.get(i).getText();
            }
        }else {
            // With no discount list the discount field cannot take focus; onStart also disables
            // it.
            act_fh_qianyuezuyue_youhuihuodong.setFocusable(false);
        }


        for (int i=0;i<zuyueInfo.size();i++){
            // The children come back untyped, so they are written to JSON and read back through
            // GsonUtils with a TypeToken to get a List<ZuYuePayTypeChilModel>.
            zuYuePayTypeChilModelList= GsonUtils.GsonToList(gson.toJson(zuyueInfo.get(i)
                    .getChildren()),new TypeToken<List<ZuYuePayTypeChilModel>>(){});
            zuYuePayTypefukuanfangshi.add(zuYuePayTypeChilModelList);
        }
        zuqi=new String[zuyueInfo.size()];
        for (int i=0;i<zuyueInfo.size();i++){
            zuqi[i]=zuyueInfo.get(i).getText();
        }

        // Builds one label array per term; for example, two terms with 3 and 1 payment options
        // give zuyue1 entries of length 3 and 1.
        for (int j=0;j<zuYuePayTypefukuanfangshi.size();j++){
            zuyue=new String[zuYuePayTypefukuanfangshi.get(j).size()];
            for (int k=0;k<zuYuePayTypefukuanfangshi.get(j).size();k++){
                zuyue[k]=zuYuePayTypefukuanfangshi.get(j).get(k).getText();
            }
            zuyue1.add(zuyue);
        }
    }
    /**
     * Fills the lease fields from the server reply; rent and service fee get a yuan suffix, and
     * the start and end dates are joined by a Chinese "to".
     */
    private void setData(ZuYueModel zuYueModel){
        act_fh_qianyuezuyue_bianhao.setText(house_id);
        act_fh_qianyuezuyue_chengzuren.setText(zuYueModel.getRealName());
        act_fh_qianyuezuyue_qizhiriqi.setText(zuYueModel.getStartDate()+"至"+zuYueModel.getEndDate());
        act_fh_qianyuezuyue_zujin.setText(zuYueModel.getIPriceName()+"元");
        act_fh_qianyuezuyue_yajin.setText(String.valueOf(zuYueModel.getDeposits()));
        act_fh_qianyuezuyue_shuidianfeiyajin.setText(String.valueOf(zuYueModel.getDepositsOther()));
        act_fh_qianyuezuyue_fuwufei.setText(zuYueModel.getIServiceFeeName()+"元");
        // The discount amount is getDiscount() and getCouponDiscount() joined with +; for numeric
        // getters, 100 and 50 would show 150.
        act_fh_qianyuezuyue_youhuijine.setText(String.valueOf(zuYueModel.getDiscount()
                + zuYueModel.getCouponDiscount()));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.act_fh_qianyuezuyueback:
                this.onBackPressed();
                break;
            case R.id.act_fh_qianyuezuyue_next:
                suredialog();
                break;
            case R.id.act_fh_qianyuezuyue_zuqi:

                dialogzuqi(zuqi);
                break;
            case R.id.act_fh_qianyuezuyue_fukuanfangshi:
                // Passes only the payment labels of the term currently selected, so the choices
                // shown change with the term.
                dialogzuyue(zuyue1.get(zuqiid));
                break;
            case R.id.act_fh_qianyuezuyue_youhuihuodong:
                dialogyouhui(discountNames);
                break;
        }
    }

    /**
     * Posts the room, term, payment, discount, contract, operate and the saved login cookie to the
     * sign-contract-data URL on a new thread, since network calls cannot run on the UI thread.
     */
    private void getZuYueData(final String zuqi,final String zuyue,final String youhui) {


        new Thread(){
            public void run() {
                try {
                    Map<String, String> prarm = new HashMap<String, String>();
                    prarm.put("IRoomNO", house_id);
                    prarm.put("RentalTerm", zuqi);
                    prarm.put("PayWay", zuyue);
                    prarm.put("CouponsID", youhui);
                    prarm.put("ContractNO", contract);
                    prarm.put("operate", operate);
                    // LoginKey is the "cookies" entry saved in loginCookies, or an empty string if
                    // it is missing.
                    prarm.put("LoginKey", sp.getString("cookies", ""));
                    UrlUtil utl=new UrlUtil();
                    String url=utl.getSignContractDataUrl();

                    HttpRequest httpRequest = new HttpRequest(url);
                    String data = httpRequest.postHttpRequest(prarm);
                    // An empty reply is shown as the network error, message 0.
                    if (data.equals("")) {
                        Message message = new Message();
                        message.what = 0;
                        handler.sendMessage(message);
                    }else{
                        Gson gson = new Gson();
                        ResultModel model = gson.fromJson(data, ResultModel.class);
                        // Only error code "00" counts as success; any other code goes to message 4
                        // with the server's message.
                        if (model.getErrorCode().equals("00")) {
                            Object object = model.getObjectData();
                            // getObjectData returns an untyped object, so it is written back to
                            // JSON and parsed as a ZuYueModel before being put in the Bundle.
                            ZuYueModel zuYueModel=gson.fromJson(gson.toJson(object),ZuYueModel.class);
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("zuYueModel", zuYueModel);
                            Message message=new Message();
                            message.what=3;
                            message.setData(bundle);
                            handler.sendMessage(message);
                        }else{
                            Bundle bundle = new Bundle();
                            bundle.putString("code", model.getErrorCode());
                            bundle.putString("message", model.getErrorMsg());
                            Message message = new Message();
                            message.what = 4;
                            message.setData(bundle);
                            handler.sendMessage(message);
                        }
                    }
                } catch (Exception e) {
                    Log.e("异常类型", String.valueOf(e.getMessage()));
                    Message message = new Message();
                    message.what = 0;
                    handler.sendMessage(message);
                }
                super.run();
            };
        }.start();
    }

    /**
     * Sends the same parameters as getZuYueData but to the commit URL; on code "00" the object
     * data, turned into a string, becomes the order number sent with message 1.
     */
    private void sure(final String zuqi,final String zuyue,final String youhui){
        // A new map is made for each commit before the thread starts, so a second commit does not
        // add to the previous one's parameters.
        prarm=new HashMap<String, String>();
        new Thread(){
            public void run() {
                try {


                    prarm.put("IRoomNO", house_id);
                    prarm.put("RentalTerm", zuqi);
                    prarm.put("PayWay", zuyue);
                    prarm.put("CouponsID", youhui);
                    prarm.put("ContractNO", contract);
                    prarm.put("operate", operate);
                    prarm.put("LoginKey", sp.getString("cookies", ""));
                    UrlUtil utl=new UrlUtil();
                    String url=utl.commitSignUrl();
                    HttpRequest httpRequest = new HttpRequest(url);
                    String data = httpRequest.postHttpRequest(prarm);
                    if (data.equals("")) {
                        Message message = new Message();
                        message.what = 0;
                        handler.sendMessage(message);
                    }else{
                        new LogUtil("提交申请======", data, Log.DEBUG);
                        Gson gson = new Gson();
                        ResultModel model = gson.fromJson(data, ResultModel.class);
                        Bundle bundle = new Bundle();
                        if (model.getErrorCode().equals("00")) {
                            bundle.putString("message", model.getErrorMsg());
                            bundle.putString("orderNo",model.getObjectData().toString());
                            Message message=new Message();
                            message.what=1;
                            message.setData(bundle);
                            handler.sendMessage(message);
                        }else{
                            bundle.putString("code", model.getErrorCode());
                            bundle.putString("message", model.getErrorMsg());
                            Message message = new Message();
                            message.what = 4;
                            message.setData(bundle);
                            handler.sendMessage(message);
                        }
                    }
                } catch (Exception e) {
                    Log.e("异常类型", String.valueOf(e.getMessage()));
                    Message message = new Message();
                    message.what = 0;
                    handler.sendMessage(message);
                }
                super.run();
            };
        }.start();
    }
    /**
     * Tapping an item stores its label and position right away; the term code, payment reset and
     * new request happen only when the positive button is pressed.
     */
    private void dialogzuqi(final String[] items) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("请选择租期");
        builder.setSingleChoiceItems(items, zuqiid,
                new DialogInterface.OnClickListener(){
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                        years = items[which];
                        zuqiid=which;

                    }
                });
        builder.setPositiveButton("确定",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        // RentalTerm is looked up again here, and the payment choice goes back
                        // to the first option of the new term.
                        RentalTerm=zuyueInfo.get(zuqiid).getValue();
                        act_fh_qianyuezuyue_zuqi.setText(years);
                        // Every term has its own payment list, so keeping the old payment position
                        // could point past the end of the new term's list. Example: after choosing
                        // term 1, PayWay becomes the value of term 1's option 0.
                        fukuanfangshiid=0;
                        paytype=zuYuePayTypefukuanfangshi.get(zuqiid).get(fukuanfangshiid).getText();
                        PayWay=zuYuePayTypefukuanfangshi.get(zuqiid).get(fukuanfangshiid).getValue();
                        act_fh_qianyuezuyue_fukuanfangshi.setText(paytype);
                        getZuYueData(RentalTerm, PayWay, CouponsID);
                    }
                });
        builder.create().show();
    }

    /**
     * Tapping an option stores its label and position; the positive button then looks up its code
     * in the current term's row and requests the figures again.
     */
    private void dialogzuyue(final String[] items) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("付款方式");
        builder.setSingleChoiceItems(items, fukuanfangshiid,
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        paytype = items[which];
                        fukuanfangshiid=which;
                    }
                });
        builder.setPositiveButton("确定",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        PayWay=zuYuePayTypefukuanfangshi.get(zuqiid).get(fukuanfangshiid).getValue();
                        act_fh_qianyuezuyue_fukuanfangshi.setText(paytype);
                        getZuYueData(RentalTerm, PayWay, CouponsID);

                    }
                });
        builder.create().show();
    }

    /**
     * Tapping an option stores its label and position; the positive button turns that position
     * into CouponsID and requests the figures again.
     */
    private void dialogyouhui(final String[]items) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("请选择优惠方式");
        builder.setSingleChoiceItems(items, youhuiid,
                new DialogInterface.OnClickListener(){
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                        youhui = items[which];
                        youhuiid=which;
                        // Logs the discount code at the tapped position, read from
                        // zuYueYouHuiModelList in the same order as the labels.
                        new LogUtil("优惠方式值=====", zuYueYouHuiModelList.get(which).getValue(), Log.DEBUG);

                    }
                });
        builder.setPositiveButton("确定",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        // CouponsID takes the value of the entry at youhuiid, which is the same
                        // position as its label in discountNames.
                        CouponsID=zuYueYouHuiModelList.get(youhuiid).getValue();
                        youhui=items[youhuiid];
                        act_fh_qianyuezuyue_youhuihuodong.setText(youhui);
                        getZuYueData(RentalTerm, PayWay, CouponsID);
                    }
                });
        builder.create().show();
    }

    /**
     * The confirm dialog warns that the lease cannot be changed after confirming; only the
     * positive button submits, while the negative button just logs the current codes and closes.
     */
    private void suredialog(){
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("租约确认");
        builder.setMessage("一旦确认租约，将不能修改，你确定吗");
        builder.setPositiveButton("确定",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                        new LogUtil("生成账单号======",PayWay +"*"+ RentalTerm, Log.DEBUG);

                        // Submits whatever term, payment and discount codes are selected when the
                        // button is pressed.
                        sure(RentalTerm,PayWay,CouponsID);
                        dialog.dismiss();
                    }
                });
        builder.setNegativeButton("我再看看",new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                new LogUtil("生成账单号======",PayWay+ "*" + RentalTerm, Log.DEBUG);
                dialog.dismiss();
            }
        });
        builder.create().show();
    }

    /**
     * Shown after a successful commit; its button opens the bill screen with the order number and
     * a ShowState flag.
     */
    private void dialog(){
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("提示");
        builder.setMessage("签约成功");

        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {

                Intent intent=new Intent(getApplicationContext(),
                        Activity_FH_QianYue_ZhangDan.class);
                intent.putExtra("orderNo", orderNo);
                // ShowState is "1" only when PayWay is "1" and RentalTerm is "2"; every other
                // combination, such as PayWay "1" with RentalTerm "3", sends "2".
                if (PayWay.equals("1")){
                    if (RentalTerm.equals("2")){
                        intent.putExtra("ShowState", "1");
                    }else {
                        intent.putExtra("ShowState", "2");
                    }
                }else {
                    intent.putExtra("ShowState", "2");
                }
                startActivity(intent);
                dialog.dismiss();
            }

        });
        builder.create().show();
    }
}
