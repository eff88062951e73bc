/*
 * Shows server-supplied contact details and images, and lets a logged-in user send feedback text.
 * initView inflates the layout into the inherited view field and binds the widgets, and initData
 * then requests the data with a GET whose response AboutUsParser turns into an AboutUsBean. The
 * callback writes that bean's fields into the bound TextViews and ImageViews, so the widgets must
 * be bound first. The feedback button checks the stored isLogin flag and non-blank text before it
 * sends a second GET. It clears the input only when the server reports success.
 */
package com.example.yunzhikuspecialist.fragment;

import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.yunzhikuspecialist.R;
import com.example.yunzhikuspecialist.application.net.HttpGandPUtils;
import com.example.yunzhikuspecialist.application.net.RequestVo;
import com.example.yunzhikuspecialist.base.BaseFragment;
import com.example.yunzhikuspecialist.bean.AboutUsBean;
import com.example.yunzhikuspecialist.bean.RegistYzmBean;
import com.example.yunzhikuspecialist.parse.AboutUsParser;
import com.example.yunzhikuspecialist.parse.RegistYzmParse;
import com.example.yunzhikuspecialist.utils.SharedPreferencesUtils;
import com.example.yunzhikuspecialist.utils.ToastUtils;
import com.example.yunzhikuspecialist.utils.UIUtils;
import com.squareup.picasso.Picasso;

import java.util.HashMap;
import java.util.Map;

public class AboutUsFragment extends BaseFragment {
	private TextView aboutus_ee, aboutus_address, aboutus_phone, aboutus_tel,
			aboutus_email, aboutus_youbian, aboutus_content;
	private ImageView aboutus_img, aboutus_img2;
	private Button aboutus_ok;
	private EditText aboutus_suggest;

	@Override
	public View initView(LayoutInflater inflater) {
		// view must be assigned before init runs, because init looks every widget up through
		// view.findViewById.
		view = UIUtils.inflate(R.layout.fragment_aboutus);
		initHead(getActivity(), R.string.aboutus_name);
		init();
		return view;
	}

	/**
	 * 控件初始化
	 * 
	 */
	private void init() {
		aboutus_ee = (TextView) view.findViewById(R.id.aboutus_ee);
		aboutus_address = (TextView) view.findViewById(R.id.aboutus_address);
		aboutus_phone = (TextView) view.findViewById(R.id.aboutus_phone);
		aboutus_tel = (TextView) view.findViewById(R.id.aboutus_tel);
		aboutus_email = (TextView) view.findViewById(R.id.aboutus_email);
		aboutus_youbian = (TextView) view.findViewById(R.id.aboutus_youbian);
		aboutus_content = (TextView) view.findViewById(R.id.aboutus_content);
		aboutus_img = (ImageView) view.findViewById(R.id.aboutus_img);
		aboutus_img2 = (ImageView) view.findViewById(R.id.aboutus_img2);
		aboutus_ok = (Button) view.findViewById(R.id.aboutus_ok);
		aboutus_suggest = (EditText) view.findViewById(R.id.aboutus_suggest);
		aboutus_ok.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// getData returns an Object, and the false default makes the cast yield a Boolean
				// even when nothing has been stored yet.
				boolean isLogin = (Boolean) SharedPreferencesUtils.getData(
						getActivity(), "isLogin", false);
				if (isLogin) {
					// Trimming first means input made only of spaces counts as empty and never
					// reaches the network.
					if (TextUtils.isEmpty(aboutus_suggest.getText().toString()
							.trim())) {
						ToastUtils.showToast(getActivity(), "请先填写反馈意见");
					} else {
						HttpGandPUtils.callNetWork(getActivity(),
								HttpGandPUtils.HttpMethod.GET, new HttpGandPUtils.NetWorkBack() {

									@Override
									public RequestVo getRequestVo() {
										// Built when the request is made, so content is the text
										// in the field at that moment; a missing userId falls back
										// to the string "0".
										Map<String, String> map = new HashMap<String, String>();
										map.put("type", "2");
										map.put("uid",
												(String) SharedPreferencesUtils
														.getData(getActivity(),
																"userId", "0"));
										map.put("content", aboutus_suggest
												.getText().toString().trim());
										RequestVo rv = new RequestVo(
												"http://app.example/index.php?s=/Wap/Yijian/add",
												getActivity(), map,
												new RegistYzmParse());
										return rv;
									}

									@Override
									public void getBack(Message msg) {
										// The response is cast straight to RegistYzmBean, and its
										// message is shown whether the call succeeded or not.
										RegistYzmBean rb = (RegistYzmBean) msg.obj;
										ToastUtils.showToast(getActivity(),
												rb.getMsg());
										// parseBoolean returns true only for the text "true" in
										// any letter case, so any other value, null included,
										// keeps the typed text in place.
										if (Boolean.parseBoolean(rb
												.getSuccess())) {
											aboutus_suggest.setText("");
										}
									}
								});
					}

				} else {
					ToastUtils.showToast(getActivity(), "请先登录");
				}
			}
		});
	}

	@Override
	public void initData(Bundle savedInstanceState) {
		HttpGandPUtils.callNetWork(HttpGandPUtils.HttpMethod.GET, new HttpGandPUtils.NetWorkBack() {

			@Override
			public RequestVo getRequestVo() {
				RequestVo rv = new RequestVo(
						"http://app.example/index.php?s=/Wap/Index/aboutUs",
						getActivity(), null, new AboutUsParser());
				// The flag is set on this request only; the feedback request leaves it at its
				// default.
				rv.isSaveLocal = true;
				return rv;
			}

			@Override
			public void getBack(Message msg) {
				// When the parser produced nothing, every widget keeps its layout defaults and no
				// error is shown.
				if (msg.obj != null) {
					AboutUsBean au = (AboutUsBean) msg.obj;
					if (!TextUtils.isEmpty(au.getS_img())) {
						Picasso.with(getActivity())
								.load("http://app.example" + au.getS_img())
								.into(aboutus_img);
					}
					if (!TextUtils.isEmpty(au.getS_img1())) {
						// The second image view is made visible only here, when a second image
						// path is present.
						aboutus_img2.setVisibility(View.VISIBLE);
						Picasso.with(getActivity())
								.load("http://app.example" + au.getS_img1())
								.into(aboutus_img2);
					}
					aboutus_youbian.setText(au.getS_tele());
					aboutus_email.setText(au.getS_email());
					aboutus_tel.setText(au.getS_name());
					aboutus_phone.setText(au.getS_mobile());
					aboutus_address.setText(au.getS_company());
					aboutus_ee.setText(au.getS_account());
					aboutus_content.setText(au.getS_content());
				}
			}
		});
	}

}
