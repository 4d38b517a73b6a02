package com.pelmetor.yueru.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * Node of a filter tree: Text is shown, Value is sent, Children are the next level (null or empty
 * for a leaf).
 */
public class SelectModel implements Parcelable {
    private String Text;
    private String Value;
    private List<SelectModel> Children;

    public String getText() {
        return Text;
    }

    public String getValue() {
        return Value;
    }

    public List<SelectModel> getChildren() {
        return Children;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Children are written as a typed list, so the whole subtree travels; a null list comes back
     * as null.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.Text);
        dest.writeString(this.Value);
        dest.writeTypedList(this.Children);
    }

    public SelectModel() {
    }

    protected SelectModel(Parcel in) {
        this.Text = in.readString();
        this.Value = in.readString();
        this.Children = in.createTypedArrayList(SelectModel.CREATOR);
    }

    public static final Creator<SelectModel> CREATOR = new Creator<SelectModel>() {
        @Override
        public SelectModel createFromParcel(Parcel source) {
            return new SelectModel(source);
        }

        @Override
        public SelectModel[] newArray(int size) {
            return new SelectModel[size];
        }
    };
}
