/*
 * Holds an id and d_almc pair with getters and setters; both start null, and toString prints them
 * in the form SeeAttorneyCaseBean [d_id=..., d_almc=...].
 */
package com.example.yunzhikuspecialist.bean;

public class SeeAttorneyCaseBean {
	private String d_id;
	private String d_almc;

	public String getD_id() {
		return d_id;
	}

	public void setD_id(String d_id) {
		this.d_id = d_id;
	}

	public String getD_almc() {
		return d_almc;
	}

	public void setD_almc(String d_almc) {
		this.d_almc = d_almc;
	}

	@Override
	public String toString() {
		return "SeeAttorneyCaseBean [d_id=" + d_id + ", d_almc=" + d_almc + "]";
	}

}
