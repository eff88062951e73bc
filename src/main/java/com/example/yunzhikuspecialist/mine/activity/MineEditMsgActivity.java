/*
 * Screen for editing a profile record handed over by the previous screen. initView inflates the
 * layout and binds five text fields and the save button. initData reads the MineMsgBean from the
 * "Serializable" extra and copies its values into the fields, so it depends on the views initView
 * binds. Pressing save posts the edited values with the record's id through HttpGandPUtils. The
 * reply, parsed by RegistYzmParse, is shown as a toast, and the screen closes only when success
 * parses as true.
 */
package com.example.yunzhikuspecialist.mine.activity;

import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.example.yunzhikuspecialist.R;
import com.example.yunzhikuspecialist.application.net.HttpGandPUtils;
import com.example.yunzhikuspecialist.application.net.RequestVo;
import com.example.yunzhikuspecialist.base.BaseActivity;
import com.example.yunzhikuspecialist.bean.MineMsgBean;
import com.example.yunzhikuspecialist.bean.RegistYzmBean;
import com.example.yunzhikuspecialist.parse.RegistYzmParse;
import com.example.yunzhikuspecialist.utils.ToastUtils;
import com.example.yunzhikuspecialist.utils.UIUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 编辑个人资料：姓名、单位、职务、手机、邮箱，保存到服务器
 */
public class MineEditMsgActivity extends BaseActivity implements View.OnClickListener {

	private EditText edit_name;
	private EditText edit_company;
	private EditText edit_position;
	private EditText edit_mobile;
	private EditText edit_email;
	private Button edit_save;
	/**
	 * Set in initData and read again on save for the record id.
	 */
	private MineMsgBean mmb;

	@Override
	protected View initView() {
		view = UIUtils.inflate(R.layout.activity_mine_edit_msg);
		initHead(R.string.mineedit_name, true, false);
		edit_name = (EditText) view.findViewById(R.id.edit_name);
		edit_company = (EditText) view.findViewById(R.id.edit_company);
		edit_position = (EditText) view.findViewById(R.id.edit_position);
		edit_mobile = (EditText) view.findViewById(R.id.edit_mobile);
		edit_email = (EditText) view.findViewById(R.id.edit_email);
		edit_save = (Button) view.findViewById(R.id.edit_save);
		edit_save.setOnClickListener(this);
		return view;
	}

	@Override
	protected void initData() {
		// The key matches the one ActivityUtils.startActivityForSerializable writes. Without the
		// extra, mmb is null and the setText calls below throw NullPointerException.
		mmb = (MineMsgBean) getIntent().getSerializableExtra("Serializable");
		edit_name.setText(mmb.getS_name());
		edit_company.setText(mmb.getS_company());
		edit_position.setText(mmb.getS_position());
		edit_mobile.setText(mmb.getS_mobile());
		edit_email.setText(mmb.getS_email());
	}

	@Override
	public void onClick(View v) {
		// The save button is the only view given this listener, so v is not checked.
		HttpGandPUtils.callNetWork(this, HttpGandPUtils.HttpMethod.POST,
				new HttpGandPUtils.NetWorkBack() {

					@Override
					public RequestVo getRequestVo() {
						// Field values are read when the request is built, so all edits up to the
						// click are sent. Empty fields go out as empty strings.
						Map<String, String> map = new HashMap<String, String>();
						map.put("id", mmb.getId());
						map.put("s_name", edit_name.getText().toString());
						map.put("s_company", edit_company.getText().toString());
						map.put("s_position", edit_position.getText().toString());
						map.put("s_mobile", edit_mobile.getText().toString());
						map.put("s_email", edit_email.getText().toString());
						return new RequestVo(
								"http://api.example/index.php?s=/Wap/appServ/saveSerUserInfo",
								getApplicationContext(), map, new RegistYzmParse());
					}

					@Override
					public void getBack(Message msg) {
						// msg.obj holds whatever RegistYzmParse produced, and the cast assumes it
						// is a RegistYzmBean.
						RegistYzmBean rb = (RegistYzmBean) msg.obj;
						ToastUtils.showToast(getApplicationContext(), rb.getMsg());
						// parseBoolean gives false for anything other than "true" in any letter
						// case, including null, so a success of "1" keeps the screen open.
						if (Boolean.parseBoolean(rb.getSuccess())) {
							finish();
						}
					}
				});
	}
}
