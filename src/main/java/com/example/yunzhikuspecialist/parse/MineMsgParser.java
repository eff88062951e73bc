/*
 * Reads the info field of a response and maps it to a MineMsgBean with the shared Gson; a missing,
 * empty or null-reading info gives a null result.
 */
package com.example.yunzhikuspecialist.parse;

import com.example.yunzhikuspecialist.base.BaseParser;
import com.example.yunzhikuspecialist.bean.MineMsgBean;
import com.example.yunzhikuspecialist.utils.JsonUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class MineMsgParser extends BaseParser<MineMsgBean> {

	@Override
	public MineMsgBean parseJSON(String json) {
		MineMsgBean bean = null;
		try {
			JSONObject jsonO = new JSONObject(json);
			// getString throws when info is absent, which is caught below.
			String str = jsonO.getString("info");

			if (str != null && !"".equals(str) && !"null".equals(str)) {
				bean = JsonUtils.getGson().fromJson(str, MineMsgBean.class);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return bean;
	}

}
