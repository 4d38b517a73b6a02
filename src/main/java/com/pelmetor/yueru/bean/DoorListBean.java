package com.pelmetor.yueru.bean;

/**
 * One door-lock entry of the user's rooms: the name shown in the list and the room code that is
 * sent to fetch the lock key.
 */
public class DoorListBean {

    private String RoomCode;
    private String RoomName;

    public String getRoomCode() {
        return RoomCode;
    }

    public String getRoomName() {
        return RoomName;
    }
}
