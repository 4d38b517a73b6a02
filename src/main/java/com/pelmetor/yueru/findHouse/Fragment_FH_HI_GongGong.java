/*
 * Shows a room's shared amenities as a grid of icon-and-label cells. onCreateView reads a
 * RoomListModel from the fragment arguments and, when its public-config string is non-empty, hands
 * it to getList. getList turns each comma-separated entry into a map with a drawable id under
 * "img" and the raw text under "name", and a SimpleAdapter binds those two keys to the item
 * layout. setGridViewHeightBasedOnChildren is a separate sizing helper that this class never
 * calls.
 */
package com.pelmetor.yueru.findHouse;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ListAdapter;
import android.widget.SimpleAdapter;

import com.pelmetor.yueru.R;
import com.pelmetor.yueru.entity.RoomListModel;
import com.pelmetor.yueru.util.MyGridView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class Fragment_FH_HI_GongGong extends Fragment {
    private RoomListModel roomInfo;

    private MyGridView fg_fh_hi_gonggongsheshi; // 公共设施

    /**
     * Kept as fields and rebuilt on every getList call, so each call replaces the previous list,
     * and map ends up holding only the last row built.
     */
    private ArrayList<Map<String, Object>> list;
    private Map<String, Object> map;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_fh_hi_gonggongsheshi, container, false);

        // The arguments must carry a RoomListModel under "houseinit"; without arguments or that entry
        // this line or the next check throws.
        roomInfo = (RoomListModel) getArguments().getSerializable("houseinit");

        fg_fh_hi_gonggongsheshi = (MyGridView) view.findViewById(R.id.fg_fh_hi_gonggongsheshi);
        // A null or empty config sets no adapter, so the grid stays empty.
        if(roomInfo.getPublicConfig() != null && !roomInfo.getPublicConfig().equals("")){
            // The two arrays pair by position: "img" feeds the ImageView and "name" feeds the
            // TextView.
            fg_fh_hi_gonggongsheshi.setAdapter(new SimpleAdapter(getActivity(),getList(roomInfo.getPublicConfig()),
                    R.layout.item_fg_fh_hi_gonggongsheshi,new String[]{"img", "name"}, new int[]{R.id.item_fg_fh_hi_gonggong_iv,
                    R.id.item_fg_fh_hi_gonggong_tv}));
        }

        return view;
    }

    private ArrayList<Map<String, Object>> getList(String publicConfig) {
        // For example, "冰箱,空调" yields two rows. Tokens are not trimmed, so " 空调" with a leading
        // space matches no case below. An entry such as "a,,b" produces a middle row named "".
        String[] publicConfigs = publicConfig.split(",");
        list = new ArrayList<>();
        for(int i = 0, len = publicConfigs.length; i < len; ++i){
            map = new HashMap<>();
            switch (publicConfigs[i]){
                case "吧台": map.put("img", R.drawable.batai); break;
                case "吧椅": map.put("img", R.drawable.bayi); break;
                case "冰箱": map.put("img", R.drawable.bingxiang); break;
                case "餐椅": map.put("img", R.drawable.canyi); break;
                case "餐桌": map.put("img", R.drawable.canzhuo); break;
                case "茶几": map.put("img", R.drawable.chaji); break;
                case "抽油烟机": map.put("img", R.drawable.chouyouyanji); break;
                case "床": map.put("img", R.drawable.chuang); break;
                case "床头柜": map.put("img", R.drawable.chuangtougui); break;
                case "橱柜": map.put("img", R.drawable.chugui); break;
                case "单人沙发": map.put("img", R.drawable.danrenshafa); break;
                case "电视": map.put("img", R.drawable.dianshi); break;
                case "免费WIFI": map.put("img", R.drawable.freewifi); break;
                case "个性吊灯": map.put("img", R.drawable.gexingdiaodeng); break;
                case "公用厨房": map.put("img", R.drawable.gonggongchufang); break;
                case "公共储物区": map.put("img", R.drawable.gonggongchuwuqu); break;
                case "空调": map.put("img", R.drawable.kongtiao); break;
                case "框画": map.put("img", R.drawable.kuanghua); break;
                case "欧式吊灯": map.put("img", R.drawable.oushidiaodeng); break;
                case "燃气灶": map.put("img", R.drawable.ranqizhao); break;
                case "热水器": map.put("img", R.drawable.reshuiqi); break;
                case "三人沙发": map.put("img", R.drawable.sanrenshafa); break;
                case "沙发": map.put("img", R.drawable.shafa); break;
                case "双人沙发": map.put("img", R.drawable.shuangrenshafa); break;
                case "书桌": map.put("img", R.drawable.shuzhuo); break;
                case "高级卫浴": map.put("img", R.drawable.weiyu); break;
                case "卧室背景画": map.put("img", R.drawable.woshibeijinghua); break;
                case "小沙发": map.put("img", R.drawable.xiaoshafa); break;
                case "鞋柜": map.put("img", R.drawable.xiegui); break;
                case "洗衣机": map.put("img", R.drawable.xiyiji); break;
                case "衣柜": map.put("img", R.drawable.yigui); break;
                case "晾衣架": map.put("img", R.drawable.yijia); break;
                case "浴霸": map.put("img", R.drawable.yuba); break;
                case "置物架": map.put("img", R.drawable.zhiwujia); break;
                case "座椅": map.put("img", R.drawable.zuoyi); break;
                // Unknown names put no "img" key, so the row carries only its name.
                default:
                    break;
            }
            // The label is the raw token, so duplicate entries each get their own cell.
            map.put("name", publicConfigs[i]);
            list.add(map);
        }
        return list;
    }

    public void setGridViewHeightBasedOnChildren(GridView gridView) {
        ListAdapter listAdapter = gridView.getAdapter();
        if (listAdapter == null) {
            // pre-condition
            return;
        }

        int totalHeight = 0;
        for (int i = 0,len = listAdapter.getCount(); i < len; i++) {
            View listItem = listAdapter.getView(i, null, gridView);
            // measure(0, 0) passes UNSPECIFIED for both dimensions, so each item reports its
            // natural height.
            listItem.measure(0, 0);
            // Heights of all items are summed as though the grid had a single column.
            totalHeight += listItem.getMeasuredHeight();
        }

        ViewGroup.LayoutParams params = gridView.getLayoutParams();
        // The minimum height serves as the gap between items. For example, 3 items of 100 px with
        // a minimum height of 10 give 300 + 10 × 2 = 320.
        params.height = totalHeight + (gridView.getMinimumHeight() * (listAdapter.getCount() - 1));
        ((ViewGroup.MarginLayoutParams) params).setMargins(15,15,15,15);
        gridView.setLayoutParams(params);
    }
}
