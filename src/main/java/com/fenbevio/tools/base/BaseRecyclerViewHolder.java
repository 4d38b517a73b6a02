package com.fenbevio.tools.base;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * Caches child views by resource id, so repeated binds of a recycled row skip findViewById.
 */
public class BaseRecyclerViewHolder extends RecyclerView.ViewHolder {
    protected SparseArray<View> views;
    protected Context context;

    public BaseRecyclerViewHolder(Context context, View itemView) {
        super(itemView);
        this.context = context;
        views = new SparseArray<View>();
    }

    /**
     * Unchecked cast: the type the caller expects must match the view's real class, or a
     * ClassCastException is thrown at the caller's assignment.
     */
    private <T extends View> T findView(int resId) {
        View v = views.get(resId);
        // An id not found in this row caches null, so it is looked up again on every call.
        if (v == null) {
            v = itemView.findViewById(resId);
            views.put(resId, v);
        }
        return (T) v;
    }

    /**
     * View convert method
     *
     * @param resId res Id
     * @return view
     */
    public View getView(int resId) {
        return findView(resId);
    }

    /**
     * TextView convert method
     *
     * @param resId res id
     * @return TextView
     */
    public TextView getTextView(int resId) {
        return (TextView) getView(resId);
    }

    /**
     * Button convert method
     *
     * @param resId res id
     * @return Button
     */
    public Button getButton(int resId) {
        return (Button) getView(resId);
    }

    /**
     * ImageView convert method
     *
     * @param resId res id
     * @return ImageView
     */
    public ImageView getImageView(int resId) {
        return (ImageView) getView(resId);
    }

    /**
     * ImageButton convert method
     *
     * @param resId res id
     * @return ImageButton
     */
    public ImageButton getImageButton(int resId) {
        return (ImageButton) getView(resId);
    }

    /**
     * EditText convert method
     *
     * @param resId res id
     * @return EditText
     */
    public EditText getEditText(int resId) {
        return (EditText) getView(resId);
    }

    /**
     * RelativeLayout convert method
     *
     * @param resId res id
     * @return RelativeLayout
     */
    public RelativeLayout getRelativeLayout(int resId) {
        return (RelativeLayout) getView(resId);
    }

    /**
     * set TextView text chaining operation
     *
     * @param resId res id
     * @param value text value
     * @return viewholder
     */
    public BaseRecyclerViewHolder setText2(int resId, String value) {
        // Returns this so calls chain, e.g. holder.setText2(a, x).setOnClickListener2(b, l).
        TextView view = findView(resId);
        view.setText(value);
        return this;
    }


    /**
     * set background resource
     *
     * @param resId         res Id
     * @param backgroundRes res background resource id
     * @return viewholder
     */
    public BaseRecyclerViewHolder setBackgroundResource2(int resId, int backgroundRes) {
        View view = findView(resId);
        view.setBackgroundResource(backgroundRes);
        return this;
    }

    /**
     * set OnClickListener
     *
     * @param resId    res Id
     * @param listener OnClickListener
     * @return viewholder
     */
    public BaseRecyclerViewHolder setOnClickListener2(int resId, View.OnClickListener listener) {
        // The id must exist in this row's layout; otherwise findView yields null and this call
        // throws.
        findView(resId).setOnClickListener(listener);
        return this;
    }

}
