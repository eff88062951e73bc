/*
 * Result holding only success and msg as Strings. Unlike LoginBean, it carries no uid.
 */
package com.example.yunzhikuspecialist.bean;

/**
 * 修改密码结果
 *
 */
public class RegistBean {
	private String success;
	private String msg;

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
}
