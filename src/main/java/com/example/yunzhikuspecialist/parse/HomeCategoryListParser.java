/*
 * Turns the info field of a response into a list of HomeCategoryListBean via fastjson; the list
 * stays null when info is missing, empty or reads as null.
 */
package com.example.yunzhikuspecialist.parse;

import com.alibaba.fastjson.JSONArray;
import com.example.yunzhikuspecialist.base.BaseParser;
import com.example.yunzhikuspecialist.bean.HomeCategoryListBean;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class HomeCategoryListParser extends BaseParser<List<HomeCategoryListBean>> {
	@Override
	public List<HomeCategoryListBean> parseJSON(String json) {
		// A null result, not an empty list, signals missing or unusable info to the caller.
		List<HomeCategoryListBean> list = null;
		try {
			JSONObject jsonO = new JSONObject(json);
			String str = jsonO.getString("info");

			if (str != null && !"".equals(str) && !"null".equals(str)) {
				list = JSONArray.parseArray(str, HomeCategoryListBean.class);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return list;
	}
}
