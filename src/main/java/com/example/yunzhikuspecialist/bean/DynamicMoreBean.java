/*
 * One page of news results: a page number kept as text and the list of DynamicBean items, null
 * until set.
 */
package com.example.yunzhikuspecialist.bean;

import java.util.List;

/**
 * 新闻列表的一页
 *
 */
public class DynamicMoreBean {
	private String pagenum;
	private List<DynamicBean> list;

	public String getPagenum() {
		return pagenum;
	}

	public void setPagenum(String pagenum) {
		this.pagenum = pagenum;
	}

	public List<DynamicBean> getList() {
		return list;
	}

	public void setList(List<DynamicBean> list) {
		this.list = list;
	}
}
