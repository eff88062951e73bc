/*
 * Turns the whole response text into an AboutUsBean with the shared Gson, with no unwrapping of an
 * info field.
 */
package com.example.yunzhikuspecialist.parse;

import com.example.yunzhikuspecialist.base.BaseParser;
import com.example.yunzhikuspecialist.bean.AboutUsBean;
import com.example.yunzhikuspecialist.utils.JsonUtils;

public class AboutUsParser extends BaseParser<AboutUsBean> {

	@Override
	public AboutUsBean parseJSON(String json) {
		return JsonUtils.getGson().fromJson(json, AboutUsBean.class);
	}


}
