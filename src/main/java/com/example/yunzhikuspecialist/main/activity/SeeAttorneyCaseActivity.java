/*
 * Shows one attorney's header and the list of that attorney's cases. The header comes from an
 * AttorneyBean passed in the "Serializable" extra or, when that is absent, from a request by the
 * id in the "data" extra whose result is kept in amb. The case list is then requested by the same
 * id and shown through SeeAttorneyCaseListAdapter. Case rows open a case detail and the attorney
 * area opens the attorney info page, both receiving ab and amb as extras. The header views are
 * assigned in initView and written from initData and its callbacks, so initView has to run first.
 */
package com.example.yunzhikuspecialist.main.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.example.yunzhikuspecialist.R;
import com.example.yunzhikuspecialist.application.net.HttpGandPUtils;
import com.example.yunzhikuspecialist.application.net.RequestVo;
import com.example.yunzhikuspecialist.base.BaseActivity;
import com.example.yunzhikuspecialist.base.BaseHolder;
import com.example.yunzhikuspecialist.base.MyBaseAdapter;
import com.example.yunzhikuspecialist.bean.AttorneyBean;
import com.example.yunzhikuspecialist.bean.AttorneyMsgBean;
import com.example.yunzhikuspecialist.bean.SeeAttorneyCaseBean;
import com.example.yunzhikuspecialist.parse.AttorneyMsgParse;
import com.example.yunzhikuspecialist.parse.SeeAttorneyCaseParse;
import com.example.yunzhikuspecialist.utils.ToastUtils;
import com.example.yunzhikuspecialist.utils.UIUtils;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SeeAttorneyCaseActivity extends BaseActivity implements View.OnClickListener {
    private LinearLayout list_attorney_item_see_ll;
    private ImageView list_attorney_item_img;
    private TextView list_attorney_item_name;
    private TextView list_attorney_item_peoplecount;
    private TextView list_attorney_item_count;
    private TextView list_attorney_item_shanchang;

    private ListView seeattorneycase_listview;

    private LinearLayout attorney_ll_all;
    /**
     * Case list; replaced by the parsed response, and the row click handler reads it to find the
     * tapped case's d_id.
     */
    private List<SeeAttorneyCaseBean> list = new ArrayList<>();
    /**
     * Attorney passed by the caller; null when the activity was opened with only an id.
     */
    private AttorneyBean ab;

    /**
     * Attorney info loaded by id when ab is null; it stays null otherwise, and until that response
     * arrives.
     */
    private AttorneyMsgBean amb;

    private SeeAttorneyCaseListAdapter seeAttorneyCaseListAdapter;
    @Override
    protected void initData() {
        /**
         * 获取律师
         */
        ab= (AttorneyBean) getIntent().getSerializableExtra("Serializable");
        // Only one of the two sources fills the header: the request below when no bean was passed,
        // setSmsAttornry otherwise.
        if(ab==null){
            HttpGandPUtils.callNetWork(SeeAttorneyCaseActivity.this, HttpGandPUtils.HttpMethod.GET, new HttpGandPUtils.NetWorkBack() {
                @Override
                public RequestVo getRequestVo() {
                    /**
                     * 请求参数
                     */
                    Map<String,String> map = new HashMap<>();
                    // The id comes as a string extra under "data"; the case request below reads
                    // the same extra.
                    map.put("id",getIntent().getStringExtra("data"));
                    /**
                     * 请求vo
                     */
                    return new RequestVo("http://yzk.example/index.php?s=/Wap/appServ/getSerUserInfoById", getApplicationContext(),map,new AttorneyMsgParse());
                }

                @Override
                public void getBack(Message msg) {
                    if(msg.obj!=null){
                        amb= (AttorneyMsgBean) msg.obj;
                        // s_thumb is a path appended to the fixed host prefix before Picasso loads
                        // it into the header image.
                        Picasso.with(SeeAttorneyCaseActivity.this.getApplicationContext())
                                .load("http://yzk.example"+amb.getS_thumb())
                                .into(list_attorney_item_img);
                        list_attorney_item_name.setText(amb.getS_name());
                        list_attorney_item_peoplecount.setText(amb.getS_num1());
                        list_attorney_item_count.setText(amb.getS_num3());
                        list_attorney_item_shanchang.setText(amb.getS_field());
                    }

                }
            });
        }else{
            setSmsAttornry();
        }

        // Issued in both branches, independently of the attorney request above.
        HttpGandPUtils.callNetWork(SeeAttorneyCaseActivity.this, HttpGandPUtils.HttpMethod.GET, new HttpGandPUtils.NetWorkBack() {
            @Override
            public RequestVo getRequestVo() {
                /**
                 * 请求参数
                 */
                Map<String,String> map = new HashMap<>();
                // The id matches the one the header used: the bean's id, or the "data" extra when
                // no bean was passed.
                if(ab==null){
                    map.put("id",getIntent().getStringExtra("data"));
                }else{
                    map.put("id",ab.getId());
                }

                /**
                 * 请求vo
                 */
                return new RequestVo("http://yzk.example/index.php?s=/Wap/Law/anliList", getApplicationContext(),map,new SeeAttorneyCaseParse());
            }

            @Override
            public void getBack(Message msg) {
                if(msg.obj!=null){
                    // The response replaces the field, so the click handler below resolves
                    // positions against this list.
                    list= (List<SeeAttorneyCaseBean>) msg.obj;

                    // The adapter and listener are created on the first non-null response only.
                    if(seeAttorneyCaseListAdapter==null){
                        seeAttorneyCaseListAdapter=new SeeAttorneyCaseListAdapter(getApplicationContext(),list);
                        seeattorneycase_listview.setAdapter(seeAttorneyCaseListAdapter);
                        seeattorneycase_listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                /**
                                 * 案例具体信息
                                 */
                                Intent intent=new Intent(SeeAttorneyCaseActivity.this,SeeAttorneyCaseDetialActivity.class);
                                // Either ab or amb can be null here, depending on how the activity
                                // was opened and whether the attorney request has returned; d_id
                                // identifies the tapped case.
                                intent.putExtra("Serializable",ab);
                                intent.putExtra("SerializableM",amb);
                                intent.putExtra("data",list.get(position).getD_id());
                                startActivity(intent);
                            }
                        });
                    }
                }else{
                    // A null result is reported as no cases yet, and the list is left as it was.
                    ToastUtils.showToast(getApplicationContext(),"还没有案例");
                }

            }
        });
    }

    /**
     * Fills the header from ab with the same fields the request callback takes from amb.
     */
    private void setSmsAttornry() {
        Picasso.with(SeeAttorneyCaseActivity.this.getApplicationContext())
                .load("http://yzk.example"+ab.getS_thumb())
                .into(list_attorney_item_img);
        list_attorney_item_name.setText(ab.getS_name());
        list_attorney_item_peoplecount.setText(ab.getS_num1());
        list_attorney_item_count.setText(ab.getS_num3());
        list_attorney_item_shanchang.setText(ab.getS_field());
    }

    @Override
    protected View initView() {

        view= UIUtils.inflate(R.layout.activity_seeattorneycase);
        initHead(R.string.seedynamiccase_name,true,false);
        list_attorney_item_see_ll= (LinearLayout) view.findViewById(R.id.list_attorney_item_see_ll);

        list_attorney_item_img= (ImageView) view.findViewById(R.id.list_attorney_item_img);

        list_attorney_item_name= (TextView) view.findViewById(R.id.list_attorney_item_name);

        list_attorney_item_peoplecount= (TextView) view.findViewById(R.id.list_attorney_item_peoplecount);

        list_attorney_item_count= (TextView) view.findViewById(R.id.list_attorney_item_count);

        list_attorney_item_shanchang= (TextView) view.findViewById(R.id.list_attorney_item_shanchang);

        /**
         * 隐藏查看事件
         */
        list_attorney_item_see_ll.setVisibility(View.GONE);

        seeattorneycase_listview= (ListView) view.findViewById(R.id.seeattorneycase_listview);

        attorney_ll_all= (LinearLayout) view.findViewById(R.id.attorney_ll_all);

        // The activity itself handles this click in onClick.
        attorney_ll_all.setOnClickListener(this);
        return view;
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.attorney_ll_all:
                /**
                 * 去律师个人信息
                 */
                Intent intent = new Intent(SeeAttorneyCaseActivity.this,SeeAttorneyCaseMsgActivity.class);
                // Passes both attorney sources as the case click does, so the info page gets
                // whichever one is set.
                intent.putExtra("Serializable",ab);
                intent.putExtra("SerializableM",amb);
                startActivity(intent);
                break;
        }
    }

    /**
     *
     * 案例listview
     */
    private class SeeAttorneyCaseListAdapter extends MyBaseAdapter<SeeAttorneyCaseBean>{

        public SeeAttorneyCaseListAdapter(Context context, List<SeeAttorneyCaseBean> list) {
            super(context, list);
        }

        @Override
        protected BaseHolder<SeeAttorneyCaseBean> getHolder() {
            return new SeeAttorneyCaseHolder();
        }
    }

    /**
     * Row holder: initView inflates the case row, and loadData writes the case's d_almc from data
     * into its text view.
     */
    private class SeeAttorneyCaseHolder extends BaseHolder<SeeAttorneyCaseBean>{

        private TextView lsit_seeattorneycase_item_name;
        @Override
        protected View initView() {
            view=UIUtils.inflate(R.layout.list_seeatorneycase_item);
            lsit_seeattorneycase_item_name= (TextView) view.findViewById(R.id.lsit_seeattorneycase_item_name);
            return view;
        }

        @Override
        public void loadData() {
            lsit_seeattorneycase_item_name.setText(data.getD_almc());
        }
    }
}
