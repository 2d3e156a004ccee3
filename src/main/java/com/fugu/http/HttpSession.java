/*
 * Reads a URL's whole body into memory with ten-second connect and read timeouts, turning any
 * exception or non-2xx status into null.
 */
package com.fugu.http;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class HttpSession {
	/** GETs url and returns the body, or null on any failure or a non-2xx answer. */
	public static byte[] getByteArray(String url) {
		HttpURLConnection c = null;
		try {
			c = (HttpURLConnection) new URL(url).openConnection();
			c.setConnectTimeout(10000);
			c.setReadTimeout(10000);
			// Integer division maps 200 to 299 to 2, so a 301 or 404 returns null before the body
			// is read.
			if (c.getResponseCode() / 100 != 2)
				return null;
			InputStream in = c.getInputStream();
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buf = new byte[4096];
			for (int n; (n = in.read(buf)) != -1;)
				out.write(buf, 0, n);
			in.close();
			return out.toByteArray();
		} catch (Exception e) {
			return null;
		} finally {
			if (c != null)
				c.disconnect();
		}
	}
}
