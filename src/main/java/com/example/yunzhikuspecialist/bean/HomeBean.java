/*
 * Container for the home page payload: one list of news items and one of lawyer entries, each
 * typed by an inner class with String fields and plain accessors. Unlike the other beans it is not
 * Serializable.
 */
package com.example.yunzhikuspecialist.bean;

import java.util.List;

public class HomeBean {
	/**
	 * Both lists stay null until their setters run; the getters return the same list objects, so
	 * changes made through them show up here.
	 */
	private List<News_list> news_list;
	private List<Lawyer_list> lawyer_list;
	public void setLawyer_list(List<Lawyer_list> lawyer_list){
		this.lawyer_list = lawyer_list;
	}
	public List<Lawyer_list> getLawyer_list(){
		return this.lawyer_list;
	}
	public void setNews_list(List<News_list> news_list){
		this.news_list = news_list;
	}
	public List<News_list> getNews_list(){
		return this.news_list;
	}
	
	/**
	 * Non-static inner class carrying the AttorneyBean list fields minus c_ctit; creating one
	 * needs an enclosing HomeBean instance, for example home.new Lawyer_list().
	 */
	public class Lawyer_list  {
		private String id;
		private String s_field;
		private String s_name;
		private String s_num1;
		private String s_num3;
		private String s_thumb;
		public void setId(String id){
			this.id = id;
		}
		public String getId(){
			return this.id;
		}
		public void setS_field(String s_field){
			this.s_field = s_field;
		}
		public String getS_field(){
			return this.s_field;
		}
		public void setS_name(String s_name){
			this.s_name = s_name;
		}
		public String getS_name(){
			return this.s_name;
		}
		public void setS_num1(String s_num1){
			this.s_num1 = s_num1;
		}
		public String getS_num1(){
			return this.s_num1;
		}
		public void setS_num3(String s_num3){
			this.s_num3 = s_num3;
		}
		public String getS_num3(){
			return this.s_num3;
		}
		public void setS_thumb(String s_thumb){
			this.s_thumb = s_thumb;
		}
		public String getS_thumb(){
			return this.s_thumb;
		}
	
	}
	/**
	 * News item with time, id, description, image and title, all as text; it is also inner, so it
	 * needs a HomeBean instance too.
	 */
	public class News_list  {
		private String addtime;
		private String id;
		private String newdesc;
		private String thumb;
		private String title;
		public void setAddtime(String addtime){
			this.addtime = addtime;
		}
		public String getAddtime(){
			return this.addtime;
		}
		public void setId(String id){
			this.id = id;
		}
		public String getId(){
			return this.id;
		}
		public void setNewdesc(String newdesc){
			this.newdesc = newdesc;
		}
		public String getNewdesc(){
			return this.newdesc;
		}
		public void setThumb(String thumb){
			this.thumb = thumb;
		}
		public String getThumb(){
			return this.thumb;
		}
		public void setTitle(String title){
			this.title = title;
		}
		public String getTitle(){
			return this.title;
		}
	
	}

}
