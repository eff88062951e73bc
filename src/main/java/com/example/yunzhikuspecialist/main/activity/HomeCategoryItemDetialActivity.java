/*
 * Shows the detail screen for one home category passed in by intent: a header image and
 * description, an auto-rolling banner with indicator dots, and a list of attorneys for that
 * category. initView inflates the layout, reads the HomeCategoryBean and finds the views, and
 * initData then uses them, so initView must have run first. initData starts two GET requests. The
 * banner reply feeds initDot and startRoll, and the attorney reply builds the list adapter once
 * and fixes the ListView height so the enclosing ScrollView can scroll through all rows. The
 * handler, MyPagerChange and the banner touch listener share currentPosition and the queue of
 * delayed messages that drives the banner.
 */
package com.example.yunzhikuspecialist.main.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.example.yunzhikuspecialist.R;
import com.example.yunzhikuspecialist.application.net.HttpGandPUtils;
import com.example.yunzhikuspecialist.application.net.RequestVo;
import com.example.yunzhikuspecialist.base.BaseActivity;
import com.example.yunzhikuspecialist.base.BaseHolder;
import com.example.yunzhikuspecialist.base.BaseViewPagerAdapter;
import com.example.yunzhikuspecialist.base.MyBaseAdapter;
import com.example.yunzhikuspecialist.bean.AttorneyBean;
import com.example.yunzhikuspecialist.bean.HomeBannerBean;
import com.example.yunzhikuspecialist.bean.HomeCategoryBean;
import com.example.yunzhikuspecialist.parse.HomeBannerParse;
import com.example.yunzhikuspecialist.parse.HomeItemDetialAttorneyListParse;
import com.example.yunzhikuspecialist.utils.ActivityUtils;
import com.example.yunzhikuspecialist.utils.PxUtils;
import com.example.yunzhikuspecialist.utils.UIUtils;
import com.squareup.picasso.Picasso;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HomeCategoryItemDetialActivity extends BaseActivity implements View.OnClickListener {


    private ImageView homecategoryitemdetial_img;
    private TextView homecategoryitemdetial_content;
    private ScrollView homecategoryitemdetial_sv;
    private HomeCategoryBean hcb;
    private LinearLayout home_ll;
    private ListView homecategoryitemdetial_list;
    private ViewPager main_viewpager;

    /**
     * Set only by the banner reply. The handler, the banner adapter and initDot all read it, which
     * is why rolling is started only after a non-null reply.
     */
    private List<HomeBannerBean> bannerList;
    private boolean flag = true;
    private boolean flag2 = false;
    private List<View> viewImageList = new ArrayList<>();
    private int currentPosition;//当前选中点的位置
    private MyPagerChange myPagerChange;//viewpager的监听器对象
    private MyBannerAdapter myBannerAdapter;
    private MoreAttorneyListAdapter myAdapter;

    @Override
    protected void initData() {
        // Brings the outer ScrollView back to its top before content arrives.
        homecategoryitemdetial_sv.smoothScrollTo(0,0);

        // An empty thumbnail path hides the header image entirely instead of leaving an empty
        // slot. A non-empty path is appended to the server host.
        if (!TextUtils.isEmpty(hcb.getC_thumb2())) {

            Picasso.with(getApplicationContext()).load("http://yzk.example"+hcb.getC_thumb2()).into(homecategoryitemdetial_img);
        }else {
            homecategoryitemdetial_img.setVisibility(View.GONE);
        }
        homecategoryitemdetial_content.setText(hcb.getC_desc());
        HttpGandPUtils.callNetWork(HttpGandPUtils.HttpMethod.GET, new HttpGandPUtils.NetWorkBack() {
            @Override
            public RequestVo getRequestVo() {
                Map<String, String> map = new HashMap<>();
                // The banner request sends the same parameter whatever the category is.
                map.put("t_id", "1");
                RequestVo rv = new RequestVo("http://yzk.example/index.php?s=/Wap/Index/Adver", HomeCategoryItemDetialActivity.this, map, new
                        HomeBannerParse());
                rv.isSaveLocal = true;
                return rv;
            }

            @Override
            public void getBack(Message msg) {
                // A null obj leaves the banner empty, and no roll is ever scheduled.
                if (msg.obj != null) {
                    bannerList = (List<HomeBannerBean>) msg.obj;
                    initDot();
                    startRoll();
                }
            }
        });

        HttpGandPUtils.callNetWork(this, HttpGandPUtils.HttpMethod.GET, new HttpGandPUtils.NetWorkBack() {
            @Override
            public RequestVo getRequestVo() {
                Map<String, String> map = new HashMap<>();
                // Sends the category id from the intent bean as parameter p, so the reply depends
                // on the category.
                map.put("p", hcb.getC_cid());
                RequestVo rv = new RequestVo("http://yzk.example/index.php?s=/Wap/appServ/gettypeSerUser", HomeCategoryItemDetialActivity.this, map, new
                        HomeItemDetialAttorneyListParse());
                rv.isSaveLocal = true;
                return rv;
            }

            @Override
            public void getBack(Message msg) {
                if (msg.obj != null) {
                    final List<AttorneyBean> amb = (List<AttorneyBean>) msg.obj;
                    // Only the first non-null reply builds the adapter. A later reply is ignored,
                    // so the list is never replaced.
                    if(myAdapter == null){
                        myAdapter = new MoreAttorneyListAdapter(HomeCategoryItemDetialActivity.this,amb);
                        homecategoryitemdetial_list.setAdapter(myAdapter);
                        homecategoryitemdetial_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                // The click reads the list captured from this reply and indexes it
                                // directly by position.
                                ActivityUtils.startActivityForSerializable(HomeCategoryItemDetialActivity.this,SeeAttorneyCaseActivity.class,(Serializable) amb.get(position));
                            }
                        });
                        // Must follow setAdapter, because setListViewHeight returns early when no
                        // adapter is set.
                        setListViewHeight(homecategoryitemdetial_list);
                    }
                }
            }
        });
    }

    /**
     * Fixes the ListView's height to the sum of its rows' measured heights plus the dividers, so
     * that inside the ScrollView it shows every row instead of scrolling on its own. Each row is
     * built fresh through getView with no recycled view. Each is measured with unconstrained
     * specs, since 0 is MeasureSpec.UNSPECIFIED.
     */
    public void setListViewHeight(ListView listView) {
        // 获取listView的适配器
        ListAdapter listAdapter = listView.getAdapter();

        if (listAdapter == null) {
            return;
        }
        int totalHeight = 0;

        int len = listAdapter.getCount(); // 条目个数

        for (int i = 0; i < len; i++) {

            View listItem = listAdapter.getView(i, null, listView); // 获取每一项的视图

            // 计算项的宽高

            listItem.measure(0, 0);

            // 添加项高度
            totalHeight += listItem.getMeasuredHeight();
        }
        ViewGroup.LayoutParams params = listView.getLayoutParams(); // 获取参数设置高度

        // Dividers are counted between items only. For example, 4 items of 100px with a 2px
        // divider give 400 + 2*3 = 406. With 0 items the height is 0.
        params.height = totalHeight + listView.getDividerHeight() * Math.max(0, listAdapter.getCount() - 1); // listView.getDividerHeight()获取子项间分隔符的高度

        listView.setLayoutParams(params);
    }

    /**
     * Creates the banner adapter and page listener on the first call only, then queues the next
     * auto-advance 5000 ms later. With one banner nothing is queued, so it stays still. After
     * onDestroy nulls the handler, nothing is queued either. It is called by the banner reply, by
     * each handler tick, and on touch up or cancel on a banner page.
     */
    private void startRoll() {
        if(myBannerAdapter == null){
            myPagerChange = new MyPagerChange();
            myBannerAdapter = new MyBannerAdapter(bannerList);
            main_viewpager.setAdapter(myBannerAdapter);
            main_viewpager.setOnPageChangeListener(myPagerChange);
            main_viewpager.setCurrentItem(0);
        }
        if (bannerList.size() > 1 && handler != null) {
            handler.sendEmptyMessageDelayed(0, 5000);
        }
    }

    /**
     * Builds one ImageView per banner page, loading its logo from the server host plus the bean's
     * path. It pauses rolling while the page is touched.
     */
    private class MyBannerAdapter extends BaseViewPagerAdapter<HomeBannerBean> {

        public MyBannerAdapter(List<HomeBannerBean> pagerList) {
            super(pagerList);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            ImageView v = new ImageView(UIUtils.getContext());
            Picasso.with(getApplicationContext()).load("http://yzk.example"+bannerList.get(position).getLogo()).into(v);
            container.addView(v);
            v.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    switch (event.getAction()) {
                        case MotionEvent.ACTION_DOWN:
                            // Touch down drops every pending message, so the banner does not
                            // advance under the user's finger. Up or cancel resumes through
                            // startRoll.
                            handler.removeCallbacksAndMessages(null);
                            break;
                        case MotionEvent.ACTION_CANCEL:
                            startRoll();
                            break;
                        case MotionEvent.ACTION_UP:
                            startRoll();
                            break;
                        default:
                            break;
                    }
                    return true;//表示该事件被自己消费掉了，不去向下分发事件，就不去让系统做滚动操作
                }
            });
            return v;
        }

    }


    /**
     * Keeps currentPosition in step with the shown page, whether the page changed by swipe or by
     * the handler, so the next tick advances from there. It also recolours the dots.
     */
    private class MyPagerChange implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {
            currentPosition = position;//让当前的ViewPager的位置传入出去
            //ViewPager选中位置对应的点换成蓝色，其他的换成白色
            for (int i = 0; i < viewImageList.size(); i++) {
                if (position == i) {
                    viewImageList.get(i).setBackgroundResource(R.drawable.home_list_blue);
                } else {
                    viewImageList.get(i).setBackgroundResource(R.drawable.home_list_white);
                }
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    }

    /**
     * 动态创建点显示
     */
    public void initDot() {
        //创建点
        //1.要先移除，在添加
        home_ll.removeAllViews();
        // Both are cleared so that a repeat banner reply does not double the dots.
        viewImageList.clear();
        //要根据图片的数据创建对应的小圆点
        for (int i = 0; i < bannerList.size(); i++) {
            //创建视图 小圆点
            View view = new View(UIUtils.getContext());
            //设置背景
            //第一个
            if (i == 0) {
                view.setBackgroundResource(R.drawable.home_list_blue);
            } else {
                view.setBackgroundResource(R.drawable.home_list_white);
            }
            //设置布局参数
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(PxUtils.dip2px(
                    UIUtils.getContext(), 6), PxUtils.dip2px(UIUtils.getContext(),
                    6));
            //设置宽高
            view.setLayoutParams(layoutParams);
            //设置左右边距
            layoutParams.setMargins(5, 0, 5, 0);
            //把小圆点添加到线性布局中
            home_ll.addView(view);
            // Dot i is stored at index i, matching banner page i, which onPageSelected relies on.
            viewImageList.add(view);
        }
    }

    @Override
    protected View initView() {
        view = UIUtils.inflate(R.layout.activity_homecategoryitemdetial);
        // The category bean arrives under the key "Serializable". initData depends on hcb being
        // set here.
        hcb = (HomeCategoryBean) getIntent().getSerializableExtra("Serializable");
        // For a title containing a dash, only the second dash-separated part is shown. For
        // example, "Law-Contracts" shows "Contracts" and "A-B-C" shows "B". Otherwise the whole
        // title is used.
        if(hcb.getC_ctit().indexOf("-") != -1){
            initHead(hcb.getC_ctit().split("-")[1],true,false);
        }else {
            initHead(hcb.getC_ctit(),true,false);
        }

        homecategoryitemdetial_content = (TextView) view.findViewById(R.id.homecategoryitemdetial_content);
        home_ll = (LinearLayout) view.findViewById(R.id.home_ll);
        main_viewpager = (ViewPager) view.findViewById(R.id.main_viewpager);
        homecategoryitemdetial_img = (ImageView) view.findViewById(R.id.homecategoryitemdetial_img);
        homecategoryitemdetial_list = (ListView) view.findViewById(R.id.homecategoryitemdetial_list);
        homecategoryitemdetial_sv = (ScrollView) view.findViewById(R.id.homecategoryitemdetial_sv);
        return view;
    }

    private class MoreAttorneyListAdapter extends MyBaseAdapter<AttorneyBean> {


        public MoreAttorneyListAdapter(Context context, List<AttorneyBean> ls) {
            super(context, ls);
        }

        @Override
        protected BaseHolder getHolder() {
            return new MoreAttorneyHolder();
        }
    }


    /**
     * Row view for one AttorneyBean. The see area is hidden here, so row taps go through the
     * ListView's item listener instead.
     */
    private class MoreAttorneyHolder extends BaseHolder<AttorneyBean> {

        private ImageView list_attorney_item_img;
        private TextView list_attorney_item_peoplecount;
        private TextView list_attorney_item_count;
        private TextView list_attorney_item_name;
        private LinearLayout list_attorney_item_see_ll;
        private TextView list_attorney_item_shanchang;

        @Override
        protected View initView() {
            view = UIUtils.inflate(R.layout.list_attorney_item);
            list_attorney_item_img = (ImageView) view.findViewById(R.id.list_attorney_item_img);
            list_attorney_item_name = (TextView) view.findViewById(R.id.list_attorney_item_name);
            list_attorney_item_peoplecount = (TextView) view.findViewById(R.id.list_attorney_item_peoplecount);
            list_attorney_item_count = (TextView) view.findViewById(R.id.list_attorney_item_count);
            list_attorney_item_see_ll = (LinearLayout) view.findViewById(R.id.list_attorney_item_see_ll);
            list_attorney_item_shanchang = (TextView) view.findViewById(R.id.list_attorney_item_shanchang);
            list_attorney_item_see_ll.setVisibility(View.GONE);
            return view;
        }

        @Override
        public void loadData() {
            if (!TextUtils.isEmpty(data.getS_thumb())) {
                Picasso.with(getApplicationContext()).load("http://yzk.example" + data.getS_thumb())
                        .into(list_attorney_item_img);
            }
            list_attorney_item_name.setText(data.getS_name());
            list_attorney_item_peoplecount.setText(data.getS_num1());
            list_attorney_item_count.setText(data.getS_num3());
            list_attorney_item_shanchang.setText(data.getS_field());
        }
    }



    @Override
    public void onClick(View v) {
        switch (v.getId()) {

        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A result code of 2 from a launched screen is passed on to this screen's caller and also
        // closes this screen, so both screens close together. The request code is not checked.
        switch (resultCode) {
            case 2:
                setResult(2);
                finish();
                break;
            default:
                break;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Each message advances the banner one page, wrapping at the end, and reschedules itself
     * through startRoll. For example, with 3 banners position 2 becomes 3 % 3 = 0. Messages are
     * only posted from startRoll, after bannerList is set.
     */
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            currentPosition++;
            currentPosition = currentPosition % bannerList.size();
            main_viewpager.setCurrentItem(currentPosition);
            startRoll();
        }
    };

    @Override
    protected void onDestroy() {
        // Pending roll messages are removed and the handler is nulled, so startRoll posts nothing
        // once the screen is gone.
        handler.removeCallbacksAndMessages(null);
        handler = null;
        super.onDestroy();
    }
}
