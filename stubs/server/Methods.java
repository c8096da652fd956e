// Stand-in for the app's HTTP API server: the API methods, each computed from the state in
// ApiServer.
package server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.*;

import static server.ApiServer.*;

class Methods {
    static final Set<String> KNOWN = Set.of("misc.getVersion", "register", "login", "sms.sendCode", "register.byTel",
            "account.setPassword", "account.resetPassword", "user.get", "user.edit", "user.edit.check", "uploadToken.get",
            "user.editPrice", "recommend.get", "tag.get", "feed.get", "feed.add", "feed.edit", "vote.add", "comment.add",
            "comment.del", "report", "card.top", "exchangeWechat.prepare", "exchangeWechat.apply", "exchangeWechat.receive.list",
            "exchangeWechat.del", "exchangeWechat.report", "hongbao.open", "messages.get", "message.del", "wxaccount.get",
            "wxaccount.del", "evaluate.add", "user.getEvaluates", "badFeedbackReason.get", "charts.get", "charts.users.get",
            "activity.get", "tags.get", "search", "local.get", "types.get", "product.get", "charge.create", "misc.getNum", "misc.alert",
            "push.bind", "tag.getCategory", "interest.add", "notification.get", "comments.get", "cardCreate.menu", "cardCreate.check");

    static JSONObject call(String m, Map<String, String> p, List<Object[]> files, JSONObject me) {
        if (!KNOWN.contains(m)) return fail("unknown method: " + m);
        if (me == null && !PUBLIC.contains(m)) return fail("请先登录");
        JSONObject r = ok(), info = r.getJSONObject("info"), cfg = st.getJSONObject("config");
        String mid = me == null ? "" : me.getString("id"), id = q(p, "id");
        switch (m) {
            case "misc.getVersion": {
                JSONObject html = new JSONObject();
                for (String k : cfg.getJSONObject("html").keySet()) html.put(k, url("/html/" + k));
                JSONObject un = (JSONObject) cfg.getJSONObject("update_notice").clone();
                un.put("url", url(un.getString("url")));
                r.putAll(obj("is_phone", cfg.getString("is_phone"), "version", cfg.getString("version"), "update_notice", un,
                        "tagNum", cfg.getString("tagNum"), "goldInit", cfg.getString("goldInit"), "html", html));
                return r;
            }
            case "sms.sendCode": {
                String tel = q(p, "tel"), cat = q(p, "category");
                if (!phone(tel).matches("\\d{5,15}")) return fail("手机号格式不正确");
                JSONObject u = userByPhone(tel);
                if (u != null && !cat.equals("2")) return fail(cat.equals("1") ? "该手机号已绑定其他账号" : "该手机号已注册");
                if (u == null && cat.equals("2")) return fail("该手机号未注册");
                String code = String.valueOf(100000 + rnd.nextInt(900000));
                smsCodes.put(phone(tel) + "|" + cat, code);
                lastSms.put(phone(tel), code);
                System.out.println("SMS to " + tel + " (category " + cat + "): " + code);
                return r;
            }
            case "login": {
                JSONObject u = userByPhone(q(p, "tel"));
                if (u == null) return fail("该手机号未注册");
                if (!q(p, "password").equals(u.getString("password"))) return fail("密码错误");
                return loggedIn(u);
            }
            case "register": {
                if (q(p, "openid").isEmpty()) return fail("微信授权失败");
                for (JSONObject u : all("users")) if (q(p, "openid").equals(u.getString("openid"))) return loggedIn(u);
                JSONObject u = newUser(q(p, "nickname"), q(p, "headimgurl"));
                u.putAll(obj("openid", q(p, "openid"), "unionid", q(p, "unionid"), "sex", num(q(p, "sex"), 0), "step", 0));
                return loggedIn(u);
            }
            case "register.byTel": {
                String tel = q(p, "tel");
                if (userByPhone(tel) != null) return fail("该手机号已注册");
                if (!checkCode(tel, "3", q(p, "code"))) return fail("验证码错误");
                if (q(p, "password").isEmpty()) return fail("请输入密码");
                JSONObject u = newUser("用户" + phone(tel).substring(Math.max(0, phone(tel).length() - 4)), "/files/u3.png");
                u.putAll(obj("tel", tel, "password", q(p, "password")));
                return loggedIn(u);
            }
            case "account.setPassword":
            case "account.resetPassword": {
                boolean bind = m.equals("account.setPassword");
                String tel = q(p, "tel");
                JSONObject u = bind ? me : userByPhone(tel), other = userByPhone(tel);
                if (u == null) return fail("该手机号未注册");
                if (bind && other != null && other != me) return fail("该手机号已绑定其他账号");
                if (!checkCode(tel, bind ? "1" : "2", q(p, "code"))) return fail("验证码错误");
                if (q(p, "password").isEmpty()) return fail("请输入密码");
                u.putAll(obj("tel", tel, "password", q(p, "password")));
                if (u.getIntValue("step") == 0) u.put("step", 1);
                info.put("step", u.getString("step"));
                return r;
            }
            case "user.get": {
                JSONObject u = find("users", id.isEmpty() ? mid : id);
                if (u == null) return fail("用户不存在");
                String uid = u.getString("id");
                List<JSONObject> own = new ArrayList<>(), evals = new ArrayList<>();
                for (JSONObject c : all("cards")) if (uid.equals(c.getString("uid"))) own.add(c);
                for (JSONObject e : all("evaluations")) if (uid.equals(e.getString("to"))) evals.add(e);
                newest(own);
                JSONObject feed = null;
                for (JSONObject c : own) if (c.getBooleanValue("top")) feed = c;
                for (JSONObject c : own) if (feed == null && "1".equals(c.getString("type"))) feed = c;
                if (feed == null && !own.isEmpty()) feed = own.get(0);
                own.remove(feed);
                info.putAll(obj("sbj", brief(u, me), "price", u.getString("price"), "operation", obj("isCanEditGold", uid.equals(mid) ? 1 : 0),
                        "evaluate", obj("num", evals.size(), "next", link("user.getEvaluates&id=" + uid))));
                if (feed != null) info.put("feed", card(feed, me));
                JSONArray tags = new JSONArray(); // the user's interest tags
                for (Object t : u.containsKey("interests") ? u.getJSONArray("interests") : new JSONArray()) if (find("tags", (String) t) != null)
                    tags.add(obj("id", t, "name", find("tags", (String) t).getString("name"), "next", link("tag.get&id=" + t)));
                info.put("tag", tags);
                return page(r, cards(own, me), p);
            }
            case "user.edit.check":
                for (String k : new String[]{"icon", "wechat", "name", "location", "profession"}) r.put(k, "1");
                r.put("sex", me.getIntValue("sex") == 0 ? "1" : "0");
                r.put("birthday", me.getLongValue("birthday") == 0 ? "1" : "0");
                return r;
            case "user.edit": {
                if (p.containsKey("wechat") && !q(p, "wechat").matches("[A-Za-z0-9][-_A-Za-z0-9]{5,}")) return fail("微信号格式不正确");
                if (p.containsKey("sex") && me.getIntValue("sex") != 0) return fail("性别不能修改");
                if (p.containsKey("birthday") && me.getLongValue("birthday") != 0) return fail("生日不能修改");
                if (p.containsKey("name") && q(p, "name").isEmpty()) return fail("昵称不能为空");
                for (String k : new String[]{"icon", "wechat", "name", "location", "profession"}) if (p.containsKey(k)) me.put(k, q(p, k));
                if (p.containsKey("sex")) me.put("sex", num(q(p, "sex"), 0));
                if (p.containsKey("birthday")) me.put("birthday", Long.parseLong(q(p, "birthday")));
                if (!q(me, "wechat").isEmpty() && me.getIntValue("step") < 3) me.put("step", 3);
                info.put("step", me.getString("step"));
                return r;
            }
            case "user.editPrice": {
                int price = num(q(p, "price"), 0);
                if (price < 8 || price > 888) return fail("定价范围为8-888金币");
                me.put("price", price);
                info.put("price", String.valueOf(price));
                return r;
            }
            case "uploadToken.get": {
                String token = Long.toHexString(rnd.nextLong() & Long.MAX_VALUE);
                uploadTokens.add(token);
                r.getJSONArray("item").add(obj("token", token));
                return r;
            }
            case "recommend.get": {
                String city = q(p, "cityName").replaceAll("市$", ""), filter = q(p, "filter");
                List<JSONObject> l = new ArrayList<>();
                for (JSONObject c : all("cards")) if ((city.isEmpty() || city.equals(q(c, "city").replaceAll("市$", ""))) && sexMatches(c, filter)) l.add(c);
                info.put("recommend", city);
                List<JSONObject> out = cards(l, me);
                for (JSONObject a : all("ads")) if (city.isEmpty() || city.equals(q(a, "city")))
                    out.add(Math.min(a.getIntValue("pos"), out.size()), obj("id", q(a, "id"), "ad", 2, "name", q(a, "name"), "bio", q(a, "bio"), "icon", icon(q(a, "icon"))));
                return page(r, out, p);
            }
            case "tag.get": {
                JSONObject t = find("tags", id);
                if (t == null) t = find("categories", id); // a category (tag.getCategory's item) lists its tags' cards
                if (id.isEmpty()) t = obj("name", "推荐"); // the fixed first tab asks without an id: every card
                if (t == null) return fail("话题不存在");
                List<JSONObject> l = new ArrayList<>();
                for (JSONObject c : all("cards")) if ((id.isEmpty() || id.equals(c.getString("tid")) || id.equals(q(find("tags", c.getString("tid")), "pid"))) && sexMatches(c, q(p, "filter"))) l.add(c);
                info.putAll(obj("sbj", obj("id", id, "name", t.getString("name")), "share", obj("title", t.getString("name"),
                        "desc", l.size() + "张卡片", "url", url("/html/card?tag=" + id), "icon", icon(t.getString("icon")))));
                return page(r, cards(l, me), p);
            }
            case "feed.get": {
                JSONObject c = find("cards", id);
                if (c == null) return fail("卡片不存在");
                List<JSONObject> l = new ArrayList<>();
                for (Object cm : c.getJSONArray("comments")) l.add(comment(c, (JSONObject) cm, me));
                page(r, l, p);
                JSONObject card = card(c, me);
                card.put("num", l.size());
                r.put("info", card.fluentPutAll(obj("success", "1")));
                return r;
            }
            case "feed.add":
            case "feed.edit": {
                boolean add = m.equals("feed.add");
                JSONObject c = add ? obj("uid", mid, "likes", new JSONArray(), "comments", new JSONArray(), "ts", now())
                        : find("cards", id);
                if (c == null || !mid.equals(c.getString("uid"))) return fail("只能编辑自己的卡片");
                List<String> imgs = new ArrayList<>();
                String s = q(p, "images"), video = p.get("video"), thumb = p.get("thumb");
                if (s.startsWith("[")) for (Object o : JSON.parseArray(s)) imgs.add(!(o instanceof JSONObject) ? String.valueOf(o)
                        : ((JSONObject) o).containsKey("icon") ? ((JSONObject) o).getJSONObject("icon").getString("url") : ((JSONObject) o).getString("url"));
                else for (String x : s.split(",")) if (!x.isBlank()) imgs.add(x.trim());
                for (Object[] f : files) {
                    String u = save((String) f[0], (byte[]) f[1]);
                    if (type((String) f[0]).startsWith("video")) video = u; else imgs.add(u);
                }
                if (video != null && thumb == null && !imgs.isEmpty()) thumb = imgs.remove(0);
                if (video != null || !imgs.isEmpty()) {
                    c.remove("video"); c.remove("thumb");
                    if (video != null) c.putAll(obj("video", video, "thumb", thumb == null ? me.getString("icon") : thumb));
                    c.put("images", new JSONArray(new ArrayList<>(imgs)));
                }
                String desc = p.containsKey("description") ? q(p, "description") : p.containsKey("desc") ? q(p, "desc") : null;
                if (desc != null) c.put("desc", desc);
                for (String k : new String[]{"tid", "type"}) if (p.containsKey(k)) c.put(k, q(p, k));
                if (add) {
                    if (q(c, "desc").isEmpty() && !c.containsKey("images")) return fail("内容不能为空");
                    JSONObject type = find("cardTypes", q(c, "type"));
                    int price = type == null ? 0 : type.getIntValue("price");
                    if (me.getIntValue("gold") < price) return obj("info", obj("success", "0", "code", 1002, "error", "金币不足"), "item", new JSONArray());
                    gold(me, -price);
                    boolean first = true;
                    for (JSONObject x : all("cards")) if (mid.equals(x.getString("uid"))) first = false;
                    if (!c.containsKey("images")) c.put("images", new JSONArray());
                    c.putAll(obj("id", id(), "city", p.containsKey("cityName") ? q(p, "cityName") : q(me, "location")));
                    arr("cards").add(c);
                    if (first) r.put("gold", reward(me, "firstCard", "发布第一张卡片"));
                }
                r.putAll(obj("id", c.getString("id"), "next", link("feed.get&id=" + c.getString("id"))));
                info.put("id", c.getString("id"));
                return r;
            }
            case "vote.add": {
                JSONObject c = find("cards", id);
                if (c == null) return fail("卡片不存在");
                if (!c.getJSONArray("likes").contains(mid)) {
                    c.getJSONArray("likes").add(mid);
                    message(c.getString("uid"), me, "赞了你的卡片", "", id);
                }
                info.put("num", c.getJSONArray("likes").size());
                return r;
            }
            case "comment.add": {
                JSONObject c = find("cards", q(p, "reply"));
                if (c == null) return fail("卡片不存在");
                if (q(p, "cont").isEmpty()) return fail("评论不能为空");
                // at: the user replied to (the app sends the tapped comment's sbj.id)
                JSONObject cm = obj("id", id(), "uid", mid, "cont", q(p, "cont"), "ts", now()), at = find("users", q(p, "at"));
                if (at != null) cm.put("atUid", at.getString("id"));
                c.getJSONArray("comments").add(cm);
                message(c.getString("uid"), me, "评论了你的卡片", q(p, "cont"), c.getString("id"));
                if (at != null && !at.getString("id").equals(c.getString("uid"))) message(at.getString("id"), me, "回复了你的评论", q(p, "cont"), c.getString("id"));
                r.put("gold", reward(me, "comment", "评论成功"));
                info.put("comment", comment(c, cm, me));
                return r;
            }
            case "comment.del":
                for (JSONObject c : all("cards"))
                    for (Object o : c.getJSONArray("comments")) {
                        JSONObject cm = (JSONObject) o;
                        if (!cm.getString("id").equals(id)) continue;
                        if (!mid.equals(cm.getString("uid")) && !mid.equals(c.getString("uid"))) return fail("不能删除别人的评论");
                        c.getJSONArray("comments").remove(cm);
                        return r;
                    }
                return fail("评论不存在");
            case "report":
                if (find("cards", id) == null) return fail("卡片不存在");
                arr("reports").add(obj("kind", "card", "id", id, "from", mid, "ts", now()));
                return r;
            case "card.top": {
                JSONObject c = find("cards", id);
                if (c == null || !mid.equals(c.getString("uid"))) return fail("只能置顶自己的卡片");
                for (JSONObject x : all("cards")) if (mid.equals(x.getString("uid"))) x.remove("top");
                c.put("top", true);
                return r;
            }
            case "exchangeWechat.prepare": {
                if (id.isEmpty()) { // no one named: the gold gift amounts and the user's balance
                    info.put("score", me.getString("gold"));
                    r.getJSONArray("item").addAll(List.of(1, 10));
                    return r;
                }
                JSONObject u = find("users", id);
                if (u == null) return fail("用户不存在");
                if (u == me) return fail("不能和自己交换");
                info.putAll(obj("price", u.getString("price"), "score", u.getString("price"), "gold", me.getString("gold")));
                return r;
            }
            case "exchangeWechat.apply": {
                JSONObject u = find("users", id);
                if (u == null || u == me) return fail("用户不存在");
                int price = u.getIntValue("price");
                if (!knows(me, id)) {
                    if (num(q(p, "score"), price) < price) return fail("金币数不能低于对方定价");
                    if (me.getIntValue("gold") < price) return obj("info", obj("success", "0", "code", 1002, "error", "金币不足，请先充值"), "item", new JSONArray());
                    gold(me, -price);
                    arr("exchanges").add(obj("id", id(), "from", mid, "to", id, "score", price, "msg", q(p, "msg"), "status", 1, "ts", now()));
                    arr("wxbook").add(obj("id", id(), "owner", mid, "uid", id, "ts", now()));
                    if (!knows(u, mid)) arr("wxbook").add(obj("id", id(), "owner", id, "uid", mid, "ts", now()));
                }
                info.put("sbj", obj("id", id, "name", u.getString("name"), "icon", icon(u.getString("icon")), "wechat", u.getString("wechat")));
                return r;
            }
            case "exchangeWechat.receive.list": {
                List<JSONObject> l = new ArrayList<>();
                for (JSONObject x : newest(all("exchanges")))
                    if (mid.equals(x.getString("to")) && !x.getBooleanValue("deleted"))
                        l.add(obj("id", x.getString("id"), "score", x.getIntValue("score"), "msg", q(x, "msg"), "ts", ago(x.getLongValue("ts")),
                                "cont", "送你" + x.getIntValue("score") + "金币，想加你的微信", "isSystemMessage", 0,
                                "action", obj("status", status(x)), "sbj", brief(find("users", x.getString("from")), me)));
                return page(r, l, p);
            }
            case "hongbao.open": {
                JSONObject x = find("exchanges", id);
                if (x == null || !mid.equals(x.getString("to"))) return fail("红包不存在");
                if (status(x) == 0) return fail("红包已过期");
                if (status(x) == 1) {
                    x.put("status", 2);
                    gold(me, x.getIntValue("score"));
                }
                info.putAll(obj("desc", "已收到" + find("users", x.getString("from")).getString("name") + "馈赠的金币", "gold", x.getString("score"), "editable", 1));
                return r;
            }
            case "exchangeWechat.del": {
                JSONObject x = find("exchanges", id);
                if (x == null || !mid.equals(x.getString("to"))) return fail("红包不存在");
                x.put("deleted", true);
                return r;
            }
            case "exchangeWechat.report":
                if (find("users", id) == null) return fail("用户不存在");
                if (q(p, "cont").isEmpty()) return fail("请填写投诉理由");
                arr("reports").add(obj("kind", "user", "id", id, "from", mid, "cont", q(p, "cont"), "badReasonId", q(p, "badReasonId"), "ts", now()));
                return r;
            case "messages.get":
            case "notification.get": {
                List<JSONObject> l = new ArrayList<>();
                for (JSONObject x : newest(all("messages")))
                    if (mid.equals(x.getString("to"))) {
                        JSONObject u = find("users", x.getString("from")), c = find("cards", x.getString("card")),
                                o = obj("id", x.getString("id"), "sbj", brief(u, me), "action", x.getString("action"), "desc", q(x, "desc"), "ts", ago(x.getLongValue("ts")));
                        if (c != null) o.put("obj", obj("id", c.getString("id"), "icon", card(c, me).getJSONObject("share").getJSONObject("icon"), "next", link("feed.get&id=" + c.getString("id"))));
                        if (x.containsKey("score")) o.put("score", x.getString("score"));
                        if (q(p, "offset").equals("0") || q(p, "offset").isEmpty()) x.put("read", true);
                        l.add(o);
                    }
                return page(r, l, p);
            }
            case "message.del": {
                JSONObject x = find("messages", id);
                if (x == null || !mid.equals(x.getString("to"))) return fail("消息不存在");
                arr("messages").remove(x);
                return r;
            }
            case "wxaccount.get": {
                List<JSONObject> l = new ArrayList<>();
                for (JSONObject w : newest(all("wxbook")))
                    if (mid.equals(w.getString("owner"))) {
                        boolean rated = false;
                        for (JSONObject e : all("evaluations")) rated |= mid.equals(e.getString("from")) && w.getString("uid").equals(e.getString("to"));
                        l.add(obj("id", w.getString("id"), "iscommended", rated ? 1 : 0, "sbj", brief(find("users", w.getString("uid")), me)));
                        w.put("seen", true);
                    }
                return page(r, l, p);
            }
            case "wxaccount.del": {
                JSONObject w = find("wxbook", id);
                if (w == null || !mid.equals(w.getString("owner"))) return fail("记录不存在");
                arr("wxbook").remove(w);
                return r;
            }
            case "evaluate.add": {
                if (find("users", id) == null || id.equals(mid)) return fail("用户不存在");
                if (!knows(me, id)) return fail("交换微信后才能评价");
                for (JSONObject e : all("evaluations")) if (mid.equals(e.getString("from")) && id.equals(e.getString("to"))) return fail("已经评价过了");
                int type = num(q(p, "type"), 2);
                arr("evaluations").add(obj("id", id(), "from", mid, "to", id, "type", type, "cont", q(p, "cont"), "badReasonId", q(p, "badReasonId"), "ts", now()));
                message(id, me, "评价了你", q(p, "cont"), null);
                r.put("gold", reward(me, "evaluate", "评价成功"));
                return r;
            }
            case "user.getEvaluates": {
                JSONObject u = find("users", id.isEmpty() ? mid : id);
                if (u == null) return fail("用户不存在");
                List<JSONObject> l = new ArrayList<>();
                int good = 0;
                for (JSONObject e : newest(all("evaluations")))
                    if (u.getString("id").equals(e.getString("to"))) {
                        int type = e.getIntValue("type");
                        JSONObject reason = find("badReasons", e.getString("badReasonId"));
                        good += type == 2 ? 1 : 0;
                        l.add(obj("id", e.getString("id"), "sbj", brief(find("users", e.getString("from")), me), "action", type == 2 ? "好评" : type == 1 ? "中评" : "差评",
                                "desc", q(e, "cont") + (reason == null ? "" : " (" + reason.getString("name") + ")"), "ts", ago(e.getLongValue("ts"))));
                    }
                info.putAll(obj("sbj", brief(u, me), "evaluateSp", String.valueOf(l.isEmpty() ? 100 : good * 100 / l.size())));
                return page(r, l, p);
            }
            case "badFeedbackReason.get":
                r.put("item", arr("badReasons"));
                return r;
            case "charts.get": {
                r.put("tab", new JSONArray(List.of(obj("name", "本周土豪榜", "next", link("charts.users.get&type=1")),
                        obj("name", "人气榜", "next", link("charts.users.get&type=2")))));
                JSONArray banner = new JSONArray();
                for (JSONObject t : all("tags")) if (t.getIntValue("is_prize") == 1) banner.add(obj("icon", icon(t.getString("icon")), "next", link("tag.get&id=" + t.getString("id"))));
                r.put("banner", banner);
                String[][] ranks = {{"1", "", "本周土豪榜", "送出金币最多的人"}, {"2", "", "人气榜", "收到金币最多的人"}};
                List<String[]> rows = new ArrayList<>(Arrays.asList(ranks));
                for (JSONObject t : all("tags")) if (t.getIntValue("activity") == 1) rows.add(new String[]{"3", t.getString("id"), t.getString("name"), "活动中获赞最多的人"});
                for (String[] row : rows) {
                    String next = link("charts.users.get&type=" + row[0] + (row[1].isEmpty() ? "" : "&id=" + row[1]));
                    JSONArray top = new JSONArray();
                    for (JSONObject x : rank(row[0], row[1], me)) if (top.size() < 3) top.add(obj("icon", x.get("icon"), "name", x.get("name"), "next", x.get("next")));
                    JSONObject t = find("tags", row[1]);
                    JSONObject o = obj("name", row[2], "desc", row[3], "icon", top.isEmpty() ? icon(t == null ? "/files/c1.png" : t.getString("icon")) : top.getJSONObject(0).get("icon"),
                            "action", obj("name", "查看榜单", "next", next), "item", top, "next", next);
                    if (t != null) o.put("activity", obj("name", "进入活动", "next", link("tag.get&id=" + row[1])));
                    if (t != null) o.put("next", link("tag.get&id=" + row[1])); // an activity row leads to its feed ("进入活动")
                    r.getJSONArray("item").add(o);
                }
                info.put("num", r.getJSONArray("item").size());
                return r;
            }
            case "charts.users.get":
                r.put("type", num(q(p, "type"), 1));
                return page(r, rank(q(p, "type"), id, me), p);
            case "activity.get": {
                String sort = q(p, "sort").equals("ts") ? "ts" : "hot";
                List<JSONObject> l = new ArrayList<>(), tags = new ArrayList<>();
                for (JSONObject t : all("tags")) if (t.getIntValue("activity") == 1) tags.add(t);
                if (sort.equals("ts")) newest(tags); else tags.sort((a, b) -> fnum(b) - fnum(a));
                for (JSONObject t : tags) l.add(obj("id", t.getString("id"), "name", t.getString("name"), "fnum", fnum(t), "icon", icon(t.getString("icon")), "next", link("tag.get&id=" + t.getString("id"))));
                info.put("sort", obj("select", sort));
                return page(r, l, p);
            }
            case "search": {
                String qs = q(p, "query").toLowerCase();
                List<JSONObject> l = new ArrayList<>();
                if (qs.isEmpty()) return page(r, l, p);
                if (q(p, "type").equals("user")) {
                    for (JSONObject u : all("users")) if (q(u, "name").toLowerCase().contains(qs) || u.getString("id").equals(qs)) {
                        JSONObject b = brief(u, me);
                        l.add(obj("id", b.get("id"), "name", b.get("name"), "icon", b.get("icon"), "received", b.get("received"), "send", b.get("send"), "next", b.get("next")));
                    }
                    return page(r, l, p);
                }
                for (JSONObject c : all("cards")) {
                    JSONObject t = find("tags", c.getString("tid"));
                    if (q(c, "desc").toLowerCase().contains(qs) || t != null && t.getString("name").contains(qs)) l.add(c);
                }
                return page(r, cards(l, me), p);
            }
            case "local.get": {
                JSONArray hot = new JSONArray(), item = new JSONArray();
                for (Object n : st.getJSONObject("cities").getJSONArray("hot")) hot.add(obj("name", n));
                for (Object n : st.getJSONObject("cities").getJSONArray("all")) item.add(obj("name", n));
                info.put("hotCity", hot);
                info.put("num", item.size());
                r.put("item", item);
                return r;
            }
            case "types.get": {
                info.put("category", arr("categories"));
                for (JSONObject t : all("tags")) r.getJSONArray("item").add(obj("id", t.getString("id"), "pid", t.getString("pid"), "name", t.getString("name"),
                        "icon", icon(t.getString("icon")), "is_prize", t.getIntValue("is_prize"), "is_star", t.getIntValue("is_star")));
                return r;
            }
            case "tags.get": // a category's next link: its tags
            case "tag.getCategory": {
                JSONArray sel = me.getJSONArray("interests");
                for (JSONObject t : all(id.isEmpty() ? "categories" : "tags"))
                    if (id.isEmpty()) r.getJSONArray("item").add(obj("id", t.getString("id"), "name", t.getString("name"), "next", link("tags.get&id=" + t.getString("id"))));
                    else if (id.equals(t.getString("pid"))) r.getJSONArray("item").add(obj("id", t.getString("id"), "name", t.getString("name"), "fnum", fnum(t),
                            "icon", icon(t.getString("icon")), "selected", sel.contains(t.getString("id"))));
                info.put("num", r.getJSONArray("item").size());
                return r;
            }
            case "interest.add": {
                JSONArray sel = new JSONArray();
                for (int i = 0; p.containsKey("tag_" + i); i++) // a tag by its id, or by its name as the tag editor sends it
                    for (JSONObject t : all("tags")) if (q(p, "tag_" + i).equals(t.getString("id")) || q(p, "tag_" + i).equals(t.getString("name"))) { sel.add(t.getString("id")); break; }
                if (sel.size() > cfg.getIntValue("tagNum")) return fail("最多选择" + cfg.getIntValue("tagNum") + "个标签");
                me.put("interests", sel);
                return r;
            }
            case "comments.get": {
                List<JSONObject> l = new ArrayList<>();
                for (JSONObject c : all("cards"))
                    if (mid.equals(c.getString("uid"))) for (Object cm : c.getJSONArray("comments")) {
                        JSONObject o = comment(c, (JSONObject) cm, me);
                        o.put("obj", obj("id", c.getString("id"), "next", link("feed.get&id=" + c.getString("id"))));
                        l.add(o);
                    }
                return page(r, l, p);
            }
            case "product.get":
                r.put("item", arr("products"));
                info.put("desc", st.getString("productDesc"));
                return r;
            case "charge.create": {
                JSONObject prod = null;
                for (JSONObject x : all("products")) if (x.getString("price").equals(q(p, "price"))) prod = x;
                if (prod == null || num(q(p, "amount"), -1) != num(q(p, "price"), 0) * 100) return fail("商品不存在");
                if (!q(p, "channel").matches("alipay|wx")) return fail("不支持的支付方式");
                JSONObject ch = obj("id", "ch_" + id(), "object", "charge", "livemode", false, "paid", false, "amount", num(q(p, "amount"), 0),
                        "currency", "cny", "channel", q(p, "channel"), "subject", prod.getString("display"), "body", prod.getString("display"),
                        "order_no", "order" + now(), "created", now(), "user", mid, "credential", obj());
                arr("charges").add(ch);
                info.put("charge", ch);
                return r;
            }
            case "misc.getNum": {
                int msgs = 0, book = 0, packets = 0;
                for (JSONObject x : all("messages")) if (mid.equals(x.getString("to")) && !x.getBooleanValue("read")) msgs++;
                for (JSONObject w : all("wxbook")) if (mid.equals(w.getString("owner")) && !w.getBooleanValue("seen")) book++;
                for (JSONObject x : all("exchanges")) if (mid.equals(x.getString("to")) && !x.getBooleanValue("deleted") && status(x) == 1) packets++;
                r.put("item", new JSONArray(List.of(obj("method", "messages.get", "num", msgs), obj("method", "wxaccount.get", "num", book),
                        obj("method", "exchangeWechat.receive.list", "num", packets))));
                return r;
            }
            case "misc.alert": {
                if (me.containsKey("goldTip")) r.getJSONArray("item").add(((JSONObject) me.remove("goldTip")).fluentPut("next", link("get.gold")));
                int packets = 0;
                for (JSONObject x : all("exchanges")) if (mid.equals(x.getString("to")) && !x.getBooleanValue("deleted") && status(x) == 1) packets++;
                if (packets > 0) r.getJSONArray("item").add(obj("desc", "你有" + packets + "个红包还没有拆开", "action", "去看看", "next", link("exchangeWechat.receive.list")));
                return r;
            }
            case "push.bind":
                if (q(p, "cid").isEmpty()) return fail("cid为空");
                me.put("cid", q(p, "cid"));
                return r;
            case "cardCreate.menu":
                r.put("item", arr("cardTypes"));
                return r;
            case "cardCreate.check": {
                JSONObject type = find("cardTypes", q(p, "type").isEmpty() ? id : q(p, "type"));
                if (type == null) return fail("卡片类型不存在");
                if (me.getIntValue("gold") < type.getIntValue("price")) return obj("info", obj("success", "0", "code", 1002, "error", "金币不足"), "item", new JSONArray());
                info.putAll(obj("price", type.getString("price"), "gold", me.getString("gold")));
                return r;
            }
            default:
                return fail("unknown method: " + m);
        }
    }

    static int fnum(JSONObject tag) {
        Set<String> u = new HashSet<>();
        for (JSONObject c : all("cards")) if (tag.getString("id").equals(c.getString("tid"))) u.add(c.getString("uid"));
        return u.size();
    }

    /** Ranked users: type 1 gold sent, 2 gold received, 3 likes on cards in activity tag id. */
    static List<JSONObject> rank(String type, String tid, JSONObject me) {
        List<Object[]> l = new ArrayList<>();
        for (JSONObject u : all("users")) {
            String uid = u.getString("id");
            int score = 0;
            if (type.equals("3")) {
                for (JSONObject c : all("cards")) if (uid.equals(c.getString("uid")) && (tid.isEmpty() || tid.equals(c.getString("tid")))) score += c.getJSONArray("likes").size();
            } else score = sumExchanges(type.equals("1") ? "from" : "to", uid, !type.equals("1"));
            if (score > 0) l.add(new Object[]{u, score});
        }
        l.sort((a, b) -> (Integer) b[1] - (Integer) a[1]);
        List<JSONObject> r = new ArrayList<>();
        for (Object[] x : l) {
            JSONObject b = brief((JSONObject) x[0], me);
            b.put("rank", obj("score", x[1], "type", type));
            r.add(b);
        }
        return r;
    }
}
