/*
 * Runs blocking HTTP requests described by a RequestVo and passes the reply body to that request's
 * own JSON parser. get and post both build the parameter string with encode and open the
 * connection through open, which applies the two timeouts. Both then hand the connection to read,
 * which accepts only status 200 and returns the body as UTF-8 text. Both block the calling thread
 * until the body is read. hasConnectedNetwork is a separate check that needs no request.
 */
package com.example.yunzhikuspecialist.application.net;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Map;

/**
 * 网络请求：参数按 UTF-8 编码，GET 拼在地址后面（地址里已有 "?s=..."，用 "&" 连接），POST 作为表单提交，
 * 返回值是 vo.jsonParser 解析后的对象
 */
public class NetUtil {
	/**
	 * Both timeouts are in milliseconds, as HttpURLConnection expects, so each phase may wait up
	 * to 5 seconds.
	 */
	private static final int CONNECT_TIMEOUT = 5000;
	private static final int READ_TIMEOUT = 5000;

	public static boolean hasConnectedNetwork(Context context) {
		ConnectivityManager cm = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = cm.getActiveNetworkInfo();
		// A null result means there is no active network at all, so it counts as disconnected.
		return info != null && info.isConnected();
	}

	public static Object get(RequestVo vo) throws IOException {
		String params = encode(vo.requestDataMap);
		String url = vo.requestUrl;
		if (params.length() > 0) {
			// Example: address ".../index.php?s=/x" with params "a=1" becomes
			// ".../index.php?s=/x&a=1", while a bare address gets "?a=1". A null or empty map
			// leaves the address unchanged.
			url += (url.contains("?") ? "&" : "?") + params;
		}
		HttpURLConnection conn = open(url);
		// No method is set here, so the connection uses the HttpURLConnection default, GET.
		return vo.jsonParser.parseJSON(read(conn));
	}

	public static Object post(RequestVo vo) throws IOException {
		HttpURLConnection conn = open(vo.requestUrl);
		conn.setRequestMethod("POST");
		// Output must be enabled before getOutputStream is called. The body is the same encoded
		// string that get would append to the address.
		conn.setDoOutput(true);
		conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
		OutputStream out = conn.getOutputStream();
		out.write(encode(vo.requestDataMap).getBytes("UTF-8"));
		// The stream is closed before read asks for the response code, which ends the request
		// body.
		out.close();
		return vo.jsonParser.parseJSON(read(conn));
	}

	private static HttpURLConnection open(String url) throws IOException {
		HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
		conn.setConnectTimeout(CONNECT_TIMEOUT);
		conn.setReadTimeout(READ_TIMEOUT);
		return conn;
	}

	private static String encode(Map<String, String> map) throws IOException {
		StringBuilder sb = new StringBuilder();
		if (map != null) {
			for (Map.Entry<String, String> e : map.entrySet()) {
				// Puts '&' only between pairs, so a single entry gives "k=v" with no leading
				// separator.
				if (sb.length() > 0) {
					sb.append('&');
				}
				// Keys and values are percent-encoded as UTF-8, and a null value is sent empty,
				// giving "k=". Pair order follows the map's iteration order.
				sb.append(URLEncoder.encode(e.getKey(), "UTF-8")).append('=')
						.append(URLEncoder.encode(e.getValue() == null ? "" : e.getValue(), "UTF-8"));
			}
		}
		return sb.toString();
	}

	private static String read(HttpURLConnection conn) throws IOException {
		int code = conn.getResponseCode();
		// Every status other than 200, including other 2xx codes, becomes an IOException carrying
		// the code. The parser therefore only ever sees a 200 body.
		if (code != HttpURLConnection.HTTP_OK) {
			throw new IOException("HTTP " + code);
		}
		InputStream in = conn.getInputStream();
		ByteArrayOutputStream bos = new ByteArrayOutputStream();
		byte[] buf = new byte[4096];
		int len;
		// Copies in 4096-byte chunks until read returns -1 at the end of the stream.
		while ((len = in.read(buf)) != -1) {
			bos.write(buf, 0, len);
		}
		in.close();
		conn.disconnect();
		return bos.toString("UTF-8");
	}
}
