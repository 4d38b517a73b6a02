/*
 * Runs a discount application screen. The user picks one of two application types, then either
 * picks a company from a list fetched from the server or types a school name, picks a gallery
 * image that is re-encoded and uploaded, and submits. Each network call runs on its own thread and
 * reports back through the handler with a numeric message code. The handler updates
 * companyModelList and imgUrl on the main thread and shows toasts. onStart refetches the company
 * list every time the screen becomes visible, and submit sends whatever imgUrl holds when it is
 * pressed, so the upload must finish first for the picture to be included.
 */
package com.pelmetor.yueru.service;

import android.app.Activity;
import android.app.AlertDialog;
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
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.pelmetor.yueru.AppThreadLogin;
import com.pelmetor.yueru.BaseActivity;
import com.pelmetor.yueru.R;
import com.pelmetor.yueru.connection.HttpRequest;
import com.pelmetor.yueru.entity.CompanyModel;
import com.pelmetor.yueru.entity.RepairPicModel;
import com.pelmetor.yueru.entity.ResultModel;
import com.pelmetor.yueru.util.GsonUtils;
import com.pelmetor.yueru.util.LogUtil;
import com.pelmetor.yueru.util.PathToBitMap;
import com.pelmetor.yueru.util.PicRequest;
import com.pelmetor.yueru.util.UrlUtil;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Activity_SR_ShenQingYouHui extends BaseActivity {
    private TextView act_sr_shenqingyouhuitype;
    private EditText act_sr_youhuishenqingdanwei;
    private ImageView act_sr_shenqingyouhuiback;
    private Button act_sr_shenqingyouhuisure;
    private ImageView act_sr_shengqingyouhuiimg;
    /**
     * Label picked in the type dialog; only the value "企悦会成员" makes a click on the unit field open
     * the company picker.
     */
    private String type;
    /**
     * Server path returned by the image upload and set in handler case 2; it stays null until an
     * upload succeeds and is sent as UploadPic.
     */
    private String imgUrl;
    private File file1;
    /**
     * Index picked in the type dialog; submit sends Tag + 1, so index 0 becomes "1" and index 1
     * becomes "2", and the default 0 sends "1" if no type was ever picked.
     */
    private int Tag;
    /**
     * Filesystem path of the picked image from the media query; sendPic and saveFile read it on
     * the upload thread.
     */
    private String picPath;
    /**
     * Decoded picked image, re-encoded by saveFile; handler case 2 clears it once the upload
     * answers.
     */
    private Bitmap bitmap;
    private String applyType;
    /**
     * Starts empty, so the company picker shows no items until getData succeeds; handler case 1
     * replaces it with a new list on each fetch.
     */
    private List<CompanyModel> companyModelList = new ArrayList<>();
    private String companyName;
    /**
     * Set only by the company picker, so for a graduate application the CompanyNO entry of the
     * submit map is null.
     */
    private String companyNo = null;
    SharedPreferences sp;
    /**
     * Created on the thread that builds the activity, so handleMessage runs on the main thread;
     * codes are 0 network or parse failure, 1 company list, 2 upload path, 3 submit result, and 9
     * server error text in msg.obj.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    Toast.makeText(Activity_SR_ShenQingYouHui.this.getApplicationContext(), "网络连接异常，请稍候再试", Toast.LENGTH_SHORT).show();
                    break;
                case 1:
                    // The list arrives serialized inside the bundle under "companyModels", as put
                    // there by getData.
                    companyModelList = (List<CompanyModel>) msg.getData().getSerializable("companyModels");
                    break;
                case 2:
                    imgUrl = msg.getData().getString("pathImg");
                    bitmap = null;
                    break;
                case 3:
                    // Only httpPost sends code 3, and it carries the server's error code and
                    // message; on success the screen is closed through onBackPressed.
                    if (msg.getData().getString("code").equals("00")) {
                        Toast.makeText(getApplicationContext(), "申请成功", Toast.LENGTH_SHORT).show();
                        onBackPressed();
                    } else {
                        Toast.makeText(Activity_SR_ShenQingYouHui.this.getApplicationContext(), msg.getData().getString("msg"), Toast.LENGTH_SHORT).show();
                    }
                    break;
                case 9:
                    Toast.makeText(Activity_SR_ShenQingYouHui.this.getApplicationContext(), msg.obj.toString(), Toast.LENGTH_SHORT).show();

                    break;

            }
            super.handleMessage(msg);
        }
    };
    /**
     * Request code for the permission request; it travels a separate channel from the image
     * picker's request code 1 handled in onActivityResult.
     */
    private static final int REQUEST_EXTERNAL_STORAGE = 1;
    /**
     * 所需的全部权限
     */
    private static String[] PERMISSIONS_STORAGE = {
            "android.permission.READ_EXTERNAL_STORAGE",
            "android.permission.WRITE_EXTERNAL_STORAGE"};

    /**
     * Checks only the write permission but asks for both read and write when it is missing; the
     * request is asynchronous, so onCreate continues without waiting for the answer.
     */
    public static void verifyStoragePermissions(Activity activity) {
        int permission = ActivityCompat.checkSelfPermission(activity,
                "android.permission.WRITE_EXTERNAL_STORAGE");
        if (permission != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(activity, PERMISSIONS_STORAGE,
                    REQUEST_EXTERNAL_STORAGE);
        }
    }


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView, so this order is required.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_sr_shenqingyouhui);
        AppThreadLogin app = (AppThreadLogin) getApplication();
        app.addActivity(this);
        verifyStoragePermissions(this);
        // The stored "cookies" value becomes the login key for every request; if it is missing,
        // each request sends an empty string.
        sp = getSharedPreferences("loginCookies", Context.MODE_PRIVATE);
        initView();
    }

    private void initView() {
        act_sr_shenqingyouhuiback = (ImageView) findViewById(R.id.act_sr_shenqingyouhuiback);
        act_sr_shenqingyouhuiback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        act_sr_shenqingyouhuitype = (TextView) findViewById(R.id.act_sr_shenqingyouhuitype);
        act_sr_shenqingyouhuitype.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String[] item = {"企悦会成员", "应届毕业生"};
                dialog(item);
            }
        });
        // Submit reads the unit text at click time, so a name typed or edited after picking a
        // company is what is sent as CompanyName.
        act_sr_shenqingyouhuisure = (Button) findViewById(R.id.act_sr_shenqingyouhuisure);
        act_sr_shenqingyouhuisure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                companyName = act_sr_youhuishenqingdanwei.getText().toString().trim();
                httpPost(companyNo, companyName, String.valueOf(Tag + 1), imgUrl);
            }
        });
        act_sr_youhuishenqingdanwei = (EditText) findViewById(R.id.act_sr_youhuishenqingdanwei);
        // For the member type the field acts as a picker; the array is built in list order so the
        // dialog index matches the list index. For the other type the click does nothing and the
        // user types freely.
        act_sr_youhuishenqingdanwei.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if ("企悦会成员".equals(type)) {
                    String[] item = new String[companyModelList.size()];
                    for (int i = 0; i < companyModelList.size(); i++) {
                        item[i] = companyModelList.get(i).getText();
                    }
                    dialog1(item);
                }
            }
        });
        act_sr_shengqingyouhuiimg = (ImageView) findViewById(R.id.act_sr_shengqingyouhuiimg);
        act_sr_shengqingyouhuiimg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Request code 1 here is matched in onActivityResult.
                Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                Activity_SR_ShenQingYouHui.this.startActivityForResult(intent, 1);
            }
        });
    }

    //获取数据的
    @Override
    protected void onStart() {
        // Returning from the gallery picker also passes through onStart, so picking an image
        // triggers a fresh company fetch.
        getData();
        super.onStart();
    }

    //图片选取结果的回调
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Ignores cancelled picks and other request codes.
        if (requestCode == 1 && resultCode == RESULT_OK && null != data) {
            Uri selectedImage = data.getData();
            String[] filePathColumns = {MediaStore.Images.Media.DATA};
            Cursor c = getContentResolver().query(selectedImage, filePathColumns, null, null, null);

            //获取查询记录，返回的是一个cursor，cursor相当于一个查询记录的集合。
            c.moveToFirst();
            // The DATA column holds a filesystem path, which the decoder and saveFile need instead
            // of a content Uri.
            int columnIndex = c.getColumnIndex(filePathColumns[0]);
            String imagePath = c.getString(columnIndex);
            picPath = imagePath;
            new LogUtil("图片选取路径", imagePath, Log.DEBUG);
            PathToBitMap pathToBitMap = new PathToBitMap();
            // Shown at once as a preview while sendPic uploads it in the background.
            bitmap = pathToBitMap.decodeBitmap(imagePath);
            act_sr_shengqingyouhuiimg.setImageBitmap(bitmap);
            sendPic();
            c.close();
        }
    }

    /**
     * Builds the form fields on the calling thread, then posts them on a new thread. Error code
     * "00" is sent back as message 3, any other code as message 9 carrying the server text, and
     * any exception as message 0.
     */
    private void httpPost(String companyNo, String companyName, String applyType, String imgUrl) {
        final Map<String, String> prarm = new HashMap<>();
        prarm.put("ApplyType", applyType);
        prarm.put("CompanyNO", companyNo);
        prarm.put("CompanyName", companyName);
        prarm.put("UploadPic", imgUrl);
        prarm.put("LoginKey", sp.getString("cookies", ""));
        Thread thread = new Thread() {
            @Override
            public void run() {
                try {
                    UrlUtil urlUtil = new UrlUtil();
                    String string = urlUtil.commintMyFavourableUrl();
                    HttpRequest httpRequest = new HttpRequest(string);
                    String request = httpRequest.postHttpRequest(prarm);
                    new LogUtil("优惠申请返回====", request, Log.DEBUG);
                    Gson gson = new Gson();
                    ResultModel resultModel = gson.fromJson(request, ResultModel.class);
                    // An empty response makes Gson return null, so this call throws and the catch
                    // reports a network failure.
                    if (resultModel.getErrorCode().equals("00")) {
                        String code = resultModel.getErrorCode();
                        String msg = resultModel.getErrorMsg();
                        Bundle bundle = new Bundle();
                        bundle.putString("code", code);
                        bundle.putString("msg", msg);
                        Message msgs = new Message();
                        msgs.what = 3;
                        msgs.setData(bundle);
                        handler.sendMessage(msgs);
                    } else {
                        Message msgs = new Message();
                        msgs.what = 9;
                        msgs.obj = resultModel.getErrorMsg();
                        handler.sendMessage(msgs);
                    }
                } catch (Exception e) {
                    Log.e("异常类型", String.valueOf(e.getMessage()));
                    Message msgs = new Message();
                    msgs.what = 0;
                    handler.sendMessage(msgs);
                }

                super.run();
            }
        };
        thread.start();
    }

    /**
     * Posts only the login key. On code "00" the rows are turned into CompanyModel objects and
     * sent as message 1; otherwise message 9 carries the error text, and exceptions send message
     * 0.
     */
    private void getData() {
        Thread thread = new Thread() {
            @Override
            public void run() {
                try {
                    Map<String, String> prarm = new HashMap<>();
                    prarm.put("LoginKey", sp.getString("cookies", ""));
                    UrlUtil urlUtil = new UrlUtil();
                    String myFavourableComponyListUrl = urlUtil.getMyFavourableComponyListUrl();
                    HttpRequest httpRequest = new HttpRequest(myFavourableComponyListUrl);
                    String request = httpRequest.postHttpRequest(prarm);
                    Gson gson = new Gson();
                    ResultModel resultModel = gson.fromJson(request, ResultModel.class);
                    if (resultModel.getErrorCode().equals("00")) {
                        Object object = resultModel.getRows();
                        // Rows come back as an untyped object, so they are written back to JSON
                        // and read again with a type token to get a typed list.
                        List<CompanyModel> companyModels = GsonUtils.GsonToList(gson.toJson(object), new TypeToken<List<CompanyModel>>() {
                        });
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("companyModels", (Serializable) companyModels);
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
                    Log.e("异常类型", String.valueOf(e.getMessage()));
                    Message msgs = new Message();
                    msgs.what = 0;
                    handler.sendMessage(msgs);
                }

                super.run();
            }
        };
        thread.start();
    }

    /**
     * Besides storing the label and index, it switches the unit field between free typing and
     * picker mode; text already in the field is kept when the type changes.
     */
    private void dialog(final String[] items) {

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("请选择优惠类型");
        builder.setItems(items, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                type = items[which];
                act_sr_shenqingyouhuitype.setText(type);
                Tag = which;
                // Index 1 is the graduate option, where the school name is typed, so the cursor is
                // shown.
                if (Tag == 1) {
                    act_sr_youhuishenqingdanwei.setHint("请输入毕业院校");
                    act_sr_youhuishenqingdanwei.setCursorVisible(true);
                } else {
                    act_sr_youhuishenqingdanwei.setHint("请点击选择");
                    act_sr_youhuishenqingdanwei.setCursorVisible(false);
                }
            }
        });
        builder.create().show();
    }

    /**
     * The caller builds items from companyModelList in the same order, so which indexes both
     * arrays alike.
     */
    private void dialog1(final String[] items) {

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("请选择公司");
        final List<CompanyModel> models = companyModelList;
        builder.setItems(items, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // which indexes models, the list the dialog was built from, since onStart can
                // replace companyModelList with a new fetch.
                act_sr_youhuishenqingdanwei.setText(models.get(which).getText());
                // The value becomes CompanyNO on submit; the text is also shown in the field.
                companyNo = models.get(which).getValue();
                companyName = models.get(which).getText();
            }
        });
        builder.create().show();
    }

    /**
     * Re-encodes the picked bitmap to a new file, then uploads it with action "Cust" and the
     * stored cookies. The returned path is sent as message 2, and any failure sends message 0.
     */
    private void sendPic() {
        Thread thread = new Thread() {
            @Override
            public void run() {
                // Used only to take the picked file's name for the copy.
                File file = new File(picPath);
                try {
                    file1 = saveFile(bitmap, file.getName());
                } catch (IOException e) {
                    e.printStackTrace();
                    handler.sendEmptyMessage(0);
                    return;
                }
                Map<String, String> prarm = new HashMap<>();
                prarm.put("action", "Cust");
                prarm.put("cookies", sp.getString("cookies", ""));
                // file1 holds the copy just written by saveFile.
                PicRequest picRequest = new PicRequest(prarm, file1);
                String result = null;
                try {
                    result = picRequest.post();
                    new LogUtil("图片返回的参数=====", result, Log.DEBUG);
                    Gson gson = new Gson();
                    RepairPicModel repirePicModel = gson.fromJson(result, RepairPicModel.class);
                    // The path stored into imgUrl by handler case 2 and later sent as UploadPic.
                    String pathImg = repirePicModel.getPath();
                    Message msg = new Message();
                    msg.what = 2;
                    Bundle bundle = new Bundle();
                    bundle.putString("pathImg", pathImg);
                    msg.setData(bundle);
                    // A failed upload shows the network error. On failure imgUrl keeps its
                    // previous value.
                    handler.sendMessage(msg);
                } catch (Exception e) {
                    e.printStackTrace();
                    handler.sendEmptyMessage(0);
                }
                super.run();
            }
        };
        thread.start();
    }

    /**
     * Treats picPath as a directory, creating it only if nothing exists there, and writes the JPEG
     * to picPath + fileName at quality 80. For example, a picPath of "/p/a.jpg" with fileName
     * "a.jpg" yields "/p/a.jpga.jpg".
     */
    public File saveFile(Bitmap bm, String fileName) throws IOException {
        File dirFile = new File(picPath);
        if (!dirFile.exists()) {
            dirFile.mkdir();
        }
        File myCaptureFile = new File(picPath + fileName);
        BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(myCaptureFile));
        // The stream is closed only after compress and flush succeed; any IOException propagates
        // to sendPic, which reports it as message 0.
        bm.compress(Bitmap.CompressFormat.JPEG, 80, bos);
        bos.flush();
        bos.close();
        return myCaptureFile;
    }
}
