/*
 * Mutable holder for about-us data: nine String fields, each with a plain getter and setter. No
 * field is checked or converted, and each stays null until its setter is called.
 */
package com.example.yunzhikuspecialist.bean;

/**
 * 关于我们
 *
 */
public class AboutUsBean {
	private String s_img;
	private String s_img1;
	private String s_tele;
	private String s_email;
	private String s_name;
	private String s_mobile;
	private String s_company;
	private String s_account;
	/**
	 * s_content is kept as given, so any markup or line breaks in it reach the caller unchanged.
	 */
	private String s_content;

	public String getS_img() {
		return s_img;
	}

	public void setS_img(String s_img) {
		this.s_img = s_img;
	}

	public String getS_img1() {
		return s_img1;
	}

	public void setS_img1(String s_img1) {
		this.s_img1 = s_img1;
	}

	public String getS_tele() {
		return s_tele;
	}

	public void setS_tele(String s_tele) {
		this.s_tele = s_tele;
	}

	public String getS_email() {
		return s_email;
	}

	public void setS_email(String s_email) {
		this.s_email = s_email;
	}

	public String getS_name() {
		return s_name;
	}

	public void setS_name(String s_name) {
		this.s_name = s_name;
	}

	public String getS_mobile() {
		return s_mobile;
	}

	public void setS_mobile(String s_mobile) {
		this.s_mobile = s_mobile;
	}

	public String getS_company() {
		return s_company;
	}

	public void setS_company(String s_company) {
		this.s_company = s_company;
	}

	public String getS_account() {
		return s_account;
	}

	public void setS_account(String s_account) {
		this.s_account = s_account;
	}

	public String getS_content() {
		return s_content;
	}

	public void setS_content(String s_content) {
		this.s_content = s_content;
	}
}
