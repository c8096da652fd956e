// Stand-in for the app's HTTP API server (config.ServerConfig): a small working server with
// in-memory state seeded from /server/seed.json, an upload endpoint for the upload SDK stand-in and file serving.
package server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.*;
import java.util.concurrent.Executors;

public class ApiServer {
    static HttpServer http;
    static int port;
    static JSONObject st;
    static final Map<String, byte[]> uploads = new HashMap<>();
    static final Map<String, String> smsCodes = new HashMap<>(), lastSms = new HashMap<>();
    static final Set<String> uploadTokens = new HashSet<>();
    static final Random rnd = new Random();
    static final Set<String> PUBLIC = Set.of("misc.getVersion", "login", "register", "register.byTel", "sms.sendCode",
            "account.resetPassword", "local.get", "types.get", "badFeedbackReason.get");

    /** Starts the server on 127.0.0.1 (0 = a free port); a second call returns the running port. */
    public static synchronized int start(int p) {
        if (http != null) return port;
        try {
            http = HttpServer.create(new InetSocketAddress("127.0.0.1", p), 0);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        http.createContext("/", ApiServer::serve);
        http.setExecutor(Executors.newCachedThreadPool(r -> { Thread t = new Thread(r, "api-server"); t.setDaemon(true); return t; }));
        http.start();
        port = http.getAddress().getPort();
        if (st == null) reset();
        return port;
    }

    /** Stops the server (its dispatcher thread would otherwise keep the JVM alive). */
    public static synchronized void stop() {
        if (http != null) http.stop(0);
        http = null;
    }

    public static String baseUrl() { return "http://127.0.0.1:" + port + "/?"; }

    /** Reseeds all state from seed.json and forgets uploads, SMS codes and upload tokens. */
    public static synchronized void reset() {
        try (InputStream in = ApiServer.class.getResourceAsStream("/server/seed.json")) {
            st = JSON.parseObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        long now = now();
        for (Object v : st.values()) if (v instanceof JSONArray) for (Object o : (JSONArray) v) stamp(o, now);
        uploads.clear(); smsCodes.clear(); lastSms.clear(); uploadTokens.clear();
    }

    static void stamp(Object o, long now) { // seed times are "ago" minutes
        if (!(o instanceof JSONObject)) return;
        JSONObject j = (JSONObject) o;
        if (j.containsKey("ago")) j.put("ts", now - 60L * j.getLongValue("ago"));
        for (Object v : j.values()) if (v instanceof JSONArray) for (Object x : (JSONArray) v) stamp(x, now);
    }

    /** The last SMS code sent to this phone ("+86-138..." or just the number). */
    public static synchronized String lastSmsCode(String phone) { return lastSms.get(phone(phone)); }

    /** Publishes a new app version (misc.getVersion's "version"), as a release would. */
    public static synchronized void setVersion(String version) { st.getJSONObject("config").put("version", version); }

    public static void main(String[] args) {
        start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println("server listening on " + baseUrl());
    }

    // ---------------------------------------------------------------- HTTP

    static void serve(HttpExchange ex) {
        try {
            String path = ex.getRequestURI().getPath();
            Map<String, String> p = parseQuery(ex.getRequestURI().getRawQuery());
            byte[] body = ex.getRequestBody().readAllBytes();
            if (path.startsWith("/files/")) {
                byte[] data = file(path.substring(7));
                send(ex, data == null ? 404 : 200, type(path), data == null ? "not found".getBytes() : data);
            } else if (path.equals("/upload")) {
                String url;
                synchronized (ApiServer.class) { url = uploadTokens.contains(p.get("token")) ? save(p.get("name"), body) : null; }
                JSONObject r = new JSONObject();
                if (url == null) r.put("error", "bad token"); else r.put("url", url);
                send(ex, url == null ? 401 : 200, "application/json", r.toJSONString().getBytes(StandardCharsets.UTF_8));
            } else if (path.startsWith("/html/")) {
                send(ex, 200, "text/html; charset=utf-8", html(path.substring(6), p).getBytes(StandardCharsets.UTF_8));
            } else {
                List<Object[]> files = new ArrayList<>();
                String ct = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
                if (ct.startsWith("multipart/")) multipart(body, ct.substring(ct.indexOf("boundary=") + 9).split(";")[0].replace("\"", "").trim(), p, files);
                else if (ct.startsWith("application/x-www-form-urlencoded")) p.putAll(parseQuery(new String(body, StandardCharsets.UTF_8)));
                JSONObject r;
                synchronized (ApiServer.class) { r = call(p.getOrDefault("method", ""), p, files); }
                send(ex, 200, "application/json; charset=utf-8", JSON.toJSONString(r, SerializerFeature.DisableCircularReferenceDetect).getBytes(StandardCharsets.UTF_8));
            }
        } catch (Exception e) {
            e.printStackTrace();
            try { send(ex, 500, "application/json", "{\"info\":{\"success\":\"0\",\"error\":\"server error\"}}".getBytes()); } catch (IOException ignored) { }
        } finally {
            ex.close();
        }
    }

    static void send(HttpExchange ex, int code, String type, byte[] data) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, data.length == 0 ? -1 : data.length);
        ex.getResponseBody().write(data);
    }

    static Map<String, String> parseQuery(String q) {
        Map<String, String> m = new HashMap<>();
        if (q != null) for (String kv : q.split("&")) {
            int i = kv.indexOf('=');
            if (i > 0) m.put(dec(kv.substring(0, i)), dec(kv.substring(i + 1)));
        }
        return m;
    }

    static String dec(String s) { return URLDecoder.decode(s, StandardCharsets.UTF_8); }

    /** Multipart body: string fields go into p, file fields (any name, with a filename) into files as {filename, bytes}. */
    static void multipart(byte[] body, String boundary, Map<String, String> p, List<Object[]> files) {
        String s = new String(body, StandardCharsets.ISO_8859_1), b = "--" + boundary;
        for (int i = s.indexOf(b); i >= 0; ) {
            int start = i + b.length(), next = s.indexOf("\r\n" + b, start);
            if (next < 0 || s.startsWith("--", start)) break;
            String part = s.substring(start + 2, next);
            int h = part.indexOf("\r\n\r\n");
            String head = part.substring(0, Math.max(h, 0)), name = attr(head, "name"), fn = attr(head, "filename");
            byte[] data = part.substring(h + 4).getBytes(StandardCharsets.ISO_8859_1);
            if (fn != null) files.add(new Object[]{fn, data});
            else if (name != null) p.put(name, new String(data, StandardCharsets.UTF_8));
            i = next + 2;
        }
    }

    static String attr(String head, String key) {
        int i = head.indexOf(" " + key + "=\"");
        if (i < 0) i = head.indexOf(";" + key + "=\"");
        if (i < 0) return null;
        i += key.length() + 3;
        return head.substring(i, head.indexOf('"', i));
    }

    static byte[] file(String name) throws IOException {
        synchronized (ApiServer.class) { if (uploads.containsKey(name)) return uploads.get(name); }
        if (name.contains("..") || name.contains("/")) return null;
        try (InputStream in = ApiServer.class.getResourceAsStream("/server/files/" + name)) {
            if (in != null) return in.readAllBytes();
        }
        File f = new File("stubs/server/files/" + name);
        return f.isFile() ? Files.readAllBytes(f.toPath()) : null;
    }

    static String type(String n) {
        n = n.toLowerCase();
        return n.endsWith(".png") ? "image/png" : n.endsWith(".jpg") || n.endsWith(".jpeg") ? "image/jpeg" : n.endsWith(".gif") ? "image/gif"
                : n.endsWith(".mp4") ? "video/mp4" : n.endsWith(".apk") ? "application/vnd.android.package-archive" : "application/octet-stream";
    }

    /** Stores uploaded bytes and returns their URL. */
    static String save(String name, byte[] data) {
        String n = id() + "_" + (name == null ? "file" : name.replaceAll(".*[/\\\\]", "").replaceAll("[^A-Za-z0-9._-]", "_"));
        uploads.put(n, data);
        return url("/files/" + n);
    }

    /** The web pages behind misc.getVersion's html links (account shows the caller's gold) and share links. */
    static synchronized String html(String key, Map<String, String> p) {
        JSONObject me = auth(p), c = find("cards", p.get("id"));
        String title = st.getJSONObject("config").getJSONObject("html").getString(key), text = title == null ? key : title;
        if (key.equals("account")) text += ": " + (me == null ? "请先登录" : me.getIntValue("gold") + "金币");
        if (c != null) text = c.getString("desc");
        return "<html><head><meta charset=\"utf-8\"><title>" + (title == null ? key : title) + "</title></head><body><p>"
                + text.replace("<", "&lt;") + "</p></body></html>";
    }

    // ---------------------------------------------------------------- helpers

    static long now() { return System.currentTimeMillis() / 1000; }
    static String id() { int n = st.getIntValue("nextId"); st.put("nextId", n + 1); return String.valueOf(n); }
    static JSONArray arr(String name) { return st.getJSONArray(name); }
    static String url(String path) { return path == null ? "" : path.startsWith("/") ? "http://127.0.0.1:" + port + path : path; }
    static JSONObject icon(String path) { return obj("url", url(path)); }
    static String link(String q) { return "hujia://?method=" + q; }
    static String phone(String tel) { return tel == null ? "" : tel.substring(tel.lastIndexOf('-') + 1).trim(); }
    static String q(Map<String, String> p, String k) { String v = p.get(k); return v == null ? "" : v.trim(); }
    static int num(String s, int def) { try { return Integer.parseInt(s.trim()); } catch (Exception e) { return def; } }

    static JSONObject obj(Object... kv) {
        JSONObject o = new JSONObject();
        for (int i = 0; i < kv.length; i += 2) o.put((String) kv[i], kv[i + 1]);
        return o;
    }

    static JSONObject find(String list, String id) {
        if (id != null) for (Object o : arr(list)) if (id.equals(((JSONObject) o).getString("id"))) return (JSONObject) o;
        return null;
    }

    static List<JSONObject> all(String list) {
        List<JSONObject> l = new ArrayList<>();
        for (Object o : arr(list)) l.add((JSONObject) o);
        return l;
    }

    static List<JSONObject> newest(List<JSONObject> l) {
        l.sort((a, b) -> Long.compare(b.getLongValue("ts"), a.getLongValue("ts")));
        return l;
    }

    static String ago(long ts) {
        long d = Math.max(0, now() - ts);
        return d < 60 ? "刚刚" : d < 3600 ? d / 60 + "分钟前" : d < 86400 ? d / 3600 + "小时前" : d / 86400 + "天前";
    }

    static JSONObject auth(Map<String, String> p) {
        String[] a = q(p, "auth").split("[+ ]");
        JSONObject u = a.length == 2 ? find("users", a[1]) : null;
        return u != null && a[0].equals(u.getString("token")) ? u : null;
    }

    static JSONObject userByPhone(String tel) {
        for (JSONObject u : all("users")) if (!phone(tel).isEmpty() && phone(tel).equals(phone(u.getString("tel")))) return u;
        return null;
    }

    static boolean knows(JSONObject me, String uid) {
        for (JSONObject w : all("wxbook")) if (w.getString("owner").equals(me.getString("id")) && w.getString("uid").equals(uid)) return true;
        return false;
    }

    static int sumExchanges(String key, String uid, boolean opened) {
        int s = 0;
        for (JSONObject x : all("exchanges")) if (uid.equals(x.getString(key)) && (!opened || x.getIntValue("status") == 2)) s += x.getIntValue("score");
        return s;
    }

    static int status(JSONObject x) { // 0 expired, 1 unopened, 2 opened
        int s = x.getIntValue("status");
        return s == 1 && now() - x.getLongValue("ts") > 3 * 86400 ? 0 : s;
    }

    static void message(String to, JSONObject from, String action, String desc, String card) {
        if (to.equals(from.getString("id"))) return;
        arr("messages").add(obj("id", id(), "to", to, "from", from.getString("id"), "action", action, "desc", desc, "card", card, "ts", now()));
    }

    static int gold(JSONObject u, int delta) { u.put("gold", u.getIntValue("gold") + delta); return delta; }

    static JSONObject reward(JSONObject u, String kind, String what) {
        int n = gold(u, st.getJSONObject("config").getJSONObject("reward").getIntValue(kind));
        return obj("score", "+" + n, "message", what + "，获得" + n + "金币");
    }

    // ---------------------------------------------------------------- rendering

    static JSONObject brief(JSONObject u, JSONObject me) {
        String id = u.getString("id");
        boolean self = me != null && me.getString("id").equals(id), known = me != null && knows(me, id);
        JSONObject b = obj("id", id, "name", u.getString("name"), "sex", u.getIntValue("sex"), "icon", icon(u.getString("icon")),
                "location", q(u, "location"), "profession", q(u, "profession"), "birthday", u.getLongValue("birthday"),
                "price", u.getString("price"), "received", sumExchanges("to", id, true), "send", sumExchanges("from", id, false),
                "next", link("user.get&id=" + id), "fav", obj("faved", known && !self));
        if (self || known) b.put("wechat", u.getString("wechat"));
        if (self) b.put("score", obj("num", u.getIntValue("gold")));
        if (me != null && !self && u.containsKey("geo") && me.containsKey("geo")) {
            String[] a = me.getString("geo").split(","), c = u.getString("geo").split(",");
            double la1 = Math.toRadians(Double.parseDouble(a[0])), la2 = Math.toRadians(Double.parseDouble(c[0]));
            double dl = Math.toRadians(Double.parseDouble(c[1]) - Double.parseDouble(a[1]));
            double km = 6371 * Math.acos(Math.min(1, Math.sin(la1) * Math.sin(la2) + Math.cos(la1) * Math.cos(la2) * Math.cos(dl)));
            b.put("distance", String.format("%.1fkm", km));
        }
        return b;
    }

    static String q(JSONObject o, String k) { String v = o == null ? null : o.getString(k); return v == null ? "" : v; }

    static JSONObject card(JSONObject c, JSONObject me) {
        String id = c.getString("id"), mid = me == null ? "" : me.getString("id");
        JSONObject author = find("users", c.getString("uid")), tag = find("tags", c.getString("tid")), type = find("cardTypes", c.getString("type"));
        boolean own = mid.equals(c.getString("uid"));
        JSONObject o = obj("id", id, "next", link("feed.get&id=" + id), "desc", q(c, "desc"), "ts", ago(c.getLongValue("ts")), "type", q(c, "type"),
                "ad", 0, "sbj", brief(author, me), "bad", obj("selected", false), "more", obj("editable", own ? 1 : 0, "topable", own ? 1 : 0),
                "tag", obj("id", q(c, "tid"), "name", tag != null ? tag.getString("name") : type != null ? type.getString("name") : "",
                        "next", link("tag.get&id=" + q(c, "tid"))));
        String pic = author.getString("icon");
        if (c.containsKey("video")) {
            o.put("video", obj("url", url(c.getString("video")), "icon", icon(c.getString("thumb"))));
            pic = c.getString("thumb");
            o.put("item", new JSONArray());
        } else {
            JSONArray imgs = new JSONArray();
            for (Object u : c.getJSONArray("images")) imgs.add(obj("url", url((String) u), "url_l", url((String) u)));
            o.put("item", imgs);
            if (!imgs.isEmpty()) pic = (String) c.getJSONArray("images").get(0);
        }
        JSONArray likes = c.getJSONArray("likes"), users = new JSONArray(), comments = new JSONArray(), cs = c.getJSONArray("comments");
        for (int i = likes.size() - 1; i >= 0; i--) {
            JSONObject u = find("users", likes.getString(i));
            users.add(obj("id", u.getString("id"), "icon", icon(u.getString("icon")), "next", link("user.get&id=" + u.getString("id"))));
        }
        o.put("users", obj("item", users));
        o.put("good", obj("num", likes.size(), "display", "赞", "selected", likes.contains(mid)));
        for (int i = Math.max(0, cs.size() - 3); i < cs.size(); i++) comments.add(comment(c, cs.getJSONObject(i), me));
        o.put("comments", comments);
        o.put("cnum", cs.size());
        o.put("share", obj("title", author.getString("name") + "的卡片", "desc", q(c, "desc"), "url", url("/html/card?id=" + id), "icon", icon(pic)));
        return o;
    }

    static JSONObject comment(JSONObject card, JSONObject cm, JSONObject me) {
        JSONObject u = find("users", cm.getString("uid")), o = obj("id", cm.getString("id"), "cont", cm.getString("cont"),
                "ts", ago(cm.getLongValue("ts")), "sbj", brief(u, me));
        boolean del = me != null && (me.getString("id").equals(cm.getString("uid")) || me.getString("id").equals(card.getString("uid")));
        o.put("operation", obj("display_del", del ? 1 : 0));
        if (cm.containsKey("atUid")) o.put("user", obj("id", cm.getString("atUid"), "name", find("users", cm.getString("atUid")).getString("name")));
        return o;
    }

    static List<JSONObject> cards(List<JSONObject> l, JSONObject me) {
        List<JSONObject> r = new ArrayList<>();
        for (JSONObject c : newest(l)) r.add(card(c, me));
        return r;
    }

    static boolean sexMatches(JSONObject c, String filter) {
        int sex = find("users", c.getString("uid")).getIntValue("sex");
        return filter.equals("male") ? sex == 1 : filter.equals("female") ? sex == 2 : true;
    }

    static JSONObject page(JSONObject r, List<JSONObject> l, Map<String, String> p) {
        int off = Math.max(0, num(q(p, "offset"), 0)), lim = num(q(p, "limit"), 30), n = l.size();
        r.getJSONObject("info").put("num", n);
        r.put("item", new JSONArray(new ArrayList<>(l.subList(Math.min(off, n), Math.min(off + Math.max(lim, 0), n)))));
        return r;
    }

    static JSONObject ok() { return obj("info", obj("success", "1"), "item", new JSONArray()); }

    static JSONObject fail(String error) { return obj("info", obj("success", "0", "error", error), "item", new JSONArray()); }

    static boolean checkCode(String tel, String cat, String code) {
        String k = phone(tel) + "|" + cat;
        boolean good = !code.isEmpty() && code.equals(smsCodes.get(k));
        if (good) smsCodes.remove(k);
        return good;
    }

    static JSONObject newUser(String name, String icon) {
        JSONObject cfg = st.getJSONObject("config"), u = obj("id", id(), "token", Long.toHexString(rnd.nextLong() & Long.MAX_VALUE), "step", 1,
                "name", name, "wechat", "", "icon", icon, "sex", 0, "location", "", "profession", "", "birthday", 0,
                "gold", cfg.getIntValue("newUserGold"), "price", cfg.getIntValue("goldInit"), "interests", new JSONArray());
        // the welcome gold, told once through misc.alert
        u.put("goldTip", obj("desc", "注册成功，送你" + cfg.getIntValue("newUserGold") + "金币", "action", "+" + cfg.getIntValue("newUserGold")));
        arr("users").add(u);
        return u;
    }

    static JSONObject loggedIn(JSONObject u) {
        JSONObject r = ok();
        r.getJSONObject("info").putAll(obj("auth", u.getString("token") + "+" + u.getString("id"), "step", u.getString("step"), "id", u.getString("id")));
        return r;
    }

    // ---------------------------------------------------------------- methods

    static JSONObject call(String m, Map<String, String> p, List<Object[]> files) {
        JSONObject me = auth(p);
        if (me != null && q(p, "geo").matches("[-0-9.]+,[-0-9.]+")) me.put("geo", q(p, "geo"));
        return Methods.call(m, p, files, me);
    }
}
