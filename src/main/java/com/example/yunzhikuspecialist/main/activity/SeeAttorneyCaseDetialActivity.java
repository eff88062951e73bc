/*
 * Shows one case's details for a professional. initData first fills a header card from whichever
 * of two serialized beans the launching Intent carries. It then issues a GET request whose parsed
 * result fills the case name, description, evaluation text and four rating bars. Every view it
 * writes to is a field bound in initView, so initView must have run before initData.
 */
package com.example.yunzhikuspecialist.main.activity;

import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import com.example.yunzhikuspecialist.R;
import com.example.yunzhikuspecialist.application.net.HttpGandPUtils;
import com.example.yunzhikuspecialist.application.net.RequestVo;
import com.example.yunzhikuspecialist.base.BaseActivity;
import com.example.yunzhikuspecialist.bean.AttorneyBean;
import com.example.yunzhikuspecialist.bean.AttorneyMsgBean;
import com.example.yunzhikuspecialist.bean.SeeAttorneyCaseDetialBean;
import com.example.yunzhikuspecialist.parse.SeeAttorneyCaseDetialParse;
import com.example.yunzhikuspecialist.utils.UIUtils;
import com.squareup.picasso.Picasso;

import java.util.HashMap;
import java.util.Map;

public class SeeAttorneyCaseDetialActivity extends BaseActivity{
	private ImageView list_attorney_item_img;
	private TextView list_attorney_item_name;
	private TextView list_attorney_item_peoplecount;
	private TextView list_attorney_item_count;
	private TextView list_attorney_item_shanchang;
	private LinearLayout list_attorney_item_see_ll;
	private RatingBar seeattorneycase_Ratingbar_zonghe;
	private RatingBar seeattorneycase_Ratingbar_zhuanye;
	private RatingBar seeattorneycase_Ratingbar_xiaolv;
	private RatingBar seeattorneycase_Ratingbar_service;
	private TextView detial_name;
	private TextView detial_content;
	private TextView detial_jy;
	/**
	 * Beans passed under the "Serializable" and "SerializableM" extras; ab takes priority, and amb
	 * is read only when ab is null.
	 */
	private AttorneyBean ab;
	private AttorneyMsgBean amb;
	@Override
	protected void initData() {
		ab = (AttorneyBean) getIntent().getSerializableExtra("Serializable");
		amb = (AttorneyMsgBean)getIntent().getSerializableExtra("SerializableM");
		if (ab != null) {
			// The thumbnail is loaded only when the bean has a non-empty path, which is appended
			// to the fixed host prefix; with an empty or null path the ImageView keeps whatever
			// the layout gave it.
			if (!TextUtils.isEmpty(ab.getS_thumb())) {
				Picasso.with(getApplicationContext()).load("http://api.example"+ab.getS_thumb()).into(list_attorney_item_img);
			}
			// The name, the two counts and the field text are copied straight from the bean as
			// strings.
			list_attorney_item_name.setText(ab.getS_name());
			list_attorney_item_peoplecount.setText(ab.getS_num1());
			list_attorney_item_count.setText(ab.getS_num3());
			list_attorney_item_shanchang.setText(ab.getS_field());
		}else {
			// This branch reads from amb only because ab was null, so the header always shows
			// exactly one bean's data.
			if (!TextUtils.isEmpty(amb.getS_thumb())) {
				Picasso.with(getApplicationContext()).load("http://api.example"+amb.getS_thumb()).into(list_attorney_item_img);
			}
			list_attorney_item_name.setText(amb.getS_name());
			list_attorney_item_peoplecount.setText(amb.getS_num1());
			list_attorney_item_count.setText(amb.getS_num3());
			list_attorney_item_shanchang.setText(amb.getS_field());
		}
		
		// The case to fetch is identified by the Intent's "data" string extra, not by either bean,
		// so the caller must supply that extra separately.
		HttpGandPUtils.callNetWork(this, HttpGandPUtils.HttpMethod.GET, new HttpGandPUtils.NetWorkBack() {
			
			@Override
			public RequestVo getRequestVo() {
				Map<String, String>paramsMap = new HashMap<String, String>();
				// A missing "data" extra puts a null value under "d_id" in the map.
				paramsMap.put("d_id", getIntent().getStringExtra("data"));
				return new RequestVo("http://api.example/index.php?s=/Wap/Law/anliCon",
						getApplicationContext(),
						paramsMap, 
						new SeeAttorneyCaseDetialParse());
			}
			
			@Override
			public void getBack(Message msg) {
				// msg.obj is taken as the SeeAttorneyCaseDetialBean produced by the
				// SeeAttorneyCaseDetialParse handed over in getRequestVo.
				SeeAttorneyCaseDetialBean scd = (SeeAttorneyCaseDetialBean)msg.obj;
				detial_name.setText(scd.getD_almc());
				detial_content.setText(scd.getD_desc());
				detial_jy.setText(scd.getPj_jy());
				// Each of the four ratings arrives as a string. TextUtils.isEmpty treats null and
				// "" alike, and either case shows zero stars; otherwise the text is parsed, so
				// "4.5" gives four and a half stars.
				if (TextUtils.isEmpty(scd.getPj_zh())) {
					seeattorneycase_Ratingbar_zonghe.setRating(0f);
				}else {
					seeattorneycase_Ratingbar_zonghe.setRating(Float.parseFloat(scd.getPj_zh()));
				}
				
				if (TextUtils.isEmpty(scd.getPj_zy())) {
					seeattorneycase_Ratingbar_zhuanye.setRating(0f);
				}else {
					seeattorneycase_Ratingbar_zhuanye.setRating(Float.parseFloat(scd.getPj_zy()));
				}
				
				if (TextUtils.isEmpty(scd.getPj_xl())) {
					seeattorneycase_Ratingbar_xiaolv.setRating(0f);
				}else {
					seeattorneycase_Ratingbar_xiaolv.setRating(Float.parseFloat(scd.getPj_xl()));
				}
				
				if (TextUtils.isEmpty(scd.getPj_td())) {
					seeattorneycase_Ratingbar_service.setRating(0f);
				}else {
					seeattorneycase_Ratingbar_service.setRating(Float.parseFloat(scd.getPj_td()));
				}
			}
		});
	}

	@Override
	protected View initView() {
		// Inflates the layout and binds every view that initData later writes; the title comes
		// from a string resource, and the two flags are passed unchanged to initHead.
		view = UIUtils.inflate(R.layout.activity_seeattorneycasedetial);
		 initHead(R.string.seedynamiccasedetial_name,true,false);
		 list_attorney_item_see_ll = (LinearLayout) view.findViewById(R.id.list_attorney_item_see_ll);
		 list_attorney_item_img = (ImageView) view.findViewById(R.id.list_attorney_item_img);
		 list_attorney_item_name = (TextView) view.findViewById(R.id.list_attorney_item_name);
		 list_attorney_item_peoplecount = (TextView) view.findViewById(R.id.list_attorney_item_peoplecount);
		 list_attorney_item_count = (TextView) view.findViewById(R.id.list_attorney_item_count);
		 list_attorney_item_shanchang = (TextView) view.findViewById(R.id.list_attorney_item_shanchang);
		 
		 seeattorneycase_Ratingbar_zonghe = (RatingBar) view.findViewById(R.id.seeattorneycase_Ratingbar_zonghe);
		 seeattorneycase_Ratingbar_zhuanye = (RatingBar) view.findViewById(R.id.seeattorneycase_Ratingbar_zhuanye);
		 seeattorneycase_Ratingbar_xiaolv = (RatingBar) view.findViewById(R.id.seeattorneycase_Ratingbar_xiaolv);
		 seeattorneycase_Ratingbar_service = (RatingBar) view.findViewById(R.id.seeattorneycase_Ratingbar_service);
		 
		 detial_name = (TextView) view.findViewById(R.id.detial_name);
		 detial_content = (TextView) view.findViewById(R.id.detial_content);
		 detial_jy = (TextView) view.findViewById(R.id.detial_jy);
		
		 // The "see" row of the header card is looked up only so that it can be hidden on this
		 // screen.
		 list_attorney_item_see_ll.setVisibility(View.GONE);
		 return view;
	}

}
