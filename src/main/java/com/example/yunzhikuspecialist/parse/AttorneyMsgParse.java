/*
 * Extracts the info field of a response, strips paragraph tags from its text, and maps what
 * remains to an AttorneyMsgBean with the shared Gson, or returns null.
 */
package com.example.yunzhikuspecialist.parse;

import com.example.yunzhikuspecialist.base.BaseParser;
import com.example.yunzhikuspecialist.bean.AttorneyMsgBean;
import com.example.yunzhikuspecialist.utils.JsonUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class AttorneyMsgParse extends BaseParser<AttorneyMsgBean> {

	@Override
	public AttorneyMsgBean parseJSON(String json) {
		AttorneyMsgBean bean = null;
		try {
			JSONObject jsonO = new JSONObject(json);
			String str = jsonO.getString("info");

			if (str != null && !"".equals(str) && !"null".equals(str)) {
				// Because info holds JSON text, escapes inside it are still present, so a value
				// written <p>x<\/p> within info becomes just x before Gson reads it.
				str = str.replace("<p>", "").replace("<\\/p>", "");

				bean = JsonUtils.getGson().fromJson(str, AttorneyMsgBean.class);

			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return bean;
	}

}
