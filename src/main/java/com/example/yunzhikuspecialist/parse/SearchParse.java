/*
 * Unwraps the info field of a response and maps it to a SearchBean with the shared Gson, giving
 * null when info is absent, empty or reads as null.
 */
package com.example.yunzhikuspecialist.parse;

import com.example.yunzhikuspecialist.base.BaseParser;
import com.example.yunzhikuspecialist.bean.SearchBean;
import com.example.yunzhikuspecialist.utils.JsonUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class SearchParse extends BaseParser<SearchBean>{

	@Override
	public SearchBean parseJSON(String json) {
		SearchBean bean = null;
		try {
			JSONObject jsonO = new JSONObject(json);
			String str = jsonO.getString("info");

			if (str != null && !"".equals(str) && !"null".equals(str)) {
				// Gson syntax errors are unchecked and are not caught here.
				bean=JsonUtils.getGson().fromJson(str, SearchBean.class);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return bean;
	}

	
}
