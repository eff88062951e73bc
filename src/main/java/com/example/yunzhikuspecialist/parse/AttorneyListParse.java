/*
 * Reads the info field of a JSON response and maps its text to an AttorneyMoreBean with the shared
 * Gson; a blank info or a failed org.json step yields null.
 */
package com.example.yunzhikuspecialist.parse;

import com.example.yunzhikuspecialist.base.BaseParser;
import com.example.yunzhikuspecialist.bean.AttorneyMoreBean;
import com.example.yunzhikuspecialist.utils.JsonUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class AttorneyListParse extends BaseParser<AttorneyMoreBean> {

	@Override
	public AttorneyMoreBean parseJSON(String json) {
		AttorneyMoreBean bean = null;
		try {
			JSONObject jsonO = new JSONObject(json);
			// A missing info key throws here, so the method returns null.
			String str = jsonO.getString("info");

			if (str != null && !"".equals(str) && !"null".equals(str)) {
				bean = JsonUtils.getGson().fromJson(str, AttorneyMoreBean.class);

			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return bean;
	}

}
