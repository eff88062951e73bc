/*
 * Extracts info from a response and maps it to a single SeeAttorneyCaseDetialBean with the shared
 * Gson; null results when info is missing, empty or reads as null.
 */
package com.example.yunzhikuspecialist.parse;

import com.example.yunzhikuspecialist.base.BaseParser;
import com.example.yunzhikuspecialist.bean.SeeAttorneyCaseDetialBean;
import com.example.yunzhikuspecialist.utils.JsonUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class SeeAttorneyCaseDetialParse extends
		BaseParser<SeeAttorneyCaseDetialBean> {

	@Override
	public SeeAttorneyCaseDetialBean parseJSON(String json) {
		// Stays null on every path that returns without building a bean.
		SeeAttorneyCaseDetialBean bean = null;
		try {
			JSONObject jsonO = new JSONObject(json);
			String str = jsonO.getString("info");

			if (str != null && !"".equals(str) && !"null".equals(str)) {
				bean = JsonUtils.getGson().fromJson(str,
						SeeAttorneyCaseDetialBean.class);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return bean;
	}

}
