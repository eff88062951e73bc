/*
 * Unwraps info from a response and reads it with fastjson as a list of AttorneyBean, the same
 * steps as AttorneyParser; null comes back when info is missing or blank.
 */
package com.example.yunzhikuspecialist.parse;

import com.alibaba.fastjson.JSONArray;
import com.example.yunzhikuspecialist.base.BaseParser;
import com.example.yunzhikuspecialist.bean.AttorneyBean;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class HomeItemDetialAttorneyListParse extends
		BaseParser<List<AttorneyBean>> {

	@Override
	public List<AttorneyBean> parseJSON(String json) {
		List<AttorneyBean> list = null;
		try {
			JSONObject jsonO = new JSONObject(json);
			String str = jsonO.getString("info");
			
			if (str != null && !"".equals(str) && !"null".equals(str)) {
				// Errors raised by fastjson are not org.json exceptions, so the catch below does
				// not handle them.
				list = JSONArray.parseArray(str, AttorneyBean.class);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return list;
	}

}
