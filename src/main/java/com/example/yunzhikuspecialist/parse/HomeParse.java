/*
 * Unwraps the info field of a response and maps it to a HomeBean with the shared Gson from
 * JsonUtils, returning null if info is missing, empty or reads as null.
 */
package com.example.yunzhikuspecialist.parse;

import com.example.yunzhikuspecialist.base.BaseParser;
import com.example.yunzhikuspecialist.bean.HomeBean;
import com.example.yunzhikuspecialist.utils.JsonUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class HomeParse extends BaseParser<HomeBean> {

	@Override
	public HomeBean parseJSON(String json) {
		HomeBean bean=null;
		try {
			JSONObject jsonO = new JSONObject(json);
			String str = jsonO.getString("info");

			if (str != null && !"".equals(str) && !"null".equals(str)) {
				bean=JsonUtils.getGson().fromJson(str, HomeBean.class);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return bean;
	}

}
