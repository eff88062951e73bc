/*
 * Unwraps the info field of a response and parses its text with fastjson as an array of
 * AttorneyBean, or returns null when info is absent or blank.
 */
package com.example.yunzhikuspecialist.parse;

import com.alibaba.fastjson.JSONArray;
import com.example.yunzhikuspecialist.base.BaseParser;
import com.example.yunzhikuspecialist.bean.AttorneyBean;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class AttorneyParser extends BaseParser<List<AttorneyBean>>{
	@Override
	public List<AttorneyBean> parseJSON(String json) {
		List<AttorneyBean> list = null;
		try {
			JSONObject jsonO = new JSONObject(json);
			String str = jsonO.getString("info");
			
			if (str != null && !"".equals(str) && !"null".equals(str)) {
				// A parse failure here raises a fastjson exception, which the org.json catch below
				// does not cover, so it reaches the caller.
				list = JSONArray.parseArray(str, AttorneyBean.class);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return list;
	}
}
