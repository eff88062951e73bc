package com.example.yunzhikuspecialist.base;

/**
 * 数组的根节点基类
 * 
 */
public abstract class BaseParser<T> {
	/**
	 * 泛型：将json转为javabean
	 * @param json
	 * @return
	 */
	public abstract T parseJSON(String json);

}
