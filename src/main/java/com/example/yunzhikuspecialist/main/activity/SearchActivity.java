/*
 * Searches by keyword and shows news, category and attorney results in one list. Tapping base_msg
 * clears both lists, sends a GET with the edit text as keyword, and the callback refills allList
 * with news rows followed by category rows, keeps the attorney list in attorneyList and records
 * the number of news rows in newsCount. MySearchAdapter and the item click listener both read
 * these three fields directly, so they share one row order: news, then categories, then attorneys.
 * The adapter and listener are created on the first result that has any list, and later results
 * only notify the adapter.
 */
package com.example.yunzhikuspecialist.main.activity;

import android.os.Build;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.yunzhikuspecialist.R;
import com.example.yunzhikuspecialist.application.net.HttpGandPUtils;
import com.example.yunzhikuspecialist.application.net.RequestVo;
import com.example.yunzhikuspecialist.base.BaseActivity;
import com.example.yunzhikuspecialist.bean.HomeCategoryListBean;
import com.example.yunzhikuspecialist.bean.SearchBean;
import com.example.yunzhikuspecialist.parse.SearchParse;
import com.example.yunzhikuspecialist.utils.ActivityUtils;
import com.example.yunzhikuspecialist.utils.ToastUtils;
import com.example.yunzhikuspecialist.utils.UIUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SearchActivity extends BaseActivity {


    /**
     * Number of leading news rows in allList; the click handler uses it to tell news rows from
     * category rows. It is reset to 0 on each non-null response.
     */
    private int newsCount=0;
    /**
     * 主标题
     */
    private TextView main_title_t;
    /**
     * 返回
     */
    private RelativeLayout search_back;
    /**
     * 搜索
     */
    private RelativeLayout base_msg;
    /**
     * 输入信息
     */
    private EditText search_edit;

    /**
     * 全部列表
     */
    private ListView search_listview;
    /**
     * 全部列表数据
     */
    private List<SearchBean.SearchListBean> allList = new ArrayList<>();
    /**
     * Attorney results, shown after the allList rows. It is replaced by the parsed list on each
     * result, so it can become null, and then the adapter and click handler treat allList as the
     * whole list.
     */
    private List<SearchBean.SearchAttorneyListBean> attorneyList=new ArrayList<>();

    /**
     * listview适配器
     */
    private MySearchAdapter mySearchAdapter;

    @Override
    protected void initData() {

        /**
         * 设置状态栏所有页面一致
         */
        main_title_t = (TextView) findViewById(R.id.main_title_t);
        // Build.VERSION.SDK is a string and is parsed to an int; on API levels below 19 the title
        // view is removed from layout with GONE.
        if (Integer.parseInt(android.os.Build.VERSION.SDK) < 19) {
            main_title_t.setVisibility(View.GONE);
        }
    }

    @Override
    protected View initView() {
        //键盘一直显示
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        view = UIUtils.inflate(R.layout.activity_search);
        /**
         * 返回
         */
        search_back = (RelativeLayout) view.findViewById(R.id.search_back);
        /**
         * 输入信息
         */
        search_edit = (EditText) view.findViewById(R.id.search_edit);
        /**
         * 查询内容
         */
        search_listview = (ListView) view.findViewById(R.id.search_listview);
        /**
         * 返回，点击事件
         */
        search_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        /**
         * 搜索事件
         */
        base_msg = (RelativeLayout)view.findViewById(R.id.base_msg);
        // Search button: runs one GET per tap and rebuilds the list from its response in getBack.
        base_msg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both lists are cleared before the request so a stale result is not kept if the
                // response fails, and the list is told so.
                if(allList!=null){
                    allList.clear();
                }
                if(attorneyList!=null){
                    attorneyList.clear();
                }
                if(mySearchAdapter!=null){
                    mySearchAdapter.notifyDataSetChanged();
                }
                HttpGandPUtils.callNetWork(SearchActivity.this, HttpGandPUtils.HttpMethod.GET, new HttpGandPUtils.NetWorkBack() {
                    @Override
                    public RequestVo getRequestVo() {
                        /**
                         * 请求参数
                         */
                        Map<String,String> map = new HashMap<>();
                        // The keyword is added only when the field is non-empty; an empty field
                        // sends the request with an empty parameter map.
                        if(!TextUtils.isEmpty(search_edit.getText())){
                            map.put("keyword",search_edit.getText().toString());
                        }
                        /**
                         * 请求vo
                         */
                        return new RequestVo("http://yzk.example/index.php?s=/Wap/Index/searchList", getApplicationContext(),map,new SearchParse());
                    }

                    @Override
                    public void getBack(Message msg) {
                        //隐藏软键盘
                        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
                        if(msg.obj!=null){
                            // Reset before refilling: a result with no news list must leave newsCount
                            // at 0, or category rows would be taken for news.
                            newsCount=0;
                            if(attorneyList!=null){
                                attorneyList.clear();
                            }
                            if(allList!=null){
                                allList.clear();
                            }
                            SearchBean sb = (SearchBean) msg.obj;
                            // The three wrapper getters are used without null checks, so the bean
                            // has to carry all three wrappers. Only when all three lists are null
                            // is the empty message shown, after the adapter is told about the
                            // cleared lists.
                            if(sb.getNews_list().list==null && sb.getCate_list().list==null && sb.getSuser_list().list==null){
                                if(mySearchAdapter!=null){
                                    mySearchAdapter.notifyDataSetChanged();
                                }
                                ToastUtils.showToast(getApplicationContext(),"没有搜索到结果");
                            }else{
                                List<SearchBean.SearchListBean> newsList = sb.getNews_list().list;
                                if(newsList!=null){
                                    // Set only from the news list, so positions 0..newsCount-1 are
                                    // news. Example: 3 news and 2 categories give newsCount 3 and
                                    // allList of 5, with positions 3 and 4 being categories.
                                    newsCount=newsList.size();
                                    allList.addAll(newsList);
                                }
                                List<SearchBean.SearchListBean> cateList = sb.getCate_list().list;
                                if(cateList!=null){
                                    allList.addAll(cateList);
                                }
                                // The parsed list is assigned, not copied into the existing one,
                                // so a null here switches the adapter and click handler to
                                // allList-only mode until a later result supplies attorneys.
                                attorneyList = sb.getSuser_list().list;

                                // The adapter reads allList and attorneyList directly, so after
                                // the first result a notify is enough, and the adapter and
                                // listener are made once.
                                if(mySearchAdapter==null){
                                    mySearchAdapter = new MySearchAdapter();
                                    search_listview.setAdapter(mySearchAdapter);
                                    search_listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                        @Override
                                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                            // Three layouts are handled: no attorneys (allList
                                            // only), both present (allList then attorneys), and an
                                            // empty allList (attorneys only, in the final else).
                                            if(allList!=null&&allList.size()!=0){
                                                if(attorneyList==null){
                                                    SearchBean.SearchListBean slb = allList.get(position);
                                                    System.out.println(newsCount);
                                                    System.out.println(position);
                                                    // Rows before newsCount open a news detail by id;
                                                    // later rows are categories and open the category
                                                    // page.
                                                    if(position>=newsCount){
                                                        HomeCategoryListBean hb=new HomeCategoryListBean();
                                                        // c_pid is parsed as an int, so it has to hold a
                                                        // number. A top-level category (c_pid 0) passes its
                                                        // own id as the category id; a child passes its
                                                        // parent id. Example: c_pid "0" with id "12" gives
                                                        // cid "12"; c_pid "5" with id "12" gives cid "5".
                                                        if(Integer.parseInt(slb.c_pid)==0){
                                                            hb.setC_cid(slb.id);
                                                        }else{
                                                            hb.setC_cid(slb.c_pid);
                                                        }
                                                        hb.setC_ctit(slb.title);
                                                        ActivityUtils.startActivityForSerializable(SearchActivity.this,
                                                                HomeCategoryItemActivity.class,
                                                                hb
                                                        );
                                                    }else{
                                                        ActivityUtils.startActivityForData(SearchActivity.this,
                                                                DynamicDetialActivity.class,
                                                                slb.id);
                                                    }


                                                }else{
                                                    // Positions past allList index into attorneyList after
                                                    // subtracting allList.size(). Example: allList 5,
                                                    // position 6 gives attorney 1.
                                                    if(position<allList.size()){
                                                        if(position>=newsCount){
                                                            HomeCategoryListBean hb=new HomeCategoryListBean();
                                                            if(Integer.parseInt(allList.get(position).c_pid)==0){
                                                                hb.setC_cid(allList.get(position).id);
                                                            }else{
                                                                hb.setC_cid(allList.get(position).c_pid);
                                                            }
                                                            hb.setC_ctit(allList.get(position).title);
                                                            ActivityUtils.startActivityForSerializable(SearchActivity.this,
                                                                    HomeCategoryItemActivity.class,
                                                                    hb
                                                            );
                                                        }else{
                                                            ActivityUtils.startActivityForData(SearchActivity.this,
                                                                    DynamicDetialActivity.class,
                                                                    allList.get(position).id);
                                                        }

                                                    }else{
                                                        ActivityUtils.startActivityForData(SearchActivity.this,
                                                                SeeAttorneyCaseActivity.class,
                                                                attorneyList.get(position-allList.size()).id);
                                                    }
                                                }
                                            }else{
                                                // With allList empty every row is an attorney, so
                                                // position indexes attorneyList without an offset.
                                                ActivityUtils.startActivityForData(SearchActivity.this,
                                                        SeeAttorneyCaseActivity.class,
                                                        attorneyList.get(position).id);
                                            }

                                        }
                                    });
                                }else{
                                    mySearchAdapter.notifyDataSetChanged();
                                }
                            }



                        }else{
                            if(mySearchAdapter!=null){
                                mySearchAdapter.notifyDataSetChanged();
                            }
                            ToastUtils.showToast(getApplicationContext(),"没有搜索到结果");
                        }

                    }
                });
            }
        });
        return view;
    }



    /**
     * 全部列表适配器
     */
    private class MySearchAdapter extends BaseAdapter{

        @Override
        public int getCount() {
            // The count covers whichever lists are non-null. Example: 3 news, 2 categories and 4
            // attorneys give 5 + 4 = 9 rows.
            return allList ==null?attorneyList.size():attorneyList==null?allList.size():(allList.size()+attorneyList.size());
        }

        @Override
        public Object getItem(int position) {

            // Same ordering as getView and the click handler: allList rows first, then attorneyList
            // offset by allList.size().
            return allList ==null?attorneyList.get(position):attorneyList==null?allList.get(position):(position<allList.size()?allList.get(position):attorneyList.get(position-allList.size()));
        }

        @Override
        public long getItemId(int position) {
            // The row id is just the position; rows have no stable ids.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            MyHolder myHolder=null;
            // Reuses a recycled row and its MyHolder from the tag, so findViewById runs only when
            // a row is first inflated.
            if(convertView==null){
                convertView=UIUtils.inflate(R.layout.list_search_item);
                myHolder=new MyHolder();
                myHolder.list_search_item_tx= (TextView) convertView.findViewById(R.id.list_search_item_tx);

                convertView.setTag(myHolder);
            }else{
                myHolder = (MyHolder) convertView.getTag();
            }
            // allList rows show title and attorney rows show s_name, in the same order as getItem.
            if(allList==null){

                myHolder.list_search_item_tx.setText(attorneyList.get(position).s_name);

            }else{
                if(attorneyList==null){
                    myHolder.list_search_item_tx.setText(allList.get(position).title);

                }else{
                    if(position<allList.size()){
                        myHolder.list_search_item_tx.setText(allList.get(position).title);

                    }else{
                        myHolder.list_search_item_tx.setText(attorneyList.get(position-allList.size()).s_name);
                    }
                }

            }
            return convertView;
        }
    }

    /**
     * Holds the row's text view so getView can reuse it through the view tag.
     */
    private class MyHolder{
        /**
         * 搜索内容
         */
        public TextView list_search_item_tx;
    }
}
