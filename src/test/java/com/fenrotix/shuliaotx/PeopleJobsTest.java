/*
 * Robolectric tests for seeing and dealing with other users: home pages, follows, greetings,
 * chats, blocks, QQ reveals, relation lists, albums and the messages tab. Each test logs a user
 * in, seeds the backend stores (`Store`, `Messages`, `Users`) directly or through API calls,
 * drives the screens, then checks both the views and the stored state. Home pages are reached as
 * the app reaches them, from a chat's profile button. Home tabs are found through `FragmentUtil`'s
 * static fragment array, which fills in as the page and its tabs are created. List rows are
 * checked on detached views built by `row()`, and `visibleIn()` judges their visibility.
 */
package com.fenrotix.shuliaotx;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.TextView;
import android.os.Looper;

import com.fenrotix.shuliaotx.ui.DialogueActivity;
import com.fenrotix.shuliaotx.fragment.NewsFragment;
import com.fenrotix.shuliaotx.ui.HomepageActivity;
import com.fenrotix.shuliaotx.ui.IntroduceActivity;
import com.fenrotix.shuliaotx.ui.GetCommentActivity;
import com.fenrotix.shuliaotx.ui.GetLikeActivity;
import com.fenrotix.shuliaotx.ui.NotificationActivity;
import com.fenrotix.shuliaotx.ui.TopicActivity;
import com.fenrotix.shuliaotx.ui.UserInfoActivity;
import com.fenrotix.shuliaotx.ui.text.ViewPagerActivity;
import com.fenrotix.shuliaotx.ui.vip.OpenVipActivity;
import com.fenrotix.shuliaotx.utils.FragmentUtil;
import com.google.gson.JsonObject;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Callable;

import backend.Messages;
import backend.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J35-J44: other people's pages, follows, greetings, chats, blocks, contacts, albums and the messages tab. */
@RunWith(RobolectricTestRunner.class)
public class PeopleJobsTest extends JobTest {

    /** The chat with other, opened as the messages tab opens it. */
    private DialogueActivity chat(Store.User other) {
        // The chat opens with the same extras the messages tab passes: the other user's uid, their
        // nickname for the title, and the read flag.
        Intent intent = new Intent(app, DialogueActivity.class);
        intent.putExtra("uid", other.uid);
        intent.putExtra("name", other.nick());
        intent.putExtra("is_read", "1");
        return open(DialogueActivity.class, intent);
    }

    /** other's home page, reached from the chat's 个人主页 button (IntoHomeUtil, as every avatar does). */
    private HomepageActivity home(Store.User other) throws Exception {
        DialogueActivity chat = chat(other);
        // `home()` always opens a chat first, then follows the start request fired by the profile
        // button.
        chat.findViewById(R.id.personal).performClick();
        return follow(chat, HomepageActivity.class);
    }

    private static View row(ListView list, int position) {
        // A fresh view is built from the adapter with no view to reuse, so it shows exactly what
        // the adapter binds for that item. The header offset makes `position` count data rows
        // only: with one header, data row 0 is adapter position 1.
        ListAdapter adapter = list.getAdapter();
        int headers = list.getHeaderViewsCount();
        return adapter.getView(position + headers, null, list);
    }

    /** Whether v and the views above it up to the row are visible (a row made by row() is on no screen). */
    private static boolean visibleIn(View row, View v) {
        // The walk stops at `row`, so only `v` and its ancestors inside the row are checked, and
        // `v` must be inside `row`.
        for (; v != row; v = (View) v.getParent()) {
            if (v.getVisibility() != View.VISIBLE) {
                return false;
            }
        }
        return true;
    }

    @Test
    public void j35_viewAUsersHomePage() throws Exception {
        Store.User me = user("看客35", "1");
        logInAs(me);
        Store.User other = user("小红35", "1");
        // The follow and the profile fields are changed under the `Store` lock, because the
        // backend reads them from its own threads.
        synchronized (Store.class) {
            Store.addFollow(me.uid, other.uid);
            other.info.put("degree", "3");
            other.info.put("department", "工程35");
        }
        HomepageActivity home = home(other);
        waitForText(home, R.id.user_name, "小红35");
        // The data tab's tags name the degree, and the department once.
        waitForText(home, "硕士");
        // Only shown `TextView`s count, so a hidden copy of the department text does not count
        // toward the single tag expected.
        int departmentTags = 0;
        for (TextView t : all(home.getWindow().getDecorView(), TextView.class)) {
            if ("工程35".equals(t.getText().toString()) && t.isShown()) {
                departmentTags++;
            }
        }
        assertEquals(1, departmentTags);
        // The fan count is 1 because `me` follows this user, which also makes the button read
        // "已关注".
        assertEquals("1", ((TextView) home.findViewById(R.id.user_fans)).getText().toString());
        assertEquals("已关注", ((TextView) home.findViewById(R.id.tv_follow)).getText().toString());
        assertEquals(View.VISIBLE, home.findViewById(R.id.bottom).getVisibility());
        assertEquals(5, ((TabLayout) home.findViewById(R.id.homepager_tab)).getTabCount());
        // The visit is recorded for the owner.
        assertEquals(1, other.visited);
    }

    @Test
    public void j35_aClosedAccountShowsTheNoticeAndNoTabs() throws Exception {
        logInAs(user("看客35b", "1"));
        Store.User other = user("已关35b", "1");
        // `userstate` "0" makes the page show the closed-account notice and hide the tab bar.
        other.userstate = "0";
        HomepageActivity home = home(other);
        assertEquals("该用户将账号关闭了！", ((TextView) home.findViewById(R.id.tv_text)).getText().toString());
        assertEquals(View.GONE, home.findViewById(R.id.homepager_tab).getVisibility());
    }

    @Test
    public void j36_followThenUnfollowAUser() throws Exception {
        Store.User me = user("粉丝36", "1");
        logInAs(me);
        Store.User other = user("明星36", "1");
        HomepageActivity home = home(other);
        waitForText(home, R.id.tv_follow, "未关注");
        // Each tap flips the follow in the backend and updates both the label and the fan count on
        // the page.
        home.findViewById(R.id.follow).performClick();
        waitForText(home, R.id.tv_follow, "已关注");
        assertTrue(Store.follows(me.uid, other.uid));
        assertEquals("1", text(home, R.id.user_fans));
        home.findViewById(R.id.follow).performClick();
        waitForText(home, R.id.tv_follow, "未关注");
        assertFalse(Store.follows(me.uid, other.uid));
        assertEquals("0", text(home, R.id.user_fans));
    }

    @Test
    public void j36_aMutedUserCannotFollow() throws Exception {
        Store.User me = user("禁言36", "1");
        logInAs(me);
        // Muting is set after login; the follow tap must stop at the dialog and leave both the
        // backend and the label unchanged.
        me.muted = true;
        Store.User other = user("明星36b", "1");
        HomepageActivity home = home(other);
        waitForText(home, R.id.tv_follow, "未关注");
        home.findViewById(R.id.follow).performClick();
        pressInDialog("您当前为禁言用户，无法进行任何操作！", R.id.sure);
        assertFalse(Store.follows(me.uid, other.uid));
        assertEquals("未关注", ((TextView) home.findViewById(R.id.tv_follow)).getText().toString());
    }

    @Test
    public void j37_greetAUser() throws Exception {
        Store.User me = user("问候37", "1");
        logInAs(me);
        Store.User other = user("小美37", "1");
        HomepageActivity home = home(other);
        waitForText(home, R.id.user_name, "小美37");
        home.findViewById(R.id.greet).performClick();
        waitForToast("您成功向小美37打了招呼");
        // The greeting is the newest entry in the global letter list, stored with type "1".
        Messages.Letter greeting = Messages.letters.get(Messages.letters.size() - 1);
        assertEquals(me.uid, greeting.from);
        assertEquals(other.uid, greeting.to);
        assertEquals("1", greeting.type);
    }

    @Test
    public void j38_privateChatSendsAndRejectsBlank() throws Exception {
        Store.User me = user("聊天38", "1");
        logInAs(me);
        Store.User other = user("对象38", "1");
        HomepageActivity home = home(other);
        waitForText(home, R.id.user_name, "对象38");
        home.findViewById(R.id.private_letter).performClick();
        DialogueActivity chat = follow(home, DialogueActivity.class);
        EditText box = (EditText) chat.findViewById(R.id.editText);

        // Whitespace-only text is refused with a toast, and no letter is sent.
        box.setText("   ");
        chat.findViewById(R.id.anonymity).performClick();
        assertEquals("请输入内容", ShadowToast.getTextOfLatestToast());

        box.setText("你好，很高兴认识你");
        chat.findViewById(R.id.anonymity).performClick();
        final ListView list = ((PullToRefreshListView) chat.findViewById(R.id.content)).getRefreshableView();
        waitUntil("the message in the chat", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Data rows are the adapter count minus header and footer rows; exactly one means
                // only the new message is shown.
                return list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount() == 1;
            }
        });
        // The own message shows on the right only.
        View own = row(list, 0);
        assertEquals("你好，很高兴认识你", text(own, R.id.right_content));
        assertTrue(visibleIn(own, own.findViewById(R.id.right_content)));
        // The right side is for one's own messages, so neither the left bubble nor the left avatar
        // may be visible in this row.
        assertFalse(visibleIn(own, own.findViewById(R.id.left_content)) || visibleIn(own, own.findViewById(R.id.left_head)));
        Messages.Letter sent = Messages.letters.get(Messages.letters.size() - 1);
        assertEquals(me.uid, sent.from);
        assertEquals("你好，很高兴认识你", sent.content);
        // A sent message empties the input box.
        assertEquals("", box.getText().toString());
    }

    @Test
    public void j38_pullUpAddsNewLettersBelowTheConversation() throws Exception {
        Store.User me = user("聊天38b", "1");
        logInAs(me);
        Store.User other = user("对象38b", "1");
        // Two letters exist before the chat opens, so the first load shows two left-side rows.
        call(sessionOf(other), "api/message/opSentLetter", "receive_uid", me.uid, "content", "在吗", "type", "0");
        call(sessionOf(other), "api/message/opSentLetter", "receive_uid", me.uid, "content", "你好", "type", "0");
        DialogueActivity chat = chat(other);
        PullToRefreshListView content = (PullToRefreshListView) chat.findViewById(R.id.content);
        final ListView list = content.getRefreshableView();
        waitUntil("the conversation", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return rows(list) == 2;
            }
        });
        // The third letter arrives after the first load; only the pull-up below can bring it in.
        call(sessionOf(other), "api/message/opSentLetter", "receive_uid", me.uid, "content", "在忙吗", "type", "0");
        pullUpAtEnd(content);
        waitUntil("the new letter", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The new letter must be the last row, below the older conversation, and must not
                // replace it: row 0 is still the first letter.
                return rows(list) > 0 && "在忙吗".equals(text(row(list, rows(list) - 1), R.id.left_content));
            }
        });
        assertEquals(3, rows(list));
        assertEquals("在吗", text(row(list, 0), R.id.left_content));
    }

    @Test
    public void j39_blockAUserOnceThenAgain() throws Exception {
        Store.User me = user("拉黑39", "1");
        logInAs(me);
        Store.User other = user("讨厌39", "1");
        final HomepageActivity home = home(other);
        waitForText(home, R.id.user_name, "讨厌39");
        // The same block action runs twice: the first shows the success toast and the second the
        // already-blocked toast.
        for (String expected : new String[]{"拉入黑名单成功", "已经拉入黑名单"}) {
            // Clearing earlier toasts stops the second round from matching the first round's
            // message.
            ShadowToast.reset();
            home.findViewById(R.id.rl_change_user_info).performClick();
            // A one-element array lets the anonymous `Callable` hand back the popup it found.
            final PopupWindow[] popup = new PopupWindow[1];
            waitUntil("the share sheet", new Callable<Boolean>() {
                @Override
                public Boolean call() {
                    popup[0] = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
                    return popup[0] != null && popup[0].isShowing();
                }
            });
            popup[0].getContentView().findViewById(R.id.heimingdan).performClick();
            waitForToast(expected);
        }
        assertTrue(Store.block(me.uid, other.uid) != null);
    }

    /** Tab i of a home page, selected as a user taps it; its page once created. */
    private View homeTab(HomepageActivity home, final int i) throws Exception {
        // Fragment 0 is set once the home page's pager is built; selecting a tab before that would
        // find no fragment to wait for.
        waitUntil("the home page", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return FragmentUtil.mHomePagerFragments[0] != null;
            }
        });
        ((TabLayout) home.findViewById(R.id.homepager_tab)).getTabAt(i).select();
        waitUntil("tab " + i, new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // A tab's fragment and its view are created lazily after selection, so both must
                // be non-null before the view is returned.
                return FragmentUtil.mHomePagerFragments[i] != null && FragmentUtil.mHomePagerFragments[i].getView() != null;
            }
        });
        return FragmentUtil.mHomePagerFragments[i].getView();
    }

    @Test
    public void j40_revealAndCopyAQQ() throws Exception {
        logInAs(user("看号40", "1"));
        Store.User other = user("有号40", "1");
        // Only the QQ field is filled, so the WeChat entry on the contact tab shows "未填写".
        other.verifiedQQ = "12345678";
        HomepageActivity home = home(other);
        final View tab = homeTab(home, 4);
        waitForText(home, R.id.wx_true, "未填写");
        tab.findViewById(R.id.qq_flase).performClick();
        // Revealing costs 20 points and needs confirmation; the number then replaces the hidden
        // field.
        pressInDialog("查看QQ，需要扣除20积分，系统自动扣除！", R.id.sure);
        waitUntil("the QQ shown", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return "12345678".equals(((TextView) tab.findViewById(R.id.qq_true)).getText().toString());
            }
        });
        assertEquals(View.GONE, tab.findViewById(R.id.qq_flase).getVisibility());
        // The copy button puts the revealed number on the system clipboard and shows a toast.
        tab.findViewById(R.id.qq_next).performClick();
        assertEquals("复制成功", ShadowToast.getTextOfLatestToast());
        android.content.ClipboardManager clip = (android.content.ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("12345678", clip.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void j40_declineSpendsNothingAndPastTheFreeViewThePopupNamesTheCost() throws Exception {
        Store.User me = user("看号40b", "1");
        logInAs(me);
        me.score = 100;
        Store.User other = user("有号40b", "1");
        other.verifiedQQ = "87654321";
        HomepageActivity home = home(other);
        final View tab = homeTab(home, 4);
        waitForText(home, R.id.wx_true, "未填写");
        tab.findViewById(R.id.qq_flase).performClick();
        pressInDialog("查看QQ，需要扣除20积分，系统自动扣除！", R.id.cancel);
        // The main looper is idled so that any work queued by the cancel has run before checking
        // that nothing changed.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, tab.findViewById(R.id.qq_flase).getVisibility());
        // The daily "contact" counter stays 0 after a cancel, so declining uses up no free view.
        assertEquals(0, Store.daily(me.uid, "contact"));

        // With the day's free view counted as used, the reveal shows a second dialog naming the
        // cost. Confirming it takes 20 points: 100 - 20 = 80.
        Store.bumpDaily(me.uid, "contact"); // today's free view used elsewhere
        tab.findViewById(R.id.qq_flase).performClick();
        pressInDialog("查看QQ，需要扣除20积分，系统自动扣除！", R.id.sure);
        pressInDialog("您今天的免费查看QQ号个数已用完，如果继续使用，将扣除20积分！", R.id.sure);
        assertEquals("87654321", ((TextView) tab.findViewById(R.id.qq_true)).getText().toString());
        assertEquals(80, me.score);
    }

    /** Opens other's TA的关系 screen from the counters row of the home page. */
    private UserInfoActivity relations(Store.User other) throws Exception {
        HomepageActivity home = home(other);
        waitForText(home, R.id.user_name, other.nick());
        // `ll_click` is the counters row; tapping it opens the relations screen for this user.
        home.findViewById(R.id.ll_click).performClick();
        return follow(home, UserInfoActivity.class);
    }

    /** Selects tab i of the relations screen and returns its page once it has loaded. */
    private View relationTab(UserInfoActivity info, int i) throws Exception {
        ((TabLayout) info.findViewById(R.id.user_info_tabs)).getTabAt(i).select();
        // The page fragment is taken from the pager's adapter so its view can be polled while the
        // tab loads.
        final android.support.v4.app.Fragment page =
                ((android.support.v4.app.FragmentPagerAdapter) ((android.support.v4.view.ViewPager)
                        info.findViewById(R.id.user_info_vp)).getAdapter()).getItem(i);
        waitUntil("tab " + i + " loaded", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                View v = page.getView();
                // A tab counts as loaded when it shows either the empty notice or at least one
                // list row.
                return v != null && (v.findViewById(R.id.look_null).getVisibility() == View.VISIBLE
                        || rows(((PullToRefreshListView) v.findViewById(R.id.user_info)).getRefreshableView()) > 0);
            }
        });
        return page.getView();
    }

    /**
     * Row names are joined with commas in list order, e.g. "会员41,来客41" for two visitors.
     */
    private static String names(View page) {
        ListView list = ((PullToRefreshListView) page.findViewById(R.id.user_info)).getRefreshableView();
        StringBuilder b = new StringBuilder();
        for (int i = 0; i < rows(list); i++) {
            b.append(b.length() == 0 ? "" : ",").append(((TextView) row(list, i).findViewById(R.id.my_visit_name)).getText());
        }
        return b.toString();
    }

    @Test
    public void j41_aVipSeesWhomAUserFollowsTheirFansVisitorsAndTraces() throws Exception {
        Store.User me = user("会员41", "1");
        logInAs(me);
        Store.User other = user("主角41", "1");
        synchronized (Store.class) {
            // VIP level 2, valid for one more day (86,400,000 ms = 24 hours), unlocks the four
            // relation lists.
            me.vipLevel = 2;
            me.vipUntil = System.currentTimeMillis() + 86400000L;
            // The follow, fan, visitor and trace records each name a different helper user, so
            // each tab's expected list is a single known name.
            Store.addFollow(other.uid, user("偶像41", "1").uid);
            Store.addFollow(user("粉丝41", "1").uid, other.uid);
            Store.visit(user("来客41", "1").uid, other.uid);
            Store.visit(other.uid, user("去处41", "1").uid);
        }
        UserInfoActivity info = relations(other);
        assertEquals("偶像41", names(relationTab(info, 0)));
        assertEquals("粉丝41", names(relationTab(info, 1)));
        // My own visit from the home page is the newest.
        assertEquals("会员41,来客41", names(relationTab(info, 2)));
        assertEquals("去处41", names(relationTab(info, 3)));
    }

    @Test
    public void j41_aNonVipGetsTheVipHintThatOpensTheVipScreen() throws Exception {
        logInAs(user("普通41", "1"));
        Store.User other = user("主角41b", "1");
        synchronized (Store.class) {
            Store.addFollow(other.uid, user("偶像41b", "1").uid);
        }
        UserInfoActivity info = relations(other);
        View page = relationTab(info, 0);
        // For a non-VIP user the list itself is hidden, and the hint view `tishi` takes its place.
        assertEquals(View.GONE, page.findViewById(R.id.user_info).getVisibility());
        page.findViewById(R.id.tishi).performClick();
        follow(info, OpenVipActivity.class);
    }

    /** Two album photos of u (a then b), posted as the app posts a picture status. */
    private void twoPhotos(Store.User u) throws Exception {
        // An empty-content picture status with a two-picture array stores two album photos, a then
        // b.
        assertEquals(200, call(sessionOf(u), "api/users/opPublish", "kind", "1", "content", "",
                "pic", "[\"album/a.jpg\",\"album/b.jpg\"]"));
    }

    private static java.util.List<backend.Users.Photo> photos(Store.User u) {
        java.util.List<backend.Users.Photo> l = new java.util.ArrayList<>();
        // The global photo list is filtered by owner, so other tests' photos do not count.
        for (backend.Users.Photo p : backend.Users.photos) {
            if (p.uid.equals(u.uid)) {
                l.add(p);
            }
        }
        return l;
    }

    /** The photos tab of a home page once n grid cells are there; cell `cell` is tapped and the viewer followed. */
    private ViewPagerActivity openPhoto(HomepageActivity home, final int cells, int cell) throws Exception {
        // Tab 2 of the home page is the album grid.
        final android.support.v7.widget.RecyclerView grid =
                (android.support.v7.widget.RecyclerView) homeTab(home, 2).findViewById(R.id.gv);
        waitUntil(cells + " grid cells", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return grid.getAdapter().getItemCount() == cells;
            }
        });
        android.support.v7.widget.RecyclerView.Adapter adapter = grid.getAdapter();
        // A holder is created and bound by hand for the wanted cell, so the click runs that cell's
        // own listener.
        android.support.v7.widget.RecyclerView.ViewHolder holder = adapter.createViewHolder(grid, adapter.getItemViewType(cell));
        adapter.bindViewHolder(holder, cell);
        holder.itemView.findViewById(R.id.pic).performClick();
        return follow(home, ViewPagerActivity.class);
    }

    /** The viewer's "more" sheet. */
    private View more(ViewPagerActivity viewer) throws Exception {
        viewer.findViewById(R.id.rl_more).performClick();
        // The sheet is the most recent popup window of the application.
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
    }

    @Test
    public void j42_deleteAnOwnPhotoAfterOnceCancelling() throws Exception {
        final Store.User me = user("相册42", "1");
        logInAs(me);
        twoPhotos(me);
        MainActivity main = open(MainActivity.class);
        ((RadioButton) main.findViewById(R.id.tab_me)).performClick();
        final MainActivity m = main;
        waitUntil("my own page opened", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The profile entry may not exist yet. It is tapped on each poll until the tap has
                // queued an activity start.
                View mine = m.findViewById(R.id.scan_user_info);
                if (mine == null) {
                    return false;
                }
                mine.performClick();
                return shadowOf(m).peekNextStartedActivity() != null;
            }
        });
        HomepageActivity home = follow(main, HomepageActivity.class);
        // The upload tile, then the newest photo (b) and a.
        ViewPagerActivity viewer = openPhoto(home, 3, 1);
        assertEquals("1/2", ((TextView) viewer.findViewById(R.id.tv_title)).getText().toString());

        View sheet = more(viewer);
        assertEquals("删除", ((TextView) sheet.findViewById(R.id.tv_other)).getText().toString());
        sheet.findViewById(R.id.other).performClick();
        // Cancelling the delete keeps both stored photos.
        pressInDialog("确定删除吗?", R.id.cancel);
        assertEquals(2, photos(me).size());

        more(viewer).findViewById(R.id.other).performClick();
        pressInDialog("确定删除吗?", R.id.sure);
        // After the delete the viewer drops to one photo, and the one left in the store is a.
        waitForText(viewer, R.id.tv_title, "1/1");
        assertEquals(1, photos(me).size());
        assertTrue(photos(me).get(0).pic.endsWith("album/a.jpg"));
        // Leaving the viewer tells the album (PicEvent), which reloads without the photo.
        viewer.onKeyDown(android.view.KeyEvent.KEYCODE_BACK, null);
        assertTrue(viewer.isFinishing());
        final android.support.v7.widget.RecyclerView grid =
                (android.support.v7.widget.RecyclerView) FragmentUtil.mHomePagerFragments[2].getView().findViewById(R.id.gv);
        waitUntil("the album reloaded", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Two cells after the reload are the upload tile and photo a.
                return grid.getAdapter().getItemCount() == 2;
            }
        });
    }

    @Test
    public void j42_anotherUsersPhotoOffersOnlyAReport() throws Exception {
        logInAs(user("看图42", "1"));
        Store.User other = user("晒图42", "1");
        twoPhotos(other);
        // Another user's album has no upload tile: two cells, and cell 1 opens the viewer at
        // "2/2".
        ViewPagerActivity viewer = openPhoto(home(other), 2, 1);
        assertEquals("2/2", ((TextView) viewer.findViewById(R.id.tv_title)).getText().toString());
        View sheet = more(viewer);
        assertEquals("举报", ((TextView) sheet.findViewById(R.id.tv_other)).getText().toString());
        // On someone else's photo the sheet offers only the report entry; its cancel entry is
        // hidden.
        assertEquals(View.GONE, sheet.findViewById(R.id.cancel).getVisibility());
        sheet.findViewById(R.id.other).performClick();
        Intent report = shadowOf(viewer).getNextStartedActivity();
        assertEquals(com.fenrotix.shuliaotx.ui.ReportActivity.class.getName(), report.getComponent().getClassName());
        // The report carries the shown photo's id, which is the first photo stored for this user,
        // and reporting deletes nothing.
        assertEquals(String.valueOf(photos(other).get(0).id), report.getStringExtra("cid"));
        assertEquals(2, photos(other).size());
    }

    /** The main screen on the messages tab. */
    private NewsFragment newsTab() throws Exception {
        MainActivity main = open(MainActivity.class);
        ((RadioButton) main.findViewById(R.id.tab_news)).setChecked(true);
        shadowOf(Looper.getMainLooper()).idle();
        return (NewsFragment) main.getSupportFragmentManager().findFragmentByTag("main3");
    }

    @Test
    public void j43_openAConversationAndDeleteAnother() throws Exception {
        Store.User me = user("收信43", "1");
        logInAs(me);
        Store.User first = user("甲43", "1");
        Store.User second = user("乙43", "1");
        assertEquals(200, call(sessionOf(first), "api/message/opSentLetter", "receive_uid", me.uid,
                "content", "在吗", "type", "0"));
        call(sessionOf(second), "api/message/opSentLetter", "receive_uid", me.uid, "content", "你好", "type", "0");

        NewsFragment news = newsTab();
        final ListView list = ((PullToRefreshListView) news.getView().findViewById(R.id.news_list)).getRefreshableView();
        waitUntil("two conversations", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return rows(list) == 2;
            }
        });
        // Newest first: 乙 then 甲. Delete 乙's, open 甲's.
        View secondRow = row(list, 0);
        assertEquals("乙43", ((TextView) secondRow.findViewById(R.id.news_name)).getText().toString());
        secondRow.findViewById(R.id.item_delete).performClick();
        waitUntil("the deleted conversation gone", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return rows(list) == 1;
            }
        });
        row(list, 0).findViewById(R.id.dialogue).performClick();
        final DialogueActivity chat = follow(news.getActivity(), DialogueActivity.class);
        assertEquals("甲43", ((TextView) chat.findViewById(R.id.tv_title)).getText().toString());
        final ListView letters = ((PullToRefreshListView) chat.findViewById(R.id.content)).getRefreshableView();
        waitUntil("甲's letter", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return rows(letters) == 1;
            }
        });
        // The backend must keep only the first sender's conversation for `me`, with its last
        // content "在吗".
        Map<String, String> left = new HashMap<>();
        for (Messages.Conversation c : Messages.conversations.values()) {
            if (c.owner.equals(me.uid)) {
                left.put(c.other, c.content);
            }
        }
        assertEquals(1, left.size());
        assertEquals("在吗", left.get(first.uid));
    }

    @Test
    public void j43_deleteTwoConversationsBeforeTheFirstReply() throws Exception {
        final Store.User me = user("收信43b", "1");
        logInAs(me);
        for (String nick : new String[]{"甲43b", "乙43b", "丙43b"}) {
            call(sessionOf(user(nick, "1")), "api/message/opSentLetter", "receive_uid", me.uid, "content", "在吗", "type", "0");
        }
        NewsFragment news = newsTab();
        final ListView list = ((PullToRefreshListView) news.getView().findViewById(R.id.news_list)).getRefreshableView();
        waitUntil("three conversations", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return rows(list) == 3;
            }
        });
        // Row 2 is the conversation neither tap deletes.
        String kept = ((TextView) row(list, 2).findViewById(R.id.news_name)).getText().toString();
        // The first two rows are deleted; the first reply is back (not yet shown) before the second tap.
        row(list, 0).findViewById(R.id.item_delete).performClick();
        // The loop keeps waiting while the backend still holds three conversations or the main
        // looper has nothing queued. It ends once the delete is stored and its reply sits
        // unprocessed on the looper, so the second tap comes before the list updates, with a
        // 30-second limit.
        long end = System.currentTimeMillis() + 30000;
        while (conversationsOf(me) == 3 || shadowOf(Looper.getMainLooper()).isIdle()) {
            assertTrue("the first delete came back", System.currentTimeMillis() < end);
            Thread.sleep(10);
        }
        // Row 1 is tapped while the list still shows all three rows, so the second delete starts
        // from the stale list.
        row(list, 1).findViewById(R.id.item_delete).performClick();
        waitUntil("both deleted", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return conversationsOf(me) == 1 && rows(list) == 1;
            }
        });
        // After both replies are handled, the list holds just the kept conversation.
        idle();
        assertEquals(1, rows(list));
        assertEquals(kept, ((TextView) row(list, 0).findViewById(R.id.news_name)).getText().toString());
    }

    private static int conversationsOf(Store.User u) {
        int n = 0;
        // The count is taken under the `Store` lock, since deletes arrive from the backend's own
        // threads.
        synchronized (Store.class) {
            for (Messages.Conversation c : Messages.conversations.values()) {
                if (c.owner.equals(u.uid)) {
                    n++;
                }
            }
        }
        return n;
    }

    @Test
    public void j44_aNoticeOpensItsTargetAndOneWithoutATargetDoesNothing() throws Exception {
        Store.User me = user("通知44", "1");
        logInAs(me);
        // The first notice carries a target (the "4" and "27" arguments); the second passes nulls
        // for both, so it has none.
        Messages.notify(me.uid, "1", "帮助", "怎样提升诚信度", "", "4", "27", "");
        Messages.notify(me.uid, "1", "公告", "欢迎", "", null, null, "");
        NewsFragment news = newsTab();
        final TextView badge = (TextView) news.getView().findViewById(R.id.notify_num);
        // The badge on the messages tab counts both unread notices.
        waitForText(news.getActivity(), R.id.notify_num, "2");
        news.getView().findViewById(R.id.rl_notification).performClick();
        final NotificationActivity notices = follow(news.getActivity(), NotificationActivity.class);
        final ListView list = ((PullToRefreshListView) notices.findViewById(R.id.notification_list)).getRefreshableView();
        waitUntil("two notices", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return rows(list) == 2;
            }
        });
        int target = -1;
        int none = -1;
        // Each notice's row index is found by its title, so the test does not depend on list
        // order.
        for (int i = 0; i < 2; i++) {
            String title = ((com.fenrotix.shuliaotx.bean.NotificationDetailsBean.DataBean) list.getAdapter()
                    .getItem(i + list.getHeaderViewsCount())).getTitle();
            if ("帮助".equals(title)) {
                target = i;
            } else {
                none = i;
            }
        }
        // A text notice shows no picture.
        View plain = row(list, none);
        assertFalse(visibleIn(plain, plain.findViewById(R.id.action_pic)));
        // Clicking the notice without a target starts no activity.
        list.performItemClick(plain, none + list.getHeaderViewsCount(), none);
        assertEquals(null, shadowOf(notices).getNextStartedActivity());
        list.performItemClick(row(list, target), target + list.getHeaderViewsCount(), target);
        Intent intent = shadowOf(notices).getNextStartedActivity();
        assertEquals(IntroduceActivity.class.getName(), intent.getComponent().getClassName());
        // The notice with a target opens `IntroduceActivity`, carrying "27" as its `id` extra.
        assertEquals("27", intent.getStringExtra("id"));
    }

    /** The list of a received-comments/likes screen once it has n rows. */
    private ListView inbox(final Activity screen, final int n) throws Exception {
        final ListView list = ((PullToRefreshListView) screen.findViewById(R.id.listview)).getRefreshableView();
        waitUntil(n + " rows", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return rows(list) == n;
            }
        });
        return list;
    }

    @Test
    public void j44_receivedCommentsAndLikesOpenTheTopic() throws Exception {
        Store.User me = user("楼主44", "1");
        logInAs(me);
        Store.User friend = user("路人44", "1");
        JsonObject reply = api(sessionOf(me), "api/users/opPublish", "kind", "2", "topic_type", "24", "title", "周末爬山",
                "content", "一起吗", "pic", "");
        // The new topic's sid comes from the publish reply and ties the comment and the like to
        // it.
        String sid = reply.getAsJsonObject("data").get("sid").getAsString();
        String friendSession = sessionOf(friend);
        call(friendSession, "api/users/opReply", "sid", sid, "comment", "我也去", "is_anonymous", "0", "reply_rid", "");
        call(friendSession, "api/users/oplike", "sid", sid);

        NewsFragment news = newsTab();
        // One comment and one like from the friend give each counter on the messages tab the value
        // 1.
        waitForText(news.getActivity(), R.id.comment_num, "1");
        waitForText(news.getActivity(), R.id.like_num, "1");

        news.getView().findViewById(R.id.rl_comment).performClick();
        GetCommentActivity comments = follow(news.getActivity(), GetCommentActivity.class);
        ListView list = inbox(comments, 1);
        View row = row(list, 0);
        assertEquals("路人44", ((TextView) row.findViewById(R.id.name)).getText().toString());
        assertEquals("我也去", ((TextView) row.findViewById(R.id.content)).getText().toString());
        // Clicking a received comment opens the topic it was made on.
        list.performItemClick(row, list.getHeaderViewsCount(), list.getAdapter().getItemId(list.getHeaderViewsCount()));
        Intent topic = shadowOf(comments).getNextStartedActivity();
        assertEquals(TopicActivity.class.getName(), topic.getComponent().getClassName());
        assertEquals(sid, topic.getStringExtra("sid"));

        news.getView().findViewById(R.id.rl_like).performClick();
        GetLikeActivity likes = follow(news.getActivity(), GetLikeActivity.class);
        row = row(inbox(likes, 1), 0);
        assertEquals("路人44", ((TextView) row.findViewById(R.id.name)).getText().toString());
        // On the likes screen, the row's content view is what opens the topic, and it also passes
        // the topic's kind "2".
        row.findViewById(R.id.content).performClick();
        topic = shadowOf(likes).getNextStartedActivity();
        assertEquals(TopicActivity.class.getName(), topic.getComponent().getClassName());
        assertEquals(sid, topic.getStringExtra("sid"));
        assertEquals("2", topic.getStringExtra("kind"));
    }
}
