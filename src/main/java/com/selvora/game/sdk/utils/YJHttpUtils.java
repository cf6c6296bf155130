/*
 * Sends a form-encoded POST and returns the whole response body as a UTF-8 string, blocking the
 * calling thread until the reply arrives or a timeout fires.
 */
package com.selvora.game.sdk.utils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Map;

public class YJHttpUtils {
    /** 表单 POST，返回应答内容 */
    public static String httpPost(String url, Map<String, Object> params) throws IOException {
        StringBuilder body = new StringBuilder();
        for (Map.Entry<String, Object> e : params.entrySet()) {
            // Pairs are joined with '&'; an empty map sends an empty body.
            if (body.length() > 0) body.append('&');
            // Keys and values are URL-encoded separately, and String.valueOf turns a null value
            // into the text "null".
            body.append(URLEncoder.encode(e.getKey(), "UTF-8")).append('=')
                    .append(URLEncoder.encode(String.valueOf(e.getValue()), "UTF-8"));
        }
        HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
        // Both limits are 10 s; going over either one throws SocketTimeoutException out of this
        // method.
        conn.setConnectTimeout(10000);
        conn.setReadTimeout(10000);
        conn.setDoOutput(true);
        conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        try (OutputStream out = conn.getOutputStream()) {
            out.write(body.toString().getBytes(StandardCharsets.UTF_8));
        }
        // An HTTP error status makes getInputStream throw IOException, so callers get no error
        // body.
        try (InputStream in = conn.getInputStream()) {
            ByteArrayOutputStream buf = new ByteArrayOutputStream();
            byte[] b = new byte[4096];
            // Copies the body in 4 KB chunks until the end of the stream.
            for (int n; (n = in.read(b)) > 0; ) buf.write(b, 0, n);
            return buf.toString("UTF-8");
        } finally {
            // Runs on success and on failure, so the connection is released either way.
            conn.disconnect();
        }
    }
}
