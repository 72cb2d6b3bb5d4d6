/*
 * Fetches a URL with a plain GET and returns the body as UTF-8 text. Any status other than 200,
 * and any exception, gives null, so callers only need to check for null.
 */
package com.ad.libad;

import java.net.HttpURLConnection;
import java.net.URL;

/**
 * http helpers
 */
public class HttpUtils {

    /**
     * GET the url
     * @return the body on 200, else null
     */
    public static String getContent(String url) {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            // getResponseCode sends the request; any status other than 200 returns null before the
            // body is read.
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                return null;
            }
            return AdUtils.readStream(connection.getInputStream());
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            // Disconnect runs on every path, including the early return for a status other than
            // 200.
            if (connection != null) {
                connection.disconnect();
            }
        }
    }
}
