/*
 * Describes one community entry as three Strings and two int ids, built empty, through the
 * five-argument constructor, or from a Parcel. writeToParcel emits CommID, CommName, Address,
 * CityID and ZoneID in that order. The protected Parcel constructor, reached through CREATOR,
 * reads them back in the same order, so both lists must change together.
 */
package com.pelmetor.yueru.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class CommunityBean implements Parcelable{
        /**
         * 小区id
         */
        private String CommID;
        /**
         * 小区名字
         */
        private String CommName;
        /**
         * 小区地址
         */
        private String Address;
        /**
         * 所在的城市的id
         */
        private int CityID;
        /**
         * 所在的区域的id
         */
        private int ZoneID;

        public String getCommID() {
            return CommID;
        }

        public void setCommID(String commID) {
            CommID = commID;
        }

        public String getCommName() {
            return CommName;
        }

        public void setCommName(String commName) {
            CommName = commName;
        }

        public String getAddress() {
            return Address;
        }

        public void setAddress(String address) {
            Address = address;
        }

        public int getCityID() {
            return CityID;
        }

        public void setCityID(int cityID) {
            CityID = cityID;
        }

        public int getZoneID() {
            return ZoneID;
        }

        public void setZoneID(int zoneID) {
            ZoneID = zoneID;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * The Strings go first and the two ints last; a null name or address comes back as null,
         * while the ids always come back as numbers, 0 if never set.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.CommID);
            dest.writeString(this.CommName);
            dest.writeString(this.Address);
            dest.writeInt(this.CityID);
            dest.writeInt(this.ZoneID);
        }

        public CommunityBean() {
        }

    /**
     * Must match writeToParcel slot for slot; reading an int before the three Strings would
     * misalign every value after it.
     */
    protected CommunityBean(Parcel in) {
        this.CommID = in.readString();
        this.CommName = in.readString();
        this.Address = in.readString();
        this.CityID = in.readInt();
        this.ZoneID = in.readInt();
    }

    public static final Creator<CommunityBean> CREATOR = new Creator<CommunityBean>() {
        @Override
        public CommunityBean createFromParcel(Parcel source) {
            return new CommunityBean(source);
        }

        @Override
        public CommunityBean[] newArray(int size) {
            return new CommunityBean[size];
        }
    };

    /**
     * Sets all five fields at once with no checks, so null Strings and any int ids are stored as
     * given.
     */
    public CommunityBean(String commID,String commName,String address,int cityID, int zoneID){
            this.CommID=commID;
            this.CommName=commName;
            this.Address=address;
            this.CityID=cityID;
            this.ZoneID=zoneID;
        }

    }
