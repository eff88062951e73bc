/*
 * Maps the entire response text straight to a LoginBean with the shared Gson, without unwrapping
 * an info field.
 */
package com.example.yunzhikuspecialist.parse;

import com.example.yunzhikuspecialist.base.BaseParser;
import com.example.yunzhikuspecialist.bean.LoginBean;
import com.example.yunzhikuspecialist.utils.JsonUtils;

public class LoginParser extends BaseParser<LoginBean> {


	@Override
	public LoginBean parseJSON(String json) {
		return JsonUtils.getGson().fromJson(json, LoginBean.class);
	}

}
