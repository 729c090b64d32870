// Stand-in (replacement) for the app's backend, which cannot be had here: the api/users/* endpoints (own profile and
// verifications, other users, follow/block/visits, posts/topics/comments/likes/collects, album, my lists, feedback).
// Posts, comments, likes, collects, photos and feedback live here; users, follows, blocks, visits and points live in
// Store.
package backend;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class Users {

    private Users() {
    }

    /** A post: kind 1 photo/broadcast, 2 topic, 3 anonymous topic, 4 repost made by "reply + forward". */
    public static final class Status {
        public final int sid;
        public final String uid;
        public final String kind;
        public final String topicType;
        public final String title;
        public final String content;
        /** Relative image paths. */
        public final List<String> pics;
        public final long time = System.currentTimeMillis();
        /** "1" pinned in the 圈圈 feed. */
        public String isTop = "0";
        /** "0", "2" pinned, "3" essence, "4" both (topic lists). */
        public String state = "0";
        public int read;
        /** The reposted sid (kind 4), 0 otherwise. */
        public final int repostId;
        public long lastReply = time;
        /** Likers in like order. */
        public final Set<String> likes = new LinkedHashSet<String>();

        Status(int sid, String uid, String kind, String topicType, String title, String content, List<String> pics,
               int repostId) {
            this.sid = sid;
            this.uid = uid;
            this.kind = kind;
            this.topicType = topicType;
            this.title = title;
            this.content = content;
            this.pics = pics;
            this.repostId = repostId;
        }

        public boolean anonymous() {
            return "3".equals(kind);
        }

        public boolean topic() {
            return "2".equals(kind) || "3".equals(kind);
        }
    }

    /** A comment (parent 0) or a sub-reply under the top-level comment `parent`. */
    public static final class Comment {
        public final int rid;
        public final int sid;
        public final int parent;
        public final String uid;
        /** Whom it answers (the poster for a top-level comment). */
        public final String target;
        public final String targetName;
        public final boolean anonymous;
        public final String text;
        public final String rkind;
        public final long time = System.currentTimeMillis();
        public final Set<String> likes = new LinkedHashSet<String>();
        /** Read by the target in the msgReplies inbox. */
        public boolean read;

        Comment(int rid, int sid, int parent, String uid, String target, String targetName, boolean anonymous,
                String text, String rkind) {
            this.rid = rid;
            this.sid = sid;
            this.parent = parent;
            this.uid = uid;
            this.target = target;
            this.targetName = targetName;
            this.anonymous = anonymous;
            this.text = text;
            this.rkind = rkind;
        }
    }

    /** An album photo (from kind 1 posts with pictures). */
    public static final class Photo {
        public final int id;
        public final String uid;
        public final String pic;
        public final int sid;

        Photo(int id, String uid, String pic, int sid) {
            this.id = id;
            this.uid = uid;
            this.pic = pic;
            this.sid = sid;
        }
    }

    /** A like on a post, for the owner's msgLikes inbox. */
    public static final class LikeEvent {
        public final int id;
        public final int sid;
        public final String from;
        public final String to;
        public final long time = System.currentTimeMillis();
        public boolean read;

        LikeEvent(int id, int sid, String from, String to) {
            this.id = id;
            this.sid = sid;
            this.from = from;
            this.to = to;
        }
    }

    /** A favourite (iCollectedList). */
    public static final class Collect {
        public final int id;
        public final String uid;
        public final int sid;
        public final long time = System.currentTimeMillis();

        Collect(int id, String uid, int sid) {
            this.id = id;
            this.uid = uid;
            this.sid = sid;
        }
    }

    /** A feedback (opFeedback): the text and the relative paths of its pictures. */
    public static final class Feedback {
        public final int id;
        public final String uid;
        public final String content;
        public final List<String> pics;
        public final long time = System.currentTimeMillis();

        Feedback(int id, String uid, String content, List<String> pics) {
            this.id = id;
            this.uid = uid;
            this.content = content;
            this.pics = pics;
        }
    }

    public static final List<Feedback> feedbacks = new ArrayList<Feedback>();
    public static final Map<Integer, Status> statuses = new LinkedHashMap<Integer, Status>();
    public static final Map<Integer, Comment> comments = new LinkedHashMap<Integer, Comment>();
    public static final List<Photo> photos = new ArrayList<Photo>();
    public static final List<LikeEvent> likeEvents = new ArrayList<LikeEvent>();
    public static final List<Collect> collects = new ArrayList<Collect>();
    /** Reports (ReportActivity): type 1 photo, 2 topic, 3 user, 4 reply, 5 activity comment. */
    public static final List<Map<String, Object>> reports = new ArrayList<Map<String, Object>>();
    /** Contacts already revealed: "viewer|target|type". */
    static final Set<String> revealed = new HashSet<String>();
    /** E-mail / QQ waiting for their code, by uid. */
    static final Map<String, String> pendingEmail = new HashMap<String, String>();
    static final Map<String, String> pendingQQ = new HashMap<String, String>();

    /** Free (non-anonymous) posts per day; later ones cost rule 27. */
    static final int FREE_POSTS = 3;
    static final String ANON = "匿名用户";
    static final Map<String, String> TOPIC_TYPES = new LinkedHashMap<String, String>();

    static {
        TOPIC_TYPES.put("42", "活动感受");
        TOPIC_TYPES.put("43", "活动总结");
        TOPIC_TYPES.put("24", "情感天空");
        TOPIC_TYPES.put("35", "缘来如此");
        TOPIC_TYPES.put("41", "五花八门");
        TOPIC_TYPES.put("44", "分享幸福");
        TOPIC_TYPES.put("26", "站务管理");
        TOPIC_TYPES.put("34", "站务公告");
    }

    interface IdOf<T> {
        int id(T t);
    }

    /**
     * Cursor paging over a list in display order: min_id = the items after the one with that id (older),
     * max_id = the items before it (newer), neither = the first page.
     */
    static <T> List<T> page(List<T> ordered, IdOf<T> f, String maxId, String minId, int count) {
        int cursor;
        if (!minId.trim().isEmpty()) {
            cursor = parse(minId);
            int from = ordered.size();
            for (int i = 0; i < ordered.size(); i++) {
                if (f.id(ordered.get(i)) == cursor) {
                    from = i + 1;
                    break;
                }
            }
            if (from == ordered.size()) {
                // The cursor row is gone: fall back to ids below it (ids grow with time).
                List<T> out = new ArrayList<T>();
                for (T t : ordered) {
                    if (f.id(t) < cursor && out.size() < count) {
                        out.add(t);
                    }
                }
                return out;
            }
            return new ArrayList<T>(ordered.subList(from, Math.min(ordered.size(), from + count)));
        }
        if (!maxId.trim().isEmpty()) {
            cursor = parse(maxId);
            int to = 0;
            for (int i = 0; i < ordered.size(); i++) {
                if (f.id(ordered.get(i)) == cursor) {
                    to = i;
                    break;
                }
            }
            return new ArrayList<T>(ordered.subList(Math.max(0, to - count), to));
        }
        return new ArrayList<T>(ordered.subList(0, Math.min(count, ordered.size())));
    }

    /** 1-based page of `count`. */
    static <T> List<T> pageNo(List<T> all, int page, int count) {
        int from = Math.max(0, (page - 1) * count);
        if (from >= all.size()) {
            return new ArrayList<T>();
        }
        return new ArrayList<T>(all.subList(from, Math.min(all.size(), from + count)));
    }

    static int parse(String s) {
        try {
            return Integer.parseInt(s.trim());
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    static Server.Reply list(List<?> l) {
        return l.isEmpty() ? Server.Reply.code(201, "已经没有更多数据了") : Server.Reply.ok(l);
    }

    static boolean isVip(Store.User u) {
        return u.isVip();
    }

    static String vipName(int level) {
        return level == 1 ? "黄金会员" : level == 2 ? "白金会员" : level == 3 ? "钻石会员" : "普通会员";
    }

    // ---- posts ----

    static int replyCount(int sid) {
        int n = 0;
        for (Comment c : comments.values()) {
            if (c.sid == sid) {
                n++;
            }
        }
        return n;
    }

    static int subCount(int rid) {
        int n = 0;
        for (Comment c : comments.values()) {
            if (c.parent == rid) {
                n++;
            }
        }
        return n;
    }

    static int collectCount(int sid) {
        int n = 0;
        for (Collect c : collects) {
            if (c.sid == sid) {
                n++;
            }
        }
        return n;
    }

    static Collect collect(String uid, int sid) {
        for (Collect c : collects) {
            if (c.sid == sid && c.uid.equals(uid)) {
                return c;
            }
        }
        return null;
    }

    /** A post as the feeds show it (statuses, otherStatuses, iStatuses). */
    static Map<String, Object> item(Status st, Store.User viewer) {
        Store.User a = Store.user(st.uid);
        boolean anon = st.anonymous();
        Map<String, Object> m = Store.obj("sid", String.valueOf(st.sid), "is_top", st.isTop, "kind", st.kind,
                "uid", anon ? "" : st.uid, "nmuid", st.uid, "avatar", anon ? "" : Store.url(a.avatar),
                "nick_name", anon ? ANON : a.nick(), "vip_level", anon ? "0" : Store.s(a.vipLevelNow()),
                "gender", anon ? "" : a.info.get("gender"), "age", anon ? "" : a.age(),
                "department", anon ? "" : a.info.get("department"), "college", anon ? "" : a.info.get("college"),
                "stamp", String.valueOf(st.time / 1000), "ctime", Store.time(st.time),
                "likes", String.valueOf(st.likes.size()), "likeStatus", st.likes.contains(viewer.uid) ? "1" : "0",
                "replies", String.valueOf(replyCount(st.sid)), "pic", Store.urls(st.pics), "title", st.title,
                "content", st.content, "topic_type", st.topicType, "repost_id", String.valueOf(st.repostId));
        if (st.repostId != 0) {
            m.put("repost_content", repostContent(st.repostId));
        }
        return m;
    }

    static Map<String, Object> repostContent(int sid) {
        Status o = statuses.get(sid);
        if (o == null) {
            return Store.obj("sid", String.valueOf(sid), "uid", "", "kind", "2", "title", "该内容已被删除",
                    "pic", new ArrayList<String>());
        }
        return Store.obj("sid", String.valueOf(o.sid), "uid", o.anonymous() ? "" : o.uid, "kind", o.kind,
                "title", o.title.isEmpty() ? o.content : o.title, "pic", Store.urls(o.pics));
    }

    /** Whether the viewer may see this author's posts (open account, no block between them). */
    static boolean shown(Status st, Store.User viewer) {
        Store.User a = Store.user(st.uid);
        return a != null && (a.visible() || a.uid.equals(viewer.uid)) && !Store.blocked(viewer.uid, st.uid);
    }

    /** Posts newest first. */
    static List<Status> newestFirst() {
        List<Status> l = new ArrayList<Status>(statuses.values());
        Collections.reverse(l);
        return l;
    }

    /** The "(楼主)" code: who wrote it and whom it answers, relative to the poster. */
    static String rkind(Status st, String author, String target) {
        boolean a = st.uid.equals(author);
        boolean t = st.uid.equals(target);
        if (!st.anonymous()) {
            return a ? (t ? "0" : "3") : (t ? "1" : "2");
        }
        return a ? (t ? "2" : "1") : (t ? "3" : "0");
    }

    /** A comment as the topic screens show it (RepliesUserBean without replyData). */
    static Map<String, Object> commentMap(Comment c, Store.User viewer) {
        Store.User a = Store.user(c.uid);
        return Store.obj("rid", String.valueOf(c.rid), "uid", c.anonymous ? "" : c.uid, "nmuid", c.uid,
                "nick_name", c.anonymous ? ANON : a.nick(), "avatar", c.anonymous ? "" : Store.url(a.avatar),
                "vip_level", c.anonymous ? "0" : Store.s(a.vipLevelNow()),
                "department", c.anonymous ? "" : a.info.get("department"),
                "college", c.anonymous ? "" : a.info.get("college"), "ctime", Store.time(c.time), "comment", c.text,
                "likes", String.valueOf(c.likes.size()), "likeStatus", c.likes.contains(viewer.uid) ? "1" : "0",
                "rkind", c.rkind);
    }

    /** A sub-reply (thread rows and replyData previews). */
    static Map<String, Object> subMap(Comment c) {
        Store.User a = Store.user(c.uid);
        Comment top = comments.get(c.parent);
        return Store.obj("rid", String.valueOf(c.rid), "uid", c.anonymous ? "" : c.uid, "nmuid", c.uid,
                "nick_name", c.anonymous ? ANON : a.nick(), "avatar", c.anonymous ? "" : Store.url(a.avatar),
                "comment", c.text, "ctime", Store.time(c.time), "reply_name", c.targetName,
                "reply_nmuid", c.target, "reply_uid", c.target,
                "reply_rid", String.valueOf(top == null ? c.parent : top.rid), "rkind", c.rkind);
    }

    /** A top-level comment with hfnum and up to 2 previews (RepliesUserBean). */
    static Map<String, Object> topComment(Comment c, Store.User viewer) {
        Map<String, Object> m = commentMap(c, viewer);
        List<Map<String, Object>> previews = new ArrayList<Map<String, Object>>();
        for (Comment s : comments.values()) {
            if (s.parent == c.rid && previews.size() < 2) {
                previews.add(subMap(s));
            }
        }
        m.put("hfnum", String.valueOf(subCount(c.rid)));
        m.put("replyData", previews);
        return m;
    }

    static List<Comment> topComments(int sid) {
        List<Comment> l = new ArrayList<Comment>();
        for (Comment c : comments.values()) {
            if (c.sid == sid && c.parent == 0) {
                l.add(c);
            }
        }
        Collections.reverse(l);
        return l;
    }

    static void removeStatus(Status st) {
        statuses.remove(st.sid);
        for (Iterator<Comment> it = comments.values().iterator(); it.hasNext(); ) {
            if (it.next().sid == st.sid) {
                it.remove();
            }
        }
        for (Iterator<Photo> it = photos.iterator(); it.hasNext(); ) {
            if (it.next().sid == st.sid) {
                it.remove();
            }
        }
        for (Iterator<Collect> it = collects.iterator(); it.hasNext(); ) {
            if (it.next().sid == st.sid) {
                it.remove();
            }
        }
        for (Iterator<LikeEvent> it = likeEvents.iterator(); it.hasNext(); ) {
            if (it.next().sid == st.sid) {
                it.remove();
            }
        }
    }

    /** Points for an anonymous reply (rule 25), free for the poster on their own anonymous topic. */
    static boolean payAnonymous(Store.User me, Status st, boolean anonymous) {
        if (!anonymous || (st.anonymous() && st.uid.equals(me.uid))) {
            return true;
        }
        return Store.applyRule(me, "25");
    }

    // ---- users ----

    static Map<String, Object> verifyFlags(Store.User u) {
        return Store.obj("verify_cellphone", "1".equals(u.verify.get("1")) ? "1" : "0",
                "verify_email", "1".equals(u.verify.get("2")) ? "1" : "0",
                "verify_qq", "1".equals(u.verify.get("3")) ? "1" : "0",
                "verify_part", u.info.get("wechat").isEmpty() ? "0" : "1",
                "verify_name", "1".equals(u.verify.get("5")) ? "1" : "0",
                "verify_degree", "1".equals(u.verify.get("6")) ? "1" : "0");
    }

    static Map<String, Object> gxxx(Store.User u) {
        Map<String, Object> m = new LinkedHashMap<String, Object>();
        for (String k : Store.GXXX) {
            m.put(k, u.gxxx.get(k));
        }
        return m;
    }

    static Map<String, Object> xfxy(Store.User u) {
        Map<String, Object> m = new LinkedHashMap<String, Object>(u.xfxy);
        m.put("xczd", u.xczd);
        m.put("zkzt", u.zkzt);
        return m;
    }

    /** otherInfo type 1. */
    static Map<String, Object> publicProfile(Store.User o, Store.User viewer) {
        int cost = -Store.rules.get("28").score;
        Map<String, Object> basic = new LinkedHashMap<String, Object>(o.info);
        basic.remove("wechat");
        basic.put("age", o.age());
        boolean vip = isVip(viewer);
        return Store.obj(
                "top", Store.obj("avatar", Store.url(o.avatar), "vip_level", Store.s(o.vipLevelNow()),
                        "nick_name", o.nick(), "visited", String.valueOf(o.visited),
                        "follow", String.valueOf(Store.countFollowing(o.uid)),
                        "fans", String.valueOf(Store.countFollowers(o.uid))),
                "is_follow", Store.follows(viewer.uid, o.uid) ? "1" : "0",
                "point", Store.obj("qq", String.valueOf(cost), "weixin", String.valueOf(cost),
                        "email", String.valueOf(cost)),
                "account", Store.obj("score", String.valueOf(o.score), "balance", String.valueOf(o.coin), "balance_rank", "",
                        "userstar", String.valueOf(o.userstar)),
                "date", Store.obj("log_date", vip ? Store.time(o.lastLogin) : "",
                        "reg_date", vip ? Store.time(o.regTime) : ""),
                "verify", verifyFlags(o), "basic", basic, "aboutme", o.aboutme, "gxxx", gxxx(o), "xfxy", xfxy(o));
    }

    static String contact(Store.User o, String type) {
        return "1".equals(type) ? o.verifiedQQ : "2".equals(type) ? o.info.get("wechat") : "3".equals(type) ? o.email : "";
    }

    static Map<String, Object> visitRow(Store.Visit v, String who, boolean withUid) {
        Store.User u = Store.user(who);
        Map<String, Object> m = Store.card(u);
        m.remove("uid");
        if (withUid) {
            m.put("other_uid", u.uid);
        }
        m.put("id", String.valueOf(v.id));
        m.put("tid", String.valueOf(v.tid));
        m.put("ctime", Store.time(v.tid * 1000));
        return m;
    }

    /** Visits matching (field = uid), newest first, paged by the (tid, id) of the last row. */
    static List<Store.Visit> visits(String uid, boolean toUid, String minId, String tid, int count) {
        List<Store.Visit> l = new ArrayList<Store.Visit>();
        for (Store.Visit v : Store.visits) {
            if ((toUid ? v.target : v.viewer).equals(uid)) {
                Store.User other = Store.user(toUid ? v.viewer : v.target);
                if (other != null && other.visible()) {
                    l.add(v);
                }
            }
        }
        Collections.sort(l, new Comparator<Store.Visit>() {
            @Override
            public int compare(Store.Visit a, Store.Visit b) {
                return a.tid != b.tid ? Long.compare(b.tid, a.tid) : Integer.compare(b.id, a.id);
            }
        });
        if (!minId.trim().isEmpty()) {
            int id = parse(minId);
            long t = Long.MAX_VALUE;
            try {
                t = Long.parseLong(tid.trim());
            } catch (NumberFormatException e) {
                // No tid (api/users/iVisit): the cursor row's own time.
                for (Store.Visit v : l) {
                    if (v.id == id) {
                        t = v.tid;
                    }
                }
            }
            List<Store.Visit> after = new ArrayList<Store.Visit>();
            for (Store.Visit v : l) {
                if (v.tid < t || (v.tid == t && v.id < id)) {
                    after.add(v);
                }
            }
            l = after;
        }
        return l.size() > count ? new ArrayList<Store.Visit>(l.subList(0, count)) : l;
    }

    static List<Store.Follow> relations(List<Store.Follow> all, String uid, boolean from) {
        List<Store.Follow> l = new ArrayList<Store.Follow>();
        for (Store.Follow f : all) {
            if ((from ? f.from : f.to).equals(uid)) {
                Store.User other = Store.user(from ? f.to : f.from);
                if (other != null && other.visible()) {
                    l.add(f);
                }
            }
        }
        Collections.reverse(l);
        return l;
    }

    static List<Map<String, Object>> relationRows(List<Store.Follow> l, boolean showTo) {
        List<Map<String, Object>> out = new ArrayList<Map<String, Object>>();
        for (Store.Follow f : l) {
            Map<String, Object> m = Store.card(Store.user(showTo ? f.to : f.from));
            m.put("p_id", String.valueOf(f.pId));
            out.add(m);
        }
        return out;
    }

    static boolean isDigits(String s, int min, int max) {
        return s.matches("\\d{" + min + "," + max + "}");
    }

    /** 18-character Chinese ID number with its check digit. */
    static boolean idcardOk(String id) {
        id = id.trim().toUpperCase();
        if (!id.matches("\\d{17}[\\dX]")) {
            return false;
        }
        int[] w = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
        String checks = "10X98765432";
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            sum += (id.charAt(i) - '0') * w[i];
        }
        return checks.charAt(sum % 11) == id.charAt(17);
    }

    static Server.Reply codeFail(int check, int wrong) {
        return check == Mailbox.EXPIRED ? Server.Reply.code(10004, "验证码已过期") : Server.Reply.code(wrong, "验证码错误");
    }

    public static void register(Server s) {
        // ---- own profile and account ----
        s.route("api/users/iInfoHeader", r -> {
            Store.User u = r.user;
            return Server.Reply.ok(Store.obj("uid", u.uid, "avatar", Store.url(u.avatar), "nick_name", u.nick(),
                    "percent_complete", Accounts.percentComplete(u) + "%", "userstar", String.valueOf(u.userstar),
                    "vip_level", Store.s(u.vipLevelNow()), "level", vipName(u.vipLevelNow()),
                    "visited", String.valueOf(u.visited), "score", String.valueOf(u.score), "balance", String.valueOf(u.coin)));
        });

        s.route("api/users/iInfo", r -> {
            Store.User u = r.user;
            return Server.Reply.ok(Store.obj("avatar", Store.url(u.avatar), "avatar_num", String.valueOf(u.avatarLeft()),
                    "aboutme", u.aboutme, "info", new LinkedHashMap<String, String>(u.info),
                    "verify", Store.obj("verify_name", "1".equals(u.verify.get("5")) ? "1" : "0",
                            "verify_degree", "1".equals(u.verify.get("6")) ? "1" : "0"),
                    "gxxx", gxxx(u), "xfxy", xfxy(u), "zoyq", new LinkedHashMap<String, String>(u.zoyq)));
        });

        s.route("api/users/verifyCenter", r -> {
            String[][] kinds = {{"1", "20"}, {"2", "4"}, {"3", "21"}, {"5", "22"}, {"6", "23"}};
            List<Map<String, Object>> out = new ArrayList<Map<String, Object>>();
            for (String[] k : kinds) {
                out.add(Store.obj("type_id", k[0], "state", r.user.verify.get(k[0]),
                        "score", String.valueOf(Store.rules.get(k[1]).score)));
            }
            return Server.Reply.ok(out);
        });

        s.route("api/users/verifyCellphone", r -> {
            Store.User u = r.user;
            if (!"1".equals(r.p("type"))) {
                return "1".equals(u.verify.get("1"))
                        ? Server.Reply.ok(Store.obj("verify_name", u.verifiedPhone)) : Server.Reply.code(201, "未认证");
            }
            String phone = r.p("cellphone").trim();
            if (!Accounts.isPhone(phone)) {
                return Server.Reply.code(10006, "手机格式不正确");
            }
            for (Store.User o : Store.users.values()) {
                if (phone.equals(o.verifiedPhone) || (o != u && phone.equals(o.phone))) {
                    return Server.Reply.code(10007, "该手机已经认证过");
                }
            }
            int check = Mailbox.check(phone, "sms", r.p("code"));
            if (check != Mailbox.OK) {
                return codeFail(check, 4321);
            }
            Mailbox.consume(phone);
            u.phone = phone;
            u.verifiedPhone = phone;
            u.verify.put("1", "1");
            Store.applyRule(u, "20");
            return Server.Reply.ok();
        });

        s.route("api/users/verifyEmail", r -> {
            Store.User u = r.user;
            String type = r.p("type");
            if ("1".equals(type) || "2".equals(type)) {
                String email = r.p("email").trim();
                if (email.isEmpty()) {
                    return Server.Reply.code(10001, "邮箱不能为空");
                }
                if (!Accounts.isEmail(email)) {
                    return Server.Reply.code(10002, "邮箱格式不正确");
                }
                if (Store.byEmail(email) != null) {
                    return Server.Reply.code(10003, "该邮箱已经认证过");
                }
                if ("1".equals(type)) {
                    pendingEmail.put(u.uid, email);
                    Mailbox.send(email, "verify");
                    return Server.Reply.ok();
                }
                if (r.p("code").trim().isEmpty()) {
                    return Server.Reply.code(4321, "验证码无效");
                }
                if (!email.equalsIgnoreCase(pendingEmail.get(u.uid))) {
                    return Server.Reply.code(10005, "验证码错误");
                }
                int check = Mailbox.check(email, "verify", r.p("code"));
                if (check != Mailbox.OK) {
                    return codeFail(check, 10005);
                }
                Mailbox.consume(email);
                pendingEmail.remove(u.uid);
                u.email = email;
                u.verify.put("2", "1");
                Store.applyRule(u, "4");
                return Server.Reply.ok();
            }
            return "1".equals(u.verify.get("2"))
                    ? Server.Reply.ok(Store.obj("verify_name", u.email)) : Server.Reply.code(201, "未认证");
        });

        s.route("api/users/verifyQQ", r -> {
            Store.User u = r.user;
            String type = r.p("type");
            if ("1".equals(type) || "2".equals(type)) {
                String qq = r.p("qq").trim();
                if (!isDigits(qq, 5, 11) || qq.startsWith("0")) {
                    return Server.Reply.code(10008, "QQ号格式不正确");
                }
                for (Store.User o : Store.users.values()) {
                    if (qq.equals(o.verifiedQQ)) {
                        return Server.Reply.code(10009, "该QQ已经认证过");
                    }
                }
                String mail = qq + "@qq.com";
                if ("1".equals(type)) {
                    pendingQQ.put(u.uid, qq);
                    Mailbox.send(mail, "verify");
                    return Server.Reply.ok();
                }
                if (r.p("code").trim().isEmpty() || !qq.equals(pendingQQ.get(u.uid))) {
                    return Server.Reply.code(4321, "验证码无效");
                }
                int check = Mailbox.check(mail, "verify", r.p("code"));
                if (check != Mailbox.OK) {
                    return codeFail(check, 10005);
                }
                Mailbox.consume(mail);
                pendingQQ.remove(u.uid);
                u.qq = qq;
                u.verifiedQQ = qq;
                u.verify.put("3", "1");
                Store.applyRule(u, "21");
                return Server.Reply.ok();
            }
            return "1".equals(u.verify.get("3"))
                    ? Server.Reply.ok(Store.obj("verify_name", u.verifiedQQ)) : Server.Reply.code(201, "未认证");
        });

        s.route("api/users/verifyName", r -> {
            Store.User u = r.user;
            if (!"1".equals(r.p("type"))) {
                // Reversed meaning: 200 = nothing on file, 201 = an earlier submission (pre-fills the name).
                return u.nameSubmission.isEmpty() ? Server.Reply.ok()
                        : Server.Reply.code(201, "已提交", Store.obj("name", u.nameSubmission.get("name")));
            }
            if ("1".equals(u.verify.get("5")) || "2".equals(u.verify.get("5"))) {
                return Server.Reply.code(4000, "已提交认证");
            }
            if (!idcardOk(r.p("idcard"))) {
                return Server.Reply.code(30001, "身份号格式不正确");
            }
            if (r.p("name").trim().isEmpty() || Store.rel(r.p("identity_pic")).isEmpty()) {
                return Server.Reply.code(10001, "信息不能为空");
            }
            u.nameSubmission.put("name", r.p("name").trim());
            u.nameSubmission.put("idcard", r.p("idcard").trim().toUpperCase());
            u.nameSubmission.put("identity_pic", Store.rel(r.p("identity_pic")));
            u.verify.put("5", "2");
            return Server.Reply.ok();
        });

        s.route("api/users/verifyDegree", r -> {
            Store.User u = r.user;
            Map<String, String> d = u.degreeSubmission;
            if (!"1".equals(r.p("type"))) {
                Map<String, Object> data = Store.obj("name", Store.s(d.get("name")), "degree", Store.s(d.get("degree")),
                        "degree_type", Store.s(d.get("degree_type")), "college", Store.s(d.get("college")),
                        "degree_pic", Store.url(d.get("degree_pic")));
                if ("1".equals(u.verify.get("6"))) {
                    return Server.Reply.ok(data);
                }
                return d.isEmpty() ? Server.Reply.code(201, "未认证") : Server.Reply.code(201, "未认证", data);
            }
            String pic = Store.rel(r.p("degree_pic"));
            if (r.p("degree").trim().isEmpty() || r.p("degree_type").trim().isEmpty()
                    || r.p("degree_name").trim().isEmpty() || r.p("college").trim().isEmpty() || pic.isEmpty()) {
                return Server.Reply.code(10001, "信息不能为空");
            }
            d.put("name", r.p("degree_name").trim());
            d.put("degree", r.p("degree").trim());
            d.put("degree_type", r.p("degree_type").trim());
            d.put("college", r.p("college").trim());
            d.put("degree_pic", pic);
            u.verify.put("6", "2");
            return Server.Reply.ok();
        });

        s.route("api/users/emailSubscribe", r -> {
            Store.User u = r.user;
            if (!"1".equals(u.verify.get("2"))) {
                return Server.Reply.code(6005, "请先验证邮箱");
            }
            if ("1".equals(r.p("type"))) {
                u.emailSubscribed = true;
                return Server.Reply.ok();
            }
            return u.emailSubscribed ? Server.Reply.ok() : Server.Reply.code(201, "未订阅");
        });

        // ---- other users ----
        s.route("api/users/otherInfo", r -> {
            Store.User o = Store.user(r.p("other_uid"));
            if (o == null) {
                return Server.Reply.code(4300, "用户不存在");
            }
            boolean self = o.uid.equals(r.user.uid);
            String type = r.p("type");
            if ("2".equals(type)) {
                return o.zoyqSet ? Server.Reply.ok(new LinkedHashMap<String, String>(o.zoyq))
                        : Server.Reply.code(201, "未设置");
            }
            if ("3".equals(type)) {
                String qq = o.verifiedQQ;
                String wechat = o.info.get("wechat");
                String email = o.email;
                if (qq.isEmpty() && wechat.isEmpty() && email.isEmpty()) {
                    return Server.Reply.code(201, "未填写");
                }
                return Server.Reply.ok(self ? Store.obj("qq", qq, "wechat", wechat, "email", email)
                        : Store.obj("qq", qq.isEmpty() ? "" : "1", "wechat", wechat.isEmpty() ? "" : "1",
                        "email", email.isEmpty() ? "" : "1"));
            }
            if (!self) {
                Store.visit(r.user.uid, o.uid);
            }
            Map<String, Object> data = publicProfile(o, r.user);
            if (!self && "0".equals(o.userstate)) {
                return Server.Reply.code(980001, "该用户已关闭账号", data);
            }
            if (!self && "2".equals(o.userstate)) {
                return Server.Reply.code(980002, "该用户已被禁封", data);
            }
            return Server.Reply.ok(data);
        });

        s.route("api/users/getContact", r -> {
            Store.User me = r.user;
            Store.User o = Store.user(r.p("other_uid"));
            String type = r.p("type");
            if (o == null || !o.visible() || Store.blocked(me.uid, o.uid)) {
                return Server.Reply.code(4000, "无法查看");
            }
            String value = contact(o, type);
            if (value.isEmpty()) {
                return Server.Reply.code(201, "该用户没保存号码");
            }
            if (me.userstar < 1) {
                return Server.Reply.code(8004, "信用度过低");
            }
            String key = me.uid + "|" + o.uid + "|" + type;
            int cost = -Store.rules.get("28").score;
            String notify = "0";
            if (!isVip(me) && !me.uid.equals(o.uid) && !revealed.contains(key)) {
                if (Store.daily(me.uid, "contact") >= Store.rules.get("28").frequency) {
                    if (!Store.applyRule(me, "28")) {
                        return Server.Reply.code(203, "积分不足");
                    }
                    notify = "1";
                }
                Store.bumpDaily(me.uid, "contact");
            }
            revealed.add(key);
            return Server.Reply.ok(Store.obj("type", type, "tvalue", value, "notify_state", notify,
                    "notify_score", String.valueOf(cost)));
        });

        s.route("api/users/checkUservip", r -> isVip(r.user) ? Server.Reply.ok() : Server.Reply.code(201, "不是VIP"));

        s.route("api/users/otherPic", r -> {
            List<Photo> l = new ArrayList<Photo>();
            for (Photo p : photos) {
                if (p.uid.equals(r.p("other_uid"))) {
                    l.add(p);
                }
            }
            Collections.reverse(l);
            List<Map<String, Object>> out = new ArrayList<Map<String, Object>>();
            for (Photo p : page(l, x -> x.id, r.p("max_id"), r.p("min_id"), 20)) {
                out.add(Store.obj("id", String.valueOf(p.id), "uid", p.uid, "pic", Store.url(p.pic)));
            }
            return list(out);
        });

        s.route("api/users/otherStatuses", r -> {
            String other = r.p("other_uid");
            List<Status> l = new ArrayList<Status>();
            for (Status st : newestFirst()) {
                if (st.uid.equals(other) && shown(st, r.user) && (!st.anonymous() || other.equals(r.user.uid))) {
                    l.add(st);
                }
            }
            List<Map<String, Object>> out = new ArrayList<Map<String, Object>>();
            for (Status st : page(l, x -> x.sid, r.p("max_id"), r.p("min_id"), r.i("count", 10))) {
                out.add(item(st, r.user));
            }
            return list(out);
        });

        s.route("api/users/otherVisited", r -> {
            if (!isVip(r.user)) {
                return Server.Reply.code(8005, "您还不是VIP会员，无法查看");
            }
            List<Map<String, Object>> out = new ArrayList<Map<String, Object>>();
            for (Store.Visit v : visits(r.p("other_uid"), true, r.p("min_id"), r.p("tid"), 20)) {
                out.add(visitRow(v, v.viewer, false));
            }
            return list(out);
        });

        s.route("api/users/otherFootprint", r -> {
            if (!isVip(r.user)) {
                return Server.Reply.code(8005, "您还不是VIP会员，无法查看");
            }
            if (r.user.vipLevelNow() < 2) {
                return Server.Reply.code(8006, "您当前的VIP类型无法查看");
            }
            List<Map<String, Object>> out = new ArrayList<Map<String, Object>>();
            for (Store.Visit v : visits(r.p("other_uid"), false, r.p("min_id"), r.p("tid"), 20)) {
                out.add(visitRow(v, v.target, false));
            }
            return list(out);
        });

        s.route("api/users/otherFollowed", r -> {
            if (!isVip(r.user)) {
                return Server.Reply.code(8005, "您还不是VIP会员，无法查看");
            }
            return list(relationRows(pageNo(relations(Store.follows, r.p("other_uid"), false), r.i("page", 1),
                    r.i("count", 20)), false));
        });

        s.route("api/users/otherFollows", r -> {
            if (!isVip(r.user)) {
                return Server.Reply.code(8005, "您还不是VIP会员，无法查看");
            }
            return list(relationRows(pageNo(relations(Store.follows, r.p("other_uid"), true), r.i("page", 1),
                    r.i("count", 20)), true));
        });

        s.route("api/users/shareResUrl", r -> {
            String type = r.p("type");
            String id = r.p("type_id").trim();
            if ("4".equals(type)) {
                if (r.user.muted) {
                    return Server.Reply.code(8001, "您已被禁言");
                }
                if (Store.user(id) == null) {
                    return Server.Reply.code(4000, "分享出错");
                }
            } else if ("2".equals(type)) {
                if (statuses.get(parse(id)) == null) {
                    return Server.Reply.code(4000, "分享出错");
                }
            } else if ("1".equals(type)) {
                // The invitation: the link names the inviting user (the app sends its own uid).
                if (!r.user.uid.equals(id)) {
                    return Server.Reply.code(4300, "参数错误");
                }
            } else if (!"3".equals(type) || id.isEmpty()) {
                return Server.Reply.code(4300, "参数错误");
            }
            String kind = "1".equals(type) ? "invite" : "2".equals(type) ? "topic" : "3".equals(type) ? "activity" : "user";
            return Server.Reply.ok(Store.obj("url", Store.imgBase.replaceAll("img/$", "") + "share/" + kind + "/" + id));
        });

        // ---- follow, block, visits ----
        s.route("api/users/follow", r -> {
            Store.User me = r.user;
            Store.User o = Store.user(r.p("fid"));
            if (o == null || o.uid.equals(me.uid)) {
                return Server.Reply.code(4000, "关注失败");
            }
            Store.Follow f = Store.follow(me.uid, o.uid);
            if (f != null) {
                Store.follows.remove(f);
                return Server.Reply.ok();
            }
            if (me.muted) {
                return Server.Reply.code(8001, "您已被禁言");
            }
            if (me.userstar < 1) {
                return Server.Reply.code(8004, "信用度过低");
            }
            if (Store.blocked(me.uid, o.uid) || !o.visible()) {
                return Server.Reply.code(4000, "关注失败");
            }
            Store.addFollow(me.uid, o.uid);
            return Server.Reply.ok();
        });

        s.route("api/users/iFollows", r -> list(relationRows(page(relations(Store.follows, r.user.uid, true),
                x -> x.pId, r.p("max_id"), r.p("min_id"), r.i("count", 10)), true)));

        s.route("api/users/iFollowed", r -> list(relationRows(page(relations(Store.follows, r.user.uid, false),
                x -> x.pId, r.p("max_id"), r.p("min_id"), r.i("count", 10)), false)));

        s.route("api/users/iBlockedList", r -> {
            List<Map<String, Object>> rows = relationRows(page(relations(Store.blocks, r.user.uid, true),
                    x -> x.pId, r.p("max_id"), r.p("min_id"), r.i("count", 20)), true);
            for (Map<String, Object> m : rows) {
                m.remove("vip_level");
            }
            return list(rows);
        });

        s.route("api/users/BlockedList", r -> {
            Store.User me = r.user;
            Store.User o = Store.user(r.p("other_uid"));
            if (o == null || o.uid.equals(me.uid)) {
                return Server.Reply.code(4300, "参数错误");
            }
            Store.Follow b = Store.block(me.uid, o.uid);
            if ("1".equals(r.p("type"))) {
                if (b != null) {
                    return Server.Reply.code(4000, "已经拉入黑名单");
                }
                Store.blocks.add(new Store.Follow(Store.nextId(), me.uid, o.uid));
                Store.follows.remove(Store.follow(me.uid, o.uid));
                Store.follows.remove(Store.follow(o.uid, me.uid));
                return Server.Reply.ok();
            }
            if ("2".equals(r.p("type"))) {
                if (b == null) {
                    return Server.Reply.code(4000, "不在黑名单中");
                }
                Store.blocks.remove(b);
                return Server.Reply.ok();
            }
            return Server.Reply.code(4300, "参数错误");
        });

        s.route("api/users/iVisited", r -> {
            List<Map<String, Object>> out = new ArrayList<Map<String, Object>>();
            for (Store.Visit v : visits(r.user.uid, true, r.p("min_id"), r.p("tid"), 20)) {
                out.add(visitRow(v, v.viewer, true));
            }
            return list(out);
        });

        s.route("api/users/iFootprint", r -> {
            List<Map<String, Object>> out = new ArrayList<Map<String, Object>>();
            for (Store.Visit v : visits(r.user.uid, false, r.p("min_id"), r.p("tid"), 20)) {
                out.add(visitRow(v, v.target, true));
            }
            return list(out);
        });

        s.route("api/users/iVisit", r -> {
            List<Map<String, Object>> out = new ArrayList<Map<String, Object>>();
            for (Store.Visit v : visits(r.user.uid, true, r.p("min_id"), "", 20)) {
                Map<String, Object> m = Store.card(Store.user(v.viewer));
                m.put("v_id", String.valueOf(v.id));
                m.put("ctime", Store.time(v.tid * 1000));
                out.add(m);
            }
            return Server.Reply.ok(Store.obj("total_visit", String.valueOf(r.user.visited), "list", out));
        });

        // ---- posts ----
        s.route("api/users/opUploads", r -> {
            List<Server.Upload> files = r.files("img[]");
            if (files.isEmpty()) {
                return Server.Reply.code(4300, "没有文件");
            }
            if (files.size() > 9) {
                return Server.Reply.code(4300, "最多9张图片");
            }
            List<String> out = new ArrayList<String>();
            for (Server.Upload up : files) {
                out.add(Store.url(Store.putImage("pic", up, r.user.uid)));
            }
            return Server.Reply.ok(out);
        });

        s.route("api/users/opFeedback", r -> {
            String content = r.p("content").trim();
            if (content.isEmpty()) {
                return Server.Reply.code(4300, "内容不能为空");
            }
            List<String> pics = new ArrayList<String>();
            for (String p : Store.jsonList(r.p("pic"))) {
                String rel = Store.rel(p);
                if (!rel.isEmpty() && !pics.contains(rel)) {
                    pics.add(rel);
                }
            }
            if (pics.size() > 9) {
                return Server.Reply.code(4300, "最多9张图片");
            }
            feedbacks.add(new Feedback(Store.nextId(), r.user.uid, content, pics));
            return Server.Reply.ok();
        });

        s.route("api/users/opPublish", r -> {
            Store.User me = r.user;
            String kind = r.p("kind");
            if (!"1".equals(kind) && !"2".equals(kind) && !"3".equals(kind)) {
                return Server.Reply.code(4300, "参数错误");
            }
            List<String> pics = new ArrayList<String>();
            for (String p : Store.jsonList(r.p("pic"))) {
                String rel = Store.rel(p);
                if (!rel.isEmpty() && !pics.contains(rel)) {
                    pics.add(rel);
                }
            }
            String content = r.p("content");
            if (content.trim().isEmpty() && pics.isEmpty()) {
                return Server.Reply.code(4300, "内容和图片不能同时为空");
            }
            if (!"1".equals(kind) && (r.p("title").trim().isEmpty() || !TOPIC_TYPES.containsKey(r.p("topic_type")))) {
                return Server.Reply.code(4300, "标题和分类不能为空");
            }
            if (me.muted) {
                return Server.Reply.code(8001, "您已被禁言");
            }
            int posted = Store.daily(me.uid, "post");
            int cost = 0;
            if ("3".equals(kind)) {
                cost -= Store.rules.get("24").score;
            }
            if (posted >= FREE_POSTS) {
                cost -= Store.rules.get("27").score;
            }
            if (me.score < cost) {
                return Server.Reply.code(203, "积分不足");
            }
            if ("3".equals(kind)) {
                Store.applyRule(me, "24");
            }
            if (posted >= FREE_POSTS) {
                Store.applyRule(me, "27");
            }
            Store.bumpDaily(me.uid, "post");
            Status st = new Status(Store.nextId(), me.uid, kind, r.p("topic_type"), r.p("title"), content, pics, 0);
            statuses.put(st.sid, st);
            if ("1".equals(kind)) {
                for (String p : pics) {
                    photos.add(new Photo(Store.nextId(), me.uid, p, st.sid));
                }
            }
            Store.applyRule(me, "6");
            int mine = 0;
            for (Photo p : photos) {
                if (p.uid.equals(me.uid)) {
                    mine++;
                }
            }
            if (mine >= 3) {
                Store.applyRule(me, "7");
            }
            return Server.Reply.ok(Store.obj("generalnotify", posted + 1 >= FREE_POSTS ? "1" : "0",
                    "sid", String.valueOf(st.sid)));
        });

        s.route("api/users/topicList", r -> {
            String type = r.p("topic_type");
            List<Status> l = new ArrayList<Status>();
            int topicNum = 0;
            int replyNum = 0;
            int today = 0;
            String day = Store.today();
            for (Status st : newestFirst()) {
                if (!st.topic() || !shown(st, r.user)) {
                    continue;
                }
                boolean in = "1".equals(type) || "2".equals(type) || st.topicType.equals(type)
                        || ("3".equals(type) && ("3".equals(st.state) || "4".equals(st.state)));
                if (in) {
                    l.add(st);
                    topicNum++;
                    replyNum += replyCount(st.sid);
                    if (new SimpleDateFormat("yyyy-MM-dd").format(new Date(st.time)).equals(day)) {
                        today++;
                    }
                }
            }
            if ("2".equals(type)) {
                Collections.sort(l, new Comparator<Status>() {
                    @Override
                    public int compare(Status a, Status b) {
                        int x = replyCount(a.sid) + a.likes.size();
                        int y = replyCount(b.sid) + b.likes.size();
                        return x != y ? Integer.compare(y, x) : Integer.compare(b.sid, a.sid);
                    }
                });
            } else {
                // Pinned first.
                List<Status> top = new ArrayList<Status>();
                for (Status st : l) {
                    if ("2".equals(st.state) || "4".equals(st.state)) {
                        top.add(st);
                    }
                }
                l.removeAll(top);
                l.addAll(0, top);
            }
            List<Map<String, Object>> out = new ArrayList<Map<String, Object>>();
            for (Status st : page(l, x -> x.sid, r.p("max_id"), r.p("min_id"), r.i("count", 10))) {
                Store.User a = Store.user(st.uid);
                long last = st.lastReply;
                out.add(Store.obj("sid", String.valueOf(st.sid), "kind", st.kind,
                        "uid", st.anonymous() ? "" : st.uid, "avatar", st.anonymous() ? "" : Store.url(a.avatar),
                        "nick_name", st.anonymous() ? ANON : a.nick(), "title", st.title, "content", st.content,
                        "ctime", Store.time(st.time), "rplies_ctime", Store.time(last),
                        "replies", String.valueOf(replyCount(st.sid)), "state", st.state,
                        "topic_type_name", TOPIC_TYPES.containsKey(st.topicType) ? TOPIC_TYPES.get(st.topicType) : ""));
            }
            if (out.isEmpty()) {
                return Server.Reply.code(201, "已经没有更多数据了");
            }
            return Server.Reply.ok(Store.obj("info", Store.obj("topic_num", String.valueOf(topicNum),
                    "reply_num", String.valueOf(replyNum), "today_topic", String.valueOf(today)), "list", out));
        });

        s.route("api/users/statuses", r -> {
            Store.User me = r.user;
            String type = r.p("type");
            List<Status> l = new ArrayList<Status>();
            for (Status st : newestFirst()) {
                if (!shown(st, me)) {
                    continue;
                }
                Store.User a = Store.user(st.uid);
                boolean in;
                if ("1".equals(type)) {
                    String prov = me.info.get("resideprovince");
                    in = prov.isEmpty() || prov.equals(a.info.get("resideprovince")) || a.uid.equals(me.uid);
                } else if ("2".equals(type)) {
                    in = (Store.follows(me.uid, st.uid) && !st.anonymous()) || st.uid.equals(me.uid);
                } else {
                    in = true;
                }
                if (in) {
                    l.add(st);
                }
            }
            boolean fresh = r.p("max_id").trim().isEmpty() && r.p("min_id").trim().isEmpty();
            if (fresh) {
                List<Status> top = new ArrayList<Status>();
                for (Status st : l) {
                    if ("1".equals(st.isTop)) {
                        top.add(st);
                    }
                }
                l.removeAll(top);
                l.addAll(0, top);
            }
            List<Map<String, Object>> out = new ArrayList<Map<String, Object>>();
            for (Status st : page(l, x -> x.sid, r.p("max_id"), r.p("min_id"), r.i("count", 20))) {
                out.add(item(st, me));
            }
            return list(out);
        });

        s.route("api/users/iStatuses", r -> {
            List<Status> l = new ArrayList<Status>();
            for (Status st : newestFirst()) {
                if (st.uid.equals(r.user.uid)) {
                    l.add(st);
                }
            }
            List<Map<String, Object>> groups = new ArrayList<Map<String, Object>>();
            List<Map<String, Object>> cur = null;
            String curDay = null;
            for (Status st : page(l, x -> x.sid, "", r.p("min_id"), 10)) {
                String day = new SimpleDateFormat("yyyy-MM-dd").format(new Date(st.time));
                if (!day.equals(curDay)) {
                    cur = new ArrayList<Map<String, Object>>();
                    groups.add(Store.obj("time", day, "list", cur));
                    curDay = day;
                }
                cur.add(item(st, r.user));
            }
            return list(groups);
        });

        s.route("api/users/statusesDetail", r -> {
            Status st = statuses.get(parse(r.p("sid")));
            if (st == null || !shown(st, r.user)) {
                return Server.Reply.code(201, "该话题不存在或已被删除");
            }
            st.read++;
            Store.User a = Store.user(st.uid);
            boolean anon = st.anonymous();
            Map<String, Object> d = Store.obj("sid", String.valueOf(st.sid), "kind", st.kind,
                    "uid", anon ? "" : st.uid, "nmuid", st.uid, "nick_name", anon ? ANON : a.nick(),
                    "avatar", anon ? "" : Store.url(a.avatar), "vip_level", anon ? "0" : Store.s(a.vipLevelNow()),
                    "department", anon ? "" : a.info.get("department"), "college", anon ? "" : a.info.get("college"),
                    "ctime", Store.time(st.time), "title", st.title, "content", st.content,
                    "pic", Store.urls(st.pics), "read", String.valueOf(st.read),
                    "replies", String.valueOf(replyCount(st.sid)), "likes", String.valueOf(st.likes.size()),
                    "likeStatus", st.likes.contains(r.user.uid) ? "1" : "0",
                    "collect", String.valueOf(collectCount(st.sid)),
                    "collectStatus", collect(r.user.uid, st.sid) != null ? "1" : "0",
                    "topic_type", st.topicType, "repost_id", String.valueOf(st.repostId));
            if (st.repostId != 0) {
                d.put("repost_content", repostContent(st.repostId));
            }
            List<Map<String, Object>> replies = new ArrayList<Map<String, Object>>();
            for (Comment c : page(topComments(st.sid), x -> x.rid, "", "", 10)) {
                replies.add(topComment(c, r.user));
            }
            List<Map<String, Object>> likers = new ArrayList<Map<String, Object>>();
            List<String> ids = new ArrayList<String>(st.likes);
            Collections.reverse(ids);
            for (String uid : ids) {
                Store.User u = Store.user(uid);
                likers.add(Store.obj("uid", uid, "avatar", Store.url(u.avatar)));
            }
            return Server.Reply.ok(Store.obj("topicDetails", d, "repliesUser", replies, "likeUser", likers));
        });

        s.route("api/users/replys", r -> {
            List<Map<String, Object>> out = new ArrayList<Map<String, Object>>();
            for (Comment c : page(topComments(parse(r.p("sid"))), x -> x.rid, r.p("max_id"), r.p("min_id"), 10)) {
                out.add(topComment(c, r.user));
            }
            return list(out);
        });

        s.route("api/users/replysDetail", r -> {
            int rid = parse(r.p("rid"));
            List<Comment> l = new ArrayList<Comment>();
            for (Comment c : comments.values()) {
                if (c.parent == rid) {
                    l.add(c);
                }
            }
            List<Map<String, Object>> out = new ArrayList<Map<String, Object>>();
            for (Comment c : pageNo(l, r.i("page", 1), 10)) {
                out.add(subMap(c));
            }
            return list(out);
        });

        s.route("api/users/opReply", r -> {
            Store.User me = r.user;
            Status st = statuses.get(parse(r.p("sid")));
            String text = r.p("comment");
            if (text.trim().isEmpty()) {
                return Server.Reply.code(4300, "内容不能为空");
            }
            if (st == null || !shown(st, me)) {
                return Server.Reply.code(4000, "该话题不存在或已被删除");
            }
            if (me.muted) {
                return Server.Reply.code(8001, "您已被禁言");
            }
            boolean anonymous = "1".equals(r.p("is_anonymous"));
            boolean thread = !r.p("reply_rid").trim().isEmpty();
            Comment top = thread ? comments.get(parse(r.p("reply_rid"))) : null;
            if (thread && (top == null || top.sid != st.sid || top.parent != 0)) {
                return Server.Reply.code(4000, "该评论不存在或已被删除");
            }
            String target = thread ? r.p("reply_uid").trim() : st.uid;
            if (Store.user(target) == null) {
                target = thread ? top.uid : st.uid;
            }
            if (!payAnonymous(me, st, anonymous)) {
                return Server.Reply.code(203, "积分不足");
            }
            Comment c = new Comment(Store.nextId(), st.sid, thread ? top.rid : 0, me.uid, target,
                    thread ? r.p("reply_name") : "", anonymous, text, rkind(st, me.uid, target));
            c.read = target.equals(me.uid);
            comments.put(c.rid, c);
            st.lastReply = c.time;
            if (thread) {
                Map<String, Object> m = subMap(c);
                m.remove("reply_nmuid");
                m.remove("reply_rid");
                return Server.Reply.ok(m);
            }
            if ("1".equals(r.p("is_repost"))) {
                int orig = st.repostId != 0 ? st.repostId : st.sid;
                Status re = new Status(Store.nextId(), me.uid, "4", "", "", text, new ArrayList<String>(), orig);
                statuses.put(re.sid, re);
            }
            Map<String, Object> m = commentMap(c, me);
            m.remove("vip_level");
            return Server.Reply.ok(m);
        });

        s.route("api/users/opReplyLike", r -> {
            Comment c = comments.get(parse(r.p("rid")));
            if (c == null) {
                return Server.Reply.code(4000, "该评论不存在或已被删除");
            }
            if (!c.likes.remove(r.user.uid)) {
                c.likes.add(r.user.uid);
            }
            return Server.Reply.ok();
        });

        s.route("api/users/oplike", r -> {
            Store.User me = r.user;
            Status st = statuses.get(parse(r.p("sid")));
            if (st == null || !shown(st, me)) {
                return Server.Reply.code(4000, "该话题不存在或已被删除");
            }
            if (st.likes.remove(me.uid)) {
                for (Iterator<LikeEvent> it = likeEvents.iterator(); it.hasNext(); ) {
                    LikeEvent e = it.next();
                    if (e.sid == st.sid && e.from.equals(me.uid)) {
                        it.remove();
                    }
                }
                return Server.Reply.ok();
            }
            if (me.muted) {
                return Server.Reply.code(8001, "您已被禁言");
            }
            if (me.userstar < 1) {
                return Server.Reply.code(8004, "信用度过低");
            }
            st.likes.add(me.uid);
            if (!st.uid.equals(me.uid)) {
                likeEvents.add(new LikeEvent(Store.nextId(), st.sid, me.uid, st.uid));
            }
            return Server.Reply.ok();
        });

        s.route("api/users/opStatuses", r -> {
            Status st = statuses.get(parse(r.p("sid")));
            if (st == null) {
                return Server.Reply.code(4000, "该话题不存在或已被删除");
            }
            Collect c = collect(r.user.uid, st.sid);
            if (c != null) {
                collects.remove(c);
            } else {
                collects.add(new Collect(Store.nextId(), r.user.uid, st.sid));
            }
            return Server.Reply.ok();
        });

        s.route("api/users/likeList", r -> {
            Status st = statuses.get(parse(r.p("sid")));
            if (st == null || !shown(st, r.user)) {
                return Server.Reply.code(201, "该话题不存在或已被删除");
            }
            List<String> ids = new ArrayList<String>(st.likes);
            Collections.reverse(ids);
            List<Map<String, Object>> out = new ArrayList<Map<String, Object>>();
            for (String uid : ids) {
                out.add(Store.obj("uid", uid, "avatar", Store.url(Store.user(uid).avatar)));
            }
            return Server.Reply.ok(out);
        });

        s.route("api/users/opReport", r -> {
            String type = r.p("type");
            if (!"1,2,3,4,5".contains(type) || type.length() != 1 || r.p("content").trim().isEmpty()) {
                return Server.Reply.code(4300, "参数错误");
            }
            List<String> pics = new ArrayList<String>();
            for (String p : Store.jsonList(r.p("pic"))) {
                pics.add(Store.rel(p));
            }
            reports.add(Store.obj("from", r.user.uid, "type", type, "cid", r.p("cid"), "other_uid", r.p("other_uid"),
                    "content", r.p("content"), "pic", pics));
            return Server.Reply.ok();
        });

        s.route("api/users/opDelete", r -> {
            Status st = statuses.get(parse(r.p("sid")));
            if (st == null) {
                return Server.Reply.code(201, "该话题不存在或已被删除");
            }
            if (!st.uid.equals(r.user.uid)) {
                return Server.Reply.code(4000, "删除失败");
            }
            removeStatus(st);
            return Server.Reply.ok();
        });

        s.route("api/users/commentDelete", r -> {
            Comment c = comments.get(parse(r.p("rid")));
            if (c == null || c.parent != 0 || !c.uid.equals(r.user.uid)) {
                return Server.Reply.code(4000, "删除失败");
            }
            comments.remove(c.rid);
            for (Iterator<Comment> it = comments.values().iterator(); it.hasNext(); ) {
                if (it.next().parent == c.rid) {
                    it.remove();
                }
            }
            return Server.Reply.ok();
        });

        s.route("api/users/replyDelete", r -> {
            Comment c = comments.get(parse(r.p("rid")));
            if (c == null || c.parent == 0 || !c.uid.equals(r.user.uid)) {
                return Server.Reply.code(4000, "删除失败");
            }
            comments.remove(c.rid);
            return Server.Reply.ok();
        });

        s.route("api/users/deletePhoto", r -> {
            int id = parse(r.p("photo_id"));
            for (Iterator<Photo> it = photos.iterator(); it.hasNext(); ) {
                Photo p = it.next();
                if (p.id == id) {
                    if (!p.uid.equals(r.user.uid)) {
                        return Server.Reply.code(4000, "删除失败");
                    }
                    it.remove();
                    return Server.Reply.ok();
                }
            }
            return Server.Reply.code(4000, "删除失败");
        });

        // ---- my lists ----
        s.route("api/users/iCollectedList", r -> {
            List<Collect> l = new ArrayList<Collect>();
            for (Collect c : collects) {
                if (c.uid.equals(r.user.uid) && statuses.containsKey(c.sid)) {
                    l.add(c);
                }
            }
            Collections.reverse(l);
            List<Map<String, Object>> out = new ArrayList<Map<String, Object>>();
            for (Collect c : page(l, x -> x.id, r.p("max_id"), r.p("min_id"), r.i("count", 10))) {
                out.add(collectionRow(c.id, statuses.get(c.sid)));
            }
            return list(out);
        });

        s.route("api/users/iTopicList", r -> {
            List<Status> l = new ArrayList<Status>();
            for (Status st : newestFirst()) {
                if (st.uid.equals(r.user.uid) && st.topic()) {
                    l.add(st);
                }
            }
            List<Map<String, Object>> out = new ArrayList<Map<String, Object>>();
            for (Status st : page(l, x -> x.sid, r.p("max_id"), r.p("min_id"), r.i("count", 10))) {
                out.add(collectionRow(st.sid, st));
            }
            return list(out);
        });

        s.route("api/users/iScore", r -> {
            String type = r.p("type");
            List<Store.ScoreRow> l = new ArrayList<Store.ScoreRow>();
            for (Store.ScoreRow row : Store.ledger) {
                if (row.uid.equals(r.user.uid) && row.type.equals(type)) {
                    l.add(row);
                }
            }
            Collections.reverse(l);
            List<Map<String, Object>> out = new ArrayList<Map<String, Object>>();
            for (Store.ScoreRow row : page(l, x -> x.id, r.p("max_id"), r.p("min_id"), 20)) {
                out.add(Store.obj("id", String.valueOf(row.id), "action_name", row.actionName,
                        "score", String.valueOf(row.score), "ctime", Store.time(row.time)));
            }
            return Server.Reply.ok(Store.obj("total_score", String.valueOf(r.user.score), "list", out));
        });
    }

    /** MyCollectionBean row. */
    static Map<String, Object> collectionRow(int id, Status st) {
        Store.User a = Store.user(st.uid);
        boolean anon = st.anonymous();
        return Store.obj("id", String.valueOf(id), "sid", String.valueOf(st.sid), "kind", st.kind,
                "avatar", anon ? "" : Store.url(a.avatar), "nick_name", anon ? ANON : a.nick(),
                "ctime", Store.time(st.time), "title", st.title.isEmpty() ? st.content : st.title, "state", st.state);
    }
}
