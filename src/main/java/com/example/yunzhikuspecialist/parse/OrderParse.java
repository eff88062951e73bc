/*
 * Parses the info field of a response as a fastjson list of OrderBean; when info is missing, empty
 * or reads as null, the result is null.
 */
package com.example.yunzhikuspecialist.parse;

import com.alibaba.fastjson.JSONArray;
import com.example.yunzhikuspecialist.base.BaseParser;
import com.example.yunzhikuspecialist.bean.OrderBean;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class OrderParse extends BaseParser<List<OrderBean>>{

	@Override
	public List<OrderBean> parseJSON(String json) {
		List<OrderBean> list = null;
		try {
			JSONObject jsonO = new JSONObject(json);
			String str = jsonO.getString("info");
			
			if (str != null && !"".equals(str) && !"null".equals(str)) {
				// fastjson errors here escape the org.json catch and reach the caller.
				list = JSONArray.parseArray(str, OrderBean.class);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return list;
	}
}
