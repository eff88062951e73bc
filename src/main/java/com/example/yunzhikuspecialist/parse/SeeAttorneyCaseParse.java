/*
 * Parses the info field of a response with fastjson into a list of SeeAttorneyCaseBean, returning
 * null when info is missing, empty or reads as null.
 */
package com.example.yunzhikuspecialist.parse;

import com.alibaba.fastjson.JSONArray;
import com.example.yunzhikuspecialist.base.BaseParser;
import com.example.yunzhikuspecialist.bean.SeeAttorneyCaseBean;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class SeeAttorneyCaseParse extends
		BaseParser<List<SeeAttorneyCaseBean>> {

	@Override
	public List<SeeAttorneyCaseBean> parseJSON(String json) {
		List<SeeAttorneyCaseBean> list = null;
		try {
			JSONObject jsonO = new JSONObject(json);
			String str = jsonO.getString("info");
			// For example, an info of [] passes these checks and gives an empty list, while an
			// info reading null gives null.
			if (str != null && !"".equals(str) && !"null".equals(str)) {
				list = JSONArray.parseArray(str, SeeAttorneyCaseBean.class);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return list;
	
	}

}
