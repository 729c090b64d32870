/*
 * Robolectric tests for the Find tab's screens against the backend's Store and Activities data: an
 * activity's message board, its photo album, the three kinds of search, the VIP-only deep search,
 * the list of users who follow you, and the weekly rankings. Each test seeds users, activities and
 * relations such as follows and visits directly under the Store class lock, logs in, opens a
 * screen, and polls with waitUntil because lists fill in from background requests. row measures
 * and lays out a ListView at a fixed size so its row views exist, and maps an adapter position
 * past the header views to a child; listOf unwraps the pull-to-refresh lists the screens use. Many
 * assertions count adapter items minus headers and footers, since those wrappers add both to the
 * count.
 */
package com.fenrotix.shuliaotx;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.fenrotix.shuliaotx.ui.AllMessageActivity;
import com.fenrotix.shuliaotx.ui.DepthFindingActivity;
import com.fenrotix.shuliaotx.ui.FellowShipActivity;
import com.fenrotix.shuliaotx.ui.FindActionActivity;
import com.fenrotix.shuliaotx.ui.FlippedActivity;
import com.fenrotix.shuliaotx.ui.HomepageActivity;
import com.fenrotix.shuliaotx.ui.MessageActivity;
import com.fenrotix.shuliaotx.ui.vip.OpenVipActivity;
import com.fenrotix.shuliaotx.ui.RankingListActivity;
import com.fenrotix.shuliaotx.ui.ResultActivity;
import com.fenrotix.shuliaotx.ui.SearchActivity;
import com.fenrotix.shuliaotx.ui.text.ViewPagerActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Calendar;
import java.util.HashMap;
import java.util.concurrent.Callable;

import backend.Activities;
import backend.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J19-J24: the Find tab's screens (activity board and album, search, VIP search, 心动, rankings). */
@RunWith(RobolectricTestRunner.class)
public class FindJobsTest extends JobTest {

    /**
     * One day in milliseconds, 86,400,000.
     */
    private static final long DAY = 24L * 3600 * 1000;

    /** A user made on the backend's Store: phone, password, nick, gender ("1" male, "2" female), age. */
    private Store.User user(String phone, String nick, String gender, int age) {
        // The three-argument user comes from JobTest; this overload adds a birth year and a
        // college on top.
        Store.User u = user(phone, nick, gender);
        synchronized (Store.class) {
            // Birth year is the current year minus age, so age 28 becomes the current year minus
            // 28.
            u.info.put("birthyear", String.valueOf(Calendar.getInstance().get(Calendar.YEAR) - age));
            u.info.put("college", "中山大学");
            return u;
        }
    }

    /**
     * Creates an activity whose event starts 7 days from now and lasts 4 hours, with a deadline 5
     * days from now; returns its id.
     */
    private int activity(String title) {
        long now = System.currentTimeMillis();
        return Activities.create(title, "广州白云山", "<p>一起去爬山</p>", now + 7 * DAY, now + 7 * DAY + 4 * 3600 * 1000,
                now + 5 * DAY, 30, "", "50.00", "");
    }

    /** The laid-out row view at an adapter position of a list. */
    private View row(ListView list, int position) {
        // A fixed 1080 by 4000 size is tall enough for the few rows these tests create, so every
        // row gets a child view.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        // Children are counted from the first visible row and include headers: position 1 with one
        // header and nothing scrolled gives child 2.
        return list.getChildAt(position + list.getHeaderViewsCount() - list.getFirstVisiblePosition());
    }

    @Test
    public void j19_messageBoard() throws Exception {
        Store.User me = user("13800190001", "小张", "1", 28);
        Store.User other = user("13800190002", "小林", "2", 26);
        int aid = activity("周末白云山徒步");
        // The other user's message is posted through the API in that user's session, before this
        // user logs in.
        assertEquals(200, call(sessionOf(other), "api/activity/reply", "aid", String.valueOf(aid), "comment", "集合地点在哪里？",
                "receive_uid", "", "reply_rid", "", "reply_name", ""));
        logInAs(me);

        Intent toDetail = new Intent(RuntimeEnvironment.getApplication(), FellowShipActivity.class);
        toDetail.putExtra("aid", String.valueOf(aid));
        final FellowShipActivity detail = open(FellowShipActivity.class, toDetail);
        final TextView count = (TextView) detail.findViewById(R.id.action_message_count);
        // The detail screen loads asynchronously; the message count shows the single message
        // posted above.
        waitUntil("the details", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return count.getText().toString().contains("1");
            }
        });
        click(detail.findViewById(R.id.message));
        final MessageActivity board = follow(detail, MessageActivity.class);
        final ListView list = listOf(board, R.id.comment_list);
        final TextView title = (TextView) board.findViewById(R.id.tv_title);
        waitUntil("the board", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return "留言(1)".equals(title.getText().toString());
            }
        });

        // Only spaces: nothing is sent.
        EditText edit = (EditText) board.findViewById(R.id.edit_text);
        // Text of only spaces counts as empty.
        edit.setText("   ");
        click(board.findViewById(R.id.anonymity));
        assertEquals("请输入内容", ShadowToast.getTextOfLatestToast());

        edit.setText("请问需要带什么装备？");
        click(board.findViewById(R.id.anonymity));
        // The title's count going from 1 to 2 shows that the list reloaded with the new message.
        waitUntil("the new message on top", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return "留言(2)".equals(title.getText().toString());
            }
        });
        // The newest message is listed first.
        assertEquals("请问需要带什么装备？", text(row(list, 0), R.id.comment_content));

        // Like the other user's message (second row).
        final View otherRow = row(list, 1);
        assertEquals("集合地点在哪里？", text(otherRow, R.id.comment_content));
        click(otherRow.findViewById(R.id.comment_like_count));
        waitUntil("the like count", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Fetches the row again each time, since the list rebuilds its views when the like
                // count changes.
                return "1".equals(text(row(list, 1), R.id.comment_like_count));
            }
        });

        // Open the other user's thread and reply.
        list.performItemClick(row(list, 1), 1 + list.getHeaderViewsCount(), 1);
        AllMessageActivity thread = follow(board, AllMessageActivity.class);
        ((EditText) thread.findViewById(R.id.et_input)).setText("谢谢！");
        click(thread.findViewById(R.id.anonymity));
        final TextView replies = (TextView) thread.findViewById(R.id.replys_count);
        waitUntil("the reply in the thread", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return "1人回复".equals(replies.getText().toString());
            }
        });
        // Someone else's message: "more" offers 举报.
        click(thread.findViewById(R.id.rl_more));
        assertEquals("举报", ((TextView) latestPopup().getContentView().findViewById(R.id.tv_other)).getText().toString());
        latestPopup().dismiss();

        // My own message: delete it.
        list.performItemClick(row(list, 0), list.getHeaderViewsCount(), 0);
        AllMessageActivity mine = follow(board, AllMessageActivity.class);
        click(mine.findViewById(R.id.rl_more));
        View other1 = latestPopup().getContentView().findViewById(R.id.other);
        assertEquals("删除", ((TextView) latestPopup().getContentView().findViewById(R.id.tv_other)).getText().toString());
        click(other1);
        click(waitForDialog("确定删除吗?").findViewById(R.id.sure));
        waitForToast("删除成功");
        // After deletion no stored message may still carry the deleted text.
        synchronized (Store.class) {
            for (Activities.Message m : Activities.messages.values()) {
                assertFalse(m.text.equals("请问需要带什么装备？"));
            }
        }
    }

    @Test
    public void j19_tooLongMessageIsNotSent() throws Exception {
        Store.User me = user("13800190003", "小王", "1", 28);
        int aid = activity("周五读书会");
        logInAs(me);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MessageActivity.class);
        intent.putExtra("aid", String.valueOf(aid));
        MessageActivity board = open(MessageActivity.class, intent);
        StringBuilder sb = new StringBuilder();
        // 256 characters, one over the limit, so the counter shows 255 minus 256, which is -1.
        for (int i = 0; i < 256; i++) {
            sb.append('字');
        }
        ((EditText) board.findViewById(R.id.edit_text)).setText(sb.toString());
        assertEquals("-1", ((TextView) board.findViewById(R.id.count)).getText().toString());
        click(board.findViewById(R.id.anonymity));
        assertEquals("留言内容不得多于255字", ShadowToast.getTextOfLatestToast());
        // Runs any main-thread work the send might have posted before checking that nothing was
        // stored for this activity.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        synchronized (Store.class) {
            assertTrue(Activities.messages.values().stream().noneMatch(m -> m.aid == aid));
        }
    }
    /**
     * Lays a view out at an exact size, so views that only create children during layout, such as
     * a RecyclerView, have them.
     */
    private void layout(View v, int w, int h) {
        v.measure(View.MeasureSpec.makeMeasureSpec(w, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(h, View.MeasureSpec.EXACTLY));
        v.layout(0, 0, w, h);
    }

    private ListView listOf(Activity a, int id) {
        // The screens hold pull-to-refresh wrappers; the ListView inside is what the adapter and
        // rows belong to.
        return ((com.handmark.pulltorefresh.library.PullToRefreshListView) a.findViewById(id)).getRefreshableView();
    }

    @Test
    public void j20_activityPhotosLikeAndComment() throws Exception {
        Store.User me = user("13800200001", "小周", "1", 30);
        final int aid = activity("秋日摄影联谊");
        synchronized (Store.class) {
            // Three photos are added directly to the activity, so the viewer below counts three.
            Activities.get(aid).photos.addAll(java.util.Arrays.asList("album/1.jpg", "album/2.jpg", "album/3.jpg"));
        }
        logInAs(me);
        FindActionActivity find = open(FindActionActivity.class);
        ((ViewPager) find.findViewById(R.id.find_action_vp)).setCurrentItem(2);
        final ListView albums = ((com.handmark.pulltorefresh.library.PullToRefreshListView)
                com.fenrotix.shuliaotx.utils.FragmentUtil.getFellowshipActionFragment(2).getView()
                        .findViewById(R.id.action_list)).getRefreshableView();
        waitUntil("the album", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Rows exist only once the adapter holds more than its header and footer views.
                return albums.getAdapter() != null && albums.getAdapter().getCount() > albums.getHeaderViewsCount()
                        + albums.getFooterViewsCount();
            }
        });
        View album = row(albums, 0);
        assertEquals("秋日摄影联谊", text(album, R.id.title));
        RecyclerView strip = (RecyclerView) album.findViewById(R.id.photo);
        // The photo strip is a RecyclerView that makes no children until it is laid out.
        layout(strip, 1080, 300);
        click(strip.getChildAt(0).findViewById(R.id.photo));
        ViewPagerActivity viewer = follow(find, ViewPagerActivity.class);
        TextView title = (TextView) viewer.findViewById(R.id.tv_title);
        // The viewer's title is position plus one over the total, so item 1 shows "2/3".
        assertEquals("1/3", title.getText().toString());
        ((ViewPager) viewer.findViewById(R.id.pager)).setCurrentItem(1);
        assertEquals("2/3", title.getText().toString());

        // Liking from the viewer records this user among the activity's followers.
        click(viewer.findViewById(R.id.dianzan));
        final TextView likes = (TextView) viewer.findViewById(R.id.like);
        waitUntil("the like", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return "1".equals(likes.getText().toString());
            }
        });
        synchronized (Store.class) {
            assertTrue(Activities.get(aid).followers.contains(me.uid));
        }
        click(viewer.findViewById(R.id.pinglun));
        // The comment button opens the message board of the same activity.
        assertEquals(String.valueOf(aid), started(viewer, MessageActivity.class).getStringExtra("aid"));
    }

    @Test
    public void j21_searchUsersTopicsAndActivities() throws Exception {
        Store.User me = user("13800210001", "小赵", "1", 29);
        Store.User lin = user("13800210002", "小林同学", "2", 25);
        user("13800210003", "阿杰", "1", 27);
        int aid = activity("周末烧烤派对");
        logInAs(me);
        SearchActivity search = open(SearchActivity.class);
        final ListView results = listOf(search, R.id.search_list);
        EditText key = (EditText) search.findViewById(R.id.search_edit);

        // An empty keyword is refused before any request.
        click(search.findViewById(R.id.search));
        assertEquals("请输入关键字", ShadowToast.getTextOfLatestToast());

        // "小林" is part of just one nick among the three users, so exactly one row is expected.
        key.setText("小林");
        click(search.findViewById(R.id.search));
        waitUntil("user results", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return results.getAdapter() != null && results.getAdapter().getCount() == 1 + results.getHeaderViewsCount()
                        + results.getFooterViewsCount();
            }
        });
        View userRow = row(results, 0);
        assertEquals("小林同学", text(userRow, R.id.search_user_name));

        // 话题: nothing matches.
        click(search.findViewById(R.id.search_type));
        click(latestPopup().getContentView().findViewById(R.id.ll_search_topic));
        assertEquals("话题", ((TextView) search.findViewById(R.id.search_type)).getText().toString());
        key.setText("爬山");
        click(search.findViewById(R.id.search));
        // No topic exists yet, so the topic search reports no data.
        waitForToast("没有数据");

        // A topic that holds the key: its title shows the key highlighted.
        api(sessionOf(lin), "api/users/opPublish", "kind", "2", "topic_type", "24", "title", "周末一起去爬山吗",
                "content", "地点白云山", "pic", "");
        click(search.findViewById(R.id.search));
        waitUntil("topic results", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                View r = results.getAdapter() == null || results.getAdapter().getCount() <= results.getHeaderViewsCount()
                        + results.getFooterViewsCount() ? null : row(results, 0);
                return r != null && r.findViewById(R.id.search_topic_title) != null;
            }
        });
        // The keyword inside the title carries a single colour span covering exactly the matched
        // text.
        Spanned title = (Spanned) ((TextView) row(results, 0).findViewById(R.id.search_topic_title)).getText();
        ForegroundColorSpan[] marks = title.getSpans(0, title.length(), ForegroundColorSpan.class);
        assertEquals(1, marks.length);
        assertEquals("爬山", title.subSequence(title.getSpanStart(marks[0]), title.getSpanEnd(marks[0])).toString());

        click(search.findViewById(R.id.search_type));
        click(latestPopup().getContentView().findViewById(R.id.ll_search_action));
        // Activity search by a word in the title of the activity made above.
        key.setText("周末");
        click(search.findViewById(R.id.search));
        waitUntil("activity results", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                View r = results.getAdapter() == null || results.getAdapter().getCount() <= results.getHeaderViewsCount()
                        + results.getFooterViewsCount() ? null : row(results, 0);
                return r != null && all(r, TextView.class).stream()
                        .anyMatch(t -> "周末烧烤派对".equals(t.getText().toString()));
            }
        });
        // Tapping a result opens that activity's detail screen with its id.
        click(row(results, 0).findViewById(R.id.relativelayout));
        Intent detail = started(search, FellowShipActivity.class);
        assertEquals(String.valueOf(aid), detail.getStringExtra("aid"));
    }

    @Test
    public void j22_nonVipIsSentToOpenVip() throws Exception {
        logInAs(user("13800220001", "小钱", "1", 30));
        final DepthFindingActivity depth = open(DepthFindingActivity.class);
        // The VIP check answers first; then 查询 shows the VIP-only dialog.
        waitUntil("the VIP check", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The tap is repeated on every poll, since taps made before the VIP check answers
                // open no dialog.
                click(depth.findViewById(R.id.search));
                Dialog d = ShadowDialog.getLatestDialog();
                return d != null && d.isShowing();
            }
        });
        Dialog d = waitForDialog("该功能仅限VIP会员使用哦！");
        click(d.findViewById(R.id.sure));
        started(depth, OpenVipActivity.class);
    }

    @Test
    public void j22_vipSearchesAndSorts() throws Exception {
        Store.User me = user("13800220002", "小孙", "1", 30);
        synchronized (Store.class) {
            // Level 1 with a date 30 days ahead makes this user a VIP for the search.
            me.vipLevel = 1;
            me.vipUntil = System.currentTimeMillis() + 30 * DAY;
        }
        Store.User fang = user("13800220003", "小芳", "2", 27);
        Store.User li = user("13800220004", "小丽", "2", 28);
        user("13800220005", "小强", "1", 27);
        synchronized (Store.class) {
            // Two visits to one woman and none to the other, so sorting by popularity must put the
            // visited one first.
            Store.visit(me.uid, li.uid);
            Store.visit(fang.uid, li.uid);
        }
        logInAs(me);
        final DepthFindingActivity depth = open(DepthFindingActivity.class);
        click(depth.findViewById(R.id.info_one));
        Dialog picker = ShadowDialog.getLatestDialog();
        // Setting the first wheel to 2 picks female, shown as "女".
        all(picker.getWindow().getDecorView(), android.widget.NumberPicker.class).get(0).setValue(2);
        clickText(picker.getWindow().getDecorView(), "确定");
        assertEquals("女", ((TextView) depth.findViewById(R.id.tv_info_one)).getText().toString());

        final Intent[] next = new Intent[1];
        waitUntil("the result screen", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Retries the search until the screen has its data and starts the result screen.
                click(depth.findViewById(R.id.search));
                next[0] = shadowOf(depth).getNextStartedActivity();
                return next[0] != null;
            }
        });
        assertEquals(ResultActivity.class.getName(), next[0].getComponent().getClassName());
        // The started intent is only recorded, so the result screen is opened by hand with it.
        final ResultActivity result = open(ResultActivity.class, next[0]);
        final ListView list = listOf(result, R.id.list);
        waitUntil("two women", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Only the two women match; the other man and this user are excluded by the gender
                // chosen.
                return list.getAdapter().getCount() == 2 + list.getHeaderViewsCount() + list.getFooterViewsCount();
            }
        });
        // Sort by popularity: 小丽 (two views) first.
        click(result.findViewById(R.id.condition));
        click(latestPopup().getContentView().findViewById(R.id.rl_popularity));
        waitUntil("the popular one first", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The popularity sort must keep both rows and put the twice-visited one first.
                return "小丽".equals(text(row(list, 0), R.id.my_visit_name))
                        && list.getAdapter().getCount() == 2 + list.getHeaderViewsCount() + list.getFooterViewsCount();
            }
        });
    }

    @Test
    public void j22_searchStaysClosedToNonVipEvenPastTheCheck() throws Exception {
        logInAs(user("13800220006", "小何", "1", 33));
        user("13800220007", "小雪", "2", 26);
        HashMap<String, String> criteria = new HashMap<>();
        criteria.put("gender", "2");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ResultActivity.class);
        // Opening the result screen directly with criteria skips the VIP check on the search
        // screen; the server must still refuse.
        intent.putExtra("hashmap", criteria);
        ResultActivity result = open(ResultActivity.class, intent);
        waitForToast("没有符合的的用户");
        ListView list = listOf(result, R.id.list);
        // The list holds nothing beyond its header and footer views.
        assertEquals(list.getHeaderViewsCount() + list.getFooterViewsCount(), list.getAdapter().getCount());
    }

    @Test
    public void j23_flippedPeople() throws Exception {
        Store.User me = user("13800230001", "小李", "2", 26);
        synchronized (Store.class) {
            // 25 new users of gender "1" each follow this user; the last one made is number 24.
            for (int i = 0; i < 25; i++) {
                Store.User fan = Store.newUser();
                fan.info.put("nick_name", "粉丝" + i);
                fan.info.put("gender", "1");
                Store.addFollow(fan.uid, me.uid);
            }
        }
        logInAs(me);
        FlippedActivity flipped = open(FlippedActivity.class);
        final RecyclerView grid = (RecyclerView) flipped.findViewById(R.id.flipped_user);
        waitUntil("the first 20", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The first page holds 20 people.
                return grid.getAdapter().getItemCount() >= 20;
            }
        });
        // Scrolling to the bottom loads the rest, and again past the end.
        waitUntil("all 25", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Scrolling far past the end triggers the next page: 20 plus the remaining 5 makes
                // 25.
                layout(grid, 1080, 600);
                grid.scrollBy(0, 100000);
                return grid.getAdapter().getItemCount() == 25;
            }
        });
        waitUntil("no more", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                grid.scrollBy(0, 100000);
                // A further scroll at the end asks again and gets the no-more-data toast, without
                // adding rows.
                return "没数据了".equals(ShadowToast.getTextOfLatestToast());
            }
        });
        assertEquals(25, grid.getAdapter().getItemCount());
        layout(grid, 1080, 600);
        // Scrolls back to the top and lays out again so child 0 is the first item.
        grid.scrollToPosition(0);
        layout(grid, 1080, 600);
        click(grid.getChildAt(0));
        // The list is newest first, so the top entry is the last follower added.
        assertEquals("newest follower first", "粉丝24",
                Store.user(started(flipped, HomepageActivity.class).getStringExtra("uid")).nick());
    }

    @Test
    public void j24_rankings() throws Exception {
        Store.User me = user("13800240001", "小吴", "1", 31);
        Store.User mei = user("13800240002", "小美", "2", 24);
        Store.User hua = user("13800240003", "小华", "2", 25);
        Store.User gang = user("13800240004", "小刚", "1", 27);
        synchronized (Store.class) {
            // Visits received: mei 3, hua 1, gang 1, this user none, so mei heads the women and
            // gang the men.
            Store.visit(me.uid, mei.uid);
            Store.visit(gang.uid, mei.uid);
            Store.visit(hua.uid, mei.uid);
            Store.visit(me.uid, hua.uid);
            Store.visit(mei.uid, gang.uid);
        }
        logInAs(me);
        RankingListActivity ranking = open(RankingListActivity.class);
        final ListView week = ((com.handmark.pulltorefresh.library.PullToRefreshListView)
                com.fenrotix.shuliaotx.utils.FragmentUtil.getRankingFragment(0).getView()
                        .findViewById(R.id.interaction_list)).getRefreshableView();
        waitUntil("the women's week ranking", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The first ranking tab shows women; the row must exist before its name can be
                // read.
                return week.getAdapter() != null && week.getAdapter().getCount() > week.getHeaderViewsCount()
                        + week.getFooterViewsCount() && "小美".equals(text(row(week, 0), R.id.name));
            }
        });
        assertEquals("优质美女要好好把握哦!", ((TextView) ranking.findViewById(R.id.explain)).getText().toString());

        ((RadioGroup) ranking.findViewById(R.id.radio_type)).check(R.id.two);
        waitUntil("the men's week ranking", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return "小刚".equals(text(row(week, 0), R.id.name));
            }
        });
        // Tapping the top man opens his home page with his uid.
        week.performItemClick(row(week, 0), week.getHeaderViewsCount(), 0);
        assertEquals(gang.uid, started(ranking, HomepageActivity.class).getStringExtra("uid"));
    }
}
