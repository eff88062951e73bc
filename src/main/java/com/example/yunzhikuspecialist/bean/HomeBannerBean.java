/*
 * Holds one banner entry as a single String logo field.
 */
package com.example.yunzhikuspecialist.bean;

/**
 * 轮播图
 *
 */
public class HomeBannerBean {
	private String logo;

	public String getLogo() {
		return logo;
	}

	public void setLogo(String logo) {
		this.logo = logo;
	}
}
