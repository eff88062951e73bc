/*
 * Shows a professional's full profile. initData first fills a header card from whichever of two
 * Intent beans is present, then GETs the profile by id. The result fills the name, label, field,
 * position and course plus three long text sections. The id sent follows the same choice of bean
 * as the header, and initView must run first because initData writes to the views it binds.
 */
package com.example.yunzhikuspecialist.main.activity;

import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.yunzhikuspecialist.R;
import com.example.yunzhikuspecialist.application.net.HttpGandPUtils;
import com.example.yunzhikuspecialist.application.net.RequestVo;
import com.example.yunzhikuspecialist.base.BaseActivity;
import com.example.yunzhikuspecialist.bean.AttorneyBean;
import com.example.yunzhikuspecialist.bean.AttorneyMsgBean;
import com.example.yunzhikuspecialist.parse.AttorneyMsgParse;
import com.example.yunzhikuspecialist.utils.ToastUtils;
import com.example.yunzhikuspecialist.utils.UIUtils;
import com.squareup.picasso.Picasso;

import java.util.HashMap;
import java.util.Map;

public class SeeAttorneyCaseMsgActivity extends BaseActivity{
	private ImageView list_attorney_item_img;
	private TextView list_attorney_item_name;
	private TextView list_attorney_item_peoplecount;
	private TextView list_attorney_item_count;
	private TextView list_attorney_item_shanchang;
	private LinearLayout list_attorney_item_see_ll;
	private TextView msg_name;
	private TextView msg_biaoqian;
	private TextView msg_lingyu;
	private TextView msg_zhiwu;
	private TextView msg_kecheng;
	private TextView msg_jianli;
	private TextView msg_jingyan;
	private TextView msg_jiangli;
	/**
	 * ab from the "Serializable" extra takes priority over attmb from "SerializableM", both for
	 * the header and for the request id.
	 */
	private AttorneyBean ab;
	private AttorneyMsgBean attmb;
	
	@Override
	protected void initData() {
		ab = (AttorneyBean) getIntent().getSerializableExtra("Serializable");
		attmb = (AttorneyMsgBean)getIntent().getSerializableExtra("SerializableM");
		if (ab != null) {
			// The thumbnail path is appended to the fixed host prefix and loaded only when it is
			// non-empty; otherwise the layout's image stays.
			if (!TextUtils.isEmpty(ab.getS_thumb())) {
				Picasso.with(getApplicationContext()).load("http://api.example"+ab.getS_thumb()).into(list_attorney_item_img);
			}
			list_attorney_item_name.setText(ab.getS_name());
			list_attorney_item_peoplecount.setText(ab.getS_num1());
			list_attorney_item_count.setText(ab.getS_num3());
			list_attorney_item_shanchang.setText(ab.getS_field());
		}else {
			// This branch runs only when ab is null, so every header value then comes from attmb.
			if (!TextUtils.isEmpty(attmb.getS_thumb())) {
				Picasso.with(getApplicationContext()).load("http://api.example"+attmb.getS_thumb()).into(list_attorney_item_img);
			}
			list_attorney_item_name.setText(attmb.getS_name());
			list_attorney_item_peoplecount.setText(attmb.getS_num1());
			list_attorney_item_count.setText(attmb.getS_num3());
			list_attorney_item_shanchang.setText(attmb.getS_field());
			
			
		}
		
		HttpGandPUtils.callNetWork(this, HttpGandPUtils.HttpMethod.GET, new HttpGandPUtils.NetWorkBack() {
			
			@Override
			public RequestVo getRequestVo() {
				Map<String,String> paramsMap = new HashMap<String, String>();
				// The same null test as in the header chooses the id, so the fetched profile
				// belongs to the bean whose card is shown.
				if (ab == null) {
					paramsMap.put("id", attmb.getId());
				} else {
					paramsMap.put("id", ab.getId());
				}
				return new RequestVo("http://api.example/index.php?s=/Wap/appServ/getSerUserInfoById",
						getApplicationContext(),
						paramsMap,
						new AttorneyMsgParse());
			}
			
			@Override
			public void getBack(Message msg) {
				// A null parse result only shows a toast and leaves every profile view as laid
				// out.
				if (msg.obj == null) {
					ToastUtils.showToast(getApplicationContext(), "没有信息");
				} else {
					AttorneyMsgBean amb = (AttorneyMsgBean)msg.obj;
					msg_name.setText(amb.getS_name());
					msg_biaoqian.setText(amb.getS_label());
					msg_lingyu.setText(amb.getS_field());
					msg_zhiwu.setText(amb.getS_position());
					msg_kecheng.setText(amb.getS_course());
					// Each long text has these exact sequences removed by plain string replacement
					// and then gets a fixed label prefix; for example "A<br />B&nbsp;C" becomes
					// "ABC". Other tags pass through unchanged, and only the full "\r\n\t"
					// sequence is dropped, so a bare "\r\n" remains.
					msg_jianli.setText("个人简历:"+amb.getS_content()
							.replace("\r\n\t", "")
							.replace("<br />", "")
							.replace("&nbsp;", "")
							.replace("<span>", "")
							.replace("</span>", ""));
					msg_jingyan.setText("项目经验:"+amb.getS_case()
							.replace("\r\n\t", "")
							.replace("<br />", "")
							.replace("&nbsp;", "")
							.replace("<span>", "")
							.replace("</span>", ""));
					msg_jiangli.setText("荣誉奖励:"+amb.getS_rongyu()
							.replace("\r\n\t", "")
							.replace("<br />", "")
							.replace("&nbsp;", "")
							.replace("<span>", "")
							.replace("</span>", ""));
					// The header name is set again from the Intent bean rather than from the
					// fetched profile, so it keeps the value the caller passed.
					if (ab != null) {
						list_attorney_item_name.setText(ab.getS_name());
					} else {
						list_attorney_item_name.setText(attmb.getS_name());
					}
					
				}
			}
		});
		
	}

	@Override
	protected View initView() {
		// Inflates the layout and binds every view that initData fills; the title comes from a
		// string resource, and the two flags go unchanged to initHead.
		view = UIUtils.inflate(R.layout.activity_seeattorneycasemsg);
		 initHead(R.string.seedynamiccasemsg_name,true,false);
		 list_attorney_item_see_ll = (LinearLayout) view.findViewById(R.id.list_attorney_item_see_ll);
		 list_attorney_item_img = (ImageView) view.findViewById(R.id.list_attorney_item_img);
		 list_attorney_item_name = (TextView) view.findViewById(R.id.list_attorney_item_name);
		 list_attorney_item_peoplecount = (TextView) view.findViewById(R.id.list_attorney_item_peoplecount);
		 list_attorney_item_count = (TextView) view.findViewById(R.id.list_attorney_item_count);
		 list_attorney_item_shanchang = (TextView) view.findViewById(R.id.list_attorney_item_shanchang);
		 
		 msg_name = (TextView) view.findViewById(R.id.msg_name);
		 msg_biaoqian = (TextView) view.findViewById(R.id.msg_biaoqian);
		 msg_lingyu = (TextView) view.findViewById(R.id.msg_lingyu);
		 msg_zhiwu = (TextView) view.findViewById(R.id.msg_zhiwu);
		 msg_kecheng = (TextView) view.findViewById(R.id.msg_kecheng);
		 msg_jianli = (TextView) view.findViewById(R.id.msg_jianli);
		 msg_jingyan = (TextView) view.findViewById(R.id.msg_jingyan);
		 msg_jiangli = (TextView) view.findViewById(R.id.msg_jiangli);
		 
		 // The "see" row of the header card is bound only so that it can be hidden on this screen.
		 list_attorney_item_see_ll.setVisibility(View.GONE);
		 return view;
	}

}
