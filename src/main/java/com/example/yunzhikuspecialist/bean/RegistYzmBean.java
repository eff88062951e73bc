/*
 * Result with success, msg and an extra info String. MineEditMsgActivity shows msg as a toast and
 * treats success as true only when Boolean.parseBoolean accepts it.
 */
package com.example.yunzhikuspecialist.bean;

/**
 * 带 info 的结果（验证码等）
 *
 */
public class RegistYzmBean {
	private String success;
	private String msg;
	private String info;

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

	public String getInfo() {
		return info;
	}

	public void setInfo(String info) {
		this.info = info;
	}
}
