/*
 * Drives the app's community screens end to end under Robolectric. Each test seeds users, posts,
 * comments and likes through the in-process backend API, logs in, and opens real activities and
 * fragments. It then acts through their views and checks both what is shown (texts and toasts) and
 * the backend's static collections in Users and Store. The helpers at the end do several jobs:
 * find list rows by text by forcing a layout, route taps up to the nearest clickable ancestor,
 * feed fake device pictures through a MediaStore content provider into the picture picker, and
 * count comments, replies, collects and reposts straight from the backend data. Tests share static
 * state such as PostUtil.BASE_URL, FragmentUtil.mTerritoryFragments and MediaProvider.paths, so a
 * test that changes one sets it back before going on.
 */
package com.fenrotix.shuliaotx;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.fenrotix.shuliaotx.fragment.QuanQuanFragment;
import com.fenrotix.shuliaotx.fragment.quanquan.AllFragment;
import com.fenrotix.shuliaotx.fragment.quanquan.FollowTopicFragment;
import com.fenrotix.shuliaotx.imageloader.GetPicActivity;
import com.fenrotix.shuliaotx.ui.AllLikeActivity;
import com.fenrotix.shuliaotx.ui.ReportActivity;
import com.fenrotix.shuliaotx.ui.SelectTypeActivity;
import com.fenrotix.shuliaotx.ui.SendBroadcastActivity;
import com.fenrotix.shuliaotx.ui.SendTopicActivity;
import com.fenrotix.shuliaotx.ui.TerritoryActivity;
import com.fenrotix.shuliaotx.ui.TopicActivity;
import com.fenrotix.shuliaotx.ui.TopicAllReplysActivity;
import com.fenrotix.shuliaotx.ui.text.ViewPagerActivity;
import com.fenrotix.shuliaotx.utils.FragmentUtil;
import com.fenrotix.shuliaotx.utils.PostUtil;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import backend.Store;
import backend.Users;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J25-J34: the circles feeds, topic boards, topics, comments, posting, sharing and reporting. */
@RunWith(RobolectricTestRunner.class)
public class CommunityJobsTest extends JobTest {

    // ---- J25 ----

    @Test
    public void j25_browseTheWholeSiteFeedLikeAPostAndOpenARepost() throws Exception {
        Store.User poster = user("山风", "2");
        Store.User fan = user("阿远", "1");
        Store.User me = user("小周", "1");
        // publish returns the sid as a string; the backend keys Users.statuses by int, hence the
        // Integer.parseInt calls below.
        String topic = publish(poster, "2", "24", "周末一起去爬山吗", "地点白云山");
        // With is_repost "1" the fan's comment also becomes a repost row whose text "顶一个" shows in
        // the all-site feed, which the test later taps to reach the original.
        api(sessionOf(fan), "api/users/opReply", "sid", topic, "comment", "顶一个", "is_repost", "1", "is_anonymous", "0");
        logInAs(me);

        MainActivity main = open(MainActivity.class);
        click(main.findViewById(R.id.tab_quanquan));
        idle();
        // The cast would throw if the fragment under tag "main2" were not the circles fragment, so
        // a changed tag fails here rather than later.
        QuanQuanFragment circles = (QuanQuanFragment) main.getSupportFragmentManager().findFragmentByTag("main2");
        // Page 2 of the circles pager holds the all-site feed; child() below waits for it, since
        // pager pages get their views only after the switch.
        circles.mQuanquanVp.setCurrentItem(2);
        final AllFragment all = (AllFragment) child(circles, AllFragment.class);
        final ListView list = all.mPullToRefreshListView.getRefreshableView();
        // waitForRow forces a layout on every poll, so rows appear even though nothing lays the
        // window out in a test.
        final View post = waitForRow(list, "周末一起去爬山吗");
        // A post that is no repost shows no original's title.
        assertFalse(post.findViewById(R.id.forward_title).isShown());

        final TextView like = (TextView) post.findViewById(R.id.quanquan_topic_like);
        assertEquals("0", like.getText().toString());
        // The first click turns the count from 0 to 1 and the second back to 0; each change comes
        // after a backend round trip, so it is waited for.
        click(like);
        waitUntil("the like", () -> "1".equals(like.getText().toString()));
        // Checking the backend's likes set as well as the counter makes a change that only touched
        // the label fail the test.
        assertTrue(Users.statuses.get(Integer.parseInt(topic)).likes.contains(me.uid));
        click(like);
        waitUntil("the unlike", () -> "0".equals(like.getText().toString()));
        assertFalse(Users.statuses.get(Integer.parseInt(topic)).likes.contains(me.uid));

        // A tap on the title opens the topic; a tap on the repost's text opens the original.
        tap(waitForRow(list, "周末一起去爬山吗").findViewById(R.id.topic_title));
        // getNextStartedActivity removes the intent it returns, so the call after the repost tap
        // sees only that tap's intent.
        assertEquals(topic, shadowOf(main).getNextStartedActivity().getStringExtra("sid"));
        View repost = waitForRow(list, "顶一个");
        // tap, not click, because the text view itself may not take taps; tap climbs to the first
        // clickable view inside the row.
        tap(findText(repost, "顶一个"));
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(TopicActivity.class.getName(), next.getComponent().getClassName());
        // The repost's text must open the original topic's sid, not the repost's own.
        assertEquals(topic, next.getStringExtra("sid"));
    }

    @Test
    public void j25_aPullDownWithNothingNewThenANewPostKeepsTheFollowedFeed() throws Exception {
        Store.User poster = user("晨光", "2");
        poster.score = 1000;
        Store.User me = user("小林", "1");
        // Following the poster is what makes the poster's topics appear in the followed feed on
        // pager page 1.
        Store.addFollow(me.uid, poster.uid);
        String pinned = publish(poster, "2", "24", "置顶的话题", "置顶");
        // Setting isTop in the backend map pins the first topic without any API call.
        Users.statuses.get(Integer.parseInt(pinned)).isTop = "1";
        publish(poster, "2", "24", "较早的话题", "一");
        publish(poster, "2", "24", "较新的话题", "二");
        logInAs(me);

        MainActivity main = open(MainActivity.class);
        click(main.findViewById(R.id.tab_quanquan));
        idle();
        QuanQuanFragment circles = (QuanQuanFragment) main.getSupportFragmentManager().findFragmentByTag("main2");
        circles.mQuanquanVp.setCurrentItem(1);
        final FollowTopicFragment followed = (FollowTopicFragment) child(circles, FollowTopicFragment.class);
        final ListView list = followed.mPullToRefreshListView.getRefreshableView();
        waitForRow(list, "置顶的话题");
        waitForRow(list, "较新的话题");
        // Nothing newer (201): the pinned row goes.
        pull(followed.mPullToRefreshListView, true);
        // The pinned row must leave the list after a refresh that found nothing newer.
        waitUntil("the pinned row gone", () -> findText(list, "置顶的话题") == null);
        publish(poster, "2", "24", "最新的话题", "三");
        // The second pull-down now finds a newer topic.
        pull(followed.mPullToRefreshListView, true);
        waitForRow(list, "最新的话题");
        // These assertions require the refresh to add the new row without dropping the rows
        // already listed.
        assertNotNull(findText(list, "较新的话题"));
        assertNotNull(findText(list, "较早的话题"));
    }

    // ---- J26 ----

    @Test
    public void j26_browseTheTopicBoardsAndOpenATopic() throws Exception {
        Store.User poster = user("云朵", "2");
        Store.User me = user("大海", "1");
        publish(poster, "2", "24", "异地恋怎么坚持下去", "聊聊");
        // A second topic on another type, "34", lets the board page prove it filters: it must list
        // only the "24" topic.
        publish(poster, "2", "34", "本周站务公告来了", "请大家遵守规则");
        logInAs(me);

        MainActivity main = open(MainActivity.class);
        click(main.findViewById(R.id.tab_find));
        idle();
        click(main.findViewById(R.id.ll_territory));
        // follow turns the activity that main started on the click into a live instance the test
        // can read.
        TerritoryActivity territory = follow(main, TerritoryActivity.class);
        ViewPager pager = (ViewPager) territory.findViewById(R.id.territory_vp);
        // The first page, the newest topics of all boards, has no board header.
        waitUntil("the newest topics", () -> FragmentUtil.mTerritoryFragments[0] != null
                && FragmentUtil.mTerritoryFragments[0].getView() != null);
        assertFalse(FragmentUtil.mTerritoryFragments[0].getView().findViewById(R.id.introduce).isShown());

        // Page 5 is the board that lists the type "24" topics, as the assertions on skyList show.
        pager.setCurrentItem(5);
        idle();
        Fragment sky = FragmentUtil.mTerritoryFragments[5];
        ListView skyList = ((com.handmark.pulltorefresh.library.PullToRefreshListView)
                sky.getView().findViewById(R.id.topic_list)).getRefreshableView();
        View row = waitForRow(skyList, "异地恋怎么坚持下去");
        assertNull(findText(skyList, "本周站务公告来了"));
        // The expected count is every backend status of type "24"; with only this test's topics in
        // the backend that is 1, and the header must match it.
        int boardTopics = 0;
        for (Users.Status st : Users.statuses.values()) {
            boardTopics += "24".equals(st.topicType) ? 1 : 0;
        }
        assertEquals("" + boardTopics, ((TextView) sky.getView().findViewById(R.id.topic_count)).getText().toString());

        // Passes the row's position and the adapter id at that position, the same arguments a real
        // tap would give the item-click listener.
        skyList.performItemClick(row, skyList.getPositionForView(row), skyList.getItemIdAtPosition(skyList.getPositionForView(row)));
        TopicActivity topic = follow(territory, TopicActivity.class);
        waitForText(topic, "异地恋怎么坚持下去");
    }

    // ---- J27 ----

    @Test
    public void j27_readATopicLikeCollectViewPicturesAndSeeLikers() throws Exception {
        Store.User poster = user("晴天", "2");
        Store.User other = user("路人", "1");
        Store.User me = user("读者", "1");
        // The pictures go as one JSON array string; publish sends only this first vararg, so the
        // topic gets both paths.
        String sid = publish(poster, "2", "41", "分享两张风景照片", "看看", "[\"pic/a.png\",\"pic/b.png\"]");
        // Another user likes first, so the detail starts at 1 like and the test's own like must
        // make it 2.
        api(sessionOf(other), "api/users/oplike", "sid", sid);
        logInAs(me);

        final TopicActivity topic = openTopic(sid, "2");
        final TextView likes = (TextView) topic.findViewById(R.id.topic_like);
        final TextView collects = (TextView) topic.findViewById(R.id.topic_collection);
        waitUntil("the details", () -> "已有1人点赞".equals(likes.getText().toString()));

        click(topic.findViewById(R.id.iv_like));
        waitUntil("the like", () -> "已有2人点赞".equals(likes.getText().toString()));
        assertTrue(Users.statuses.get(Integer.parseInt(sid)).likes.contains(me.uid));

        click(topic.findViewById(R.id.iv_collection));
        waitUntil("the collect", () -> "已有1人收藏".equals(collects.getText().toString()));
        // countCollects reads the backend, so exactly one collect record must exist for this user
        // and topic.
        assertEquals(1, countCollects(me, sid));

        ListView pics = (ListView) topic.findViewById(R.id.topic_pic);
        // Child 1 is the second picture; the viewer's title "2/2" confirms it opened at index 1 of
        // 2.
        click(pics.getChildAt(1).findViewById(R.id.topic_pic));
        ViewPagerActivity viewer = follow(topic, ViewPagerActivity.class);
        assertEquals("2/2", ((TextView) viewer.findViewById(R.id.tv_title)).getText().toString());
        // The like button is hidden in the picture viewer opened from a topic's pictures.
        assertFalse(viewer.findViewById(R.id.dianzan).isShown());

        click(topic.findViewById(R.id.all_like));
        final AllLikeActivity likers = follow(topic, AllLikeActivity.class);
        // The likers screen must count both the other user and this one.
        waitUntil("the likers", () -> "2人赞过".equals(((TextView) likers.findViewById(R.id.like_count)).getText().toString()));
    }

    // ---- J28 ----

    @Test
    public void j28_commentOnATopicThenBlankAndTooLongAreRefused() throws Exception {
        Store.User poster = user("楼主", "2");
        Store.User me = user("评论者", "1");
        String sid = publish(poster, "2", "24", "今天心情很好呀", "来聊天");
        logInAs(me);

        final TopicActivity topic = openTopic(sid, "2");
        waitForText(topic, "今天心情很好呀");
        EditText input = (EditText) topic.findViewById(R.id.bar_edit_text);
        View send = topic.findViewById(R.id.bar_btn_send);

        // The empty-input refusal is checked at once, with no wait, so it must happen before any
        // network call.
        click(send);
        assertEquals("请输入内容", ShadowToast.getTextOfLatestToast());
        // 256 characters is one over the 255 limit; 255 would pass this check.
        input.setText(repeat("长", 256));
        click(send);
        assertEquals("评论内容不得多于255字", ShadowToast.getTextOfLatestToast());
        // Neither refused comment may reach the backend.
        assertEquals(0, countComments(sid));

        input.setText("写得真好");
        click(send);
        waitUntil("评论成功", () -> "评论成功".equals(ShadowToast.getTextOfLatestToast()));
        View mine = waitForRow(comments(topic), "写得真好");
        // A comment without replies shows no reply preview.
        assertFalse(mine.findViewById(R.id.reply_content1).isShown());
        assertFalse(mine.findViewById(R.id.see_all_replys).isShown());
        // The comment counter in the header goes from 0 to 1 after the successful send.
        assertEquals("评论(1)", ((TextView) topic.findViewById(R.id.comment)).getText().toString());
        // The forward toggle is on by default, so the comment is reposted to my feed too.
        assertEquals(1, countComments(sid));
        // hasRepost looks for a status of kind "4" by this user whose repostId is the topic, which
        // is how the backend records the forward.
        assertTrue(hasRepost(me, sid));
    }

    // ---- J29 ----

    @Test
    public void j29_replyInACommentThreadThenDeleteOwnReply() throws Exception {
        Store.User poster = user("发帖人", "2");
        Store.User me = user("回复者", "1");
        String sid = publish(poster, "2", "35", "缘分真的很奇妙", "说说你们的故事");
        String posterSession = sessionOf(poster);
        // The top-level comment's rid comes back in data; the three replies name it in reply_rid
        // so the backend stores them with that comment as parent.
        JsonObject comment = api(posterSession, "api/users/opReply", "sid", sid, "comment", "我先说", "is_repost", "0",
                "is_anonymous", "0");
        String rid = comment.getAsJsonObject("data").get("rid").getAsString();
        for (String reply : new String[]{"我也想听", "快讲讲", "坐等"}) {
            api(posterSession, "api/users/opReply", "sid", sid, "reply_rid", rid, "reply_uid", poster.uid,
                    "reply_name", "发帖人", "comment", reply, "is_anonymous", "0");
        }
        logInAs(me);

        TopicActivity topic = openTopic(sid, "2");
        View item = waitForRow(comments(topic), "我先说");
        // The preview's "查看全部3条回复" link counts the three seeded replies.
        tap(findText(item, "查看全部3条回复"));
        final TopicAllReplysActivity thread = follow(topic, TopicAllReplysActivity.class);

        // The anonymity view is the send control on this screen; with an empty box it refuses with
        // a toast.
        click(thread.findViewById(R.id.anonymity));
        assertEquals("请输入评论内容", ShadowToast.getTextOfLatestToast());

        ((EditText) thread.findViewById(R.id.reply)).setText("同意楼上");
        click(thread.findViewById(R.id.anonymity));
        waitUntil("回复成功", () -> "回复成功".equals(ShadowToast.getTextOfLatestToast()));
        // Three seeded replies plus this one make 4.
        assertEquals(4, countReplies(rid));

        ListView replies = (ListView) thread.findViewById(R.id.comment_listview);
        View mine = waitForRow(replies, "同意楼上");
        // Tapping one's own reply opens a popup; the latest popup is read from the application's
        // shadow, not the activity's.
        replies.performItemClick(mine, replies.getPositionForView(mine), 0);
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        click(popup.getContentView().findViewById(R.id.shanchu));
        // The delete waits for a confirmation dialog; only "sure" removes the reply.
        pressInDialog(R.id.sure);
        waitUntil("删除成功", () -> "删除成功".equals(ShadowToast.getTextOfLatestToast()));
        // After the delete the count is back to the 3 seeded replies.
        assertEquals(3, countReplies(rid));
    }

    @Test
    public void j29_aFailedReplyStaysAndBackShowsTheNewReplyCount() throws Exception {
        Store.User poster = user("发帖人", "2");
        Store.User me = user("回复者", "1");
        String sid = publish(poster, "2", "35", "缘分真的很奇妙", "说说你们的故事");
        String posterSession = sessionOf(poster);
        String rid = api(posterSession, "api/users/opReply", "sid", sid, "comment", "我先说", "is_repost", "0",
                "is_anonymous", "0").getAsJsonObject("data").get("rid").getAsString();
        for (String reply : new String[]{"我也想听", "快讲讲", "坐等"}) {
            api(posterSession, "api/users/opReply", "sid", sid, "reply_rid", rid, "reply_uid", poster.uid,
                    "reply_name", "发帖人", "comment", reply, "is_anonymous", "0");
        }
        logInAs(me);

        TopicActivity topic = openTopic(sid, "2");
        tap(findText(waitForRow(comments(topic), "我先说"), "查看全部3条回复"));
        TopicAllReplysActivity thread = follow(topic, TopicAllReplysActivity.class);
        EditText box = (EditText) thread.findViewById(R.id.reply);
        box.setText("同意楼上");
        // Sends the app's requests to a local address where nothing answers, so this reply fails
        // on the network.
        PostUtil.BASE_URL = "http://127.0.0.1:1/";
        click(thread.findViewById(R.id.anonymity));
        waitUntil("回复失败", () -> "回复失败,请重试".equals(ShadowToast.getTextOfLatestToast()));
        // After the failure the typed text stays in the box, so the user can send it again
        // unchanged.
        assertEquals("同意楼上", box.getText().toString());

        // Points requests back at the test server so the retry, and every later test, reach the
        // backend.
        PostUtil.BASE_URL = server.baseUrl();
        click(thread.findViewById(R.id.anonymity));
        waitUntil("回复成功", () -> "回复成功".equals(ShadowToast.getTextOfLatestToast()));

        // Going back returns a result to the topic screen, which then shows the new count of four
        // replies on the comment.
        thread.onBackPressed();
        returnResult(thread, topic);
        waitForRow(comments(topic), "查看全部4条回复");
    }

    // ---- J30 ----

    @Test
    public void j30_deleteOwnTopicCancelKeepsItConfirmDeletes() throws Exception {
        Store.User me = user("作者", "1");
        logInAs(me);
        String sid = publish(me, "2", "41", "这个话题我要删掉", "内容");

        final TopicActivity topic = openTopic(sid, "2");
        waitForText(topic, "这个话题我要删掉");
        View delete = topic.findViewById(R.id.delete);
        // The delete button shows because the logged-in user wrote this topic.
        assertEquals(View.VISIBLE, delete.getVisibility());

        click(delete);
        // Cancel in the confirmation dialog must leave the topic in the backend.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.cancel));
        idle();
        assertNotNull(Users.statuses.get(Integer.parseInt(sid)));

        click(delete);
        pressInDialog(R.id.sure);
        waitUntil("删除成功", () -> "删除成功".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(Users.statuses.get(Integer.parseInt(sid)));
        // A successful delete also closes the detail screen.
        waitUntil("the detail to close", topic::isFinishing);
    }

    // ---- J31 ----

    @Test
    public void j31_publishATopicWithTypeTitleContentAndTwoPictures() throws Exception {
        Store.User me = user("爬山达人", "1");
        logInAs(me);
        List<String> files = devicePictures(2);

        SendTopicActivity send = open(SendTopicActivity.class);
        EditText title = (EditText) send.findViewById(R.id.topic_title);
        title.setText("周末一起去爬山吗");
        click(send.findViewById(R.id.send));
        // The title is already long enough, so this toast shows the missing type is checked first.
        assertEquals("请选择话题类型", ShadowToast.getTextOfLatestToast());

        click(send.findViewById(R.id.topic_type));
        SelectTypeActivity types = follow(send, SelectTypeActivity.class);
        ListView typeList = (ListView) types.findViewById(R.id.select_type);
        // The item at position 2 is the one labelled "情感天空", which the backend then stores as
        // topic type "24".
        typeList.performItemClick(typeList.getChildAt(2), 2, 2);
        returnResult(types, send);
        assertEquals("情感天空", ((TextView) send.findViewById(R.id.type)).getText().toString());

        // "爬山" has 2 characters, under the 5-character minimum in the toast.
        title.setText("爬山");
        click(send.findViewById(R.id.send));
        assertEquals("话题标题至少5个字", ShadowToast.getTextOfLatestToast());

        title.setText("周末一起去爬山吗");
        ((EditText) send.findViewById(R.id.topic_context)).setText("地点白云山，早上8点集合");
        click(send.findViewById(R.id.pic));
        // pick follows the picker started by the pic click, ticks the device pictures and returns
        // the choice to this screen.
        pick(send, files);

        click(send.findViewById(R.id.send));
        waitUntil("发送成功", () -> "发送成功".equals(ShadowToast.getTextOfLatestToast()));
        Users.Status st = lastStatus(me);
        assertEquals("2", st.kind);
        assertEquals("24", st.topicType);
        assertEquals("周末一起去爬山吗", st.title);
        // Both pictures from devicePictures(2) must reach the stored status.
        assertEquals(2, st.pics.size());
        assertTrue(send.isFinishing());
    }

    @Test
    public void j31_eitherAnonymousTogglePostsAnAnonymousTopic() throws Exception {
        Store.User me = user("匿名发帖人", "2");
        me.score = 100;
        logInAs(me);

        SendTopicActivity send = open(SendTopicActivity.class);
        // The first toggle asks for confirmation in a dialog before it takes effect.
        click(send.findViewById(R.id.anonymous));
        pressInDialog(R.id.sure);
        sendTopic(send, "周末一起去爬山吗");
        // An anonymous topic is stored with kind "3", where a normal topic gets "2".
        assertEquals("3", lastStatus(me).kind);

        SendTopicActivity again = open(SendTopicActivity.class);
        // The second toggle, on a fresh screen, is sent without any dialog press and must post
        // anonymously too.
        click(again.findViewById(R.id.bar_image_add_btn));
        sendTopic(again, "周日一起去看海吗");
        assertEquals("3", lastStatus(me).kind);
    }

    /**
     * Picks the type at position 2, fills title and content, sends, and waits for the screen to
     * finish; it checks no toast, so the caller checks the stored status.
     */
    private void sendTopic(SendTopicActivity send, String title) throws Exception {
        click(send.findViewById(R.id.topic_type));
        SelectTypeActivity types = follow(send, SelectTypeActivity.class);
        ListView typeList = (ListView) types.findViewById(R.id.select_type);
        typeList.performItemClick(typeList.getChildAt(2), 2, 2);
        returnResult(types, send);
        ((EditText) send.findViewById(R.id.topic_title)).setText(title);
        ((EditText) send.findViewById(R.id.topic_context)).setText("内容");
        click(send.findViewById(R.id.send));
        waitUntil("the topic", send::isFinishing);
    }

    // ---- J32 ----

    @Test
    public void j32_postABroadcastThenUploadAPhoto() throws Exception {
        Store.User me = user("天气控", "2");
        logInAs(me);
        List<String> files = devicePictures(1);

        final SendBroadcastActivity broadcast = open(SendBroadcastActivity.class);
        click(broadcast.findViewById(R.id.send));
        // The empty refusal is waited for rather than asserted at once.
        waitUntil("the empty refusal", () -> "内容和图片不能同时为空".equals(ShadowToast.getTextOfLatestToast()));
        ((EditText) broadcast.findViewById(R.id.context)).setText("今天天气真好");
        click(broadcast.findViewById(R.id.send));
        waitUntil("发送成功", () -> "发送成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("今天天气真好", lastStatus(me).content);

        // The "count" extra of 1 puts the screen in photo mode, where at least one picture is
        // required and the toast differs.
        Intent photoMode = new Intent(app, SendBroadcastActivity.class).putExtra("count", 1);
        SendBroadcastActivity photo = open(SendBroadcastActivity.class, photoMode);
        click(photo.findViewById(R.id.send));
        assertEquals("上传图片不能少于1张", ShadowToast.getTextOfLatestToast());
        click(photo.findViewById(R.id.add_pic));
        pick(photo, files);
        click(photo.findViewById(R.id.send));
        waitUntil("上传成功", () -> "上传成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(1, lastStatus(me).pics.size());
        // The uploaded picture's key must exist in Store.images, so the file reached the backend
        // and not just the status record.
        assertTrue(Store.images.containsKey(lastStatus(me).pics.get(0)));
    }

    // ---- J33 ----

    @Test
    public void j33_shareATopicWithoutTheTargetAppShowsTheCodesMessage() throws Exception {
        Store.User poster = user("分享者", "2");
        Store.User me = user("看客", "1");
        String sid = publish(poster, "2", "44", "分享一件开心的事情", "内容");
        logInAs(me);

        TopicActivity topic = openTopic(sid, "2");
        waitForText(topic, "分享一件开心的事情");
        click(topic.findViewById(R.id.iv_more));
        View sheet = waitForPopup(R.id.weixin_share);
        click(sheet.findViewById(R.id.weixin_share));
        // With the target app absent, the share shows a toast instead of leaving the screen.
        assertEquals("没有安装微信客户端", ShadowToast.getTextOfLatestToast());
        click(topic.findViewById(R.id.iv_more));
        click(waitForPopup(R.id.weibo_share).findViewById(R.id.weibo_share));
        assertEquals("没有安装微博客户端", ShadowToast.getTextOfLatestToast());

        // A broadcast has no title to share or collect: its sheet offers no share target.
        String post = publish(poster, "1", "", "", "今天天气真好");
        TopicActivity broadcast = openTopic(post, "1");
        waitForText(broadcast, "今天天气真好");
        // A broadcast shows no collect button.
        assertFalse(broadcast.findViewById(R.id.iv_collection).isShown());
        click(broadcast.findViewById(R.id.iv_more));
        View menu = waitForPopup(R.id.jubao);
        assertTrue(menu.findViewById(R.id.jubao).isShown());
        // The report entry stays in the broadcast's menu while the share target is hidden.
        assertFalse(menu.findViewById(R.id.weixin_share).isShown());
    }

    // ---- J34 ----

    @Test
    public void j34_reportATopicWithAReasonAndAScreenshot() throws Exception {
        Store.User poster = user("广告号", "2");
        Store.User me = user("举报人", "1");
        String sid = publish(poster, "2", "41", "加我微信领红包啦", "广告");
        logInAs(me);
        List<String> files = devicePictures(1);

        TopicActivity topic = openTopic(sid, "2");
        waitForText(topic, "加我微信领红包啦");
        click(topic.findViewById(R.id.iv_more));
        click(waitForPopup(R.id.jubao).findViewById(R.id.jubao));
        final ReportActivity report = follow(topic, ReportActivity.class);

        click(report.findViewById(R.id.report_submit));
        // An empty reason is refused before anything is sent.
        assertEquals("请填写举报原因", ShadowToast.getTextOfLatestToast());
        ((EditText) report.findViewById(R.id.report_content)).setText("发广告骗人");
        click(report.findViewById(R.id.add_pic));
        pick(report, files);
        click(report.findViewById(R.id.report_submit));
        waitUntil("the report", report::isFinishing);
        // The one report record must hold type "2", the topic as cid, its author as other_uid, and
        // one attached picture.
        assertEquals(1, Users.reports.size());
        assertEquals("2", Users.reports.get(0).get("type"));
        assertEquals(sid, Users.reports.get(0).get("cid"));
        assertEquals(poster.uid, Users.reports.get(0).get("other_uid"));
        assertEquals(1, ((List<?>) Users.reports.get(0).get("pic")).size());
    }

    // ---- helpers ----

    /** Publishes through the backend as the user; returns the new sid. */
    private String publish(Store.User u, String kind, String type, String title, String content, String... pic)
            throws Exception {
        // Only the first pic argument is sent, as one string; with none the field is empty.
        JsonObject json = api(sessionOf(u), "api/users/opPublish", "kind", kind, "topic_type", type, "title", title,
                "content", content, "pic", pic.length > 0 ? pic[0] : "");
        return json.getAsJsonObject("data").get("sid").getAsString();
    }

    /** A finger's tap on v: the first view from v up to its list row that takes taps gets it. */
    private void tap(View v) {
        // A hidden view could not be tapped by a finger, so the test fails early rather than
        // clicking it.
        assertTrue(v + " is not shown", v.isShown());
        View p = v;
        // Climbs toward the row until a view takes taps; e.g. text in a layout in a ListView: if
        // neither the text nor the layout is clickable, the layout's parent is the ListView and
        // the assert fails.
        while (!p.isClickable()) {
            assertFalse("nothing takes a tap on " + v, p.getParent() instanceof ListView);
            p = (View) p.getParent();
        }
        click(p);
    }

    private TopicActivity openTopic(String sid, String kind) {
        return open(TopicActivity.class, new Intent(app, TopicActivity.class).putExtra("sid", sid).putExtra("kind", kind));
    }

    /**
     * Waits until a fragment of the class with a view sits among the parent's child fragments; if
     * several match, the last one found is returned.
     */
    private Fragment child(Fragment parent, final Class<?> cls) throws Exception {
        final Fragment[] found = new Fragment[1];
        waitUntil(cls.getSimpleName(), () -> {
            for (Fragment f : parent.getChildFragmentManager().getFragments()) {
                if (cls.isInstance(f) && f.getView() != null) {
                    found[0] = f;
                }
            }
            return found[0] != null;
        });
        return found[0];
    }

    /** The list row holding a TextView with this text. */
    private View waitForRow(final ListView list, final String text) throws Exception {
        final View[] found = new View[1];
        waitUntil("a row \"" + text + "\"", () -> {
            // Measures and lays the list out at 720 by 4000 pixels each poll so it makes child
            // views for its adapter rows; rows past that height are never found.
            list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 720, 4000);
            for (int i = 0; i < list.getChildCount(); i++) {
                if (findText(list.getChildAt(i), text) != null) {
                    // Keeps the last row holding the text, so with duplicates the lower row wins.
                    found[0] = list.getChildAt(i);
                }
            }
            return found[0] != null;
        });
        return found[0];
    }

    /**
     * The comments are the inner ListView of the detail's pull-to-refresh view.
     */
    private static ListView comments(TopicActivity topic) {
        return ((com.handmark.pulltorefresh.library.PullToRefreshListView) topic.findViewById(R.id.refresh))
                .getRefreshableView();
    }

    /** Pictures on the device, as the media store lists them. */
    private List<String> devicePictures(int n) throws Exception {
        final List<String> paths = new ArrayList<>();
        for (int i = 0; i < n; i++) {
            paths.add(picture("photo" + i + ".jpg"));
        }
        // The static list is set before the provider is created, so its queries return these
        // paths.
        MediaProvider.paths = paths;
        // Registers the provider under the MediaStore authority, so the picker's media-store
        // queries reach it.
        Robolectric.buildContentProvider(MediaProvider.class).create(MediaStore.AUTHORITY);
        return paths;
    }

    /** The device's media store: the pictures a test put on the device. */
    public static class MediaProvider extends ContentProvider {
        /**
         * Static because the instance Robolectric creates has no other way to get the test's
         * paths; each devicePictures call replaces it.
         */
        static List<String> paths = new ArrayList<>();

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor c = new MatrixCursor(new String[]{MediaStore.Images.Media.DATA});
            for (String p : paths) {
                c.addRow(new Object[]{p});
            }
            return c;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    /** Follows the screen to the picture picker, ticks the pictures, and hands the choice back. */
    private void pick(Activity host, List<String> files) throws Exception {
        // follow finds the picker the host started, so the caller must already have clicked the
        // control that opens it.
        GetPicActivity picker = follow(host, GetPicActivity.class);
        choose(picker, files);
        returnResult(picker, host);
    }

    private void choose(final GetPicActivity picker, List<String> files) throws Exception {
        final GridView grid = (GridView) picker.findViewById(R.id.pic_grid);
        // Waits until the grid shows at least as many pictures as were put on the device before
        // ticking any.
        waitUntil("the device pictures", () -> grid.getAdapter().getCount() >= files.size());
        for (int i = 0; i < files.size(); i++) {
            // Ticks the first n cells by position, with no view passed, relying on the grid
            // listing the device pictures first.
            grid.performItemClick(null, i, i);
        }
        // Confirming is what returns the ticked paths; returnResult in pick then hands them to the
        // host.
        click(picker.findViewById(R.id.pic_sure));
    }

    private static int countCollects(Store.User u, String sid) {
        int n = 0;
        for (Users.Collect c : Users.collects) {
            // The stored sid is compared as a string, since the tests hold sids as strings.
            if (c.uid.equals(u.uid) && String.valueOf(c.sid).equals(sid)) {
                n++;
            }
        }
        return n;
    }

    private static int countComments(String sid) {
        int n = 0;
        for (Users.Comment c : Users.comments.values()) {
            if (String.valueOf(c.sid).equals(sid)) {
                n++;
            }
        }
        return n;
    }

    /**
     * Counts only comments whose parent is this rid; the top-level comment itself is not counted.
     */
    private static int countReplies(String rid) {
        int n = 0;
        for (Users.Comment c : Users.comments.values()) {
            if (String.valueOf(c.parent).equals(rid)) {
                n++;
            }
        }
        return n;
    }

    private static boolean hasRepost(Store.User u, String sid) {
        for (Users.Status st : Users.statuses.values()) {
            // A repost is a status of kind "4" by the user whose repostId is the original's sid.
            if (st.uid.equals(u.uid) && "4".equals(st.kind) && String.valueOf(st.repostId).equals(sid)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns the user's status that comes last in Users.statuses' iteration order, or null when
     * the user has none.
     */
    private static Users.Status lastStatus(Store.User u) {
        Users.Status last = null;
        for (Users.Status st : Users.statuses.values()) {
            if (st.uid.equals(u.uid)) {
                last = st;
            }
        }
        return last;
    }

    /**
     * Builds s repeated n times; e.g. repeat("长", 256) gives 256 characters, and n of 0 gives an
     * empty string.
     */
    private static String repeat(String s, int n) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < n; i++) {
            sb.append(s);
        }
        return sb.toString();
    }
}
