/*
 * Generic RecyclerView adapter. Subclasses give a layout id per view type and fill each row in
 * convert. This class inflates rows into BaseRecyclerViewHolder objects, attaches the optional
 * item click listener, and keeps the backing list with change notifications. onCreateViewHolder
 * delegates to createHolder, and onBindViewHolder passes the list item at the position to convert.
 */
package com.fenbevio.tools.base;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.fenbevio.tools.callback.OnItemClickListener;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseRecyclerAdapter<T> extends RecyclerView.Adapter {
    protected Context context;
    protected List<T> data;
    private RecyclerView.LayoutManager layoutManager;
    protected boolean animate;
    protected LayoutInflater inflater;
    protected OnItemClickListener itemClickListener;

    private int selectedPosition = -1;

    public BaseRecyclerAdapter(Context context, List<T> data) {
        this(context, data, true);
    }

    public BaseRecyclerAdapter(Context context, List<T> data, boolean animate) {
        this(context, data, animate, null);
    }

    public BaseRecyclerAdapter(Context context, List<T> data, boolean animate, RecyclerView.LayoutManager layoutManager) {
        this.context = context;
        this.animate = animate;
        this.layoutManager = layoutManager;
        // A null list becomes an empty ArrayList, so binding and the add methods can use data
        // without null checks.
        this.data = data == null ? new ArrayList<T>() : data;
        inflater = LayoutInflater.from(context);
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    public BaseRecyclerViewHolder createHolder(ViewGroup parent, int viewType) {
        final BaseRecyclerViewHolder holder = new BaseRecyclerViewHolder(context,
                inflater.inflate(
                        getLayoutId(viewType),
                        parent,
                        false));
        // The listener is read when each holder is created, so one set later reaches only holders
        // created after it.
        if (itemClickListener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read at click time, so it is the row's current layout
                    // position rather than its position at creation.
                    itemClickListener.onItemClick(v, holder.getLayoutPosition());
                }
            });
        }
        return holder;
    }

    public abstract int getLayoutId(int viewType);

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast relies on onCreateViewHolder returning holders built by createHolder.
        bindViewHolder((BaseRecyclerViewHolder) holder, position);
    }


    public void bindViewHolder(BaseRecyclerViewHolder holder, int position) {
        convert(holder,
                position,
                data.get(position));
    }

    public abstract void convert(BaseRecyclerViewHolder holder, int position, T item);

    public void addItem(int position, T item) {
        data.add(position, item);
        // List.add throws for a position below 0 or above the size, and that happens before any
        // notification.
        notifyItemInserted(position);
    }

    public void removeItem(int position) {
        notifyItemRemoved(position);
        data.remove(position);
        notifyItemRangeRemoved(0, getItemCount());
        notifyDataSetChanged();
    }

    public void addItems(List<T> items) {
        int currentSize = data.size();
        data.addAll(items);
        // currentSize is taken before addAll, so it is the first new index. With 3 items and 2
        // added, rows 3 and 4 are reported inserted.
        notifyItemRangeInserted(currentSize, items.size());
    }

    public List<T> getData() {
        return data;
    }

    public void setData(List<T> data) {
        // Unlike the constructor, this stores null as given, and getItemCount then reports 0.
        this.data = data;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return data != null ? data.size() : 0;
    }

    /**
     * Click event setting
     *
     * @param onItemClickListener listener notified when an item is clicked
     */
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.itemClickListener = onItemClickListener;
    }
}
