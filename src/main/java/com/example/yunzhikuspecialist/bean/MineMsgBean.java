/*
 * Serializable record backing the personal page, holding the account's profile as sixteen String
 * fields with plain getters and setters. It shares most fields with AttorneyMsgBean and adds
 * s_mobile, but lacks that class's industry, case, education, label and licence fields. The
 * counters s_num1, s_num3, s_num4 and s_num5 carry different meanings here, so values must not be
 * copied between the two classes by name alone. Nothing is validated.
 */
package com.example.yunzhikuspecialist.bean;

import java.io.Serializable;

/**
 * 在mine的占位显示
 * 
 */
public class MineMsgBean implements Serializable {
	/**
	 * Fixed at 1 so stored instances survive field changes.
	 */
	private static final long serialVersionUID = 1L;
	private String addtime;
	private String id;
	private String s_account;
	private String s_company;
	private String s_content;
	private String s_email;
	private String s_field;
	/**
	 * Mobile number, kept apart from the work phone s_tele; either may be unset independently.
	 */
	private String s_mobile;
	private String s_name;
	/**
	 * These counters are text; parse them before any arithmetic and expect null or non-numeric
	 * input.
	 */
	private String s_num1;//回复效率
	private String s_num3;//客户回访
	private String s_num4;//客户投诉
	private String s_num5;//平台违约
	private String s_position;
	private String s_tele;
	private String s_thumb;

	

	/**
	 * Getters return the stored reference as is, so an unset field comes back null.
	 */
	public String getS_mobile() {
		return s_mobile;
	}



	public void setS_mobile(String s_mobile) {
		this.s_mobile = s_mobile;
	}



	public String getAddtime() {
		return addtime;
	}



	public void setAddtime(String addtime) {
		this.addtime = addtime;
	}



	public String getId() {
		return id;
	}



	public void setId(String id) {
		this.id = id;
	}



	public String getS_account() {
		return s_account;
	}



	public void setS_account(String s_account) {
		this.s_account = s_account;
	}



	public String getS_company() {
		return s_company;
	}



	public void setS_company(String s_company) {
		this.s_company = s_company;
	}



	public String getS_content() {
		return s_content;
	}



	public void setS_content(String s_content) {
		this.s_content = s_content;
	}



	public String getS_email() {
		return s_email;
	}



	public void setS_email(String s_email) {
		this.s_email = s_email;
	}



	public String getS_field() {
		return s_field;
	}



	public void setS_field(String s_field) {
		this.s_field = s_field;
	}



	public String getS_name() {
		return s_name;
	}



	public void setS_name(String s_name) {
		this.s_name = s_name;
	}



	public String getS_num1() {
		return s_num1;
	}



	public void setS_num1(String s_num1) {
		this.s_num1 = s_num1;
	}



	public String getS_num3() {
		return s_num3;
	}



	public void setS_num3(String s_num3) {
		this.s_num3 = s_num3;
	}



	public String getS_num4() {
		return s_num4;
	}



	public void setS_num4(String s_num4) {
		this.s_num4 = s_num4;
	}



	public String getS_num5() {
		return s_num5;
	}



	public void setS_num5(String s_num5) {
		this.s_num5 = s_num5;
	}



	public String getS_position() {
		return s_position;
	}



	public void setS_position(String s_position) {
		this.s_position = s_position;
	}



	public String getS_tele() {
		return s_tele;
	}



	public void setS_tele(String s_tele) {
		this.s_tele = s_tele;
	}



	public String getS_thumb() {
		return s_thumb;
	}



	public void setS_thumb(String s_thumb) {
		this.s_thumb = s_thumb;
	}



	@Override
	public String toString() {
		// Prints all sixteen fields, with null for any that were never set.
		return "MineMsgBean [addtime=" + addtime + ", id=" + id
				+ ", s_account=" + s_account + ", s_company=" + s_company
				+ ", s_content=" + s_content + ", s_email=" + s_email
				+ ", s_field=" + s_field + ", s_mobile=" + s_mobile
				+ ", s_name=" + s_name + ", s_num1=" + s_num1 + ", s_num3="
				+ s_num3 + ", s_num4=" + s_num4 + ", s_num5=" + s_num5
				+ ", s_position=" + s_position + ", s_tele=" + s_tele
				+ ", s_thumb=" + s_thumb + "]";
	}



	
	
}
