/*
 * Wraps a result made of an error code, a message, a boolean flag, an untyped data payload, a
 * return address string and two numeric counters in a serializable bean.
 */
package com.pelmetor.yueru.entity;

import java.io.Serializable;

public class ResultPayModel implements Serializable {
	/**
	 * The fields are public as well as having accessors, so any code may change them directly, and
	 * the setters are not the only way the state changes.
	 */
	public String ErrorCode;
	public String ErrorMsg;
	public boolean Flag;
	public Object ObjectData;

	public String returnURL;
	public double rows;
	public int total;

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

	public Object getObjectData() {
		return ObjectData;
	}

	public void setObjectData(Object objectData) {
		ObjectData = objectData;
	}

	public String getReturnURL() {
		return returnURL;
	}

	public void setReturnURL(String returnURL) {
		this.returnURL = returnURL;
	}

	public double getRows() {
		return rows;
	}

	public void setRows(double rows) {
		this.rows = rows;
	}

	public int getTotal() {
		return total;
	}

	public void setTotal(int total) {
		this.total = total;
	}
}
