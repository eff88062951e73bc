/*
 * Maps the entire response text to a RegistYzmBean through the shared Gson; a malformed reply
 * throws from Gson to the caller.
 */
package com.example.yunzhikuspecialist.parse;

import com.example.yunzhikuspecialist.base.BaseParser;
import com.example.yunzhikuspecialist.bean.RegistYzmBean;
import com.example.yunzhikuspecialist.utils.JsonUtils;

public class RegistYzmParse extends BaseParser<RegistYzmBean> {

	@Override
	public RegistYzmBean parseJSON(String json) {
		return JsonUtils.getGson().fromJson(json, RegistYzmBean.class);
	}

}
