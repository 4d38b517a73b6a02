/*
 * Collects a repair request through a form and uploads photos for it. Text fields, a date picker
 * and three list dialogs fill the form; each list dialog keeps the chosen index plus one as a code
 * string. A photo picked from the gallery has its file path read in onActivityResult, then it is
 * added to the grid in onResume. It is recompressed into the cache directory and uploaded on a
 * worker thread, and the server path that comes back is stored in piclist by the main-thread
 * handler. Submitting checks the fields, then posts every value plus the joined picture paths on
 * another thread. The handler uses message codes 0 (network error), 1 (upload done), 2 (submit
 * accepted) and 9 (server error text).
 */
package com.pelmetor.yueru.service;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.SimpleAdapter;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.pelmetor.yueru.AppThreadLogin;
import com.pelmetor.yueru.R;
import com.pelmetor.yueru.connection.HttpRequest;
import com.pelmetor.yueru.entity.RepairPicModel;
import com.pelmetor.yueru.entity.ResultModel;
import com.pelmetor.yueru.util.LogUtil;
import com.pelmetor.yueru.util.PicRequest;
import com.pelmetor.yueru.util.UrlUtil;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 我要报修：填写报修信息并上传图片
 */

public class Activity_SR_Woyaobaoxiu extends Activity implements View.OnClickListener {
    private EditText act_sr_woyaobaoxiuname, act_sr_woyaobaoxiuphone, act_sr_woyaobaoxiuaddress, act_sr_woyaobaoxiuquestion;
    private TextView act_sr_woyaobaoxiuyuyueshijian, act_sr_woyaobaoxiuyuyueshijianduan, act_sr_woyaobaoxiuweixiuleixing, act_sr_woyaobaoxiuquyu;
    private ImageView act_sr_woyaobaoxiuback;
    private Button act_sr_woyaobaoxiuqueren;
    private GridView act_sr_woyaobaoxiuimg;
    /**
     * bmp is the placeholder tile image; bm is the most recently decoded picked photo, which the
     * upload thread compresses.
     */
    private Bitmap bmp,bm;
    private SimpleAdapter simpleAdapter; //图片适配器
    /**
     * Each entry maps "itemImage" to a Bitmap and, once its upload finishes, "pathImg" to the
     * server path. Index 0 is the placeholder, which dialogDel never removes, so a grid position
     * always equals the list index.
     */
    private ArrayList<HashMap<String, Object>> imageItem;

    //存放到shared
    SharedPreferences sp;

    /**
     * A copy of pathImage that survives after onResume clears pathImage, because the upload thread
     * still reads it to name the cached file.
     */
    private String path; // 选中图片的路径
    /**
     * pathImage is set by onActivityResult and used once by onResume. name, phone, dizhi and wenti
     * only capture text at setup time, since submission reads the views again. shijianduan,
     * leixing and quyu hold one-based choice codes.
     */
    private String pathImage,name,phone,dizhi,wenti,quyu,leixing,shijianduan,date,yuyueshijian;


    /**
     * 请求检测权限所需要的状态码
     */
    private static final int REQUEST_EXTERNAL_STORAGE = 1;

    /**
     * 授权权限
     */
    private static String[] PERMISSIONS_STORAGE = {"android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"};

    /**
     * 检测和授权文件读写权限
     */
    public static void verifyStoragePermissions(Activity activity) {
        //检测是否有写文件权限
        int permission = ActivityCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE);

        // Only write access is checked, but when it is missing both read and write are requested
        // together.
        if (permission != PackageManager.PERMISSION_GRANTED) {
            // 没有写的权限，去申请写的权限，会弹出对话框
            ActivityCompat.requestPermissions(activity, PERMISSIONS_STORAGE, REQUEST_EXTERNAL_STORAGE);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        // requestFeature has to come before setContentView; Android throws if the window content
        // already exists.
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);// 无标题
        setContentView(R.layout.activity_sr_woyaobaoxiu);

        //添加到全局变量中
        AppThreadLogin app=(AppThreadLogin)getApplication();//获取应用程序的全局变量
        // Registers this screen in the application object's activity list.
        app.addActivity(this);

        //获取文件写取权限
        verifyStoragePermissions(this);

        //SharePreferences
        sp = getSharedPreferences("loginCookies", Context.MODE_PRIVATE);

        // Must follow the sp assignment, because initView pre-fills the phone field from it.
        initView();
    }
    public void initView(){
        act_sr_woyaobaoxiuname= (EditText) findViewById(R.id.act_sr_woyaobaoxiuname);
        name=act_sr_woyaobaoxiuname.getText().toString().trim();

        act_sr_woyaobaoxiuphone= (EditText) findViewById(R.id.act_sr_woyaobaoxiuphone);
        // Pre-fills the phone saved under "phone" in the "loginCookies" preferences, or leaves it
        // empty if none is saved.
        act_sr_woyaobaoxiuphone.setText(sp.getString("phone",""));
        phone=act_sr_woyaobaoxiuphone.getText().toString().trim();

        act_sr_woyaobaoxiuaddress= (EditText) findViewById(R.id.act_sr_woyaobaoxiuaddress);
        dizhi=act_sr_woyaobaoxiuaddress.getText().toString().trim();

        act_sr_woyaobaoxiuquestion= (EditText) findViewById(R.id.act_sr_woyaobaoxiuquestion);
        wenti=act_sr_woyaobaoxiuquestion.getText().toString().trim();

        act_sr_woyaobaoxiuyuyueshijian= (TextView) findViewById(R.id.act_sr_woyaobaoxiuyuyueshijian);
        act_sr_woyaobaoxiuyuyueshijian.setOnClickListener(this);

        act_sr_woyaobaoxiuyuyueshijianduan= (TextView) findViewById(R.id.act_sr_woyaobaoxiuyuyueshijianduan);
        act_sr_woyaobaoxiuyuyueshijianduan.setOnClickListener(this);

        act_sr_woyaobaoxiuweixiuleixing= (TextView) findViewById(R.id.act_sr_woyaobaoxiuweixiuleixing);
        act_sr_woyaobaoxiuweixiuleixing.setOnClickListener(this);

        act_sr_woyaobaoxiuquyu= (TextView) findViewById(R.id.act_sr_woyaobaoxiuquyu);
        act_sr_woyaobaoxiuquyu.setOnClickListener(this);

        act_sr_woyaobaoxiuimg= (GridView) findViewById(R.id.act_sr_woyaobaoxiuimg);
        act_sr_woyaobaoxiuback= (ImageView) findViewById(R.id.act_sr_woyaobaoxiuback);
        act_sr_woyaobaoxiuback.setOnClickListener(this);
        act_sr_woyaobaoxiuqueren= (Button) findViewById(R.id.act_sr_woyaobaoxiuqueren);
        act_sr_woyaobaoxiuqueren.setOnClickListener(this);


        //动态添加图片
        bmp= BitmapFactory.decodeResource(getResources(),R.drawable.zhaopiankuang);
        // Starts the list with one placeholder entry, so grid position 0 works as the add button.
        imageItem = new ArrayList<>();
        HashMap<String,Object> map = new HashMap<>();
        map.put("itemImage",bmp);
        imageItem.add(map);
        // Binds key "itemImage" of each map to the item layout's ImageView.
        simpleAdapter = new SimpleAdapter(this,imageItem,
                R.layout.item_act_sr_woyaobaoxiuimg,
                new String[]{"itemImage"},new int[]{R.id.item_act_sr_woyaobaoxiuiv});
        //HashMap中只有图片，需要设置IViewBinder将图片显示出来
        simpleAdapter.setViewBinder(new SimpleAdapter.ViewBinder() {
            @Override
            public boolean setViewValue(View view, Object data, String s) {
                // SimpleAdapter's default binding cannot put a Bitmap into an ImageView. Returning
                // true means this binder did the binding; returning false leaves the view to the
                // default handling.
                if(view instanceof ImageView && data instanceof Bitmap){
                    ImageView iv = (ImageView) view;
                    iv.setImageBitmap((Bitmap) data);
                    return  true;
                }else{
                    return false;
                }
            }
        });
        //把适配器添加到GridView
        act_sr_woyaobaoxiuimg.setAdapter(simpleAdapter);

        act_sr_woyaobaoxiuimg.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                // Seven entries means the placeholder plus six photos, the most allowed. Tapping
                // the placeholder then only shows the full message.
                if (imageItem.size() == 7 && position == 0){
                    //第一张为默认图片
                    Toast.makeText(getApplicationContext(), "图片数6张已满", Toast.LENGTH_SHORT).show();
                }
                else if(position == 0){ //点击图片位置为+ 0对应0张图片
                    Toast.makeText(getApplicationContext(), "添加图片", Toast.LENGTH_SHORT).show();
                    // Opens the gallery picker; the chosen image comes back to onActivityResult
                    // under IMAGE_OPEN.
                    Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                    startActivityForResult(intent, IMAGE_OPEN);  //打开系统相册
                }else {
                    // Any tile other than the placeholder asks whether to remove that photo.
                    dialogDel(position);
                }

            }
        });
    }
    /**
     * 从相册选择图片后得到图片路径
     * @param requestCode
     * @param resultCode
     * @param data
     */
    private final int IMAGE_OPEN = 1;
    /**
     * Only records the picked file's path, found through the MediaStore DATA column. Loading and
     * uploading the image happen in onResume, which runs after this callback when the picker
     * closes.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode,Intent data){
        super.onActivityResult(requestCode,resultCode,data);
        if(resultCode == RESULT_OK && requestCode==IMAGE_OPEN){
            Uri uri = data.getData();
            // The content resolver is queried only when the returned URI has an authority;
            // otherwise pathImage stays as it was.
            if (!TextUtils.isEmpty(uri.getAuthority()))
            {
                //查询选择图片
                Cursor cursor = getContentResolver().query(uri,new String[]{MediaStore.Images.Media.DATA},null,
                        null, null);
                //返回 没找到选择图片
                if(null == cursor)
                {
                    // With no cursor, no path is recorded, so onResume adds nothing.
                    return ;
                }
                //光标移动至开头
                cursor.moveToFirst();
                //获取图片路径
                pathImage = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DATA));

                // The path is kept in a second field because onResume sets pathImage back to null
                // while the upload thread may still need it.
                path=pathImage;
                cursor.close();
            }

        }
    }

    /**
     * 选择图片后回到活动时添加并上传图片
     */
    @Override
    protected void onResume(){
        // Runs on every resume, including the first start; without a freshly picked path it does
        // nothing.
        super.onResume();
        //如果没有选中图片
        if (TextUtils.isEmpty(pathImage))
        {
            return;
        }
        // 加载选择去图片
        Bitmap addbmp = BitmapFactory.decodeFile(pathImage);
        // An undecodable file clears the path so later resumes do not try it again.
        if (addbmp == null) {
            pathImage = null;
            return;
        }
        // Kept in a field for sendPic's worker thread to compress.
        bm=addbmp;

        //动态添加图片
        HashMap<String,Object> map = new HashMap<>();
        map.put("itemImage",addbmp);
        // The new photo is appended at the end, and sendPic uploads the last entry, so it must be
        // added first.
        imageItem.add(map);
        // Builds a fresh adapter over the same list, with the same Bitmap binder as in initView.
        simpleAdapter = new SimpleAdapter(this,imageItem,
                R.layout.item_act_sr_woyaobaoxiuimg,
                new String[]{"itemImage"},new int[]{R.id.item_act_sr_woyaobaoxiuiv});
        //HashMap中只有图片，需要设置IViewBinder将图片显示出来
        simpleAdapter.setViewBinder(new SimpleAdapter.ViewBinder() {
            @Override
            public boolean setViewValue(View view, Object data, String s) {
                if(view instanceof ImageView && data instanceof Bitmap){
                    ImageView iv = (ImageView) view;
                    iv.setImageBitmap((Bitmap) data);
                    return  true;
                }else{
                    return false;
                }
            }
        });
        //把适配器添加到GridView
        act_sr_woyaobaoxiuimg.setAdapter(simpleAdapter);
        simpleAdapter.notifyDataSetChanged();

        sendPic();

        // Clearing the path stops the same photo from being added again on the next resume.
        pathImage = null;

    }

    /**
     * 点击已添加图片提示是否移除
     * @param i
     */
    private void dialogDel(final int i){
        // i is both the grid position and the imageItem index of the photo.
        AlertDialog.Builder builder = new AlertDialog.Builder(Activity_SR_Woyaobaoxiu.this);
        builder.setTitle("提示");
        builder.setMessage("确认移除已添加图片吗？");
        builder.setPositiveButton("确认", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i1) {
                dialogInterface.dismiss();
                // Removes the first equal server path. If the upload has not finished, the entry
                // has no "pathImg" yet, so the lookup yields null.
                piclist.remove(imageItem.get(i).get("pathImg"));
                // Once the entry is gone, the handler's contains check drops a late upload result
                // for it.
                imageItem.remove(i);
                simpleAdapter.notifyDataSetChanged(); /**更新上面的Item*/
            }
        });
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.dismiss();
            }
        });
        builder.create().show();
    }

    /**
     * 在线程中发送图片
     */
    private void sendPic() {
        // The target entry is captured on the main thread before the worker starts, so the result
        // is matched to this exact photo even if more photos are added meanwhile.
        final HashMap<String, Object> item = imageItem.get(imageItem.size() - 1);
        new Thread() {
            @Override
            public void run() {

                // The File is used only to take the picked image's name for the cached copy.
                File file = new File(path);

                try {
                    // 压缩处理  获得压缩文件bm放入file1  保存到本地
                    file1=saveFile(bm, file.getName());
                } catch (IOException e) {
                    e.printStackTrace();
                    handler.sendEmptyMessage(0);
                    return;
                }

                // 网络请求传送图片
                Map<String, String> prarm = new HashMap<>();
                // The upload sends action "Cust" and the stored "cookies" value, or "" if none is
                // stored.
                prarm.put("action", "Cust");
                prarm.put("cookies", sp.getString("cookies",""));
                PicRequest picRequest = new PicRequest(prarm,file1);

                try {
                    String result = picRequest.post();
                    //结果解析
                    Gson gson = new Gson();
                    // A response that cannot be parsed, or a null model, throws and is reported as
                    // message 0 by the catch below.
                    RepairPicModel repirePicModel = gson.fromJson(result,RepairPicModel.class);
                    String pathImg = repirePicModel.getPath();

                    //发送图片地址让handler存入列表
                    Message message = new Message();
                    // Message 1 carries the entry in obj and the server path in the bundle, so the
                    // handler can attach one to the other.
                    message.what = 1;
                    message.obj = item;
                    Bundle bundle = new Bundle();
                    bundle.putString("pathImg",pathImg);
                    message.setData(bundle);
                    handler.sendMessage(message);

                } catch (Exception e) {
                    e.printStackTrace();
                    handler.sendEmptyMessage(0);
                }
                // The thread has no Runnable target, so Thread.run has nothing more to do here.
                super.run();
            }
        }.start();
    }
    //已上传图片在服务器上的路径
    List<String> piclist = new ArrayList<>();


    /**
     * 选择对话框的选项
     */
    final String[] itemleixing = {"灯具电路","龙头管件","卫浴洁具","墙面地面","门窗家具","管道疏通","家电维修","锁具","其他"};
    /**
     * The position in each array defines the code sent to the server: the index plus one, so
     * "下午(14:00-18:00)" is sent as "2".
     */
    final String[] itemshijiandaun = {"上午(9:00-12:00)","下午(14:00-18:00)"};
    /**
     * For example, choosing "二七区" at index 3 sets quyu to "4".
     */
    final String[] itemquyu = {"高新区","郑东新区","经开区","二七区","管城区","金水区","惠济区","中原区"};
    @Override
    public void onClick(View view) {
        // Each clickable view is told apart by its id.
        switch (view.getId()) {
            case R.id.act_sr_woyaobaoxiuback:
                onBackPressed();
                break;
            case R.id.act_sr_woyaobaoxiuqueren:
                // Fields are checked top to bottom and only the first empty one is reported. The
                // checks use untrimmed text, so text made only of spaces passes here even though
                // trimmed values are sent.
                if (act_sr_woyaobaoxiuname.getText().toString().isEmpty()){
                    Toast.makeText(this, "请输入报修人姓名", Toast.LENGTH_SHORT).show();
                }else if (act_sr_woyaobaoxiuphone.getText().toString().isEmpty()){
                    Toast.makeText(this, "请输入报修人手机号", Toast.LENGTH_SHORT).show();
                }else if (act_sr_woyaobaoxiuaddress.getText().toString().isEmpty()){
                    Toast.makeText(this, "请输入报修地址", Toast.LENGTH_SHORT).show();
                }else if (act_sr_woyaobaoxiuquestion.getText().toString().isEmpty()){
                    Toast.makeText(this, "请输入报修问题", Toast.LENGTH_SHORT).show();
                }else if (act_sr_woyaobaoxiuyuyueshijian.getText().toString().isEmpty()){
                    Toast.makeText(this, "请选择报修时间", Toast.LENGTH_SHORT).show();
                }else if (act_sr_woyaobaoxiuyuyueshijianduan.getText().toString().isEmpty()){
                    Toast.makeText(this, "请选择报修时间段", Toast.LENGTH_SHORT).show();
                }else if (act_sr_woyaobaoxiuweixiuleixing.getText().toString().isEmpty()){
                    Toast.makeText(this, "请选择报修类型", Toast.LENGTH_SHORT).show();
                }else if (act_sr_woyaobaoxiuquyu.getText().toString().isEmpty()){
                    Toast.makeText(this, "请选择报修区域", Toast.LENGTH_SHORT).show();
                }else {
                    // Only reached when all eight fields show some text.
                    postBaoxiu();
                }


                break;
                //时间选择器
            case R.id.act_sr_woyaobaoxiuyuyueshijian:
                getDeta();
                break;
            // 选择时间段
            case R.id.act_sr_woyaobaoxiuyuyueshijianduan:
                dialog2(itemshijiandaun);
                break;
            // 选择报修类型
            case R.id.act_sr_woyaobaoxiuweixiuleixing:
                dialog3(itemleixing);
                break;
            //选择报修区域
            case R.id.act_sr_woyaobaoxiuquyu:
                dialog4(itemquyu);
                break;
        }
    }


    //选择日期
    public String getDeta(){
        // The picker opens on today's date.
        Calendar calendar = Calendar.getInstance();

        int year = calendar.get(Calendar.YEAR);
        int monthOfYear = calendar.get(Calendar.MONTH);
        int dayOfMonth = calendar.get(Calendar.DAY_OF_MONTH);

        DatePickerDialog dialog = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {

            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                // DatePicker months start at 0, so one is added. Month index 2 and day 5 become
                // "...-3-5", with no zero padding.
                date=year+"-"+(monthOfYear+1)+"-"+dayOfMonth;
                act_sr_woyaobaoxiuyuyueshijian.setText(date);
                Log.i("日期",date);
            }

        }, year, monthOfYear, dayOfMonth) {
            @Override
            protected void onStop() {
            }
        };

        dialog.show();

        // show() does not wait for a choice, so this returns whatever date held before; the chosen
        // date only reaches the view through onDateSet.
        return date;
    }
    //时间段dialog对话框
    private void dialog2(final String [] item){
        final AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("请选择预约时间段");
        builder.setItems(item, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                // Stores the code rather than the label; the label is only displayed.
                shijianduan=String.valueOf(which+1);
                act_sr_woyaobaoxiuyuyueshijianduan.setText(item[which]);

            }
        });
        builder.create().show();
    }
    //报修类型dialog对话框
    private void dialog3(final String [] item){
        final AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("请选择报修类型");
        builder.setItems(item, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                // Repair type code: the list index plus one.
                leixing=String.valueOf(which+1);
                act_sr_woyaobaoxiuweixiuleixing.setText(item[which]);

            }
        });
        builder.create().show();
    }
    //报修区域dialog对话框
    private void dialog4(final String [] item){
        final AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("请选择报修区域");
        builder.setItems(item, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                // District code: the list index plus one.
                quyu=String.valueOf(which+1);
                act_sr_woyaobaoxiuquyu.setText(item[which]);

            }
        });
        builder.create().show();
    }


    //压缩图片
    public  File saveFile(Bitmap bm, String fileName) throws IOException {
        // Compressed copies go into the app's cache directory.
        File dirFile = getCacheDir();
        if(!dirFile.exists()){
            dirFile.mkdir();
        }
        // A picked photo with the same file name as an earlier one overwrites its cached copy.
        File myCaptureFile = new File(dirFile, fileName);
        BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(myCaptureFile));
        // Always writes JPEG at quality 80, whatever the source format.
        bm.compress(Bitmap.CompressFormat.JPEG, 80, bos);
        bos.flush();
        // The stream is closed before returning so the uploader reads a complete file.
        bos.close();

        return myCaptureFile;
    }
    private File file1;

    /**
     * 提交网络请求
     */
    private void postBaoxiu(){
        // Both maps are filled inside the worker. The path list is copied first, on the main
        // thread, so the worker never reads piclist while the handler adds to it.
        final Map<String,String> params = new HashMap<>();
        final List<String> pics = new ArrayList<>(piclist);
        new Thread(){
            @Override
            public void run() {
                try {
                    params.put("RealName",act_sr_woyaobaoxiuname.getText().toString().trim());
                    params.put("Mobile",act_sr_woyaobaoxiuphone.getText().toString().trim());
                    params.put("AppointDate",act_sr_woyaobaoxiuyuyueshijian.getText().toString());
                    // String.valueOf turns a code that was never chosen into the text "null".
                    params.put("AppointTime",String.valueOf(shijianduan));
                    params.put("RepareType",String.valueOf(leixing));
                    params.put("ZoneCode",String.valueOf(quyu));
                    params.put("Address",act_sr_woyaobaoxiuaddress.getText().toString().trim());
                    params.put("Remark",act_sr_woyaobaoxiuquestion.getText().toString().trim());
                /*将之前得到的图片路径循环存入到params中*/
                    StringBuffer sb = new StringBuffer();
                    // Each path is followed by a comma: two paths "a" and "b" give "a,b,", and no
                    // photos give "".
                    for (int i = 0;i<pics.size();i++){
                        sb.append(pics.get(i)+",");
                    }
                    params.put("Pictures",sb.toString());
                    UrlUtil urlUtil = new UrlUtil();
                    String path =urlUtil.commintMyRepairUrl();
                    HttpRequest httpRequest =  new HttpRequest(path);
                    String result = httpRequest.postHttpRequest(params);
                    new LogUtil("申请保修返回====",result,Log.DEBUG);

                    Gson gson = new Gson();
                    ResultModel resultModel = gson.fromJson(result,ResultModel.class);

                    // Only error code "00" counts as success (message 2); any other code sends the
                    // server's message as message 9.
                    if (resultModel.getErrorCode().equals("00")){
                        //数据传递
                        String ceode = resultModel.getErrorCode();
                        String ms = resultModel.getErrorMsg();

                        Bundle bundle = new Bundle();
                        bundle.putString("code",ceode);
                        bundle.putString("ms",ms);
                        Message message = new Message();
                        message.what = 2;
                        message.setData(bundle);
                        handler.sendMessage(message);
                    }else {
                        Message message = new Message();
                        message.what = 9;
                        message.obj = resultModel.getErrorMsg();//使用错误返回的提示信息结果
                        handler.sendMessage(message);
                    }
                }catch (Exception e){
                    // Any exception, including a null or unparsable response, is shown to the user
                    // as a network error.
                    Log.e("异常类型",String.valueOf(e.getMessage()));
                    //请求响应异常，提示网络异常
                    Message message = new Message();
                    message.what = 0;
                    handler.sendMessage(message);
                }
                super.run();
            }
        }.start();
    }
    /**
     * Created while the activity is being built on the main thread, so handleMessage runs there
     * and may touch views.
     */
    Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            switch(msg.what){
                //请求异常
                case 0:
                    Toast.makeText(getApplicationContext(),"网络连接异常，请稍候再试",Toast.LENGTH_SHORT).show();
                    break;
                //图片上传成功
                case 1:
                    //请求成功后将图片存入list中
                    Bundle bundle = msg.getData();
                    String pathImg = bundle.getString("pathImg");
                    HashMap<String,Object> item = (HashMap<String,Object>) msg.obj;
                    // Results for photos removed while uploading are dropped, so piclist holds
                    // only paths of photos still shown.
                    if (imageItem.contains(item)) {
                        item.put("pathImg", pathImg);
                        piclist.add(pathImg);
                    }

                    break;
                case 2:
                    Bundle bundle1= msg.getData();
                    String code=bundle1.getString("code");
                    // On success the server message is shown and the screen closes through the
                    // back action.
                    if (code.equals("00")){
                        String message=bundle1.getString("ms");
                        Toast.makeText(getApplicationContext(),message,Toast.LENGTH_SHORT).show();

                        Activity_SR_Woyaobaoxiu.this.onBackPressed();
                    }else {
                        String message=bundle1.getString("ms");
                        Toast.makeText(getApplicationContext(),message,Toast.LENGTH_SHORT).show();

                    }
                    break;
                //错误提示
                case 9:
                    // Message 9 carries the server's error text in obj.
                    Toast.makeText(getApplicationContext(),msg.obj.toString(),Toast.LENGTH_SHORT).show();
                    break;
            }
            super.handleMessage(msg);
        }
    };
}
