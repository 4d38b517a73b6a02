/*
 * A full-width popup menu that drops below an anchor view and shows one list of strings or, when a
 * map of sub-lists is given, a left list whose taps swap the contents of a right list. The
 * constructor only stores the data. builder() must run before show(), since it inflates the
 * layout, finds both ListViews and installs the adapters and click handlers. A tap on the final
 * list reports its row position to the registered listener and dismisses the popup; the final list
 * is the left one when there is no map, otherwise the right one.
 */
package com.pelmetor.yueru.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.fenbevio.tools.utils.ToolsUtils;
import com.pelmetor.yueru.R;

import java.util.List;
import java.util.Map;

public class MyListMenu extends PopupWindow {
    private Context context;
    private List<String> leftList;
    /**
     * Keys are left-list row indices and each value is the right-list content for that row; a null
     * map makes a single-level menu.
     */
    Map<Integer, List<String>> listMap;
    private ImageView iv;
    private ListView leftLv;
    private ListView rightLv;
    private MyAdp leftAdp;
    MyAdp rightAdp;

    /**
     * Read only when a row is clicked, so it can be set before or after builder().
     */
    OnPosSelectListener onPosSelectListener;
    public MyListMenu(Context context,List<String> leftList,Map<Integer, List<String>> listMap) {
        super(context);
        this.context = context;
        this.leftList = leftList;
        this.listMap=listMap;
    }
    public MyListMenu builder() {
        // 获取自定义布局文件popwindow_listmenu.xml的视图
        View view = View.inflate(context,R.layout.popwindow_listmenu, null);
        //设置内容视图与背景
        setContentView(view);;
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // 设置弹出窗体可点击
        setFocusable(true);
        setOutsideTouchable(true);

        //初始化一级、二级列表
        leftLv = view.findViewById(R.id.leftLv);
        rightLv = view.findViewById(R.id.rightLv);

        initLv();
        return this;
    }

    private void initLv() {
        //没有二级列表
        if(listMap==null){
            rightLv.setVisibility(View.GONE);
            //一级列表的适配器
            leftAdp = new MyAdp(leftList);
            leftLv.setAdapter(leftAdp);
            //设置一级列表点击事件
            leftLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    if(onPosSelectListener!=null){
                        onPosSelectListener.onPosSelect(position);
                    }
                    dismiss();
                }
            });
        }else{
            rightLv.setVisibility(View.VISIBLE);
            //一级列表的适配器
            leftAdp = new MyAdp(leftList);
            leftLv.setAdapter(leftAdp);
            //设置一级列表点击事件
            leftLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // Swaps the right list to the sub-list stored under the tapped left index, for
                    // example tapping left row 2 shows listMap.get(2); the popup stays open.
                    rightAdp.notifyData(listMap.get(position));
                }
            });
            //二级列表的适配器
            rightAdp = new MyAdp(listMap.get(0));
            rightLv.setAdapter(rightAdp);
            rightLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    if(onPosSelectListener!=null){
                        // Only the position inside the right list is passed on; which left row is
                        // current is not part of the callback.
                        onPosSelectListener.onPosSelect(position);
                    }
                    dismiss();
                }
            });
        }
    }
    public MyListMenu show(View view) {

        // 设置弹出窗体的宽
        setWidth(ToolsUtils.getScreenWidth((Activity) context));
        // 设置弹出窗体的高
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);

        showAsDropDown(view);
        return this;
    }
    public void setOnPosSelectListener(OnPosSelectListener onPosSelectListener) {
        this.onPosSelectListener = onPosSelectListener;
    }
    public interface OnPosSelectListener{
        void onPosSelect(int pos);
    }

    /**
     * Shared by both levels; notifyData replaces the backing list, so one adapter can show
     * different sub-lists in turn.
     */
    class MyAdp extends BaseAdapter {
        private List<String> list;
        public MyAdp(List<String> list) {
            this.list=list;
        }
        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
           ViewHolder holder;
            // A row is inflated and its TextView cached in the tag only when there is no recycled
            // view to reuse.
            if(convertView==null){
                holder = new ViewHolder();
                convertView=View.inflate(context,R.layout.item_popwindowlist,null);
                holder.tv_text=convertView.findViewById(R.id.tv_text);
                convertView.setTag(holder);
            }else
                holder=(ViewHolder)convertView.getTag();

            holder.tv_text.setText(list.get(position));

            return convertView;
        }
        public class ViewHolder{
            TextView tv_text;
        }
        public void notifyData(List<String> list) {
            this.list=list;
            notifyDataSetChanged();
        }
    }
}
