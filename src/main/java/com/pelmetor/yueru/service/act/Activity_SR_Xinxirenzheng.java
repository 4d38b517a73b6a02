/*
 * Shows the identity-verification form for a logged-in customer: it fetches any existing record,
 * lets the user fill in details and two ID-card photos, and submits them. Network work runs on
 * plain background threads that report back only through myHandler, using message codes 0, 1, 2,
 * 4, 5 and 9. The fetch decides the mode: a returned record fills the form read-only and sets Tag
 * to false, while an empty one keeps Tag true. Each picked photo is compressed into the cache
 * directory and uploaded, and the server path it returns is kept in pic1path or pic2path. The
 * confirm dialog checks every field and both paths before sending them all in one request, and a
 * successful submit fetches the record again.
 */
package com.pelmetor.yueru.service.act;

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
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.pelmetor.yueru.AppThreadLogin;
import com.pelmetor.yueru.R;
import com.pelmetor.yueru.base.BaseActivity;
import com.pelmetor.yueru.connection.HttpRequest;
import com.pelmetor.yueru.entity.KehuInfo;
import com.pelmetor.yueru.entity.RepairPicModel;
import com.pelmetor.yueru.entity.ResultModel;
import com.pelmetor.yueru.util.LogUtil;
import com.pelmetor.yueru.util.NormalLoadPicture;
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

/**
 * The submit button, the birthday text and the two photo views route their clicks to onClick
 * through the view ids, while the two sex images get their own listeners in initView.
 */
public class Activity_SR_Xinxirenzheng extends BaseActivity implements View.OnClickListener {
    private TextView querenshenfenzhenghao;





    /**
     * The two sex images act as a radio pair: the chosen one gets radio_true and the other
     * radio_false, and sex is set to match.
     */
    ImageView img1;//男
    ImageView img2;//女
    SharedPreferences sp;

    //name
    EditText act_sr_xinxirenzhengname;
    //电话
    EditText act_sr_xinxirenzhengphone;
    //身份证
    EditText act_sr_xinxirenzhengshenfenzheng;
    ///核对身份证
    private EditText act_sr_xinxirenzhengquerenshenfenzheng;
    /////职业
    private EditText act_sr_xinxirenzhengzhiye;
    //爱好
    private EditText act_sr_xinxirenzhengaihao;
    //学校
    private EditText act_sr_xinxirenzhengschool;
    //出身日期
    TextView act_sr_xinxirenzhengchushenriqi;
    //提交
    Button act_sr_xinxirenzhengsure;
    //照片1
    ImageView act_sr_xinxirenzhengzhaopian1;
    //照片2
    ImageView act_sr_xinxirenzhengzhaopian2;
    private ImageView iv4;
    //审核结果
    LinearLayout ll_check;
    ImageView iv_result;
    TextView tv_result;
    //照片说明
    TextView tv_idCardFront;
    TextView tv_idCardBack;

    /**
     * Holds the birthday in the form year-month-day without zero padding, and the same text is
     * shown in the birthday view.
     */
    private String date;
    /**
     * Parameters for the submit request; the same keys are written again on every confirmed
     * submit, so older values never linger.
     */
    private Map<String ,String> map1 = new HashMap<String ,String>();
    /**
     * Parameters for the record fetch, holding only LoginKey.
     */
    private Map<String ,String> map  = new HashMap<String ,String>();

    /**
     * The fetch and submit threads both write these two fields, so they only hold the last request
     * made.
     */
    private HttpRequest httpRequest;
    private String request;
    private File file1;
    private ResultModel resultModel = new ResultModel();
    private ResultModel resultModelthis = new ResultModel();
    private String pic1;
    private String pic2;
    private PathToBitMap pathToBitMap=new PathToBitMap();
    /**
     * True while the form is editable, meaning the server has no record for this user; case 1 sets
     * it to false, which disables the fields, blocks photo picking and makes the confirm button
     * leave the screen instead of submitting.
     */
    private boolean Tag=true;

    private KehuInfo kehuInfo=new KehuInfo();
    private KehuInfo kehuInfothis = new KehuInfo();

    private NormalLoadPicture normalLoadPicture=new NormalLoadPicture();
    private NormalLoadPicture normalLoadPicture2=new NormalLoadPicture();

    /**
     * Sex code sent to the server as Sex: "1" for the male image (the default) and "2" for the
     * female image.
     */
    private String sex="1";
    /**
     * Server-side paths of the uploaded front and back photos. They stay empty until handler case
     * 2 fills them, and the confirm check refuses to submit while either is empty.
     */
    private String pic1path="";
    private String pic2path="";
    private static final int REQUEST_EXTERNAL_STORAGE = 1;

    private static String[] PERMISSIONS_STORAGE = {
            "android.permission.READ_EXTERNAL_STORAGE",
            "android.permission.WRITE_EXTERNAL_STORAGE" };

    //版本兼容  读写存储卡权限
    public static void verifyStoragePermissions(Activity activity) {
        // Check if we have write permission
        int permission = ActivityCompat.checkSelfPermission(activity,
                "android.permission.WRITE_EXTERNAL_STORAGE");
        // Asks for both storage permissions only when write access is not yet granted, using
        // request code 1.
        if (permission != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(activity,
                    PERMISSIONS_STORAGE, REQUEST_EXTERNAL_STORAGE);
        }
    }
    /**
     * Created as a field with no Looper argument, so it runs on the thread that builds the
     * activity, and every view update from the worker threads goes through it.
     */
    Handler myHandler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    Toast.makeText(getApplicationContext(),"网络连接异常，请稍候再试",Toast.LENGTH_SHORT).show();
                    break;
                case 1:
                    // Tag is cleared first so that every setEnabled(Tag) call below disables its
                    // field, which makes the fetched record read-only.
                    Tag=false;
                    querenshenfenzhenghao.setVisibility(View.GONE);
                    act_sr_xinxirenzhengquerenshenfenzheng.setVisibility(View.GONE);
                    iv4.setVisibility(View.GONE);
                    // The fetch thread sends the record under the key "kehu" as a Serializable.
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
                    // The server reports sex as text, so only "男" selects the male image and any
                    // other value shows the female one as chosen.
                    if (kehuInfothis.getSex().equals("男")){
                        img1.setBackgroundResource(R.drawable.radio_true);
                        img2.setBackgroundResource(R.drawable.radio_false);
                    }else {
                        img1.setBackgroundResource(R.drawable.radio_false);
                        img2.setBackgroundResource(R.drawable.radio_true);
                    }
                    img1.setEnabled(Tag);
                    img2.setEnabled(Tag);
                    act_sr_xinxirenzhengchushenriqi.setText(kehuInfothis.getBirthday());
                    act_sr_xinxirenzhengchushenriqi.setEnabled(Tag);
                    // The photo URLs are built by joining the base from UrlUtil.postPic with the
                    // relative paths stored in the record.
                    Glide.with(getApplicationContext()).load(new UrlUtil().postPic()+kehuInfothis.getCardPic()).into(act_sr_xinxirenzhengzhaopian1);
                    Glide.with(getApplicationContext()).load(new UrlUtil().postPic()+kehuInfothis.getCardPic2()).into(act_sr_xinxirenzhengzhaopian2);
                    // Shows the review state under the read-only form.
                    showCheckState(kehuInfothis);
                    break;
                case 2:
                    // "pics" holds the pic argument of sendPic as text, so "1" fills the front
                    // path and any other value fills the back path.
                    if (msg.getData().getString("pics").equals("1")){
                        pic1path=msg.getData().getString("path");
                    }else {
                        pic2path=msg.getData().getString("path");
                    }
                    break;
                case 3:
                    // Replaces the held record without touching any view.
                    kehuInfothis = (KehuInfo) msg.getData().getSerializable("kehu");
                    break;
                case 4:
                    Toast.makeText(getApplicationContext(),"信息填写成功",Toast.LENGTH_SHORT).show();
                    // 重新获取，显示为只读并给出审核结果
                    getKeHuInfo();
                    break;
                case 5:
                    // Sent when the fetch succeeds but carries no record, so the form stays
                    // editable for a first submission.
                    Tag=true;
                    break;
                case 9:
                    // obj carries the server's error message from a fetch or a submit whose
                    // errorCode was not "00".
                    Toast.makeText(getApplicationContext(),msg.obj.toString(),Toast.LENGTH_SHORT).show();
                    break;
                default:
                    break;
            }
            super.handleMessage(msg);
        }
    };
    @Override
    public void setLayout() {
        this.setContentView(R.layout.act_sr_xinxirenzheng);
    }

    @Override
    public void init(Bundle savedInstanceState) {
        setTopTitle("信息认证");
        // These preferences supply the login key under "cookies" and the saved phone number under
        // "phone".
        sp=getSharedPreferences("loginCookies",Context.MODE_PRIVATE);
        AppThreadLogin app = (AppThreadLogin) getApplication();
        // Registers this screen with the application object's activity list.
        app.addActivity(this);
        initView();
        // Runs after initView, so the record fetch has already started when the permission prompt
        // appears.
        verifyStoragePermissions(this);
    }
    /**
     * 审核结果：CheckState "1" 审核中，"2" 已通过，其余为未通过（带审核备注）
     */
    private void showCheckState(KehuInfo info) {
        // The icon is the same in every state and only the text changes; for example, a state of
        // "3" with the remark "照片模糊" shows "认证未通过：照片模糊".
        ll_check.setVisibility(View.VISIBLE);
        iv_result.setImageResource(R.drawable.xinxirenzheng);
        if ("1".equals(info.getCheckState())) {
            tv_result.setText("认证信息审核中");
        } else if ("2".equals(info.getCheckState())) {
            tv_result.setText("认证已通过");
        } else if (info.getCheckRemark() == null || info.getCheckRemark().isEmpty()) {
            tv_result.setText("认证未通过");
        } else {
            tv_result.setText("认证未通过：" + info.getCheckRemark());
        }
    }
    public void initView(){
        querenshenfenzhenghao = (TextView) findViewById(R.id.querenshenfenzhenghao);
        iv4 = (ImageView) findViewById(R.id.iv4);
        // Prefills the phone number saved at login; Tag is still true here, so the field starts
        // out editable.
        act_sr_xinxirenzhengphone.setText(sp.getString("phone",""));
        act_sr_xinxirenzhengphone.setEnabled(Tag);
        act_sr_xinxirenzhengquerenshenfenzheng = (EditText) findViewById(R.id.act_sr_xinxirenzhengquerenshenfenzheng);
        act_sr_xinxirenzhengzhiye = (EditText) findViewById(R.id.act_sr_xinxirenzhengzhiye);
        act_sr_xinxirenzhengaihao = (EditText) findViewById(R.id.act_sr_xinxirenzhengaihao);
        act_sr_xinxirenzhengschool = (EditText) findViewById(R.id.act_sr_xinxirenzhengschool);
        // These listeners change sex no matter what Tag is, but case 1 disables both images once a
        // record is shown.
        img1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                img2.setBackgroundResource(R.drawable.radio_false);
                img1.setBackgroundResource(R.drawable.radio_true);
                sex="1";
            }
        });
        img2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                img2.setBackgroundResource(R.drawable.radio_true);
                img1.setBackgroundResource(R.drawable.radio_false);
                sex="2";
            }
        });
        // The fetch starts last so that its handler message finds the views already looked up.
        getKeHuInfo();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.act_sr_xinxirenzhengsure:
                // Only the name is checked before the dialog opens; the full checks run when the
                // user confirms in dialog.
                if (act_sr_xinxirenzhengname.getText().toString().isEmpty()){
                    Toast.makeText(getApplicationContext(),"还没有填写个人信息",Toast.LENGTH_SHORT).show();
                }else{
                   /*
                    提示一下：“请确保您所填的信息真实有效，信息一旦提交将不可修改！”
                    */
                    dialog();

                }
                break;
            case R.id.act_sr_xinxirenzhengchushenriqi:
                getDeta();
                break;
            case R.id.act_sr_xinxirenzhengzhaopian1:
                // Photos can be picked only while the form is editable; request code 1 is the
                // front of the ID card and 2 is the back, and onActivityResult matches on them.
                if (Tag) {
                    Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                    startActivityForResult(intent, 1);
                }
                break;
            case R.id.act_sr_xinxirenzhengzhaopian2:
                if (Tag) {
                    Intent intent1 = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                    startActivityForResult(intent1, 2);
                }
                break;
        }
    }
    //获取客户信息的方法
    public void  getKeHuInfo(){
        new Thread(){
            @Override
            public void run() {
                try {
                    map.put("LoginKey",sp.getString("cookies",""));
                    httpRequest = new HttpRequest(new UrlUtil().getCertificationUrl());
                    request=httpRequest.postHttpRequest(map);
                    Gson gson= new Gson();
                    resultModel = gson.fromJson(request,ResultModel.class);
                    if (resultModel.getErrorCode().equals("00")){
                        // objectData comes out of Gson as a generic structure, so it is written
                        // back to JSON and read again as KehuInfo to get a typed object.
                        kehuInfo = gson.fromJson(gson.toJson(resultModel.getObjectData()), KehuInfo.class);
                        // A null objectData turns into the JSON text "null", which Gson reads back
                        // as null, so this branch covers a success reply that has no record.
                        if (kehuInfo == null) {
                            new LogUtil("客户信息为空", "客户信息为空", Log.DEBUG);
                            Message message = new Message();
                            message.what = 5;
                            myHandler.sendMessage(message);
                        } else {
                            Bundle bundle = new Bundle();
                            Message message = new Message();
                            message.what = 1;
                            bundle.putSerializable("kehu", kehuInfo);
                            message.setData(bundle);
                            myHandler.sendMessage(message);
                        }
                    }else {
                        Message message = new Message();
                        message.what = 9;
                        message.obj = resultModel.getErrorMsg();
                        myHandler.sendMessage(message);
                    }
                }catch (Exception e){
                    Log.e("异常类型", String.valueOf(e.getMessage()));
                    Message message=new Message();
                    message.what=0;
                    myHandler.sendMessage(message);
                }
                super.run();
            }
        }.start();
    }
    //提交资料的方法
    private void commtInfo (final Map<String ,String> prarm){
        new Thread(){
            @Override
            public void run() {
                try {
                    httpRequest = new HttpRequest(new UrlUtil().getCommitCretificationUrl());
                    request=httpRequest.postHttpRequest(prarm);
                    Gson gson= new Gson();
                    // This local hides the field of the same name, so a submit leaves the fetched
                    // result in the field as it was.
                    ResultModel resultModel = gson.fromJson(request,ResultModel.class);
                    if (resultModel.getErrorCode().equals("00")){
                        // The code is always "00" at this point, and case 4 does not read the
                        // bundle.
                        String code  = resultModel.getErrorCode();
                        Bundle bundle=new Bundle();
                        bundle.putString("code",code);
                        Message message=new Message();
                        message.what=4;
                        message.setData(bundle);
                        myHandler.sendMessage(message);
                    }else {
                        Message message=new Message();
                        message.what=9;
                        message.obj=resultModel.getErrorMsg();
                        myHandler.sendMessage(message);
                    }
                }catch (Exception e){
                    Log.e("异常类型", String.valueOf(e.getMessage()));
                    Message message=new Message();
                    message.what=0;
                    myHandler.sendMessage(message);
                }
                super.run();
            }
        }.start();
    }



    //发送图片的方法
    private void sendPic(final String fileAddress, final Bitmap bm, final int pic){
        new Thread(){
            @Override
            public void run() {
                File file = new File(fileAddress);
                File file1 = null;
                try {
                    // An IOException only gets logged and leaves file1 null, which the check below
                    // turns into the network-error message.
                    file1= saveFile(bm,file.getName(),fileAddress);
                } catch (IOException e) {
                    e.printStackTrace();
                }
                // The bitmap is recycled once compression has been tried, whether or not it
                // worked, so the caller must not use bm after passing it in.
                bm.recycle();
                if (file1 == null) {
                    Message message = new Message();
                    message.what=0;
                    myHandler.sendMessage(message);
                    return;
                }
                Map<String ,String>  prarm = new HashMap<String, String>();
                // The upload form sends the fixed action "Cust" together with the login key.
                prarm.put("action","Cust");
                prarm.put("cookies",sp.getString("cookies",""));
                PicRequest picRequest = new PicRequest(prarm,file1);
                try {
                    String result = picRequest.post();
                    Gson gson = new Gson();
                    // Only the path field of the upload reply is used, and it is later sent as
                    // CardPic or CardPic2.
                    RepairPicModel picRequestModel =gson.fromJson(result, RepairPicModel.class);
                    String path = picRequestModel.getPath();
                    Message message = new Message();
                    message.what=2;
                    Bundle bundle = new Bundle();
                    bundle.putString("pics",String.valueOf(pic));
                    bundle.putString("path",path);
                    message.setData(bundle);
                    myHandler.sendMessage(message);
                } catch (Exception e) {
                    e.printStackTrace();
                    Message message = new Message();
                    message.what=0;
                    myHandler.sendMessage(message);
                }
                super.run();
            }
        }.start();
    }


    /**
     * Opens a date picker set to today's date and writes the chosen date into date and the
     * birthday view.
     */
    public void getDeta(){
        Calendar calendar = Calendar.getInstance();
        int year =calendar.get(Calendar.YEAR);
        int month =calendar.get(Calendar.MONTH);
        int day =calendar.get(Calendar.DAY_OF_MONTH);
        DatePickerDialog dialog =new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
          // DatePicker months start at zero, hence the +1; picking 5 March 1990 gives monthOfYear
          // 2 and the text "1990-3-5".
          date = year+"-"+(monthOfYear+1) +"-"+dayOfMonth ;
                act_sr_xinxirenzhengchushenriqi.setText(date);
                Log.i("日期",date);
            }
        },year,month,day){
            // The empty body means the base dialog's own stop handling is skipped when the dialog
            // goes away.
            @Override
            protected void onStop() {
                //重写这个方法，不做处理

            }
        };
        dialog.show();
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 is the front photo; a cancelled pick or a missing intent is ignored.
        if(requestCode == 1 && resultCode ==RESULT_OK && null != data){
            Uri selectedImage = data.getData();
            String[] filePathColumn = {MediaStore.Images.Media.DATA};


            // Reads the DATA column of the picked media row to get its file path, taking the first
            // row of the cursor.
            Cursor c = getContentResolver().query(selectedImage, filePathColumn, null, null, null);
            c.moveToFirst();

            int columnIndex = c.getColumnIndex(filePathColumn[0]);
            String imagePath = c.getString(columnIndex);

            pic1=imagePath;
            Glide.with(this).load(imagePath).into(act_sr_xinxirenzhengzhaopian1);
            // The preview is loaded from the path with Glide, while the decoded bitmap goes to
            // sendPic, which saves, uploads and recycles it.
            Bitmap bm = pathToBitMap.decodeBitmap(imagePath);
            // the upload thread recycles the bitmap once it has been saved
            sendPic(pic1,bm,1);
            c.close();
        }

        // Request code 2 is the back photo and follows the same steps as the front one.
        if(requestCode == 2 && resultCode ==RESULT_OK && null != data){
            Uri selectedImage = data.getData();
            String[] filePathColumn = {MediaStore.Images.Media.DATA};


            Cursor c = getContentResolver().query(selectedImage, filePathColumn, null, null, null);
            c.moveToFirst();

            int columnIndex = c.getColumnIndex(filePathColumn[0]);
            String imagePath = c.getString(columnIndex);
            pic2=imagePath;
            Glide.with(this).load(imagePath).into(act_sr_xinxirenzhengzhaopian2);

            Bitmap bm = pathToBitMap.decodeBitmap(imagePath);
            // the upload thread recycles the bitmap once it has been saved
            sendPic(pic2,bm,2);
            c.close();
        }
    }

    /**
     * Writes bm as a JPEG at quality 80 into the app cache directory, named after the source file,
     * whatever format the source had. The returned cache file is what sendPic uploads.
     */
    public File saveFile(Bitmap bm, String fileName,String fileAddress) throws IOException {

        File dirFile = new File(fileAddress);
        if(!dirFile.exists()){
            dirFile.mkdir();
        }


        // 压缩后的副本放在应用缓存目录（相册目录不一定可写）
        File myCaptureFile = new File(getCacheDir(), fileName);

        BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(myCaptureFile));

        bm.compress(Bitmap.CompressFormat.JPEG, 80, bos);

        // Flushing and closing before returning makes sure the whole JPEG is on disk before the
        // upload reads it.
        bos.flush();
        bos.close();
        return myCaptureFile;
    }

    /**
     * Builds the confirm dialog. Its positive button checks the fields and submits while Tag is
     * true; once a record is shown it closes the dialog and goes back instead.
     */
    private void dialog(){
        AlertDialog.Builder builder = new AlertDialog.Builder(this);

        builder.setTitle("友情提示");

        builder.setMessage("请确保您所填的信息真实有效信息一旦提交将不可修改！");

        builder.setPositiveButton("确认提交", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {


               // When Tag is false the record already exists on the server, so confirming leaves
               // the screen rather than sending anything again.
               if (Tag){
                   // The checks stop at the first missing field or ID numbers that differ, so each
                   // press shows at most one prompt, in this order.
                   if (act_sr_xinxirenzhengname.getText().toString().trim().isEmpty()){
                       Toast.makeText(getApplicationContext(),"请输入您的名字",Toast.LENGTH_SHORT).show();
                   }else if (act_sr_xinxirenzhengphone.getText().toString().trim().isEmpty()){
                       Toast.makeText(getApplicationContext(),"请输入您的手机号",Toast.LENGTH_SHORT).show();
                   }else if (act_sr_xinxirenzhengshenfenzheng.getText().toString().trim().isEmpty()&&act_sr_xinxirenzhengquerenshenfenzheng.getText().toString().trim().isEmpty()){
                       Toast.makeText(getApplicationContext(),"请输入您的身份证号",Toast.LENGTH_SHORT).show();
                   }else if (!act_sr_xinxirenzhengshenfenzheng.getText().toString().equals(act_sr_xinxirenzhengquerenshenfenzheng.getText().toString())){
                       Toast.makeText(getApplicationContext(),"您再核对下身份证信息，两次不一样",Toast.LENGTH_SHORT).show();
                   }else if (act_sr_xinxirenzhengchushenriqi.getText().toString().isEmpty()){
                       Toast.makeText(getApplicationContext(),"请输入您的出生日期",Toast.LENGTH_SHORT).show();
                   }else if (act_sr_xinxirenzhengzhiye.getText().toString().isEmpty()){
                       Toast.makeText(getApplicationContext(),"请输入您的职业",Toast.LENGTH_SHORT).show();
                   }else if (act_sr_xinxirenzhengaihao.getText().toString().isEmpty()){
                       Toast.makeText(getApplicationContext(),"请输入您的爱好",Toast.LENGTH_SHORT).show();
                   }else if (act_sr_xinxirenzhengschool.getText().toString().isEmpty()){
                       Toast.makeText(getApplicationContext(),"请输入您的毕业院校",Toast.LENGTH_SHORT).show();
                   }else if (pic1path.equals("")){
                       Toast.makeText(getApplicationContext(),"请放入您的身份证正面照片",Toast.LENGTH_SHORT).show();
                   }else if (pic2path.equals("")){
                       Toast.makeText(getApplicationContext(),"请放入您的身份证背面面照片",Toast.LENGTH_SHORT).show();
                   }else {
                       // Values are sent untrimmed, exactly as typed; the birthday is the picker
                       // text and the photos are the server paths, not local files.
                       map1.put("RealName",act_sr_xinxirenzhengname.getText().toString());
                       map1.put("Sex",sex);
                       map1.put("Mobile",act_sr_xinxirenzhengphone.getText().toString());
                       map1.put("IDCardNO",act_sr_xinxirenzhengshenfenzheng.getText().toString());
                       map1.put("Birthday",act_sr_xinxirenzhengchushenriqi.getText().toString());
                       map1.put("Profession",act_sr_xinxirenzhengzhiye.getText().toString());
                       map1.put( "Loves",act_sr_xinxirenzhengaihao.getText().toString());
                       map1.put("School",act_sr_xinxirenzhengschool.getText().toString());
                       map1.put("CardPic",pic1path);
                       map1.put("CardPic2",pic2path);
                       map1.put( "LoginKey",sp.getString("cookies",""));
                       // The outcome comes back through myHandler as code 4, 9 or 0.
                       commtInfo(map1);
                   }
               }else {
                   dialog.dismiss();
                   onBackPressed();

               }

            }
        });

        // Dismissing here leaves every field as it was, so the user can edit and submit again.
        builder.setNegativeButton("我再看看", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });

        builder.create().show();
    }

}
