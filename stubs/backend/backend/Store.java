// Stand-in (replacement) for the app's backend, which cannot be had here: the shared in-memory state (users with
// their profiles, sessions, images, follows, blocks, visits, points). Areas keep their own state in their own classes.
// Every access happens under the Store.class lock that Server takes around each handler.
package backend;

import java.security.MessageDigest;
import java.security.SecureRandom;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class Store {

    private Store() {
    }

    /** Profile fields of iInfo's `info` (opSaveInfo writes them). */
    static final String[] INFO_KEYS = {"nick_name", "gender", "is_marriage", "birthyear", "birthmonth", "birthday",
            "blood", "birthprovince", "birthcity", "resideprovince", "residecity", "height", "weight", "somatotype",
            "degree", "degree_type", "college", "income", "house", "industry", "department", "race", "religion",
            "is_smoke", "is_drink", "wechat"};
    static final String[] XFXY_TEXT = {"gyxh", "wtbj", "sfgx", "hltd", "jjzk", "jtgn", "xfg"};
    static final String[] GXXX = {"pyxr", "wdys", "xwdt", "xqah"};
    static final String[] ZOYQ_KEYS = {"love_status", "age_min", "age_max", "height_min", "height_max",
            "resideprovince", "residecity", "degree", "income", "department", "is_smoke", "is_drink"};
    /** Avatar changes allowed per calendar month. */
    static final int AVATAR_PER_MONTH = 3;

    public static final class User {
        public final String uid;
        public String phone = "";
        /** Verified e-mail (login and password reset by e-mail use it). */
        public String email = "";
        public String qq = "";
        String salt;
        String passwordHash;
        /** "0" closed, "1" normal, "2" banned. */
        public String userstate = "1";
        /** 0 none, 1 gold, 2 platinum, 3 diamond; in force only until vipUntil. No payment can set it here. */
        public int vipLevel;
        public long vipUntil;
        public int score;
        /** Coins: bought with money only, so 0 here. */
        public int coin;
        /** Credibility stars; below 1 some actions answer 8004. */
        public int userstar = 3;
        /** Muted users ("禁言") get 8001 on posting, replying, following and liking. */
        public boolean muted;
        /** Relative image path. */
        public String avatar = "";
        public String avatarMonth = "";
        public int avatarChanges;
        public final long regTime = System.currentTimeMillis();
        public long lastLogin = System.currentTimeMillis();
        public long nickChangedAt;
        public String deviceToken = "";
        public String device = "";
        public String aboutme = "";
        /** Profile views (iInfoHeader visited, otherInfo top.visited, iVisit total_visit). */
        public int visited;
        public boolean emailSubscribed;
        public final Map<String, String> info = new LinkedHashMap<String, String>();
        public final Map<String, List<String>> gxxx = new LinkedHashMap<String, List<String>>();
        public final Map<String, String> xfxy = new LinkedHashMap<String, String>();
        public List<String> xczd = new ArrayList<String>();
        public List<String> zkzt = new ArrayList<String>();
        public final Map<String, String> zoyq = new LinkedHashMap<String, String>();
        public boolean zoyqSet;
        /** Verification state by type_id ("1" phone, "2" e-mail, "3" QQ, "5" name, "6" degree): "0".."3". */
        public final Map<String, String> verify = new LinkedHashMap<String, String>();
        /** The verified QQ and phone (shown on the verify screens). */
        public String verifiedPhone = "";
        public String verifiedQQ = "";
        /** Real-name submission {name, idcard, identity_pic}, or empty. */
        public final Map<String, String> nameSubmission = new LinkedHashMap<String, String>();
        /** Degree submission {name, degree, degree_type, college, degree_pic}, or empty. */
        public final Map<String, String> degreeSubmission = new LinkedHashMap<String, String>();

        User(String uid) {
            this.uid = uid;
            for (String k : INFO_KEYS) {
                info.put(k, "");
            }
            for (String k : Accounts.ENUM_KEYS) {
                info.put(k, "0");
            }
            for (String k : GXXX) {
                gxxx.put(k, new ArrayList<String>());
            }
            for (String k : XFXY_TEXT) {
                xfxy.put(k, "");
            }
            for (String k : ZOYQ_KEYS) {
                zoyq.put(k, "");
            }
            for (String t : new String[]{"1", "2", "3", "5", "6"}) {
                verify.put(t, "0");
            }
        }

        public String nick() {
            return info.get("nick_name");
        }

        public boolean isVip() {
            return vipLevel > 0 && vipUntil > System.currentTimeMillis();
        }

        public int vipLevelNow() {
            return isVip() ? vipLevel : 0;
        }

        public boolean checkPassword(String password) {
            return passwordHash != null && passwordHash.equals(hash(salt, password));
        }

        public void setPassword(String password) {
            salt = newId(8);
            passwordHash = hash(salt, password);
        }

        /** Avatar changes left this month. */
        public int avatarLeft() {
            String month = new SimpleDateFormat("yyyy-MM").format(new Date());
            if (!month.equals(avatarMonth)) {
                avatarMonth = month;
                avatarChanges = 0;
            }
            return Math.max(0, AVATAR_PER_MONTH - avatarChanges);
        }

        /** Age from birthyear, "" when unknown. */
        public String age() {
            try {
                int y = Integer.parseInt(info.get("birthyear"));
                return String.valueOf(Calendar.getInstance().get(Calendar.YEAR) - y);
            } catch (NumberFormatException e) {
                return "";
            }
        }

        /** Neither closed nor banned: shown in lists and search. */
        public boolean visible() {
            return "1".equals(userstate);
        }
    }

    public static final class Image {
        public final String contentType;
        public final byte[] bytes;
        public final String owner;

        Image(String contentType, byte[] bytes, String owner) {
            this.contentType = contentType;
            this.bytes = bytes;
            this.owner = owner;
        }
    }

    /** A follow (from follows to); p_id is the cursor of iFollows/iFollowed. */
    public static final class Follow {
        public final int pId;
        public final String from;
        public final String to;
        public final long time = System.currentTimeMillis();

        Follow(int pId, String from, String to) {
            this.pId = pId;
            this.from = from;
            this.to = to;
        }
    }

    /** A profile visit; tid = visit time in unix seconds. One row per (viewer, target): a new visit moves it up. */
    public static final class Visit {
        public final int id;
        public final String viewer;
        public final String target;
        public final long tid;

        Visit(int id, String viewer, String target, long tid) {
            this.id = id;
            this.viewer = viewer;
            this.target = target;
            this.tid = tid;
        }
    }

    /** A points rule (integralRule); score < 0 costs points. */
    public static final class Rule {
        public final String id;
        public final String actionName;
        public final int score;
        public final String cycle;
        public final int frequency;
        /** "1" earn, "2" spend. */
        public final String type;

        Rule(String id, String actionName, int score, String cycle, int frequency) {
            this.id = id;
            this.actionName = actionName;
            this.score = score;
            this.cycle = cycle;
            this.frequency = frequency;
            this.type = score >= 0 ? "1" : "2";
        }
    }

    /** A points ledger row (iScore): type 1 earned, 2 spent. */
    public static final class ScoreRow {
        public final int id;
        public final String uid;
        public final String type;
        public final String actionName;
        public final int score;
        public final long time = System.currentTimeMillis();

        ScoreRow(int id, String uid, String type, String actionName, int score) {
            this.id = id;
            this.uid = uid;
            this.type = type;
            this.actionName = actionName;
            this.score = score;
        }
    }

    /** Set by Server.start: "http://127.0.0.1:<port>/img/". */
    public static String imgBase = "http://127.0.0.1:8808/img/";

    public static final Map<String, User> users = new LinkedHashMap<String, User>();
    public static final Map<String, String> sessions = new HashMap<String, String>();
    public static final Map<String, Image> images = new HashMap<String, Image>();
    public static final List<Follow> follows = new ArrayList<Follow>();
    /** Blocks (from blocked to), same shape as follows. */
    public static final List<Follow> blocks = new ArrayList<Follow>();
    public static final List<Visit> visits = new ArrayList<Visit>();
    public static final List<ScoreRow> ledger = new ArrayList<ScoreRow>();
    public static final Map<String, Rule> rules = new LinkedHashMap<String, Rule>();
    /** Per-day counters: "uid|key|yyyy-MM-dd" → count. */
    static final Map<String, Integer> daily = new HashMap<String, Integer>();

    private static int nextUid = 10001;
    private static int nextId = 1;
    private static final SecureRandom RANDOM = new SecureRandom();

    static {
        rule("1", "注册奖励", 50, "once", 1);
        rule("2", "每日领取", 10, "day", 1);
        rule("3", "完善资料", 20, "once", 1);
        rule("4", "验证邮箱", 20, "once", 1);
        rule("5", "上传头像", 10, "once", 1);
        rule("6", "发布动态", 10, "once", 1);
        rule("7", "上传3张照片", 10, "once", 1);
        rule("20", "手机认证", 20, "once", 1);
        rule("21", "QQ认证", 10, "once", 1);
        rule("22", "实名认证", 50, "once", 1);
        rule("23", "学历认证", 50, "once", 1);
        rule("24", "发布匿名话题", -20, "none", 0);
        rule("25", "匿名回复", -5, "none", 0);
        rule("26", "发送私信", -5, "day", 5);
        rule("27", "超出免费发帖", -100, "day", 3);
        rule("28", "查看联系方式", -20, "day", 1);
    }

    private static void rule(String id, String name, int score, String cycle, int frequency) {
        rules.put(id, new Rule(id, name, score, cycle, frequency));
    }

    /** A fresh id for rows of any kind; ids grow with time, so they work as cursors. */
    public static synchronized int nextId() {
        return nextId++;
    }

    public static String newId(int bytes) {
        byte[] b = new byte[bytes];
        RANDOM.nextBytes(b);
        StringBuilder sb = new StringBuilder();
        for (byte x : b) {
            sb.append(String.format("%02x", x & 0xff));
        }
        return sb.toString();
    }

    static String hash(String salt, String password) {
        try {
            byte[] d = MessageDigest.getInstance("SHA-256").digest((salt + ":" + password).getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte x : d) {
                sb.append(String.format("%02x", x & 0xff));
            }
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    public static User newUser() {
        User u = new User(String.valueOf(nextUid++));
        users.put(u.uid, u);
        return u;
    }

    public static User user(String uid) {
        return uid == null ? null : users.get(uid.trim());
    }

    public static User byPhone(String phone) {
        for (User u : users.values()) {
            if (!u.phone.isEmpty() && u.phone.equals(phone)) {
                return u;
            }
        }
        return null;
    }

    public static User byEmail(String email) {
        for (User u : users.values()) {
            if (!u.email.isEmpty() && u.email.equalsIgnoreCase(email)) {
                return u;
            }
        }
        return null;
    }

    public static String newSession(User u) {
        String sid = newId(16);
        sessions.put(sid, u.uid);
        return sid;
    }

    public static User sessionUser(String sid) {
        return user(sessions.get(sid));
    }

    // ---- images ----

    /** Stores an image and returns its relative path. */
    public static String putImage(String dir, Server.Upload up, String owner) {
        String name = up.fileName == null ? "" : up.fileName;
        int dot = name.lastIndexOf('.');
        String ext = dot >= 0 ? name.substring(dot).toLowerCase().replaceAll("[^.a-z0-9]", "") : ".jpg";
        if (ext.length() < 2) {
            ext = ".jpg";
        }
        String rel = dir + "/" + new SimpleDateFormat("yyyyMMdd").format(new Date()) + "/" + newId(8) + ext;
        String type = sniff(up.bytes, up.contentType);
        images.put(rel, new Image(type, up.bytes, owner));
        return rel;
    }

    /** The real type from the first bytes (the app labels JPEG files image/png). */
    private static String sniff(byte[] b, String declared) {
        if (b.length > 3 && (b[0] & 0xff) == 0xff && (b[1] & 0xff) == 0xd8) {
            return "image/jpeg";
        }
        if (b.length > 4 && (b[0] & 0xff) == 0x89 && b[1] == 'P' && b[2] == 'N' && b[3] == 'G') {
            return "image/png";
        }
        if (b.length > 3 && b[0] == 'G' && b[1] == 'I' && b[2] == 'F') {
            return "image/gif";
        }
        return declared == null ? "application/octet-stream" : declared;
    }

    /** Full URL of a stored relative path ("" stays ""). */
    public static String url(String rel) {
        if (rel == null || rel.isEmpty()) {
            return "";
        }
        if (rel.startsWith("http://") || rel.startsWith("https://")) {
            return rel;
        }
        return imgBase + rel;
    }

    public static List<String> urls(List<String> rels) {
        List<String> out = new ArrayList<String>();
        for (String r : rels) {
            out.add(url(r));
        }
        return out;
    }

    /** Relative path from what the app sends back: a relative path or a full URL of any host (spaces dropped). */
    public static String rel(String v) {
        if (v == null) {
            return "";
        }
        v = v.replace(" ", "").trim();
        if ("null".equals(v)) {
            return "";
        }
        int img = v.indexOf("/img/");
        if (img >= 0 && v.startsWith("http")) {
            return v.substring(img + 5);
        }
        if (v.startsWith("http://") || v.startsWith("https://")) {
            int slash = v.indexOf('/', v.indexOf("//") + 2);
            return slash < 0 ? "" : v.substring(slash + 1);
        }
        while (v.startsWith("/")) {
            v = v.substring(1);
        }
        return v;
    }

    /** Lenient parse of a hand-built JSON array string such as ["a","b"] (no escaping) or "". */
    public static List<String> jsonList(String v) {
        List<String> out = new ArrayList<String>();
        if (v == null) {
            return out;
        }
        v = v.trim();
        if (v.startsWith("[")) {
            v = v.substring(1);
        }
        if (v.endsWith("]")) {
            v = v.substring(0, v.length() - 1);
        }
        for (String part : v.split(",")) {
            String s = part.trim();
            if (s.startsWith("\"")) {
                s = s.substring(1);
            }
            if (s.endsWith("\"")) {
                s = s.substring(0, s.length() - 1);
            }
            s = s.trim();
            if (!s.isEmpty() && !"null".equals(s)) {
                out.add(s);
            }
        }
        return out;
    }

    // ---- follows, blocks, visits ----

    public static Follow follow(String from, String to) {
        for (Follow f : follows) {
            if (f.from.equals(from) && f.to.equals(to)) {
                return f;
            }
        }
        return null;
    }

    public static boolean follows(String from, String to) {
        return follow(from, to) != null;
    }

    public static void addFollow(String from, String to) {
        if (!from.equals(to) && follow(from, to) == null) {
            follows.add(new Follow(nextId(), from, to));
        }
    }

    public static Follow block(String from, String to) {
        for (Follow f : blocks) {
            if (f.from.equals(from) && f.to.equals(to)) {
                return f;
            }
        }
        return null;
    }

    /** Either of the two blocked the other. */
    public static boolean blocked(String a, String b) {
        return block(a, b) != null || block(b, a) != null;
    }

    public static int countFollowers(String uid) {
        int n = 0;
        for (Follow f : follows) {
            if (f.to.equals(uid)) {
                n++;
            }
        }
        return n;
    }

    public static int countFollowing(String uid) {
        int n = 0;
        for (Follow f : follows) {
            if (f.from.equals(uid)) {
                n++;
            }
        }
        return n;
    }

    public static void visit(String viewer, String target) {
        if (viewer.equals(target)) {
            return;
        }
        for (int i = 0; i < visits.size(); i++) {
            Visit v = visits.get(i);
            if (v.viewer.equals(viewer) && v.target.equals(target)) {
                visits.remove(i);
                break;
            }
        }
        visits.add(new Visit(nextId(), viewer, target, System.currentTimeMillis() / 1000));
        User t = user(target);
        if (t != null) {
            t.visited++;
        }
    }

    // ---- points ----

    /** Earns (score > 0) or spends (score < 0) points; false (and nothing done) when the balance is short. */
    public static boolean points(User u, int score, String actionName) {
        if (score < 0 && u.score + score < 0) {
            return false;
        }
        u.score += score;
        ledger.add(new ScoreRow(nextId(), u.uid, score >= 0 ? "1" : "2", actionName, score));
        return true;
    }

    /** Applies a rule once; once-rules are applied at most once per user. */
    public static boolean applyRule(User u, String ruleId) {
        Rule r = rules.get(ruleId);
        if ("once".equals(r.cycle)) {
            for (ScoreRow row : ledger) {
                if (row.uid.equals(u.uid) && row.actionName.equals(r.actionName)) {
                    return true;
                }
            }
        }
        return points(u, r.score, r.actionName);
    }

    public static String today() {
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date());
    }

    /** Today's count for (uid, key). */
    public static int daily(String uid, String key) {
        Integer n = daily.get(uid + "|" + key + "|" + today());
        return n == null ? 0 : n;
    }

    /** Adds one to today's count for (uid, key) and returns the new count. */
    public static int bumpDaily(String uid, String key) {
        int n = daily(uid, key) + 1;
        daily.put(uid + "|" + key + "|" + today(), n);
        return n;
    }

    // ---- JSON helpers ----

    /** A JSON object from key, value pairs (values as given; numbers stay numbers). */
    public static Map<String, Object> obj(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<String, Object>();
        for (int i = 0; i + 1 < kv.length; i += 2) {
            m.put((String) kv[i], kv[i + 1]);
        }
        return m;
    }

    public static String s(Object o) {
        return o == null ? "" : String.valueOf(o);
    }

    public static String time(long ms) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(ms));
    }

    /** The small user card most lists use. */
    public static Map<String, Object> card(User u) {
        return obj("uid", u.uid, "avatar", url(u.avatar), "nick_name", u.nick(), "gender", u.info.get("gender"),
                "age", u.age(), "college", u.info.get("college"), "department", u.info.get("department"),
                "vip_level", s(u.vipLevelNow()));
    }
}
