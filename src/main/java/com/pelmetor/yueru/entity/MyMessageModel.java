/*
 * Holds one message record of strings, two ints and a boolean, each with a getter and setter.
 * Nothing here updates IsRead and ReadTIme together.
 */
package com.pelmetor.yueru.entity;

import java.io.Serializable;

public class MyMessageModel implements Serializable {
    private String Content;

    public String getContent() {
        return Content;
    }

    public void setContent(String value) {
        this.Content = value;
    }

    private String Creator;

    public String getCreator() {
        return Creator;
    }

    public void setCreator(String value) {
        this.Creator = value;
    }

    /**
     * The accessors are isRead and setRead, so bean tooling names this property read while the
     * field is IsRead. It reads false until set.
     */
    private boolean IsRead;

    public boolean isRead() {
        return IsRead;
    }

    public void setRead(boolean value) {
        this.IsRead = value;
    }

    private int Id;

    public int getId() {
        return Id;
    }

    public void setId(int value) {
        this.Id = value;
    }

    /**
     * Id and CustId read 0 until set, which looks the same as a real 0.
     */
    private int CustId;

    public int getCustId() {
        return CustId;
    }

    public void setCustId(int value) {
        this.CustId = value;
    }

    private String CreateDate;

    public String getCreateDate() {
        return CreateDate;
    }

    public void setCreateDate(String value) {
        this.CreateDate = value;
    }

    private String ReadTIme;

    public String getReadTIme() {
        return ReadTIme;
    }

    public void setReadTIme(String value) {
        this.ReadTIme = value;
    }

}
