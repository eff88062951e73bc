/*
 * Holds shared constants: request codes for picking, taking and setting pictures, the result codes
 * HttpGandPUtils writes into Message.what, and the avatar file name, local cache folder and server
 * base address.
 */
package com.example.yunzhikuspecialist.application.net;

import android.os.Environment;

public class YunZhiKuIp {

	public static final int SELECT_A_PICTURE = 20; // 选择图片的请求码

	public static final int TAKE_A_PICTURE = 10; // 选择拍照的请求码

	public static final int SET_PICTURE = 30; // 设置图片

	public static final int FAILED = -1;

	public static final int SUCCESS = 200;

	public static final int NOCONNECT = -2;

	public static final int NET_FAILED = 0;

	public static final int NET_SUCCESS = 1;

	public static final int SELECET_A_PICTURE_AFTER_KIKAT = 50; // 在KitKat之后设置图片

	public static final int SET_ALBUM_PICTURE_KITKAT = 40; // KitKat的时候的跳转图片

	public static final int TIME_OUT_FAILED = -3;// 网络超时

	// 我的界面图标的
	public static final String IMG_NAME = "tmp_server_minefaceImage.jpeg";

	 /**
	  * Computed once when the class loads, from the external storage path at that moment, with a
	  * trailing slash for appending IMG_NAME.
	  */
	 public static final String FACE_IMGPATH = Environment.getExternalStorageDirectory().getPath()+"/account/yunzhiku_cache/";

	public static final String YUNZHIKU_IP = "http://server.example";
	
}
