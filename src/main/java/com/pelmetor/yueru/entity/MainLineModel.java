package com.pelmetor.yueru.entity;

import java.io.Serializable;

/**
 * Home-page entry: type name, title, remark, picture path, and the Intent action that opens it.
 */
public class MainLineModel implements Serializable {
    private String TypeName;
    private String Title;
    private String Remark;
    private String PicURL;
    private String AndroidActive;

    public String getTypeName() {
        return TypeName;
    }

    public String getTitle() {
        return Title;
    }

    public String getRemark() {
        return Remark;
    }

    public String getPicURL() {
        return PicURL;
    }

    public String getAndroidActive() {
        return AndroidActive;
    }
}
