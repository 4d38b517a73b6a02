/*
 * Carries ErrorCode, ErrorMsg, Flag, a String ObjectData, returnURL, and a total with a List<T> of
 * rows. The fields are public and also have accessors, so code may bypass the setters, and both
 * routes see the same value.
 */
package com.pelmetor.yueru.entity;

import java.io.Serializable;
import java.util.List;

public class ObjectIsStringModel<T>  implements Serializable {

    public String ErrorCode;
    public String ErrorMsg;
    public boolean Flag;
    public String ObjectData;
    public String returnURL;
    /**
     * total is stored separately from rows, so it need not equal rows.size(). It reads 0, and rows
     * reads null, until set.
     */
    public int total;
    public List<T> rows ;

    public String getErrorCode() {
        return ErrorCode;
    }

    public void setErrorCode(String value) {
        this.ErrorCode = value ;
    }

    public String getErrorMsg() {
        return ErrorMsg;
    }

    public void setErrorMsg(String value) {
        this.ErrorMsg = value ;
    }

    public boolean isFlag() {
        return Flag;
    }

    public void setFlag(boolean value) {
        this.Flag = value ;
    }

    public String getObjectData() {
        return ObjectData;
    }

    public void setObjectData(String value) {
        this.ObjectData = value ;
    }

    public String getReturnURL() {
        return returnURL;
    }

    public void setReturnURL(String returnURL) {
        this.returnURL = returnURL;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public List<T> getRows() {
        return rows;
    }

    public void setRows(List<T> rows) {
        this.rows = rows;
    }
}
