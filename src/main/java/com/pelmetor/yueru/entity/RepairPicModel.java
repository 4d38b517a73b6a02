/*
 * Carries an error code, an error message and a path, all as strings, in a mutable serializable
 * bean. Nothing here ties which of them are set together.
 */
package com.pelmetor.yueru.entity;

import java.io.Serializable;

public class RepairPicModel implements Serializable {
	private String ErrorCode;
	private String ErrorMsg;
	private String Path;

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

	public String getPath() {
		return Path;
	}

	public void setPath(String path) {
		Path = path;
	}

}
