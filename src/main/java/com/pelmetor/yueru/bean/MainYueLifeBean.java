/*
 * Holds one news-style entry (type code and label, subject, summary, image path, markup content,
 * flags, hit count and audit fields) and lets it cross Android component boundaries as a
 * Parcelable. Getters and setters expose the fields. writeToParcel flattens them into a Parcel,
 * and the protected Parcel constructor, reached through CREATOR, reads them back. The two
 * sequences must list the same fields in the same order, since a Parcel carries no field names.
 * The no-argument constructor leaves the strings null and the int fields at 0.
 */
package com.pelmetor.yueru.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 悦生活
 */

public class MainYueLifeBean implements Parcelable {

    /**
     * NewsID : 167
     * NewsType : F
     * NewsTypeInfo : 小区通知
     * Subject : 微信消息2
     * Keyword :
     * Summary : 微信消息
     * ImageUrl : member/Mgr/images/1524547852816.jpg
     * Content : <p>微信消息</p>
     * IsTop : 1
     * IsBest : 1
     * IsEnable : 1
     * Hits : 0
     * ComeFrom :
     * Author :
     * Creator : admin
     * CreateDate :
     * CreateDateEnd :
     * Modifier : admin
     * LastUpdate :
     */

    private int NewsID;
    private String NewsType;
    /**
     * NewsType holds a raw code string, F in the sample, and NewsTypeInfo beside it holds a
     * separate text label; no mapping between them exists in this class.
     */
    private String NewsTypeInfo;
    private String Subject;
    private String Keyword;
    private String Summary;
    private String ImageUrl;
    /**
     * Content holds markup, as the sample value wrapped in a p tag shows, and it is stored and
     * parcelled as an opaque string.
     */
    private String Content;
    /**
     * IsTop, IsBest and IsEnable are ints, not booleans, so any value besides the 1 in the sample
     * is kept as is and callers decide what counts as set.
     */
    private int IsTop;
    private int IsBest;
    private int IsEnable;
    private int Hits;
    private String ComeFrom;
    private String Author;
    private String Creator;
    /**
     * Dates are plain strings; nothing here parses or checks them.
     */
    private String CreateDate;
    private String CreateDateEnd;
    private String Modifier;
    private String LastUpdate;

    public int getNewsID() {
        return NewsID;
    }

    public void setNewsID(int newsID) {
        NewsID = newsID;
    }

    public String getNewsType() {
        return NewsType;
    }

    public void setNewsType(String newsType) {
        NewsType = newsType;
    }

    public String getNewsTypeInfo() {
        return NewsTypeInfo;
    }

    public void setNewsTypeInfo(String newsTypeInfo) {
        NewsTypeInfo = newsTypeInfo;
    }

    public String getSubject() {
        return Subject;
    }

    public void setSubject(String subject) {
        Subject = subject;
    }

    public String getKeyword() {
        return Keyword;
    }

    public void setKeyword(String keyword) {
        Keyword = keyword;
    }

    public String getSummary() {
        return Summary;
    }

    public void setSummary(String summary) {
        Summary = summary;
    }

    public String getImageUrl() {
        return ImageUrl;
    }

    public void setImageUrl(String imageUrl) {
        ImageUrl = imageUrl;
    }

    public String getContent() {
        return Content;
    }

    public void setContent(String content) {
        Content = content;
    }

    public int getIsTop() {
        return IsTop;
    }

    public void setIsTop(int isTop) {
        IsTop = isTop;
    }

    public int getIsBest() {
        return IsBest;
    }

    public void setIsBest(int isBest) {
        IsBest = isBest;
    }

    public int getIsEnable() {
        return IsEnable;
    }

    public void setIsEnable(int isEnable) {
        IsEnable = isEnable;
    }

    public int getHits() {
        return Hits;
    }

    public void setHits(int hits) {
        Hits = hits;
    }

    public String getComeFrom() {
        return ComeFrom;
    }

    public void setComeFrom(String comeFrom) {
        ComeFrom = comeFrom;
    }

    public String getAuthor() {
        return Author;
    }

    public void setAuthor(String author) {
        Author = author;
    }

    public String getCreator() {
        return Creator;
    }

    public void setCreator(String creator) {
        Creator = creator;
    }

    public String getCreateDate() {
        return CreateDate;
    }

    public void setCreateDate(String createDate) {
        CreateDate = createDate;
    }

    public String getCreateDateEnd() {
        return CreateDateEnd;
    }

    public void setCreateDateEnd(String createDateEnd) {
        CreateDateEnd = createDateEnd;
    }

    public String getModifier() {
        return Modifier;
    }

    public void setModifier(String modifier) {
        Modifier = modifier;
    }

    public String getLastUpdate() {
        return LastUpdate;
    }

    public void setLastUpdate(String lastUpdate) {
        LastUpdate = lastUpdate;
    }


    /**
     * Returns 0 because no field is a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes one int, seven strings, four ints and seven strings, in that order. The Parcel
     * constructor must mirror this exact sequence, or later fields would be read from the wrong
     * offsets and arrive shifted or garbled. flags goes unused because nothing nested is written.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.NewsID);
        dest.writeString(this.NewsType);
        dest.writeString(this.NewsTypeInfo);
        dest.writeString(this.Subject);
        dest.writeString(this.Keyword);
        dest.writeString(this.Summary);
        dest.writeString(this.ImageUrl);
        dest.writeString(this.Content);
        dest.writeInt(this.IsTop);
        dest.writeInt(this.IsBest);
        dest.writeInt(this.IsEnable);
        dest.writeInt(this.Hits);
        dest.writeString(this.ComeFrom);
        dest.writeString(this.Author);
        dest.writeString(this.Creator);
        dest.writeString(this.CreateDate);
        dest.writeString(this.CreateDateEnd);
        dest.writeString(this.Modifier);
        dest.writeString(this.LastUpdate);
    }

    public MainYueLifeBean() {
    }

    /**
     * Reads in the order writeToParcel wrote. A field added to one side must be added at the same
     * position on the other, and a null string comes back as null.
     */
    protected MainYueLifeBean(Parcel in) {
        this.NewsID = in.readInt();
        this.NewsType = in.readString();
        this.NewsTypeInfo = in.readString();
        this.Subject = in.readString();
        this.Keyword = in.readString();
        this.Summary = in.readString();
        this.ImageUrl = in.readString();
        this.Content = in.readString();
        this.IsTop = in.readInt();
        this.IsBest = in.readInt();
        this.IsEnable = in.readInt();
        this.Hits = in.readInt();
        this.ComeFrom = in.readString();
        this.Author = in.readString();
        this.Creator = in.readString();
        this.CreateDate = in.readString();
        this.CreateDateEnd = in.readString();
        this.Modifier = in.readString();
        this.LastUpdate = in.readString();
    }

    /**
     * Android finds this field by name to rebuild instances, so it must stay public, static and
     * named CREATOR.
     */
    public static final Parcelable.Creator<MainYueLifeBean> CREATOR = new Parcelable.Creator<MainYueLifeBean>() {
        @Override
        public MainYueLifeBean createFromParcel(Parcel source) {
            return new MainYueLifeBean(source);
        }

        // Only allocates an array of nulls of the given size, used when Android reads an array of
        // these beans.
        @Override
        public MainYueLifeBean[] newArray(int size) {
            return new MainYueLifeBean[size];
        }
    };
}
