/*
 * Builds the find-house home screen from a banner carousel, a grid of eight area tiles and a
 * recommendation list. Banner URLs come from the "loginCookies" preferences under "banurlone", and
 * getpics fetches them only when that entry is empty; the handler then saves them as one
 * comma-joined string and starts the banner. getMainLine runs on every onStart, and its handler
 * branch fills the list, stretches it to full height and wires item clicks. Both worker threads
 * report back only through handler messages whose what code picks the branch, so every view change
 * happens on the main thread.
 */
package com.pelmetor.yueru.findHouse;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.util.ArrayMap;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.youth.banner.Banner;
import com.youth.banner.BannerConfig;
import com.youth.banner.Transformer;
import com.pelmetor.yueru.R;
import com.pelmetor.yueru.connection.HttpRequest;
import com.pelmetor.yueru.entity.BannerModel;
import com.pelmetor.yueru.entity.MainLineModel;
import com.pelmetor.yueru.entity.ResultModel;
import com.pelmetor.yueru.util.GlideImageLoader;
import com.pelmetor.yueru.util.GsonUtils;
import com.pelmetor.yueru.util.LogUtil;
import com.pelmetor.yueru.util.MyGridView;
import com.pelmetor.yueru.util.UrlUtil;
import com.pelmetor.yueru.yueruyu.Fragment_YRY;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The hosting activity must implement OnChangeMainActivityDatas1, because onAttach casts it to
 * that type and throws ClassCastException otherwise.
 */
public class Fragment_FH extends Fragment {
    private Context context;
    private Banner fg_fh_banner;
    private ListView fg_fh_lv;
    private MyGridView fg_fh_gv;
    /**
     * Pixel width of the default display, used for the banner height and passed on to the list
     * adapter.
     */
    private int width;
    /**
     * Set by handler case 2 and read by the list click listener by position, so it must stay the
     * list the adapter was built from.
     */
    private List<MainLineModel> mainLineModelList;
    /**
     * The banner URLs in order, with banpics holding the same URLs joined by commas for the
     * preferences cache.
     */
    private List<String> pics;
    private String banpics = "";
    /**
     * sp is the "loginCookies" file, used here to cache banner URLs; uuid is the "saveU" file,
     * whose "uuid" entry is sent as yropenid.
     */
    SharedPreferences sp;
    SharedPreferences uuid;

    /**
     * img and name go to Adapter_QuYu together, so index i of each array makes one tile, and the
     * click switch in initGridView keys on the same index; reordering one means reordering the
     * other and the switch cases.
     */
    private int[] img = {
            R.drawable.a,
            R.drawable.d,
            R.drawable.c,
            R.drawable.g,
            R.drawable.f,
            R.drawable.b,
            R.drawable.e,
            R.drawable.h
    };
    private String name[] = {
            "高新区",
            "郑东新区",
            "经开区",
            "二七区",
            "管城区",
            "金水区",
            "惠济区",
            "中原区"

    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_findhouse, container, false);
        context = getActivity();
        sp = context.getSharedPreferences("loginCookies", Context.MODE_PRIVATE);
        uuid = context.getSharedPreferences("saveU", Context.MODE_PRIVATE);
        fg_fh_banner = (Banner) view.findViewById(R.id.fg_fh_banner);
        WindowManager wm = (WindowManager) getContext()
                .getSystemService(Context.WINDOW_SERVICE);
        width = wm.getDefaultDisplay().getWidth();
        new LogUtil("获取屏幕的宽度===", width + "", Log.DEBUG);
        // The banner height is 0.466 of the screen width, so a 1080 px wide screen gives (int)
        // 503.28 = 503 px.
        fg_fh_banner.getLayoutParams().height = (int) (width * 0.466);
        fg_fh_lv = (ListView) view.findViewById(R.id.fg_fh_lv);
        fg_fh_gv = (MyGridView) view.findViewById(R.id.fg_fh_gv);
        // Both init calls must come after context and sp are set above, because they read them.
        initBanner();
        initGridView();
        return view;
    }

    private void initBanner() {
        // A non-empty cache skips the network: "a.jpg,b.jpg" splits into two images, so once URLs
        // are saved the banner keeps showing them.
        if (!sp.getString("banurlone", "").equals("")) {
            String[] pics = sp.getString("banurlone", "").split(",");
            int length = pics.length;
            List<String> listpic = new ArrayList<>();
            for (int i = 0; i < length; i++) {
                listpic.add(pics[i]);
            }
            fg_fh_banner.setIndicatorGravity(BannerConfig.CENTER);
            fg_fh_banner.setImageLoader(new GlideImageLoader());
            fg_fh_banner.setImages(listpic);
            fg_fh_banner.setBannerAnimation(Transformer.Default);
            fg_fh_banner.isAutoPlay(true);
            fg_fh_banner.setDelayTime(5000);
            fg_fh_banner.setIndicatorGravity(BannerConfig.CENTER);
            fg_fh_banner.start();
        } else {
            // With no cache and no network the banner stays empty, and nothing retries until the
            // view is created again.
            HttpRequest request = new HttpRequest();
            if (request.isNetworkAvailable(context)) {
                getpics();
            }
        }
    }

    @Override
    public void onStart() {
        // Runs on each onStart, so returning to this fragment refetches the recommendations and
        // rebuilds the list adapter.
        getMainLine();
        super.onStart();
    }

    private void initGridView() {
        fg_fh_gv.setAdapter(new Adapter_QuYu(context, img, name));

        fg_fh_gv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Each position opens Activity_FH_Houselist with a fixed zoneId and the type
                // "sanfang"; a position with no case does nothing.
                switch (position) {
                    case 0:
                        Intent intent0 = new Intent(context.getApplicationContext(),
                                Activity_FH_Houselist.class);
                        intent0.putExtra("zoneId", "410109");
                        intent0.putExtra("type", "sanfang");
                        startActivity(intent0);
                        break;
                    case 1:
                        Intent intent1 = new Intent(context.getApplicationContext(),
                                Activity_FH_Houselist.class);
                        intent1.putExtra("zoneId", "410110");
                        intent1.putExtra("type", "sanfang");
                        startActivity(intent1);
                        break;
                    case 2:
                        Intent intent2 = new Intent(context.getApplicationContext(),
                                Activity_FH_Houselist.class);
                        intent2.putExtra("zoneId", "410111");
                        intent2.putExtra("type", "sanfang");
                        startActivity(intent2);
                        break;
                    case 3:
                        Intent intent3 = new Intent(context.getApplicationContext(),
                                Activity_FH_Houselist.class);
                        intent3.putExtra("zoneId", "410103");
                        intent3.putExtra("type", "sanfang");
                        startActivity(intent3);
                        break;
                    case 4:
                        Intent intent4 = new Intent(context.getApplicationContext(),
                                Activity_FH_Houselist.class);
                        intent4.putExtra("zoneId", "410104");
                        intent4.putExtra("type", "sanfang");
                        startActivity(intent4);
                        break;
                    case 5:
                        Intent intent5 = new Intent(context.getApplicationContext(),
                                Activity_FH_Houselist.class);
                        intent5.putExtra("zoneId", "410105");
                        intent5.putExtra("type", "sanfang");
                        startActivity(intent5);
                        break;
                    case 6:
                        Intent intent6 = new Intent(context.getApplicationContext(),
                                Activity_FH_Houselist.class);
                        intent6.putExtra("zoneId", "410108");
                        intent6.putExtra("type", "sanfang");
                        startActivity(intent6);
                        break;
                    case 7:
                        Intent intent7 = new Intent(context.getApplicationContext(),
                                Activity_FH_Houselist.class);
                        intent7.putExtra("zoneId", "410102");
                        intent7.putExtra("type", "sanfang");
                        startActivity(intent7);
                        break;
                }
            }
        });
    }

    //动态计算ListView的高度
    public void setListViewHeightBasedOnChildren(ListView listView) {
        // 获取ListView对应的Adapter
        ListAdapter listAdapter = listView.getAdapter();
        // Sizes the list to show every row at once, so it needs no scrolling of its own; with no
        // adapter there is nothing to measure and the height is left alone.
        if (listAdapter == null) {
            return;
        }
        int totalHeight = 0;
        for (int i = 0, len = listAdapter.getCount(); i < len; i++) { // listAdapter.getCount()返回数据项的数目
            View listItem = listAdapter.getView(i, null, listView);
            // A spec of 0 means UNSPECIFIED with size 0, so each row reports its natural height
            // rather than one limited by the parent.
            listItem.measure(0, 0); // 计算子项View 的宽高
            totalHeight += listItem.getMeasuredHeight(); // 统计所有子项的总高度
        }
        ViewGroup.LayoutParams params = listView.getLayoutParams();
        // N rows have N-1 dividers between them, so three 200 px rows with 2 px dividers give 600
        // + 4 = 604 px.
        params.height = totalHeight + (listView.getDividerHeight() * (listAdapter.getCount() - 1));
        // listView.getDividerHeight()获取子项间分隔符占用的高度
        // params.height最后得到整个ListView完整显示需要的高度
        listView.setLayoutParams(params);
    }


    //获取bannerurl
    private void getpics() {
        // Runs on a worker thread and touches no views, handing every outcome to handler, which
        // runs on the main thread.
        new Thread() {
            @Override
            public void run() {
                try {
                    Map<String, String> prarm = new HashMap<>();
                    prarm.put("TypeCode", "APP-HOME");
                    // yropenid is an empty string when no "uuid" has been saved.
                    prarm.put("yropenid",uuid.getString("uuid",""));
                    String bannerPicsUrl = UrlUtil.getBannerPicsUrl();
                    HttpRequest request = new HttpRequest(bannerPicsUrl);
                    String result = request.postHttpRequest(prarm);
                    // An empty response is reported as what 0, the same network-error toast used
                    // for exceptions.
                    if (result.equals("")) {
                        Message message = new Message();
                        message.what = 0;
                        handler.sendMessage(message);
                    } else {
                        Gson gson = new Gson();
                        ResultModel resultModel = gson.fromJson(result, ResultModel.class);
                        // "00" marks success; getRows returns a plain Object, so the rows are
                        // written back to JSON and parsed again with a TypeToken to get a typed
                        // BannerModel list.
                        if (resultModel.getErrorCode().equals("00")) {
                            Object pic = resultModel.getRows();
                            String bannerpic = gson.toJson(pic);
                            List<BannerModel> bannerModels = GsonUtils.GsonToList(bannerpic, new TypeToken<List<BannerModel>>() {
                            });
                            Bundle bundle = new Bundle();
                            // The cast throws at runtime if the list type returned is not
                            // Serializable, and that exception lands in the catch below as what 0.
                            bundle.putSerializable("bannerModels", (Serializable) bannerModels);
                            Message message = new Message();
                            message.what = 1;
                            message.setData(bundle);
                            handler.sendMessage(message);
                        } else {
                            Message message = new Message();
                            // Any other error code is sent as what 9 with the server's message in
                            // obj, which the handler shows as a toast.
                            message.what = 9;
                            message.obj = resultModel.getErrorMsg();
                            handler.sendMessage(message);
                        }
                    }
                } catch (Exception e) {
                    // Any exception, including a parse failure or a missing field, ends as what 0;
                    // String.valueOf keeps a null message from failing the log call.
                    Log.e("异常类型", String.valueOf(e.getMessage()));
                    Message message = new Message();
                    message.what = 0;
                    handler.sendMessage(message);
                }
                super.run();
            }
        }.start();

    }


    //获取主页推荐
    private void getMainLine() {
        // Same request pattern as getpics, but with its own TypeCode and no yropenid; success is
        // what 2 and a server error is what 3.
        new Thread() {
            @Override
            public void run() {
                try {
                    Map<String, String> prarm = new HashMap<>();
                    prarm.put("TypeCode", "androidAPP-HomeTop");
                    String mainLine = UrlUtil.getMainLine();
                    HttpRequest request = new HttpRequest(mainLine);
                    String reques = request.postHttpRequest(prarm);
                    if (reques.equals("")) {
                        Message message = new Message();
                        message.what = 0;
                        handler.sendMessage(message);
                    } else {
                        new LogUtil("主页面===", reques, Log.DEBUG);
                        Gson gson = new Gson();
                        ResultModel resultModel = gson.fromJson(reques, ResultModel.class);
                        // Success rows are parsed into MainLineModel objects by the same JSON
                        // round trip used for the banner.
                        if (resultModel.getErrorCode().equals("00")) {
                            Object object = resultModel.getRows();
                            String res2 = gson.toJson(object);
                            List<MainLineModel> mainLineModels = GsonUtils.GsonToList(res2, new TypeToken<List<MainLineModel>>() {
                            });
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("mainLineModels", (Serializable) mainLineModels);
                            Message message = new Message();
                            message.what = 2;
                            message.setData(bundle);
                            handler.sendMessage(message);
                        } else {
                            Message message = new Message();
                            message.what = 3;
                            message.obj = resultModel.getErrorMsg();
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
     * The no-argument Handler binds to the looper of the thread that constructs the fragment.
     * Codes: 0 network or exception toast, 1 banner list, 2 recommendation list, 3 and 9 server
     * error text.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    Toast.makeText(context, "网络连接异常，请稍候再试", Toast.LENGTH_SHORT).show();
                    break;
                case 1:
                    String urls = "";
                    pics = new ArrayList<>();
                    List<BannerModel> picsListModelList = (List<BannerModel>) msg.getData().getSerializable("bannerModels");
                    int size = picsListModelList.size();
                    for (int i = 0; i < size; i++) {
                        // Every URL is given a leading comma, so two URLs build ",u1,u2"; the
                        // substring below drops the first character to give "u1,u2", the format
                        // initBanner splits, and an empty list stays "".
                        urls = urls + "," + picsListModelList.get(i).getPicURL();
                        pics.add(picsListModelList.get(i).getPicURL());
                    }
                    banpics = urls.isEmpty() ? "" : urls.substring(1, urls.length());
                    SharedPreferences.Editor editor = sp.edit();
                    editor.putString("banurlone", banpics);
                    // commit writes to disk before returning, so the next initBanner finds the
                    // cache and skips the request.
                    editor.commit();
                    new LogUtil("获取的banner地址=====", banpics, Log.DEBUG);
                    fg_fh_banner.setIndicatorGravity(BannerConfig.CENTER);
                    fg_fh_banner.setImageLoader(new GlideImageLoader());
                    fg_fh_banner.setImages(pics);
                    fg_fh_banner.setBannerAnimation(Transformer.Default);
                    fg_fh_banner.isAutoPlay(true);
                    fg_fh_banner.setDelayTime(5000);
                    fg_fh_banner.setIndicatorGravity(BannerConfig.CENTER);
                    fg_fh_banner.start();
                    break;
                case 2:
                    // Kept in the field so the click listener below indexes the same list the
                    // adapter shows.
                    mainLineModelList = (List<MainLineModel>) msg.getData().getSerializable("mainLineModels");
                    Adapter_HouseInfoList adapter = new Adapter_HouseInfoList(mainLineModelList, context, width);
                    fg_fh_lv.setAdapter(adapter);

                    // Must run after setAdapter, because it measures the adapter's rows.
                    setListViewHeightBasedOnChildren(fg_fh_lv);

                    //条目点击跳转
                    fg_fh_lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                            // Other positions start an activity by the action string stored in
                            // that model, with type "tuijian"; position 0 swaps this screen for
                            // Fragment_YRY and tells the activity through ChangeDatas1("2").
                            if (position != 0) {
                                Intent intent = new Intent();
                                intent.setAction(mainLineModelList.get(position).getAndroidActive());
                                intent.putExtra("type", "tuijian");
                                new LogUtil("跳转的控制", mainLineModelList.get(position).getAndroidActive(), Log.DEBUG);
                                startActivity(intent);
                            } else if (position == 0) {
                                //跳到悦如寓分页
                                Fragment_YRY fg2 = new Fragment_YRY();
                               addFragment(fg2);
                                changeData1.ChangeDatas1("2");
                            }
                        }
                    });
                    break;
                case 3:
                    Toast.makeText(context, msg.obj.toString(), Toast.LENGTH_SHORT).show();
                    break;
                case 9:
                    Toast.makeText(context, msg.obj.toString(), Toast.LENGTH_SHORT).show();
                    break;
            }
            super.handleMessage(msg);
        }
    };


    //动态加载Fragment
    public void addFragment(Fragment fg) {
        // replace removes whatever fragment fills R.id.act_main_fg, this one included, and adds no
        // back stack entry, so Back does not return here.
        FragmentManager fm = getActivity().getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        ft.replace(R.id.act_main_fg, fg);
        ft.commit();
    }


    //接口回调改变Fragment页面
    public interface OnChangeMainActivityDatas1 {
        /**
         * Called with "2" after the swap to Fragment_YRY, so the activity can update its own state
         * to match.
         */
        void ChangeDatas1(String info);
        void ChangeMainActivityDatas1(ArrayMap<String, String> argument);
    }

    /**
     * Null until onAttach runs, and set from the hosting activity there.
     */
    public OnChangeMainActivityDatas1 changeData1;


    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Fails with ClassCastException if the activity does not implement the interface.
        changeData1 = (Fragment_FH.OnChangeMainActivityDatas1) activity;
    }

}
