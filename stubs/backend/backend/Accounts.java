// Stand-in (replacement) for the app's backend, which cannot be had here: the api/accounts/* endpoints (splash,
// version check, login, registration, SMS/e-mail codes, passwords, profile saves, avatar uploads, points rules,
// logout, close/reopen). State lives in Store (users, sessions, images) and Mailbox (codes).
package backend;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public final class Accounts {

    private Accounts() {
    }

    /** Splash images {status, image_path (relative), time}; none configured by default. */
    public static final List<Map<String, Object>> splash = new ArrayList<Map<String, Object>>();
    /** The newest app version; a client below it gets is_update "1". "" = no update. */
    public static String latestVersion = "";
    public static String updateContent = "";
    public static String updateUrl = "";

    static final String[] ENUM_KEYS = {"gender", "is_marriage", "blood", "somatotype", "degree", "degree_type",
            "income", "house", "is_smoke", "is_drink"};

    static boolean isPhone(String s) {
        return s.matches("1\\d{10}");
    }

    static boolean isEmail(String s) {
        return s.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+");
    }

    public static void register(Server s) {
        s.routeOpen("api/accounts/appStartImage", r -> {
            List<Map<String, Object>> out = new ArrayList<Map<String, Object>>();
            for (Map<String, Object> m : splash) {
                out.add(Store.obj("status", m.get("status"), "image_path", Store.url(Store.s(m.get("image_path"))),
                        "time", m.get("time")));
            }
            return Server.Reply.ok(out);
        });

        s.routeOpen("api/accounts/updateLogin", r -> {
            if (r.user != null) {
                r.user.lastLogin = System.currentTimeMillis();
            }
            return Server.Reply.ok();
        });

        s.routeOpen("api/accounts/versionCheck", r -> {
            boolean update = !latestVersion.isEmpty() && compareVersions(r.p("versions"), latestVersion) < 0;
            return Server.Reply.ok(Store.obj("is_update", update ? "1" : "0", "content", update ? updateContent : "",
                    "url", update ? updateUrl : ""));
        });

        s.routeOpen("api/accounts/opLogin", r -> {
            String account = r.p("account").trim();
            if (!isPhone(account) && !isEmail(account)) {
                return Server.Reply.code(4300, "账号格式不正确");
            }
            Store.User u = isPhone(account) ? Store.byPhone(account) : Store.byEmail(account);
            if (u == null) {
                return Server.Reply.code(4302, "账号不存在");
            }
            if (!u.checkPassword(r.p("password"))) {
                return Server.Reply.code(4303, "密码错误");
            }
            if ("2".equals(u.userstate)) {
                return Server.Reply.code(4015, "账号已被禁封");
            }
            u.deviceToken = r.p("deviceToken");
            u.device = r.p("device_id") + "/" + r.p("imei") + "/" + r.p("mac");
            u.lastLogin = System.currentTimeMillis();
            String sid = Store.newSession(u);
            return Server.Reply.ok(Store.obj("uid", u.uid, "nick_name", u.nick(), "avatar", Store.url(u.avatar),
                    "gender", u.info.get("gender").isEmpty() || "0".equals(u.info.get("gender")) ? null : u.info.get("gender"),
                    "userstate", u.userstate)).session(sid);
        });

        s.routeOpen("api/accounts/opSentMsgCode", r -> {
            String phone = r.p("cellphone").trim();
            if (!isPhone(phone)) {
                return Server.Reply.code(10006, "手机格式不正确");
            }
            if (r.user != null) {
                for (Store.User o : Store.users.values()) {
                    if (phone.equals(o.verifiedPhone)) {
                        return Server.Reply.code(10007, "该手机已经认证过");
                    }
                }
            }
            Mailbox.send(phone, "sms");
            return Server.Reply.ok();
        });

        s.routeOpen("api/accounts/opRegister", r -> {
            String phone = r.p("cellphone").trim();
            if (!isPhone(phone)) {
                return Server.Reply.code(10006, "手机格式不正确");
            }
            if (Store.byPhone(phone) != null) {
                return Server.Reply.code(4005, "手机号已注册");
            }
            if (r.p("password").length() < 6) {
                return Server.Reply.code(4006, "密码不能少于6个字");
            }
            int check = Mailbox.check(phone, "sms", r.p("msg_code"));
            if (check == Mailbox.EXPIRED) {
                return Server.Reply.code(10004, "验证码已过期");
            }
            if (check != Mailbox.OK) {
                return Server.Reply.code(4321, "验证码错误");
            }
            Mailbox.consume(phone);
            Store.User u = Store.newUser();
            u.phone = phone;
            u.verifiedPhone = phone;
            u.verify.put("1", "1");
            u.setPassword(r.p("password"));
            u.device = r.p("device_id") + "/" + r.p("imei") + "/" + r.p("mac");
            Store.applyRule(u, "1");
            String sid = Store.newSession(u);
            return Server.Reply.ok(Store.obj("uid", u.uid)).session(sid);
        });

        s.routeOpen("api/accounts/opFindpassword", r -> {
            String phone = r.p("cellphone").trim();
            if (!isPhone(phone)) {
                return Server.Reply.code(10006, "手机格式不正确");
            }
            if (Store.byPhone(phone) == null) {
                return Server.Reply.code(4302, "账号不存在");
            }
            Mailbox.send(phone, "reset");
            return Server.Reply.ok();
        });

        s.routeOpen("api/accounts/opSentEmailCode", r -> {
            String email = r.p("email").trim();
            if (!isEmail(email)) {
                return Server.Reply.code(10002, "邮箱格式不正确");
            }
            if (Store.byEmail(email) == null) {
                return Server.Reply.code(4302, "该邮箱未绑定账号");
            }
            Mailbox.send(email, "reset");
            return Server.Reply.ok();
        });

        s.routeOpen("api/accounts/opForgetPassword", r -> {
            String account = r.p("account").trim();
            Store.User u = isPhone(account) ? Store.byPhone(account) : isEmail(account) ? Store.byEmail(account) : null;
            if (u == null) {
                return Server.Reply.code(4302, "账号不存在");
            }
            int check = Mailbox.check(account, "reset", r.p("msg_code"));
            if (check == Mailbox.EXPIRED) {
                return Server.Reply.code(10004, "验证码已过期");
            }
            if (check != Mailbox.OK) {
                return Server.Reply.code(4324, "验证码错误");
            }
            if (!r.p("password").equals(r.p("password1"))) {
                return Server.Reply.code(4007, "两次密码不一致");
            }
            if (r.p("password").length() < 6) {
                return Server.Reply.code(4006, "密码不能少于6个字");
            }
            Mailbox.consume(account);
            u.setPassword(r.p("password"));
            return Server.Reply.ok();
        });

        s.route("api/accounts/opResetPassword", r -> {
            if (!r.user.checkPassword(r.p("old_password"))) {
                return Server.Reply.code(4303, "原密码错误");
            }
            if (!r.p("xin_password").equals(r.p("xin_password1"))) {
                return Server.Reply.code(4007, "两次密码不一致");
            }
            if (r.p("xin_password").length() < 6) {
                return Server.Reply.code(4006, "密码不能少于6个字");
            }
            r.user.setPassword(r.p("xin_password"));
            return Server.Reply.ok();
        });

        s.route("api/accounts/opSaveInfo", Accounts::saveInfo);

        s.route("api/accounts/opSaveInfogxxx", r -> {
            for (String k : Store.GXXX) {
                if (r.params.containsKey(k)) {
                    r.user.gxxx.put(k, first5(Store.jsonList(r.p(k))));
                }
            }
            return Server.Reply.ok();
        });

        s.route("api/accounts/opSaveInfoxfxy", r -> {
            for (String k : Store.XFXY_TEXT) {
                if (r.params.containsKey(k)) {
                    r.user.xfxy.put(k, clean(r.p(k)));
                }
            }
            if (r.params.containsKey("xczd")) {
                r.user.xczd = first5(Store.jsonList(r.p("xczd")));
            }
            if (r.params.containsKey("zkzt")) {
                r.user.zkzt = first5(Store.jsonList(r.p("zkzt")));
            }
            return Server.Reply.ok();
        });

        s.route("api/accounts/opSaveInfozoyq", r -> {
            for (String k : Store.ZOYQ_KEYS) {
                if (r.params.containsKey(k)) {
                    // Heights come with their unit ("160cm"), which the app adds again when it shows them.
                    r.user.zoyq.put(k, k.startsWith("height") ? clean(r.p(k)).replace("cm", "") : clean(r.p(k)));
                }
            }
            r.user.zoyqSet = true;
            return Server.Reply.ok();
        });

        s.routeOpen("api/accounts/opUploadavatar", r -> upload(r, "avatar"));
        s.routeOpen("api/accounts/opUploads", r -> upload(r, "verify"));

        s.route("api/accounts/integralRule", r -> {
            List<Map<String, Object>> out = new ArrayList<Map<String, Object>>();
            for (Store.Rule rule : Store.rules.values()) {
                out.add(Store.obj("id", rule.id, "action_name", rule.actionName, "score", String.valueOf(rule.score),
                        "balance", r.user.score, "cycle", rule.cycle, "frequency", String.valueOf(rule.frequency),
                        "type", rule.type));
            }
            return Server.Reply.ok(out);
        });

        s.route("api/accounts/logout", r -> {
            Store.sessions.remove(r.sid);
            return Server.Reply.ok();
        });

        s.route("api/accounts/opClose", r -> {
            if ("2".equals(r.user.userstate)) {
                return Server.Reply.code(4015, "账号已被禁封");
            }
            if ("0".equals(r.p("type"))) {
                r.user.userstate = "0";
            } else if ("1".equals(r.p("type"))) {
                r.user.userstate = "1";
            } else {
                return Server.Reply.code(4300, "参数错误");
            }
            return Server.Reply.ok();
        });
    }

    /** opSaveInfo: updates only the keys present (4 callers send 4 different subsets). */
    static Server.Reply saveInfo(Server.Request r) {
        Store.User u = r.user;
        if (r.params.containsKey("nick_name")) {
            String nick = clean(r.p("nick_name")).trim();
            if (nick.isEmpty()) {
                return Server.Reply.code(4300, "昵称不能为空");
            }
            String old = u.nick();
            if (!old.isEmpty() && !old.equals(nick)) {
                if (System.currentTimeMillis() - u.nickChangedAt < 365L * 24 * 3600 * 1000) {
                    return Server.Reply.code(100005, "昵称一年仅限修改一次哦");
                }
                u.nickChangedAt = System.currentTimeMillis();
            }
            u.info.put("nick_name", nick);
        }
        if (r.params.containsKey("avatar")) {
            String rel = Store.rel(r.p("avatar"));
            if (!rel.isEmpty() && !rel.equals(u.avatar)) {
                if (!u.avatar.isEmpty()) {
                    if (u.avatarLeft() <= 0) {
                        return Server.Reply.code(4000, "本月修改头像次数已用完");
                    }
                    u.avatarChanges++;
                }
                u.avatar = rel;
                Store.applyRule(u, "5");
            }
        }
        if (r.params.containsKey("birthDate")) {
            String b = clean(r.p("birthDate"));
            if (b.length() >= 10) {
                String[] ymd = b.substring(0, 10).split("-");
                if (ymd.length == 3) {
                    u.info.put("birthyear", ymd[0]);
                    u.info.put("birthmonth", String.valueOf(Integer.parseInt(ymd[1])));
                    u.info.put("birthday", String.valueOf(Integer.parseInt(ymd[2])));
                }
            }
        }
        if (r.params.containsKey("residence")) {
            String[] pc = split(r.p("residence"));
            u.info.put("resideprovince", pc[0]);
            u.info.put("residecity", pc[1]);
        }
        if (r.params.containsKey("birthplace")) {
            String[] pc = split(r.p("birthplace"));
            u.info.put("birthprovince", pc[0]);
            u.info.put("birthcity", pc[1]);
        }
        for (String k : new String[]{"height", "weight"}) {
            if (r.params.containsKey(k)) {
                u.info.put(k, clean(r.p(k)).replace("cm", "").replace("kg", "").trim());
            }
        }
        for (String k : Store.INFO_KEYS) {
            if (r.params.containsKey(k) && !k.equals("nick_name") && !k.equals("height") && !k.equals("weight")) {
                String v = clean(r.p(k)).trim();
                u.info.put(k, v.isEmpty() && isEnum(k) ? "0" : v);
            }
        }
        if (r.params.containsKey("aboutme")) {
            u.aboutme = clean(r.p("aboutme"));
        }
        if (r.params.containsKey("deviceToken")) {
            u.deviceToken = r.p("deviceToken");
        }
        if (percentComplete(u) >= 100) {
            Store.applyRule(u, "3");
        }
        return Server.Reply.ok();
    }

    static boolean isEnum(String k) {
        for (String e : ENUM_KEYS) {
            if (e.equals(k)) {
                return true;
            }
        }
        return false;
    }

    /** Profile completeness in percent: the info fields, avatar and aboutme. */
    static int percentComplete(Store.User u) {
        int total = Store.INFO_KEYS.length + 2;
        int filled = 0;
        for (String k : Store.INFO_KEYS) {
            String v = u.info.get(k);
            if (!v.isEmpty() && !(isEnum(k) && "0".equals(v))) {
                filled++;
            }
        }
        if (!u.avatar.isEmpty()) {
            filled++;
        }
        if (!u.aboutme.isEmpty()) {
            filled++;
        }
        return filled * 100 / total;
    }

    static Server.Reply upload(Server.Request r, String dir) {
        List<Server.Upload> files = r.files("avatar");
        if (files.isEmpty() || files.get(0).bytes.length == 0) {
            return Server.Reply.code(4300, "没有文件");
        }
        String rel = Store.putImage(dir, files.get(0), r.user == null ? "" : r.user.uid);
        return Server.Reply.ok(Store.obj("avatar", Store.url(rel)));
    }

    /** "省 市" split on the first space. */
    static String[] split(String v) {
        v = clean(v).trim();
        int sp = v.indexOf(' ');
        return sp < 0 ? new String[]{v, ""} : new String[]{v.substring(0, sp), v.substring(sp + 1).trim()};
    }

    /** The text "null" means nothing. */
    static String clean(String v) {
        return v == null || "null".equals(v) ? "" : v;
    }

    static List<String> first5(List<String> l) {
        return l.size() > 5 ? new ArrayList<String>(l.subList(0, 5)) : l;
    }

    /** Compares dotted versions numerically ("1.10" > "1.9"). */
    static int compareVersions(String a, String b) {
        String[] x = a.split("\\.");
        String[] y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int p = i < x.length ? num(x[i]) : 0;
            int q = i < y.length ? num(y[i]) : 0;
            if (p != q) {
                return p < q ? -1 : 1;
            }
        }
        return 0;
    }

    private static int num(String s) {
        try {
            return Integer.parseInt(s.replaceAll("\\D", ""));
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
