/*
 * Keeps a set of personal and contact details, every one a String, and serializes them through an
 * Android Parcel. writeToParcel writes the fifteen values in declaration order, from CustNO to
 * Profession, and the protected constructor behind CREATOR reads them in that same order. The
 * parcel carries no field names, so these two sequences alone tie each value to its field. Setters
 * store input as given, with no trimming or validation.
 */
package com.pelmetor.yueru.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class CusInfoBean implements Parcelable {
    /**
     * Like every field here, CustNO is a String, so an instance never filled in reports null for
     * all fifteen values rather than 0 or empty text.
     */
    private String CustNO;
    /// <summary>住所省</summary>
    /**
     * 宿舍所在省份
     */
    private String HomeProvince;
    /// <summary>住所市</summary>
    /**
     * 宿舍所在地市
     */
    private String HomeCity;
    /// <summary>住所区县</summary>
    /**
     * 宿舍所在区域
     */
    private String HomeDistrict;
    /**
     * 公司的名字
     */
    private String Company;
    /// <summary>教育水平</summary>
    private String Education;
    /// <summary>毕业学校</summary>
    private String School;
    /// <summary>毕业年限</summary>
    private String Graduation;
    /// <summary>紧急联系人</summary>
    private String InstancyContacts;
    /// <summary>紧急联系电话</summary>
    private String ContactsPhone;
    /// <summary>与紧急联系人的关系</summary>
    private String Relationship;

    /// <summary>室友</summary>
    private String Roommate;
    /// <summary>室友联系电话</summary>
    private String RoommatePhone;
    /// <summary> 爱好</summary>
    private String Loves;
    /// <summary>工作类型</summary>
    private String Profession;


    public String getCustNO() {
        return CustNO;
    }

    public void setCustNO(String custNO) {
        CustNO = custNO;
    }

    public String getHomeProvince() {
        return HomeProvince;
    }

    public void setHomeProvince(String homeProvince) {
        HomeProvince = homeProvince;
    }

    public String getHomeCity() {
        return HomeCity;
    }

    public void setHomeCity(String homeCity) {
        HomeCity = homeCity;
    }

    public String getHomeDistrict() {
        return HomeDistrict;
    }

    public void setHomeDistrict(String homeDistrict) {
        HomeDistrict = homeDistrict;
    }

    public String getCompany() {
        return Company;
    }

    public void setCompany(String company) {
        Company = company;
    }

    public String getEducation() {
        return Education;
    }

    public void setEducation(String education) {
        Education = education;
    }

    public String getSchool() {
        return School;
    }

    public void setSchool(String school) {
        School = school;
    }

    public String getGraduation() {
        return Graduation;
    }

    public void setGraduation(String graduation) {
        Graduation = graduation;
    }

    public String getInstancyContacts() {
        return InstancyContacts;
    }

    public void setInstancyContacts(String instancyContacts) {
        InstancyContacts = instancyContacts;
    }

    public String getContactsPhone() {
        return ContactsPhone;
    }

    public void setContactsPhone(String contactsPhone) {
        ContactsPhone = contactsPhone;
    }

    public String getRelationship() {
        return Relationship;
    }

    public void setRelationship(String relationship) {
        Relationship = relationship;
    }

    public String getRoommate() {
        return Roommate;
    }

    public void setRoommate(String roommate) {
        Roommate = roommate;
    }

    public String getRoommatePhone() {
        return RoommatePhone;
    }

    public void setRoommatePhone(String roommatePhone) {
        RoommatePhone = roommatePhone;
    }

    public String getLoves() {
        return Loves;
    }

    public void setLoves(String loves) {
        Loves = loves;
    }


    /**
     * Profession is declared, written and read last; a new field added after it must be appended
     * at the end of both writeToParcel and the Parcel constructor.
     */
    public String getProfession() {
        return Profession;
    }

    public void setProfession(String profession) {
        Profession = profession;
    }
    /**
     * Returns 0 because no file descriptors are written; only Strings go into the parcel.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Uses only writeString, which keeps null as null, so a partly filled instance round-trips
     * with its gaps intact; flags is not consulted.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.CustNO);
        dest.writeString(this.HomeProvince);
        dest.writeString(this.HomeCity);
        dest.writeString(this.HomeDistrict);
        dest.writeString(this.Company);
        dest.writeString(this.Education);
        dest.writeString(this.School);
        dest.writeString(this.Graduation);
        dest.writeString(this.InstancyContacts);
        dest.writeString(this.ContactsPhone);
        dest.writeString(this.Relationship);
        dest.writeString(this.Roommate);
        dest.writeString(this.RoommatePhone);
        dest.writeString(this.Loves);
        dest.writeString(this.Profession);
    }

    /**
     * Leaves all fifteen Strings null; the fields are then filled one by one through the setters.
     */
    public CusInfoBean() {
    }

    /**
     * Mirrors writeToParcel step for step. For example, dropping the HomeCity read would shift
     * every later value one slot, putting the district text into HomeCity, the company into
     * HomeDistrict, and so on down to Profession.
     */
    protected CusInfoBean(Parcel in) {
        this.CustNO = in.readString();
        this.HomeProvince = in.readString();
        this.HomeCity = in.readString();
        this.HomeDistrict = in.readString();
        this.Company = in.readString();
        this.Education = in.readString();
        this.School = in.readString();
        this.Graduation = in.readString();
        this.InstancyContacts = in.readString();
        this.ContactsPhone = in.readString();
        this.Relationship = in.readString();
        this.Roommate = in.readString();
        this.RoommatePhone = in.readString();
        this.Loves = in.readString();
        this.Profession = in.readString();
    }

    /**
     * Android finds this public static final field by its name to rebuild the class from a Parcel;
     * createFromParcel defers to the Parcel constructor, and newArray gives an array whose slots
     * are all null.
     */
    public static final Creator<CusInfoBean> CREATOR = new Creator<CusInfoBean>() {
        @Override
        public CusInfoBean createFromParcel(Parcel source) {
            return new CusInfoBean(source);
        }

        @Override
        public CusInfoBean[] newArray(int size) {
            return new CusInfoBean[size];
        }
    };
}
