/*
 * Maps the entire response text to a RegistBean through the shared Gson, with no info unwrapping
 * or null checks.
 */
package com.example.yunzhikuspecialist.parse;

import com.example.yunzhikuspecialist.base.BaseParser;
import com.example.yunzhikuspecialist.bean.RegistBean;
import com.example.yunzhikuspecialist.utils.JsonUtils;

public class RegistParse extends BaseParser<RegistBean> {

	@Override
	public RegistBean parseJSON(String json) {
		return JsonUtils.getGson().fromJson(json, RegistBean.class);
	}

}
