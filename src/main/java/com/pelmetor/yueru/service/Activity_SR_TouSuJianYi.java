/*
 * Shows a complaint and suggestion form: the user enters a name and details, picks a complaint
 * type from a server-loaded list, and posts it, with a banner of server-supplied pictures at the
 * top. Network work (loading types, loading banner pictures, submitting) runs on plain background
 * threads, each of which reports back only by sending a Message whose `what` code selects a branch
 * in `handler` on the UI thread. Banner picture URLs are cached in the "loginCookies" preferences
 * under "tousupic", so the picture request is only made when that cache is empty. The complaint
 * type is chosen through a dialog whose index is used in both `types` and `tousuType`, so those
 * two lists must stay in the same order.
 */
package com.pelmetor.yueru.service;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.youth.banner.Banner;
import com.youth.banner.BannerConfig;
import com.youth.banner.Transformer;
import com.pelmetor.yueru.AppThreadLogin;
import com.pelmetor.yueru.R;
import com.pelmetor.yueru.connection.HttpRequest;
import com.pelmetor.yueru.entity.BannerModel;
import com.pelmetor.yueru.entity.ResultModel;
import com.pelmetor.yueru.entity.TouSuJianYiTypeModel;
import com.pelmetor.yueru.util.GlideImageLoader;
import com.pelmetor.yueru.util.GsonUtils;
import com.pelmetor.yueru.util.LogUtil;
import com.pelmetor.yueru.util.UrlUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 投诉建议
 */
public class Activity_SR_TouSuJianYi extends Activity implements View.OnClickListener {
    /**
     * Form inputs. The phone field is filled from preferences and made non-focusable, so only the
     * name, type and detail fields are typed or chosen by the user.
     */
    private EditText act_sr_tousujianyiname, act_sr_tousujianyiphone, act_sr_tousujianyitv;
    private ImageView act_sr_tousujianyiback;
    private TextView act_sr_tousujianyitype;
    private Button act_sr_tousujianyisure;
    private Banner act_sr_tousujianyiimg;

    /**
     * `type` is the label chosen in the dialog and `typeId` is the code sent as "TypeID" on
     * submit. `tousupicurl` is the comma-joined banner URL string written to the cache.
     */
    private String type, typeId, tousupicurl;
    /**
     * Type names and codes are filled by handler case 1, and banner data by case 2. `pics` holds
     * the URLs handed to the banner.
     */
    private List<TouSuJianYiTypeModel> touSuJianYiTypeModelList = new ArrayList<>();
    private String[] types;
    private List<String> tousuType = new ArrayList<>();
    private List<String> pics = new ArrayList<>();
    private List<BannerModel> bannerModels = new ArrayList<>();

    /**
     * The "loginCookies" preferences file. This screen reads "phone" and "cookies" from it, and
     * reads and writes "tousupic".
     */
    SharedPreferences sp;

    /**
     * Builds the view, then shows cached banner pictures if any exist, or else starts a picture
     * request when a network is available. Complaint types are loaded separately in onStart.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);//去除标题
        setContentView(R.layout.activity_sr_tousujianyi);
        AppThreadLogin app = (AppThreadLogin) this.getApplication();
        app.addActivity(this);

        // `sp` must be assigned before initView, because initView reads "phone" from it.
        sp = getSharedPreferences("loginCookies", Context.MODE_PRIVATE);

        initView();

        if (!sp.getString("tousupic", "").equals("")) {
            // The cache holds URLs joined by commas as written by handler case 2, so "a,b" splits
            // back into two entries for the banner.
            String[] pic = sp.getString("tousupic", "").split(",");
            int count = pic.length;

            List<String> listpic = new ArrayList<>();

            for (int i = 0; i < count; i++) {
                listpic.add(pic[i]);
            }
            //设置图片加载器
            act_sr_tousujianyiimg.setIndicatorGravity(BannerConfig.CENTER);
            act_sr_tousujianyiimg.setImageLoader(new GlideImageLoader());
            act_sr_tousujianyiimg.setImages(listpic);
            //设置banner样式
            act_sr_tousujianyiimg.setBannerAnimation(Transformer.Default);
            //设置自动轮播，默认为true
            act_sr_tousujianyiimg.isAutoPlay(true);
            //设置轮播时间
            act_sr_tousujianyiimg.setDelayTime(5000);
            //设置指示器位置（当banner模式中有指示器时）
            act_sr_tousujianyiimg.setIndicatorGravity(BannerConfig.CENTER);
            //banner设置方法全部调用完毕时最后调用
            act_sr_tousujianyiimg.start();


        } else {//没有缓存的图片时，从网络获取
            // With no cache and no network, the banner gets no images, and no error is shown for
            // that case.
            if (HttpRequest.isNetworkAvailable(Activity_SR_TouSuJianYi.this)) {
                getpics();
            }
        }
    }

    /**
     * Looks up the views, wires the back and submit buttons, and sizes the banner to the screen
     * width. The type view is not wired here; it only becomes clickable once the types have
     * arrived.
     */
    private void initView() {
        act_sr_tousujianyiback = (ImageView) findViewById(R.id.act_sr_tousujianyiback);
        act_sr_tousujianyiback.setOnClickListener(this);
        act_sr_tousujianyiname = (EditText) findViewById(R.id.act_sr_tousujianyiname);
        act_sr_tousujianyiphone = (EditText) findViewById(R.id.act_sr_tousujianyiphone);
        act_sr_tousujianyiphone.setText(sp.getString("phone", ""));
        act_sr_tousujianyiphone.setFocusable(false);//不可编辑
        act_sr_tousujianyitype = (TextView) findViewById(R.id.act_sr_tousujianyitype);
        act_sr_tousujianyitv = (EditText) findViewById(R.id.act_sr_tousujianyitv);
        act_sr_tousujianyisure = (Button) findViewById(R.id.act_sr_tousujianyisure);
        act_sr_tousujianyisure.setOnClickListener(this);
        act_sr_tousujianyiimg = (Banner) findViewById(R.id.act_sr_tousujianyiimg);

        //按屏幕宽度设置图片的高度
        WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        int width = wm.getDefaultDisplay().getWidth();//屏幕的宽度
        new LogUtil("获取屏幕的宽度===", width + "", Log.DEBUG);
        ViewGroup.LayoutParams params = act_sr_tousujianyiimg.getLayoutParams();
        // Banner height is 0.466 of the screen width, cast down to an int; for example, a width of
        // 1080 gives (int) 503.28 = 503.
        params.height = (int) (width * 0.466);
    }

    /**
     * Dispatches clicks from the back button, the type field and the submit button.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.act_sr_tousujianyiback://返回
                onBackPressed();
                break;
            case R.id.act_sr_tousujianyitype://点击弹出选择框
                // This branch can only fire after handler case 1 has registered the listener, by
                // which point `types` has been built, so the dialog always receives an array.
                dialogtype(types);
                break;
            case R.id.act_sr_tousujianyisure://提交按钮
                // Checks are made in order (name, then type, then details), and only the first
                // empty field produces a toast. Nothing is sent until all three are filled.
                if (act_sr_tousujianyiname.getText().toString().isEmpty()) {
                    Toast.makeText(getApplicationContext(), "请输入名字", Toast.LENGTH_SHORT).show();
                } else {
                    if (act_sr_tousujianyitype.getText().toString().isEmpty()) {
                        Toast.makeText(getApplicationContext(), "请输入投诉类型", Toast.LENGTH_SHORT).show();
                    } else {
                        if (act_sr_tousujianyitv.getText().toString().isEmpty()) {
                            Toast.makeText(getApplicationContext(), "请输入具体投诉问题", Toast.LENGTH_SHORT).show();
                        } else {
                            tousu();
                        }
                    }
                }

                break;
        }
    }

    /**
     * Created as a field while the Activity is constructed on the main thread, so it handles
     * messages there. The worker threads must use it for every UI change. Codes: 0 network or
     * parse failure, 1 types loaded, 2 banner data loaded, 3 submit reply, 9 server error message
     * in `obj`.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    Toast.makeText(getApplicationContext(), "网络连接异常，请稍候再试", Toast.LENGTH_SHORT).show();
                    break;
                case 1:
                    // Builds the dialog labels from codeName and the matching codes from
                    // codeOrder, entry by entry in list order, so index i of `types` pairs with
                    // index i of `tousuType`.
                    touSuJianYiTypeModelList = (List<TouSuJianYiTypeModel>) msg.getData().getSerializable("touSuJianYiTypeModels");
                    types = new String[touSuJianYiTypeModelList.size()]; //集合的存储转化为数组的存储
                    int typeCount = touSuJianYiTypeModelList.size();
                    for (int i = 0; i < typeCount; i++) {
                        types[i] = touSuJianYiTypeModelList.get(i).getCodeName();
                        tousuType.add(touSuJianYiTypeModelList.get(i).getCodeOrder() + "");
                    }

                    // Enables the type picker only now that the labels are in place.
                    act_sr_tousujianyitype.setOnClickListener(Activity_SR_TouSuJianYi.this);
                    break;
                case 2:
                    // Joins each URL with a leading comma and also collects it for the banner,
                    // then stores the joined string so the next visit can use the cache instead of
                    // the network.
                    bannerModels = (List<BannerModel>) msg.getData().getSerializable("bannerModels");

                    String tousu = "";
                    int bannerCount = bannerModels.size();
                    for (int i = 0; i < bannerCount; i++) {
                        tousu = tousu + "," + bannerModels.get(i).getPicURL();
                        pics.add(bannerModels.get(i).getPicURL());
                    }
                    // For URLs a and b the loop yields ",a,b" and the substring drops the first
                    // comma, giving "a,b". An empty list stays "".
                    tousupicurl = tousu.isEmpty() ? "" : tousu.substring(1, tousu.length());//去除第一个多余的","号
                    //保存图片路径
                    SharedPreferences.Editor editor = sp.edit();
                    editor.putString("tousupic", tousupicurl);
                    editor.commit();
                    //设置图片加载器
                    act_sr_tousujianyiimg.setIndicatorGravity(BannerConfig.CENTER);
                    act_sr_tousujianyiimg.setImageLoader(new GlideImageLoader());
                    act_sr_tousujianyiimg.setImages(pics);
                    //设置banner样式
                    act_sr_tousujianyiimg.setBannerAnimation(Transformer.Default);
                    //设置自动轮播，默认为true
                    act_sr_tousujianyiimg.isAutoPlay(true);
                    //设置轮播时间
                    act_sr_tousujianyiimg.setDelayTime(5000);
                    //设置指示器位置（当banner模式中有指示器时）
                    act_sr_tousujianyiimg.setIndicatorGravity(BannerConfig.CENTER);
                    //banner设置方法全部调用完毕时最后调用
                    act_sr_tousujianyiimg.start();

                    break;
                case 3:
                    String code = msg.getData().getString("code");
                    // Only the code "00" counts as success: the user is thanked and the screen
                    // closes. Any other code shows the server's message.
                    if (code.equals("00")) {
                        Toast.makeText(getApplicationContext(), "感谢您的建议", Toast.LENGTH_SHORT).show();

                        onBackPressed();
                    } else {
                        Toast.makeText(getApplicationContext(), msg.getData().getString("msg"), Toast.LENGTH_SHORT).show();
                    }
                    break;
                case 9://错误信息
                    // `obj` holds the server's error message, set by the worker thread when
                    // errorCode is not "00".
                    Toast.makeText(getApplicationContext(), msg.obj.toString(), Toast.LENGTH_SHORT).show();
            }
            super.handleMessage(msg);
        }
    };

    /**
     * The type list is requested every time the Activity becomes visible, not just once in
     * onCreate.
     */
    @Override
    protected void onStart() {

        getType();//获取投诉类型

        super.onStart();
    }

    /**
     * 投诉的类型列表
     */
    private void getType() {
        // The type request is posted with no parameters.
        final Map<String, String> prarm = new HashMap<String, String>();//保存参数

        new Thread() {
            @Override
            public void run() {

                try {
                    //解析请求，获取投诉类型
                    String touSuStyleUrl = UrlUtil.getTouSuStyleUrl();

                    HttpRequest httpRequest = new HttpRequest(touSuStyleUrl);
                    String json = httpRequest.postHttpRequest(prarm);//发送post请求
                    Gson gson = new Gson();
                    ResultModel resultModel = gson.fromJson(json, ResultModel.class);
                    // A reply counts as successful only when errorCode equals "00"; any other
                    // value sends the server's message as code 9.
                    if (resultModel.getErrorCode().equals("00")) {//请求成功
                        Object object = resultModel.getRows();

                        // `rows` comes back as an untyped object, so it is turned back into JSON
                        // and parsed again with a TypeToken to get typed model objects.
                        List<TouSuJianYiTypeModel> touSuJianYiTypeModels = GsonUtils.GsonToList(gson.toJson(object), new TypeToken<List<TouSuJianYiTypeModel>>() {
                        }); //解析json数据

                        Bundle bundle = new Bundle();
                        // The list is passed through a Bundle to reach the UI thread, which needs
                        // the cast to Serializable.
                        bundle.putSerializable("touSuJianYiTypeModels", (Serializable) touSuJianYiTypeModels);
                        Message message = new Message();
                        message.what = 1;
                        message.setData(bundle);
                        handler.sendMessage(message);

                    } else {//请求失败
                        Message message = new Message();
                        message.what = 9;
                        message.obj = resultModel.getErrorMsg();
                        handler.sendMessage(message);
                    }
                } catch (Exception ex) {
                    //请求失败回调方法
                    Log.e("异常类型", String.valueOf(ex.getMessage()));
                    // Any exception lands here, including a network failure or a null or
                    // unparseable reply, and the user sees the generic network toast.
                    Message message = new Message();
                    message.what = 0;   //请求失败，网络不通或返回异常信息
                    handler.sendMessage(message);
                }

                super.run();
            }
        }.start();
    }

    /**
     * 选择投诉类型弹框
     */
    private void dialogtype(final String[] strings) {
        //创建弹框对象
        AlertDialog.Builder builder = new AlertDialog.Builder(Activity_SR_TouSuJianYi.this);
        builder.setTitle("选择投诉类型");
        builder.setItems(strings, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // `which` is the index of the tapped row in `strings`. The same index selects the
                // type code from `tousuType`.
                type = strings[which];//给string赋值为选中的值
                // `typeId` stays null until a type is picked, but submit is blocked while the type
                // field is empty, so it is set before tousu runs.
                typeId = tousuType.get(which);
                dialog.dismiss();
                //显示选择结果
                act_sr_tousujianyitype.setText(type);
            }
        });
        builder.create().show();
    }

    /**
     * 提交投诉建议
     */
    private void tousu() {
        // Posts the form on a background thread and reports back through handler code 3, 9 or 0.
        new Thread() {
            @Override
            public void run() {
                try {
                    final Map<String, String> prarm = new HashMap<String, String>();//保存参数
                    // Name and content are trimmed here, although the empty-field checks in
                    // onClick test the untrimmed text.
                    prarm.put("UserName", act_sr_tousujianyiname.getText().toString().trim());
                    prarm.put("TypeID", typeId);
                    prarm.put("Content", act_sr_tousujianyitv.getText().toString().trim());
                    // The saved login key from preferences is sent so the server can tie the
                    // submission to the logged-in user.
                    prarm.put("LoginKey", sp.getString("cookies", ""));

                    //解析请求
                    String postUserUrl = UrlUtil.getTouSuUrl();
                    HttpRequest httpRequest = new HttpRequest(postUserUrl);
                    String json = httpRequest.postHttpRequest(prarm);//发送post请求
                    Gson gson = new Gson();
                    ResultModel resultModel = gson.fromJson(json, ResultModel.class);
                    if (resultModel.getErrorCode().equals("00")) {//请求成功
                        // Because this branch is entered only when errorCode is "00", the code
                        // passed to case 3 here is always "00".
                        String code = resultModel.getErrorCode();
                        String msg = resultModel.getErrorMsg();
                        Bundle bundle = new Bundle();
                        bundle.putString("code", code);
                        bundle.putString("msg", msg);
                        Message message = new Message();
                        message.what = 3;
                        message.setData(bundle);
                        handler.sendMessage(message);

                    } else {//请求失败
                        Message message = new Message();
                        message.what = 9;
                        message.obj = resultModel.getErrorMsg();
                        handler.sendMessage(message);
                    }
                } catch (Exception ex) {
                    //请求失败回调方法
                    Log.e("异常类型", String.valueOf(ex.getMessage()));
                    Message message = new Message();
                    message.what = 0;   //请求失败，网络不通或返回异常信息
                    handler.sendMessage(message);
                }

                super.run();
            }
        }.start();
    }

    /**
     * 获取投诉建议图片
     */
    private void getpics() {
        // Loads banner pictures on a background thread and hands them to handler case 2, which
        // both shows and caches them.
        new Thread() {
            @Override
            public void run() {

                try {
                    final Map<String, String> prarm = new HashMap<String, String>();//保存参数
                    // "APP-FeedBack" selects which set of banner pictures the server returns for
                    // this screen.
                    prarm.put("TypeCode", "APP-FeedBack");
                    //解析请求，获取图片信息
                    String bannerPicsUrl = UrlUtil.getBannerPicsUrl();
                    HttpRequest httpRequest = new HttpRequest(bannerPicsUrl);
                    String json = httpRequest.postHttpRequest(prarm);//发送post请求
                    Gson gson = new Gson();
                    ResultModel resultModel = gson.fromJson(json, ResultModel.class);
                    if (resultModel.getErrorCode().equals("00")) {//请求成功
                        Object object = resultModel.getRows();

                        // Parsed the same way as the complaint types: `rows` is turned back into
                        // JSON and read as a typed list.
                        List<BannerModel> bannerModels = GsonUtils.GsonToList(gson.toJson(object), new TypeToken<List<BannerModel>>() {
                        }); //解析json数据

                        Bundle bundle = new Bundle();
                        bundle.putSerializable("bannerModels", (Serializable) bannerModels);
                        Message message = new Message();
                        message.what = 2;
                        message.setData(bundle);
                        handler.sendMessage(message);

                    } else {//请求失败
                        Message message = new Message();
                        message.what = 9;
                        message.obj = resultModel.getErrorMsg();
                        handler.sendMessage(message);
                    }
                } catch (Exception ex) {
                    //请求失败回调方法
                    Log.e("异常类型", String.valueOf(ex.getMessage()));
                    Message message = new Message();
                    message.what = 0;   //请求失败，网络不通或返回异常信息
                    handler.sendMessage(message);
                }

                super.run();
            }
        }.start();
    }

}
