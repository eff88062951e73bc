/*
 * Unwraps the info field of a response and maps it to a HomeBean, following the same steps as
 * HomeParse but with a new default Gson built on each call.
 */
package com.example.yunzhikuspecialist.parse;

import com.example.yunzhikuspecialist.base.BaseParser;
import com.example.yunzhikuspecialist.bean.HomeBean;
import com.google.gson.Gson;

import org.json.JSONException;
import org.json.JSONObject;

public class HomeParser extends BaseParser<HomeBean> {

	@Override
	public HomeBean parseJSON(String json) {
		HomeBean bean = null;
		try {
			JSONObject jsonO = new JSONObject(json);
			String str = jsonO.getString("info");

			if (str != null && !"".equals(str) && !"null".equals(str)) {

				// Any settings on the JsonUtils Gson do not apply to this instance.
				Gson gson = new Gson();
				bean = gson.fromJson(str, HomeBean.class);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return bean;
	}

}
