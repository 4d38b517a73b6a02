// Stand-in for the TTLock BLE SDK: the outcome of a lock command. getDescription() is "success" for a
// command that worked; getErrorMsg() is the text shown to the user.
package com.ttlock.bl.sdk.entity;

public enum Error {
    SUCCESS("success", "成功"),
    LOCK_CONNECT_FAIL("connect fail", "门锁未连接"),
    LOCK_ADMIN_CHECK_ERROR("admin check error", "门锁钥匙校验失败");

    private final String description;
    private final String errorMsg;

    Error(String description, String errorMsg) {
        this.description = description;
        this.errorMsg = errorMsg;
    }

    public String getDescription() {
        return description;
    }

    public String getErrorMsg() {
        return errorMsg;
    }
}
