/*
 * Backs a twelve-key keypad grid: nine digits, then a clear key, zero and a remove-last key. Each
 * key's click handler edits the shared entered list and count, and then reports to an optional
 * OnPwdClick listener. The listener hears the index of each new digit, the new count after a
 * removal, a cancel, and the full list when the count reaches four. clear() resets the entry
 * without calling the listener.
 */
package com.pelmetor.yueru.service.adp;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.pelmetor.yueru.R;

import java.util.ArrayList;
import java.util.List;

public class PwdAdp extends BaseAdapter {

    private Context context;
    private LayoutInflater inflater;
    /**
     * Positions 9 and 11 hold the two multi-character command keys. getView relies on those
     * positions for the smaller text size, and on a key length of 1 to tell digits from commands.
     */
    String[] keys = new String[]{"1", "2", "3", "4", "5", "6", "7", "8", "9", "取消", "0", "删除"};
    List<String> entered;
    /**
     * Every path that changes count also changes entered, so count stays equal to entered.size().
     */
    int count = 0;

    public PwdAdp(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);

        entered = new ArrayList<>();
    }

    @Override
    public int getCount() {
        return keys.length;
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
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.item_pwdadp, null);
            holder.tvKey = (TextView) convertView.findViewById(R.id.tv_pwdBtn);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        if (position == 11 || position == 9) {
            holder.tvKey.setTextSize(16);
        } else {
            holder.tvKey.setTextSize(30);
        }
        holder.tvKey.setText(keys[position]);
        // The listener is set again on every bind because it captures position, and a recycled
        // view may now show a different key.
        holder.tvKey.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (keys[position].length() == 1) {
                    if (listener != null) {
                        // The callback gets count before the increment, which is the index of the
                        // digit being added: the first press reports 0 and the fourth reports 3.
                        listener.onDigitAdded(count);
                    }
                    entered.add(keys[position]);
                    count++;
                    // onComplete fires only when count becomes exactly 4. It receives the
                    // adapter's own list object, so later edits here change what the listener
                    // holds.
                    if (count == 4) {
                        if (listener != null) {
                            listener.onComplete(entered);
                        }
                    }
                } else {
                    if (TextUtils.equals(keys[position], "取消")) {
                        // With nothing entered, cancel is ignored and onCancel is not fired.
                        if (count > 0) {
                            entered.clear();
                            count = 0;
                            if (listener != null) {
                                listener.onCancel();
                            }
                        }
                    } else if (TextUtils.equals(keys[position], "删除")) {
                        if (count > 0) {
                            // Decrementing first turns count into the index of the last entry. For
                            // example, count 3 becomes 2, index 2 (the third digit) is removed,
                            // and onDelete(2) is reported.
                            count--;
                            entered.remove(count);
                            if (listener != null) {
                                listener.onDelete(count);
                            }
                        }
                    }
                }
            }
        });
        return convertView;
    }

    class ViewHolder {
        TextView tvKey;
    }

    /**
     * This may stay null, so each callback site checks it first.
     */
    OnPwdClick listener;

    public void setOnPwdClick(OnPwdClick listener) {
        this.listener = listener;
    }

    public interface OnPwdClick {
        void onComplete(List<String> entered);

        void onDigitAdded(int count);

        void onDelete(int count);

        void onCancel();
    }

    /**
     * This resets both halves of the entry state together and rebinds the keys, without notifying
     * the listener.
     */
    public void clear() {
        entered.clear();
        count = 0;
        notifyDataSetChanged();
    }
}
