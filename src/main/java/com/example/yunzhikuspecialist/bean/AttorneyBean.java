/*
 * Serializable record for one lawyer in a list, holding every value as a String exactly as set,
 * with plain getters and setters and no validation.
 */
package com.example.yunzhikuspecialist.bean;

import java.io.Serializable;

/**
 * 律师列表bean
 *
 */
public class AttorneyBean implements Serializable {
	/**
	 * Fixed version id, so serialized instances still match after fields change; fields absent
	 * from older data come back null.
	 */
	private static final long serialVersionUID = 1L;
	private String id;
	private String s_num3;//案例数量
	private String s_num1;//收益
	private String s_thumb;//律师图像
	private String s_name;//真实姓名
	private String s_field;//擅长领域
	private String c_ctit;//行业分类
	
	
	public String getS_field() {
		return s_field;
	}


	public void setS_field(String s_field) {
		this.s_field = s_field;
	}


	public String getC_ctit() {
		return c_ctit;
	}


	public void setC_ctit(String c_ctit) {
		this.c_ctit = c_ctit;
	}


	/**
	 * Static accessor for the constant; it is not a bean property.
	 */
	public static long getSerialversionuid() {
		return serialVersionUID;
	}


	public String getId() {
		return id;
	}


	public void setId(String id) {
		this.id = id;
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


	public String getS_thumb() {
		return s_thumb;
	}


	public void setS_thumb(String s_thumb) {
		this.s_thumb = s_thumb;
	}


	public String getS_name() {
		return s_name;
	}


	public void setS_name(String s_name) {
		this.s_name = s_name;
	}


	@Override
	public String toString() {
		// Prints id, both counters, thumb and name; s_field and c_ctit are left out.
		return "AttorneyBean [id=" + id + ", s_num1=" + s_num1 + ", s_num3=" + s_num3
				+ ", s_thumb=" + s_thumb + ", s_name=" + s_name + "]";
	}
	
	

}
