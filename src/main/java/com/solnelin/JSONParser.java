/*
 * Reads the whole response into memory in 4 KB chunks and decodes it as UTF-8, whatever charset
 * the server names. The finally block disconnects on success and on failure.
 */
package com.solnelin;

import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class JSONParser {

	/**
	 * GETs the url and returns the response body. A failed request gives the text "null", which
	 * Applist reads as no data.
	 */
	public String getJSONFromUrl(String url) {
		try {
			HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
			try {
				// An error status such as 500 makes this throw IOException, so that reply also
				// ends as "null".
				InputStream in = conn.getInputStream();
				ByteArrayOutputStream body = new ByteArrayOutputStream();
				byte[] buffer = new byte[4096];
				for (int n; (n = in.read(buffer)) != -1;) {
					body.write(buffer, 0, n);
				}
				return body.toString("UTF-8");
			} finally {
				conn.disconnect();
			}
		} catch (IOException e) {
			Log.e("JSONParser", "request failed: " + url, e);
			return "null";
		}
	}
}
