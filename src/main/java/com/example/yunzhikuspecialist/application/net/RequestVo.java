/*
 * Carries one request's URL, context, parameters and JSON parser, plus flags for local saving and
 * showing a dialog, and a type string that defaults to "get". The three-argument constructor reads
 * the URL from the "config" preferences under the key requestUrl. The four-argument one takes the
 * URL directly, and setUrl can overwrite either.
 */
package com.example.yunzhikuspecialist.application.net;

import android.content.Context;
import android.content.SharedPreferences;

import com.example.yunzhikuspecialist.base.BaseParser;

import java.util.Map;

public class RequestVo {
	public String requestUrl = null;  //请求地址
	public Context context;
	public Map<String, String> requestDataMap;
	
	//是否存储到本地
	// 如果isSaveLocal==false,表示不存储;
	// 如果isSaveLocal==true,表示存储
	public boolean isSaveLocal = false;
	public BaseParser<?> jsonParser;//解析的json
	private  boolean isShowDialog = true;
	private String type="get";

	public RequestVo() {
	}
	
	//地址栏已经存在的情况下调用
	public RequestVo(Context context, Map<String, String> requestDataMap,
			BaseParser<?> jsonParser) {
		super();
		this.context = context;
		// 放置所有接口的不同地址
		SharedPreferences sp = context.getSharedPreferences("config",
				Context.MODE_PRIVATE);
		// Falls back to an empty string when no requestUrl has been saved, so the request then has
		// no address until setUrl is called.
		this.requestUrl = sp.getString("requestUrl", "");
		this.requestDataMap = requestDataMap;
		this.jsonParser = jsonParser;
	}

	//地址栏不存在的情况下调用
	public RequestVo(String requestUrl, Context context,
			Map<String, String> requestDataMap, BaseParser<?> jsonParser) {
		this.requestUrl = requestUrl;
		this.context = context;
		this.requestDataMap = requestDataMap;
		this.jsonParser = jsonParser;
	}
	public String getType() {
		return type;
	}
	//默认传递的是get
	public void setType(String type) {
		this.type = type;
	}
	public boolean isShowDialog() {
		return isShowDialog;
	}
	//默认传递true,进度条显示 
	public void setShowDialog(boolean isShowDialog) {
		this.isShowDialog = isShowDialog;
	}
	//更改当前请求路径，新的url覆盖原来的
	public void setUrl(String url) {
		this.requestUrl =url;
	}
}
