package com.example.yunzhikuspecialist.bean;

import java.io.Serializable;

public class OrderBean implements Serializable{

	/**
	 * Fixed serial version; every field is a String, so numeric values and status codes must be
	 * parsed by callers.
	 */
	private static final long serialVersionUID = 1L;
	private String addtime;//咨询框的初始时间
	private String d_almc;//管辖权
	private String d_bh;//案件回访编号
	/**
	 * d_ctm and d_stm relate to grabbing an order; they are strings and must be parsed before any
	 * time arithmetic.
	 */
	private String d_ctm;//抢单留的时间
	private String d_desc;//案件描叙
	private String d_id;//id
	private String d_no_reason;
	/**
	 * d_second is the interval for placing a call, held as text.
	 */
	private String d_second;//拨打电话的间隔时长
	private String d_ser_id;//律师的id
	/**
	 * The status values are the strings "0" (not accepted), "1" (accepted) and "2" (refused);
	 * compare them as strings, not as ints.
	 */
	private String d_status;//0:未受理  1：已受理 2已拒绝
	private String d_stm;//抢单的间隔时长
	/**
	 * d_user1_id carries the same comment as d_bh, but the two are separate fields.
	 */
	private String d_user1_id;//案件回访编号
	private String d_voice;
	/**
	 * endtime holds a millisecond timestamp as a string; use Long.parseLong, since such values do
	 * not fit in an int.
	 */
	private String endtime;//当前时间的毫秒值
	/**
	 * p_name is commented as case completion, not a person's name.
	 */
	private String p_name;//案件完成度
	private String ser_id;//案件分类
	private String sertype_id;//案件服务类型
	private String z_name;
	
	
	
	
	/**
	 * @return the addtime
	 */
	public String getAddtime() {
		return addtime;
	}
	/**
	 * @param addtime the addtime to set
	 */
	public void setAddtime(String addtime) {
		this.addtime = addtime;
	}
	/**
	 * @return the d_almc
	 */
	public String getD_almc() {
		return d_almc;
	}
	/**
	 * @param d_almc the d_almc to set
	 */
	public void setD_almc(String d_almc) {
		this.d_almc = d_almc;
	}
	/**
	 * @return the d_bh
	 */
	public String getD_bh() {
		return d_bh;
	}
	/**
	 * @param d_bh the d_bh to set
	 */
	public void setD_bh(String d_bh) {
		this.d_bh = d_bh;
	}
	/**
	 * @return the d_ctm
	 */
	public String getD_ctm() {
		return d_ctm;
	}
	/**
	 * @param d_ctm the d_ctm to set
	 */
	public void setD_ctm(String d_ctm) {
		this.d_ctm = d_ctm;
	}
	/**
	 * @return the d_desc
	 */
	public String getD_desc() {
		return d_desc;
	}
	/**
	 * @param d_desc the d_desc to set
	 */
	public void setD_desc(String d_desc) {
		this.d_desc = d_desc;
	}
	/**
	 * @return the d_id
	 */
	public String getD_id() {
		return d_id;
	}
	/**
	 * @param d_id the d_id to set
	 */
	public void setD_id(String d_id) {
		this.d_id = d_id;
	}
	/**
	 * @return the d_no_reason
	 */
	public String getD_no_reason() {
		return d_no_reason;
	}
	/**
	 * @param d_no_reason the d_no_reason to set
	 */
	public void setD_no_reason(String d_no_reason) {
		this.d_no_reason = d_no_reason;
	}
	/**
	 * @return the d_second
	 */
	public String getD_second() {
		return d_second;
	}
	/**
	 * @param d_second the d_second to set
	 */
	public void setD_second(String d_second) {
		this.d_second = d_second;
	}
	/**
	 * @return the d_ser_id
	 */
	public String getD_ser_id() {
		return d_ser_id;
	}
	/**
	 * @param d_ser_id the d_ser_id to set
	 */
	public void setD_ser_id(String d_ser_id) {
		this.d_ser_id = d_ser_id;
	}
	/**
	 * @return the d_status
	 */
	public String getD_status() {
		return d_status;
	}
	/**
	 * @param d_status the d_status to set
	 */
	public void setD_status(String d_status) {
		this.d_status = d_status;
	}
	/**
	 * @return the d_stm
	 */
	public String getD_stm() {
		return d_stm;
	}
	/**
	 * @param d_stm the d_stm to set
	 */
	public void setD_stm(String d_stm) {
		this.d_stm = d_stm;
	}
	/**
	 * @return the d_user1_id
	 */
	public String getD_user1_id() {
		return d_user1_id;
	}
	/**
	 * @param d_user1_id the d_user1_id to set
	 */
	public void setD_user1_id(String d_user1_id) {
		this.d_user1_id = d_user1_id;
	}
	/**
	 * @return the d_voice
	 */
	public String getD_voice() {
		return d_voice;
	}
	/**
	 * @param d_voice the d_voice to set
	 */
	public void setD_voice(String d_voice) {
		this.d_voice = d_voice;
	}
	/**
	 * @return the endtime
	 */
	public String getEndtime() {
		return endtime;
	}
	/**
	 * @param endtime the endtime to set
	 */
	public void setEndtime(String endtime) {
		this.endtime = endtime;
	}
	/**
	 * @return the p_name
	 */
	public String getP_name() {
		return p_name;
	}
	/**
	 * @param p_name the p_name to set
	 */
	public void setP_name(String p_name) {
		this.p_name = p_name;
	}
	/**
	 * @return the ser_id
	 */
	public String getSer_id() {
		return ser_id;
	}
	/**
	 * @param ser_id the ser_id to set
	 */
	public void setSer_id(String ser_id) {
		this.ser_id = ser_id;
	}
	/**
	 * @return the sertype_id
	 */
	public String getSertype_id() {
		return sertype_id;
	}
	/**
	 * @param sertype_id the sertype_id to set
	 */
	public void setSertype_id(String sertype_id) {
		this.sertype_id = sertype_id;
	}
	/**
	 * @return the z_name
	 */
	public String getZ_name() {
		return z_name;
	}
	/**
	 * @param z_name the z_name to set
	 */
	public void setZ_name(String z_name) {
		this.z_name = z_name;
	}
	/* (non-Javadoc)
	 * @see java.lang.Object#toString()
	 */
	@Override
	public String toString() {
		// Every field is listed, including d_voice and d_no_reason.
		return "OrderBean [addtime=" + addtime + ", d_almc=" + d_almc
				+ ", d_bh=" + d_bh + ", d_ctm=" + d_ctm + ", d_desc=" + d_desc
				+ ", d_id=" + d_id + ", d_no_reason=" + d_no_reason
				+ ", d_second=" + d_second + ", d_ser_id=" + d_ser_id
				+ ", d_status=" + d_status + ", d_stm=" + d_stm
				+ ", d_user1_id=" + d_user1_id + ", d_voice=" + d_voice
				+ ", endtime=" + endtime + ", p_name=" + p_name + ", ser_id="
				+ ser_id + ", sertype_id=" + sertype_id + ", z_name=" + z_name
				+ "]";
	}
	
	
	
}
