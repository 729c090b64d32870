// Stand-in (replacement) for the app's backend, which cannot be had here: the api/search/* endpoints (search
// users, topics and events, the detailed user search, "心动" (who followed me), rankings, and the week stars shown
// after registration). Everything is computed from Store, Users and Activities.
package backend;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class Search {

    private Search() {
    }

    static final String[] RANK_NAMES = {"", "人气", "人气", "积分", "粉丝", "动态"};

    static boolean has(String text, String key) {
        return text != null && text.toLowerCase().contains(key.toLowerCase());
    }

    /** The leading number of "175", "175cm" and the like; -1 when none. */
    static int number(String v) {
        String d = v == null ? "" : v.replaceAll("^\\D*(\\d+).*$", "$1");
        try {
            return Integer.parseInt(d);
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    /** Whether value lies in a "lo-hi" range ("" = any). */
    static boolean inRange(String range, int value) {
        if (range.trim().isEmpty()) {
            return true;
        }
        String[] p = range.split("-");
        int lo = number(p[0]);
        int hi = p.length > 1 ? number(p[1]) : Integer.MAX_VALUE;
        return value >= 0 && (lo < 0 || value >= lo) && (hi < 0 || value <= hi);
    }

    /** Other users the viewer may see in lists: open accounts, not self, no block between them. */
    static List<Store.User> others(Store.User me) {
        List<Store.User> l = new ArrayList<Store.User>();
        for (Store.User u : Store.users.values()) {
            if (u.visible() && !u.uid.equals(me.uid) && !Store.blocked(me.uid, u.uid)) {
                l.add(u);
            }
        }
        return l;
    }

    static List<Map<String, Object>> cards(List<Store.User> l) {
        List<Map<String, Object>> out = new ArrayList<Map<String, Object>>();
        for (Store.User u : l) {
            Map<String, Object> m = Store.card(u);
            m.remove("vip_level");
            out.add(m);
        }
        return out;
    }

    /** The ranking metric of a user since `since` (epoch ms). */
    static int metric(Store.User u, int userType, long since) {
        int n = 0;
        switch (userType) {
            case 1:
            case 2:
                for (Store.Visit v : Store.visits) {
                    if (v.target.equals(u.uid) && v.tid * 1000 >= since) {
                        n++;
                    }
                }
                return n;
            case 3:
                for (Store.ScoreRow row : Store.ledger) {
                    if (row.uid.equals(u.uid) && row.score > 0 && row.time >= since) {
                        n += row.score;
                    }
                }
                return n;
            case 4:
                for (Store.Follow f : Store.follows) {
                    if (f.to.equals(u.uid) && f.time >= since) {
                        n++;
                    }
                }
                return n;
            default:
                for (Users.Status st : Users.statuses.values()) {
                    if (st.uid.equals(u.uid) && !st.anonymous() && st.time >= since) {
                        n++;
                    }
                }
                return n;
        }
    }

    public static void register(Server s) {
        s.route("api/search/searchUser", r -> {
            if (r.user.userstar < 1) {
                return Server.Reply.code(8004, "诚信度过低");
            }
            String key = r.p("key").trim();
            List<Store.User> found = new ArrayList<Store.User>();
            for (Store.User u : others(r.user)) {
                if (!key.isEmpty() && (has(u.nick(), key) || u.uid.equals(key))) {
                    found.add(u);
                }
            }
            return Users.list(cards(Users.pageNo(found, r.i("page", 1), r.i("count", 20))));
        });

        s.route("api/search/searchTopic", r -> {
            if (r.user.userstar < 1) {
                return Server.Reply.code(8004, "诚信度过低");
            }
            String key = r.p("key").trim();
            List<Users.Status> found = new ArrayList<Users.Status>();
            for (Users.Status st : Users.newestFirst()) {
                if (!key.isEmpty() && st.topic() && Users.shown(st, r.user) && (has(st.title, key) || has(st.content, key))) {
                    found.add(st);
                }
            }
            List<Map<String, Object>> out = new ArrayList<Map<String, Object>>();
            for (Users.Status st : Users.pageNo(found, r.i("page", 1), r.i("count", 20))) {
                Store.User a = Store.user(st.uid);
                out.add(Store.obj("sid", String.valueOf(st.sid), "kind", st.kind,
                        "avatar", st.anonymous() ? "" : Store.url(a.avatar), "title", st.title, "content", st.content,
                        "replies", String.valueOf(Users.replyCount(st.sid)), "pub_date", Store.time(st.time),
                        "lastrec_date", Store.time(st.lastReply), "state", st.state));
            }
            return Users.list(out);
        });

        s.route("api/search/searchActivity", r -> {
            if (r.user.userstar < 1) {
                return Server.Reply.code(8004, "诚信度过低");
            }
            String key = r.p("key").trim();
            List<Activities.Activity> found = new ArrayList<Activities.Activity>();
            for (Activities.Activity a : Activities.newestFirst()) {
                if (!key.isEmpty() && (has(a.title, key) || has(a.location, key))) {
                    found.add(a);
                }
            }
            List<Map<String, Object>> out = new ArrayList<Map<String, Object>>();
            for (Activities.Activity a : Users.pageNo(found, r.i("page", 1), r.i("count", 20))) {
                String st = a.activeState();
                out.add(Store.obj("aid", String.valueOf(a.aid), "pic", Store.url(a.pic), "activity_title", a.title,
                        "activity_location", a.location,
                        "activity_starttime", Activities.date(a.start, "yyyy-MM-dd HH:mm"),
                        "followed", String.valueOf(a.followers.size()),
                        "participate", String.valueOf(a.participants.size()), "read", String.valueOf(a.read),
                        "state", "0".equals(st) ? "活动已结束" : "1".equals(st) ? "活动进行中" : "报名已截止"));
            }
            return Users.list(out);
        });

        // A VIP feature (the app checks checkUservip first); enforced here too.
        s.route("api/search/searchConditions", r -> {
            if (r.user.userstar < 1) {
                return Server.Reply.code(8004, "诚信度过低");
            }
            if (!r.user.isVip()) {
                return Server.Reply.code(8005, "开通VIP后可使用");
            }
            List<Store.User> found = new ArrayList<Store.User>();
            for (Store.User u : others(r.user)) {
                Map<String, String> in = u.info;
                boolean ok = true;
                for (String k : new String[]{"gender", "degree", "income", "house", "department", "resideprovince",
                        "residecity", "birthprovince", "birthcity", "college"}) {
                    String want = r.p(k).trim();
                    if (!want.isEmpty() && !want.equals(in.get(k).trim())) {
                        ok = false;
                    }
                }
                int age = number(u.age());
                ok = ok && inRange(r.p("age"), age) && inRange(r.p("height"), number(in.get("height")));
                if ("1".equals(r.p("avatar"))) {
                    ok = ok && u.avatar.isEmpty();
                } else if ("2".equals(r.p("avatar"))) {
                    ok = ok && !u.avatar.isEmpty();
                }
                if (ok) {
                    found.add(u);
                }
            }
            final String type = r.p("type");
            Collections.sort(found, (a, b) -> "2".equals(type) ? Long.compare(b.regTime, a.regTime)
                    : "3".equals(type) ? Integer.compare(Store.countFollowers(b.uid) + b.visited,
                    Store.countFollowers(a.uid) + a.visited) : Long.compare(b.lastLogin, a.lastLogin));
            return Users.list(cards(Users.pageNo(found, r.i("page", 1), r.i("count", 10))));
        });

        // 心动: the users who followed me, newest first; tid = the follow row id (cursor).
        s.route("api/search/userFlipped", r -> {
            List<Store.Follow> l = new ArrayList<Store.Follow>();
            for (Store.Follow f : Store.follows) {
                Store.User u = Store.user(f.from);
                if (f.to.equals(r.user.uid) && u != null && u.visible() && !Store.blocked(r.user.uid, u.uid)) {
                    l.add(f);
                }
            }
            Collections.reverse(l);
            List<Map<String, Object>> out = new ArrayList<Map<String, Object>>();
            for (Store.Follow f : Users.page(l, x -> x.pId, "", r.p("min_id"), r.i("count", 20))) {
                Map<String, Object> m = Store.card(Store.user(f.from));
                m.remove("vip_level");
                m.put("tid", String.valueOf(f.pId));
                out.add(m);
            }
            return Users.list(out);
        });

        // userType 1 women and 2 men by popularity (profile views), 3 points earned, 4 new followers, 5 posts;
        // timeType 1 the last 7 days, 2 the last 30, 3 the last 365.
        s.route("api/search/userRank", r -> {
            int userType = r.i("userType", 1);
            if (userType < 1 || userType > 5) {
                return Server.Reply.code(4300, "参数错误");
            }
            int days = "3".equals(r.p("timeType")) ? 365 : "2".equals(r.p("timeType")) ? 30 : 7;
            long since = System.currentTimeMillis() - days * 24L * 3600 * 1000;
            final Map<String, Integer> totals = new LinkedHashMap<String, Integer>();
            List<Store.User> ranked = new ArrayList<Store.User>();
            for (Store.User u : Store.users.values()) {
                String g = u.info.get("gender");
                if (!u.visible() || (userType == 1 && !"2".equals(g)) || (userType == 2 && !"1".equals(g))) {
                    continue;
                }
                int t = metric(u, userType, since);
                if (t > 0) {
                    totals.put(u.uid, t);
                    ranked.add(u);
                }
            }
            Collections.sort(ranked, (a, b) -> Integer.compare(totals.get(b.uid), totals.get(a.uid)));
            String name = RANK_NAMES[userType];
            int mine = ranked.indexOf(r.user);
            List<Map<String, Object>> ranks = new ArrayList<Map<String, Object>>();
            for (Store.User u : Users.pageNo(ranked, r.i("page", 1), r.i("count", 10))) {
                Map<String, Object> m = Store.card(u);
                m.put("rand_name", name);
                m.put("total", String.valueOf(totals.get(u.uid)));
                ranks.add(m);
            }
            return Server.Reply.ok(Store.obj("mine", Store.obj("rand_name", name,
                    "rownum", mine < 0 ? "" : String.valueOf(mine + 1),
                    "total", String.valueOf(metric(r.user, userType, since))), "ranks", ranks));
        });

        // type 1: 10 featured users; type 2: nuid (the session user) follows the chosen uids.
        s.route("api/search/weekStars", r -> {
            Store.User me = r.user;
            if ("2".equals(r.p("type"))) {
                for (String uid : Store.jsonList(r.p("uids"))) {
                    Store.User u = Store.user(uid);
                    if (u != null && u.visible() && !Store.blocked(me.uid, u.uid)) {
                        Store.addFollow(me.uid, u.uid);
                    }
                }
                return Server.Reply.ok();
            }
            // The screen reads exactly 10 entries: the other sex first, those with an avatar first, the most
            // followed and viewed first; the rest are filled up with other users.
            final String g = me.info.get("gender");
            List<Store.User> stars = others(me);
            Collections.sort(stars, (a, b) -> {
                int c = Boolean.compare(g.equals(a.info.get("gender")), g.equals(b.info.get("gender")));
                if (c == 0) {
                    c = Boolean.compare(a.avatar.isEmpty(), b.avatar.isEmpty());
                }
                return c != 0 ? c : Integer.compare(Store.countFollowers(b.uid) + b.visited,
                        Store.countFollowers(a.uid) + a.visited);
            });
            if (stars.size() < 10) {
                return Server.Reply.code(201, "没有足够的用户");
            }
            List<Map<String, Object>> out = new ArrayList<Map<String, Object>>();
            for (Store.User u : stars.subList(0, 10)) {
                out.add(Store.obj("uid", u.uid, "avatar", Store.url(u.avatar)));
            }
            return Users.list(out);
        });
    }
}
