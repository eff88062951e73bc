/*
 * Base ViewPager adapter over a list, where the page count is the list size and each page object
 * is the page View itself. Because of that, isViewFromObject compares identity and destroyItem
 * removes that same view. A subclass's instantiateItem must add its view to the container and
 * return it.
 */
package com.example.yunzhikuspecialist.base;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * ViewPager 的适配器基类，子类实现 instantiateItem
 */
public abstract class BaseViewPagerAdapter<T> extends PagerAdapter {
	protected List<T> list;

	public BaseViewPagerAdapter(List<T> list) {
		this.list = list;
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View) object);
	}
}
