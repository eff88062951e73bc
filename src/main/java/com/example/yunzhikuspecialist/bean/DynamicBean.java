/*
 * Holds one news item as five Strings with getters and setters. addtime is kept as text, while
 * MyDateUtils formats a long millisecond value, so a caller has to convert between the two.
 */
package com.example.yunzhikuspecialist.bean;

/**
 * 新闻
 *
 */
public class DynamicBean {
	private String id;
	private String title;
	private String thumb;
	private String addtime;
	private String newdesc;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getThumb() {
		return thumb;
	}

	public void setThumb(String thumb) {
		this.thumb = thumb;
	}

	public String getAddtime() {
		return addtime;
	}

	public void setAddtime(String addtime) {
		this.addtime = addtime;
	}

	public String getNewdesc() {
		return newdesc;
	}

	public void setNewdesc(String newdesc) {
		this.newdesc = newdesc;
	}
}
