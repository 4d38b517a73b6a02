/*
 * Shows the items listed on a contract as two display-only icon grids, one built from the basic
 * config string and one from the public config string. init reads the contract number extra,
 * disables both grids and calls loadContractConfig. When the response carries object data, each
 * comma-separated string goes through buildItemList into a list of maps, and each list is wrapped
 * in a SimpleAdapter. buildItemList maps each known item name to a drawable and keeps the name as
 * the label. Errors only show a toast.
 */
package com.pelmetor.yueru.service.act;

import android.os.Bundle;
import android.widget.SimpleAdapter;

import butterknife.BindView;

import com.pelmetor.yueru.R;
import com.pelmetor.yueru.base.BaseActivity;
import com.pelmetor.yueru.entity.ResultModel;
import com.pelmetor.yueru.entity.WuPinModel;
import com.pelmetor.yueru.http.callback.ResultCallback;
import com.pelmetor.yueru.http.manager.YueRuManager;
import com.pelmetor.yueru.util.MyGridView;
import com.pelmetor.yueru.util.MyToastUtils;
import com.pelmetor.yueru.util.UrlUtil;
import com.pelmetor.yueru.util.YrUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class Activity_SR_WuPinJiaoGe extends BaseActivity {

    /**
     * mgv_fang shows the basic config items and mgv_gong the public ones.
     */
    @BindView(R.id.act_sr_wupinjiaogefangjian)
    MyGridView mgv_fang;
    @BindView(R.id.act_sr_wupinjiaogegonggong)
    MyGridView mgv_gong;

    private String contractNo;
    /**
     * Scratch fields for buildItemList. items is replaced with a new list on each call, so a list
     * already handed to an adapter is not changed by the next call.
     */
    private ArrayList<Map<String, Object>> items;
    private Map<String, Object> item;

    @Override
    public void setLayout() {
        setContentView(R.layout.activity_sr_wupinjiaoge);
    }

    @Override
    public void init(Bundle savedInstanceState) {
        setTopTitle("物品交割");
        // The key here is "FContractNo", a different spelling from the "fContractNO" extra read by
        // the other screens in this package.
        contractNo = getIntent().getStringExtra("FContractNo");
        // Disabling the grids stops item selection and clicks, so they only display.
        mgv_fang.setEnabled(false);
        mgv_gong.setEnabled(false);
        loadContractConfig();
    }

    /**
     * 加载合同物品
     */
    private void loadContractConfig() {
        Map<String, String> map = new HashMap<>();
        map.put("ContractNo", contractNo);
        map.put("LoginKey", YrUtils.getSignId(this));
        YueRuManager.getInstance().post(UrlUtil.getContractConfigUrl(), map, new ResultCallback<ResultModel<WuPinModel>>() {
            @Override
            public void onError(String errCode, String msg) {
                MyToastUtils.showShortToast(getApplicationContext(), msg);
            }

            @Override
            public void onResponse(ResultModel<WuPinModel> model) {
                // Both adapters are set only when object data is present; otherwise neither grid
                // gets an adapter.
                WuPinModel model1 = model.getObjectData();
                if (model1 != null) {
                    // The from and to arrays pair "img" with the image view and "name" with the
                    // text view, which matches the keys that buildItemList puts in each map.
                    SimpleAdapter adapter1 = new SimpleAdapter(getApplicationContext(), buildItemList(model1.getBasicConfigInfo()), R.layout.item_fg_fh_hi_fangjiansheshi, new String[]{"img", "name"}, new int[]{R.id.item_fg_fh_hi_fangjian_iv, R.id.item_fg_fh_hi_fangjian_tv});
                    mgv_fang.setAdapter(adapter1);
                    SimpleAdapter adapter2 = new SimpleAdapter(getApplicationContext(), buildItemList(model1.getPublicConfigInfo()), R.layout.item_fg_fh_hi_gonggongsheshi, new String[]{"img", "name"}, new int[]{R.id.item_fg_fh_hi_gonggong_iv, R.id.item_fg_fh_hi_gonggong_tv});
                    mgv_gong.setAdapter(adapter2);
                }
            }
        });
    }

    /**
     * Turns a comma-separated name list into grid rows in the given order, keeping duplicates. For
     * example, "床,空调" gives {img=R.drawable.chuang, name="床"} and {img=R.drawable.kongtiao,
     * name="空调"}. String.split drops trailing empty strings, so "床," gives one map. An empty
     * string gives one map named "", and a null argument throws.
     */
    final ArrayList<Map<String, Object>> buildItemList(String str) {
        String[] strs = str.split(",");
        items = new ArrayList<>();
        for (int i = 0, size = strs.length; i < size; i++) {
            item = new HashMap<>();
            // Matching is exact, so a name with surrounding spaces, such as " 空调", falls through
            // to default.
            switch (strs[i]) {
                case "吧台":
                    item.put("img", R.drawable.batai);
                    break;
                case "吧椅":
                    item.put("img", R.drawable.bayi);
                    break;
                case "冰箱":
                    item.put("img", R.drawable.bingxiang);
                    break;
                case "餐椅":
                    item.put("img", R.drawable.canyi);
                    break;
                case "餐桌":
                    item.put("img", R.drawable.canzhuo);
                    break;
                case "茶几":
                    item.put("img", R.drawable.chaji);
                    break;
                case "抽油烟机":
                    item.put("img", R.drawable.chouyouyanji);
                    break;
                case "床":
                    item.put("img", R.drawable.chuang);
                    break;
                case "床头柜":
                    item.put("img", R.drawable.chuangtougui);
                    break;
                case "橱柜":
                    item.put("img", R.drawable.chugui);
                    break;
                case "单人沙发":
                    item.put("img", R.drawable.danrenshafa);
                    break;
                case "电视":
                    item.put("img", R.drawable.dianshi);
                    break;
                case "免费WIFI":
                    item.put("img", R.drawable.freewifi);
                    break;
                case "个性吊灯":
                    item.put("img", R.drawable.gexingdiaodeng);
                    break;
                case "公用厨房":
                    item.put("img", R.drawable.gonggongchufang);
                    break;
                case "公共储物区":
                    item.put("img", R.drawable.gonggongchuwuqu);
                    break;
                case "空调":
                    item.put("img", R.drawable.kongtiao);
                    break;
                case "框画":
                    item.put("img", R.drawable.kuanghua);
                    break;
                case "欧式吊灯":
                    item.put("img", R.drawable.oushidiaodeng);
                    break;
                case "燃气灶":
                    item.put("img", R.drawable.ranqizhao);
                    break;
                case "热水器":
                    item.put("img", R.drawable.reshuiqi);
                    break;
                case "三人沙发":
                    item.put("img", R.drawable.sanrenshafa);
                    break;
                case "沙发":
                    item.put("img", R.drawable.shafa);
                    break;
                case "双人沙发":
                    item.put("img", R.drawable.shuangrenshafa);
                    break;
                case "书桌":
                    item.put("img", R.drawable.shuzhuo);
                    break;
                case "卫浴":
                    item.put("img", R.drawable.weiyu);
                    break;
                case "卧室背景画":
                    item.put("img", R.drawable.woshibeijinghua);
                    break;
                case "小沙发":
                    item.put("img", R.drawable.xiaoshafa);
                    break;
                case "鞋柜":
                    item.put("img", R.drawable.xiegui);
                    break;
                case "洗衣机":
                    item.put("img", R.drawable.xiyiji);
                    break;
                case "衣柜":
                    item.put("img", R.drawable.yigui);
                    break;
                case "晾衣架":
                    item.put("img", R.drawable.yijia);
                    break;
                case "浴霸":
                    item.put("img", R.drawable.yuba);
                    break;
                case "置物架":
                    item.put("img", R.drawable.zhiwujia);
                    break;
                case "座椅":
                    item.put("img", R.drawable.zuoyi);
                    break;
                // This label reuses the same drawable as "卫浴".
                case "高级卫浴":
                    item.put("img", R.drawable.weiyu);
                    break;
                // An unknown name gets no "img" entry, so its map carries only the name.
                default:
                    break;
            }
            // The name is added for every entry, matched or not, so each cell still has its label.
            item.put("name", strs[i]);
            items.add(item);
        }
        return items;
    }
}
