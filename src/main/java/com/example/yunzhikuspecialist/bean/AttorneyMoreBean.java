/*
 * One page of attorney results: a page number kept as text, never parsed here, and the list of
 * AttorneyBean entries, null until set.
 */
package com.example.yunzhikuspecialist.bean;

import java.util.List;

/**
 * 律师列表的一页
 *
 */
public class AttorneyMoreBean {
	private String pagenum;
	private List<AttorneyBean> list;

	public String getPagenum() {
		return pagenum;
	}

	public void setPagenum(String pagenum) {
		this.pagenum = pagenum;
	}

	public List<AttorneyBean> getList() {
		return list;
	}

	public void setList(List<AttorneyBean> list) {
		this.list = list;
	}
}
