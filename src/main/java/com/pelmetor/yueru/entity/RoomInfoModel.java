/*
 * Collects room-related data in one serializable bean: untyped payloads for VRoomInfo, PicList,
 * RoomFriend, LpPicList, PublicList and HotRoomList, plus two paging integers, two boolean flags,
 * a sign text and an HxImg string. Everything is stored and returned as given, so the caller
 * decides what each Object field holds and must cast it on read.
 */
package com.pelmetor.yueru.entity;

import java.io.Serializable;

public class RoomInfoModel implements Serializable {
	private Object VRoomInfo;
	private Object PicList;
	private Object RoomFriend;
	private Object LpPicList;
	private Object PublicList;

	public Object getLpPicList() {
		return LpPicList;
	}

	public void setLpPicList(Object lpPicList) {
		LpPicList = lpPicList;
	}

	public Object getPublicList() {
		return PublicList;
	}

	public void setPublicList(Object publicList) {
		PublicList = publicList;
	}



	private String HxImg;

	public String getHxImg() {
		return HxImg;
	}

	public void setHxImg(String hxImg) {
		HxImg = hxImg;
	}

	/**
	 * HotRoomPage and HotRoomSize are primitive ints, so unset values read as 0, and nothing here
	 * checks that they are positive.
	 */
	private int HotRoomPage;
	private int HotRoomSize;
	private boolean IsCollection;
	private boolean IsRoomSign;
	private String RoomSignText;
	private Object HotRoomList;

	public int getHotRoomPage() {
		return HotRoomPage;
	}

	public void setHotRoomPage(int hotRoomPage) {
		HotRoomPage = hotRoomPage;
	}

	public int getHotRoomSize() {
		return HotRoomSize;
	}

	public void setHotRoomSize(int hotRoomSize) {
		HotRoomSize = hotRoomSize;
	}

	/**
	 * Under JavaBeans naming for boolean isX accessors, these methods expose properties named
	 * collection and roomSign rather than isCollection and isRoomSign.
	 */
	public boolean isCollection() {
		return IsCollection;
	}

	public void setCollection(boolean collection) {
		IsCollection = collection;
	}

	public boolean isRoomSign() {
		return IsRoomSign;
	}

	public void setRoomSign(boolean roomSign) {
		IsRoomSign = roomSign;
	}

	public String getRoomSignText() {
		return RoomSignText;
	}

	public void setRoomSignText(String roomSignText) {
		RoomSignText = roomSignText;
	}

	public Object getHotRoomList() {
		return HotRoomList;
	}

	public void setHotRoomList(Object hotRoomList) {
		HotRoomList = hotRoomList;
	}

	public Object getPicList() {
		return PicList;
	}

	public void setPicList(Object picList) {
		PicList = picList;
	}

	public Object getVRoomInfo() {
		return VRoomInfo;
	}

	public void setVRoomInfo(Object vRoomInfo) {
		VRoomInfo = vRoomInfo;
	}

	public Object getRoomFriend() {
		return RoomFriend;
	}

	public void setRoomFriend(Object roomFriend) {
		RoomFriend = roomFriend;
	}

}
