/*
 * Row holder for list adapters: the constructor builds the row via initView and tags it with the
 * holder so a recycled view leads back to it; setDate stores position and item, then calls
 * loadData to bind.
 */
package com.example.yunzhikuspecialist.base;

import android.view.View;

/**
 * 给listview等控件提供item的holder对象，替代ViewHolder
 * 
 */
public abstract class BaseHolder<T> {

	private View view;
	protected T data;

	protected int position;

	public int getPosition() {
		return position;
	}

	
	

	public BaseHolder() {
		
		// initView runs inside the superclass constructor, before subclass field initializers.
		view = initView();
		view.setTag(this);
	}
	

	/*获得View对象*/
	public View getRootView() {

		return view;
	}


	public void setDate(int position,T data){
		this.data=data;
		this.position=position;
		loadData();
	}
	public T getData() {
		return data;
	}


	/**子类重写本方法抽象创建子类view对象，可以直接findViewById()**/
	protected abstract View initView();
	/**绑定数据自行实现**/
	public abstract void loadData();

}
