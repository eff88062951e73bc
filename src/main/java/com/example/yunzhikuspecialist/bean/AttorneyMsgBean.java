/*
 * Serializable record for a lawyer's full profile together with the firm's details, twenty String
 * fields filled through plain setters and read back through getters. Nothing is parsed or checked:
 * the counters s_num1, s_num3, s_num4 and s_num5 stay text, so any code doing arithmetic on them
 * has to parse them and handle null or non-numeric values itself. toString lists every field in
 * declaration order, which makes it the quickest way to inspect a whole record in logs.
 */
package com.example.yunzhikuspecialist.bean;

import java.io.Serializable;

/**
 * 律师以及事务所信息
 * 
 */
public class AttorneyMsgBean implements Serializable {
	/**
	 * Held at 1 so previously serialized profiles still deserialize; fields they lack come back
	 * null.
	 */
	private static final long serialVersionUID = 1L;
	/**
	 * Creation time kept as text; no date type or format is enforced here.
	 */
	private String addtime;
	private String id;//id值
	private String s_account;//账号
	private String s_company;//事务所
	private String s_content;//事务所介绍
	private String s_email;//邮箱
	private String s_field;//擅长领域
	private String s_name;//律师姓名
	private String s_num1;//收益
	private String s_num3;//案例
	private String s_num4;//回馈时间
	private String s_num5;//被抢
	private String s_position;//地区
	private String s_tele;//工作电话
	private String s_thumb;//头像地址
	private String c_ctit;//行业
	private String s_case;//案例
	private String s_course;//教育
	private String s_label;//专业标签
	private String s_rongyu;//执业证号
	
	
	/**
	 * Setters store the reference as given, null included, with no trimming or checks.
	 */
	public String getS_num1() {
		return s_num1;
	}


	public void setS_num1(String s_num1) {
		this.s_num1 = s_num1;
	}


	public String getC_ctit() {
		return c_ctit;
	}


	public void setC_ctit(String c_ctit) {
		this.c_ctit = c_ctit;
	}


	public String getS_case() {
		return s_case;
	}


	public void setS_case(String s_case) {
		this.s_case = s_case;
	}


	public String getS_course() {
		return s_course;
	}


	public void setS_course(String s_course) {
		this.s_course = s_course;
	}


	public String getS_label() {
		return s_label;
	}


	public void setS_label(String s_label) {
		this.s_label = s_label;
	}


	public String getS_rongyu() {
		return s_rongyu;
	}


	public void setS_rongyu(String s_rongyu) {
		this.s_rongyu = s_rongyu;
	}


	public String getAddtime() {
		return addtime;
	}


	public void setAddtime(String addtime) {
		this.addtime = addtime;
	}


	/**
	 * id is a String here too, so comparing two beans' ids needs equals, not ==.
	 */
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


	/**
	 * Returns the image value stored by setS_thumb; this class does not load or resolve it.
	 */
	public String getS_thumb() {
		return s_thumb;
	}


	public void setS_thumb(String s_thumb) {
		this.s_thumb = s_thumb;
	}


	@Override
	public String toString() {
		// Concatenation turns any unset field into the text null, so a partly filled bean still
		// prints without error.
		return "AttorneyMsgBean [addtime=" + addtime + ", id=" + id
				+ ", s_account=" + s_account + ", s_company=" + s_company
				+ ", s_content=" + s_content + ", s_email=" + s_email
				+ ", s_field=" + s_field + ", s_name=" + s_name + ", s_num1="
				+ s_num1 + ", s_num3=" + s_num3 + ", s_num4=" + s_num4
				+ ", s_num5=" + s_num5 + ", s_position=" + s_position
				+ ", s_tele=" + s_tele + ", s_thumb=" + s_thumb + ", c_ctit="
				+ c_ctit + ", s_case=" + s_case + ", s_course=" + s_course
				+ ", s_label=" + s_label + ", s_rongyu=" + s_rongyu + "]";
	}






	
	
}
