/*
 * ListView with a pull-to-refresh header and a load-more footer, reporting both through
 * IWaterDropListViewListener. onTouchEvent grows the header while the list is at its first row,
 * and onRelease either starts a refresh or collapses the header. Loading starts when the footer is
 * tapped or when scrolling stops on the last row. The refreshing and loading flags allow one
 * operation of each kind at a time and block loading during a refresh. Callers change the
 * adapter's data, then call stopRefresh or stopLoadMore to clear the flag and redraw.
 */
package com.example.yunzhikuspecialist.view.listview;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.HeaderViewListAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

/**
 * 下拉刷新、上拉加载更多的ListView
 * 头部在位置0（调用者的position需减1），底部在setPullLoadEnable(true)后显示
 */
public class WaterDropListView extends ListView {

	/** 刷新/加载回调 */
	public interface IWaterDropListViewListener {
		void onRefresh();

		void onLoadMore();
	}

	/**
	 * The header grows by the finger distance divided by this ratio, so a 90 px drag adds 60 px.
	 */
	private static final float PULL_RATIO = 1.5f; // 手指移动距离与头部高度之比
	private static final int REFRESH_DP = 60; // 松开刷新的高度

	private IWaterDropListViewListener listener;
	private TextView headerText;
	private TextView footerText;
	private int refreshHeight;
	/**
	 * A value of -1 means no position is tracked, and the next ACTION_MOVE then starts from its
	 * own position.
	 */
	private float lastY = -1;
	private boolean pulling; // 本次手势是否在拉头部
	private boolean refreshing;
	private boolean loading;
	private boolean pullLoadEnable;

	public WaterDropListView(Context context) {
		super(context);
		init(context);
	}

	public WaterDropListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public WaterDropListView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		init(context);
	}

	private void init(Context context) {
		float density = getResources().getDisplayMetrics().density;
		// 60 dp in pixels, rounded: at density 2 this is 120 px. It is the height that arms a
		// refresh and the height the header keeps while refreshing.
		refreshHeight = (int) (REFRESH_DP * density + 0.5f);

		// 头部：LinearLayout包裹TextView，通过TextView的高度控制显示
		LinearLayout header = new LinearLayout(context);
		headerText = new TextView(context);
		headerText.setGravity(Gravity.CENTER);
		headerText.setTextColor(Color.GRAY);
		headerText.setText("下拉刷新");
		// The header starts at height 0, so it takes no space until it is pulled.
		header.addView(headerText, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, 0));
		// Added as not selectable, so taps on the header do not count as item clicks.
		addHeaderView(header, null, false);

		// 底部：默认隐藏
		LinearLayout footer = new LinearLayout(context);
		footerText = new TextView(context);
		footerText.setGravity(Gravity.CENTER);
		footerText.setTextColor(Color.GRAY);
		footerText.setText("加载更多");
		// Hidden until setPullLoadEnable(true). The footer row itself stays in the list, so
		// getCount always includes it.
		footerText.setVisibility(View.GONE);
		footerText.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				startLoadMore();
			}
		});
		footer.addView(footerText, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, (int) (48 * density + 0.5f)));
		addFooterView(footer, null, false);

		// 滚动到底部并停止时加载更多
		setOnScrollListener(new OnScrollListener() {
			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {
				// getCount includes the header and footer rows, so this fires when the footer row
				// is the last one visible. startLoadMore drops the call unless loading is enabled
				// and nothing is in progress.
				if (scrollState == SCROLL_STATE_IDLE && getCount() > 0
						&& getLastVisiblePosition() == getCount() - 1) {
					startLoadMore();
				}
			}

			@Override
			public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
			}
		});
	}

	public void setWaterDropListViewListener(IWaterDropListViewListener l) {
		listener = l;
	}

	/** 是否启用加载更多 */
	public void setPullLoadEnable(boolean enable) {
		pullLoadEnable = enable;
		footerText.setVisibility(enable ? View.VISIBLE : View.GONE);
		// Disabling also clears an unfinished load, so a later enable can start a new one.
		if (!enable) {
			loading = false;
			footerText.setText("加载更多");
		}
	}

	/** 刷新结束：收起头部，显示新数据 */
	public void stopRefresh() {
		refreshing = false;
		setHeaderHeight(0);
		notifyDataChanged();
	}

	/** 加载结束：恢复底部文字，显示新数据 */
	public void stopLoadMore() {
		loading = false;
		footerText.setText("加载更多");
		notifyDataChanged();
	}

	// 调用者在 stop 之前改好了数据列表
	private void notifyDataChanged() {
		// With a header and footer added, getAdapter returns the HeaderViewListAdapter wrapper.
		// The cast throws ClassCastException if the caller's adapter is not a BaseAdapter.
		if (getAdapter() instanceof HeaderViewListAdapter) {
			((BaseAdapter) ((HeaderViewListAdapter) getAdapter()).getWrappedAdapter())
					.notifyDataSetChanged();
		}
	}

	private void startLoadMore() {
		// Prevents overlap: scroll stops and footer taps during a load or a refresh are dropped,
		// and nothing happens while loading is disabled.
		if (!pullLoadEnable || loading || refreshing) {
			return;
		}
		loading = true;
		footerText.setText("正在加载...");
		if (listener != null) {
			listener.onLoadMore();
		}
	}

	private int getHeaderHeight() {
		return headerText.getLayoutParams().height;
	}

	private void setHeaderHeight(int height) {
		// Clamps the height at 0, so pushing the header further up leaves it collapsed.
		if (height < 0) {
			height = 0;
		}
		// While refreshing, the in-progress text set by onRelease is not replaced by the pull
		// hints.
		if (!refreshing) {
			headerText.setText(height >= refreshHeight ? "松开刷新" : "下拉刷新");
		}
		LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) headerText.getLayoutParams();
		lp.height = height;
		headerText.setLayoutParams(lp);
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		switch (ev.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			// Each gesture starts without a pull, and pulling records whether this gesture changed
			// the header.
			lastY = ev.getY();
			pulling = false;
			break;
		case MotionEvent.ACTION_MOVE:
			// If no DOWN set lastY, the first move only seeds it and adds nothing.
			if (lastY < 0) {
				lastY = ev.getY();
			}
			float deltaY = ev.getY() - lastY;
			lastY = ev.getY();
			// A pull is handled at the first row when the finger moves down or, once the header is
			// open, in either direction, so moving back up shrinks it. With a 60 px header, an
			// upward move of 30 px gives 60 + (int)(-30 / 1.5) = 40 px.
			if (getFirstVisiblePosition() == 0 && (deltaY > 0 || getHeaderHeight() > 0)) {
				// 在顶部下拉：增高头部，不交给ListView滚动
				pulling = true;
				setHeaderHeight(getHeaderHeight() + (int) (deltaY / PULL_RATIO));
				// Keeps the list on its first row while the header height changes.
				setSelection(0);
				// Consuming the move stops ListView from also scrolling by the same distance.
				return true;
			}
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			lastY = -1;
			if (pulling) {
				pulling = false;
				// Only ACTION_UP can start a refresh. A cancelled gesture either collapses the
				// header or restores the refresh height.
				onRelease(ev.getActionMasked() == MotionEvent.ACTION_UP);
				// 取消ListView自身的按下状态，避免误触发点击
				MotionEvent cancel = MotionEvent.obtain(ev);
				// The copy is changed instead of ev, which belongs to the caller, and it is
				// recycled once the superclass has handled it.
				cancel.setAction(MotionEvent.ACTION_CANCEL);
				super.onTouchEvent(cancel);
				cancel.recycle();
				return true;
			}
			break;
		}
		return super.onTouchEvent(ev);
	}

	/** 松手：超过阈值则刷新，否则收起 */
	private void onRelease(boolean up) {
		if (refreshing) {
			// A pull during an ongoing refresh snaps back to the refresh height instead of
			// starting another refresh.
			setHeaderHeight(refreshHeight);
		} else if (up && getHeaderHeight() >= refreshHeight) {
			// The flag is set before onRefresh, so a listener that calls stopRefresh straight away
			// is not undone afterwards.
			refreshing = true;
			headerText.setText("正在刷新...");
			setHeaderHeight(refreshHeight);
			if (listener != null) {
				listener.onRefresh();
			}
		} else {
			setHeaderHeight(0);
		}
	}
}
