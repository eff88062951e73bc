/*
 * Parses the info field of a response as a fastjson array of HomeBannerBean, yielding null when
 * info is missing, empty, or reads as null.
 */
package com.example.yunzhikuspecialist.parse;

import com.alibaba.fastjson.JSONArray;
import com.example.yunzhikuspecialist.base.BaseParser;
import com.example.yunzhikuspecialist.bean.HomeBannerBean;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class HomeBannerParse extends BaseParser<List<HomeBannerBean>> {
	@Override
	public List<HomeBannerBean> parseJSON(String json) {
		List<HomeBannerBean> list = null;
		try {
			// Throws for text that is not a JSON object, such as an array or an empty string; the
			// catch turns that into a null result.
			JSONObject jsonO = new JSONObject(json);
			String str = jsonO.getString("info");

			if (str != null && !"".equals(str) && !"null".equals(str)) {
				list = JSONArray.parseArray(str, HomeBannerBean.class);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return list;
	}

}
