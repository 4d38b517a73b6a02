/*
 * Maps each server operation to a fixed endpoint and forwards the caller's parameters and callback
 * unchanged to OkHttpManager.postForm. No method adds, checks or changes parameters. Every call is
 * therefore an asynchronous form POST whose result reaches the callback on the main thread under
 * postForm's ErrorCode rules. Endpoints come either from UrlUtil getters or from literal URLs
 * written in the methods.
 */
package com.pelmetor.yueru.http.manager;

import com.pelmetor.yueru.http.callback.ResultCallback;
import com.pelmetor.yueru.util.UrlUtil;

import java.util.Map;

public class YueRuManager {

	private static YueRuManager instance;

	/**
	 * Created on first use and kept for the life of the process; the class holds no state besides
	 * this instance.
	 */
	public static YueRuManager getInstance() {
		if (instance == null) {
			instance = new YueRuManager();
		}
		return instance;
	}

	/**
	 * 获取图形验证码
	 */
	public void getImageCode(Map<String, String> params,
			ResultCallback callback) {
		// The URL is read from UrlUtil on each call, so whatever UrlUtil returns at that moment is
		// the endpoint used.
		OkHttpManager.getInstance().postForm(UrlUtil.getImageCodeUrl(),
				params, callback);
	}

	/**
	 * 获取短信验证码
	 */
	public void getPhoneCode(Map<String, String> params,
			ResultCallback callback) {
		OkHttpManager.getInstance().postForm(UrlUtil.getPhoneCodeUrl(), params,
				callback);
	}

	/**
	 * 设置用户租房意向
	 */
	public void setRentInfo(Map<String, String> params, ResultCallback callback) {
		// Literal endpoints like this one bypass UrlUtil, so changing the server host means
		// editing each of these strings as well.
		OkHttpManager.getInstance().postForm("https://api.rental.example/api/CustomerCenter/SetRentInfo",
				params, callback);
	}

	/**
	 * 获取用户租房意向
	 */
	public void getRentInfo(Map<String, String> params, ResultCallback callback) {
		OkHttpManager.getInstance().postForm("https://api.rental.example/api/CustomerCenter/GetRentInfo",
				params, callback);
	}

	/**
	 * 获取认证信息
	 */
	public void getCertification(Map<String, String> params,
			ResultCallback callback) {
		OkHttpManager.getInstance().postForm(UrlUtil.getCertificationUrl(),
				params, callback);
	}

	/**
	 * 提交认证信息
	 */
	public void commitCertification(Map<String, String> params,
			ResultCallback callback) {
		OkHttpManager.getInstance().postForm(
				UrlUtil.getCommitCretificationUrl(), params, callback);
	}

	/**
	 * 获取用户合同信息
	 */
	public void getContractInfo(Map<String, String> params,
			ResultCallback callback) {
		OkHttpManager.getInstance().postForm("https://api.rental.example/api/Contract/GetContractInfo",
				params, callback);
	}

	/**
	 * 查询用户统计信息
	 */
	public void getUserStatisticalInfo(Map<String, String> params,
			ResultCallback callback) {
		OkHttpManager.getInstance().postForm(
				"https://api.rental.example/api/CustomerCenter/GetUserStatisticalInfo", params, callback);
	}

	/**
	 * 获取用户钱包信息
	 */
	public void getUserWalletInfo(Map<String, String> params,
			ResultCallback callback) {
		OkHttpManager.getInstance().postForm("https://api.rental.example/api/QMJJRUser/GetUserWalletInfo",
				params, callback);
	}

	/**
	 * 申请提现
	 */
	public void addUserCashRecord(Map<String, String> params,
			ResultCallback callback) {
		OkHttpManager.getInstance().postForm("https://api.rental.example/api/CustomerCenter/AddUserCashRecord",
				params, callback);
	}

	/**
	 * 提现记录
	 */
	public void getUserCashRecord(Map<String, String> params,
			ResultCallback callback) {
		OkHttpManager.getInstance().postForm("https://api.rental.example/api/CustomerCenter/GetUserCashRecord",
				params, callback);
	}

	/**
	 * 获取用户余额明细
	 */
	public void getUserBalanceMoneyLog(Map<String, String> params,
			ResultCallback callback) {
		OkHttpManager.getInstance().postForm(
				"https://api.rental.example/api/CustomerCenter/GetUserBalanceMoneyLog", params, callback);
	}

	/**
	 * 获取用户积分明细
	 */
	public void getUserPointsLog(Map<String, String> params,
			ResultCallback callback) {
		OkHttpManager.getInstance().postForm("https://api.rental.example/api/CustomerCenter/GetUserPointsLog",
				params, callback);
	}

	/**
	 * 查询用户信息
	 */
	public void getCustomerInfo(Map<String, String> params,
			ResultCallback callback) {
		OkHttpManager.getInstance().postForm(UrlUtil.getKeHuXinXiUrl(), params,
				callback);
	}

	/**
	 * 获取管家信息
	 */
	public void getHousekeeperInfo(Map<String, String> params,
			ResultCallback callback) {
		OkHttpManager.getInstance().postForm(UrlUtil.getGuanJiaUrl(), params,
				callback);
	}

	/**
	 * 根据城市ID获取地区列表
	 */
	public void getAppRegionByCityId(Map<String, String> params,
			ResultCallback callback) {
		OkHttpManager.getInstance().postForm(
				"https://api.rental.example/api/MoreCity/GetAppRegionByCityID", params, callback);
	}

	/**
	 * 提交委托
	 */
	public void commitEntrust(Map<String, String> params,
			ResultCallback callback) {
		OkHttpManager.getInstance().postForm(UrlUtil.commintEntrueUrl(), params,
				callback);
	}

	/**
	 * Takes the same path as every named method, but with a caller-chosen URL; the callback's type
	 * decides whether the result is the raw body string or a Gson-parsed object.
	 */
	public void post(String url, Map<String, String> params,
			ResultCallback callback) {
		OkHttpManager.getInstance().postForm(url, params, callback);
	}

	/**
	 * 通用请求，与post相同
	 */
	public void request(String url, Map<String, String> params,
			ResultCallback callback) {
		// Goes through post rather than calling OkHttpManager directly, so any change to post also
		// applies here.
		post(url, params, callback);
	}
}
