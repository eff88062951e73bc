/*
 * Unwraps info from a response and maps it to one OrderDetialBean with the shared Gson, returning
 * null when info is missing, empty or reads as null.
 */
package com.example.yunzhikuspecialist.parse;

import com.example.yunzhikuspecialist.base.BaseParser;
import com.example.yunzhikuspecialist.bean.OrderDetialBean;
import com.example.yunzhikuspecialist.utils.JsonUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class OrderDetialParse extends BaseParser<OrderDetialBean>{

	@Override
	public OrderDetialBean parseJSON(String json) {
		// Holds one bean, not a list, whatever its name.
		OrderDetialBean list = null;
		try {
			JSONObject jsonO = new JSONObject(json);
			String str = jsonO.getString("info");
			
			if (str != null && !"".equals(str) && !"null".equals(str)) {
				list = JsonUtils.getGson().fromJson(str, OrderDetialBean.class);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return list;
	}
}
