/*
 * Shows a profile record handed in through the launching Intent's "Serializable" extra and offers
 * an edit button for it. initView inflates the layout, sets up the header and binds every view
 * field. initData then reads the MineMsgBean and copies its values into those views, so it depends
 * on initView having bound them first. Tapping the edit button passes the same bean on to
 * MineEditMsgActivity.
 */
package com.example.yunzhikuspecialist.mine.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.yunzhikuspecialist.R;
import com.example.yunzhikuspecialist.base.BaseActivity;
import com.example.yunzhikuspecialist.bean.MineMsgBean;
import com.example.yunzhikuspecialist.utils.ActivityUtils;
import com.example.yunzhikuspecialist.utils.MyDateUtils;
import com.example.yunzhikuspecialist.utils.UIUtils;
import com.squareup.picasso.Picasso;

/**
 * 个人资料页面
 * 
 */
public class MySmsActivity extends BaseActivity implements View.OnClickListener {

	private Button mine_edit_tx;
	private ImageView mine_personaldata_img;
	private TextView mine_badreputation;
	private TextView mine_goodreputation;
	private TextView mine_centrereputation;
	private TextView mine_email;
	private TextView mine_mobile;
	private TextView mine_zhiwu;
	private TextView mine_unit;
	private TextView mine_name;
	private TextView mine_name_title;
	private TextView mine_date;
	/**
	 * Profile read from the Intent in initData; onClick later forwards it, so it must be set
	 * before the edit button is used.
	 */
	private MineMsgBean mmb;
	private TextView mine_type;

	@Override
	protected View initView() {
		view = UIUtils.inflate(R.layout.activity_my_sms);
		initHead(R.string.mine_name, false, true);
		mine_edit_tx = (Button) view.findViewById(R.id.mine_edit_tx);
		mine_edit_tx.setOnClickListener(this);
		initViewA();
		return view;
	}
	/**初始化view*/
	private void initViewA() {
		mine_personaldata_img = (ImageView) view.findViewById(R.id.mine_personaldata_img);
		mine_badreputation = (TextView) view.findViewById(R.id.mine_badreputation);
		mine_goodreputation = (TextView) view.findViewById(R.id.mine_goodreputation);
		mine_centrereputation = (TextView) view.findViewById(R.id.mine_centrereputation);
		mine_email = (TextView) view.findViewById(R.id.mine_email);
		mine_mobile = (TextView) view.findViewById(R.id.mine_mobile);
		mine_zhiwu = (TextView) view.findViewById(R.id.mine_zhiwu);
		mine_unit = (TextView) view.findViewById(R.id.mine_unit);
		mine_name = (TextView) view.findViewById(R.id.mine_name);
		mine_name_title = (TextView) view.findViewById(R.id.mine_name_title);
		mine_date = (TextView) view.findViewById(R.id.mine_date);
		mine_type = (TextView) view.findViewById(R.id.mine_type);
	}

	@Override
	protected void initData() {
		// There is no null check: a missing extra makes the next line throw NullPointerException.
		mmb = (MineMsgBean) getIntent().getSerializableExtra("Serializable");
		mine_type.setText(mmb.getS_field());
		// addtime holds seconds as a decimal string, so it is scaled to milliseconds before
		// formatting, e.g. "1500000000" becomes 1500000000000; a non-numeric value throws
		// NumberFormatException.
		mine_date.setText(MyDateUtils.formatDate(Long.parseLong(mmb.getAddtime())*1000));
		mine_name_title.setText(mmb.getS_name());
		mine_name.setText(mmb.getS_name());
		mine_unit.setText(mmb.getS_company());
		mine_zhiwu.setText(mmb.getS_position());
		mine_mobile.setText(mmb.getS_mobile());
		mine_email.setText(mmb.getS_email());
		// The three counters are not in field order: num4 goes to the centre count, num5 to the
		// bad count and num3 to the good count.
		mine_centrereputation.setText(mmb.getS_num4());
		mine_badreputation.setText(mmb.getS_num5());
		mine_goodreputation.setText(mmb.getS_num3());
		// The thumbnail is a path appended to the API host; when it is null or empty no load is
		// started and the layout's own image stays.
		if(!TextUtils.isEmpty(mmb.getS_thumb())){
			Picasso.with(getApplicationContext()).load("http://api.example"+mmb.getS_thumb()).into(mine_personaldata_img);
		}
	}

	@Override
	public void onResume() {
		super.onResume();

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.mine_edit_tx:
			// The edit screen receives the current bean, so it starts from the values shown here.
			ActivityUtils.startActivityForSerializable(this, MineEditMsgActivity.class, mmb);
			break;

		default:
			break;
		}
	}
}
