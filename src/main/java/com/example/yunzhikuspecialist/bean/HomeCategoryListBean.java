/*
 * Serializable record for one entry of a category list, with the same five String fields as
 * HomeCategoryBean (name, id, two images, description) and plain accessors; the two classes are
 * separate types, so one cannot be passed where the other is expected.
 */
package com.example.yunzhikuspecialist.bean;

import java.io.Serializable;

/**
 * 律师事务所列表bean
 *
 */
public class HomeCategoryListBean implements Serializable {
	/**
	 * Version id fixed at 1 so stored instances keep deserializing when fields change.
	 */
	private static final long serialVersionUID = 1L;
	private String c_ctit;
	private String c_cid;
	private String c_thumb;
	private String c_desc;
	private String c_thumb2;
	
	public String getC_thumb2() {
		return c_thumb2;
	}


	public void setC_thumb2(String c_thumb2) {
		this.c_thumb2 = c_thumb2;
	}


	public String getC_thumb() {
		return c_thumb;
	}


	public void setC_thumb(String c_thumb) {
		this.c_thumb = c_thumb;
	}


	public String getC_desc() {
		return c_desc;
	}


	public void setC_desc(String c_desc) {
		this.c_desc = c_desc;
	}


	public static long getSerialversionuid() {
		return serialVersionUID;
	}


	public String getC_ctit() {
		return c_ctit;
	}


	public void setC_ctit(String c_ctit) {
		this.c_ctit = c_ctit;
	}


	public String getC_cid() {
		return c_cid;
	}


	public void setC_cid(String c_cid) {
		this.c_cid = c_cid;
	}


	@Override
	public String toString() {
		return "HomeCategoryListBean [c_cid=" + c_cid + ", c_ctit=" + c_ctit
				+ ", c_thumb=" + c_thumb + ", c_desc=" + c_desc
				+ ", c_thumb2=" + c_thumb2 + "]";
	}


	

	
}
