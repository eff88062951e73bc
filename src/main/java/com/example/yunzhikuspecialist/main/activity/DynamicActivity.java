/*
 * Shows a paged news list: the first load, pull-to-refresh and load-more all go through getNet,
 * which issues a GET with a page number and gets a parsed DynamicMoreBean back in getBack. The
 * callback writes into the shared dyList, the page counters and pagenumCount, and stops whichever
 * list indicator started the call. The adapter, the pull listeners and the item click are wired on
 * the first successful response, so onRefresh and onLoadMore only fire after that. Tapping a row
 * opens DynamicDetialActivity with that row's id, and DynamicHolder fills each row from one
 * DynamicBean.
 */
package com.example.yunzhikuspecialist.main.activity;

import android.content.Context;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.yunzhikuspecialist.R;
import com.example.yunzhikuspecialist.application.net.HttpGandPUtils;
import com.example.yunzhikuspecialist.application.net.RequestVo;
import com.example.yunzhikuspecialist.base.BaseActivity;
import com.example.yunzhikuspecialist.base.BaseHolder;
import com.example.yunzhikuspecialist.base.MyBaseAdapter;
import com.example.yunzhikuspecialist.bean.DynamicBean;
import com.example.yunzhikuspecialist.bean.DynamicMoreBean;
import com.example.yunzhikuspecialist.parse.DynamicParser;
import com.example.yunzhikuspecialist.utils.ActivityUtils;
import com.example.yunzhikuspecialist.utils.MyDateUtils;
import com.example.yunzhikuspecialist.utils.ToastUtils;
import com.example.yunzhikuspecialist.utils.UIUtils;
import com.example.yunzhikuspecialist.view.listview.WaterDropListView;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 动态
 *
 */
public class DynamicActivity extends BaseActivity implements WaterDropListView.IWaterDropListViewListener{
    private WaterDropListView waterDropListView;
    //请求第几页
    private int refreshIndex=1;
    /**
     * The next page that load-more will ask for; a failed request leaves it unchanged, so the same
     * page is retried.
     */
    private int loadIndex=1;
    private DynamicListAdapter dynamicListAdapter;
    //刷新标志
    private static final int REFRESH_STATE=1;
    //加载更多标志
    private static final int LOAD_STATE=2;
    //无操作标志
    private static final int NO_STATE=3;
    //存放数据
    private List<DynamicBean> dyList=new ArrayList<>();
    //记录总页数
    private int pagenumCount = 1;


    @Override
    protected void initData() {
        // NO_STATE means no indicator is stopped and no toast is shown; the list is replaced and
        // loadIndex is advanced.
        getNet(refreshIndex, NO_STATE);

    }
    private void getNet(final int page, final int state) {
        // pagenumCount comes from the last response, so a load-more past the total is refused here
        // without a request. For example, with 3 pages total and loadIndex at 4, this only stops
        // the footer. A refresh always asks.
        if(state == LOAD_STATE && pagenumCount < page) {
            waterDropListView.stopLoadMore();
            ToastUtils.showToast(getApplicationContext(), "没有更多数据");
        }else {

            HttpGandPUtils.callNetWork(this, HttpGandPUtils.HttpMethod.GET, new HttpGandPUtils.NetWorkBack() {

                @Override
                public RequestVo getRequestVo() {
                    Map<String, String> map = new HashMap<>();
                    // The page number is sent as the "p" query parameter.
                    map.put("p", page+"");
                    return new RequestVo("http://portal.example/index.php?s=/Wap/News/newsList", getApplicationContext(),
                            map, new DynamicParser());
                }

                @Override
                public void getBack(Message msg) {
                    if (msg.obj != null) {
                        DynamicMoreBean dmb = (DynamicMoreBean) msg.obj;

                        //当刷新状态或无状态的时候清空
                        if (state != LOAD_STATE) {
                            // A refresh or first load replaces the rows, and a load-more appends
                            // to them.
                            dyList.clear();
                        }
                        // The total comes from the pagenum string through Integer.parseInt, so it
                        // must hold decimal digits.
                        pagenumCount = Integer.parseInt(dmb.getPagenum());
                        dyList.addAll(dmb.getList());
                        //第一次
                        if (dynamicListAdapter == null) {
                            // The adapter gets dyList itself, and later responses change that same
                            // list object.
                            dynamicListAdapter = new DynamicListAdapter(getApplicationContext(), dyList);
                            waterDropListView.setAdapter(dynamicListAdapter);
                            // The listener and load-more are enabled here, only once, after the
                            // first success.
                            waterDropListView.setWaterDropListViewListener(DynamicActivity.this);
                            waterDropListView.setPullLoadEnable(true);
                            waterDropListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                                @Override
                                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                    // The click position is one ahead of the data index: position
                                    // 1 reads dyList index 0, and that row's id is passed on to
                                    // the detail screen.
                                    ActivityUtils.startActivityForData(DynamicActivity.this, DynamicDetialActivity.class, dyList.get(position - 1).getId());

                                }
                            });
                        }
                        // Trace: the first load leaves loadIndex at 2, load-more then fetches page
                        // 2 and moves it to 3, and a refresh reloads page 1 and sets it back to 2.
                        if (state == LOAD_STATE) {
                            waterDropListView.stopLoadMore();
                            loadIndex++;
                        } else {
                            if (state == REFRESH_STATE) {
                                waterDropListView.stopRefresh();
                                loadIndex = 2;

                                ToastUtils.showToast(getApplicationContext(), "刷新成功");
                            } else {
                                loadIndex++;

                            }
                        }


                    } else {
                        // On a null result, only the indicator matching the state is stopped, and
                        // dyList and loadIndex stay as they were.
                        switch (state) {

                            case REFRESH_STATE:
                                waterDropListView.stopRefresh();
                                break;

                            case LOAD_STATE:
                                waterDropListView.stopLoadMore();
                                break;

                            default:
                                break;
                        }
                        ToastUtils.showToast(getApplicationContext(), "没有更多数据");
                    }

                }

            });
        }

    }

    @Override
    protected View initView() {
        view=UIUtils.inflate(R.layout.activity_dynamic);
        initHead(R.string.dynamic_name, true,true);
        // getNet and its callback use waterDropListView, so it must be set here before any request
        // returns.
        waterDropListView=(WaterDropListView) view.findViewById(R.id.waterDropListView);

        return view;
    }
    //下拉刷新
    @Override
    public void onRefresh() {
        getNet(refreshIndex, REFRESH_STATE);
    }
    //上拉加载更多
    @Override
    public void onLoadMore() {
        getNet(loadIndex, LOAD_STATE);
    }
    private class DynamicListAdapter extends MyBaseAdapter<DynamicBean>{

        public DynamicListAdapter(Context context, List<DynamicBean> ls) {
            super(context, ls);
        }

        @Override
        protected BaseHolder<DynamicBean> getHolder() {
            return new DynamicHolder();
        }
    }

    private class DynamicHolder extends BaseHolder<DynamicBean>{
        /**
         * Row views, filled from one DynamicBean in loadData.
         */
        private TextView list_dynamic_item_title,//标题
                         list_dynamic_item_date,//日期
                         list_dynamic_item_content;//新闻简介
        private ImageView list_attorney_item_img;//图片


        @Override
        protected View initView() {
            view=UIUtils.inflate(R.layout.list_dynamic_item);
            list_dynamic_item_title=(TextView) view.findViewById(R.id.list_dynamic_item_title);
            list_dynamic_item_date=(TextView) view.findViewById(R.id.list_dynamic_item_date);
            list_dynamic_item_content=(TextView) view.findViewById(R.id.list_dynamic_item_content);
            list_attorney_item_img=(ImageView) view.findViewById(R.id.list_attorney_item_img);

            return view;
        }

        @Override
        public void loadData() {
            // With an empty thumb, no image load is started and the ImageView keeps whatever it
            // showed before.
            if(!TextUtils.isEmpty(data.getThumb())) {
                // The thumb is a path that is joined to the site host to make the full image URL.
                Picasso.with(getApplicationContext()).load("http://portal.example" + data.getThumb()).into(list_attorney_item_img);
            }
            list_dynamic_item_title.setText(data.getTitle());

            // addtime is a count of seconds as a string, and it is turned into milliseconds for
            // formatDate; for example, "86400" becomes 86400000.
            list_dynamic_item_date.setText(MyDateUtils.formatDate(Long.parseLong(data.getAddtime())*1000));
            list_dynamic_item_content.setText(data.getNewdesc());
        }

    }

}
