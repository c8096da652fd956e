// Stand-in for loopj's AsyncHttpClient: real GET/POST (multipart, with files) over HttpURLConnection on a small thread pool; each answer goes to the handler, whose callbacks run on the calling thread's looper (the main looper if it has none).
package com.loopj.android.http;

import android.os.Handler;
import android.os.Looper;

import org.apache.http.Header;
import org.apache.http.message.BasicHeader;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URI;
import java.net.URL;
import java.net.URLConnection;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

public class AsyncHttpClient {

    private static final ExecutorService POOL = Executors.newFixedThreadPool(4, new ThreadFactory() {
        public Thread newThread(Runnable r) {
            Thread t = new Thread(r, "AsyncHttpClient");
            t.setDaemon(true);
            return t;
        }
    });

    /**
     * No retries by default here, whereas loopj's client retries five times by default unless
     * setMaxRetriesAndTimeout changes it.
     */
    private int maxRetries = 0;
    private int timeout = 10000;
    private boolean urlEncoding = true;

    /** Retries after an I/O error, and the connect/read timeout in ms. */
    public void setMaxRetriesAndTimeout(int retries, int timeout) {
        this.maxRetries = retries;
        this.timeout = timeout;
    }

    /** Whether spaces left in a URL are encoded before sending. */
    public void setURLEncodingEnabled(boolean enabled) {
        urlEncoding = enabled;
    }

    /**
     * Returns nothing here, while loopj's get and post return a RequestHandle that can cancel the
     * request.
     */
    public void get(String url, ResponseHandlerInterface handler) {
        get(url, null, handler);
    }

    public void get(String url, RequestParams params, ResponseHandlerInterface handler) {
        if (params != null && !params.params.isEmpty()) {
            url = url + (url.contains("?") ? "&" : "?") + params.toQuery();
        }
        send("GET", url, null, handler);
    }

    /** Params and files in a multipart body. */
    public void post(String url, RequestParams params, ResponseHandlerInterface handler) {
        // Always sends a multipart body, even with no files; loopj's RequestParams sends a
        // URL-encoded form body when no files or streams were added.
        send("POST", url, params != null ? params : new RequestParams(), handler);
    }

    private void send(final String method, String url, final RequestParams body, final ResponseHandlerInterface handler) {
        Looper looper = Looper.myLooper() != null ? Looper.myLooper() : Looper.getMainLooper();
        final Handler target = new Handler(looper);
        final String address = urlEncoding ? url.replace(" ", "%20") : url;
        try {
            handler.setRequestURI(URI.create(address));
        } catch (IllegalArgumentException e) {
            handler.setRequestURI(null);
        }
        final int retries = maxRetries;
        final int wait = timeout;
        POOL.execute(new Runnable() {
            public void run() {
                for (int attempt = 0;; attempt++) {
                    try {
                        exchange(method, address, body, wait, handler, target);
                        return;
                    } catch (IOException e) {
                        if (attempt >= retries) {
                            handler.sendResponse(target, 0, null, null, e);
                            return;
                        }
                    }
                }
            }
        });
    }

    private static void exchange(String method, String address, RequestParams body, int timeout, ResponseHandlerInterface handler,
            Handler target) throws IOException {
        HttpURLConnection c = (HttpURLConnection) new URL(address).openConnection();
        try {
            c.setConnectTimeout(timeout);
            c.setReadTimeout(timeout);
            c.setRequestMethod(method);
            if (body != null) {
                String boundary = "----" + UUID.randomUUID().toString().replace("-", "");
                c.setDoOutput(true);
                c.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + boundary);
                OutputStream out = c.getOutputStream();
                writeMultipart(out, boundary, body);
                out.close();
            }
            int code = c.getResponseCode();
            InputStream in = code >= 400 ? c.getErrorStream() : c.getInputStream();
            byte[] bytes = null;
            if (in != null) {
                ByteArrayOutputStream buf = new ByteArrayOutputStream();
                byte[] b = new byte[8192];
                for (int n; (n = in.read(b)) > 0;) {
                    buf.write(b, 0, n);
                }
                in.close();
                bytes = buf.toByteArray();
            }
            List<Header> headers = new ArrayList<Header>();
            for (Map.Entry<String, List<String>> h : c.getHeaderFields().entrySet()) {
                if (h.getKey() != null) {
                    for (String v : h.getValue()) {
                        headers.add(new BasicHeader(h.getKey(), v));
                    }
                }
            }
            handler.sendResponse(target, code, headers.toArray(new Header[0]), bytes, null);
        } finally {
            c.disconnect();
        }
    }

    private static void writeMultipart(OutputStream out, String boundary, RequestParams body) throws IOException {
        for (Map.Entry<String, String> p : body.params.entrySet()) {
            out.write(("--" + boundary + "\r\nContent-Disposition: form-data; name=\"" + p.getKey()
                    + "\"\r\nContent-Type: text/plain; charset=UTF-8\r\n\r\n").getBytes(StandardCharsets.UTF_8));
            out.write(p.getValue().getBytes(StandardCharsets.UTF_8));
            out.write("\r\n".getBytes(StandardCharsets.UTF_8));
        }
        for (Map.Entry<String, File> f : body.files) {
            File file = f.getValue();
            String type = URLConnection.guessContentTypeFromName(file.getName());
            out.write(("--" + boundary + "\r\nContent-Disposition: form-data; name=\"" + f.getKey() + "\"; filename=\""
                    + file.getName() + "\"\r\nContent-Type: " + (type != null ? type : "application/octet-stream")
                    + "\r\n\r\n").getBytes(StandardCharsets.UTF_8));
            InputStream in = new FileInputStream(file);
            try {
                byte[] b = new byte[8192];
                for (int n; (n = in.read(b)) > 0;) {
                    out.write(b, 0, n);
                }
            } finally {
                in.close();
            }
            out.write("\r\n".getBytes(StandardCharsets.UTF_8));
        }
        out.write(("--" + boundary + "--\r\n").getBytes(StandardCharsets.UTF_8));
        out.flush();
    }
}
