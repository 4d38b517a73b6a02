/*
 * Carries four string fields, LinkURL, LinkType, AndroidActive and APPParams, and moves them
 * through a Parcel as four strings in that order. An instance can come from the no-argument
 * constructor plus setters, from the four-argument constructor, or from CREATOR when it is read
 * back from a Parcel.
 */
package com.pelmetor.yueru.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class JpushReceiverBean implements Parcelable{

    private String LinkURL;
    private String LinkType;
    private String AndroidActive;
    private String APPParams;

    public String getLinkURL() {
        return LinkURL;
    }

    public void setLinkURL(String LinkURL) {
        this.LinkURL = LinkURL;
    }

    public String getLinkType() {
        return LinkType;
    }

    public void setLinkType(String LinkType) {
        this.LinkType = LinkType;
    }

    public String getAndroidActive() {
        return AndroidActive;
    }

    public void setAndroidActive(String AndroidActive) {
        this.AndroidActive = AndroidActive;
    }

    public String getAPPParams() {
        return APPParams;
    }

    public void setAPPParams(String APPParams) {
        this.APPParams = APPParams;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The Parcel constructor reads these four strings in the same order. Because all four are
        // strings and nothing checks the layout, swapping two writes would silently swap their
        // values.
        dest.writeString(this.LinkURL);
        dest.writeString(this.LinkType);
        dest.writeString(this.AndroidActive);
        dest.writeString(this.APPParams);
    }

    public JpushReceiverBean() {
    }

    protected JpushReceiverBean(Parcel in) {
        this.LinkURL = in.readString();
        this.LinkType = in.readString();
        this.AndroidActive = in.readString();
        this.APPParams = in.readString();
    }

    public static final Creator<JpushReceiverBean> CREATOR = new Creator<JpushReceiverBean>() {
        @Override
        public JpushReceiverBean createFromParcel(Parcel source) {
            return new JpushReceiverBean(source);
        }

        @Override
        public JpushReceiverBean[] newArray(int size) {
            return new JpushReceiverBean[size];
        }
    };

    /**
     * Sets all four fields in one call, in the same order in which they are parcelled. The
     * arguments are stored as given, nulls included.
     */
    public JpushReceiverBean(String LinkURL, String LinkType, String AndroidActive, String APPParams) {
        this.LinkURL=LinkURL;
        this.LinkType=LinkType;
        this.AndroidActive=AndroidActive;
        this.APPParams=APPParams;
    }
}
