// Stand-in (replacement) for the app's backend, which cannot be had here: the api/message/* endpoints (private
// letters and greetings with their conversation list and unread counts, deleting letters and conversations, the
// likes and comments inboxes over Users' posts, system notices). Notices are sent by tests or seeds via notify(...).
package backend;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class Messages {

    private Messages() {
    }

    /** A private letter; type "0" chat, "1" greeting. */
    public static final class Letter {
        public final int letterId;
        public final String from;
        public final String to;
        public final String content;
        public final String type;
        public final long time = System.currentTimeMillis();
        public boolean read;
        /** Users who deleted it on their side. */
        public final Set<String> deletedBy = new HashSet<String>();

        Letter(int letterId, String from, String to, String content, String type) {
            this.letterId = letterId;
            this.from = from;
            this.to = to;
            this.content = content;
            this.type = type;
        }
    }

    /** One side of a conversation (owner's row with other). */
    public static final class Conversation {
        public final int listId;
        public final String owner;
        public final String other;
        public String content = "";
        public long time;
        public int unread;

        Conversation(int listId, String owner, String other) {
            this.listId = listId;
            this.owner = owner;
            this.other = other;
        }
    }

    /** A system notice; uid "" = to everyone. type "1" text, "2" card; stype = tap target (see sysNotify). */
    public static final class Notice {
        public final int id;
        public final String uid;
        public final String type;
        public final String title;
        public final String content;
        public final String pic;
        public final String stype;
        public final String stypeId;
        public final String kind;
        public final long time = System.currentTimeMillis();
        public final Set<String> readBy = new HashSet<String>();

        Notice(int id, String uid, String type, String title, String content, String pic, String stype,
               String stypeId, String kind) {
            this.id = id;
            this.uid = uid;
            this.type = type;
            this.title = title;
            this.content = content;
            this.pic = pic;
            this.stype = stype;
            this.stypeId = stypeId;
            this.kind = kind;
        }
    }

    public static final List<Letter> letters = new ArrayList<Letter>();
    public static final Map<String, Conversation> conversations = new LinkedHashMap<String, Conversation>();
    public static final List<Notice> notices = new ArrayList<Notice>();

    /** Sends a system notice (uid "" = everyone) and returns its id. */
    public static int notify(String uid, String type, String title, String content, String pic, String stype,
                             String stypeId, String kind) {
        synchronized (Store.class) {
            Notice n = new Notice(Store.nextId(), uid == null ? "" : uid, type, title, content, Store.rel(pic), stype,
                    stypeId, kind);
            notices.add(n);
            return n.id;
        }
    }

    static Conversation conversation(String owner, String other) {
        String key = owner + "|" + other;
        Conversation c = conversations.get(key);
        if (c == null) {
            c = new Conversation(Store.nextId(), owner, other);
            conversations.put(key, c);
        }
        return c;
    }

    static boolean visibleTo(Notice n, String uid) {
        return n.uid.isEmpty() || n.uid.equals(uid);
    }

    static int unreadLikes(String uid) {
        int n = 0;
        for (Users.LikeEvent e : Users.likeEvents) {
            if (e.to.equals(uid) && !e.from.equals(uid) && !e.read) {
                n++;
            }
        }
        return n;
    }

    static int unreadReplies(String uid) {
        int n = 0;
        for (Users.Comment c : Users.comments.values()) {
            if (c.target.equals(uid) && !c.uid.equals(uid) && !c.read) {
                n++;
            }
        }
        return n;
    }

    static int unreadNotices(String uid) {
        int n = 0;
        for (Notice x : notices) {
            if (visibleTo(x, uid) && !x.readBy.contains(uid)) {
                n++;
            }
        }
        return n;
    }

    /** pic/title of a post as the inboxes show it. */
    static Map<String, Object> postPart(Users.Status st) {
        return Store.obj("kind", st.kind, "sid", String.valueOf(st.sid),
                "pic", st.pics.isEmpty() ? "" : Store.url(st.pics.get(0)), "title", st.title.isEmpty() ? st.content : st.title);
    }

    /**
     * msgLikes pages by the liker's uid (app quirk): max_id = uid of the first row shown (answer the rows above its
     * first occurrence), min_id = uid of the last row shown (answer the rows after it; the app loads whole pages,
     * so prefer the occurrence that ends a page).
     */
    static List<Users.LikeEvent> pageByUid(List<Users.LikeEvent> l, String maxId, String minId, int count) {
        if (!minId.trim().isEmpty()) {
            int at = -1;
            for (int i = 0; i < l.size(); i++) {
                if (l.get(i).from.equals(minId.trim())) {
                    if (at < 0) {
                        at = i;
                    }
                    if ((i + 1) % count == 0) {
                        at = i;
                        break;
                    }
                }
            }
            if (at < 0) {
                return new ArrayList<Users.LikeEvent>();
            }
            return new ArrayList<Users.LikeEvent>(l.subList(at + 1, Math.min(l.size(), at + 1 + count)));
        }
        if (!maxId.trim().isEmpty()) {
            for (int i = 0; i < l.size(); i++) {
                if (l.get(i).from.equals(maxId.trim())) {
                    return new ArrayList<Users.LikeEvent>(l.subList(Math.max(0, i - count), i));
                }
            }
        }
        return new ArrayList<Users.LikeEvent>(l.subList(0, Math.min(count, l.size())));
    }

    public static void register(Server s) {
        s.route("api/message/conversations", r -> {
            String me = r.user.uid;
            List<Conversation> mine = new ArrayList<Conversation>();
            for (Conversation c : conversations.values()) {
                Store.User o = Store.user(c.other);
                if (c.owner.equals(me) && o != null) {
                    mine.add(c);
                }
            }
            Collections.sort(mine, (a, b) -> Long.compare(b.time, a.time));
            List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
            for (Conversation c : mine) {
                Store.User o = Store.user(c.other);
                list.add(Store.obj("list_id", String.valueOf(c.listId), "uid", o.uid, "avatar", Store.url(o.avatar),
                        "nick_name", o.nick(), "content", c.content, "ctime", Store.time(c.time),
                        "num", String.valueOf(c.unread)));
            }
            return Server.Reply.ok(Store.obj("list", list, "reply_num", String.valueOf(unreadReplies(me)),
                    "like_num", String.valueOf(unreadLikes(me)), "notify_num", String.valueOf(unreadNotices(me))));
        });

        s.route("api/message/letters", r -> {
            String me = r.user.uid;
            Store.User other = Store.user(r.p("from_uid"));
            if (other == null) {
                return Server.Reply.code(4300, "参数错误");
            }
            List<Letter> all = new ArrayList<Letter>();
            for (Letter l : letters) {
                boolean between = (l.from.equals(me) && l.to.equals(other.uid)) || (l.from.equals(other.uid) && l.to.equals(me));
                if (between && !l.deletedBy.contains(me)) {
                    all.add(l);
                }
            }
            int count = r.i("count", 10);
            int minId = Users.parse(r.p("min_id"));
            int maxId = Users.parse(r.p("max_id"));
            List<Letter> page = new ArrayList<Letter>();
            for (Letter l : all) {
                if ((minId <= 0 || l.letterId < minId) && (maxId <= 0 || l.letterId > maxId)) {
                    page.add(l);
                }
            }
            // Ascending; the newest `count` of the range (older than min_id on pull-down, the latest on the
            // first load, which replaces the app's list); pull-up appends the first `count` newer than max_id.
            page = maxId > 0 ? new ArrayList<Letter>(page.subList(0, Math.min(count, page.size())))
                    : new ArrayList<Letter>(page.subList(Math.max(0, page.size() - count), page.size()));
            for (Letter l : all) {
                if (l.to.equals(me)) {
                    l.read = true;
                }
            }
            Conversation c = conversations.get(me + "|" + other.uid);
            if (c != null) {
                c.unread = 0;
            }
            List<Map<String, Object>> out = new ArrayList<Map<String, Object>>();
            for (Letter l : page) {
                Store.User from = Store.user(l.from);
                out.add(Store.obj("letter_id", String.valueOf(l.letterId), "uid", l.from, "nick_name", from.nick(),
                        "avatar", Store.url(from.avatar), "content", l.content, "ctime", String.valueOf(l.time / 1000),
                        "type", l.to.equals(me) ? 1 : 0));
            }
            return Users.list(out);
        });

        s.route("api/message/opSentLetter", r -> {
            Store.User me = r.user;
            Store.User to = Store.user(r.p("receive_uid"));
            String type = "1".equals(r.p("type")) ? "1" : "0";
            if (to == null || to.uid.equals(me.uid) || r.p("content").trim().isEmpty()) {
                return Server.Reply.code(4300, "参数错误");
            }
            if (me.muted) {
                return Server.Reply.code(8001, "您已被禁言");
            }
            if (me.userstar < 1) {
                return Server.Reply.code(8004, "诚信度过低");
            }
            if (Store.blocked(me.uid, to.uid) || !to.visible()) {
                return Server.Reply.code(4000, "发送失败");
            }
            Store.Rule rule = Store.rules.get("26");
            String key = "1".equals(type) ? "greet" : "letter";
            int sent = Store.daily(me.uid, key);
            int cost = -rule.score;
            if (sent >= rule.frequency) {
                if (!Store.points(me, -cost, rule.actionName)) {
                    return Server.Reply.code(203, "积分不足");
                }
            }
            Store.bumpDaily(me.uid, key);
            Letter l = new Letter(Store.nextId(), me.uid, to.uid, r.p("content"), type);
            letters.add(l);
            Conversation mine = conversation(me.uid, to.uid);
            mine.content = l.content;
            mine.time = l.time;
            Conversation theirs = conversation(to.uid, me.uid);
            theirs.content = l.content;
            theirs.time = l.time;
            theirs.unread++;
            return Server.Reply.ok(Store.obj("dzhfee", sent + 1 >= rule.frequency ? "1" : "0",
                    "score", String.valueOf(cost), "letter_id", String.valueOf(l.letterId)));
        });

        s.route("api/message/opDelLetter", r -> {
            int id = Users.parse(r.p("letter_id"));
            for (Letter l : letters) {
                if (l.letterId == id && (l.from.equals(r.user.uid) || l.to.equals(r.user.uid))) {
                    l.deletedBy.add(r.user.uid);
                    return Server.Reply.ok();
                }
            }
            return Server.Reply.code(4300, "私信不存在");
        });

        s.route("api/message/opDelConversation", r -> {
            int id = Users.parse(r.p("list_id"));
            for (Conversation c : conversations.values()) {
                if (c.listId == id && c.owner.equals(r.user.uid)) {
                    conversations.remove(c.owner + "|" + c.other);
                    for (Letter l : letters) {
                        if ((l.from.equals(c.owner) && l.to.equals(c.other)) || (l.from.equals(c.other) && l.to.equals(c.owner))) {
                            l.deletedBy.add(c.owner);
                        }
                    }
                    return Server.Reply.ok();
                }
            }
            return Server.Reply.code(4300, "会话不存在");
        });

        s.route("api/message/msgLikes", r -> {
            String me = r.user.uid;
            List<Users.LikeEvent> mine = new ArrayList<Users.LikeEvent>();
            for (Users.LikeEvent e : Users.likeEvents) {
                if (e.to.equals(me) && !e.from.equals(me) && Users.statuses.containsKey(e.sid)
                        && Store.user(e.from) != null) {
                    mine.add(e);
                }
            }
            Collections.reverse(mine);
            List<Map<String, Object>> out = new ArrayList<Map<String, Object>>();
            for (Users.LikeEvent e : pageByUid(mine, r.p("max_id"), r.p("min_id"), r.i("count", 20))) {
                Store.User u = Store.user(e.from);
                Map<String, Object> m = Store.obj("uid", u.uid, "avatar", Store.url(u.avatar), "nick_name", u.nick(),
                        "ctime", Store.time(e.time));
                m.putAll(postPart(Users.statuses.get(e.sid)));
                out.add(m);
            }
            for (Users.LikeEvent e : mine) {
                e.read = true;
            }
            return Users.list(out);
        });

        s.route("api/message/msgReplies", r -> {
            String me = r.user.uid;
            List<Users.Comment> mine = new ArrayList<Users.Comment>();
            for (Users.Comment c : Users.comments.values()) {
                if (c.target.equals(me) && !c.uid.equals(me) && Users.statuses.containsKey(c.sid)) {
                    mine.add(c);
                }
            }
            Collections.reverse(mine);
            List<Map<String, Object>> out = new ArrayList<Map<String, Object>>();
            for (Users.Comment c : Users.page(mine, x -> x.rid, r.p("max_id"), r.p("min_id"), r.i("count", 20))) {
                Store.User u = Store.user(c.uid);
                Map<String, Object> m = Store.obj("rid", String.valueOf(c.rid), "uid", c.anonymous ? "" : c.uid,
                        "avatar", c.anonymous ? "" : Store.url(u.avatar), "nick_name", c.anonymous ? Users.ANON : u.nick(),
                        "ctime", Store.time(c.time), "comment", c.text);
                m.putAll(postPart(Users.statuses.get(c.sid)));
                out.add(m);
            }
            for (Users.Comment c : mine) {
                c.read = true;
            }
            return Users.list(out);
        });

        s.route("api/message/sysNotify", r -> {
            String me = r.user.uid;
            int minId = Users.parse(r.p("min_id"));
            List<Notice> l = new ArrayList<Notice>();
            for (Notice n : notices) {
                if (visibleTo(n, me) && (minId <= 0 || n.id < minId)) {
                    l.add(n);
                }
            }
            int count = r.i("count", 20);
            l = new ArrayList<Notice>(l.subList(Math.max(0, l.size() - count), l.size()));
            List<Map<String, Object>> out = new ArrayList<Map<String, Object>>();
            for (Notice n : l) {
                n.readBy.add(me);
                out.add(Store.obj("id", String.valueOf(n.id), "type", n.type, "ctime", String.valueOf(n.time / 1000),
                        "title", n.title, "content", n.content, "pic", Store.url(n.pic), "stype", n.stype,
                        "stype_id", n.stypeId, "kind", n.kind));
            }
            return Users.list(out);
        });
    }
}
