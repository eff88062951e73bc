/*
 * A plain data holder for one order's detail record, with eighteen String fields that each have a
 * getter and setter and no other logic. It declares no constructor, so the implicit no-argument
 * one leaves every field null until a setter runs. toString lists every field except d_second, so
 * that field never appears in log output built from it.
 */
package com.example.yunzhikuspecialist.bean;

/**
 * Fields are only reached through the accessor pairs below, and a setter stores its argument
 * exactly as given, including null or empty strings.
 */
public class OrderDetialBean {
	private String d_almc;
	public String getD_second() {
		return d_second;
	}
	public void setD_second(String d_second) {
		this.d_second = d_second;
	}
	/**
	 * d_second is declared below its accessors, which Java allows because field order within a
	 * class has no effect on access.
	 */
	private String d_second;
	private String d_bh;
	private String d_desc;
	private String d_status;
	private String d_voice;
	private String master;
	private String master_tel;
	private String pj_id;
	private String pj_jy;
	private String pj_reply;
	private String pj_td;
	private String pj_xl;
	private String pj_zh;
	private String pj_zy;
	private String sertype_id;
	private String u_tit;
	private String u_u;
	/**
	 * Each getter returns the stored reference unchanged, so a field that was never set reads back
	 * as null.
	 */
	public String getD_almc() {
		return d_almc;
	}
	public void setD_almc(String d_almc) {
		this.d_almc = d_almc;
	}
	public String getD_bh() {
		return d_bh;
	}
	public void setD_bh(String d_bh) {
		this.d_bh = d_bh;
	}
	public String getD_desc() {
		return d_desc;
	}
	public void setD_desc(String d_desc) {
		this.d_desc = d_desc;
	}
	public String getD_status() {
		return d_status;
	}
	public void setD_status(String d_status) {
		this.d_status = d_status;
	}
	public String getD_voice() {
		return d_voice;
	}
	public void setD_voice(String d_voice) {
		this.d_voice = d_voice;
	}
	public String getMaster() {
		return master;
	}
	public void setMaster(String master) {
		this.master = master;
	}
	public String getMaster_tel() {
		return master_tel;
	}
	public void setMaster_tel(String master_tel) {
		this.master_tel = master_tel;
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
	public String getPj_reply() {
		return pj_reply;
	}
	public void setPj_reply(String pj_reply) {
		this.pj_reply = pj_reply;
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
	public String getSertype_id() {
		return sertype_id;
	}
	public void setSertype_id(String sertype_id) {
		this.sertype_id = sertype_id;
	}
	public String getU_tit() {
		return u_tit;
	}
	public void setU_tit(String u_tit) {
		this.u_tit = u_tit;
	}
	public String getU_u() {
		return u_u;
	}
	public void setU_u(String u_u) {
		this.u_u = u_u;
	}
	/**
	 * Built by string concatenation, so any unset field prints as the text null rather than
	 * throwing; for example, a fresh instance yields d_almc=null for every listed field.
	 */
	@Override
	public String toString() {
		return "OrderDetialBean [d_almc=" + d_almc + ", d_bh=" + d_bh
				+ ", d_desc=" + d_desc + ", d_status=" + d_status
				+ ", d_voice=" + d_voice + ", master=" + master
				+ ", master_tel=" + master_tel + ", pj_id=" + pj_id
				+ ", pj_jy=" + pj_jy + ", pj_reply=" + pj_reply + ", pj_td="
				+ pj_td + ", pj_xl=" + pj_xl + ", pj_zh=" + pj_zh + ", pj_zy="
				+ pj_zy + ", sertype_id=" + sertype_id + ", u_tit=" + u_tit
				+ ", u_u=" + u_u + "]";
	}


}
