/*
 * Groups three search result sections, each pairing a type string with a list of items. Cate_list
 * and News_list hold SearchListBean items, while Suser_list holds SearchAttorneyListBean items.
 * The nested classes are non-static inner classes with public fields, so an instance of one can
 * only be created through an enclosing SearchBean.
 */
package com.example.yunzhikuspecialist.bean;

import java.util.List;

public class SearchBean {
	private Cate_list cate_list;
	private News_list news_list;
	private Suser_list suser_list;

	public Cate_list getCate_list() {
		return cate_list;
	}

	public Suser_list getSuser_list() {
		return suser_list;
	}

	public void setSuser_list(Suser_list suser_list) {
		this.suser_list = suser_list;
	}

	public void setCate_list(Cate_list cate_list) {
		this.cate_list = cate_list;
	}

	public News_list getNews_list() {
		return news_list;
	}

	public void setNews_list(News_list news_list) {
		this.news_list = news_list;
	}
	/**
	 * The fields are public and have no accessors, so callers read type and list directly; list
	 * stays null until it is assigned.
	 */
	public class Suser_list{
		public String type;
		public List<SearchAttorneyListBean> list;
	}
	public class News_list{
		public String type;
		public List<SearchListBean> list;
	}
	public class Cate_list{
		public String type;
		public List<SearchListBean> list;
	}
	public class SearchAttorneyListBean{
		public String id;
		public String s_name;
		public String addtime;
	}
	public class SearchListBean{
		public String id;
		public String c_pid;
		public String title;
	}

}
