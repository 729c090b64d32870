// Stand-in (replacement) for the app's backend, which cannot be had here: the api/activity/* endpoints (offline
// events: lists and details, follow, sign-up on site / with points / online, quit, message board, albums,
// mutual choice for participants and organisers). The app has no screen that creates events, so tests and seeds
// call create(...); an online payment only leaves an unpaid order (Pay) until a test calls markPaid(orderId).
package backend;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class Activities {

    private Activities() {
    }

    /** One event. Fields are public so that seeds can adjust them after create(...). */
    public static final class Activity {
        public final int aid;
        public String title;
        public String location;
        /** HTML. */
        public String content;
        public String remark = "";
        public String contact = "";
        /** Relative image path of the cover. */
        public String pic = "";
        /** Start, end and sign-up deadline, epoch ms. */
        public long start;
        public long end;
        public long stop;
        /** Quitting is allowed until this time (epoch ms); the sign-up deadline by default. */
        public long quitUntil;
        /** Capacity, and optional per-gender places (0 = no separate limit). */
        public int num;
        public int maleNum;
        public int femaleNum;
        /** Prices: online ("99.00"), on site, points; "" = that way of paying is not offered. */
        public String priceOnline;
        public String priceOffline;
        public String credits;
        /** Organiser uids (they see 组织的活动 and run the mutual choice). */
        public final List<String> organisers = new ArrayList<String>();
        /** Whether the event has a mutual choice (is_huxuan). */
        public boolean huxuan = true;
        /** Picks per person (1-6) and round state: 0 unset, 1 open, 2 ended. */
        public int huxuanCount;
        public int huxuanStatus;
        public int read;
        /** Followers (also the "likes" of the album). */
        public final Set<String> followers = new LinkedHashSet<String>();
        public final Map<String, Participant> participants = new LinkedHashMap<String, Participant>();
        /** Album, relative image paths. */
        public final List<String> photos = new ArrayList<String>();
        int nextBadge = 1;

        Activity(int aid) {
            this.aid = aid;
        }

        /** "0" ended, "1" open for sign-up, "2" sign-up closed. */
        public String activeState() {
            long now = System.currentTimeMillis();
            return now > end ? "0" : now > stop ? "2" : "1";
        }

        public List<String> payMethods() {
            List<String> l = new ArrayList<String>();
            if (!priceOffline.isEmpty()) {
                l.add("1");
            }
            if (!priceOnline.isEmpty()) {
                l.add("2");
            }
            if (!credits.isEmpty()) {
                l.add("3");
            }
            return l;
        }

        public boolean organiser(String uid) {
            return organisers.contains(uid);
        }
    }

    /** A sign-up: method "1" on site (unpaid until paid there), "2" online (paid), "3" points (paid). */
    public static final class Participant {
        public final int id;
        public final String uid;
        public final String method;
        public final boolean paid;
        public final long time = System.currentTimeMillis();
        /** Badge number for the mutual choice, "" until issued. */
        public String badge = "";

        Participant(int id, String uid, String method, boolean paid) {
            this.id = id;
            this.uid = uid;
            this.method = method;
            this.paid = paid;
        }
    }

    /** A board message (parent 0) or a sub-reply under the message `parent`. */
    public static final class Message {
        public final int rid;
        public final int aid;
        public final int parent;
        public final String uid;
        public final String text;
        public final String targetUid;
        public final String targetName;
        public final long time = System.currentTimeMillis();
        public final Set<String> likes = new LinkedHashSet<String>();

        Message(int rid, int aid, int parent, String uid, String text, String targetUid, String targetName) {
            this.rid = rid;
            this.aid = aid;
            this.parent = parent;
            this.uid = uid;
            this.text = text;
            this.targetUid = targetUid;
            this.targetName = targetName;
        }
    }

    /** Mutual-choice picks of one badge: a participant's own (uid set) or an offline guest's (uid ""). */
    public static final class Pick {
        public final int id;
        public final int aid;
        public final String uid;
        /** "1" male, "2" female, "" unknown. */
        public final String gender;
        public final String mynum;
        public final List<String> choice;

        Pick(int id, int aid, String uid, String gender, String mynum, List<String> choice) {
            this.id = id;
            this.aid = aid;
            this.uid = uid;
            this.gender = gender;
            this.mynum = mynum;
            this.choice = choice;
        }
    }

    public static final Map<Integer, Activity> activities = new LinkedHashMap<Integer, Activity>();
    public static final Map<Integer, Message> messages = new LinkedHashMap<Integer, Message>();
    public static final List<Pick> picks = new ArrayList<Pick>();

    /**
     * Creates an event and returns its aid. Times are epoch ms; prices are text such as "99.00", "" when that way
     * of paying is not offered (credits = points price).
     */
    public static int create(String title, String location, String content, long start, long end, long stop, int num,
                             String priceOnline, String priceOffline, String credits) {
        synchronized (Store.class) {
            Activity a = new Activity(Store.nextId());
            a.title = title;
            a.location = location;
            a.content = content;
            a.start = start;
            a.end = end;
            a.stop = stop;
            a.quitUntil = stop;
            a.num = num;
            a.priceOnline = priceOnline == null ? "" : priceOnline;
            a.priceOffline = priceOffline == null ? "" : priceOffline;
            a.credits = credits == null ? "" : credits;
            activities.put(a.aid, a);
            return a.aid;
        }
    }

    public static Activity get(int aid) {
        return activities.get(aid);
    }

    /**
     * Marks an unpaid online order (api/pay/createOrder, goods_type "2") as paid and signs its buyer up. This is
     * the only way an online payment completes here. False when the order is unknown, not an event order, or
     * already paid.
     */
    public static boolean markPaid(String orderId) {
        synchronized (Store.class) {
            Pay.Order o = Pay.order(orderId);
            if (o == null || !"2".equals(o.goodsType) || Pay.PAID.equals(o.tradeStatus)) {
                return false;
            }
            Activity a = activities.get(Users.parse(o.goodsId));
            if (a == null) {
                return false;
            }
            o.tradeStatus = Pay.PAID;
            if (!a.participants.containsKey(o.uid)) {
                join(a, o.uid, "2", true);
            }
            return true;
        }
    }

    static void join(Activity a, String uid, String method, boolean paid) {
        Participant p = new Participant(Store.nextId(), uid, method, paid);
        if (a.huxuanStatus == 1) {
            p.badge = String.valueOf(a.nextBadge++);
        }
        a.participants.put(uid, p);
    }

    /** Activity by the aid parameter, or null. */
    static Activity of(Server.Request r) {
        return activities.get(Users.parse(r.p("aid")));
    }

    /** Eligibility to sign up (api/pay/checkPart and every way of joining): 0 = may join, else the reply code. */
    static int checkPart(Activity a, Store.User u) {
        if (!"1".equals(a.activeState())) {
            return 6002;
        }
        if (a.participants.containsKey(u.uid)) {
            return 4000;
        }
        String g = u.info.get("gender");
        if (!"1".equals(g) && !"2".equals(g)) {
            return 209;
        }
        if (a.participants.size() >= a.num) {
            return 6001;
        }
        int same = 0;
        for (Participant p : a.participants.values()) {
            Store.User pu = Store.user(p.uid);
            if (pu != null && g.equals(pu.info.get("gender"))) {
                same++;
            }
        }
        if ("1".equals(g) && a.maleNum > 0 && same >= a.maleNum) {
            return 207;
        }
        if ("2".equals(g) && a.femaleNum > 0 && same >= a.femaleNum) {
            return 208;
        }
        return 0;
    }

    static String date(long ms, String pattern) {
        return new SimpleDateFormat(pattern).format(new Date(ms));
    }

    static String week(long ms) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(ms);
        return new String[]{"周日", "周一", "周二", "周三", "周四", "周五", "周六"}[c.get(Calendar.DAY_OF_WEEK) - 1];
    }

    static int boardCount(int aid) {
        int n = 0;
        for (Message m : messages.values()) {
            if (m.aid == aid) {
                n++;
            }
        }
        return n;
    }

    /** A list row (NewActivionBean; also LookGroundBean.new_activity). */
    static Map<String, Object> row(Activity a) {
        return Store.obj("aid", String.valueOf(a.aid), "pic", Store.url(a.pic), "activity_title", a.title,
                "activity_location", a.location, "date", date(a.start, "yyyy-MM-dd"), "week", week(a.start),
                "time", date(a.start, "HH:mm") + "-" + date(a.end, "HH:mm"),
                "followed", String.valueOf(a.followers.size()), "participate", String.valueOf(a.participants.size()),
                "read", String.valueOf(a.read), "activeState", a.activeState());
    }

    /** Events newest first. */
    static List<Activity> newestFirst() {
        List<Activity> l = new ArrayList<Activity>(activities.values());
        Collections.reverse(l);
        return l;
    }

    static List<Map<String, Object>> cards(List<String> uids, int page, int count) {
        List<Store.User> l = new ArrayList<Store.User>();
        for (String uid : uids) {
            Store.User u = Store.user(uid);
            if (u != null && u.visible()) {
                l.add(u);
            }
        }
        List<Map<String, Object>> out = new ArrayList<Map<String, Object>>();
        for (Store.User u : Users.pageNo(l, page, count)) {
            out.add(Store.card(u));
        }
        return out;
    }

    // ---- message board ----

    static Map<String, Object> subRow(Message m) {
        Store.User a = Store.user(m.uid);
        return Store.obj("rid", String.valueOf(m.rid), "uid", m.uid, "nmuid", m.uid, "nick_name", a.nick(),
                "avatar", Store.url(a.avatar), "comment", m.text, "ctime", Store.time(m.time),
                "reply_name", m.targetName, "reply_uid", m.targetUid, "reply_nmuid", m.targetUid,
                "reply_rid", String.valueOf(m.parent));
    }

    static Map<String, Object> topRow(Message m, Store.User viewer) {
        Store.User a = Store.user(m.uid);
        List<Map<String, Object>> subs = new ArrayList<Map<String, Object>>();
        for (Message s : messages.values()) {
            if (s.parent == m.rid) {
                subs.add(subRow(s));
            }
        }
        return Store.obj("rid", String.valueOf(m.rid), "uid", m.uid, "nmuid", m.uid, "nick_name", a.nick(),
                "avatar", Store.url(a.avatar), "vip_level", Store.s(a.vipLevelNow()),
                "department", a.info.get("department"), "college", a.info.get("college"),
                "ctime", Store.time(m.time), "comment", m.text, "likes", String.valueOf(m.likes.size()),
                "likeStatus", m.likes.contains(viewer.uid) ? "1" : "0", "hfnum", String.valueOf(subs.size()),
                "replyData", subs);
    }

    // ---- mutual choice ----

    static List<Pick> picksOf(int aid) {
        List<Pick> l = new ArrayList<Pick>();
        for (Pick p : picks) {
            if (p.aid == aid) {
                l.add(p);
            }
        }
        return l;
    }

    static Pick pickOf(int aid, String uid) {
        for (Pick p : picks) {
            if (p.aid == aid && p.uid.equals(uid)) {
                return p;
            }
        }
        return null;
    }

    static boolean numberTaken(Activity a, String num) {
        for (Participant p : a.participants.values()) {
            if (num.equals(p.badge)) {
                return true;
            }
        }
        for (Pick p : picksOf(a.aid)) {
            if (num.equals(p.mynum)) {
                return true;
            }
        }
        return false;
    }

    /** Mutual picks between opposite genders (unknown genders match either). */
    static boolean matched(Pick x, Pick y) {
        return x != y && x.choice.contains(y.mynum) && y.choice.contains(x.mynum)
                && (x.gender.isEmpty() || y.gender.isEmpty() || !x.gender.equals(y.gender));
    }

    static List<Pick> matchesOf(Pick x) {
        List<Pick> l = new ArrayList<Pick>();
        for (Pick y : picksOf(x.aid)) {
            if (matched(x, y)) {
                l.add(y);
            }
        }
        return l;
    }

    static String digits(String s) {
        return s.replaceAll("[^0-9]", "");
    }

    /** Parses likenumbers; null when it is malformed (empty, too many, not numbers, own number). */
    static List<String> choices(String raw, int max, String own) {
        List<String> l = new ArrayList<String>();
        for (String s : Store.jsonList(raw)) {
            String d = digits(s);
            if (d.isEmpty() || d.equals(own)) {
                return null;
            }
            l.add(String.valueOf(Integer.parseInt(d)));
        }
        return l.isEmpty() || l.size() > max ? null : l;
    }

    static boolean duplicates(List<String> l) {
        return new LinkedHashSet<String>(l).size() != l.size();
    }

    static Map<String, Object> guest(Pick p, Activity a) {
        Store.User u = p.uid.isEmpty() ? null : Store.user(p.uid);
        List<String> matched = new ArrayList<String>();
        if (a.huxuanStatus == 2) {
            for (Pick m : matchesOf(p)) {
                matched.add(m.mynum);
            }
        }
        return Store.obj("uid", p.uid, "avatar", u == null ? "" : Store.url(u.avatar),
                "nick_name", u == null ? "" : u.nick(), "gender", p.gender, "mynum", p.mynum, "choice", p.choice,
                "matched", matched);
    }

    static Server.Reply guests(Server.Request r, String gender) {
        Activity a = of(r);
        if (a == null) {
            return Server.Reply.code(4300, "参数错误");
        }
        if (!a.organiser(r.user.uid)) {
            return Server.Reply.code(4000, "不是本活动的组织者");
        }
        if (a.huxuanStatus == 0) {
            return Server.Reply.code(6006, "本活动尚未开始互选");
        }
        List<Map<String, Object>> out = new ArrayList<Map<String, Object>>();
        for (Pick p : picksOf(a.aid)) {
            if (gender.equals(p.gender)) {
                out.add(guest(p, a));
            }
        }
        return Users.list(out);
    }

    public static void register(Server s) {
        s.route("api/activity/Activity", r -> {
            List<Map<String, Object>> out = new ArrayList<Map<String, Object>>();
            for (Activity a : Users.page(newestFirst(), x -> x.aid, r.p("max_id"), r.p("min_id"), r.i("count", 20))) {
                out.add(row(a));
            }
            return Users.list(out);
        });

        s.route("api/activity/newActivity", r -> {
            List<Map<String, Object>> out = new ArrayList<Map<String, Object>>();
            for (Activity a : Users.pageNo(newestFirst(), r.i("page", 1), r.i("count", 20))) {
                out.add(row(a));
            }
            return Users.list(out);
        });

        s.route("api/activity/ActivityInfo", r -> {
            Activity a = of(r);
            if (a == null) {
                return Server.Reply.code(4300, "活动不存在");
            }
            a.read++;
            Participant p = a.participants.get(r.user.uid);
            return Server.Reply.ok(Store.obj("activity_title", a.title,
                    "participate", String.valueOf(a.participants.size()), "followed", String.valueOf(a.followers.size()),
                    "read", String.valueOf(a.read), "pic", Store.url(a.pic),
                    "followStatus", a.followers.contains(r.user.uid) ? "1" : "0", "participateStatus", p != null ? "1" : "0",
                    "replies", String.valueOf(boardCount(a.aid)), "activity_free_male", a.priceOnline,
                    "activity_free_offline", a.priceOffline, "activity_free_credits", a.credits,
                    "activeState", a.activeState(), "pay_method", a.payMethods(), "date", date(a.start, "yyyy-MM-dd"),
                    "week", week(a.start), "start_time", date(a.start, "HH:mm"), "end_time", date(a.end, "HH:mm"),
                    "activity_location", a.location, "stop_date", date(a.stop, "yyyy-MM-dd"), "stop_week", week(a.stop),
                    "stop_time", date(a.stop, "HH:mm"), "activity_contact", a.contact,
                    "activity_num", String.valueOf(a.num), "activity_content", a.content, "activity_remark", a.remark));
        });

        s.route("api/activity/activityPic", r -> {
            List<Activity> withPics = new ArrayList<Activity>();
            for (Activity a : newestFirst()) {
                if (!a.photos.isEmpty()) {
                    withPics.add(a);
                }
            }
            List<Map<String, Object>> out = new ArrayList<Map<String, Object>>();
            for (Activity a : Users.page(withPics, x -> x.aid, r.p("max_id"), r.p("min_id"), r.i("count", 20))) {
                out.add(Store.obj("aid", String.valueOf(a.aid), "activity_title", a.title, "pic", Store.urls(a.photos),
                        "replies", String.valueOf(boardCount(a.aid)), "likes", String.valueOf(a.followers.size()),
                        "likestate", a.followers.contains(r.user.uid) ? "1" : "0"));
            }
            return Users.list(out);
        });

        s.route("api/activity/activitySummary", r -> {
            List<Users.Status> l = new ArrayList<Users.Status>();
            for (Users.Status st : Users.newestFirst()) {
                if ("43".equals(st.topicType) && st.topic() && Users.shown(st, r.user)) {
                    l.add(st);
                }
            }
            List<Map<String, Object>> out = new ArrayList<Map<String, Object>>();
            for (Users.Status st : Users.page(l, x -> x.sid, r.p("max_id"), r.p("min_id"), r.i("count", 20))) {
                out.add(Store.obj("sid", String.valueOf(st.sid), "kind", st.kind, "title", st.title,
                        "content", st.content, "pic", st.pics.isEmpty() ? "" : Store.url(st.pics.get(0)),
                        "read", String.valueOf(st.read), "recommends", String.valueOf(st.likes.size())));
            }
            return Users.list(out);
        });

        s.route("api/activity/participates", r -> {
            Activity a = of(r);
            if (a == null) {
                return Server.Reply.code(4300, "活动不存在");
            }
            return Users.list(cards(new ArrayList<String>(a.participants.keySet()), r.i("page", 1), r.i("count", 10)));
        });

        s.route("api/activity/follows", r -> {
            Activity a = of(r);
            if (a == null) {
                return Server.Reply.code(4300, "活动不存在");
            }
            return Users.list(cards(new ArrayList<String>(a.followers), r.i("page", 1), r.i("count", 10)));
        });

        s.route("api/activity/opfollow", r -> {
            Activity a = of(r);
            if (a == null) {
                return Server.Reply.code(4300, "活动不存在");
            }
            if (!a.followers.remove(r.user.uid)) {
                a.followers.add(r.user.uid);
            }
            return Server.Reply.ok(Store.obj("followStatus", a.followers.contains(r.user.uid) ? "1" : "0",
                    "followed", String.valueOf(a.followers.size())));
        });

        s.route("api/activity/partActivity", r -> {
            Activity a = of(r);
            if (a == null || a.priceOffline.isEmpty()) {
                return Server.Reply.code(4300, "本活动不支持现场付款");
            }
            int check = checkPart(a, r.user);
            if (check != 0) {
                return Server.Reply.code(check, "不能报名");
            }
            // Paid on site: the sign-up stays unpaid here.
            join(a, r.user.uid, "1", false);
            return Server.Reply.ok();
        });

        s.route("api/activity/quitActivity", r -> {
            Activity a = of(r);
            if (a == null || !a.participants.containsKey(r.user.uid)) {
                return Server.Reply.code(4300, "未参加本活动");
            }
            if (System.currentTimeMillis() > a.quitUntil) {
                return Server.Reply.code(4000, "退出失败!您已超过了退出截止时间");
            }
            a.participants.remove(r.user.uid);
            for (Iterator<Pick> it = picks.iterator(); it.hasNext(); ) {
                Pick p = it.next();
                if (p.aid == a.aid && p.uid.equals(r.user.uid)) {
                    it.remove();
                }
            }
            return Server.Reply.ok();
        });

        s.route("api/activity/replyInfo", r -> {
            Activity a = of(r);
            if (a == null) {
                return Server.Reply.code(4300, "活动不存在");
            }
            List<Message> tops = new ArrayList<Message>();
            for (Message m : messages.values()) {
                if (m.aid == a.aid && m.parent == 0) {
                    tops.add(m);
                }
            }
            Collections.reverse(tops);
            List<Map<String, Object>> out = new ArrayList<Map<String, Object>>();
            for (Message m : Users.page(tops, x -> x.rid, r.p("max_id"), r.p("min_id"), r.i("count", 20))) {
                out.add(topRow(m, r.user));
            }
            return Users.list(out);
        });

        s.route("api/activity/reply", r -> {
            Activity a = of(r);
            Store.User me = r.user;
            if (a == null || r.p("comment").trim().isEmpty()) {
                return Server.Reply.code(4300, "内容不能为空");
            }
            if (me.muted) {
                return Server.Reply.code(8001, "您已被禁言");
            }
            if (r.p("reply_rid").trim().isEmpty()) {
                Message m = new Message(Store.nextId(), a.aid, 0, me.uid, r.p("comment"), "", "");
                messages.put(m.rid, m);
                Map<String, Object> data = topRow(m, me);
                data.remove("replyData");
                data.remove("hfnum");
                return Server.Reply.ok(data);
            }
            Message top = messages.get(Users.parse(r.p("reply_rid")));
            if (top == null || top.aid != a.aid || top.parent != 0) {
                return Server.Reply.code(4300, "留言不存在");
            }
            // The app sends the top author's nick as reply_name even when answering a sub-reply: use reply_uid's.
            Store.User target = Store.user(r.p("reply_uid"));
            Message m = new Message(Store.nextId(), a.aid, top.rid, me.uid, r.p("comment"),
                    target == null ? top.uid : target.uid, target == null ? r.p("reply_name") : target.nick());
            messages.put(m.rid, m);
            return Server.Reply.ok(Store.obj("rid", String.valueOf(m.rid), "uid", me.uid, "nick_name", me.nick(),
                    "avatar", Store.url(me.avatar), "comment", m.text, "ctime", Store.time(m.time),
                    "reply_name", m.targetName, "reply_rid", String.valueOf(top.rid)));
        });

        s.route("api/activity/replyLike", r -> {
            Message m = messages.get(Users.parse(r.p("rid")));
            if (m == null) {
                return Server.Reply.code(4300, "留言不存在");
            }
            if (r.user.muted) {
                return Server.Reply.code(8001, "您已被禁言");
            }
            if (r.user.userstar < 1) {
                return Server.Reply.code(8004, "诚信度过低");
            }
            if (!m.likes.remove(r.user.uid)) {
                m.likes.add(r.user.uid);
            }
            return Server.Reply.ok(Store.obj("likes", String.valueOf(m.likes.size()),
                    "likeStatus", m.likes.contains(r.user.uid) ? "1" : "0"));
        });

        // Swapped names: replyDelete removes a top-level message with its sub-replies.
        s.route("api/activity/replyDelete", r -> {
            Message m = messages.get(Users.parse(r.p("rid")));
            if (m == null || m.parent != 0 || !m.uid.equals(r.user.uid)) {
                return Server.Reply.code(4000, "删除失败");
            }
            messages.remove(m.rid);
            for (Iterator<Message> it = messages.values().iterator(); it.hasNext(); ) {
                if (it.next().parent == m.rid) {
                    it.remove();
                }
            }
            return Server.Reply.ok();
        });

        s.route("api/activity/commentDelete", r -> {
            Message m = messages.get(Users.parse(r.p("rid")));
            if (m == null || m.parent == 0 || !m.uid.equals(r.user.uid)) {
                return Server.Reply.code(4000, "删除失败");
            }
            messages.remove(m.rid);
            return Server.Reply.ok();
        });

        // ---- mutual choice ----

        s.route("api/activity/ipartActivities", r -> {
            String me = r.user.uid;
            List<Activity> organised = new ArrayList<Activity>();
            List<Activity> joined = new ArrayList<Activity>();
            for (Activity a : newestFirst()) {
                if (a.organiser(me)) {
                    organised.add(a);
                }
                if (a.participants.containsKey(me)) {
                    joined.add(a);
                }
            }
            boolean org = !organised.isEmpty();
            List<Map<String, Object>> out = new ArrayList<Map<String, Object>>();
            for (Activity a : Users.pageNo(org ? organised : joined, r.i("page", 1), 10)) {
                Participant p = a.participants.get(me);
                out.add(Store.obj("id", String.valueOf(p == null ? a.aid : p.id), "aid", String.valueOf(a.aid),
                        "activity_title", a.title, "pic", Store.url(a.pic), "is_huxuan", a.huxuan ? "1" : "0"));
            }
            if (out.isEmpty()) {
                return Server.Reply.code(201, "没有活动");
            }
            return Server.Reply.ok(Store.obj("authStatus", org ? "1" : "0", "list", out));
        });

        s.route("api/users/iActivityList", r -> {
            String me = r.user.uid;
            List<Activity> mine = new ArrayList<Activity>();
            for (Activity a : newestFirst()) {
                if (a.participants.containsKey(me) || a.followers.contains(me)) {
                    mine.add(a);
                }
            }
            List<Map<String, Object>> out = new ArrayList<Map<String, Object>>();
            for (Activity a : Users.page(mine, x -> x.aid, r.p("max_id"), r.p("min_id"), r.i("count", 10))) {
                out.add(Store.obj("id", String.valueOf(a.aid), "aid", String.valueOf(a.aid), "pic", Store.url(a.pic),
                        "activity_title", a.title, "activity_starttime", date(a.start, "yyyy-MM-dd HH:mm"),
                        "is_follow", a.followers.contains(me) ? "已关注" : ""));
            }
            return Users.list(out);
        });

        s.route("api/activity/opsetStatus", r -> {
            Activity a = of(r);
            if (a == null || !a.organiser(r.user.uid)) {
                return Server.Reply.code(201, "不是本活动的组织者");
            }
            if (!"1".equals(r.p("type"))) {
                return Server.Reply.ok(Store.obj("huxuan_count", String.valueOf(a.huxuanCount),
                        "huxuan_status", String.valueOf(a.huxuanStatus)));
            }
            int count = r.i("huxuan_count", 0);
            int status = r.i("huxuan_status", 0);
            if (count < 1 || count > 6 || (status != 1 && status != 2)) {
                return Server.Reply.code(4300, "参数错误");
            }
            a.huxuanCount = count;
            a.huxuanStatus = status;
            if (status == 1) {
                // Badge numbers are issued to everyone who has none when the round opens.
                for (Participant p : a.participants.values()) {
                    if (p.badge.isEmpty()) {
                        String n;
                        do {
                            n = String.valueOf(a.nextBadge++);
                        } while (numberTaken(a, n));
                        p.badge = n;
                    }
                }
            }
            return Server.Reply.ok();
        });

        s.route("api/activity/ilikeMember", r -> {
            Activity a = of(r);
            if (a == null) {
                return Server.Reply.code(4300, "参数错误");
            }
            boolean org = a.organiser(r.user.uid);
            Participant p = a.participants.get(r.user.uid);
            if (!org && p == null) {
                return Server.Reply.code(6010, "未参与本次活动的互选环节");
            }
            if (a.huxuanStatus == 0) {
                return Server.Reply.code(6006, "心动互选还没开始");
            }
            Pick mine = org ? null : pickOf(a.aid, r.user.uid);
            if (mine != null) {
                return Server.Reply.ok(Store.obj("status", "1", "mynum", mine.mynum,
                        "hx_count", String.valueOf(a.huxuanCount),
                        "result", Store.obj("mynum", mine.mynum, "choice", mine.choice)));
            }
            if (a.huxuanStatus == 2) {
                return Server.Reply.code(6008, "心动互选已结束");
            }
            if (!org && p.badge.isEmpty()) {
                return Server.Reply.ok(Store.obj("status", "2", "mynum", "", "hx_count", String.valueOf(a.huxuanCount)));
            }
            return Server.Reply.ok(Store.obj("status", "0", "mynum", org ? "" : p.badge,
                    "hx_count", String.valueOf(a.huxuanCount)));
        });

        s.route("api/activity/oplikeMembers", r -> {
            Activity a = of(r);
            if (a == null) {
                return Server.Reply.code(4300, "参数错误");
            }
            String gender = r.p("gender");
            boolean self = "0".equals(gender);
            Participant p = a.participants.get(r.user.uid);
            if (self ? p == null : !a.organiser(r.user.uid)) {
                return Server.Reply.code(self ? 6010 : 4000, "没有权限");
            }
            if (!self && !"1".equals(gender) && !"2".equals(gender)) {
                return Server.Reply.code(4300, "参数错误");
            }
            if (a.huxuanStatus == 0) {
                return Server.Reply.code(6006, "心动互选还没开始");
            }
            if (a.huxuanStatus == 2) {
                return Server.Reply.code(6008, "心动互选已结束");
            }
            String mynum = r.p("mynumber").trim();
            if (!mynum.matches("[0-9]+")) {
                return Server.Reply.code(4300, "参数错误");
            }
            mynum = String.valueOf(Integer.parseInt(mynum));
            if (self) {
                if (p.badge.isEmpty() || !p.badge.equals(mynum)) {
                    return Server.Reply.code(4300, "参数错误");
                }
                if (pickOf(a.aid, r.user.uid) != null) {
                    return Server.Reply.code(6009, "已经选择了心动号码");
                }
            } else if (numberTaken(a, mynum)) {
                return Server.Reply.code(6009, "重复添加");
            }
            List<String> choice = choices(r.p("likenumbers"), a.huxuanCount, mynum);
            if (choice == null) {
                return Server.Reply.code(4300, "参数错误");
            }
            if (duplicates(choice)) {
                return Server.Reply.code(6011, "心动号码不能重复");
            }
            String g = self ? r.user.info.get("gender") : gender;
            picks.add(new Pick(Store.nextId(), a.aid, self ? r.user.uid : "", g == null ? "" : g, mynum, choice));
            return Server.Reply.ok();
        });

        s.route("api/activity/ichoiceResult", r -> {
            Activity a = of(r);
            if (a == null) {
                return Server.Reply.code(4300, "参数错误");
            }
            if (!a.participants.containsKey(r.user.uid)) {
                return Server.Reply.code(6010, "你没有参加本次互选");
            }
            if (a.huxuanStatus == 0) {
                return Server.Reply.code(6006, "心动互选还没开始");
            }
            if (a.huxuanStatus == 1) {
                return Server.Reply.code(6007, "心动互选还没结束");
            }
            Pick mine = pickOf(a.aid, r.user.uid);
            if (mine == null) {
                return Server.Reply.code(6010, "你没有参加本次互选");
            }
            List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
            for (Pick o : matchesOf(mine)) {
                Store.User ou = o.uid.isEmpty() ? null : Store.user(o.uid);
                list.add(Store.obj("myuid", r.user.uid, "mynum", mine.mynum, "myavatar", Store.url(r.user.avatar),
                        "otheruid", o.uid, "othernum", o.mynum, "otheravatar", ou == null ? "" : Store.url(ou.avatar)));
            }
            return Server.Reply.ok(Store.obj("mynum", mine.mynum, "likenums", mine.choice, "list", list));
        });

        s.route("api/activity/choiceResult", r -> {
            Activity a = of(r);
            if (a == null || !a.organiser(r.user.uid)) {
                return Server.Reply.code(4300, "参数错误");
            }
            if (a.huxuanStatus == 0) {
                return Server.Reply.code(6006, "心动互选还没开始");
            }
            if (a.huxuanStatus == 1) {
                return Server.Reply.code(6007, "心动互选还没结束");
            }
            List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
            List<Pick> all = picksOf(a.aid);
            for (int i = 0; i < all.size(); i++) {
                for (int j = i + 1; j < all.size(); j++) {
                    Pick x = all.get(i);
                    Pick y = all.get(j);
                    if (matched(x, y)) {
                        boolean xMale = "1".equals(x.gender) || "2".equals(y.gender);
                        list.add(Store.obj("male", xMale ? x.mynum : y.mynum, "female", xMale ? y.mynum : x.mynum));
                    }
                }
            }
            if (list.isEmpty()) {
                return Server.Reply.code(201, "没有配对");
            }
            return Server.Reply.ok(Store.obj("list", list));
        });

        s.route("api/activity/lineLikeMembers", r -> {
            Activity a = of(r);
            if (a == null || !a.organiser(r.user.uid)) {
                return Server.Reply.code(4300, "参数错误");
            }
            List<Map<String, Object>> out = new ArrayList<Map<String, Object>>();
            List<Pick> l = picksOf(a.aid);
            Collections.reverse(l);
            for (Pick p : l) {
                if (p.uid.isEmpty()) {
                    out.add(Store.obj("id", String.valueOf(p.id), "mynum", p.mynum, "gender", p.gender,
                            "choice", p.choice));
                }
            }
            return Users.list(out);
        });

        s.route("api/activity/opdeleteLikeMembers", r -> {
            Activity a = of(r);
            if (a == null || !a.organiser(r.user.uid)) {
                return Server.Reply.code(4300, "参数错误");
            }
            int id = Users.parse(r.p("pair_id"));
            for (Iterator<Pick> it = picks.iterator(); it.hasNext(); ) {
                Pick p = it.next();
                if (p.id == id && p.aid == a.aid && p.uid.isEmpty()) {
                    it.remove();
                    return Server.Reply.ok();
                }
            }
            return Server.Reply.code(201, "记录不存在");
        });

        s.route("api/activity/femaleLikeMembers", r -> guests(r, "2"));
        s.route("api/activity/maleLikeMembers", r -> guests(r, "1"));
    }
}
