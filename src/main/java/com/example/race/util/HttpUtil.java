/*
 * Blocking HTTP GET helper that reads the whole body and decodes it as UTF-8.
 */
package com.example.race.util;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * HTTP请求工具
 */
public class HttpUtil {

	/**
	 * GET请求，返回UTF-8文本，失败时抛出异常
	 */
	public static String doGet(String url) throws IOException {
		HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
		try {
			// Connecting may wait 5 s and each read 10 s; a timeout throws SocketTimeoutException,
			// which is an IOException.
			conn.setConnectTimeout(5000);
			conn.setReadTimeout(10000);
			conn.setRequestMethod("GET");
			// Any status other than 200, e.g. 204 or 404, throws with the code and url in the
			// message; the finally block disconnects on every path.
			if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
				throw new IOException("HTTP " + conn.getResponseCode() + " " + url);
			}
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			try (InputStream in = conn.getInputStream()) {
				in.transferTo(out);
			}
			return out.toString("UTF-8");
		} finally {
			conn.disconnect();
		}
	}
}
