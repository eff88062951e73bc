/*
 * Shows one order's details and, depending on its status, lets the specialist accept or reject it
 * or reply to the client's review; it also plays an attached voice note. initView binds the views
 * and registers the click listener, and initData reads the OrderBean from the Intent, shows or
 * hides sections by d_status and requests the full details by d_id. The parsed OrderDetialBean
 * fills the text fields, and for status 7 or 8 it also fills the four rating bars. onClick sends
 * playback, accept, reject and reply to their handlers. stopPlaying is shared by playback
 * completion, errors and onDestroy.
 */
package com.example.yunzhikuspecialist.order.activity;

import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.ScrollView;
import android.widget.TextView;

import com.example.yunzhikuspecialist.R;
import com.example.yunzhikuspecialist.application.net.HttpGandPUtils;
import com.example.yunzhikuspecialist.application.net.RequestVo;
import com.example.yunzhikuspecialist.base.BaseActivity;
import com.example.yunzhikuspecialist.bean.OrderBean;
import com.example.yunzhikuspecialist.bean.OrderDetialBean;
import com.example.yunzhikuspecialist.bean.RegistYzmBean;
import com.example.yunzhikuspecialist.parse.OrderDetialParse;
import com.example.yunzhikuspecialist.parse.RegistYzmParse;
import com.example.yunzhikuspecialist.utils.MyDateUtils;
import com.example.yunzhikuspecialist.utils.SharedPreferencesUtils;
import com.example.yunzhikuspecialist.utils.ToastUtils;
import com.example.yunzhikuspecialist.utils.UIUtils;
import com.rey.material.widget.Button;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

/**评价和详情*/
public class CommentAndDetailActivity extends BaseActivity implements View.OnClickListener{
	/**
	 * Order from the Intent; set in initData and read by every request and by playback.
	 */
	private OrderBean ob;
	private LinearLayout commentanddetail_ll_mp3,commentanddetail_ll_but,commentanddetail_ll_plhh,commentanddetail_grade_ll,commentanddetail_ll_but2;
	private ScrollView commentanddetail_sv;
	private TextView commentanddetail_comname;//公司名称
	private TextView downorder_time;//时间
	private TextView commentanddetail_name;//姓名
	private TextView commentanddetail_beizhu;//描述
	private TextView commentanddetail_email;//联系邮箱
	private TextView commentanddetail_phone;//联系电话
	private TextView commentanddetail_huifu_pl;//回复评论
	private TextView commentanddetail_yj;//意见
	private EditText commentanddetail_plhh;//评论回复
	private ImageView commentanddetail_img;
	private RatingBar seeattorneycase_Ratingbar_zonghe;
	private RatingBar seeattorneycase_Ratingbar_zhuanye;
	private RatingBar seeattorneycase_Ratingbar_xiaolv;
	private RatingBar seeattorneycase_Ratingbar_server;
	private Button commentanddetail_yes,commentanddetail_no,commentanddetail_ok;
	@Override
	protected void initData() {
		//初始化数据
		commentanddetail_sv.smoothScrollTo(0, 0);
		// The image's drawable must be an AnimationDrawable or this cast throws; it is stopped so
		// the icon stays idle until a voice note plays.
		animationDrawable = (AnimationDrawable) commentanddetail_img.getDrawable();
		animationDrawable.stop();
		ob = (OrderBean) getIntent().getSerializableExtra("Serializable");
		// d_status must be numeric. For status 3 the accept/reject row stays and the rating area
		// is hidden. Any other status hides that row, and only status 7 shows the second button
		// row and the reply box here; for example, status 8 keeps the ratings visible with no
		// reply box made visible.
		int status = Integer.parseInt(ob.getD_status());
		if(status==3){
			//隐藏评分区域
			commentanddetail_grade_ll.setVisibility(View.GONE);
		}else{
			commentanddetail_ll_but.setVisibility(View.GONE);
			if(status==7){
				commentanddetail_ll_but2.setVisibility(View.VISIBLE);
				commentanddetail_ll_plhh.setVisibility(View.VISIBLE);
			}
		}
//		传递d_id
		HttpGandPUtils.callNetWork(this,HttpGandPUtils.HttpMethod.GET,new HttpGandPUtils.NetWorkBack() {
			
			@Override
			public RequestVo getRequestVo() {
				Map<String,String> map = new HashMap<String,String>();
				map.put("d_id",ob.getD_id());
				return new RequestVo("http://api.example/index.php?s=/Wap/DingDan/xxDingdan",getApplicationContext(),map,new OrderDetialParse());
			}
			
			@Override
			public void getBack(Message msg) {
				//评论回复
				
				commentanddetail_plhh.setFocusable(true);
				// The reply box becomes editable only once the details have arrived.
				commentanddetail_plhh.setFocusableInTouchMode(true);
				
				OrderDetialBean odb =  (OrderDetialBean) msg.obj;
				commentanddetail_name.setText(odb.getD_almc());
				commentanddetail_comname.setText(odb.getU_tit());
				//3备注
				commentanddetail_beizhu.setText(odb.getD_desc());
				//4邮箱
				commentanddetail_email.setText(odb.getU_u());
				//5时间
				downorder_time.setText(MyDateUtils.formatTimeM_p(Long.parseLong(odb.getD_second())*1000));
				//6电话
				commentanddetail_phone.setText(odb.getMaster_tel());
				//7评价回复
				commentanddetail_huifu_pl.setText(odb.getPj_reply());
						
				//状态为7或8时显示评价
				if("7".equals(ob.getD_status())||"8".equals(ob.getD_status())){
					//8意见
					commentanddetail_yj.setText(odb.getPj_jy());
					//9综合评价
					if(TextUtils.isEmpty(odb.getPj_zh())){
						// Each score works the same way: an empty or null string shows zero stars,
						// and otherwise the string is parsed as a float, so "4" sets four stars
						// and a non-numeric value throws NumberFormatException.
						seeattorneycase_Ratingbar_zonghe.setRating(0);
					}else{
						seeattorneycase_Ratingbar_zonghe.setRating(Float.parseFloat(odb.getPj_zh()));
					}
					//10专业评价
					if(TextUtils.isEmpty(odb.getPj_zy())){
						seeattorneycase_Ratingbar_zhuanye.setRating(0);
					}else{
						seeattorneycase_Ratingbar_zhuanye.setRating(Float.parseFloat(odb.getPj_zy()));
					}
					//11效率评价
					if(TextUtils.isEmpty(odb.getPj_xl())){
						seeattorneycase_Ratingbar_xiaolv.setRating(0);
					}else{
						seeattorneycase_Ratingbar_xiaolv.setRating(Float.parseFloat(odb.getPj_xl()));
					}
					//12服务评价
					if(TextUtils.isEmpty(odb.getPj_td())){
						seeattorneycase_Ratingbar_server.setRating(0);
					}else{
						seeattorneycase_Ratingbar_server.setRating(Float.parseFloat(odb.getPj_td()));
					}
					
				}				
			}
		});
		
		
	}

	/**
	 * Must run before initData, which uses the scroll view, image, layouts and EditText bound
	 * here.
	 */
	@Override
	protected View initView() {
		//控件
		view = UIUtils.inflate(R.layout.activity_commentanddetail);
		//标题
		initHead(R.string.ordercomment_name, true, false);
		//控件
		commentanddetail_ll_but = (LinearLayout) view.findViewById(R.id.commentanddetail_ll_but);
		commentanddetail_grade_ll = (LinearLayout) view.findViewById(R.id.commentanddetail_grade_ll);
		commentanddetail_ll_but2 = (LinearLayout) view.findViewById(R.id.commentanddetail_ll_but2);
		commentanddetail_ll_plhh = (LinearLayout) view.findViewById(R.id.commentanddetail_ll_plhh);
		downorder_time = (TextView) view.findViewById(R.id.downorder_time);
		seeattorneycase_Ratingbar_zonghe = (RatingBar) view.findViewById(R.id.seeattorneycase_Ratingbar_zonghe);
		seeattorneycase_Ratingbar_zhuanye = (RatingBar) view.findViewById(R.id.seeattorneycase_Ratingbar_zhuanye);
		seeattorneycase_Ratingbar_xiaolv = (RatingBar) view.findViewById(R.id.seeattorneycase_Ratingbar_xiaolv);
		seeattorneycase_Ratingbar_server = (RatingBar) view.findViewById(R.id.seeattorneycase_Ratingbar_server);
		commentanddetail_sv = (ScrollView) view.findViewById(R.id.commentanddetail_sv);
		commentanddetail_comname = (TextView) view.findViewById(R.id.commentanddetail_comname);//公司名称
		commentanddetail_name = (TextView) view.findViewById(R.id.commentanddetail_name);//姓名
		commentanddetail_beizhu = (TextView) view.findViewById(R.id.commentanddetail_beizhu);//描述
		commentanddetail_email = (TextView) view.findViewById(R.id.commentanddetail_email);//联系邮箱
		commentanddetail_phone = (TextView) view.findViewById(R.id.commentanddetail_phone);//联系电话
		commentanddetail_yj = (TextView) view.findViewById(R.id.commentanddetail_yj);//意见
		commentanddetail_ll_mp3 = (LinearLayout) view.findViewById(R.id.commentanddetail_ll_mp3);
		commentanddetail_img = (ImageView) view.findViewById(R.id.commentanddetail_img);
		commentanddetail_huifu_pl = (TextView) view.findViewById(R.id.commentanddetail_huifu_pl);//回复评论
		// The voice-note row is clickable; its handler checks d_voice before playing.
		commentanddetail_ll_mp3.setOnClickListener(this);
		commentanddetail_yes = (Button) view.findViewById(R.id.commentanddetail_yes);//按钮
		commentanddetail_no = (Button) view.findViewById(R.id.commentanddetail_no);//按钮
		commentanddetail_plhh = (EditText) view.findViewById(R.id.commentanddetail_plhh);//评论回复
		commentanddetail_ok = (Button) view.findViewById(R.id.commentanddetail_ok);//按钮
		//监听
		commentanddetail_yes.setOnClickListener(this);
		commentanddetail_no.setOnClickListener(this);
		commentanddetail_ok.setOnClickListener(this);
		return view;
	}
	/**
	 * True while no playback is in progress; it is cleared once preparation starts and reset by
	 * stopPlaying, so taps in between are ignored.
	 */
	private boolean canPlay = true;
	private AnimationDrawable animationDrawable;
	/**
	 * A new player is made for each playback, and it is null after release.
	 */
	private MediaPlayer mediaPlayer;
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		//播放音频
		case R.id.commentanddetail_ll_mp3:
			// With no voice path the user gets a toast and nothing else happens.
			if(TextUtils.isEmpty(ob.getD_voice())){
				ToastUtils.showToast(getApplicationContext(),"没有语音");
				return ;
			}
			if(canPlay){//当前未在播放
				mediaPlayer = new MediaPlayer();
				ToastUtils.showToast(getApplicationContext(), "开始播放");
				try {
					// The voice path is appended to the API host; setDataSource may throw
					// IOException, which the catch below handles.
					mediaPlayer.setDataSource("http://api.example"+ob.getD_voice());
					mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
						
						@Override
						public void onCompletion(MediaPlayer mp) {
							ToastUtils.showToast(getApplicationContext(), "结束播放");
							stopPlaying();
						}
					});
					// Returning true marks the error as handled, so MediaPlayer does not also call
					// the completion listener; stopPlaying therefore runs once.
					mediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {

						@Override
						public boolean onError(MediaPlayer mp, int what, int extra) {
							ToastUtils.showToast(getApplicationContext(), "播放失败");
							stopPlaying();
							return true;
						}
					});
					// prepareAsync returns before the player is ready, so start is deferred to
					// this callback.
					mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {

						@Override
						public void onPrepared(MediaPlayer mp) {
							mp.start();
						}
					});
					mediaPlayer.prepareAsync();//准备，准备好后开始播放
					// The animation and flag change right after preparation starts, so a second
					// tap while buffering does not create another player.
					animationDrawable.start();
					canPlay = false;
				} catch (IOException e) {
					ToastUtils.showToast(getApplicationContext(), "播放失败");
					stopPlaying();
				}
			}
			break;
			//确定接单
		case R.id.commentanddetail_yes:
			// Accept and reject share one helper and differ only in endpoint path and success
			// toast.
			getButYesAndNo("/index.php?s=/Wap/DingDan/jiedan","接单成功");
			break;
			//拒绝接单
		case R.id.commentanddetail_no:
			getButYesAndNo("/index.php?s=/Wap/DingDan/jujue","拒单成功");
			break;
			//提交评论
		case R.id.commentanddetail_ok:
			// An empty reply is refused locally and no request is sent.
			if(TextUtils.isEmpty(commentanddetail_plhh.getText())){
				ToastUtils.showToast(getApplicationContext(), "请填写评价");
				return ;
			}
			//网络请求
			HttpGandPUtils.callNetWork(CommentAndDetailActivity.this,HttpGandPUtils.HttpMethod.GET, new HttpGandPUtils.NetWorkBack() {
				@Override
				public RequestVo getRequestVo() {
					Map<String,String> map= new HashMap<String ,String>();
					map.put("d_id", ob.getD_id());
					map.put("d_replay", commentanddetail_plhh.getText().toString());
					return new RequestVo("http://api.example/index.php?s=/Wap/DingDan/pjReply", getApplicationContext(), map, new RegistYzmParse());
				}
				@Override
				public void getBack(Message msg) {
					RegistYzmBean ry = (RegistYzmBean) msg.obj;
					ToastUtils.showToast(getApplicationContext(), ry.getMsg());
					if(Boolean.parseBoolean(ry.getSuccess())){
						finish();
					}
				}
			});
			
			break;

		default:
			break;
		}
	}
	@Override
	protected void onDestroy() {
		// leaving the screen stops the voice note
		stopPlaying();
		super.onDestroy();
	}

	/** Stops the animation, frees the player and lets the next tap play again. */
	private void stopPlaying() {
		animationDrawable.stop();
		canPlay = true;
		// The null check lets this be called when no player exists, as in onDestroy without
		// playback or after an earlier release.
		if (mediaPlayer != null) {
			mediaPlayer.release();
			mediaPlayer = null;
		}
	}
	/**接单按钮和拒绝按钮 访问接口不同*/
	private void getButYesAndNo(final String path,final String tos){
		//判断是否接、拒单
				//点击按钮后接口不一样
				HttpGandPUtils.callNetWork(CommentAndDetailActivity.this,HttpGandPUtils.HttpMethod.POST, new HttpGandPUtils.NetWorkBack() {
					@Override
					public RequestVo getRequestVo() {
						Map<String,String> map= new HashMap<String ,String>();
						map.put("d_id", ob.getD_id());
						// The specialist id comes from shared preferences under "userId", and "0"
						// is sent when it has never been stored.
						map.put("s_id", SharedPreferencesUtils.getData(getApplicationContext(), "userId", "0"));
						return new RequestVo("http://api.example"+path, getApplicationContext(), map, new RegistYzmParse());
					}
					@Override
					public void getBack(Message msg) {
						//分为两种，如果成功则退出当前页面
						RegistYzmBean ry = (RegistYzmBean) msg.obj;
						// On success the caller's toast text is shown and the screen closes;
						// otherwise the server's message is shown and the order stays open.
						if(Boolean.parseBoolean(ry.getSuccess())){
							ToastUtils.showToast(getApplicationContext(), tos);
							finish();
						}else{
							ToastUtils.showToast(getApplicationContext(), ry.getMsg());
						}
					}
				});
	}
}
