/*
 * Shows a room's facilities as a grid of icons with labels. onCreateView reads a RoomListModel
 * from the "houseinit" argument, and when its basic config string is non-empty, getList splits
 * that string on commas into one row per item. Each row holds a drawable chosen by the item's
 * exact text, plus the text itself as the label. A SimpleAdapter binds the "img" and "name" keys
 * to the icon and text views of each grid cell.
 */
package com.pelmetor.yueru.findHouse;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SimpleAdapter;

import com.pelmetor.yueru.R;
import com.pelmetor.yueru.entity.RoomListModel;
import com.pelmetor.yueru.util.MyGridView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

//房间设施
public class Fragment_FH_HI_FangJian extends Fragment {
    private MyGridView fg_fh_hi_sheshi;
    private RoomListModel roomInfo;
    /**
     * Both are replaced on each getList call and hold only the rows of the latest call.
     */
    private ArrayList<Map<String,Object>> list;
    private Map<String,Object> map;
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The fragment must be created with arguments holding a RoomListModel under "houseinit".
        // Without them, this line fails.
        roomInfo = (RoomListModel) getArguments().getSerializable("houseinit");
        View view = inflater.inflate(R.layout.fragment_fh_hi_fangjiansheshi, container, false);
        fg_fh_hi_sheshi = (MyGridView) view.findViewById(R.id.fg_fh_hi_sheshi);
        // A null or empty config gets no adapter, so the grid stays empty.
        if (roomInfo.getBaiscConfig()!=null&&!roomInfo.getBaiscConfig().equals("")){
            // The from keys and to ids pair by position: "img" fills the ImageView and "name"
            // fills the TextView of each cell.
            SimpleAdapter adapter = new SimpleAdapter(getActivity(), getList(roomInfo.getBaiscConfig()), R.layout.item_fg_fh_hi_fangjiansheshi, new String[]{"img", "name"}, new int[]{R.id.item_fg_fh_hi_fangjian_iv, R.id.item_fg_fh_hi_fangjian_tv});
            fg_fh_hi_sheshi.setAdapter(adapter);
        }
        return view;
    }

    private ArrayList<Map<String, Object>> getList(String datas) {
        // "床,空调" gives two cells; the pieces are not trimmed, so text must match a case exactly,
        // spaces included.
        String icon[] = datas.split(",");
        list = new ArrayList<Map<String, Object>>();
        int length = icon.length;
        for (int i = 0; i <length ; i++) {
            // A new map per item keeps each row its own object; reusing one map would make every
            // row show the last item.
            map = new HashMap<>();
            // The string switch compares with equals, and an item with no matching case gets no
            // "img" entry, only its name.
            switch (icon[i]){
                case "吧台":
                    map.put("img",R.drawable.batai);
                    break;
                case "吧椅":
                    map.put("img",R.drawable.bayi);
                    break;
                case "冰箱":
                    map.put("img",R.drawable.bingxiang);
                    break;
                case "餐椅":
                    map.put("img",R.drawable.canyi);
                    break;
                case "餐桌":
                    map.put("img",R.drawable.canzhuo);
                    break;
                case "茶几":
                    map.put("img",R.drawable.chaji);
                    break;
                case "抽油烟机":
                    map.put("img",R.drawable.chouyouyanji);
                    break;
                case "床":
                    map.put("img",R.drawable.chuang);
                    break;
                case "床头柜":
                    map.put("img",R.drawable.chuangtougui);
                    break;
                case "橱柜":
                    map.put("img",R.drawable.chugui);
                    break;
                case "单人沙发":
                    map.put("img",R.drawable.danrenshafa);
                    break;
                case "电视":
                    map.put("img",R.drawable.dianshi);
                    break;
                case "免费WIFI":
                    map.put("img",R.drawable.freewifi);
                    break;
                case "个性吊灯":
                    map.put("img",R.drawable.gexingdiaodeng);
                    break;
                case "公用厨房":
                    map.put("img",R.drawable.gonggongchufang);
                    break;
                case "公共储物区":
                    map.put("img",R.drawable.gonggongchuwuqu);
                    break;
                case "空调":
                    map.put("img",R.drawable.kongtiao);
                    break;
                case "框画":
                    map.put("img",R.drawable.kuanghua);
                    break;
                case "欧式吊灯":
                    map.put("img",R.drawable.oushidiaodeng);
                    break;
                case "燃气灶":
                    map.put("img",R.drawable.ranqizhao);
                    break;
                case "热水器":
                    map.put("img",R.drawable.reshuiqi);
                    break;
                case "三人沙发":
                    map.put("img",R.drawable.sanrenshafa);
                    break;
                case "沙发":
                    map.put("img",R.drawable.shafa);
                    break;
                case "双人沙发":
                    map.put("img",R.drawable.shuangrenshafa);
                    break;
                case "书桌":
                    map.put("img",R.drawable.shuzhuo);
                    break;
                case "卫浴":
                    map.put("img",R.drawable.weiyu);
                    break;
                case "卧室背景画":
                    map.put("img",R.drawable.woshibeijinghua);
                    break;
                case "小沙发":
                    map.put("img",R.drawable.xiaoshafa);
                    break;
                case "鞋柜":
                    map.put("img",R.drawable.xiegui);
                    break;
                case "洗衣机":
                    map.put("img",R.drawable.xiyiji);
                    break;
                case "衣柜":
                    map.put("img",R.drawable.yigui);
                    break;
                case "晾衣架":
                    map.put("img",R.drawable.yijia);
                    break;
                case "浴霸":
                    map.put("img",R.drawable.yuba);
                    break;
                case "置物架":
                    map.put("img",R.drawable.zhiwujia);
                    break;
                case "座椅":
                    map.put("img",R.drawable.zuoyi);
                    break;
                case "高级卫浴":
                    // This case reuses the same drawable as the 卫浴 case.
                    map.put("img",R.drawable.weiyu);
                    break;
            }

            // The label is always set, so unmatched items still appear in the grid under their own
            // text.
            map.put("name",icon[i]);
            list.add(map);
        }
        return list;
    }
}
