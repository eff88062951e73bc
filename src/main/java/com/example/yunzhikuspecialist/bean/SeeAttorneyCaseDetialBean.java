/*
 * A data holder of ten String fields, each with a getter and setter. It uses the same d_ and pj_
 * field names as OrderDetialBean and adds d_id. There is no constructor, so every field starts
 * null, and toString prints all ten fields in declaration order.
 */
package com.example.yunzhikuspecialist.bean;

public class SeeAttorneyCaseDetialBean {
	private String d_almc;
	private String d_desc;
	private String d_bh;
	private String d_id;
	private String pj_id;
	private String pj_jy;
	private String pj_td;
	private String pj_xl;
	private String pj_zh;
	private String pj_zy;

	/**
	 * Accessors store and return the reference as given and do no checking, so empty and null
	 * values pass through unchanged.
	 */
	public String getD_bh() {
		return d_bh;
	}

	public void setD_bh(String d_bh) {
		this.d_bh = d_bh;
	}

	public String getD_almc() {
		return d_almc;
	}

	public void setD_almc(String d_almc) {
		this.d_almc = d_almc;
	}

	public String getD_desc() {
		return d_desc;
	}

	public void setD_desc(String d_desc) {
		this.d_desc = d_desc;
	}

	public String getD_id() {
		return d_id;
	}

	public void setD_id(String d_id) {
		this.d_id = d_id;
	}

	public String getPj_id() {
		return pj_id;
	}

	public void setPj_id(String pj_id) {
		this.pj_id = pj_id;
	}

	public String getPj_jy() {
		return pj_jy;
	}

	public void setPj_jy(String pj_jy) {
		this.pj_jy = pj_jy;
	}

	public String getPj_td() {
		return pj_td;
	}

	public void setPj_td(String pj_td) {
		this.pj_td = pj_td;
	}

	public String getPj_xl() {
		return pj_xl;
	}

	public void setPj_xl(String pj_xl) {
		this.pj_xl = pj_xl;
	}

	public String getPj_zh() {
		return pj_zh;
	}

	public void setPj_zh(String pj_zh) {
		this.pj_zh = pj_zh;
	}

	public String getPj_zy() {
		return pj_zy;
	}

	public void setPj_zy(String pj_zy) {
		this.pj_zy = pj_zy;
	}

	/**
	 * Concatenation prints unset fields as null; for example, a new instance with only d_id set to
	 * 5 shows d_id=5 and null for the other nine.
	 */
	@Override
	public String toString() {
		return "SeeAttorneyCaseDetialBean [d_almc=" + d_almc + ", d_desc="
				+ d_desc + ", d_bh=" + d_bh + ", d_id=" + d_id + ", pj_id="
				+ pj_id + ", pj_jy=" + pj_jy + ", pj_td=" + pj_td + ", pj_xl="
				+ pj_xl + ", pj_zh=" + pj_zh + ", pj_zy=" + pj_zy + "]";
	}

}
