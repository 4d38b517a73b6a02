/*
 * Shows the signed-in user's favourite rooms in a paged pull-to-refresh list, and lets the user
 * open a room or delete it from favourites. onStart calls httpPost, which fetches page 1 on a
 * worker thread; onLoadingMore bumps page and calls ReHttpPost for the next page. The worker
 * threads never touch views; they post Message codes to handler, which runs on the main thread and
 * rebuilds or extends the list. A confirmed long-press goes through suredialog to shoucang, whose
 * success message makes the handler fetch page 1 again. page, total and the lists are shared
 * between these paths, and page is read on the worker thread when the request is built.
 */
package com.pelmetor.yueru.myInfo;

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
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.pelmetor.yueru.AppThreadLogin;
import com.pelmetor.yueru.R;
import com.pelmetor.yueru.connection.HttpRequest;
import com.pelmetor.yueru.entity.ResultModel;
import com.pelmetor.yueru.entity.ShouCangModel;
import com.pelmetor.yueru.findHouse.Activity_FH_HouseInfo;
import com.pelmetor.yueru.util.GsonUtils;
import com.pelmetor.yueru.util.LogUtil;
import com.pelmetor.yueru.util.OnRefreshListener;
import com.pelmetor.yueru.util.RefreshListView;
import com.pelmetor.yueru.util.UrlUtil;
import com.pelmetor.yueru.yueruyu.act.Activity_YRY_HouseInfo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 收藏
 */
public class Activity_MI_Shoucang extends Activity implements OnRefreshListener {
    /**
     * Rows the list view shows. Case 1 replaces it with a fresh page, case 2 appends to it and
     * pull-down refills it in place; the item click and long-click handlers index into it with
     * position - 1.
     */
    private List<ShouCangModel> shouCangModelList = new ArrayList<ShouCangModel>();
    /**
     * A copy of the first page as it was received. Pull-down refresh refills the shown list from
     * here without making a request.
     */
    private List<ShouCangModel> firshouCangModelList = new ArrayList<ShouCangModel>();
    /**
     * Custom list with a header and footer; pulls on it call back into onDownPullRefresh and
     * onLoadingMore.
     */
    private RefreshListView act_mi_shoucanglv;
    private ShouCangAdapter adapter;
    SharedPreferences sp;
    /**
     * Request parameters, rebuilt by each fetch thread just before it posts.
     */
    private Map<String, String> prarm;
    /**
     * Holds resultModel.getTotal(), the total number of favourites. It is compared against
     * page * rows.
     */
    private int total;
    /**
     * One-based page number sent as "page": httpPost and pull-down reset it to 1, and
     * onLoadingMore increments it.
     */
    private int page = 1;
    /**
     * Page size, sent as "size" and used in every page and total comparison.
     */
    private int rows = 10;
    private ImageView act_mi_shoucangback;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 隐藏标题
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_mi_shoucang);
        AppThreadLogin appThreadLogin = (AppThreadLogin) getApplication();
        appThreadLogin.addActivity(Activity_MI_Shoucang.this);
        // The "cookies" entry of these preferences is sent as LoginKey with every request; an
        // empty string is sent if it is missing.
        sp = getSharedPreferences("loginCookies", Context.MODE_PRIVATE);
        initView();
    }

    private void initView() {
        act_mi_shoucanglv = (RefreshListView) findViewById(R.id.act_mi_shoucanglv);
        // Without this registration the list's pull gestures would call nothing here.
        act_mi_shoucanglv.setOnRefreshListener(this);
        act_mi_shoucangback = (ImageView) findViewById(R.id.act_mi_shoucangback);
        /**
         * back
         */
        act_mi_shoucangback.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                onBackPressed();

            }
        });
    }

    @Override
    protected void onStart() {
        // onStart runs each time the screen becomes visible, so coming back from a room screen
        // reloads page 1.
        httpPost();
        super.onStart();
    }

    /**
     * 发送数据
     */
    @SuppressWarnings("deprecation")
    private void httpPost() {
        // Reset on the calling thread before the worker starts, so the request always asks for the
        // first page.
        page = 1;
        new Thread() {
            public void run() {
                String requ;
                try {
                    prarm = new HashMap<String, String>();
                    prarm.put("page", String.valueOf(page));
                    prarm.put("size", String.valueOf(rows));
                    prarm.put("LoginKey", sp.getString("cookies", ""));
                    UrlUtil urlUtil = new UrlUtil();
                    String url = urlUtil.getMyCollectListUrl();
                    HttpRequest httpRequest = new HttpRequest(url);
                    requ = httpRequest.postHttpRequest(prarm);
                    new LogUtil("收藏返回的数据====", requ, Log.DEBUG);
                    Gson gson = new Gson();
                    // The reply is an envelope; errorCode "00" is the only value treated as
                    // success.
                    ResultModel resultModel = gson.fromJson(requ, ResultModel.class);
                    if (resultModel.getErrorCode().equals("00")) {
                        Object object = resultModel.getRows();
                        TypeToken<List<ShouCangModel>> typeToken = new TypeToken<List<ShouCangModel>>() {
                        };
                        // rows comes back as an untyped Object, so it is written back to JSON and
                        // read again with the TypeToken to get ShouCangModel items.
                        List<ShouCangModel> shouCangModels = GsonUtils.GsonToList(gson.toJson(object), typeToken);
                        Bundle bundle = new Bundle();
                        // Cast so the list can ride in the Bundle; a list that is not Serializable
                        // would throw here and end up in the catch as code 0.
                        bundle.putSerializable("shouCangModels", (Serializable) shouCangModels);
                        // The server's total count of favourites, which case 1 stores in total.
                        bundle.putInt("totalpage", resultModel.getTotal());
                        Message message = new Message();
                        // Code 1 tells the handler this is a first page, so it builds a new
                        // adapter.
                        message.what = 1;
                        message.setData(bundle);
                        handler.sendMessage(message);
                    } else {
                        Message message = new Message();
                        message.what = 9;
                        // Code 9 carries the server's message text, which the handler shows as a
                        // toast.
                        message.obj = resultModel.getErrorMsg();
                        handler.sendMessage(message);
                    }
                } catch (Exception e) {
                    Log.e("异常类型", String.valueOf(e.getMessage()));
                    Message message = new Message();
                    message.what = 0;
                    handler.sendMessage(message);
                }
                // A Thread created without a Runnable does nothing in run, so this call has no
                // effect.
                super.run();
            }
        }.start();
    }

    /**
     * 上拉运行的方法
     */
    @SuppressWarnings("deprecation")
    private void ReHttpPost() {
        // Same request as httpPost, but page is left as onLoadingMore set it, no total is sent
        // back, and code 2 makes the handler append instead of replace.
        new Thread() {
            public void run() {
                String requ;
                try {
                    prarm = new HashMap<String, String>();
                    prarm.put("page", String.valueOf(page));
                    prarm.put("size", String.valueOf(rows));
                    prarm.put("LoginKey", sp.getString("cookies", ""));
                    UrlUtil urlUtil = new UrlUtil();
                    String url = urlUtil.getMyCollectListUrl();
                    HttpRequest httpRequest = new HttpRequest(url);
                    requ = httpRequest.postHttpRequest(prarm);
                    new LogUtil("收藏返回的数据====", requ, Log.DEBUG);
                    Gson gson = new Gson();
                    ResultModel resultModel = gson.fromJson(requ, ResultModel.class);
                    if (resultModel.getErrorCode().equals("00")) {
                        Object object = resultModel.getRows();
                        TypeToken<List<ShouCangModel>> typeToken = new TypeToken<List<ShouCangModel>>() {
                        };
                        List<ShouCangModel> shouCangModels = GsonUtils.GsonToList(gson.toJson(object), typeToken);
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("shouCangModels", (Serializable) shouCangModels);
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
     * 发送数据 集中处理收藏
     * 
     * @param iroomno
     */
    private void shoucang(String iroomno) {
        // Local map that shadows the field; it is final so the worker thread can read it.
        final Map<String, String> prarm = new HashMap<String, String>();
        prarm.put("iroomNo", iroomno);
        prarm.put("LoginKey", sp.getString("cookies", ""));
        new Thread() {
            public void run() {
                String requ;
                try {
                    UrlUtil urlUtil = new UrlUtil();
                    String url = urlUtil.checkRoomUrl();
                    HttpRequest httpRequest = new HttpRequest(url);
                    requ = httpRequest.postHttpRequest(prarm);
                    // An empty reply is treated as a network failure before any parsing is tried.
                    if (requ.equals("")) {
                        Message message = new Message();
                        message.what = 0;
                        handler.sendMessage(message);
                    } else {
                        Gson gson = new Gson();
                        ResultModel resultModel = gson.fromJson(requ, ResultModel.class);
                        if (resultModel.getErrorCode().equals("00")) {
                            // The server's message is passed along, but case 3 shows its own fixed
                            // text instead.
                            requ = resultModel.getErrorMsg();
                            Message message = new Message();
                            message.what = 3;
                            message.obj = requ;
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

    /**
     * Runs on the main thread. Codes: 0 network failure, 1 first page, 2 next page, 3 delete
     * succeeded, 9 server error text.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
            case 0:
                Toast.makeText(getApplicationContext(), "网络连接异常，请稍候再试", Toast.LENGTH_SHORT).show();
                break;
            case 1:
                total = msg.getData().getInt("totalpage");
                shouCangModelList = (List<ShouCangModel>) msg.getData().getSerializable("shouCangModels");
                // Separate copy of the first page, so later appends to the shown list do not
                // change what pull-down restores.
                firshouCangModelList = new ArrayList<ShouCangModel>(shouCangModelList);
                adapter = new ShouCangAdapter(shouCangModelList, getApplicationContext());
                act_mi_shoucanglv.setAdapter(adapter);
                // Listeners are set again on every first-page load, replacing the ones set before.
                act_mi_shoucanglv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        // position - 1 skips the list header
                        if (shouCangModelList.get(position - 1).getIRoomNO().contains("-")) {
                            Intent intent = new Intent(getApplicationContext(), Activity_YRY_HouseInfo.class);
                            intent.putExtra("iRoomNo", shouCangModelList.get(position - 1).getIRoomNO());
                            startActivity(intent);
                        } else {
                            Intent intent = new Intent(getApplicationContext(), Activity_FH_HouseInfo.class);
                            intent.putExtra("iRoomNo", shouCangModelList.get(position - 1).getIRoomNO());
                            startActivity(intent);
                        }
                    }
                });
                act_mi_shoucanglv.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
                    @Override
                    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                        // Converts to a list index before the dialog uses it; returning true
                        // consumes the press so no item click follows.
                        suredialog(position - 1);
                        return true;
                    }
                });
                break;
            case 2:

                shouCangModelList.addAll((List<ShouCangModel>) msg.getData().getSerializable("shouCangModels"));
                adapter.notifyDataSetChanged();
                // With rows 10 and total 25, after page 2 loads 20 < 25 hides the footer so
                // another pull can load; after page 3, 30 >= 25 shows the complete footer.
                if (page * rows >= total) {

                    act_mi_shoucanglv.loadCompleteFooterView();
                } else {
                    act_mi_shoucanglv.hideFooterView();
                }
                break;
            case 3:
                Toast.makeText(getApplicationContext(), "删除成功", Toast.LENGTH_SHORT). show();
                // Fetches page 1 again so the deleted room drops out and total is refreshed.
                httpPost();
                break;
            case 9:
                Toast.makeText(getApplicationContext(), msg.obj.toString(), Toast.LENGTH_SHORT). show();
                break;
            }
        }
    };

    /**
     * 删除键
     */
    private void suredialog(final int position) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("是否删除");
        builder.setMessage("一旦删除不能恢复");
        // 添加选择按钮并注册监听
        builder.setPositiveButton("删除", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // 处理确认按钮点击事件
                shoucang(shouCangModelList.get(position).getIRoomNO());
                dialog.dismiss();
            }
        });
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // 处理取消按钮点击事件
                dialog.dismiss();
            }
        });
        // 创建、并显示对话框
        builder.create().show();

    }

    @Override
    public void onDownPullRefresh() {
        // Makes no request. It resets page to 1, refills the shown list from the first-page copy
        // and hides the header.
        page = 1;
        // Refilled in place, not reassigned, so the click handlers keep reading the same list
        // object.
        shouCangModelList.clear();
        shouCangModelList.addAll(firshouCangModelList);
        // adapter stays null until the first page arrives, so a pull before then only resets the
        // list.
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
        act_mi_shoucanglv.hideHeaderView();
    }

    @Override
    public void onLoadingMore() {
        page++;
        // If every favourite fits on the first page, nothing more is fetched and the footer shows
        // as complete.
        if (total <= rows) {
            act_mi_shoucanglv.loadCompleteFooterView();
        } else if ((page - 1) * rows < total) {
            ReHttpPost();
        }
    }
}
