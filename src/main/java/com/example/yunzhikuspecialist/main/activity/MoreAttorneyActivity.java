/*
 * Lists attorneys page by page in a pull-to-refresh, load-more list. initData fetches page 1,
 * onRefresh fetches page 1 again and onLoadMore fetches loadIndex. All three go through getNet,
 * which either refuses a load past the known page total or sends a GET and handles the reply.
 * Refresh and initial replies replace moreList, load-more replies append to it, and the adapter
 * built on the first reply is given that same list. Tapping a row or its see area opens a detail
 * screen for that bean.
 */
package com.example.yunzhikuspecialist.main.activity;

import android.content.Context;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.yunzhikuspecialist.R;
import com.example.yunzhikuspecialist.application.net.HttpGandPUtils;
import com.example.yunzhikuspecialist.application.net.RequestVo;
import com.example.yunzhikuspecialist.base.BaseActivity;
import com.example.yunzhikuspecialist.base.BaseHolder;
import com.example.yunzhikuspecialist.base.MyBaseAdapter;
import com.example.yunzhikuspecialist.bean.AttorneyBean;
import com.example.yunzhikuspecialist.bean.AttorneyMoreBean;
import com.example.yunzhikuspecialist.parse.AttorneyListParse;
import com.example.yunzhikuspecialist.utils.ActivityUtils;
import com.example.yunzhikuspecialist.utils.ToastUtils;
import com.example.yunzhikuspecialist.utils.UIUtils;
import com.example.yunzhikuspecialist.view.listview.WaterDropListView;
import com.squareup.picasso.Picasso;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MoreAttorneyActivity extends BaseActivity implements WaterDropListView.IWaterDropListViewListener{


    private WaterDropListView moreattorney_list;
    /**
     * The one backing list passed to the adapter and read by both click handlers. It is cleared
     * and refilled in place and never reassigned.
     */
    private List<AttorneyBean> moreList = new ArrayList<>();
    private MoreAttorneyListAdapter myAdapter;
    /**
     * Always 1, because a refresh restarts from the first page.
     */
    private int refreshIndex = 1;
    /**
     * Next page to request on load more. It is 2 after the first page has loaded.
     */
    private int loadIndex = 1;
    /**
     * Page total from the most recent reply. It stays 1 until a reply arrives.
     */
    private int pagenumCount = 1;
    /**
     * State codes passed to getNet. getBack compares the state against the literal values 1 and 2,
     * which equal REFRESH_STATE and LOAD_STATE.
     */
    private static final int REFRESH_STATE = 1;
    private static final int LOAD_STATE = 2;
    private static final int NO_STATE = 3;
    @Override
    protected void initData() {
        getNet(refreshIndex,NO_STATE);
    }

    private void getNet(final int page,final int state){
        // pagenumCount is the page total from the last response. Load-more requests for pages
        // beyond it are refused locally without any network call; a refresh always asks.
        if(state == LOAD_STATE && pagenumCount < page){
            moreattorney_list.stopLoadMore();
            ToastUtils.showToast(getApplicationContext(),"没有更多数据");
        }else {
            HttpGandPUtils.callNetWork(this, HttpGandPUtils.HttpMethod.GET, new HttpGandPUtils.NetWorkBack() {
                @Override
                public RequestVo getRequestVo() {
                    Map<String, String> map = new HashMap<>();
                    map.put("p", page+"");
                    return new RequestVo("http://yzk.example/index.php?s=/Wap/appServ/getSerUserInfos", MoreAttorneyActivity
                            .this.getApplicationContext(), map, new AttorneyListParse());
                }

                @Override
                public void getBack(Message msg) {
                    if (msg.obj != null) {
                        AttorneyMoreBean amb = (AttorneyMoreBean) msg.obj;
                        if(state != 2){//不是加载更多操作
                            moreList.clear();
                        }
                        // Integer.parseInt throws NumberFormatException if the page count is not a
                        // plain integer.
                        pagenumCount = Integer.parseInt(amb.getPagenum());
                        moreList.addAll(amb.getList());
                        // Only the first successful reply wires up the adapter and listeners.
                        // Later replies only change moreList.
                        if(myAdapter == null){

                            myAdapter = new MoreAttorneyListAdapter(getApplicationContext(), moreList);
                            moreattorney_list.setAdapter(myAdapter);
                            moreattorney_list.setWaterDropListViewListener(MoreAttorneyActivity.this);
                            moreattorney_list.setPullLoadEnable(true);
                            moreattorney_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                @Override
                                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                    // Positions here run one past the moreList indexes, so
                                    // position - 1 picks the tapped bean.
                                    ActivityUtils.startActivityForSerializable(MoreAttorneyActivity.this,SeeAttorneyCaseMsgActivity.class,(Serializable) moreList.get(position-1));
                                }
                            });
                        }
                        // Example with a page total of 3: the initial load of page 1 sets
                        // loadIndex to 2. Load more then fetches 2 and 3, leaving loadIndex at 4,
                        // and the next load more is refused in getNet because 3 < 4. A refresh
                        // resets loadIndex to 2 because it reloads only page 1.
                        if(state == 2){
                            moreattorney_list.stopLoadMore();
                            loadIndex++;
                        }else if(state == 1){
                            moreattorney_list.stopRefresh();
                            loadIndex = 2;
                            ToastUtils.showToast(getApplicationContext(),"刷新成功");
                        }else {
                            loadIndex++;
                        }
                    }else {
                        // A null reply leaves moreList and loadIndex unchanged and only stops the
                        // running indicator. The initial load has no indicator to stop.
                        switch (state) {
                            case REFRESH_STATE:
                                moreattorney_list.stopRefresh();
                                break;
                            case LOAD_STATE:
                                moreattorney_list.stopLoadMore();
                                break;
                            default:
                                break;
                        }
                        ToastUtils.showToast(getApplicationContext(),"没有数据");
                    }
                }
            });
        }

    }

    @Override
    protected View initView() {
        view = UIUtils.inflate(R.layout.activity_moreattorney);
        initHead(R.string.moreattorney_name,true,true);
        moreattorney_list = (WaterDropListView) view.findViewById(R.id.moreattorney_list);
        return view;
    }

    @Override
    public void onRefresh() {
        getNet(refreshIndex,REFRESH_STATE);
    }

    @Override
    public void onLoadMore() {
        getNet(loadIndex,LOAD_STATE);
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
     * Row for one attorney. Both loadData and the see-area tap look the bean up in moreList by the
     * holder's position.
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
            list_attorney_item_see_ll.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read when the tap happens, not when the view is created.
                    ActivityUtils.startActivityForSerializable(MoreAttorneyActivity.this, SeeAttorneyCaseActivity.class,(Serializable) moreList.get(position));
                }
            });
            return view;
        }

        @Override
        public void loadData() {
            AttorneyBean attb = moreList.get(position);
            if (!TextUtils.isEmpty(attb.getS_thumb())) {
                Picasso.with(getApplicationContext()).load("http://yzk.example" + attb.getS_thumb())
                        .into(list_attorney_item_img);
            } else {
                // With no thumbnail, any pending Picasso load into this reused ImageView is
                // cancelled and the placeholder is set, so an image from an earlier row cannot
                // land here.
                Picasso.with(getApplicationContext()).cancelRequest(list_attorney_item_img);
                list_attorney_item_img.setImageResource(R.drawable.img_placeholder);
            }
            list_attorney_item_name.setText(attb.getS_name());
            list_attorney_item_peoplecount.setText(attb.getS_num1());
            list_attorney_item_count.setText(attb.getS_num3());
            list_attorney_item_shanchang.setText(attb.getS_field());
        }
    }
}
