/*
 * Backs a photo grid whose cells are the picked images followed, while there is room, by one add
 * cell. Clicking the add cell asks PhotoPickActivity for the remaining slots. The hosting Activity
 * receives the REQUEST_PICK result itself and must hand the new list back through setData, which
 * redraws the grid. The context given must be that Activity, since the click casts it to one.
 */
package com.fenbevio.tools.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.fenbevio.tools.activity.PhotoPickActivity;
import com.fenbevio.tools.bean.ImageBean;

import java.io.File;
import java.util.List;

/**
 * Photo grid: one thumbnail per picked image and, while fewer than maxCount are picked, an
 * "add" cell after them. The add cell starts photo picking for the screen under REQUEST_PICK;
 * the screen gets the picked photos as the "images" list of ImageBean.
 */
public class GvPhotoAdapter extends BaseAdapter {
    public static final int REQUEST_PICK = 768;
    /**
     * May be null; imageCount treats null as no images.
     */
    private List<ImageBean> images;
    private int maxCount;
    private Context context;

    public GvPhotoAdapter(List<ImageBean> images, int maxCount, Context context) {
        this.images = images;
        this.maxCount = maxCount;
        this.context = context;
    }

    /**
     * Shows the given list, which is kept by reference.
     */
    public void setData(List<ImageBean> images) {
        this.images = images;
        notifyDataSetChanged();
    }

    private int imageCount() {
        return images == null ? 0 : images.size();
    }

    @Override
    public int getCount() {
        // Adds one add cell while below the limit, otherwise gives exactly maxCount cells. With
        // maxCount 9, three images give 4 cells and nine images give 9 with no add cell; a longer
        // list shows only its first maxCount.
        return imageCount() < maxCount ? imageCount() + 1 : maxCount;
    }

    @Override
    public Object getItem(int position) {
        // The add cell has no item behind it.
        return position < imageCount() ? images.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getViewTypeCount() {
        // Two view types stop recycling from handing an add cell to an image position or the
        // reverse, which the cast in getView relies on.
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        return position < imageCount() ? 0 : 1;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Cell height of 80 dp in pixels, e.g. 240 px at density 3.
        int size = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 80,
                context.getResources().getDisplayMetrics());
        if (getItemViewType(position) == 1) {
            if (convertView == null) {
                FrameLayout addCell = new FrameLayout(context);
                addCell.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, size));
                addCell.setBackgroundColor(0xFFEEEEEE);
                TextView label = new TextView(context);
                label.setText("+ 添加图片");
                label.setTextColor(0xFF999999);
                label.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
                addCell.addView(label, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                        FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
                addCell.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The remaining slots are computed at click time, so a reused add cell
                        // still asks for the current number: maxCount 9 with 3 images requests 6.
                        Intent pick = new Intent(context, PhotoPickActivity.class)
                                .putExtra(PhotoPickActivity.EXTRA_MAX_COUNT, maxCount - imageCount());
                        ((Activity) context).startActivityForResult(pick, REQUEST_PICK);
                    }
                });
                convertView = addCell;
            }
            return convertView;
        }
        ImageView imageView = (ImageView) convertView;
        if (imageView == null) {
            imageView = new ImageView(context);
            imageView.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, size));
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        }
        // Loads on every bind because a recycled ImageView may still show an earlier image; the
        // path is the file path PhotoPickActivity stored.
        Glide.with(context).load(new File(images.get(position).getPath())).centerCrop().into(imageView);
        return imageView;
    }
}
