/*
 * Describes one city with its names, coordinates and identifiers, serves it as a pickerview entry
 * through Name, and carries it between Android components as a Parcelable. Coordinates are strings
 * while ID and CompanyID are ints and IsOpen is a boolean, so the Parcel layout mixes strings,
 * ints and one byte in a fixed order. The full constructor builds a complete instance without
 * going through the setters.
 */
package com.pelmetor.yueru.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.bigkoo.pickerview.model.IPickerViewData;

public class CityInfoBean implements IPickerViewData, Parcelable {
    /**
     * Name : 广州
     * ShortName : GZ
     * Lng : 113.329068127
     * Lat : 23.4258742172
     * ID : 77
     * CityID : GZ
     * CompanyID : 1
     * IsOpen : true
     */

    private String Name;
    private String ShortName;
    /**
     * Lng and Lat are strings, so callers must parse them, for example
     * Double.parseDouble("23.4258742172"), before any arithmetic.
     */
    private String Lng;
    private String Lat;
    private int ID;
    private String CityID;
    private String Domain;
    private int CompanyID;
    private boolean IsOpen;

    public String getName() {
        return Name;
    }

    public void setName(String Name) {
        this.Name = Name;
    }

    public String getShortName() {
        return ShortName;
    }

    public void setShortName(String ShortName) {
        this.ShortName = ShortName;
    }

    public String getLng() {
        return Lng;
    }

    public void setLng(String Lng) {
        this.Lng = Lng;
    }

    public String getLat() {
        return Lat;
    }

    public void setLat(String Lat) {
        this.Lat = Lat;
    }

    public int getID() {
        return ID;
    }

    public void setID(int ID) {
        this.ID = ID;
    }

    public String getCityID() {
        return CityID;
    }

    public void setCityID(String CityID) {
        this.CityID = CityID;
    }

    public String getDomain() {
        return Domain;
    }

    public void setDomain(String Domain) {
        this.Domain = Domain;
    }

    public int getCompanyID() {
        return CompanyID;
    }

    public void setCompanyID(int CompanyID) {
        this.CompanyID = CompanyID;
    }

    /**
     * isIsOpen and getIsOpen further down both return the same IsOpen field.
     */
    public boolean isIsOpen() {
        return IsOpen;
    }

    public void setIsOpen(boolean IsOpen) {
        this.IsOpen = IsOpen;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.Name);
        dest.writeString(this.ShortName);
        dest.writeString(this.Lng);
        dest.writeString(this.Lat);
        dest.writeInt(this.ID);
        dest.writeString(this.CityID);
        dest.writeString(this.Domain);
        dest.writeInt(this.CompanyID);
        // IsOpen is stored as byte 1 or 0, and the Parcel constructor turns any nonzero byte back
        // into true.
        dest.writeByte(this.IsOpen ? (byte) 1 : (byte) 0);
    }

    public boolean getIsOpen() {

        return this.IsOpen;
    }
    public CityInfoBean() {
    }

    protected CityInfoBean(Parcel in) {
        this.Name = in.readString();
        this.ShortName = in.readString();
        this.Lng = in.readString();
        this.Lat = in.readString();
        this.ID = in.readInt();
        this.CityID = in.readString();
        this.Domain = in.readString();
        this.CompanyID = in.readInt();
        // Reads mirror writeToParcel exactly: Name, ShortName, Lng, Lat, ID, CityID, Domain,
        // CompanyID, then the IsOpen byte; reading an int where a string was written would shift
        // every later field.
        this.IsOpen = in.readByte() != 0;
    }

    public CityInfoBean(String name, String shortName, String lng, String lat, int ID, String cityID, String domain, int companyID, boolean isOpen) {
        Name = name;
        ShortName = shortName;
        Lng = lng;
        Lat = lat;
        this.ID = ID;
        CityID = cityID;
        Domain = domain;
        CompanyID = companyID;
        IsOpen = isOpen;
    }

    public static final Creator<CityInfoBean> CREATOR = new Creator<CityInfoBean>() {
        @Override
        public CityInfoBean createFromParcel(Parcel source) {
            return new CityInfoBean(source);
        }

        @Override
        public CityInfoBean[] newArray(int size) {
            return new CityInfoBean[size];
        }
    };

    /**
     * The picker lists cities by Name; a null Name is returned as is.
     */
    @Override
    public String getPickerViewText() {
        return Name;
    }
}
