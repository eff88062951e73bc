/*
 * Base ListView adapter over a list, with row ids equal to positions. getView asks the subclass
 * for a new BaseHolder when no row is offered for reuse, and otherwise takes the holder back from
 * the recycled row's tag. It then binds the row's item through setDate and returns the holder's
 * root view.
 */
package com.example.yunzhikuspecialist.base;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

/**
 * ListView 的适配器基类：每一行由 getHolder() 给出的 BaseHolder 负责，复用时从行的 tag 取回
 */
public abstract class MyBaseAdapter<T> extends BaseAdapter {
	protected Context context;
	protected List<T> list;

	public MyBaseAdapter(Context context, List<T> list) {
		this.context = context;
		this.list = list;
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public T getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	@SuppressWarnings("unchecked")
	public View getView(int position, View convertView, ViewGroup parent) {
		BaseHolder<T> holder;
		if (convertView == null) {
			holder = getHolder();
		} else {
			// This works only if the holder stored itself as the tag of its root view.
			holder = (BaseHolder<T>) convertView.getTag();
		}
		holder.setDate(position, list.get(position));
		return holder.getRootView();
	}

	protected abstract BaseHolder<T> getHolder();
}
