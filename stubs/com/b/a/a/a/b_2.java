// Stand-in for the token upload SDK (com.b.a.a.a.b_2): uploads the file for real to the server stand-in named by the system property "addweixin.server" (POST /upload?token=..&name=.., raw bytes) and hands its JSON answer to the callback on the caller's looper.
package com.b.a.a.a;

import android.os.Handler;
import android.os.Looper;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URI;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.file.Files;

public class b_2 {

    /** upload(token, file, callback) */
    public static void a(final String token, final File file, final com.b.a.a.d.a_2 callback) {
        final Handler target = new Handler(Looper.myLooper() != null ? Looper.myLooper() : Looper.getMainLooper());
        Thread t = new Thread(new Runnable() {
            public void run() {
                try {
                    final byte[] data = Files.readAllBytes(file.toPath());
                    final JSONObject answer = new JSONObject(post(token, file.getName(), data));
                    target.post(new Runnable() {
                        public void run() {
                            callback.a(data.length, data.length);
                            callback.a(0, answer);
                        }
                    });
                } catch (final Exception e) {
                    target.post(new Runnable() {
                        public void run() {
                            callback.a(new com.b.a.a.b.a_2("upload failed: " + e, e));
                        }
                    });
                }
            }
        }, "upload");
        t.setDaemon(true);
        t.start();
    }

    private static String post(String token, String name, byte[] data) throws Exception {
        String server = System.getProperty("addweixin.server");
        if (server == null) {
            throw new IllegalStateException("no upload server (addweixin.server)");
        }
        URI base = URI.create(server);
        URL url = new URL(base.getScheme() + "://" + base.getRawAuthority() + "/upload?token="
                + URLEncoder.encode(String.valueOf(token), "UTF-8") + "&name=" + URLEncoder.encode(name, "UTF-8"));
        HttpURLConnection c = (HttpURLConnection) url.openConnection();
        try {
            c.setConnectTimeout(10000);
            c.setReadTimeout(30000);
            c.setRequestMethod("POST");
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/octet-stream");
            OutputStream out = c.getOutputStream();
            out.write(data);
            out.close();
            int code = c.getResponseCode();
            if (code < 200 || code >= 300) {
                throw new java.io.IOException("HTTP " + code);
            }
            InputStream in = c.getInputStream();
            ByteArrayOutputStream buf = new ByteArrayOutputStream();
            byte[] b = new byte[8192];
            for (int n; (n = in.read(b)) > 0;) {
                buf.write(b, 0, n);
            }
            in.close();
            return buf.toString("UTF-8");
        } finally {
            c.disconnect();
        }
    }
}
