/*
 * Shows a short-rent lease generated by the server for one room and, once the user confirms,
 * submits it and opens the bill screen for the returned order. Room number, operate flag, pay-type
 * list and contract number arrive as intent extras in onCreate. Each onStart takes the rental term
 * and pay way from the first pay type and calls getZuYue. getZuYue and sure post form fields on
 * worker threads and report back through handler with codes 0 (network failure), 1 (lease loaded),
 * 2 (lease confirmed) and 9 (server error text). All view updates therefore happen on the main
 * thread.
 */
package com.pelmetor.yueru.findHouse;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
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
import com.pelmetor.yueru.R;
import com.pelmetor.yueru.connection.HttpRequest;
import com.pelmetor.yueru.entity.DuanZuZuYueModel;
import com.pelmetor.yueru.entity.ResultModel;
import com.pelmetor.yueru.entity.ZuYuePayTypeChilModel;
import com.pelmetor.yueru.entity.ZuYuePayTypeModel;
import com.pelmetor.yueru.util.GsonUtils;
import com.pelmetor.yueru.util.LogUtil;
import com.pelmetor.yueru.util.UrlUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Activity_FH_DuanZuZuYue extends Activity implements View.OnClickListener {
    private ImageView act_dz_zuyueback;
    private TextView act_dz_zuyue_bianhao, act_dz_zuyue_chengzuren, act_dz_zuyue_zuqi, act_dz_zuyue_qizhiriqi, act_dz_zuyue_rizujin, act_dz_zuyue_yajin, act_dz_zuyue_shuidianfeiyajin, act_dz_zuyue_fuwufei;
    private Button act_dz_zuyue_xiayibu;
    /**
     * Pay-type options from the intent. Only element 0 is used, both for the RentalTerm value and
     * for the displayed term text.
     */
    private List<ZuYuePayTypeModel> zuYuePayTypeModel, youhuisModel;
    /**
     * type holds the PayWay value picked in onStart and is read by both request threads; orderNo
     * keeps the order number from the last successful confirmation.
     */
    private String roomNo, operate, type, orderNo, contract;
    private SharedPreferences sp;
    /**
     * Used by onStart and by the getZuYue thread for JSON conversion.
     */
    Gson gson = new Gson();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_dz_zuyue);
        roomNo = getIntent().getStringExtra("iRoomNo");
        operate = getIntent().getStringExtra("operate");
        zuYuePayTypeModel = (List<ZuYuePayTypeModel>) getIntent().getSerializableExtra("zuYuePayTypeModel");
        youhuisModel = (List<ZuYuePayTypeModel>) getIntent().getSerializableExtra("youhui");
        contract = getIntent().getStringExtra("contract");
        sp = getSharedPreferences("loginCookies", Context.MODE_PRIVATE);
        initView();
    }

    private void initView() {
        act_dz_zuyueback = (ImageView) findViewById(R.id.act_dz_zuyueback);
        act_dz_zuyue_bianhao = (TextView) findViewById(R.id.act_dz_zuyue_bianhao);
        act_dz_zuyue_chengzuren = (TextView) findViewById(R.id.act_dz_zuyue_chengzuren);
        act_dz_zuyue_zuqi = (TextView) findViewById(R.id.act_dz_zuyue_zuqi);
        act_dz_zuyue_qizhiriqi = (TextView) findViewById(R.id.act_dz_zuyue_qizhiriqi);
        act_dz_zuyue_rizujin = (TextView) findViewById(R.id.act_dz_zuyue_rizujin);
        act_dz_zuyue_yajin = (TextView) findViewById(R.id.act_dz_zuyue_yajin);
        act_dz_zuyue_shuidianfeiyajin = (TextView) findViewById(R.id.act_dz_zuyue_shuidianfeiyajin);
        act_dz_zuyue_fuwufei = (TextView) findViewById(R.id.act_dz_zuyue_fuwufei);
        act_dz_zuyue_xiayibu = (Button) findViewById(R.id.act_dz_zuyue_xiayibu);
        click();
    }

    private void setData(DuanZuZuYueModel duanZuZuYueModel) {
        act_dz_zuyue_bianhao.setText(roomNo);
        act_dz_zuyue_chengzuren.setText(duanZuZuYueModel.getRealName());
        // The period reads as start date, "至", end date.
        act_dz_zuyue_qizhiriqi.setText(duanZuZuYueModel.getStartDate() + "至" + duanZuZuYueModel.getEndDate());
        act_dz_zuyue_rizujin.setText(duanZuZuYueModel.getIPriceName());
        // The cast to int drops any fractional part before "元" is appended, so 1500.8 would show
        // as 1500元.
        act_dz_zuyue_yajin.setText(String.valueOf((int) duanZuZuYueModel.getDeposits()) + "元");
        act_dz_zuyue_shuidianfeiyajin.setText(String.valueOf((int) duanZuZuYueModel.getDepositsOther()) + "元");
        act_dz_zuyue_fuwufei.setText(duanZuZuYueModel.getIServiceFeeName());
    }

    private void click() {
        act_dz_zuyueback.setOnClickListener(this);
        act_dz_zuyue_xiayibu.setOnClickListener(this);
    }

    @Override
    protected void onStart() {
        // Children of the first pay type are written to JSON and read back as
        // ZuYuePayTypeChilModel, and the first child's value becomes the PayWay that both requests
        // send. This needs a non-empty pay-type list whose first entry has at least one child;
        // otherwise onStart throws before getZuYue runs.
        List<ZuYuePayTypeChilModel> zuYuePayTypeChilModelList = GsonUtils.GsonToList(gson.toJson(zuYuePayTypeModel.get(0).getChildren()), new TypeToken<List<ZuYuePayTypeChilModel>>() {
        });
        type = zuYuePayTypeChilModelList.get(0).getValue();
        act_dz_zuyue_zuqi.setText(zuYuePayTypeModel.get(0).getText());
        // Calling this here, not in onCreate, fetches the lease again each time the screen comes
        // back to the foreground.
        getZuYue();// 获取租约
        super.onStart();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.act_dz_zuyueback:
                finish();
                break;
            case R.id.act_dz_zuyue_xiayibu:
                // Submission only happens through the dialog's positive button.
                suredialog();
                break;
            default:
                break;
        }
    }

    private void getZuYue() {
        new Thread() {
            @Override
            public void run() {
                try {
                    // Coupons are always sent as 0, and LoginKey comes from the "cookies" entry of
                    // the loginCookies preferences.
                    Map<String, String> prarm = new HashMap<String, String>();
                    prarm.put("IRoomNO", roomNo);
                    prarm.put("RentalTerm", zuYuePayTypeModel.get(0).getValue());
                    prarm.put("LoginKey", sp.getString("cookies", ""));
                    prarm.put("PayWay", type);
                    prarm.put("CouponsID", "0");
                    prarm.put("operate", operate);
                    UrlUtil urlUtil = new UrlUtil();
                    String url = urlUtil.getDuanZuzuyue();
                    HttpRequest httpRequest = new HttpRequest(url);
                    String connectJson = httpRequest.postHttpRequest(prarm);
                    // An empty response is reported like a network failure, code 0.
                    if (connectJson.equals("")) {
                        Message message = new Message();
                        message.what = 0;
                        handler.sendMessage(message);
                    } else {
                        new LogUtil("生成的账单返回数据=====", connectJson, Log.DEBUG);
                        ResultModel resultModel = gson.fromJson(connectJson, ResultModel.class);
                        // Error code "00" means success. objectData is serialized again and parsed
                        // as DuanZuZuYueModel, then sent through a Bundle with putSerializable.
                        if (resultModel.getErrorCode().equals("00")) {// 生成账单成功，返回数据
                            Object object = resultModel.getObjectData();
                            DuanZuZuYueModel duanZuZuYueModel = gson.fromJson(gson.toJson(object), DuanZuZuYueModel.class);
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("duanZuZuYueModel", duanZuZuYueModel);
                            Message message = new Message();
                            message.what = 1;
                            message.setData(bundle);
                            handler.sendMessage(message);
                        } else {// 生成账单失败，提示失败信息
                            Message message = new Message();
                            message.what = 9;
                            message.obj = resultModel.getErrorMsg();
                            handler.sendMessage(message);
                        }
                    }
                } catch (Exception e) {
                    // Any exception in building, sending or parsing ends in the generic network
                    // toast; its message goes only to the log.
                    Message message = new Message();
                    message.what = 0;
                    handler.sendMessage(message);
                    Log.e("错误类型", String.valueOf(e.getMessage()));
                }
                super.run();
            }
        }.start();
    }

    private void sure() {
        // The map is final so the anonymous thread can capture it; it is filled inside run.
        final Map<String, String> prarm1 = new HashMap<String, String>();
        new Thread() {
            @Override
            public void run() {
                try {
                    prarm1.put("IRoomNO", roomNo);
                    prarm1.put("RentalTerm", zuYuePayTypeModel.get(0).getValue());
                    prarm1.put("PayWay", type);
                    prarm1.put("CouponsID", "0");
                    prarm1.put("LoginKey", sp.getString("cookies", ""));
                    prarm1.put("operate", operate);
                    // ContractNO is taken from the "contract" intent extra, else from the "contract" key of the loginCookies prefs.
                    prarm1.put("ContractNO", contract != null ? contract : sp.getString("contract", ""));
                    UrlUtil urlUtil = new UrlUtil();
                    // Sends the same fields as getZuYue plus ContractNO, posted to the sign-commit
                    // URL instead.
                    String url = urlUtil.commitSignUrl();
                    HttpRequest httpRequest = new HttpRequest(url);
                    String connectJson = httpRequest.postHttpRequest(prarm1);
                    if (connectJson.equals("")) {
                        Message message = new Message();
                        message.what = 0;
                        handler.sendMessage(message);
                    } else {
                        Gson gson = new Gson();
                        ResultModel resultModel = gson.fromJson(connectJson, ResultModel.class);
                        Bundle bundle = new Bundle();
                        if (resultModel.getErrorCode().equals("00")) {
                            bundle.putString("message", resultModel.getErrorMsg());
                            // On success the string form of objectData becomes the order number
                            // passed to the bill screen.
                            bundle.putString("orderNo", resultModel.getObjectData().toString());
                            Message message = new Message();
                            message.what = 2;
                            message.setData(bundle);
                            handler.sendMessage(message);
                        } else {
                            Message message = new Message();
                            message.what = 9;
                            message.obj = resultModel.getErrorMsg();
                            handler.sendMessage(message);
                        }
                    }
                } catch (Exception e) {
                    Message message = new Message();
                    message.what = 0;
                    handler.sendMessage(message);
                    Log.e("错误类型", String.valueOf(e.getMessage()));
                }
                super.run();
            }
        }.start();
    }

    private void suredialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("租约确认");
        builder.setMessage("一旦确认租约，将不能修改，你确定吗");
        builder.setPositiveButton("确定",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        // sure() only starts the request thread, so the dialog closes at once and
                        // the result arrives later through handler.
                        sure();
                        dialog.dismiss();
                    }
                });

        builder.setNegativeButton("我再看看",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
        builder.create().show();
    }

    /**
     * Created on the main thread while the activity is constructed, so handleMessage runs there
     * and may touch views. Both worker threads share its what codes.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    Toast.makeText(Activity_FH_DuanZuZuYue.this, "网络连接异常，请稍后再试", Toast.LENGTH_SHORT).show();
                    break;
                case 1:
                    DuanZuZuYueModel duanZuZuYueModel = (DuanZuZuYueModel) msg.getData().getSerializable("duanZuZuYueModel");
                    setData(duanZuZuYueModel);
                    break;
                case 2:
                    orderNo = msg.getData().getString("orderNo");
                    Intent intent = new Intent(getApplicationContext(), Activity_FH_QianYue_ZhangDan.class);
                    intent.putExtra("orderNo", orderNo);
                    // The bill screen gets the order number and ShowState "2"; this activity stays
                    // in the back stack.
                    intent.putExtra("ShowState", "2");
                    startActivity(intent);
                    break;
                case 9:
                    // Code 9 carries the server's error text in obj rather than in a Bundle.
                    Toast.makeText(Activity_FH_DuanZuZuYue.this, msg.obj.toString(), Toast.LENGTH_SHORT).show();
                    break;
                default:
                    break;
            }
            super.handleMessage(msg);
        }
    };
}
