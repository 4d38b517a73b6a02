/*
 * Bundles four SelectModel values, one each for RoomType, Position, Price and More, and passes
 * them through a Parcel. Each value is written with writeParcelable and restored with
 * readParcelable using SelectModel's class loader, so SelectModel must itself be Parcelable for
 * this class to compile.
 */
package com.pelmetor.yueru.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.pelmetor.yueru.entity.SelectModel;

public class HouseListSxBean implements Parcelable{
    private SelectModel RoomType;
    private SelectModel Position;
    private SelectModel Price;
    private SelectModel More;

    public SelectModel getRoomType() {
        return RoomType;
    }

    public void setRoomType(SelectModel RoomType) {
        this.RoomType = RoomType;
    }

    public SelectModel getPosition() {
        return Position;
    }

    public void setPosition(SelectModel Position) {
        this.Position = Position;
    }

    public SelectModel getPrice() {
        return Price;
    }

    public void setPrice(SelectModel Price) {
        this.Price = Price;
    }

    public SelectModel getMore() {
        return More;
    }

    public void setMore(SelectModel More) {
        this.More = More;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // These four writes and the four reads in the Parcel constructor must stay in the same
        // order. A null field is written as a null marker and comes back as null.
        dest.writeParcelable(this.RoomType, flags);
        dest.writeParcelable(this.Position, flags);
        dest.writeParcelable(this.Price, flags);
        dest.writeParcelable(this.More, flags);
    }

    public HouseListSxBean() {
    }

    protected HouseListSxBean(Parcel in) {
        // Passing SelectModel's class loader lets readParcelable resolve the class name that
        // writeParcelable recorded.
        this.RoomType = in.readParcelable(SelectModel.class.getClassLoader());
        this.Position = in.readParcelable(SelectModel.class.getClassLoader());
        this.Price = in.readParcelable(SelectModel.class.getClassLoader());
        this.More = in.readParcelable(SelectModel.class.getClassLoader());
    }

    public static final Creator<HouseListSxBean> CREATOR = new Creator<HouseListSxBean>() {
        @Override
        public HouseListSxBean createFromParcel(Parcel source) {
            return new HouseListSxBean(source);
        }

        @Override
        public HouseListSxBean[] newArray(int size) {
            return new HouseListSxBean[size];
        }
    };
}
