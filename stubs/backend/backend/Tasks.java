// Stand-in (replacement) for the app's backend, which cannot be had here: the api/task/* endpoints (the task
// centre over the points rules of Store: one-off tasks, the daily claim, suggested friends).
package backend;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public final class Tasks {

    private Tasks() {
    }

    /** Task index (1 profile, 2 e-mail, 3 avatar, 4 post, 5 daily claim, 6 three photos) → points rule id. */
    static final String[] RULE_OF_TASK = {"", "3", "4", "5", "6", "2", "7"};
    static final String DAILY = "dailyScore";

    /** Whether the task is done: its once-rule has paid out, or for the daily claim, claimed today. */
    static boolean done(Store.User u, int index) {
        if (index == 5) {
            return Store.daily(u.uid, DAILY) > 0;
        }
        String name = Store.rules.get(RULE_OF_TASK[index]).actionName;
        for (Store.ScoreRow row : Store.ledger) {
            if (row.uid.equals(u.uid) && row.actionName.equals(name)) {
                return true;
            }
        }
        return false;
    }

    static String score(int index) {
        return String.valueOf(Store.rules.get(RULE_OF_TASK[index]).score);
    }

    public static void register(Server s) {
        s.route("api/task/tasksCenter", r -> {
            Store.User me = r.user;
            List<Map<String, Object>> left = new ArrayList<Map<String, Object>>();
            for (int i = 1; i <= 6; i++) {
                if (!done(me, i)) {
                    left.add(Store.obj("index", i, "score", score(i)));
                }
            }
            boolean oneOffLeft = false;
            for (Map<String, Object> m : left) {
                if ((Integer) m.get("index") != 5) {
                    oneOffLeft = true;
                }
            }
            // Suggested friends once the one-off tasks are done: the newest other users; id = uid (cursor).
            List<Store.User> others = Search.others(me);
            Collections.reverse(others);
            List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
            for (Store.User u : Users.page(others, x -> Integer.parseInt(x.uid), "", r.p("min_id"), 20)) {
                Map<String, Object> m = Store.card(u);
                m.put("id", u.uid);
                m.put("ctime", Store.time(u.regTime));
                list.add(m);
            }
            return Server.Reply.ok(Store.obj("state", oneOffLeft ? 1 : 2, "task1", left,
                    "task2", Store.obj("day", Store.obj("index", done(me, 5) ? 0 : 5, "score", score(5)), "list", list)));
        });

        s.route("api/task/dailyScore", r -> {
            if (Store.daily(r.user.uid, DAILY) > 0) {
                return Server.Reply.code(4000, "今天已经领取过了");
            }
            Store.bumpDaily(r.user.uid, DAILY);
            Store.applyRule(r.user, "2");
            return Server.Reply.ok(Store.obj("score", String.valueOf(r.user.score)));
        });

        s.route("api/task/xinCompleteTasks1", r -> {
            List<Map<String, Object>> out = new ArrayList<Map<String, Object>>();
            for (int i = 1; i <= 6; i++) {
                out.add(Store.obj("taskId", String.valueOf(i), "state", done(r.user, i) ? "1" : "0", "score", score(i)));
            }
            return Server.Reply.ok(out);
        });
    }
}
