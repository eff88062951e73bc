/*
 * Serializable record for one home category entry: name, description, two image values and an id,
 * all Strings with plain accessors.
 */
package com.example.yunzhikuspecialist.bean;

import java.io.Serializable;

/**
 * 定人物或者实时法律的bean
 *
 */
public class HomeCategoryBean implements Serializable {
	private static final long serialVersionUID = 1L;
	private String c_ctit;//名字
	private String c_desc;//描述
	private String c_thumb;//图片
	private String c_cid;//id
	/**
	 * A second image value kept beside c_thumb; nothing here chooses between the two.
	 */
	private String c_thumb2;
	
	public String getC_cid() {
		return c_cid;
	}


	public void setC_cid(String c_cid) {
		this.c_cid = c_cid;
	}


	public String getC_thumb2() {
		return c_thumb2;
	}


	public void setC_thumb2(String c_thumb2) {
		this.c_thumb2 = c_thumb2;
	}


	/**
	 * Static accessor for the fixed version id, not an instance property.
	 */
	public static long getSerialversionuid() {
		return serialVersionUID;
	}


	public String getC_ctit() {
		return c_ctit;
	}


	public void setC_ctit(String c_ctit) {
		this.c_ctit = c_ctit;
	}


	public String getC_desc() {
		return c_desc;
	}


	public void setC_desc(String c_desc) {
		this.c_desc = c_desc;
	}


	public String getC_thumb() {
		return c_thumb;
	}


	public void setC_thumb(String c_thumb) {
		this.c_thumb = c_thumb;
	}


	@Override
	public String toString() {
		// Prints all five fields; an unset field shows as null.
		return "HomeCategoryBean [c_cid=" + c_cid + ", c_ctit=" + c_ctit
				+ ", c_desc=" + c_desc + ", c_thumb=" + c_thumb + ", c_thumb2="
				+ c_thumb2 + "]";
	}



	


	
}
