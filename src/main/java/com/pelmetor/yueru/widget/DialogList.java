/*
 * Builds a dialog holding a list of city names and reports taps by index. builder() inflates the
 * layout, binds the inner CityAdapter to its ListView, installs the item-click handler and creates
 * the Dialog with the given theme; show() then displays it. The click handler reads the dialog and
 * listener fields only when a tap happens, so OnClick may be called before or after builder().
 */
package com.pelmetor.yueru.widget;

import android.app.Dialog;
import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.pelmetor.yueru.R;
import com.pelmetor.yueru.bean.CityInfoBean;

import java.util.List;

/**
 * Single-choice list of city names. A tap closes the dialog and reports the chosen index to
 * MyOnClickListener.select. builder() must be called first.
 */
public class DialogList {
    private Context context;
    private List<CityInfoBean> cities;
    private int themeResId;
    private Dialog dialog;
    private MyOnClickListener listener;

    public DialogList(Context context, List<CityInfoBean> cities, int themeResId) {
        this.context = context;
        this.cities = cities;
        this.themeResId = themeResId;
    }

    public DialogList builder() {
        // The throwaway FrameLayout parent with attachToRoot false gives the inflated root the
        // layout params from the XML, which setContentView reuses below.
        View view = LayoutInflater.from(context).inflate(R.layout.view_dialog_list, new FrameLayout(context), false);
        ListView listView = (ListView) view.findViewById(R.id.view_dialog_list_lv);
        listView.setAdapter(new CityAdapter());
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                // The dialog closes first and the listener runs after it; with no listener set, a
                // tap only closes the dialog.
                dialog.dismiss();
                if (listener != null) {
                    // position indexes the cities list given to the constructor, since the adapter
                    // maps rows to entries one to one.
                    listener.select(position);
                }
            }
        });
        dialog = new Dialog(context, themeResId);
        dialog.setContentView(view, view.getLayoutParams());
        return this;
    }

    /**
     * Only stores the listener; null stops the reports.
     */
    public void OnClick(MyOnClickListener listener) {
        this.listener = listener;
    }

    public void show() {
        dialog.show();
    }

    public interface MyOnClickListener {

        void select(int position);
    }

    class CityAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            // A null list yields zero rows, so getItem and getView are never asked for one.
            return cities == null ? 0 : cities.size();
        }

        @Override
        public Object getItem(int position) {
            return cities.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            TextView row = (TextView) convertView;
            if (row == null) {
                row = new TextView(context);
                // The row height is 46 dp converted to pixels and truncated: at density 2.0 that
                // is 92, and at 1.5 it is 69.
                int height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 46,
                        context.getResources().getDisplayMetrics());
                row.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
                row.setGravity(Gravity.CENTER);
                row.setTextColor(0xFF333333);
                row.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            }
            // Set on every call, because a recycled row still shows its previous city.
            row.setText(cities.get(position).getName());
            return row;
        }
    }
}
