/*
 * Runs a sublet application form for one room, taking the room number and contract number from the
 * launching intent. Each time the screen starts, a worker thread fetches the rental terms, each
 * with its own payment ways, and the handler picks a default term and payment way. The handler
 * then asks the server for a contract preview for that pair, which fills the date range, rent,
 * deposits and service fee. Picking another term or payment way in a dialog fetches a new preview,
 * and the next button submits the chosen codes, start date, name and phone. Worker threads only
 * post Messages, and the handler changes the UI and the shared selection state.
 */
package com.pelmetor.yueru.service;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.pelmetor.yueru.AppThreadLogin;
import com.pelmetor.yueru.R;
import com.pelmetor.yueru.connection.HttpRequest;
import com.pelmetor.yueru.entity.PayTypeModel;
import com.pelmetor.yueru.entity.ResultModel;
import com.pelmetor.yueru.entity.ZuYueModel;
import com.pelmetor.yueru.entity.ZuYuePayTypeChilModel;
import com.pelmetor.yueru.entity.ZuYuePayTypeModel;
import com.pelmetor.yueru.util.GsonUtils;
import com.pelmetor.yueru.util.LogUtil;
import com.pelmetor.yueru.util.UrlUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Serves as the click listener for its own views, so onClick dispatches on the view id.
 */
public class Activity_SR_ZhuanZuShenQing extends Activity implements View.OnClickListener {

    private ImageView act_sr_zhuanzushenqing_back;
    private TextView act_sr_zhuanzushenqing_bianhao; // 房屋编号
    private TextView act_sr_zhuanzushenqing_zhaunzuriqi; // 转租日期
    private TextView act_sr_zhuanzushenqing_zuqi; // 租期
    private TextView act_sr_zhuanzushenqing_fukuanfangshi; // 付款方式
    private TextView act_sr_zhuanzushenqing_riqi; // 日期
    private TextView act_sr_zhuanzushenqing_zujin; // 租金
    private TextView act_sr_zhuanzushenqing_yajin; // 押金
    private TextView act_sr_zhuanzushenqing_shuidianyajin; // 水电押金
    private TextView act_sr_zhuanzushenqing_fuwufei; // 服务费
    private EditText act_sr_zhuanzushenqing_zhuanzuren; // 转租人
    private EditText act_sr_zhuanzushenqing_zhuanzuphone; // 转租人手机号码
    private Button act_sr_zhuanzushenqing_xiayibu; // 下一步
    /**
     * Holds the last date text picked in the date dialog; submission reads the date field's text
     * instead.
     */
    private String date;

    /**
     * Room number from the intent; it is shown in the first field and sent with every request.
     */
    private String iRoomNo;

    /**
     * One array of payment-way labels per rental term, at the same index as zuyueInfo; rebuilt on
     * each pay-type load.
     */
    private List<String[]> zuyue1 = new ArrayList<String[]>();
    /**
     * Rental terms as returned by the server; each entry's text is the label and its value is the
     * code sent as RentalTerm.
     */
    private List<ZuYuePayTypeModel> zuyueInfo;
    private List<ZuYuePayTypeModel> youhuiInfo;
    /**
     * Scratch holder for the children list parsed in the handler's loop; after the loop it holds
     * the last term's list.
     */
    private List<ZuYuePayTypeChilModel> zuYuePayTypeChilModelList;
    /**
     * Payment-way models per term, at the same index as zuyueInfo; PayWay codes are read from
     * here.
     */
    private List<List<ZuYuePayTypeChilModel>> zuYuePayTypefukuanfangshi = new ArrayList<List<ZuYuePayTypeChilModel>>();
    private List<ZuYuePayTypeModel> zuYueYouHuiModelList;
    /**
     * Preferences whose "cookies" entry is sent as LoginKey, or an empty string when it is absent.
     */
    SharedPreferences sp;
    /**
     * Term labels for the term dialog, at the same index as zuyueInfo.
     */
    private String[] zuqi; // 租期
    /**
     * Temporary array filled per term in the handler; each filled array is added to zuyue1.
     */
    private String[] zuyue; // 押一付一
    private String ContractNO = "";
    private String operate = "";

    /**
     * Codes sent to the server, kept in step with the two selected indexes below.
     */
    private String RentalTerm; // 租期编号
    private String PayWay; // 付款方式编号
    /**
     * Display labels for the current term and payment way.
     */
    private String years; // 租期
    private String paytype; // 支付方式

    /**
     * Selected term and payment-way indexes. Both start at 0, so the first load picks the first
     * term and its first payment way, and their values are kept when pay types reload.
     */
    private int zuqi1 = 0;
    private int fukuanfnagshi1 = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_sr_zhuanzushenqing);
        AppThreadLogin app = (AppThreadLogin) getApplication();
        app.addActivity(this);
        // The SharedPreferences store named "loginCookies", read on worker threads for the login
        // key.
        sp = getSharedPreferences("loginCookies", Context.MODE_PRIVATE);
        iRoomNo = getIntent().getStringExtra("iRoomNo");
        ContractNO = getIntent().getStringExtra("fContractNO");
        operate = getIntent().getStringExtra("operate");
        new LogUtil("ContractNO======", ContractNO, Log.DEBUG);
        // Must run after the intent extras are read, since it writes iRoomNo into the room number
        // field.
        initView();

    }

    @Override
    protected void onStart() {
        super.onStart();

        // onStart runs each time the activity becomes visible, so the pay types, and after them
        // the preview, are fetched again when the user returns to this screen.
        getPayType();

    }

    /**
     * The term and payment-way fields get no listener here; handler case 1 attaches them once the
     * options exist, so their dialogs cannot open before zuqi and zuyue1 are filled.
     */
    private void initView() {
        act_sr_zhuanzushenqing_bianhao = (TextView) findViewById(R.id.act_sr_zhuanzushenqing_bianhao);
        act_sr_zhuanzushenqing_bianhao.setText(iRoomNo);
        act_sr_zhuanzushenqing_zhaunzuriqi = (TextView) findViewById(R.id.act_sr_zhuanzushenqing_zhaunzuriqi);
        act_sr_zhuanzushenqing_zhaunzuriqi.setOnClickListener(this);
        act_sr_zhuanzushenqing_zuqi = (TextView) findViewById(R.id.act_sr_zhuanzushenqing_zuqi);
        act_sr_zhuanzushenqing_fukuanfangshi = (TextView) findViewById(R.id.act_sr_zhuanzushenqing_fukuanfangshi);
        act_sr_zhuanzushenqing_riqi = (TextView) findViewById(R.id.act_sr_zhuanzushenqing_riqi);
        act_sr_zhuanzushenqing_zujin = (TextView) findViewById(R.id.act_sr_zhuanzushenqing_zujin);
        act_sr_zhuanzushenqing_yajin = (TextView) findViewById(R.id.act_sr_zhuanzushenqing_yajin);
        act_sr_zhuanzushenqing_shuidianyajin = (TextView) findViewById(R.id.act_sr_zhuanzushenqing_shuidianyajin);
        act_sr_zhuanzushenqing_fuwufei = (TextView) findViewById(R.id.act_sr_zhuanzushenqing_fuwufei);
        act_sr_zhuanzushenqing_xiayibu = (Button) findViewById(R.id.act_sr_zhuanzushenqing_xiayibu);
        act_sr_zhuanzushenqing_xiayibu.setOnClickListener(this);
        act_sr_zhuanzushenqing_back = (ImageView) findViewById(R.id.act_sr_zhuanzushenqing_back);
        act_sr_zhuanzushenqing_back.setOnClickListener(this);
        act_sr_zhuanzushenqing_zhuanzuren = (EditText) findViewById(R.id.act_sr_zhuanzushenqing_zhuanzuren);
        act_sr_zhuanzushenqing_zhuanzuphone = (EditText) findViewById(R.id.act_sr_zhuanzushenqing_zhuanzuphone);
    }

    /**
     * Fills the preview fields from a contract model; for example, a price of 1500 and 12 months
     * shows as "1500元/月*12个月".
     */
    private void setdata(ZuYueModel z) {
        act_sr_zhuanzushenqing_riqi.setText(z.getStartDate() + "至" + z.getEndDate());
        act_sr_zhuanzushenqing_zujin.setText(z.getPrice() + "元/月*" + z.getMonths() + "个月");
        act_sr_zhuanzushenqing_yajin.setText(z.getDeposits() + "元");
        // Concatenating with "" turns the value into text; unlike the other amounts it gets no
        // unit.
        act_sr_zhuanzushenqing_shuidianyajin.setText(z.getDepositsOther() + "");
        act_sr_zhuanzushenqing_fuwufei.setText(z.getServiceFee() + "元/月*" + z.getMonths() + "个月");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.act_sr_zhuanzushenqing_back: // 返回
                onBackPressed();
                break;
            case R.id.act_sr_zhuanzushenqing_zhaunzuriqi: // 转租日期
                getDeta();
                break;
            case R.id.act_sr_zhuanzushenqing_zuqi: // 租期
                dialogzuqi(zuqi);
                break;
            case R.id.act_sr_zhuanzushenqing_fukuanfangshi: // 付款方式
                // Offers only the payment-way labels of the currently selected term.
                dialogzuyue(zuyue1.get(zuqi1));
                break;
            case R.id.act_sr_zhuanzushenqing_xiayibu: // 下一步
                // Submits at once; the form fields are not checked first.
                sure();
                break;

            default:
                break;
        }
    }

    /**
     * 获取租期详情
     */
    private void getPayType() {
        // Posts the room number, login key, operate "2" and contract number to the pay-style
        // endpoint. On error code "00" it posts message 1 with the term and coupon lists; another
        // code posts message 9 with the server's message. Any exception posts message 0.
        final Map<String, String> prarm = new HashMap<String, String>();
        new Thread() {
            public void run() {

                try {
                    prarm.put("iroomNo", iRoomNo);
                    prarm.put("LoginKey", sp.getString("cookies", ""));
                    prarm.put("operate", "2");
                    prarm.put("ContractNO", ContractNO);
                    String payStyleUrl = UrlUtil.getPayStyleUrl();
                    HttpRequest httpRequest = new HttpRequest(payStyleUrl);
                    String request = httpRequest.postHttpRequest(prarm);
                    Gson gson = new Gson();
                    ResultModel resultModel = gson.fromJson(request, ResultModel.class);
                    if (resultModel.getErrorCode().equals("00")) {
                        Object object = resultModel.getObjectData();
                        // objectData is untyped, so it is written back to JSON and read again as a
                        // PayTypeModel; the same round trip turns both inner lists into typed
                        // lists.
                        PayTypeModel payTypeModel = gson.fromJson(gson.toJson(object), PayTypeModel.class);
                        Object paytype = payTypeModel.getRentaltermList();
                        Object youhui = payTypeModel.getCouponsList();
                        List<ZuYuePayTypeModel> zuYuePayTypeModels = GsonUtils.GsonToList(gson.toJson(paytype), new TypeToken<List<ZuYuePayTypeModel>>() {
                        });
                        List<ZuYuePayTypeModel> youhuiPayTypeModel = GsonUtils.GsonToList(gson.toJson(youhui), new TypeToken<List<ZuYuePayTypeModel>>() {
                        });
                        Bundle bundle = new Bundle();
                        // Bundle only accepts the lists as Serializable values, hence the casts;
                        // the handler casts them back.
                        bundle.putSerializable("zuYuePayTypeModels", (Serializable) zuYuePayTypeModels);
                        bundle.putSerializable("youhuiPayTypeModel", (Serializable) youhuiPayTypeModel);
                        Message message = new Message();
                        message.what = 1;
                        message.setData(bundle);
                        handler.sendMessage(message);

                    } else {
                        Message message = new Message();
                        message.what = 9;
                        message.obj = resultModel.getErrorMsg();
                        handler.sendMessage(message);
                    }

                } catch (Exception e) {
                    // Any failure, including an unreachable server, an unparseable reply or a
                    // missing error code, reaches the user as the generic network toast.
                    Log.e("异常类型", String.valueOf(e.getMessage()));
                    Message message = new Message();
                    message.what = 0;
                    handler.sendMessage(message);
                }

                // The thread was created without a Runnable, so Thread.run here does nothing.
                super.run();

            }

        }.start();
    }

    /**
     * Fetches the contract preview for one term code and payment-way code. Success posts message 2
     * with a ZuYueModel, which the handler shows through setdata; a non-"00" code posts message 8,
     * whose toast asks the user to check the term and payment way.
     */
    private void getzuyue(final String RentalTerm, final String PayWay) {
        new Thread() {
            @Override
            public void run() {
                try {
                    Map<String, String> prarm = new HashMap<String, String>();
                    // This endpoint takes the room number under the key "IRoomNO", while the
                    // pay-style request uses "iroomNo".
                    prarm.put("IRoomNO", iRoomNo);
                    prarm.put("RentalTerm", RentalTerm);
                    prarm.put("PayWay", PayWay);
                    prarm.put("operate", "2");
                    prarm.put("ContractNO", ContractNO);
                    prarm.put("LoginKey", sp.getString("cookies", ""));
                    String signContractDataUrl = UrlUtil.getSignContractDataUrl();
                    HttpRequest httpRequest = new HttpRequest(signContractDataUrl);
                    String rquest = httpRequest.postHttpRequest(prarm);
                    Gson gson = new Gson();
                    new LogUtil("生成的合同====", rquest, Log.DEBUG);
                    ResultModel resultModel = gson.fromJson(rquest, ResultModel.class);
                    if (resultModel.getErrorCode().equals("00")) {
                        Object object = resultModel.getObjectData();
                        ZuYueModel zuYueModel = gson.fromJson(gson.toJson(object), ZuYueModel.class);
                        Bundle bundle = new Bundle();
                        // putSerializable needs a Serializable value, so ZuYueModel has to stay
                        // Serializable for this to compile.
                        bundle.putSerializable("zuYueModel", zuYueModel);
                        Message message = new Message();
                        message.what = 2;
                        message.setData(bundle);
                        handler.sendMessage(message);
                    } else {
                        Message message = new Message();
                        message.what = 8;
                        message.obj = resultModel.getErrorMsg();
                        handler.sendMessage(message);
                    }

                } catch (Exception e) {
                    Log.e("异常类型", String.valueOf(e.getMessage()));
                    Message message = new Message();
                    message.what = 0;
                    handler.sendMessage(message);
                }
                super.run();
            }


        }.start();
    }

    /**
     * 选好之后，申请接口
     */
    private void sure() {
        // Sends the selected codes, the trimmed phone and name, and the start date text to the
        // sublet endpoint. Empty fields go out as empty strings, and the date is whatever text the
        // date field currently shows. A "00" reply posts message 3; any other code posts message
        // 9.
        new Thread() {
            public void run() {
                try {
                    Map<String, String> prarm = new HashMap<String, String>();
                    prarm.put("IRoomNO", iRoomNo);
                    prarm.put("PayWay", PayWay);
                    prarm.put("Phone", act_sr_zhuanzushenqing_zhuanzuphone.getText().toString().trim());
                    prarm.put("RealName", act_sr_zhuanzushenqing_zhuanzuren.getText().toString().trim());
                    prarm.put("RentalTerm", RentalTerm);
                    prarm.put("StartDate", act_sr_zhuanzushenqing_zhaunzuriqi.getText().toString().trim());
                    prarm.put("ContractNO", ContractNO);
                    prarm.put("LoginKey", sp.getString("cookies", ""));
                    String url = UrlUtil.commZhuanZuUrl();
                    HttpRequest httpRequest = new HttpRequest(url);
                    String request = httpRequest.postHttpRequest(prarm);
                    Gson gson = new Gson();
                    ResultModel resultModel = gson.fromJson(request, ResultModel.class);
                    if (resultModel.getErrorCode().equals("00")) {

                        Bundle bundle = new Bundle();
                        bundle.putString("code", resultModel.getErrorCode());
                        bundle.putString("msg", resultModel.getErrorMsg());
                        Message message = new Message();
                        message.what = 3;
                        message.setData(bundle);
                        handler.sendMessage(message);
                    } else {
                        Message message = new Message();
                        message.what = 9;
                        message.obj = resultModel.getErrorMsg();
                        handler.sendMessage(message);
                    }
                } catch (Exception e) {
                    Log.e("异常类型", String.valueOf(e.getMessage()));
                    Message message = new Message();
                    message.what = 0;
                    handler.sendMessage(message);
                }
                super.run();
            }

        }.start();
    }

    /**
     * 选择日期
     */
    public void getDeta() {
        // The picker opens on today's date.
        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        int monthOfYear = calendar.get(Calendar.MONTH);
        int dayOfMonth = calendar.get(Calendar.DAY_OF_MONTH);
        DatePickerDialog datePickerDialog = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                // DatePicker months start at 0, hence the +1, and no zero padding is added; month
                // index 2 and day 5 give text ending in "-3-5".
                date = year + "-" + (monthOfYear + 1) + "-" + dayOfMonth;
                act_sr_zhuanzushenqing_zhaunzuriqi.setText(date);
            }
        }, year, monthOfYear, dayOfMonth) {
            // Overrides the dialog's onStop with an empty body and no super call, so none of the
            // superclass's stop handling runs.
            @Override
            protected void onStop() {
            }
        };
        datePickerDialog.show();
    }

    /**
     * 租期查询
     */
    private void dialogzuqi(final String[] items) {
        // Shows the term labels as a single-choice list with zuqi1 checked. A tap records the
        // label and index at once, and OK applies them.
        AlertDialog.Builder ab = new AlertDialog.Builder(this);
        ab.setTitle("请选择租期");

        // 1.String数组需要以参数形式传入给Dialog
        // 2.单选：setSingleChoiceItems 多选：setMultiChoiceItems
        // 3.知道了选中的字符串存放在哪里了吧

        ab.setSingleChoiceItems(items, zuqi1, new DialogInterface.OnClickListener() { // 这里跟多选不同

            @Override
            public void onClick(DialogInterface dialog, int which) {
                years = items[which];
                zuqi1 = which;
            }
        });
        ab.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                // A new term can have a different list of payment ways, so the payment way is
                // reset to index 0 of the new term. For example, confirming term 1 selects term
                // 1's first payment way and fetches a preview for that pair.
                RentalTerm = zuyueInfo.get(zuqi1).getValue();
                fukuanfnagshi1 = 0;
                paytype = zuYuePayTypefukuanfangshi.get(zuqi1).get(fukuanfnagshi1).getText();
                PayWay = zuYuePayTypefukuanfangshi.get(zuqi1).get(fukuanfnagshi1).getValue();
                act_sr_zhuanzushenqing_fukuanfangshi.setText(paytype);
                act_sr_zhuanzushenqing_zuqi.setText(years);
                getzuyue(RentalTerm, PayWay);
            }
        });
        ab.create().show();
    }

    /**
     * 付款方式查询
     */

    private void dialogzuyue(final String[] year) {
        // Shows the payment ways of the current term, with fukuanfnagshi1 checked; only PayWay
        // changes, and the term code stays as it was.
        AlertDialog.Builder ab = new AlertDialog.Builder(this);
        ab.setTitle("付款方式");

        // 1.String数组需要以参数形式传入给Dialog
        // 2.单选：setSingleChoiceItems 多选：setMultiChoiceItems
        // 3.知道了选中的字符串存放在哪里了吧

        ab.setSingleChoiceItems(year, fukuanfnagshi1, new DialogInterface.OnClickListener() { // 这里跟多选不同

            @Override
            public void onClick(DialogInterface dialog, int which) {
                paytype = year[which];
                fukuanfnagshi1 = which;
            }
        });
        ab.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                // Takes the code from the current term's children at the newly tapped index, then
                // refreshes the preview.
                PayWay = zuYuePayTypefukuanfangshi.get(zuqi1).get(fukuanfnagshi1).getValue();
                act_sr_zhuanzushenqing_fukuanfangshi.setText(paytype);
                getzuyue(RentalTerm, PayWay);
            }
        });
        ab.create().show();

    }

    /**
     * 获取数据
     */
    Handler handler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            switch (msg.what) {
                case 0:

                    Toast.makeText(getApplicationContext(), "网络连接异常，请稍候再试", Toast.LENGTH_SHORT).show();

                    break;
                case 1:
                    Gson gson = new Gson();
                    // Reads back the lists the worker put into the Bundle.
                    zuyueInfo = (List<ZuYuePayTypeModel>) msg.getData().getSerializable("zuYuePayTypeModels");
                    youhuiInfo = (List<ZuYuePayTypeModel>) msg.getData().getSerializable("youhuiPayTypeModel");
                    // Clearing first keeps a reload from onStart from adding a second copy of each
                    // term's entries.
                    zuYuePayTypefukuanfangshi.clear();
                    zuyue1.clear();
                    // Each term's children are parsed into their own typed list, so index i here
                    // matches term i.
                    for (int i = 0; i < zuyueInfo.size(); i++) {
                        zuYuePayTypeChilModelList = GsonUtils.GsonToList(gson.toJson(zuyueInfo.get(i).getChildren()),
                                new TypeToken<List<ZuYuePayTypeChilModel>>() {
                                });
                        zuYuePayTypefukuanfangshi.add(zuYuePayTypeChilModelList);
                    }
                    zuqi = new String[zuyueInfo.size()];
                    for (int i = 0; i < zuyueInfo.size(); i++) {
                        zuqi[i] = zuyueInfo.get(i).getText();
                    }

                    // Builds the label array for each term's payment ways, in the same order as
                    // their models.
                    for (int j = 0; j < zuYuePayTypefukuanfangshi.size(); j++) {
                        zuyue = new String[zuYuePayTypefukuanfangshi.get(j).size()];
                        for (int k = 0; k < zuYuePayTypefukuanfangshi.get(j).size(); k++) {
                            zuyue[k] = zuYuePayTypefukuanfangshi.get(j).get(k).getText();
                        }
                        zuyue1.add(zuyue);
                    }

                    new LogUtil("123", "123", Log.DEBUG);
                    // Uses the stored indexes, so a reload keeps the user's last choice; on the
                    // first load both are 0.
                    years = zuyueInfo.get(zuqi1).getText();
                    paytype = zuYuePayTypefukuanfangshi.get(zuqi1).get(fukuanfnagshi1).getText();

                    new LogUtil("123", "123", Log.DEBUG);

                    RentalTerm = zuyueInfo.get(zuqi1).getValue();
                    PayWay = zuYuePayTypefukuanfangshi.get(zuqi1).get(fukuanfnagshi1).getValue();
                    new LogUtil("123", "123", Log.DEBUG);

                    act_sr_zhuanzushenqing_zuqi.setText(years);
                    act_sr_zhuanzushenqing_fukuanfangshi.setText(paytype);
                    new LogUtil("123", "123", Log.DEBUG);

                    // Listeners are attached only now, once there are options to choose from.
                    act_sr_zhuanzushenqing_zuqi.setOnClickListener(Activity_SR_ZhuanZuShenQing.this);
                    act_sr_zhuanzushenqing_fukuanfangshi.setOnClickListener(Activity_SR_ZhuanZuShenQing.this);
                    new LogUtil("123", "123", Log.DEBUG);

                    // Chains the preview request, so each pay-type load is followed by a second
                    // request for the default pair.
                    getzuyue(RentalTerm, PayWay);
                    break;
                case 2:
                    ZuYueModel z = (ZuYueModel) msg.getData().getSerializable("zuYueModel");
                    setdata(z);
                    break;
                case 3:
                    // Success shows a toast and then closes the screen through onBackPressed.
                    if (msg.getData().getString("code").equals("00")) {
                        Toast.makeText(getApplicationContext(), "申请成功", Toast.LENGTH_SHORT).show();
                        onBackPressed();
                    } else
                        Toast.makeText(getApplicationContext(), msg.getData().getString("msg"), Toast.LENGTH_SHORT).show();
                    break;
                case 9:
                    // msg.obj carries the server's error message.
                    Toast.makeText(Activity_SR_ZhuanZuShenQing.this, msg.obj.toString(), Toast.LENGTH_LONG).show();
                    break;
                case 8:
                    // Adds a hint to check the term and payment way to the preview error.
                    Toast.makeText(Activity_SR_ZhuanZuShenQing.this, msg.obj.toString() + "请检查租期和付款方式", Toast.LENGTH_LONG).show();
                    break;
            }
            // Unhandled codes fall through to the default Handler behaviour.
            super.handleMessage(msg);
        }

        ;
    };

}
