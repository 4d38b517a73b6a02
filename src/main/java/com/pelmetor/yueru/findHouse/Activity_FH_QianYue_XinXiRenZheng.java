/*
 * Collects a tenant's identity details for signing (name, phone, ID number, birthday, sex,
 * profession, hobbies, school and two ID-card photos) and then opens Activity_FH_QianYue_HeZuRen.
 * On each onStart it looks up the customer's saved record on a worker thread. If one exists, the
 * handler fills and disables the fields and clears Tag, so confirming moves straight on without
 * resubmitting. Otherwise each photo picked from the gallery is compressed and uploaded on its own
 * thread, and the server path comes back as message 2. The confirm dialog then validates and posts
 * the form, and a "00" reply opens the next screen. Worker threads touch the UI only through
 * myHandler.
 */
package com.pelmetor.yueru.findHouse;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.pelmetor.yueru.AppThreadLogin;
import com.pelmetor.yueru.R;
import com.pelmetor.yueru.connection.HttpRequest;
import com.pelmetor.yueru.entity.KehuInfo;
import com.pelmetor.yueru.entity.RepairPicModel;
import com.pelmetor.yueru.entity.ResultModel;
import com.pelmetor.yueru.util.LogUtil;
import com.pelmetor.yueru.util.PathToBitMap;
import com.pelmetor.yueru.util.PicRequest;
import com.pelmetor.yueru.util.UrlUtil;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

public class Activity_FH_QianYue_XinXiRenZheng extends Activity implements View.OnClickListener
{
    /**
     * Opened from "loginCookies". Its "cookies" entry is sent as the login key by the lookup, the
     * photo upload and the submission, and its "phone" entry prefills the phone field.
     */
    SharedPreferences sp;
    //Intent传值
    private String iRoomNo;//房源ID
    /**
     * iRoomNo, type, operate and contract are read from the launching intent and passed unchanged
     * to Activity_FH_QianYue_HeZuRen. A missing extra arrives as null and is forwarded as null.
     */
    private String type;//租赁方式
    //各控件

    private EditText act_sr_xinxirenzhengname, act_sr_xinxirenzhengphone, act_sr_xinxirenzhengshenfenzheng, act_sr_xinxirenzhengquerenshenfenzheng,
            act_sr_xinxirenzhengzhiye, act_sr_xinxirenzhengaihao, act_sr_xinxirenzhengschool;//名字，电话，身份证，确认身份证，职业，爱好，毕业院校
    /**
     * img1 and img2 work as a two-way radio pair for sex: tapping img1 sets sex to "1", tapping
     * img2 sets "2", and each tap swaps the two drawables.
     */
    private ImageView act_sr_xinxirenzhengback, act_sr_xinxirenzhengzhaopian1, act_sr_xinxirenzhengzhaopian2,img1,img2;//返回键，照片1，照片2，性别选项
    private Button act_sr_xinxirenzhengsure;//确定按钮
    private TextView act_sr_xinxirenzhengchushenriqi;//出身日期
    private TextView querenshenfenzhenghao;
    //参数
    private Map<String, String> map1 = new HashMap<String, String>();
    /**
     * map1 is the submission form filled in dialog(), and map carries only LoginKey for the
     * lookup. Both are reused between calls, and each call writes the same keys again, so older
     * values are replaced.
     */
    private Map<String, String> map = new HashMap<String, String>();
    private HttpRequest httpRequest;
    private String request;
    private ResultModel resultModel = new ResultModel();
    private ResultModel resultModelthis = new ResultModel();
    private PathToBitMap pathToBitMap = new PathToBitMap();
    //对象
    private String pic1, pic1path, pic2, pic2path;//图片1，图片2本地地址，上传后返回的图片地址
    /**
     * sex starts as "1", so a submission sends "1" unless img2 was tapped. date holds the last
     * value chosen in the date picker.
     */
    private String date,sex="1";//时间选择器， 性别
    /**
     * True while the form is open for a new entry. Message 1 sets it false: photo taps are
     * ignored, the fields are disabled, and confirming skips validation. Message 5 sets it back to
     * true.
     */
    private boolean Tag = true;
    /**
     * Set by an upload thread after the compressed copy is written, and then handed to PicRequest.
     */
    private File file1;//压缩后图片保存
    private KehuInfo kehuInfo = new KehuInfo();
    /**
     * kehuInfo is written by the lookup thread. kehuInfothis is the record the UI thread unpacks
     * from the message bundle.
     */
    private KehuInfo kehuInfothis = new KehuInfo();
    private String operate = "";
    private String contract = "";
    private ImageView iv4;

    //在6.0以上需要运行时权限
    private static final int REQUEST_EXTERNAL_STORAGE =1;
    /**
     * Both storage permissions are requested together, under request code
     * REQUEST_EXTERNAL_STORAGE.
     */
    private static String[] PERMISSIONS_STORAGE ={
            "android.permission.READ_EXTERNAL_STORAGE",
            "android.permission.WRITE_EXTERNAL_STORAGE"
    };
    /**
     * 检测是否有运行时权限，若没有，提示用户进行申请
     * 6.0已上，需要运行时权限
     */
    public static void verifyStoragePermissions(Activity activity)
    {
        // Only the write permission is checked. If it is missing, both read and write are
        // requested, and the call returns without waiting for the user's answer.
        int permission = ActivityCompat.checkSelfPermission(activity,"android.permission.WRITE_EXTERNAL_STORAGE");
        if(permission !=PackageManager.PERMISSION_GRANTED){
            ActivityCompat.requestPermissions(activity,PERMISSIONS_STORAGE,
                    REQUEST_EXTERNAL_STORAGE);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //获取sharedPreference对象
        sp = getSharedPreferences("loginCookies", MODE_PRIVATE);
        //关闭标题栏
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_sr_xinxirenzheng);

        //将此activity加入到集合中管理
        AppThreadLogin app = (AppThreadLogin) getApplication();
        app.addActivity(this);

        //获取Intent
        iRoomNo=getIntent().getStringExtra("iRoomNo");
        // getStringExtra returns null for an absent key.
        operate=getIntent().getStringExtra("operate");
        contract=getIntent().getStringExtra("contract");
        type=getIntent().getStringExtra("type");
        initView();
        // Permissions are requested after the views are bound, and the screen stays usable while
        // the system prompt is shown.
        verifyStoragePermissions(this);
    }

    public void initView() {
        querenshenfenzhenghao = (TextView) findViewById(R.id.querenshenfenzhenghao);
        iv4 = (ImageView) findViewById(R.id.iv4);
        img1=(ImageView) findViewById(R.id.img1);
        img2=(ImageView)findViewById(R.id.img2);

        act_sr_xinxirenzhengname = (EditText) findViewById(R.id.act_sr_xinxirenzhengname);
        act_sr_xinxirenzhengphone = (EditText) findViewById(R.id.act_sr_xinxirenzhengphone);
        // The phone number comes from the login preferences (empty if absent) and is made
        // unfocusable, so the user cannot type over it.
        act_sr_xinxirenzhengphone.setText(sp.getString("phone", "") + "");

        act_sr_xinxirenzhengphone.setFocusable(false);
        act_sr_xinxirenzhengshenfenzheng = (EditText) findViewById(R.id.act_sr_xinxirenzhengshenfenzheng);
        act_sr_xinxirenzhengquerenshenfenzheng = (EditText) findViewById(R.id.act_sr_xinxirenzhengquerenshenfenzheng);
        act_sr_xinxirenzhengzhiye = (EditText) findViewById(R.id.act_sr_xinxirenzhengzhiye);
        act_sr_xinxirenzhengaihao = (EditText) findViewById(R.id.act_sr_xinxirenzhengaihao);
        act_sr_xinxirenzhengschool = (EditText) findViewById(R.id.act_sr_xinxirenzhengschool);
        act_sr_xinxirenzhengchushenriqi = (TextView) findViewById(R.id.act_sr_xinxirenzhengchushenriqi);
        act_sr_xinxirenzhengchushenriqi.setOnClickListener(this);


        // These listeners stay in place after a record loads, but message 1 disables both views,
        // so sex can no longer change.
        img1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                img2.setBackgroundResource(R.drawable.radio_false);
                img1.setBackgroundResource(R.drawable.radio_true);
                sex= "1";
            }
        });
        img2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                img2.setBackgroundResource(R.drawable.radio_true);
                img1.setBackgroundResource(R.drawable.radio_false);
                sex= "2";
            }
        });
        //各控件的监听事件
        act_sr_xinxirenzhengback = (ImageView) findViewById(R.id.act_sr_xinxirenzhengback);
        act_sr_xinxirenzhengback.setOnClickListener(this);
        act_sr_xinxirenzhengsure = (Button) findViewById(R.id.act_sr_xinxirenzhengsure);
        act_sr_xinxirenzhengsure.setOnClickListener(this);
        act_sr_xinxirenzhengzhaopian1 = (ImageView) findViewById(R.id.act_sr_xinxirenzhengzhaopian1);
        act_sr_xinxirenzhengzhaopian1.setOnClickListener(this);
        act_sr_xinxirenzhengzhaopian2 = (ImageView) findViewById(R.id.act_sr_xinxirenzhengzhaopian2);
        act_sr_xinxirenzhengzhaopian2.setOnClickListener(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // onStart runs again whenever the activity becomes visible, including on return from the
        // gallery picker, so the record lookup repeats each time.
        getKeHuInfo();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.act_sr_xinxirenzhengsure://确定
                dialog();
                break;
            case R.id.act_sr_xinxirenzhengback://返回键
                onBackPressed();
                break;
            case R.id.act_sr_xinxirenzhengchushenriqi://日期选择器
                getDeta();
                break;
            case R.id.act_sr_xinxirenzhengzhaopian1://图片更换
                // The pickers open only while Tag is true. Request code 1 or 2 decides which photo
                // slot onActivityResult fills and which slot number sendPic reports.
                if (Tag) {
                    Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                    startActivityForResult(intent, 1);//请求码1对应照片1
                }
                break;
            case R.id.act_sr_xinxirenzhengzhaopian2://图片更换
                if (Tag) {
                    Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                    startActivityForResult(intent, 2);//请求码2对应照片2
                }
                break;
            default:
                break;
        }
    }
    //获取自己的信息
    public void getKeHuInfo() {
        // Posts LoginKey to the certification URL. An empty reply or any exception sends message
        // 0. Error code "00" with a record sends message 1 with the record under "kehu"; "00" with
        // no record sends message 5. Any other code sends message 9 with the server's error text.
        new Thread() {
            @Override
            public void run() {
                try {
                    map.put("LoginKey", sp.getString("cookies", ""));
                    HttpRequest httpRequest = new HttpRequest(new UrlUtil().getCertificationUrl());
                    String request = httpRequest.postHttpRequest(map);
                    if (request.equals("")) {
                        Message message1 = new Message();
                        message1.what = 0;
                        myHandler.sendMessage(message1);

                    } else {
                        Gson gson = new Gson();
                        resultModel = gson.fromJson(request, ResultModel.class);
                        if (resultModel.getErrorCode().equals("00")) {
                            // The untyped payload is written back to JSON and read again as
                            // KehuInfo, which turns it into the entity class.
                            kehuInfo = gson.fromJson(gson.toJson(resultModel.getObjectData()), KehuInfo.class);
                            if (kehuInfo == null) {
                                new LogUtil("客户信息为空", "客户信息为空", Log.DEBUG);
                                Message message = new Message();
                                message.what = 5;
                                myHandler.sendMessage(message);
                            } else {
                                Message message = new Message();
                                Bundle bundle = new Bundle();
                                message.what = 1;
                                // putSerializable only accepts a Serializable, so KehuInfo
                                // implements it. The UI thread reads the record back under the
                                // same "kehu" key.
                                bundle.putSerializable("kehu", kehuInfo);
                                message.setData(bundle);
                                myHandler.sendMessage(message);
                            }

                        } else {
                            Message message = new Message();
                            message.what = 9;
                            message.obj = resultModel.getErrorMsg();
                            myHandler.sendMessage(message);
                        }
                    }
                } catch (Exception e) {
                    Log.e("错误类型", e.getMessage() + "");
                    Message message1 = new Message();
                    message1.what = 0;
                    myHandler.sendMessage(message1);
                }

                super.run();
            }
        }.start();
    }

    /**
     * Built on the UI thread, so every case below runs there. Message codes: 0 network error, 1
     * record loaded, 2 upload path, 3 record replaced, 4 submit reply, 5 no record yet, 9 server
     * error text.
     */
    Handler myHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0://网络异常
                    Toast.makeText(getApplicationContext(), "网络连接异常，请稍候再试", Toast.LENGTH_SHORT).show();
                    break;
                case 1://获得客户信息
                    // Tag is cleared before the setEnabled(Tag) calls below, so each of those
                    // calls disables its field. Reordering these lines would leave the fields
                    // editable.
                    Tag = false;
                    // The ID confirmation row is hidden, because the ID number shown is already
                    // fixed.
                    querenshenfenzhenghao.setVisibility(View.GONE);
                    act_sr_xinxirenzhengquerenshenfenzheng.setVisibility(View.GONE);
                    iv4.setVisibility(View.GONE);
                    kehuInfothis = (KehuInfo) msg.getData().getSerializable("kehu");
                    act_sr_xinxirenzhengname.setText(kehuInfothis.getRealName());
                    act_sr_xinxirenzhengname.setEnabled(Tag);
                    act_sr_xinxirenzhengphone.setText(kehuInfothis.getMobile());
                    act_sr_xinxirenzhengphone.setEnabled(Tag);
                    act_sr_xinxirenzhengshenfenzheng.setText(kehuInfothis.getIDCardNO());
                    act_sr_xinxirenzhengshenfenzheng.setEnabled(Tag);
                    act_sr_xinxirenzhengzhiye.setText(kehuInfothis.getProfession());
                    act_sr_xinxirenzhengzhiye.setEnabled(Tag);
                    act_sr_xinxirenzhengaihao.setText(kehuInfothis.getLoves());
                    act_sr_xinxirenzhengaihao.setEnabled(Tag);
                    act_sr_xinxirenzhengschool.setText(kehuInfothis.getSchool());
                    act_sr_xinxirenzhengschool.setEnabled(Tag);
                    // A server value of "男" selects img1, and any other value selects img2. The
                    // sex field itself is not changed here, because with Tag false nothing is
                    // submitted.
                    if (kehuInfothis.getSex().equals("男")){
                        img1.setBackgroundResource(R.drawable.radio_true);
                        img2.setBackgroundResource(R.drawable.radio_false);
                    }else {
                        img1.setBackgroundResource(R.drawable.radio_false);
                        img2.setBackgroundResource(R.drawable.radio_true);
                    }
                    img1.setEnabled(Tag);
                    img2.setEnabled(Tag);
                    new LogUtil("获取出生日期====",kehuInfothis.getBirthday(),Log.DEBUG);
                    act_sr_xinxirenzhengchushenriqi.setText(kehuInfothis.getBirthday());
                    act_sr_xinxirenzhengchushenriqi.setEnabled(Tag);
                    // Each photo URL is the postPic() base with the card picture's stored path
                    // appended.
                    Glide.with(getApplicationContext()).load(new UrlUtil().postPic()+kehuInfothis.getCardPic()).into(act_sr_xinxirenzhengzhaopian1);
                    Glide.with(getApplicationContext()).load(new UrlUtil().postPic()+kehuInfothis.getCardPic2()).into(act_sr_xinxirenzhengzhaopian2);
                    break;
                case 2://获取图片路径
                    // "pics" carries the slot number as text: "1" fills photo 1, and any other
                    // value fills photo 2.
                    if (msg.getData().getString("pics").equals("1")) {
                        pic1path = msg.getData().getString("path");
                        new LogUtil("图片1地址====", pic1path, Log.DEBUG);
                    } else {
                        pic2path = msg.getData().getString("path");
                        new LogUtil("图片2地址====", pic2path, Log.DEBUG);
                    }

                    break;
                case 3://更新客户信息
                    kehuInfothis = (KehuInfo) msg.getData().getSerializable("kehu");
                    break;
                case 4://提交成功
                    String code = msg.getData().getString("code");
                    // commtInfo sends message 4 only for code "00", so this check passes for every
                    // message it sends.
                    if (code.equals("00")) {
                        Intent intent = new Intent(getApplicationContext(), Activity_FH_QianYue_HeZuRen.class);
                        intent.putExtra("iRoomNo", iRoomNo);
                        intent.putExtra("type", type);
                        intent.putExtra("operate", operate);
                        intent.putExtra("contract", contract);
                        startActivity(intent);
                    }

                    break;
                case 5:
                    // The server has no record for this user, so the form becomes editable again
                    // and the photo pickers respond.
                    Tag = true;
                    Toast.makeText(getApplicationContext(), "还没有填写个人信息", Toast.LENGTH_SHORT).show();
                    break;
                case 9:
                    Toast.makeText(getApplicationContext(), msg.obj.toString(), Toast.LENGTH_SHORT).show();
                    break;
            }


            super.handleMessage(msg);
        }
    };
    //提交个人信息
    private void commtInfo(final Map<String, String> prarm) {
        // Posts the form map to the commit URL. Code "00" sends message 4 carrying that code; any
        // other code sends message 9 with the error text. An empty reply or an exception sends
        // message 0.
        new Thread() {
            @Override
            public void run() {
                try {
                    HttpRequest httpRequest = new HttpRequest(new UrlUtil().getCommitCretificationUrl());
                    String request = httpRequest.postHttpRequest(prarm);
                    if (request.equals("")) {
                        Message message1 = new Message();
                        message1.what = 0;
                        myHandler.sendMessage(message1);
                    } else {
                        Gson gson = new Gson();
                        ResultModel resultModel = gson.fromJson(request, ResultModel.class);
                        if (resultModel.getErrorCode().equals("00")) {
                            String code = resultModel.getErrorCode();
                            Bundle bundle = new Bundle();
                            bundle.putString("code", code);
                            Message message = new Message();
                            message.what = 4;
                            message.setData(bundle);
                            myHandler.sendMessage(message);
                        } else {
                            Message message = new Message();
                            message.what = 9;
                            message.obj = resultModel.getErrorMsg();
                            myHandler.sendMessage(message);
                        }
                    }
                } catch (Exception e) {
                    Log.e("错误类型", e.getMessage() + "");
                    Message message1 = new Message();
                    message1.what = 0;
                    myHandler.sendMessage(message1);
                }
                super.run();
            }
        }.start();
    }

    //上传图片
    private void sendPic(final String fileAddress, final Bitmap bm, final int pic) {
        // Writes bm as a JPEG copy, recycles it, uploads the copy with action "Cust" and the login
        // cookie, and reports the returned path with its slot number as message 2.
        new Thread() {
            @Override
            public void run() {
                File file = new File(fileAddress);//获取对象
                try {
                    // If saving fails, nothing is uploaded and a network error is shown.
                    file1 = saveFile(bm, file.getName(), fileAddress);//这里存放返回的压缩后，对象路径
                } catch (IOException e) {
                    e.printStackTrace();
                    // The bitmap is recycled on the failure path too, before returning, so its
                    // pixel memory is freed.
                    bm.recycle();
                    myHandler.sendEmptyMessage(0);
                    return;
                }
                // Recycling right after compression frees the pixels before the network wait.
                // Nothing reads bm after this point, so the caller must not use it once sendPic is
                // called.
                bm.recycle();
                Map<String, String> prarm = new HashMap<String, String>();
                prarm.put("action", "Cust");
                prarm.put("cookies",sp.getString("cookies", ""));
                PicRequest picRequest = new PicRequest(prarm,file1);
                try {
                    String result = picRequest.post();
                    Gson gson = new Gson();
                    RepairPicModel picRequestModel = gson.fromJson(result, RepairPicModel.class);
                    // Only a successful upload sets pic1path or pic2path, through message 2. On
                    // failure a network error is shown, and the path keeps its earlier value
                    // and the photo checks in dialog() block submission.
                    String path = picRequestModel.getPath();
                    Message message = new Message();
                    message.what = 2;
                    Bundle bundle = new Bundle();
                    // The int slot becomes text, e.g. 1 becomes "1", which handler case 2 compares
                    // against.
                    bundle.putString("pics", String.valueOf(pic));
                    bundle.putString("path", path);
                    message.setData(bundle);
                    myHandler.sendMessage(message);


                } catch (Exception e) {
                    e.printStackTrace();
                    myHandler.sendEmptyMessage(0);
                }

                super.run();
            }
        }.start();
    }

    public void getDeta() {
        // The picker opens on today's date.
        Calendar c = Calendar.getInstance();
        int mYear = c.get(Calendar.YEAR); // 当前年
        int mMonth = c.get(Calendar.MONTH); // 当前月
        int mDay = c.get(Calendar.DAY_OF_MONTH);// 当前日
        DatePickerDialog datePickerDialog = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                // DatePicker months are zero-based, hence the +1, and no zero padding is added.
                // Picking 5 March 1990 gives monthOfYear 2 and the text "1990-3-5". This text is
                // what gets submitted as Birthday.
                date = year + "-" + (monthOfYear + 1) + "-" + dayOfMonth;
                act_sr_xinxirenzhengchushenriqi.setText(date);
                Log.i("日期", date);
            }

        }, mYear, mMonth, mDay) {
            @Override
            protected void onStop() {
            }
        };
        datePickerDialog.show();
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
        new LogUtil("选择的图片==", requestCode + "", Log.DEBUG);
        // Only a successful pick with data is handled. A cancelled pick leaves the earlier photo
        // and its server path unchanged.
        if (requestCode == 1 && resultCode == Activity.RESULT_OK && data != null) {
            Uri selectedImage = data.getData();
            String[] filePathColumns = {MediaStore.Images.Media.DATA};
            // The query asks for the DATA column alone, so columnIndex points at the file path of
            // the chosen image.
            Cursor c = getContentResolver().query(selectedImage, filePathColumns, null, null, null);
            c.moveToFirst();
            int columnIndex = c.getColumnIndex(filePathColumns[0]);
            String imagePath = c.getString(columnIndex);
            Log.i("图片选取路径", imagePath);
            pic1 = imagePath;
            Glide.with(this).load(imagePath).into(act_sr_xinxirenzhengzhaopian1);
            // The preview and the decode both read the local path, and the upload starts straight
            // away.
            Bitmap bm = pathToBitMap.decodeBitmap(imagePath);
            //bm由上传线程使用并回收
            sendPic(pic1, bm, 1);
            c.close();
        }
        if (requestCode == 2 && resultCode == Activity.RESULT_OK && data != null) {
            Uri selectedImage = data.getData();
            String[] filePathColumns = {MediaStore.Images.Media.DATA};
            Cursor c = getContentResolver().query(selectedImage, filePathColumns, null, null, null);
            c.moveToFirst();
            int columnIndex = c.getColumnIndex(filePathColumns[0]);
            String imagePath = c.getString(columnIndex);
            Log.i("图片选取路径", imagePath);
            pic2 = imagePath;
            Glide.with(this).load(imagePath).into(act_sr_xinxirenzhengzhaopian2);
            Bitmap bm = pathToBitMap.decodeBitmap(imagePath);
            //bm由上传线程使用并回收
            sendPic(pic2, bm, 2);
            c.close();
        }

    }

    //进行图片压缩
    public File saveFile(Bitmap bm, String fileName, String fileAddress) throws IOException {
        // The parent path is created with mkdir, one level only, if it does not already exist.
        File dirFile = new File(fileAddress);//根据路径找文件
        if (!dirFile.exists()) {
            dirFile.mkdir();
        }

        // The output path is fileAddress with fileName appended directly, with no separator added.
        File myCaptureFile = new File(fileAddress + fileName);
        BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(myCaptureFile));//创建本地图片
        // Re-encodes the decoded bitmap as JPEG at quality 80 of 100. The stream is flushed and
        // closed before returning, so the upload reads a complete file.
        bm.compress(Bitmap.CompressFormat.JPEG, 80, bos);
        bos.flush();
        bos.close();
        return myCaptureFile;
    }


    //友情提示
    private void dialog() {
        // The warning says submitted details cannot be changed later. The positive button either
        // validates and submits the form, or, when a record already exists, goes straight on to
        // the next screen.
        final AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("友情提示");
        builder.setMessage("请确保您所填的信息真实有效信息一旦提交将不可修改！");
        builder.setPositiveButton("确认提交", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

                if (Tag) {
                    // Checks run in order, and the first failure shows its toast and stops. Name,
                    // phone and ID are trimmed before checking. The later fields are checked as
                    // typed, so only a truly empty one is rejected.
                    if (act_sr_xinxirenzhengname.getText().toString().trim().isEmpty()) {
                        Toast.makeText(getApplicationContext(), "请输入您的名字", Toast.LENGTH_SHORT).show();
                    } else if (act_sr_xinxirenzhengphone.getText().toString().trim().isEmpty()) {
                        Toast.makeText(getApplicationContext(), "请输入您的手机号", Toast.LENGTH_SHORT).show();
                    } else if (act_sr_xinxirenzhengshenfenzheng.getText().toString().trim().isEmpty() || act_sr_xinxirenzhengquerenshenfenzheng.getText().toString().trim().isEmpty()) {
                        Toast.makeText(getApplicationContext(), "请输入您的身份证号", Toast.LENGTH_SHORT).show();
                    } else if (!act_sr_xinxirenzhengshenfenzheng.getText().toString().trim().equals(act_sr_xinxirenzhengquerenshenfenzheng.getText().toString().trim())) {
                        Toast.makeText(getApplicationContext(), "您再核对下身份证信息，两次不一样", Toast.LENGTH_SHORT).show();
                    } else if (act_sr_xinxirenzhengchushenriqi.getText().toString().isEmpty()) {
                        Toast.makeText(getApplicationContext(), "请输入您的出生日期", Toast.LENGTH_SHORT).show();
                    } else if (act_sr_xinxirenzhengzhiye.getText().toString().isEmpty()) {
                        Toast.makeText(getApplicationContext(), "请输入您的职业", Toast.LENGTH_SHORT).show();
                    } else if (act_sr_xinxirenzhengaihao.getText().toString().isEmpty()) {
                        Toast.makeText(getApplicationContext(), "请输入您的爱好", Toast.LENGTH_SHORT).show();
                    } else if (act_sr_xinxirenzhengschool.getText().toString().isEmpty()) {
                        Toast.makeText(getApplicationContext(), "请输入您的毕业院校", Toast.LENGTH_SHORT).show();
                    }else if (pic1path == null || pic1path.equals("")) {
                        Toast.makeText(getApplicationContext(), "请放入您的身份证正面照片", Toast.LENGTH_SHORT).show();
                    } else if (pic2path == null || pic2path.equals("")) {
                        Toast.makeText(getApplicationContext(), "请放入您的身份证背面面照片", Toast.LENGTH_SHORT).show();
                    } else {
                        map1.put("RealName", act_sr_xinxirenzhengname.getText().toString().trim());
                        //性别：1为男，2为女
                        if (sex.equals("男") || sex.equals("1")){
                            sex="1";
                        }else {
                            sex= "2";
                        }
                        map1.put("Sex", sex);
                        map1.put("Mobile", act_sr_xinxirenzhengphone.getText().toString().trim());
                        map1.put("IDCardNO", act_sr_xinxirenzhengshenfenzheng.getText().toString().trim());
                        // The birthday is sent exactly as displayed, in the unpadded
                        // year-month-day form built by getDeta.
                        map1.put("Birthday", act_sr_xinxirenzhengchushenriqi.getText().toString());
                        map1.put("Profession", act_sr_xinxirenzhengzhiye.getText().toString());
                        map1.put("Loves", act_sr_xinxirenzhengaihao.getText().toString());
                        map1.put("School", act_sr_xinxirenzhengschool.getText().toString());
                        map1.put("CardPic", pic1path);
                        map1.put("CardPic2", pic2path);
                        map1.put("LoginKey",sp.getString("cookies", ""));
                        // Success comes back as message 4, which opens the next screen. A failure
                        // shows a toast, and the dialog can be confirmed again.
                        commtInfo(map1);

                    }
                } else {
                    // A record already exists, so nothing is resubmitted. The next screen opens
                    // with the same four extras.
                    dialog.dismiss();
                    Intent intent = new Intent(getApplicationContext(), Activity_FH_QianYue_HeZuRen.class);
                    intent.putExtra("iRoomNo", iRoomNo);
                    intent.putExtra("operate", operate);
                    intent.putExtra("contract", contract);
                    intent.putExtra("type", type);
                    startActivity(intent);
                }
            }
        });
        // Only closes the dialog. The form and any uploaded photo paths stay as they are.
        builder.setNegativeButton("我再看看", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.create().show();
    }

}
