/*
 * Robolectric tests that drive the app's Square, activity-list and activity-detail screens against
 * the backend classes (Store, Activities, Index, Pay), which the tests also read and change
 * directly. Each test seeds users and events in those stores and signs in through SignActivity. It
 * then opens screens with the same intents the app builds, taps views, and polls with waitUntil,
 * because replies arrive asynchronously. The tests check both the texts on screen and the backend
 * records afterwards, for example participants, followers, scores and orders.
 */
package com.fenrotix.shuliaotx;

import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.fenrotix.shuliaotx.fragment.FollowFragment;
import com.fenrotix.shuliaotx.fragment.ParticipantFragment;
import com.fenrotix.shuliaotx.ui.FellowShipActivity;
import com.fenrotix.shuliaotx.ui.FindActionActivity;
import com.fenrotix.shuliaotx.ui.NewStarActivicy;
import com.fenrotix.shuliaotx.ui.RecommendActivicy;
import com.fenrotix.shuliaotx.ui.SignActivity;
import com.fenrotix.shuliaotx.ui.TopicActivity;
import com.fenrotix.shuliaotx.ui.chongzhi.PayResultActivity;
import com.fenrotix.shuliaotx.ui.chongzhi.SureChongZhiActivity;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.concurrent.Callable;

import backend.Activities;
import backend.Index;
import backend.Pay;
import backend.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J12-J18: the Square home page, the activity lists, an activity's detail page and joining / quitting it. */
@RunWith(RobolectricTestRunner.class)
public class SquareJobsTest extends JobTest {

    /**
     * One day in milliseconds: 24 × 3600 × 1000 = 86,400,000. The long literal keeps sums such as
     * now + 7 * DAY in long arithmetic.
     */
    private static final long DAY = 24L * 3600 * 1000;

    // ---- seeds and steps ----

    /** Logs in through the real SignActivity; returns the intent it starts for the main screen. */
    private Intent signIn(Store.User u) throws Exception {
        // Signing in sets the session that later call(mySession(), ...) requests use, so a test
        // that switches users calls this again.
        SignActivity sign = open(SignActivity.class);
        type(sign, R.id.account_number, u.phone);
        type(sign, R.id.password, PASSWORD);
        sign.findViewById(R.id.bt_sign).performClick();
        // The main-screen intent is returned rather than opened, so a test can open MainActivity
        // with it later or ignore it.
        return started(sign, MainActivity.class);
    }

    /** An open event (sign-up until in 5 days) with 30 places; a price "" = that way of paying is not offered. */
    private int event(String title, String online, String offline, String credits) {
        // Times are taken from the wall clock, so the event stays open whenever the test runs.
        // With now = 0, it starts at 604,800,000, ends 14,400,000 later, and sign-up closes at
        // 432,000,000.
        long now = System.currentTimeMillis();
        int aid = Activities.create(title, "广州白云山", "<p>一起去爬山</p>", now + 7 * DAY,
                now + 7 * DAY + 4 * 3600 * 1000, now + 5 * DAY, 30, online, offline, credits);
        // detail() waits for a non-empty phone text, so every event needs a contact, or that wait
        // would never end.
        Activities.get(aid).contact = "13912345678";
        return aid;
    }

    /** Opens an event's detail page as a list row does and waits for its details. */
    private FellowShipActivity detail(int aid) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FellowShipActivity.class);
        // The id is passed as a String extra under "aid", the key the detail screen reads.
        intent.putExtra("aid", String.valueOf(aid));
        final FellowShipActivity detail = open(FellowShipActivity.class, intent);
        waitUntil("the details", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Both texts come from the details reply, so together they mark that the page has
                // finished loading.
                return text(detail, R.id.participate_count).endsWith("人参加")
                        && !text(detail, R.id.tv_action_phone).isEmpty();
            }
        });
        return detail;
    }

    /** Taps 我要参加 and waits for the popup with the ways of paying. */
    private View payChoice(FellowShipActivity detail) throws Exception {
        detail.findViewById(R.id.participate).performClick();
        // Returns the popup's content view, found by its online-payment option, so callers can
        // read prices and tap options in it.
        return waitForPopup(R.id.online_pay);
    }

    private static int count(final RecyclerView list) {
        // Before the first reply no adapter is set; counting 0 then lets a polling condition run
        // without a NullPointerException.
        return list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
    }

    private Fragment page(FellowShipActivity detail, Class<?> cls) {
        // Returns the first attached fragment of the class. The participant and follower tabs
        // share the list id participant_list, so the fragment has to be found by class rather than
        // by view id.
        for (Fragment f : detail.getSupportFragmentManager().getFragments()) {
            if (cls.isInstance(f)) {
                return f;
            }
        }
        // Fails the test with the missing class's name instead of returning null.
        throw new AssertionError("no " + cls.getSimpleName());
    }

    // ---- J12 ----

    @Test
    public void j12_browseSquareHomePage() throws Exception {
        Store.User me = user("13800120001", "小王", "1");
        Store.User her = user("13800120002", "小美", "2");
        her.avatar = "avatar/her.png";
        int aid = event("周末白云山徒步", "", "50.00", "");
        // The first banner links to the event; the test later checks that tapping it opens that
        // event. The second banner only makes the count 2.
        Index.addBanner("banner/1.png", "1", String.valueOf(aid), "");
        Index.addBanner("banner/2.png", "3", "7", "");
        Intent toMain = signIn(me);
        // Someone posts a topic, as the app posts it.
        assertEquals(200, call(mySession(), "api/users/opPublish", "kind", "2", "topic_type", "24", "title", "第一次参加联谊",
                "content", "有点紧张", "pic", ""));

        // The square loads when MainActivity opens, after the topic has been posted, so the
        // hot-topic list holds exactly that one topic.
        final MainActivity main = open(MainActivity.class, toMain);
        final RecyclerView newest = (RecyclerView) main.findViewById(R.id.recycleview1);
        final RecyclerView recommended = (RecyclerView) main.findViewById(R.id.recycleview2);
        final ListView topics = (ListView) main.findViewById(R.id.listview_remenhuati);
        final ViewPager banner = (ViewPager) main.findViewById(R.id.viewpager);
        // The newest-members list filling up is the signal that the square's reply has been drawn.
        waitUntil("the newest members", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return count(newest) > 0;
            }
        });
        // These counts are taken before the new member joins; the refresh check below expects each
        // list to grow by exactly one.
        final int members = count(newest);
        final int recommendedMembers = count(recommended);
        assertTrue(recommendedMembers > 0);
        // One hot topic: the one just posted.
        assertEquals(1, topics.getAdapter().getCount());
        assertEquals(2, banner.getAdapter().getCount());
        assertEquals(View.VISIBLE, main.findViewById(R.id.rl_newly).getVisibility());
        assertTrue(count((RecyclerView) main.findViewById(R.id.recycleview_newly)) > 0);

        // A new member joins; pulling the page down shows them.
        user("13800120003", "小丽", "2").avatar = "avatar/li.png";
        // pull(..., true) pulls the scroll view down, which reloads the square.
        pull((PullToRefreshBase<?>) main.findViewById(R.id.scrollview), true);
        waitUntil("the refreshed square", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Waiting for both lists at once makes sure the refresh has redrawn the newest and
                // the recommended lists alike.
                return count(newest) == members + 1 && count(recommended) == recommendedMembers + 1;
            }
        });

        // Swipe the banner to the second picture and back; the first opens the activity.
        banner.setCurrentItem(1);
        // Swiping back puts the first banner in front before its page is tapped.
        banner.setCurrentItem(0);
        // Child 0 is tapped; the next two lines check that it opened the first banner's event.
        banner.getChildAt(0).performClick();
        Intent toEvent = started(main, FellowShipActivity.class);
        assertEquals(String.valueOf(aid), toEvent.getStringExtra("aid"));

        // "more" next to the newest members, and next to the recommended ones: 3-column grids.
        main.findViewById(R.id.tiaozhuan).performClick();
        // follow opens the screen that main started; the grid must then list every member,
        // including the one added by the refresh.
        NewStarActivicy more = follow(main, NewStarActivicy.class);
        assertEquals(members + 1, count((RecyclerView) more.findViewById(R.id.new_star)));
        main.findViewById(R.id.tiaozhuan1).performClick();
        RecommendActivicy more1 = follow(main, RecommendActivicy.class);
        assertEquals(recommendedMembers + 1, count((RecyclerView) more1.findViewById(R.id.new_star)));

        // A hot topic opens the topic page.
        topics.performItemClick(topics.getAdapter().getView(0, null, topics), 0, 0);
        // The topic screen gets the status id as "sid"; the assertion resolves it in
        // backend.Users.statuses to confirm it is the posted topic.
        Intent toTopic = started(main, TopicActivity.class);
        assertEquals("第一次参加联谊", Store.s(backend.Users.statuses.get(Integer.parseInt(toTopic.getStringExtra("sid"))).title));
    }

    // ---- J13 ----

    @Test
    public void j13_browseActivityLists() throws Exception {
        Store.User me = user("13800130001", "小李", "1");
        // 25 events are more than one page of 20, so a second page has to be fetched.
        for (int i = 1; i <= 25; i++) {
            event("联谊活动" + i, "", "50.00", "");
        }
        Intent toMain = signIn(me);
        // Posted as the signed-in user; topic_type "43" makes it appear under 活动总结 below, and its
        // sid is kept for the final check.
        int sid = api(mySession(), "api/users/opPublish", "kind", "2", "topic_type", "43", "title", "白云山徒步总结",
                "content", "大家玩得很开心", "pic", "").getAsJsonObject("data").get("sid").getAsInt();
        MainActivity main = open(MainActivity.class, toMain);
        // Square tab 最新联谊: 20 a page, pull up for the rest.
        ((ViewPager) main.findViewById(R.id.square_vp)).setCurrentItem(1);
        // Newest-activity list on the second tab of the square pager.
        final PullToRefreshListView newest = (PullToRefreshListView) main.findViewById(R.id.lv_zuixinlianyi);
        waitUntil("page 1", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The first page holds exactly 20 rows of the 25.
                return newest.getRefreshableView().getAdapter() != null && rows(newest) == 20;
            }
        });
        pullUpAtEnd(newest);
        waitUntil("page 2", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // More than 20 rows means the last 5 events were appended by the pull-up.
                return rows(newest) > 20;
            }
        });
        ListView list = newest.getRefreshableView();
        int header = list.getHeaderViewsCount();
        // Position header is the first data row, because the ListView counts header views before
        // the rows. The newest event, 联谊活动25, is expected there.
        list.performItemClick(null, header, 0);
        Intent toEvent = started(main, FellowShipActivity.class);
        assertEquals("联谊活动25", Activities.get(Integer.parseInt(toEvent.getStringExtra("aid"))).title);

        // Find → 联谊活动.
        ((android.widget.RadioGroup) main.findViewById(R.id.main_tabs)).check(R.id.tab_find);
        // Runs the tab switch's queued work on the main looper before the Find entry is tapped.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        main.findViewById(R.id.ll_social_activities).performClick();
        FindActionActivity find = follow(main, FindActionActivity.class);
        final PullToRefreshListView all = (PullToRefreshListView) find.findViewById(R.id.lv_zuixinlianyi);
        waitUntil("the activity list", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return all.getRefreshableView().getAdapter() != null && rows(all) > 0;
            }
        });
        // 活动总结: a summary opens its topic page.
        ((ViewPager) find.findViewById(R.id.find_action_vp)).setCurrentItem(1);
        final PullToRefreshListView summaries = (PullToRefreshListView) find.findViewById(R.id.action_list);
        waitUntil("the summaries", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Exactly one summary: the topic posted above.
                return summaries.getRefreshableView().getAdapter() != null && rows(summaries) == 1;
            }
        });
        ListView summaryRows = summaries.getRefreshableView();
        // Taps the first data row, skipping the header views.
        summaryRows.performItemClick(null, summaryRows.getHeaderViewsCount(), 0);
        assertEquals(String.valueOf(sid), started(find, TopicActivity.class).getStringExtra("sid"));
    }

    /**
     * A pull-up that comes while the first page is still loading must not advance the page
     * counter. Otherwise the second pull-up would fetch page 3 instead of page 2.
     */
    @Test
    public void j13_aPullUpWhileThePageLoadsSkipsNoPage() throws Exception {
        Store.User me = user("13800130002", "小王", "1");
        // 60 events make three full pages of 20.
        for (int i = 1; i <= 60; i++) {
            event("最新" + i, "", "50.00", "");
        }
        // Holds every newActivity reply until held.open is released; held.asked counts down once
        // the request has arrived.
        Held held = hold("api/activity/newActivity");
        MainActivity main = open(MainActivity.class, signIn(me));
        ((ViewPager) main.findViewById(R.id.square_vp)).setCurrentItem(1);
        final PullToRefreshListView list = (PullToRefreshListView) main.findViewById(R.id.lv_zuixinlianyi);
        waitUntil("the first page's request", () -> held.asked.getCount() == 0);
        // This pull-up happens while page 1's reply is still held back.
        pullUpAtEnd(list);
        held.open.countDown();
        // Exactly 20 rows: the early pull-up added no page of its own.
        waitUntil("page 1", () -> rows(list) == 20);
        pullUpAtEnd(list);
        waitUntil("page 2", () -> rows(list) > 20);
        ListView rows = list.getRefreshableView();
        // Row 21 is the first row of the second page. Newest first, the 0-based row k shows 最新(60
        // − k), so k = 20 gives 最新40. If page 2 had been skipped, that row would show 最新20.
        rows.performItemClick(null, rows.getHeaderViewsCount() + 20, 20);
        Intent toEvent = started(main, FellowShipActivity.class);
        assertEquals("最新40", Activities.get(Integer.parseInt(toEvent.getStringExtra("aid"))).title);
    }

    private static int rows(PullToRefreshListView view) {
        ListView l = view.getRefreshableView();
        // The adapter's count includes header and footer views, so both are subtracted to count
        // data rows only. Returns 0 while no adapter is set.
        return l.getAdapter() == null ? 0 : l.getAdapter().getCount() - l.getHeaderViewsCount() - l.getFooterViewsCount();
    }

    // ---- J14 ----

    @Test
    public void j14_viewAnActivityAndFollowIt() throws Exception {
        Store.User me = user("13800140001", "小周", "1");
        Store.User other = user("13800140002", "小吴", "2");
        int aid = event("周末读书会", "", "30.00", "");
        // The change is made under the Store.class lock, which these tests also take around other
        // direct store changes.
        synchronized (Store.class) {
            Activities.get(aid).followers.add(other.uid);
        }
        // The other user joins through the real API with their own session. Signing in as me then
        // makes the detail page load as a viewer who has neither joined nor followed.
        signIn(other);
        assertEquals(200, call(mySession(), "api/activity/partActivity", "aid", String.valueOf(aid)));
        signIn(me);

        final FellowShipActivity detail = detail(aid);
        assertEquals("周末读书会", text(detail, R.id.action_name));
        // One participant and one follower, both the other user, and one visit, from this page
        // opening.
        assertEquals("1人参加", text(detail, R.id.participate_count));
        assertEquals("1人关注", text(detail, R.id.follow_count));
        assertEquals("1次浏览", text(detail, R.id.visit_count));
        assertEquals("关注", text(detail, R.id.tv_action_follow));
        assertEquals("我要参加", text(detail, R.id.tv_participate));

        // 参加者 and 关注者 tabs.
        ViewPager tabs = (ViewPager) detail.findViewById(R.id.fellowship_vp);
        // Pager page 1 is 参加者 and page 2 is 关注者; each list loads only when its tab is shown.
        tabs.setCurrentItem(1);
        final RecyclerView participants = (RecyclerView) page(detail, ParticipantFragment.class).getView()
                .findViewById(R.id.participant_list);
        waitUntil("the participants", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return count(participants) == 1;
            }
        });
        tabs.setCurrentItem(2);
        final RecyclerView followers = (RecyclerView) page(detail, FollowFragment.class).getView()
                .findViewById(R.id.participant_list);
        waitUntil("the followers", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return count(followers) == 1;
            }
        });

        // Follow, then unfollow.
        detail.findViewById(R.id.follow).performClick();
        // The button text flips only after the follow request has been answered. The backend check
        // below confirms that the server recorded it.
        waitUntil("followed", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return "取消关注".equals(text(detail, R.id.tv_action_follow));
            }
        });
        assertTrue(Activities.get(aid).followers.contains(me.uid));
        detail.findViewById(R.id.follow).performClick();
        waitUntil("unfollowed", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return "关注".equals(text(detail, R.id.tv_action_follow));
            }
        });
        assertFalse(Activities.get(aid).followers.contains(me.uid));

        // Back on 活动详情 the details load again: a tap on the phone row before that does nothing.
        tabs.setCurrentItem(0);
        // The details reload after returning to tab 0. Until the phone number arrives, the tap
        // must start no activity.
        detail.findViewById(R.id.action_phone).performClick();
        assertNull(shadowOf(detail).getNextStartedActivity());
        waitUntil("the phone number", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return "13912345678".equals(text(detail, R.id.tv_action_phone));
            }
        });
        // Then it dials the organiser.
        detail.findViewById(R.id.action_phone).performClick();
        Intent dial = shadowOf(detail).getNextStartedActivity();
        // The phone row dials directly with ACTION_CALL and a tel: URI built from the event's
        // contact.
        assertEquals(Intent.ACTION_CALL, dial.getAction());
        assertEquals("tel:13912345678", dial.getDataString());
    }

    // ---- J15 ----

    @Test
    public void j15_joinPayingOnSite() throws Exception {
        Store.User me = user("13800150001", "小郑", "1");
        // Only an on-site price is set, so the popup must hide online payment and show just the
        // on-site option with its price.
        int aid = event("周末桌游", "", "50.00", "");
        signIn(me);
        final FellowShipActivity detail = detail(aid);
        View choice = payChoice(detail);
        assertEquals(View.VISIBLE, choice.findViewById(R.id.scene_pay).getVisibility());
        assertEquals(View.GONE, choice.findViewById(R.id.online_pay).getVisibility());
        assertEquals("(50元/人)", text(choice, R.id.scene));
        choice.findViewById(R.id.scene_pay).performClick();
        // Choosing on-site payment and confirming signs the user up at once, with no payment
        // screen in between.
        choice.findViewById(R.id.sure).performClick();

        PayResultActivity result = follow(detail, PayResultActivity.class);
        assertEquals("报名成功", text(result, R.id.result));
        // The paid amount shows in momey2 while momey4 stays hidden; the points test below shows
        // the reverse on failure.
        assertEquals("¥50", text(result, R.id.momey2));
        assertTrue(result.findViewById(R.id.momey2).isShown());
        assertFalse(result.findViewById(R.id.momey4).isShown());
        assertEquals("周末桌游", text(result, R.id.purpose));
        // The detail button now offers quitting, because the user has joined.
        assertEquals("退出活动", text(detail, R.id.tv_participate));
        Activities.Participant joined = Activities.get(aid).participants.get(me.uid);
        assertEquals("1", joined.method);
        // The user is recorded as a participant with the on-site method and not yet paid.
        assertFalse(joined.paid);
    }

    @Test
    public void j15_withoutGenderOrWhenFullTheServerRefuses() throws Exception {
        // An empty gender makes the server refuse the sign-up with a dialog, which is dismissed
        // here.
        Store.User me = user("13800150002", "小冯", "");
        int aid = event("周末骑行", "", "50.00", "");
        signIn(me);
        FellowShipActivity detail = detail(aid);
        detail.findViewById(R.id.participate).performClick();
        waitForDialog("您的性别信息为空,请到基本资料填写个人信息").findViewById(R.id.sure).performClick();

        synchronized (Store.class) {
            me.info.put("gender", "2");
            // Gender is now set, so the second refusal can only come from capacity 0.
            Activities.get(aid).num = 0;
        }
        detail.findViewById(R.id.participate).performClick();
        waitForDialog("该活动报名人数满额,请选择其他活动");
        // Neither refusal added a participant.
        assertTrue(Activities.get(aid).participants.isEmpty());
    }

    // ---- J16 ----

    @Test
    public void j16_joinPayingWithPoints() throws Exception {
        Store.User me = user("13800160001", "小陈", "1");
        // Only a points price of 100 is set.
        int aid = event("周末烘焙", "", "", "100");
        signIn(me);
        synchronized (Store.class) {
            // 150 points are enough for one sign-up, with 50 left over.
            me.score = 150;
        }
        final FellowShipActivity detail = detail(aid);
        View choice = payChoice(detail);
        assertEquals("(100积分)", text(choice, R.id.jf));
        // Confirms without choosing an option first; with only points offered, the points
        // confirmation still opens.
        choice.findViewById(R.id.sure).performClick();
        // Cancel in the points popup: nothing is spent.
        View confirm = waitForPopup(R.id.out);
        assertEquals("100", text(confirm, R.id.coin));
        // Cancelling in the confirmation popup must start no result screen and leave the score at
        // 150.
        confirm.findViewById(R.id.out).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertNull(shadowOf(detail).getNextStartedActivity());
        assertEquals(150, me.score);

        choice = payChoice(detail);
        choice.findViewById(R.id.jf_duihuan).performClick();
        choice.findViewById(R.id.sure).performClick();
        // Confirms the points payment this time.
        waitForPopup(R.id.out).findViewById(R.id.sure).performClick();
        PayResultActivity result = follow(detail, PayResultActivity.class);
        assertEquals("积分兑换成功", text(result, R.id.result));
        assertEquals("100", text(result, R.id.momey2));
        assertEquals("退出活动", text(detail, R.id.tv_participate));
        // 150 − 100 = 50 points remain.
        assertEquals(50, me.score);
        assertEquals("3", Activities.get(aid).participants.get(me.uid).method);
    }

    @Test
    public void j16_tooFewPointsShowsTheShortfall() throws Exception {
        // 10 points are less than the 100 needed.
        Store.User me = user("13800160002", "小褚", "2");
        int aid = event("周末插花", "", "", "100");
        signIn(me);
        synchronized (Store.class) {
            me.score = 10;
        }
        FellowShipActivity detail = detail(aid);
        payChoice(detail).findViewById(R.id.sure).performClick();
        waitForPopup(R.id.out).findViewById(R.id.sure).performClick();
        PayResultActivity result = follow(detail, PayResultActivity.class);
        assertEquals("积分兑换失败", text(result, R.id.result));
        // On failure momey4 shows the user's balance, 10, and get_coin offers a way to get more.
        assertEquals("10", text(result, R.id.momey4));
        assertTrue(result.findViewById(R.id.momey4).isShown());
        assertEquals(View.VISIBLE, result.findViewById(R.id.get_coin).getVisibility());
        assertEquals("我要参加", text(detail, R.id.tv_participate));
        assertEquals(10, me.score);
        // Nothing was spent and no participant was added.
        assertTrue(Activities.get(aid).participants.isEmpty());
    }

    // ---- J17 ----

    @Test
    public void j17_joinPayingOnlineStaysUnpaid() throws Exception {
        Store.User me = user("13800170001", "小卫", "1");
        // Only an online price of 99.00 is set, shown as 99元/人 and ¥99.
        int aid = event("周末游艇", "99.00", "", "");
        signIn(me);
        FellowShipActivity detail = detail(aid);
        View choice = payChoice(detail);
        assertEquals("(99元/人)", text(choice, R.id.momey));
        choice.findViewById(R.id.sure).performClick();
        // Online payment goes through the recharge confirmation screen, not straight to a result.
        SureChongZhiActivity confirm = follow(detail, SureChongZhiActivity.class);
        assertEquals("¥99", text(confirm, R.id.money));
        confirm.findViewById(R.id.wx_pay).performClick();
        // Runs the WeChat selection's queued work before the pay button is tapped.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        confirm.findViewById(R.id.payment).performClick();
        // WeChat is not installed here: the SDK refuses to start it and the order stays unpaid.
        waitForToast("无法调起微信支付,请确认已安装微信");
        synchronized (Store.class) {
            // The order is created on the server before the app tries to start WeChat, so one
            // order exists for this user and event with trade status "0".
            assertEquals(1, Pay.orders.size());
            Pay.Order order = Pay.orders.get(0);
            assertEquals(me.uid, order.uid);
            assertEquals(String.valueOf(aid), order.goodsId);
            assertEquals("0", order.tradeStatus);
        }
        // An unpaid order does not make the user a participant, and the detail button still offers
        // joining.
        assertFalse(Activities.get(aid).participants.containsKey(me.uid));
        assertNull(shadowOf(confirm).getNextStartedActivity());
        assertEquals("我要参加", text(detail, R.id.tv_participate));
    }

    // ---- J18 ----

    @Test
    public void j18_quitAJoinedActivity() throws Exception {
        Store.User me = user("13800180001", "小蒋", "2");
        int aid = event("周末露营", "", "80.00", "");
        signIn(me);
        // Joined through the API before opening the page, so the page loads showing 退出活动.
        assertEquals(200, call(mySession(), "api/activity/partActivity", "aid", String.valueOf(aid)));
        final FellowShipActivity detail = detail(aid);
        assertEquals("退出活动", text(detail, R.id.tv_participate));

        // 不退出了: nothing happens.
        detail.findViewById(R.id.participate).performClick();
        // The quit question is shown as a dialog straight after the tap, so the latest dialog is
        // it.
        Dialog ask = ShadowDialog.getLatestDialog();
        // In this dialog sure is labelled 不退出了, so it keeps the user in; cancel confirms quitting.
        assertEquals("不退出了", ((TextView) ask.findViewById(R.id.sure)).getText().toString());
        ask.findViewById(R.id.sure).performClick();
        assertTrue(Activities.get(aid).participants.containsKey(me.uid));

        detail.findViewById(R.id.participate).performClick();
        // Cancel confirms quitting; the server then answers with the 退出成功! dialog.
        ShadowDialog.getLatestDialog().findViewById(R.id.cancel).performClick();
        waitForDialog("退出成功!");
        assertEquals("我要参加", text(detail, R.id.tv_participate));
        assertFalse(Activities.get(aid).participants.containsKey(me.uid));
    }

    @Test
    public void j18_quittingAfterTheDeadlineIsRefused() throws Exception {
        Store.User me = user("13800180002", "小沈", "1");
        int aid = event("周末摄影", "", "80.00", "");
        signIn(me);
        assertEquals(200, call(mySession(), "api/activity/partActivity", "aid", String.valueOf(aid)));
        synchronized (Store.class) {
            // The quit deadline is moved one second into the past, so the server must refuse the
            // quit.
            Activities.get(aid).quitUntil = System.currentTimeMillis() - 1000;
        }
        FellowShipActivity detail = detail(aid);
        detail.findViewById(R.id.participate).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.cancel).performClick();
        waitForDialog("退出失败!您已超过了退出截止时间，下次请记得提前退出哦!");
        // The refusal leaves both the button and the participant record unchanged.
        assertEquals("退出活动", text(detail, R.id.tv_participate));
        assertTrue(Activities.get(aid).participants.containsKey(me.uid));
    }
}
