package com.pelmetor.yueru.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.pelmetor.yueru.entity.ShaiXuanContentModel;

import java.util.ArrayList;
import java.util.List;

/**
 * One filter group of the short-rent filter: its title and its options. Options are
 * ShaiXuanContentModel (JSON keys name and searchID).
 */
public class FilterChildBean implements Parcelable {

    private String Title;
    private List<ShaiXuanContentModel> Content;

    public String getTitle() {
        return Title;
    }

    public List<ShaiXuanContentModel> getContent() {
        return Content;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The options are Serializable, so writeList carries them; a null list is read back as null.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.Title);
        dest.writeList(this.Content);
    }

    public FilterChildBean() {
    }

    protected FilterChildBean(Parcel in) {
        this.Title = in.readString();
        this.Content = in.readArrayList(ShaiXuanContentModel.class.getClassLoader());
    }

    public static final Creator<FilterChildBean> CREATOR = new Creator<FilterChildBean>() {
        @Override
        public FilterChildBean createFromParcel(Parcel source) {
            return new FilterChildBean(source);
        }

        @Override
        public FilterChildBean[] newArray(int size) {
            return new FilterChildBean[size];
        }
    };
}
