/*
 * Shows the user's messages in a pull-to-refresh list, starting from a list passed in the
 * launching intent, and fetches more pages from the server as the user scrolls. Pulling down
 * restores the list from the intent copy without a network call. Load-more advances page and
 * appends the next rows-sized page. When the adapter reports a tapped message button through
 * click, the message is marked read on screen at once and reported to the server. The total that
 * the server returns is stored as msgNum in loginCookies. Worker threads post results to the
 * handler by what code: 0 network failure, 1 page loaded, 2 read confirmed, 9 server error.
 */
package com.pelmetor.yueru.myInfo;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.pelmetor.yueru.AppThreadLogin;
import com.pelmetor.yueru.R;
import com.pelmetor.yueru.connection.HttpRequest;
import com.pelmetor.yueru.entity.MyMessageModel;
import com.pelmetor.yueru.entity.ResultModel;
import com.pelmetor.yueru.util.GsonUtils;
import com.pelmetor.yueru.util.OnRefreshListener;
import com.pelmetor.yueru.util.RefreshListView;
import com.pelmetor.yueru.util.UrlUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Activity_MI_Mymsg extends Activity implements OnRefreshListener,Adapter_MyMessageLv.Callback{

    private ImageView act_mi_msgback;
    private RefreshListView act_mi_msglv;
    private Adapter_MyMessageLv adapter_myMessageLv;
    /**
     * page is the last page requested. It starts at 1, so the first load-more asks for page 2,
     * with 5 rows per page.
     */
    private int page = 1,rows = 5;
    /**
     * The server's total from the latest page response, compared with page times rows to decide
     * whether more pages remain.
     */
    private int total;
    private List<MyMessageModel> myMessageModelList = new ArrayList<>();
    /**
     * A copy of the intent list, used by pull-to-refresh to reset the shown list.
     */
    private List<MyMessageModel> myMessageModelList1;
    SharedPreferences sp;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_mi_mymsg);
        AppThreadLogin app = (AppThreadLogin) getApplication();
        app.addActivity(this);
        // The shown list becomes the intent's list object itself; the adapter displays it and the
        // handler appends to it. A missing extra leaves null, and the copy on the next line then
        // throws.
        myMessageModelList = (List<MyMessageModel>) getIntent().getSerializableExtra("myMessageModelList");
        myMessageModelList1 = new ArrayList<>(myMessageModelList);
        sp = getSharedPreferences("loginCookies",MODE_PRIVATE);
        initView();
    }
    public void initView(){
        act_mi_msgback = (ImageView)findViewById(R.id.act_mi_msgback);
        act_mi_msgback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        act_mi_msglv = (RefreshListView)findViewById(R.id.act_mi_msglv);
        // With an empty list, no adapter or refresh listener is set, and adapter_myMessageLv stays
        // null.
        if (myMessageModelList.size() != 0 ){
            // The adapter receives this activity as its Callback, which routes button taps to
            // click.
            adapter_myMessageLv = new Adapter_MyMessageLv(getApplicationContext(),myMessageModelList,this);
            act_mi_msglv.setAdapter(adapter_myMessageLv);
            act_mi_msglv.setOnRefreshListener(this);
        }
    }

    @Override
    public void onDownPullRefresh() {
        page = 1;
        // Clearing and refilling the same list object keeps the adapter's reference valid.
        // Resetting page to 1 makes the next load-more ask for page 2 again.
        myMessageModelList.clear();
        myMessageModelList.addAll(myMessageModelList1);
        adapter_myMessageLv.notifyDataSetChanged();
        act_mi_msglv.hideHeaderView();
    }

    @Override
    public void onLoadingMore() {
        // page is advanced before the thread starts, and the thread reads the field when it builds
        // the request.
        page++;
        getMyMessage();
    }

    /**
     * Fetches page number page, with rows items, using the stored login key. errorCode 00 sends
     * what 1 with the parsed list and total; other codes send what 9 with the server message;
     * exceptions, including a null or unparsable body, send what 0.
     */
    private void getMyMessage(){
        new Thread(){
            @Override
            public void run() {
                try {
                    Map<String,String> prarm = new HashMap<>();
                    prarm.put("LoginKey",sp.getString("cookies",""));
                    prarm.put("page",String.valueOf(page));
                    prarm.put("rows",String.valueOf(rows));
                    UrlUtil urlUtil = new UrlUtil();
                    String urlPath = urlUtil.getMyMessageUrl();
                    String request = "";
                    HttpRequest httpRequest = new HttpRequest(urlPath);
                    request = httpRequest.postHttpRequest(prarm);
                    Gson gson = new Gson();
                    ResultModel resultModel = gson.fromJson(request,ResultModel.class);
                    if (resultModel.getErrorCode().equals("00")){
                        Object o = resultModel.getRows();
                        // The rows object is turned back into JSON and parsed with a TypeToken, so
                        // its elements become MyMessageModel instances.
                        List<MyMessageModel> myMessageModels = GsonUtils.GsonToList(gson.toJson(o),new TypeToken<List<MyMessageModel>>(){});
                        int total = resultModel.getTotal();
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("messageModels", (Serializable) myMessageModels);
                        bundle.putInt("total",total);
                        Message message = new Message();
                        message.what = 1;
                        message.setData(bundle);
                        handler.sendMessage(message);
                    }else {
                        Message message = new Message();
                        message.what = 9;
                        message.obj = resultModel.getErrorMsg();
                        handler.sendMessage(message);
                    }
                }catch (Exception e){
                    Log.e("异常类型",String.valueOf(e.getMessage()));
                    Message message = new Message();
                    message.what = 0;
                    handler.sendMessage(message);
                }
                super.run();
            }
        }.start();
    }

    @Override
    public void click(View v) {
        // The tag on the tapped view is used as the message Id. The view must be a Button for the
        // cast below. It is restyled and labeled read before the server answers, and nothing here
        // reverts it if the request fails.
        readMessage(String.valueOf(v.getTag()));
        v.setBackgroundResource(R.drawable.shape);
        ((Button)v).setText("已读");
    }

    /**
     * Marks one message read on the server. On errorCode 00 it sends what 2 with the returned
     * message text and total; other codes send what 9 with the server message; exceptions send
     * what 0.
     */
    private void readMessage(final String Id){
        new Thread(){
            @Override
            public void run() {
                try {
                    Map<String,String> prarm = new HashMap<>();
                    prarm.put("Id",Id);
                    prarm.put("LoginKey",sp.getString("cookies",""));
                    UrlUtil urlUtil = new UrlUtil();
                    String urlPath = urlUtil.readMyMessageUrl();
                    String request = "";
                    HttpRequest httpRequest = new HttpRequest(urlPath);
                    request = httpRequest.postHttpRequest(prarm);
                    Gson gson = new Gson();
                    ResultModel resultModel = gson.fromJson(request,ResultModel.class);
                    if (resultModel.getErrorCode().equals("00")){
                        Log.i("readMessage=====",request);
                        String msg  = resultModel.getErrorMsg();//读取的时候或返回已读
                        int total = resultModel.getTotal();     //总的消息数量

                            Bundle bundle = new Bundle();
                            bundle.putString("msg", msg);
                            bundle.putInt("total", total);
                            Message message = new Message();
                            message.what = 2;
                            message.setData(bundle);
                            handler.sendMessage(message);

                    }else {
                        Message message = new Message();
                        message.what = 9;
                        message.obj = resultModel.getErrorMsg();
                        handler.sendMessage(message);
                    }
                }catch (Exception e){
                    Log.e("异常类型",String.valueOf(e.getMessage()));
                    Message message = new Message();
                    message.what = 0;
                    handler.sendMessage(message);
                }
                super.run();
            }
        }.start();
    }

    Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what){
                case 0:    //网络异常
                    Toast.makeText(getApplicationContext(),"网络连接异常，请稍候再试",Toast.LENGTH_SHORT).show();
                    break;
                case 1:
                    total = msg.getData().getInt("total");
                    // Each response's rows are appended. Paging stops once the requested page
                    // reaches total. With rows 5 and total 12: page 2 gives 10, so loading
                    // continues; page 3 gives 15 >= 12, so its rows are appended and the footer
                    // shows complete.
                    List<MyMessageModel> mList = (List<MyMessageModel>) msg.getData().getSerializable("messageModels");
                    myMessageModelList.addAll(mList);
                    adapter_myMessageLv.notifyDataSetChanged();
                    if (page * rows >= total){
                        act_mi_msglv.loadCompleteFooterView();
                    }else {
                        act_mi_msglv.hideFooterView();
                    }

                    break;
                case 2://返回消息已读信息
                    String result = msg.getData().getString("msg");
                    int msgNum = msg.getData().getInt("total");
                    // The list is redrawn only when the returned text equals ErrorMsg. The msgNum
                    // preference is updated with the returned total on every what 2 message.
                    if (result.equals("ErrorMsg")){
                        adapter_myMessageLv.notifyDataSetChanged();
                    }
                    SharedPreferences.Editor editor = sp.edit();
                    editor.putInt("msgNum",msgNum);
                    editor.commit();
                    break;
                    
                case 9:
                    Toast.makeText(getApplicationContext(),msg.obj.toString(),Toast.LENGTH_SHORT).show();
                    break;
            }
            super.handleMessage(msg);
        }
    };
}
