/*
 * A full-width popup that drops below an anchor view and lists items of any type, leaving how each
 * item is shown to a subclass through bindData. builder() inflates the layout, makes the window
 * focusable and sets the adapter, so it must be called before show(). show() sizes the window to
 * the screen width and wraps its height to the content.
 */
package com.pelmetor.yueru.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.fenbevio.tools.utils.ToolsUtils;
import com.pelmetor.yueru.R;

import java.util.List;

public abstract class PopWindowList<T> extends PopupWindow {
    private Context context;
    private ListView lv;
    private List<T> list;

    public PopWindowList(Context context, AttributeSet attrs, List<T> list) {
        super(context, attrs);
        this.context = context;
        this.list = list;
    }

    public PopWindowList(Context context, List<T> list) {
        super(context);
        this.context = context;
        this.list = list;
    }

    public PopWindowList builder() {
        // 获取自定义布局文件popwindow_list.xml的视图
        View view = View.inflate(context,R.layout.popwindow_list, null);
        //设置内容视图与背景
        setContentView(view);;
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // 设置弹出窗体可点击
        setFocusable(true);
        //初始化lv
        lv = view.findViewById(R.id.lv);
        //设置LV的适配器
        lv.setAdapter(new MyAdp());
        return this;
    }
    public PopWindowList show(View view) {
        // 设置弹出窗体的宽
        setWidth(ToolsUtils.getScreenWidth((Activity) context));
        // 设置弹出窗体的高
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);

        showAsDropDown(view);
        return this;
    }

    /**
     * The row count is the outer list's size; row views are inflated once and reused through the
     * tag holder.
     */
    private class MyAdp extends BaseAdapter {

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
            if(convertView==null){
                holder = new ViewHolder();
                convertView=View.inflate(context,R.layout.item_popwindowlist,null);
                holder.tv_text=convertView.findViewById(R.id.tv_text);
                convertView.setTag(holder);
            }else
                holder=(ViewHolder)convertView.getTag();

            // Each row's text is filled by the subclass, which receives the row's TextView, its
            // position and the matching list item.
            bindData(holder.tv_text,position,list.get(position));

            return convertView;
        }
        public class ViewHolder{
            TextView tv_text;
        }
    }


    /**
     * Called on every row bind, including rebinds of recycled rows, so it must set the text each
     * time rather than only on first use.
     */
    public abstract void bindData(TextView tv,int position,T data);
}
