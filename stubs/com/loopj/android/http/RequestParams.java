// Stand-in for loopj's RequestParams: string fields and files for a request (query string for GET, multipart body for POST).
package com.loopj.android.http;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class RequestParams {

    /**
     * Keeps the order of put here, unlike loopj's unordered ConcurrentHashMap.
     */
    final Map<String, String> params = new LinkedHashMap<String, String>();
    /**
     * Keeps files put under a repeated key, where loopj's file map keeps only the last one.
     */
    final List<Map.Entry<String, File>> files = new ArrayList<Map.Entry<String, File>>();

    public void put(String key, String value) {
        if (key != null && value != null) {
            params.put(key, value);
        }
    }

    public void put(String key, File file) throws FileNotFoundException {
        if (file == null || !file.exists()) {
            throw new FileNotFoundException(String.valueOf(file));
        }
        files.add(new AbstractMap.SimpleEntry<String, File>(key, file));
    }

    String toQuery() {
        StringBuilder sb = new StringBuilder();
        try {
            for (Map.Entry<String, String> p : params.entrySet()) {
                if (sb.length() > 0) {
                    sb.append('&');
                }
                sb.append(URLEncoder.encode(p.getKey(), "UTF-8")).append('=')
                        .append(URLEncoder.encode(p.getValue(), "UTF-8"));
            }
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
        return sb.toString();
    }
}
