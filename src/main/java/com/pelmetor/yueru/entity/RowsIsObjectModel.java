/*
 * Wraps one reply of the shape shown in the block comment: status fields ErrorCode, ErrorMsg and
 * Flag, a total count, and two payloads, ObjectData and rows, typed by T. All fields are public
 * with plain accessors, and nothing is validated.
 */
package com.pelmetor.yueru.entity;

import java.io.Serializable;

/**
 * 泛型“T” 的实体
 */
public class RowsIsObjectModel<T> implements Serializable {
/*
{"ErrorCode":"","ErrorMsg":"","Flag":true,"ObjectData":[],"returnURL":"","total":8,
"rows":[{"arear":15.3,"cityID":1,"guideTagID":8,
"region":{"arear":15.3,"cityID":1,"guideTagID":8,"regionID":158,"regionName":"海布园二区","regionOrder":0},
"regionID":158,"regionName":"海布园二区","regionOrder":0}]}*/

    public String ErrorCode;
    public String ErrorMsg;
    public boolean Flag;
    /**
     * ObjectData and rows share the single type argument T. In the sample both are arrays,
     * ObjectData empty and rows holding one object, so T has to fit both payloads at once.
     */
    public T ObjectData;
    public String returnURL;
    public int total;
    public T rows;

    public String getErrorCode() {
        return ErrorCode;
    }

    public void setErrorCode(String errorCode) {
        ErrorCode = errorCode;
    }

    public String getErrorMsg() {
        return ErrorMsg;
    }

    public void setErrorMsg(String errorMsg) {
        ErrorMsg = errorMsg;
    }

    public boolean isFlag() {
        return Flag;
    }

    public void setFlag(boolean flag) {
        Flag = flag;
    }

    public T getObjectData() {
        return ObjectData;
    }

    public void setObjectData(T objectData) {
        ObjectData = objectData;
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

    public T getRows() {
        return rows;
    }

    public void setRows(T rows) {
        this.rows = rows;
    }
}
