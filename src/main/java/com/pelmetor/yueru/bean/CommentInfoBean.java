/*
 * Holds a comment level and comment text as two Strings and moves them through an Android Parcel.
 * writeToParcel writes CommentLevel and then CommentContent, and CREATOR rebuilds the object by
 * reading them back in that same order.
 */
package com.pelmetor.yueru.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class CommentInfoBean implements Parcelable {
    private String CommentLevel;
    
    private String CommentContent;

    public String getCommentLevel() {
        return CommentLevel;
    }

    public void setCommentLevel(String commentLevel) {
        CommentLevel = commentLevel;
    }

    public String getCommentContent() {
        return CommentContent;
    }

    public void setCommentContent(String commentContent) {
        CommentContent = commentContent;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.CommentLevel);
        dest.writeString(this.CommentContent);
    }

    public CommentInfoBean() {
    }

    /**
     * Reads in the write order; swapping the two reads would silently put the text into
     * CommentLevel and the level into CommentContent.
     */
    protected CommentInfoBean(Parcel in) {
        this.CommentLevel = in.readString();
        this.CommentContent = in.readString();
    }

    public static final Parcelable.Creator<CommentInfoBean> CREATOR = new Parcelable.Creator<CommentInfoBean>() {
        @Override
        public CommentInfoBean createFromParcel(Parcel source) {
            return new CommentInfoBean(source);
        }

        @Override
        public CommentInfoBean[] newArray(int size) {
            return new CommentInfoBean[size];
        }
    };
}
