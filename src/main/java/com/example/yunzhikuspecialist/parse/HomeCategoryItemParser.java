/*
 * Parses the info field of a response into a list of HomeCategoryBean using fastjson, returning
 * null if info is absent, empty or reads as null.
 */
package com.example.yunzhikuspecialist.parse;

import com.alibaba.fastjson.JSONArray;
import com.example.yunzhikuspecialist.base.BaseParser;
import com.example.yunzhikuspecialist.bean.HomeCategoryBean;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class HomeCategoryItemParser extends BaseParser<List<HomeCategoryBean>> {
	@Override
	public List<HomeCategoryBean> parseJSON(String json) {
		List<HomeCategoryBean> list = null;
		try {
			JSONObject jsonO = new JSONObject(json);
			String str = jsonO.getString("info");

			// The "null" test skips info whose text reads null, so no list is built and null is
			// returned rather than an empty list.
			if (str != null && !"".equals(str) && !"null".equals(str)) {
				list = JSONArray.parseArray(str, HomeCategoryBean.class);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return list;
	}

}
