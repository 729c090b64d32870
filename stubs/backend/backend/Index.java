// Stand-in (replacement) for the app's backend, which cannot be had here: api/index/index, the 广场 › 随便逛逛
// page (banners, hot topics, user cards, newest events), and the help articles (api/index/introduce) and external
// pages (api/index/external). Banners, articles and external pages are set by tests or seeds via addBanner(...),
// addArticle(...) and addExternal(...).
package backend;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class Index {

    private Index() {
    }

    /** banner_type: "1" event (banner_id = aid), "2" topic (sid + kind), "3" external page id, "4" help page index. */
    public static final class Banner {
        public final String imgPath;
        public final String bannerType;
        public final String bannerId;
        public final String kind;

        Banner(String imgPath, String bannerType, String bannerId, String kind) {
            this.imgPath = imgPath;
            this.bannerType = bannerType;
            this.bannerId = bannerId;
            this.kind = kind;
        }
    }

    public static final List<Banner> banners = new ArrayList<Banner>();

    public static void addBanner(String imgPath, String bannerType, String bannerId, String kind) {
        synchronized (Store.class) {
            banners.add(new Banner(Store.rel(imgPath), bannerType, bannerId, kind == null ? "" : kind));
        }
    }

    /** Help articles by index (IntroduceActivity): {title, content (HTML)}. */
    public static final Map<String, Map<String, Object>> articles = new LinkedHashMap<String, Map<String, Object>>();
    /** External pages by id (ExternalActivity): {title, url}. */
    public static final Map<String, Map<String, Object>> externals = new LinkedHashMap<String, Map<String, Object>>();

    public static void addArticle(String index, String title, String content) {
        synchronized (Store.class) {
            articles.put(index, Store.obj("title", title, "content", content));
        }
    }

    public static void addExternal(String id, String title, String url) {
        synchronized (Store.class) {
            externals.put(id, Store.obj("title", title, "url", url));
        }
    }

    static final int CARDS = 6;

    static List<Map<String, Object>> cards(List<Store.User> l) {
        return Search.cards(l.subList(0, Math.min(CARDS, l.size())));
    }

    public static void register(Server s) {
        s.route("api/index/introduce", r -> {
            Map<String, Object> a = articles.get(r.p("index").trim());
            return a == null ? Server.Reply.code(201, "内容不存在") : Server.Reply.ok(a);
        });

        s.route("api/index/external", r -> {
            Map<String, Object> e = externals.get(r.p("id").trim());
            return e == null ? Server.Reply.code(201, "内容不存在") : Server.Reply.ok(e);
        });

        s.route("api/index/index", r -> {
            final Store.User me = r.user;
            List<Map<String, Object>> banner = new ArrayList<Map<String, Object>>();
            for (Banner b : banners) {
                banner.add(Store.obj("img_path", Store.url(b.imgPath), "banner_type", b.bannerType,
                        "banner_id", b.bannerId, "kind", b.kind));
            }
            List<Users.Status> topics = new ArrayList<Users.Status>();
            for (Users.Status st : Users.newestFirst()) {
                if (st.topic() && Users.shown(st, me)) {
                    topics.add(st);
                }
            }
            Collections.sort(topics, (a, b) -> Integer.compare(Users.replyCount(b.sid), Users.replyCount(a.sid)));
            List<Map<String, Object>> hot = new ArrayList<Map<String, Object>>();
            for (Users.Status st : topics.subList(0, Math.min(5, topics.size()))) {
                Store.User a = Store.user(st.uid);
                hot.add(Store.obj("sid", String.valueOf(st.sid), "kind", st.kind,
                        "avatar", st.anonymous() ? "" : Store.url(a.avatar),
                        "nick_name", st.anonymous() ? Users.ANON : a.nick(), "title", st.title, "content", st.content,
                        "replies", String.valueOf(Users.replyCount(st.sid))));
            }
            List<Store.User> others = Search.others(me);
            List<Store.User> newest = new ArrayList<Store.User>(others);
            Collections.reverse(newest);
            String g = me.info.get("gender");
            List<Store.User> recommend = new ArrayList<Store.User>();
            List<Store.User> vip = new ArrayList<Store.User>();
            for (Store.User u : others) {
                if (!u.avatar.isEmpty() && (g.isEmpty() || "0".equals(g) || !g.equals(u.info.get("gender")))) {
                    recommend.add(u);
                }
                if (u.isVip()) {
                    vip.add(u);
                }
            }
            Collections.sort(recommend, (a, b) -> Long.compare(b.lastLogin, a.lastLogin));
            List<Store.User> stars = new ArrayList<Store.User>(others);
            Collections.sort(stars, (a, b) -> Integer.compare(Store.countFollowers(b.uid) + b.visited,
                    Store.countFollowers(a.uid) + a.visited));
            List<Map<String, Object>> events = new ArrayList<Map<String, Object>>();
            List<Activities.Activity> acts = Activities.newestFirst();
            for (Activities.Activity a : acts.subList(0, Math.min(3, acts.size()))) {
                events.add(Activities.row(a));
            }
            return Server.Reply.ok(Store.obj("banner", banner, "hot_topic", hot, "news_user", cards(newest),
                    "recommend_user", cards(recommend), "star_user", cards(stars), "vip_user", cards(vip),
                    "new_activity", events));
        });
    }
}
