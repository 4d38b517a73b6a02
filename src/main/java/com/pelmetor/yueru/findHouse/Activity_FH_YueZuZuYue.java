/*
 * Shows the lease terms for one room and lets the user confirm the lease. onCreate reads the room
 * number, the operation and contract codes, and the lists of rental terms and discounts from the
 * Intent. onStart turns those lists into picker labels, picks default choices and requests a price
 * quote. Worker threads post the quote and commit requests and report back through the shared
 * Handler, which fills the screen and opens the pickers. Each confirmed picker choice updates the
 * codes kept in fields and requests a new quote; confirming the lease sends the same codes plus
 * the contract number and opens the bill screen.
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

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Activity_FH_YueZuZuYue extends Activity implements View.OnClickListener {
    private ImageView act_yz_zuyueback;//返回
    private TextView act_yz_zuyue_bianhao, act_yz_zuyue_chengzuren, act_yz_zuyue_zuqi, act_yz_zuyue_qizhiriqi, act_yz_zuyue_fukuanfangshi, act_yz_zuyue_zujin,//租金
            act_yz_zuyue_yajin, //押金
            act_yz_zuyue_shuidianfeiyajin,//水费电费押金
            act_yz_zuyue_fuwufei,//服务费
            act_yz_zuyue_youhuihuodong,//优惠活动
            act_yz_zuyue_youhuijine;
    private Button act_yz_zuyue_xiayibu;
    /**
     * years and paytype hold the labels shown for the chosen term and pay way, while RentalTerm
     * and PayWay hold the matching value codes sent to the server; onStart and the picker dialogs
     * update both together.
     */
    private String years, PayWay, RentalTerm, roomNo;
    /**
     * Both come from the Intent and are forwarded unchanged; contract is sent only by the commit
     * request.
     */
    private String operate, contract;
    private String[] zuqi;//租期
    private String[] zuyue;// 付款方式
    /**
     * One entry per rental term: getText() is the label, getValue() is the RentalTerm code, and
     * getChildren() holds the pay ways offered for that term.
     */
    private List<ZuYuePayTypeModel> zuYuePayTypeModel;//付款方式
    private List<ZuYuePayTypeChilModel> zuYuePayTypeChilModelList;
    /**
     * Discount offers: getText() is shown in the picker and getValue() is sent as CouponsID.
     */
    private List<ZuYuePayTypeModel> youhuisModel;
    private String[] discountNames;//优惠
    private SharedPreferences sp;
    private String orderNo;
    private String paytype;
    /**
     * "0" is sent until the only discount offered is shown or one is confirmed in the discount
     * picker.
     */
    private String CouponsID = "0";
    /**
     * zuqiid indexes the term list, fukuanfangshiid indexes the current term's pay way list, and
     * youhuiid indexes the discount list. onStart reads the first two without resetting them, so a
     * returning screen keeps the last confirmed choice.
     */
    private int zuqiid = 0, fukuanfangshiid = 0, fukuanfangshiid1 = 0, youhuiid = 0;
    /**
     * Label of the last discount row tapped; it is written to the discount view only when the
     * picker is confirmed.
     */
    private String youhui = "点击选择";
    private Gson gson = new Gson();
    /**
     * Outer index matches the term index, so get(zuqiid) gives the pay ways of the chosen term.
     */
    private List<List<ZuYuePayTypeChilModel>> zuYuePayTypefukuanfangshi = new ArrayList<>();
    /**
     * Runs parallel to zuYuePayTypefukuanfangshi: each entry holds the pay way labels of one term,
     * in the same order.
     */
    private List<String[]> zuyue1 = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_yz_zuyue);
        // Extras: the room number, the operation code, the contract number, and the term and
        // discount lists built by the caller.
        roomNo = getIntent().getStringExtra("iRoomNo");
        operate = getIntent().getStringExtra("operate");
        contract = getIntent().getStringExtra("contract");
        zuYuePayTypeModel = (List<ZuYuePayTypeModel>) getIntent().getSerializableExtra("zuYuePayTypeModel");
        // Both list extras must be present, because size() is called on them right away and a
        // missing extra fails here.
        new LogUtil("获取租约信息====", "" + zuYuePayTypeModel.size(), Log.DEBUG);
        youhuisModel = (List<ZuYuePayTypeModel>) getIntent().getSerializableExtra("youhui");
        new LogUtil("获取租约信息====", "" + youhuisModel.size(), Log.DEBUG);
        // The "cookies" entry of these preferences is sent as LoginKey with every request, or an
        // empty string if it is missing.
        sp = getSharedPreferences("loginCookies", Context.MODE_PRIVATE);
        initView();
    }

    private void initView() {
        act_yz_zuyueback = (ImageView) findViewById(R.id.act_yz_zuyueback);
        act_yz_zuyue_bianhao = (TextView) findViewById(R.id.act_yz_zuyue_bianhao);
        act_yz_zuyue_chengzuren = (TextView) findViewById(R.id.act_yz_zuyue_chengzuren);
        act_yz_zuyue_zuqi = (TextView) findViewById(R.id.act_yz_zuyue_zuqi);
        act_yz_zuyue_qizhiriqi = (TextView) findViewById(R.id.act_yz_zuyue_qizhiriqi);
        act_yz_zuyue_fukuanfangshi = (TextView) findViewById(R.id.act_yz_zuyue_fukuanfangshi);
        act_yz_zuyue_zujin = (TextView) findViewById(R.id.act_yz_zuyue_zujin);
        act_yz_zuyue_yajin = (TextView) findViewById(R.id.act_yz_zuyue_yajin);
        act_yz_zuyue_shuidianfeiyajin = (TextView) findViewById(R.id.act_yz_zuyue_shuidianfeiyajin);
        act_yz_zuyue_fuwufei = (TextView) findViewById(R.id.act_yz_zuyue_fuwufei);
        act_yz_zuyue_youhuihuodong = (TextView) findViewById(R.id.act_yz_zuyue_youhuihuodong);
        act_yz_zuyue_youhuijine = (TextView) findViewById(R.id.act_yz_zuyue_youhuijine);
        act_yz_zuyue_xiayibu = (Button) findViewById(R.id.act_yz_zuyue_xiayibu);
        click();
    }


    private void click() {
        act_yz_zuyueback.setOnClickListener(this);
        act_yz_zuyue_xiayibu.setOnClickListener(this);
    }

    /**
     * Created on the main thread as a field initializer, so worker-thread messages run here on the
     * UI thread. Codes: 0 is a network failure, 1 a quote, 2 a quote error, 3 a committed lease, 4
     * a commit error, and 9 shows msg.obj.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    Toast.makeText(getApplicationContext(), "网络连接异常，请稍候再试", Toast.LENGTH_SHORT).show();
                    break;
                // The term, pay way and discount views get their click listeners only here, so the
                // pickers open only after the first quote arrives. Each later quote attaches them
                // again, which replaces the earlier listeners.
                case 1:
                    Bundle b = msg.getData();
                    DuanZuZuYueModel duanZuZuYueModel = (DuanZuZuYueModel) b.getSerializable("duanZuZuYueModel");
                    setDate(duanZuZuYueModel);
                    act_yz_zuyue_zuqi.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialogzuqi(zuqi);
                        }
                    });
                    act_yz_zuyue_fukuanfangshi.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Offers the pay way labels of the current term only, so the list
                            // changes when the term changes.
                            dialogzuyue(zuyue1.get(zuqiid));
                        }
                    });
                    act_yz_zuyue_youhuihuodong.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialogyouhui(discountNames);
                        }
                    });
                    break;
                case 2:
                    Toast.makeText(getApplicationContext(), msg.obj.toString(), Toast.LENGTH_SHORT).show();
                    break;
                // The order number is stored in a field because the success dialog reads it later,
                // when the user taps OK.
                case 3:
                    Bundle bundle = msg.getData();
                    orderNo = bundle.getString("orderNo");
                    dialog();
                    break;
                case 4:
                    Bundle c = msg.getData();
                    Toast.makeText(getApplicationContext(), c.getString("message"), Toast.LENGTH_SHORT).show();
                    break;
                case 9:
                    Toast.makeText(getApplicationContext(), msg.obj.toString(), Toast.LENGTH_SHORT).show();
                    break;
            }
            super.handleMessage(msg);
        }
    };

    /**
     * Fills the read-only fields from a quote. The room number comes from the Intent; everything
     * else comes from the server model.
     */
    private void setDate(DuanZuZuYueModel duanZuZuYueModel) {
        act_yz_zuyue_bianhao.setText(roomNo);//房源编号
        act_yz_zuyue_chengzuren.setText(duanZuZuYueModel.getRealName());//承租人
        act_yz_zuyue_qizhiriqi.setText(duanZuZuYueModel.getStartDate() + "至" + duanZuZuYueModel.getEndDate());
        act_yz_zuyue_zujin.setText(duanZuZuYueModel.getIPriceName());//租金
        // The (int) cast drops the fraction, so a deposit of 1500.9 is shown as "1500元".
        act_yz_zuyue_yajin.setText(String.valueOf((int) duanZuZuYueModel.getDeposits()) + "元");//租金押金
        act_yz_zuyue_shuidianfeiyajin.setText(String.valueOf((int) duanZuZuYueModel.getDepositsOther()) + "元");
        act_yz_zuyue_fuwufei.setText(duanZuZuYueModel.getIServiceFeeName()); //服务费
        // The shown discount combines the base discount with the coupon discount from the same
        // quote.
        act_yz_zuyue_youhuijine.setText(String.valueOf(duanZuZuYueModel.getDiscount() + duanZuZuYueModel.getCouponDiscount()) + "元");//优惠金额

    }


    /**
     * Derives all picker data from the Intent lists, shows the current choices and requests a
     * quote. This needs at least one term, and the chosen term must have a pay way at index
     * fukuanfangshiid.
     */
    @Override
    protected void onStart() {
        for (int n = 0; n < zuYuePayTypeModel.size(); n++) {
            // Serialising getChildren() to JSON and parsing it back yields a typed
            // List<ZuYuePayTypeChilModel>, whatever form the children arrive in.
            zuYuePayTypeChilModelList = GsonUtils.GsonToList(gson.toJson(zuYuePayTypeModel.get(n).getChildren()), new TypeToken<List<ZuYuePayTypeChilModel>>() {
            });
            zuYuePayTypefukuanfangshi.add(zuYuePayTypeChilModelList);
        }
        zuqi = new String[zuYuePayTypeModel.size()];
        for (int a = 0; a < zuYuePayTypeModel.size(); a++) {
            zuqi[a] = zuYuePayTypeModel.get(a).getText();
        }
        // zuyue is a scratch array: a new one is built for each term and added to zuyue1.
        for (int b = 0; b < zuYuePayTypefukuanfangshi.size(); b++) {
            zuyue = new String[zuYuePayTypefukuanfangshi.get(b).size()];
            for (int c = 0; c < zuYuePayTypefukuanfangshi.get(b).size(); c++) {
                zuyue[c] = zuYuePayTypefukuanfangshi.get(b).get(c).getText();
            }
            zuyue1.add(zuyue);
        }
        // Starts the value codes from the saved indices; on the first start both are 0, so the
        // first term and its first pay way are used.
        RentalTerm = zuYuePayTypeModel.get(zuqiid).getValue();
        PayWay = zuYuePayTypefukuanfangshi.get(zuqiid).get(fukuanfangshiid).getValue();
        discountNames = new String[youhuisModel.size()];
        for (int m = 0; m < youhuisModel.size(); m++) {
            discountNames[m] = youhuisModel.get(m).getText();
        }
        //默认展示第zuqiid 个 默认选择fukuanfangshiid个
        years = zuYuePayTypeModel.get(zuqiid).getText();
        paytype = zuyue1.get(zuqiid)[fukuanfangshiid];
        act_yz_zuyue_zuqi.setText(zuYuePayTypeModel.get(zuqiid).getText());
        act_yz_zuyue_fukuanfangshi.setText(zuyue1.get(zuqiid)[fukuanfangshiid]);
        // Exactly one offer is applied at once, its value is used as CouponsID, and the view is
        // disabled. With several offers the view stays clickable. With none, "无优惠" is shown and
        // CouponsID stays "0".
        if (youhuisModel.size() > 0 && youhuisModel.size() < 2) {
            new LogUtil("退换转续提交申请====", "1", Log.DEBUG);

            act_yz_zuyue_youhuihuodong.setText(youhuisModel.get(0).getText());
            CouponsID = youhuisModel.get(0).getValue();
            act_yz_zuyue_youhuihuodong.setEnabled(false);
        } else if (youhuisModel.size() > 1) {
            new LogUtil("退换转续提交申请====", "" + youhuisModel.size(), Log.DEBUG);
            act_yz_zuyue_youhuihuodong.setOnClickListener(this);
        } else {
            new LogUtil("退换转续提交申请====", "无优惠", Log.DEBUG);
            act_yz_zuyue_youhuihuodong.setText("无优惠");
            act_yz_zuyue_youhuihuodong.setEnabled(false);
        }

        // Requests a quote each time the screen starts, using the codes chosen above.
        getZuYue();
        super.onStart();
    }

    @Override
    public void onClick(View v) {
        // The back image closes the screen; the next-step button asks for confirmation before
        // committing.
        switch (v.getId()) {
            case R.id.act_yz_zuyueback:
                finish();
                break;
            case R.id.act_yz_zuyue_xiayibu:
                suredialog();
                break;
        }
    }

    /**
     * Term picker. Tapping a row only records the label and index; the codes and the quote change
     * on confirm.
     */
    private void dialogzuqi(final String items[]) {

        AlertDialog.Builder builder = new AlertDialog.Builder(this);

        //设置对话框的标题
        builder.setTitle("请选择租期");
        builder.setSingleChoiceItems(items, zuqiid, new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                years = items[which];
                zuqiid = which;
            }
        });
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                // The pay way index is reset to 0 because the new term may offer fewer pay ways.
                // For example, moving from index 2 in a term with three pay ways to a term with
                // one would otherwise read past the end.
                RentalTerm = zuYuePayTypeModel.get(zuqiid).getValue();
                fukuanfangshiid = 0;
                paytype = zuyue1.get(zuqiid)[fukuanfangshiid];
                PayWay = zuYuePayTypefukuanfangshi.get(zuqiid).get(fukuanfangshiid).getValue();
                act_yz_zuyue_fukuanfangshi.setText(paytype);
                act_yz_zuyue_zuqi.setText(years);
                getZuYue();
            }
        });
        builder.create().show();
    }

    /**
     * Pay way picker for the current term; items is that term's label array from zuyue1.
     */
    private void dialogzuyue(final String[] items) {
        new LogUtil("dialog=====", "1", Log.DEBUG);
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        //设置对话框的标题
        builder.setTitle("付款方式");
        builder.setSingleChoiceItems(items, fukuanfangshiid, new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                paytype = items[which];
                fukuanfangshiid = which;
                new LogUtil("dialog=====", "1" + which, Log.DEBUG);
            }
        });
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                // The value is taken from the current term's child list at the confirmed index, so
                // it matches the label in paytype.
                PayWay = zuYuePayTypefukuanfangshi.get(zuqiid).get(fukuanfangshiid).getValue();
                new LogUtil("dialog=====", "1", Log.DEBUG);
                act_yz_zuyue_fukuanfangshi.setText(paytype);
                new LogUtil("生成的账单返回数据=====", PayWay, Log.DEBUG);
                getZuYue();
            }
        });
        builder.create().show();
    }

    /**
     * Discount picker over the labels built in onStart; confirming stores the chosen offer's value
     * as CouponsID and requests a new quote.
     */
    private void dialogyouhui(final String[] items) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        //设置对话框的标题
        builder.setTitle("请选择优惠方式");
        builder.setSingleChoiceItems(items, youhuiid, new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                youhui = items[which];
                youhuiid = which;
            }
        });
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                CouponsID = youhuisModel.get(youhuiid).getValue();
                act_yz_zuyue_youhuihuodong.setText(youhui);
                getZuYue();
            }
        });
        builder.create().show();
    }

//-------------------  签约账单-----------------

    private void getZuYue() {
        // Network work runs off the UI thread, and every outcome reaches the screen only as a
        // Handler message.
        new Thread() {
            @Override
            public void run() {
                try {
                    Map<String, String> prarm = new HashMap<>();
                    prarm.put("IRoomNO", roomNo);
                    prarm.put("RentalTerm", RentalTerm);
                    // The same login key, term, pay way and coupon codes are sent with each quote,
                    // so the quote always reflects the current choices.
                    prarm.put("LoginKey", sp.getString("cookies", ""));
                    prarm.put("PayWay", PayWay);
                    prarm.put("CouponsID", CouponsID);
                    prarm.put("operate", operate);
                    String URL = UrlUtil.getDuanZuzuyue();
                    HttpRequest httpRequest = new HttpRequest(URL);
                    String result = httpRequest.postHttpRequest(prarm);
                    // An empty response counts as a network failure, code 0.
                    if (result.equals("")) {
                        Message message = new Message();
                        message.what = 0;
                        handler.sendMessage(message);
                    } else {
                        new LogUtil("生成的账单返回数据=====", result, Log.DEBUG);
                        ResultModel resultModel = gson.fromJson(result, ResultModel.class);
                        // "00" marks success; any other code posts the server's message as code 2.
                        if (resultModel.getErrorCode().equals("00")) {
                            Object object = resultModel.getObjectData();
                            // objectData is serialised back to JSON and parsed as DuanZuZuYueModel
                            // to get a typed model from the generic result.
                            DuanZuZuYueModel duanZuZuYueModel = gson.fromJson(gson.toJson(object), DuanZuZuYueModel.class);
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("duanZuZuYueModel", duanZuZuYueModel);
                            Message message = new Message();
                            message.what = 1;
                            message.setData(bundle);
                            handler.sendMessage(message);
                        } else {
                            Message message = new Message();
                            message.what = 2;
                            message.obj = resultModel.getErrorMsg();
                            handler.sendMessage(message);
                        }
                    }
                } catch (Exception e) {
                    // Any exception, including a response that cannot be parsed, is reported as
                    // code 0.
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
     * Commits the lease with the confirmed codes. The map is created outside the thread and is
     * final so the thread body can fill it.
     */
    private void sure() {
        final Map<String, String> prarm = new HashMap<>();
        new Thread() {
            @Override
            public void run() {
                try {
                    prarm.put("IRoomNO", roomNo);
                    prarm.put("RentalTerm", RentalTerm);
                    prarm.put("PayWay", PayWay);//  最终确定
                    prarm.put("CouponsID", CouponsID);//  最终确定
                    prarm.put("LoginKey", sp.getString("cookies", ""));//  最终确定
                    prarm.put("operate", operate);
                    // Only the commit request carries the contract number.
                    prarm.put("ContractNO", contract);


                    String URL = UrlUtil.commitSignUrl();

                    HttpRequest httpRequest = new HttpRequest(URL);
                    String result = httpRequest.postHttpRequest(prarm);

                    if (result.equals("")) {
                        Message message = new Message();
                        message.what = 0;
                        handler.sendMessage(message);
                    } else {
                        Gson gson = new Gson();
                        ResultModel resultModel = gson.fromJson(result, ResultModel.class);
                        Bundle bundle = new Bundle();
                        if (resultModel.getErrorCode().equals("00")) {
                            bundle.putString("message", resultModel.getErrorMsg());
                            // On success the order number is the string form of objectData and is
                            // passed on as code 3.
                            bundle.putString("orderNo", resultModel.getObjectData().toString());
                            Message message = new Message();
                            message.what = 3;
                            message.setData(bundle);
                            handler.sendMessage(message);
                        } else {
                            // The error code goes into the bundle, but case 4 shows only the
                            // message.
                            bundle.putString("code", resultModel.getErrorCode());
                            bundle.putString("message", resultModel.getErrorMsg());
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
            }
        }.start();
    }

    /**
     * Asks once more before committing, since the lease cannot be changed afterwards; "我再看看" just
     * closes the dialog.
     */
    private void suredialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("租约确认");
        builder.setMessage("一旦确认租约，将不能修改，你确定吗");
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // sure() only starts the request thread, so the dialog closes at once and the
                // result arrives later through the Handler.
                sure();
                dialog.dismiss();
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
     * Tells the user the lease is signed; OK opens the bill screen for the new order number.
     */
    private void dialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("提示");
        builder.setMessage("签约成功");
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                new LogUtil("生成账单号======", orderNo, Log.DEBUG);
                Intent intent = new Intent(getApplicationContext(), Activity_FH_QianYue_ZhangDan.class);
                intent.putExtra("orderNo", orderNo);
                // ShowState is "1" only when PayWay is "1" and RentalTerm is "2"; any other
                // combination sends "2". For example, PayWay "1" with RentalTerm "3" gives "2",
                // and PayWay "2" gives "2".
                if (PayWay.equals("1")) {
                    if (RentalTerm.equals("2")) {
                        intent.putExtra("ShowState", "1");//半款
                    } else {
                        intent.putExtra("ShowState", "2");//全款
                    }

                } else {
                    intent.putExtra("ShowState", "2");//月付
                }
                startActivity(intent);
                dialog.dismiss();
            }
        });
        builder.create().show();
    }

}
