/*
 * Maps the info field of a response to a DynamicMoreBean through the shared Gson; the result stays
 * null unless info is present and neither empty nor reading as null.
 */
package com.example.yunzhikuspecialist.parse;

import com.example.yunzhikuspecialist.base.BaseParser;
import com.example.yunzhikuspecialist.bean.DynamicMoreBean;
import com.example.yunzhikuspecialist.utils.JsonUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class DynamicParser extends BaseParser<DynamicMoreBean> {

	@Override
	public DynamicMoreBean parseJSON(String json) {
		// Holds a single bean despite its name, and is what the method returns whenever parsing is
		// skipped or org.json fails.
		DynamicMoreBean liat = null;
		try {
			JSONObject jsonO = new JSONObject(json);
			String str = jsonO.getString("info");
			
			if (str != null && !"".equals(str) && !"null".equals(str)) {
				liat = JsonUtils.getGson().fromJson(str, DynamicMoreBean.class);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return liat;
	}

}
