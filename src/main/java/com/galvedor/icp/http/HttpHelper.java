/*
 * Posts a JSON body on a new background thread, then hands the parsed reply, or any error, to the
 * callback on the main thread.
 */
package com.galvedor.icp.http;

import static java.nio.charset.StandardCharsets.UTF_8;

import android.os.Handler;
import android.os.Looper;

import com.lidroid.xutils.exception.HttpException;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

public class HttpHelper {
	public static <T> void post(String url, String json, boolean cache, JsonResultCallBack<T> callBack) {
		// Because this handler is bound to the main looper, the callbacks run on the UI thread
		// whichever thread calls post.
		Handler main = new Handler(Looper.getMainLooper());
		new Thread(() -> {
			try {
				URL u = new URL(url);
				String server = System.getProperty("icp.server");// 设置后替换 url 的协议和主机
				HttpURLConnection conn = (HttpURLConnection) (server == null ? u : new URL(server + u.getFile())).openConnection();
				// Enabling request output makes HttpURLConnection send a POST.
				conn.setDoOutput(true);
				conn.setRequestProperty("Content-Type", "application/json; charset=UTF-8");
				conn.getOutputStream().write(json.getBytes(UTF_8));
				if (conn.getResponseCode() != 200) {
					throw new IOException("HTTP " + conn.getResponseCode());
				}
				T result = callBack.parse(new String(conn.getInputStream().readAllBytes(), UTF_8));
				main.post(() -> callBack.onSuccess(result));
			} catch (Exception e) {
				// Every exception, from a bad URL to a parse error, is wrapped and reported here,
				// and its message may be null.
				main.post(() -> callBack.onFailure(new HttpException(e), e.getMessage()));
			}
		}).start();
	}
}
