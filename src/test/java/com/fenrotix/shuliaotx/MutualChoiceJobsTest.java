/*
 * Robolectric tests for the mutual-choice screens. They drive the app against the in-process
 * backend, then check both the screens and the stored `Activities` state. `seed()` creates one
 * event with an organiser, a male participant and a female participant, and fills the fields below
 * with the event id, the three users and their session ids. `round()`, `picks()` and `badge()` all
 * read that state, so every test that uses them calls `seed()` first, each with its own phone
 * prefix. `menu()` walks the app from the me tab down to the event's own menu. Backend collections
 * are read under the `Store` class lock, which the helpers share.
 */
package com.fenrotix.shuliaotx;

import android.widget.ListView;

import com.fenrotix.shuliaotx.ui.beckoning.AddNumActivity;
import com.fenrotix.shuliaotx.ui.beckoning.AddRecordActivity;
import com.fenrotix.shuliaotx.ui.beckoning.BeckoningActivity;
import com.fenrotix.shuliaotx.ui.beckoning.MyNumActivity;
import com.fenrotix.shuliaotx.ui.beckoning.OrganizerDetailsActivity;
import com.fenrotix.shuliaotx.ui.beckoning.OrganizerResultActivity;
import com.fenrotix.shuliaotx.ui.beckoning.ParticipantNumActivity;
import com.fenrotix.shuliaotx.ui.beckoning.ParticipantResultActivity;
import com.fenrotix.shuliaotx.ui.beckoning.ParticipatedActivity;
import com.fenrotix.shuliaotx.ui.beckoning.SetStateActivity;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import backend.Activities;
import backend.Server;
import backend.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** J66 mutual choice as a participant, J67 as an organiser (我的 → 心动互选). */
@RunWith(RobolectricTestRunner.class)
public class MutualChoiceJobsTest extends JobTest {

    /**
     * Milliseconds in an hour, used to place the event's times relative to the current clock.
     */
    private static final long HOUR = 3600 * 1000L;

    /**
     * Set by `seed()`: the event id that `round()`, `picks()`, `badge()` and the direct API calls
     * use.
     */
    private int aid;
    private String orgSid;
    private String maleSid;
    private String femaleSid;
    private Store.User organiser;
    private Store.User male;
    private Store.User female;

    /** An event with an organiser and a male and a female participant who signed up (on site). */
    private void seed(String prefix) throws Exception {
        // All three times passed to `create` lie 12 to 26 hours ahead of now, so the event has not
        // yet started when the tests run.
        long now = System.currentTimeMillis();
        aid = Activities.create("周末联谊", "图书馆", "<p>联谊</p>", now + 24 * HOUR, now + 26 * HOUR,
                now + 12 * HOUR, 20, "", "50.00", "");
        // The prefix plus seven digits gives an 11-digit phone number, e.g. "1390" + "0000001" =
        // "13900000001". Distinct prefixes per test keep these users apart from other tests'
        // users.
        organiser = user(prefix + "0000001", "组织者", "1");
        male = user(prefix + "0000002", "小明", "1");
        female = user(prefix + "0000003", "小红", "2");
        // The organiser list is a backend collection, so it is changed under the same `Store`
        // class lock the other helpers take.
        synchronized (Store.class) {
            Activities.get(aid).organisers.add(organiser.uid);
        }
        orgSid = logInAs(organiser);
        maleSid = logInAs(male);
        femaleSid = logInAs(female);
        // Both participants sign up through the API, which creates the participant entries that
        // `badge()` looks up.
        assertEquals(200, call(maleSid, "api/activity/partActivity", "aid", "" + aid));
        assertEquals(200, call(femaleSid, "api/activity/partActivity", "aid", "" + aid));
    }

    /** The organiser opens (1) or ends (2) the round with 2 picks each. */
    private void round(String status) throws Exception {
        // The pick count is fixed at 2 for every round opened or ended this way; only the status
        // varies.
        assertEquals(200, call(orgSid, "api/activity/opsetStatus", "aid", "" + aid, "type", "1",
                "huxuan_count", "2", "huxuan_status", status));
    }

    /** The picks stored for this test's event. */
    private List<Activities.Pick> picks() {
        // The pick list is global, so it is filtered by this event's id and copied inside the lock
        // before the test inspects it.
        List<Activities.Pick> l = new ArrayList<>();
        synchronized (Store.class) {
            for (Activities.Pick p : Activities.picks) {
                if (p.aid == aid) {
                    l.add(p);
                }
            }
        }
        return l;
    }

    /**
     * The participants map is keyed by uid; a user who never signed up gets `null` here and the
     * `.badge` access fails.
     */
    private String badge(Store.User u) {
        return Activities.get(aid).participants.get(u.uid).badge;
    }

    /** 我的 → 心动互选 → the event → its mutual-choice menu. */
    private BeckoningActivity menu(String title) throws Exception {
        MainActivity main = meTab();
        click(main, R.id.beckoning);
        ParticipatedActivity list = follow(main, ParticipatedActivity.class);
        waitForText(list, title);
        // The list sits inside the pull-to-refresh wrapper; item clicks must go to the inner
        // `ListView`.
        final ListView lv = ((PullToRefreshListView) list.findViewById(R.id.participated)).getRefreshableView();
        // The pull-to-refresh list has its indicator as a header row.
        final int row = lv.getHeaderViewsCount();
        // Rows are filled asynchronously, so the test waits until a child beyond the header rows
        // exists before clicking it.
        waitUntil("the event row", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return lv.getChildCount() > row;
            }
        });
        // Position `row` already skips the header, so this clicks the first event in the list,
        // which is the only one the user took part in.
        lv.performItemClick(lv.getChildAt(row), row, lv.getItemIdAtPosition(row));
        return follow(list, BeckoningActivity.class);
    }

    /** Picks an option of the bottom picker that SetStateActivity shows. */
    private void pick(int id) throws Exception {
        // The picker is a popup window, so the option is looked up in its content view rather than
        // in the activity.
        click(latestPopup().getContentView(), id);
    }

    @Test
    public void j66_participantPicksNumbersAndSeesTheMatch() throws Exception {
        seed("1390");
        round("1");
        // `seed()` logged in the female last; logging in the male again makes the screens below
        // run as him.
        logInAs(male);
        BeckoningActivity menu = menu("参加的活动");

        click(menu, R.id.write_num);
        ParticipantNumActivity write = follow(menu, ParticipantNumActivity.class);
        waitForText(write, badge(male) + "号");
        type(write, R.id.num_one, badge(female));
        click(write, R.id.submit);
        // Submitting only opens a confirmation dialog; the pick is sent once "sure" is pressed.
        pressInDialog(R.id.sure);
        waitUntil("the pick to be stored", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return write.findViewById(R.id.result).isShown();
            }
        });
        // The form gives way to the result, which shows the bare number sent with 号 once.
        assertFalse(write.findViewById(R.id.submit).isShown());
        assertTrue(shows(write.findViewById(R.id.result), badge(male) + "号"));
        // Exactly one pick exists for this event at this point, so index 0 is the male's.
        Activities.Pick pick = picks().get(0);
        assertEquals(male.uid, pick.uid);
        assertEquals(Arrays.asList(badge(female)), pick.choice);

        click(menu, R.id.my_num);
        MyNumActivity mine = follow(menu, MyNumActivity.class);
        waitForText(mine, badge(female) + "号");

        // She picks him too, then the organiser ends the round: the result shows the pair.
        assertEquals(200, call(femaleSid, "api/activity/oplikeMembers", "aid", "" + aid, "gender", "0",
                "mynumber", badge(female), "likenumbers", "[\"" + badge(male) + "\"]"));
        // The result page is opened only after the round is ended.
        round("2");
        click(menu, R.id.see_result);
        ParticipantResultActivity result = follow(menu, ParticipantResultActivity.class);
        waitUntil("the matched pair", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return result.findViewById(R.id.success).isShown()
                        && shows(result.findViewById(R.id.result), badge(female) + "号");
            }
        });
    }

    @Test
    public void j66_noNumberOrCancelOrTheSameNumberTwiceStoresNothing() throws Exception {
        seed("1391");
        logInAs(male);
        BeckoningActivity menu = menu("参加的活动");
        click(menu, R.id.write_num);
        ParticipantNumActivity notYet = follow(menu, ParticipantNumActivity.class);
        // Before any round is opened, the write page shows the not-started message and hides the
        // submit button.
        waitForText(notYet, "心动互选还没开始");
        assertFalse(notYet.findViewById(R.id.submit).isShown());

        round("1");
        click(menu, R.id.write_num);
        ParticipantNumActivity write = follow(menu, ParticipantNumActivity.class);
        waitForText(write, badge(male) + "号");

        // Submitting with every field empty is refused with a toast before any dialog opens.
        click(write, R.id.submit);
        waitForToast("至少选择一个心动号码");

        type(write, R.id.num_one, badge(female));
        click(write, R.id.submit);
        // Cancelling the confirmation sends nothing, even though one number is filled in.
        pressInDialog(R.id.cancel);

        // The same badge now sits in both fields; the duplicate is refused after confirmation and
        // still nothing is stored, as the final check shows.
        type(write, R.id.num_two, badge(female));
        click(write, R.id.submit);
        pressInDialog(R.id.sure);
        waitForToast("心动号码不能重复");
        assertTrue(picks().isEmpty());
    }

    @Test
    public void j66_aPullUpWhileThePageLoadsSkipsNoPage() throws Exception {
        // 25 events split into pages of 10, 10 and 5 rows. If the pull-up made during the first
        // load moved paging on, the next pull would fetch the third page and the list would reach
        // 15 rows instead of 20.
        long now = System.currentTimeMillis();
        String sid = logInAs(user("13960000001", "小明", "1"));
        for (int i = 1; i <= 25; i++) {
            int event = Activities.create("活动" + i, "图书馆", "<p>联谊</p>", now + 24 * HOUR, now + 26 * HOUR,
                    now + 12 * HOUR, 20, "", "50.00", "");
            assertEquals(200, call(sid, "api/activity/partActivity", "aid", "" + event));
        }
        // `hold` keeps the first list request waiting until `held.open` is counted down.
        Held held = hold("api/activity/ipartActivities");
        ParticipatedActivity list = open(ParticipatedActivity.class);
        PullToRefreshListView view = (PullToRefreshListView) list.findViewById(R.id.participated);
        final ListView lv = view.getRefreshableView();
        // Waiting for `asked` makes sure the request is in flight, so the pull-up below happens
        // while the first page is still loading.
        assertTrue(held.asked.await(30, TimeUnit.SECONDS));
        pullUpAtEnd(view);
        held.open.countDown();
        waitUntil("the first page", () -> rows(lv) > 0);
        assertEquals(10, rows(lv));
        pullUpAtEnd(view);
        waitUntil("the second page", () -> rows(lv) > 10);
        assertEquals(20, rows(lv));
    }

    /** From now on the backend's replies on the path lack the field. */
    private void strip(String path, final String field) throws Exception {
        // The current handler is captured before the route is replaced, so the wrapper can
        // delegate to it and then edit its reply.
        final Server.Handler h = handler(path);
        server.route(path, r -> {
            Server.Reply reply = h.handle(r);
            // Only map-shaped reply data is edited; any other reply passes through unchanged.
            if (reply.data instanceof Map) {
                ((Map<?, ?>) reply.data).remove(field);
            }
            return reply;
        });
    }

    @Test
    public void j67_repliesWithoutTheirStatusKeepTheShownOne() throws Exception {
        seed("1395");
        round("1");
        logInAs(organiser);
        BeckoningActivity menu = menu("组织的活动");
        // After this, the state screen's replies carry the count but no status, so the status
        // label must stay at its default text.
        strip("api/activity/opsetStatus", "huxuan_status");
        click(menu, R.id.set_state);
        SetStateActivity state = follow(menu, SetStateActivity.class);
        waitForText(state, "2个号码");
        assertEquals("互选状态", text(state, R.id.state));

        // The participated list then loads without `authStatus`, and its title must still read as
        // the participant's list.
        strip("api/activity/ipartActivities", "authStatus");
        ParticipatedActivity list = open(ParticipatedActivity.class);
        waitForText(list, "周末联谊");
        assertEquals("参加的活动", text(list, R.id.tv_title));
    }

    @Test
    public void j67_organiserOpensTheRoundAddsAnOfflinePickAndDeletesIt() throws Exception {
        seed("1392");
        logInAs(organiser);
        BeckoningActivity menu = menu("组织的活动");

        click(menu, R.id.set_state);
        SetStateActivity state = follow(menu, SetStateActivity.class);
        waitForText(state, "请选择");
        // The count and state pickers must both be set before `sure`; the stored values 3 and 1
        // come from options `count3` and `state1`.
        click(state, R.id.set_count);
        pick(R.id.count3);
        click(state, R.id.set_state);
        pick(R.id.state1);
        click(state, R.id.sure);
        waitForToast("设置成功");
        synchronized (Store.class) {
            assertEquals(3, Activities.get(aid).huxuanCount);
            assertEquals(1, Activities.get(aid).huxuanStatus);
        }

        // For the organiser, the same menu button opens the offline-entry screen instead of the
        // participant's form.
        click(menu, R.id.write_num);
        AddNumActivity add = follow(menu, AddNumActivity.class);
        // The number fields appear only once the count is known. With count 3, the third field
        // shows and the fourth stays hidden.
        waitUntil("the number fields", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return add.findViewById(R.id.num_three).isShown();
            }
        });
        assertFalse(add.findViewById(R.id.num_four).isShown());
        type(add, R.id.my_num, "8");
        type(add, R.id.num_one, "3");
        type(add, R.id.num_two, "15");
        click(add, R.id.submit);
        waitForToast("添加成功");
        // An offline pick has an empty uid. `mynum` is the badge typed in the first field, and
        // `choice` holds the filled pick fields in order.
        Activities.Pick pick = picks().get(0);
        assertEquals("", pick.uid);
        assertEquals("1", pick.gender);
        assertEquals("8", pick.mynum);
        assertEquals(Arrays.asList("3", "15"), pick.choice);

        click(add, R.id.record);
        AddRecordActivity records = follow(add, AddRecordActivity.class);
        waitForText(records, "8号");
        waitForText(records, "男");
        final ListView lv = (ListView) records.findViewById(R.id.record_list);
        // The delete button is in the first list row, and deleting needs a confirmation.
        click(lv.getChildAt(0), R.id.delete);
        pressInDialog(R.id.sure);
        // The adapter count reaching 0 shows the list was rebuilt after the backend removed the
        // pick.
        waitUntil("the row to go", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return lv.getAdapter().getCount() == 0;
            }
        });
        assertTrue(picks().isEmpty());
    }

    @Test
    public void j67_organiserSeesTheGuestsAndThePairs() throws Exception {
        seed("1393");
        round("1");
        // Both participants pick each other through the API, so ending the round yields exactly
        // one pair.
        assertEquals(200, call(maleSid, "api/activity/oplikeMembers", "aid", "" + aid, "gender", "0",
                "mynumber", badge(male), "likenumbers", "[\"" + badge(female) + "\"]"));
        assertEquals(200, call(femaleSid, "api/activity/oplikeMembers", "aid", "" + aid, "gender", "0",
                "mynumber", badge(female), "likenumbers", "[\"" + badge(male) + "\"]"));
        logInAs(organiser);
        BeckoningActivity menu = menu("组织的活动");

        click(menu, R.id.see_details);
        OrganizerDetailsActivity details = follow(menu, OrganizerDetailsActivity.class);
        waitForText(details, male.nick());

        // The details page is checked while the round is open; the pair is checked only after the
        // round is ended.
        round("2");
        click(menu, R.id.see_result);
        OrganizerResultActivity result = follow(menu, OrganizerResultActivity.class);
        waitUntil("the pair", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return shows(result.findViewById(R.id.boy_num), badge(male) + "号")
                        && shows(result.findViewById(R.id.gril_num), badge(female) + "号");
            }
        });
    }

    @Test
    public void j67_stateWithoutACountAndAPickWithoutABadgeAreRefused() throws Exception {
        seed("1394");
        logInAs(organiser);
        BeckoningActivity menu = menu("组织的活动");
        click(menu, R.id.set_state);
        SetStateActivity state = follow(menu, SetStateActivity.class);
        waitForText(state, "请选择");
        // Confirming with no count chosen is refused, so the event's status stays at its initial
        // 0.
        click(state, R.id.sure);
        waitForToast("请选择心动号码数");
        assertEquals(0, Activities.get(aid).huxuanStatus);

        round("1");
        click(menu, R.id.write_num);
        AddNumActivity add = follow(menu, AddNumActivity.class);
        // Only a pick number is filled in; without the badge field, the submit is refused and
        // nothing is stored.
        type(add, R.id.num_one, "3");
        click(add, R.id.submit);
        waitForToast("请填写胸牌号码");
        assertTrue(picks().isEmpty());
    }
}
