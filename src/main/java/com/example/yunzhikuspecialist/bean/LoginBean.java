/*
 * Login reply with success, msg and uid, all Strings. success is text rather than a boolean, so
 * any check on it has to parse it.
 */
package com.example.yunzhikuspecialist.bean;

/**
 * 登录结果
 *
 */
public class LoginBean {
	private String success;
	private String msg;
	private String uid;

	public String getSuccess() {
		return success;
	}

	public void setSuccess(String success) {
		this.success = success;
	}

	public String getMsg() {
		return msg;
	}

	public void setMsg(String msg) {
		this.msg = msg;
	}

	public String getUid() {
		return uid;
	}

	public void setUid(String uid) {
		this.uid = uid;
	}
}
