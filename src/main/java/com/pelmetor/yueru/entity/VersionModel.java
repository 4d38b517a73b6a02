/*
 * Bundles text, flag and integer values in a mutable bean whose accessors do no checks; both flags
 * start false, StoreType starts 0 and the Strings start null.
 */
package com.pelmetor.yueru.entity;

import java.io.Serializable;

public class VersionModel implements Serializable {

    private String Version;
    private boolean IsUpdate;
    private boolean IsNew;
    private String DownloadUrl;
    private int StoreType;

    public String getVersion() {
        return Version;
    }

    public void setVersion(String Version) {
        this.Version = Version;
    }

    /**
     * Under JavaBeans naming, isUpdate/setUpdate and isNew/setNew expose properties called update
     * and new, not the field names IsUpdate and IsNew.
     */
    public boolean isUpdate() {
        return IsUpdate;
    }

    public void setUpdate(boolean Update) {
        IsUpdate = Update;
    }

    public boolean isNew() {
        return IsNew;
    }

    public void setNew(boolean aNew) {
        IsNew = aNew;
    }

    public String getDownloadUrl() {
        return DownloadUrl;
    }

    public void setDownloadUrl(String DownloadUrl) {
        this.DownloadUrl = DownloadUrl;
    }

    public int getStoreType() {
        return StoreType;
    }

    public void setStoreType(int StoreType) {
        this.StoreType = StoreType;
    }
}
