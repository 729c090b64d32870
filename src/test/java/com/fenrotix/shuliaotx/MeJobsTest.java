/*
 * Robolectric tests that drive the Me tab and each screen it opens against the in-process backend,
 * covering the summary header, avatar changes, profile editors, posts, follow lists, visitors and
 * the interaction tabs. Each test first creates or logs in a user with a phone number no other
 * test uses, then seeds backend state directly under the Store.class lock or through api calls
 * made with the session. It then clicks through the real activities with follow and returnResult,
 * and checks both the screen and the stored Store or Users fields. Work done off the main thread
 * is awaited by polling with waitUntil, waitForRows or waitForText rather than by fixed sleeps.
 */
package com.fenrotix.shuliaotx;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.TextView;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.widget.ListView;
import com.fenrotix.shuliaotx.ui.FollowActivity;
import com.fenrotix.shuliaotx.ui.InteractionActivity;
import com.fenrotix.shuliaotx.ui.IntroduceActivity;
import com.fenrotix.shuliaotx.ui.MyDynamicActivity;
import com.fenrotix.shuliaotx.ui.PopularityActivity;
import com.fenrotix.shuliaotx.ui.TopicActivity;
import com.fenrotix.shuliaotx.ui.VisitActivity;
import com.fenrotix.shuliaotx.utils.FragmentUtil;
import java.util.Collections;
import backend.Activities;
import backend.Users;

import com.fenrotix.shuliaotx.ui.BasicInfoActivity;
import com.fenrotix.shuliaotx.ui.DeclarationActivity;
import com.fenrotix.shuliaotx.ui.HomepageActivity;
import com.fenrotix.shuliaotx.ui.InnerMonlogueActivity;
import com.fenrotix.shuliaotx.ui.MateRequireActivity;
import com.fenrotix.shuliaotx.ui.ModifyNameActivity;
import com.fenrotix.shuliaotx.ui.PersonalFriendsActivity;
import com.fenrotix.shuliaotx.ui.PersonalityInfoActivity;
import com.fenrotix.shuliaotx.ui.SaveInfoActivity;
import com.fenrotix.shuliaotx.ui.ValueTAActivity;
import com.fenrotix.shuliaotx.ui.text.ViewPagerActivity;
import com.fenrotix.shuliaotx.utils.PreferencesUtils;

import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;

import backend.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J45-J55: the Me tab and the screens it leads to. */
@RunWith(RobolectricTestRunner.class)
public class MeJobsTest extends JobTest {

    // ---- J45 ----

    @Test
    public void j45_viewOwnSummaryThenAvatarAndOwnPage() throws Exception {
        // Logging in first matters because meTab and every screen below read the session that
        // logIn stores.
        Store.User me = logIn("13800000045", "小林");
        // Store fields are changed under the Store.class lock, as everywhere else in this class,
        // because the app's requests read the same objects.
        synchronized (Store.class) {
            me.coin = 30;
        }
        // The coin count is set before the tab opens, so the header's first load already shows 30
        // in assets_count.
        final Activity main = meTab();
        final TextView name = (TextView) meView(R.id.user_name);
        // The header's name text carries the edit-profile suffix, which is why editProfile reaches
        // the editor by clicking user_name.
        assertEquals("小林（编辑资料）", name.getText().toString());
        // Only the format is checked, since the completeness percentage depends on which profile
        // fields the new user has.
        assertTrue(((TextView) meView(R.id.user_data)).getText().toString().matches("资料完整度:\\d+%"));
        assertEquals("诚信度3星", ((TextView) meView(R.id.user_sincerity)).getText().toString());
        assertEquals("等级:普通会员", ((TextView) meView(R.id.user_grade)).getText().toString());
        assertEquals("30", ((TextView) meView(R.id.assets_count)).getText().toString());

        // Tapping the avatar only opens ViewPagerActivity once the profile has loaded; the next
        // test checks the case where it has not.
        meView(R.id.rl_user_head).performClick();
        follow(main, ViewPagerActivity.class);
        meView(R.id.scan_user_info).performClick();
        // The own homepage is treated as loaded only once its asset line shows the same 30 coins
        // seen in the header.
        waitForText(follow(main, HomepageActivity.class), "资产 30");
    }

    /**
     * Without logIn there is no session, so the test checks that the avatar row ignores taps until
     * a profile exists.
     */
    @Test
    public void j45_avatarTapBeforeTheProfileLoadsDoesNothing() throws Exception {
        // No session: the header request is answered 4343 and no profile is loaded.
        Activity main = open(MainActivity.class);
        ((android.widget.RadioGroup) main.findViewById(R.id.main_tabs)).check(R.id.tab_me);
        // The first idle runs the tab switch, the sleep gives the header request time to finish on
        // its background thread, and the second idle runs the callback it posted to the main
        // looper.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        Thread.sleep(500);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // By now the failed load has been handled, so a start here would mean the tap went through
        // with no profile.
        meView(R.id.rl_user_head).performClick();
        // No activity was queued, so the tap did nothing.
        assertEquals(null, shadowOf(main).getNextStartedActivity());
    }


    // ---- J46 ----

    @Test
    public void j46_changeAvatarFromTheAlbum() throws Exception {
        // A fresh user starts with three avatar changes this month, as the avatar_num text below
        // confirms.
        final Store.User me = logIn("13800000046", "小林");
        SaveInfoActivity edit = editProfile();
        assertEquals("(您本月还能修改3次头像)", ((TextView) edit.findViewById(R.id.avatar_num)).getText().toString());
        edit.findViewById(R.id.save_head).performClick();
        // The photo source popup is held in the private mContentView field, so reflection is the
        // only way to reach its album button.
        java.lang.reflect.Field popup = SaveInfoActivity.class.getDeclaredField("mContentView");
        popup.setAccessible(true);
        ((View) popup.get(edit)).findViewById(R.id.album).performClick();
        // The album button launches an ACTION_PICK intent, and that same intent is replayed below
        // as the request the result answers.
        Intent pick = shadowOf(edit).getNextStartedActivity();
        assertEquals(Intent.ACTION_PICK, pick.getAction());

        // A real 300x200 PNG is written to the cache directory so the activity can decode and
        // upload an actual image from the returned file URI.
        java.io.File photo = new java.io.File(app.getCacheDir(), "album.png");
        android.graphics.Bitmap bitmap = android.graphics.Bitmap.createBitmap(300, 200, android.graphics.Bitmap.Config.ARGB_8888);
        java.io.FileOutputStream out = new java.io.FileOutputStream(photo);
        bitmap.compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
        out.close();
        // Delivers the picked file to the activity as if the gallery had returned RESULT_OK with
        // that URI.
        shadowOf(edit).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(android.net.Uri.fromFile(photo)));
        // The upload and save run in the background; the success toast is the signal that both
        // have finished.
        waitUntil("the saved avatar", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return "保存成功".equals(ShadowToast.getTextOfLatestToast());
            }
        });
        synchronized (Store.class) {
            // The backend now holds a non-empty avatar path whose image bytes were stored under
            // that same key.
            assertFalse(me.avatar.isEmpty());
            assertTrue(Store.images.containsKey(me.avatar));
        }
        // The app caches the full avatar URL in the AVATAR preference, built by Store.url from the
        // stored path.
        assertEquals(Store.url(me.avatar), PreferencesUtils.getString(app, "AVATAR"));
    }

    @Test
    public void j46_noChangesLeftThisMonthShowsThePopup() throws Exception {
        // Each test uses its own phone number, so users and counters left by other tests do not
        // affect this one.
        Store.User me = logIn("13800000146", "小林");
        synchronized (Store.class) {
            me.avatar = "avatar/old.png";
            me.avatarLeft();
            // avatarChanges is set to 3, the number a fresh profile reports as still available, so
            // the monthly allowance is used up.
            me.avatarChanges = 3;
        }
        SaveInfoActivity edit = editProfile();
        // With no changes left, the same button that opened the photo popup in the previous test
        // shows a dialog instead.
        edit.findViewById(R.id.save_head).performClick();
        waitForDialog("您本月修改头像的次数已经用完，请下个月再修改！");
    }

    // ---- J47 ----

    @Test
    public void j47_editBasicInfoAndNickname() throws Exception {
        Store.User me = logIn("13800000047", "小林");
        SaveInfoActivity edit = editProfile();
        edit.findViewById(R.id.rl_basic_info).performClick();
        // BasicInfoActivity is opened from the editor, so its result later flows back to edit
        // through returnResult.
        BasicInfoActivity basic = follow(edit, BasicInfoActivity.class);

        basic.findViewById(R.id.info_one).performClick();
        // The nickname is edited in its own screen, and its result is handed back to basic, not
        // saved directly.
        ModifyNameActivity modify = follow(basic, ModifyNameActivity.class);
        ((EditText) modify.findViewById(R.id.name)).setText("小林2号");
        modify.findViewById(R.id.save).performClick();
        // After returnResult, basic shows the new name at once, before anything is saved to the
        // backend.
        returnResult(modify, basic);
        assertEquals("小林2号", ((TextView) basic.findViewById(R.id.tv_info_one)).getText().toString());

        basic.findViewById(R.id.info_three).performClick();
        // Each row opens a wheel dialog; pick turns its wheels to the given labels and presses the
        // confirm button.
        pick("未婚");
        basic.findViewById(R.id.info_eight).performClick();
        pick("170cm");
        basic.findViewById(R.id.info_onethree).performClick();
        pick("5000～10000元");
        ((EditText) basic.findViewById(R.id.tv_info_twoone)).setText("lin_test01");
        // Saving basic sends every field at once, and the toast asserted next is shown after
        // control returns to the editor.
        basic.findViewById(R.id.save).performClick();
        returnResult(basic, edit);
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());

        synchronized (Store.class) {
            assertEquals("小林2号", me.nick());
            // The backend stores chosen labels as codes: the marital-status label is expected as
            // "1" and the income range as "3", while height keeps only its number.
            assertEquals("1", me.info.get("is_marriage"));
            assertEquals("170", me.info.get("height"));
            assertEquals("3", me.info.get("income"));
            assertEquals("lin_test01", me.info.get("wechat"));
        }
    }

    @Test
    public void j47_blankNicknameSavesNothingAndASecondChangeWithinAYearIsRefused() throws Exception {
        Store.User me = logIn("13800000147", "小林");
        // The intent is reused so that each of the three opens starts ModifyNameActivity with the
        // same empty name extra.
        Intent intent = new Intent(app, ModifyNameActivity.class).putExtra("name", "");
        ModifyNameActivity modify = open(ModifyNameActivity.class, intent);
        ((EditText) modify.findViewById(R.id.name)).setText("   ");
        modify.findViewById(R.id.save).performClick();
        assertTrue(modify.isFinishing());
        assertEquals("小林", me.nick());

        modify = open(ModifyNameActivity.class, intent);
        ((EditText) modify.findViewById(R.id.name)).setText("小林2号");
        modify.findViewById(R.id.save).performClick();
        // The first real change goes through and the screen finishes once the save completes.
        waitFinished(modify);

        // A second change soon after the first is refused by the server with the once-a-year
        // dialog.
        modify = open(ModifyNameActivity.class, intent);
        ((EditText) modify.findViewById(R.id.name)).setText("小林3号");
        modify.findViewById(R.id.save).performClick();
        waitForDialog("昵称一年仅限修改一次哦！");
        // On refusal the screen stays open and the stored nickname keeps the value from the first
        // change.
        assertFalse(modify.isFinishing());
        assertEquals("小林2号", me.nick());
    }

    // ---- J48 ----

    @Test
    public void j48_pickHobbyTagsUpToFive() throws Exception {
        Store.User me = logIn("13800000048", "小林");
        SaveInfoActivity edit = editProfile();
        edit.findViewById(R.id.save_Infogxxx).performClick();
        PersonalityInfoActivity gxxx = follow(edit, PersonalityInfoActivity.class);
        gxxx.findViewById(R.id.rl_hobby).performClick();
        PersonalFriendsActivity tags = follow(gxxx, PersonalFriendsActivity.class);
        // Six tags are tapped in order; the sixth is ignored because the limit is five.
        for (String tag : new String[]{"旅行", "电影", "音乐", "阅读", "摄影", "健身"}) {
            clickText(tags, tag);
        }
        // The sixth tap is refused.
        assertEquals("最多选择5个，你已选择5个", ((TextView) tags.findViewById(R.id.tag_hint)).getText().toString());
        // Tapping a chosen tag again deselects it, which leaves three of the five.
        clickText(tags, "阅读");
        clickText(tags, "摄影");
        tags.findViewById(R.id.tag_save).performClick();
        returnResult(tags, gxxx);
        // The personality screen lists the chosen hobbies in the order they were tapped, one per
        // hobby_NN slot.
        assertEquals("旅行", ((TextView) gxxx.findViewById(R.id.hobby_01)).getText().toString());
        // With three hobbies the fourth slot is hidden instead of being left empty.
        assertEquals(View.GONE, gxxx.findViewById(R.id.hobby_04).getVisibility());

        gxxx.findViewById(R.id.save).performClick();
        returnResult(gxxx, edit);
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        synchronized (Store.class) {
            // The stored list keeps tap order and holds no deselected tags.
            assertEquals(Arrays.asList("旅行", "电影", "音乐"), me.gxxx.get("xqah"));
        }
    }

    // ---- J49 ----

    @Test
    public void j49_writeInnerMonologue() throws Exception {
        Store.User me = logIn("13800000049", "小林");
        SaveInfoActivity edit = editProfile();
        // A new user has no inner monologue yet, so the editor row shows the not-filled
        // placeholder.
        assertEquals("未填写", ((TextView) edit.findViewById(R.id.inner_monologue_content)).getText().toString());
        edit.findViewById(R.id.rl_inner_monologue).performClick();
        InnerMonlogueActivity inner = follow(edit, InnerMonlogueActivity.class);
        ((EditText) inner.findViewById(R.id.inner_content)).setText("喜欢旅行和读书");
        inner.findViewById(R.id.inner_save).performClick();
        returnResult(inner, edit);
        assertEquals("喜欢旅行和读书", ((TextView) edit.findViewById(R.id.inner_monologue_content)).getText().toString());
        // The new text already sits in the backend user when the editor returns, so inner_save
        // saves it itself.
        assertEquals("喜欢旅行和读书", me.aboutme);

        // The section shows 100% once the editor is opened again.
        SaveInfoActivity again = open(SaveInfoActivity.class);
        waitForText(again, R.id.degree1, "(已完成100%)");
        // ...in its own row, the one a tap opens the editor from.
        assertTrue(shows(again.findViewById(R.id.rl_inner_monologue), "(已完成100%)"));
    }

    // ---- J50 ----

    @Test
    public void j50_editDatingDeclaration() throws Exception {
        Store.User me = logIn("13800000050", "小林");
        SaveInfoActivity edit = editProfile();
        edit.findViewById(R.id.save_Infoxfxy).performClick();
        DeclarationActivity decl = follow(edit, DeclarationActivity.class);
        decl.findViewById(R.id.info_one).performClick();
        // The expected label is read from the same array resource the picker uses, here its second
        // entry.
        String children = app.getResources().getStringArray(R.array.关于小孩)[1];
        pick(children);
        decl.findViewById(R.id.rl_get_along).performClick();
        ValueTAActivity tags = follow(decl, ValueTAActivity.class);
        // Four tags are tapped, but the limit here is three, so the fourth is refused.
        for (String tag : new String[]{"相互尊重", "彼此信任", "坦诚沟通", "互相包容"}) {
            clickText(tags, tag);
        }
        assertEquals("最多选择3个，你已选择3个", ((TextView) tags.findViewById(R.id.tag_hint)).getText().toString());
        // Deselecting one of the three leaves two, which become the stored list in tap order.
        clickText(tags, "坦诚沟通");
        tags.findViewById(R.id.tag_save).performClick();
        returnResult(tags, decl);
        decl.findViewById(R.id.save).performClick();
        returnResult(decl, edit);
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        synchronized (Store.class) {
            // The picked child label is stored as its text under the gyxh key of xfxy, not as a
            // code.
            assertEquals(children, me.xfxy.get("gyxh"));
            assertEquals(Arrays.asList("相互尊重", "彼此信任"), me.xczd);
        }
    }

    @Test
    public void j50_removingEveryTagSavesNone() throws Exception {
        Store.User me = logIn("13800000150", "小林");
        synchronized (Store.class) {
            // The user starts with one stored tag, so an empty list afterwards proves the save
            // actually cleared it.
            me.xczd = new ArrayList<>(Arrays.asList("相互尊重"));
        }
        SaveInfoActivity edit = editProfile();
        edit.findViewById(R.id.save_Infoxfxy).performClick();
        DeclarationActivity decl = follow(edit, DeclarationActivity.class);
        decl.findViewById(R.id.rl_get_along).performClick();
        ValueTAActivity tags = follow(decl, ValueTAActivity.class);
        // The tag screen is saved without any taps, and that empty selection replaces the stored
        // tag.
        tags.findViewById(R.id.tag_save).performClick();
        returnResult(tags, decl);
        decl.findViewById(R.id.save).performClick();
        returnResult(decl, edit);
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        synchronized (Store.class) {
            assertTrue(me.xczd.isEmpty());
        }
    }

    // ---- J51 ----

    @Test
    public void j51_editPartnerRequirements() throws Exception {
        Store.User me = logIn("13800000051", "小林");
        SaveInfoActivity edit = editProfile();
        edit.findViewById(R.id.save_Infozoyq).performClick();
        MateRequireActivity mate = follow(edit, MateRequireActivity.class);
        mate.findViewById(R.id.info_two).performClick();
        // Range rows show two wheels; the first label goes to the lower bound and the second to
        // the upper.
        pick("25", "30");
        mate.findViewById(R.id.info_five).performClick();
        pick("本科及以上");
        mate.findViewById(R.id.info_four).performClick();
        // The place picker's two wheels are province and city, stored as separate fields.
        pick("广东", "广州");
        mate.findViewById(R.id.info_three).performClick();
        pick("160cm", "175cm");
        mate.findViewById(R.id.save).performClick();
        returnResult(mate, edit);
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        // The editor is reopened so the requirement screen reloads from the backend rather than
        // showing what was just typed.
        SaveInfoActivity reopened = editProfile();
        reopened.findViewById(R.id.save_Infozoyq).performClick();
        // A loaded height range is shown as min and max joined by a hyphen, each with its unit.
        assertEquals("160cm-175cm", text(follow(reopened, MateRequireActivity.class), R.id.tv_info_three));
        synchronized (Store.class) {
            // The education label is stored as the code "2", while ages and heights keep only
            // their numbers.
            assertEquals("2", me.zoyq.get("degree"));
            assertEquals("25", me.zoyq.get("age_min"));
            assertEquals("30", me.zoyq.get("age_max"));
            assertEquals("广东", me.zoyq.get("resideprovince"));
            assertEquals("广州", me.zoyq.get("residecity"));
            assertEquals("160", me.zoyq.get("height_min"));
            assertEquals("175", me.zoyq.get("height_max"));
        }
    }


    // ---- J52 ----

    @Test
    public void j52_reviewOwnPostsLikeOneAndOpenIt() throws Exception {
        Store.User me = logIn("13800000052", "小林");
        // Both posts are published through the real API with this user's session, so they belong
        // to this user.
        api(mySession(), "api/users/opPublish", "kind", "2", "content", "内容", "pic", "[]", "title", "第一条动态", "topic_type", "24");
        api(mySession(), "api/users/opPublish", "kind", "2", "content", "内容", "pic", "[]", "title", "第二条动态", "topic_type", "24");
        MainActivity main = meTab();
        meView(R.id.statuses).performClick();
        final MyDynamicActivity dyn = follow(main, MyDynamicActivity.class);
        final List<View> rows = new ArrayList<>();
        // rows collects every list row that holds a like button, so a count of two means both
        // posts have loaded.
        waitUntil("my posts", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                rows.clear();
                // The list is cleared first on each poll so that rows never keeps entries from an
                // earlier, partial load.
                rows.addAll(rows(dyn.getWindow().getDecorView(), R.id.quanquan_topic_like));
                return rows.size() == 2;
            }
        });
        // The newest post comes first in the list.
        assertEquals("第二条动态", ((TextView) rows.get(0).findViewById(R.id.topic_title)).getText().toString());
        rows.get(0).findViewById(R.id.quanquan_topic_like).performClick();
        // The newest status is taken to be the one with the largest key in Users.statuses, which
        // is the post shown in row 0.
        final Users.Status newest = Users.statuses.get(Collections.max(Users.statuses.keySet()));
        waitUntil("the like", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                synchronized (Store.class) {
                    // The like has landed once the status's likes hold this user's id, read from
                    // the MYUID preference.
                    return newest.likes.contains(PreferencesUtils.getString(app, "MYUID"));
                }
            }
        });
        // Tapping the post body opens TopicActivity, whose intent carries that status's sid as a
        // string.
        rows.get(0).findViewById(R.id.topic2).performClick();
        TopicActivity topic = follow(dyn, TopicActivity.class);
        assertEquals(String.valueOf(newest.sid), topic.getIntent().getStringExtra("sid"));
    }

    // ---- J53 ----

    @Test
    public void j53_fansAnonymisedUnfollowAndUnblock() throws Exception {
        // The other users are made with type "2", while logIn makes the logged-in user with type
        // "1".
        Store.User fan = user("13800000153", "粉丝", "2");
        Store.User idol = user("13800000253", "偶像", "2");
        Store.User pest = user("13800000353", "黑名单", "2");
        Store.User me = logIn("13800000053", "小林");
        synchronized (Store.class) {
            Store.addFollow(fan.uid, me.uid);
            Store.addFollow(me.uid, idol.uid);
        }
        // The blacklist entry is made through the real API call, using my session.
        api(mySession(), "api/users/BlockedList", "other_uid", pest.uid, "type", "1");

        MainActivity main = meTab();
        meView(R.id.follows).performClick();
        FollowActivity follow = follow(main, FollowActivity.class);
        ViewPager pager = (ViewPager) follow.findViewById(R.id.interaction_vp);

        // The follow screen's tabs are fans, following and blacklist, reached by index through
        // FragmentUtil.
        Fragment fans = FragmentUtil.getFollowFragment(0);
        ListView fanList = waitForRows(fans, 1);
        View fanRow = adapter(fanList).getView(0, null, fanList);
        // A follower's row shows the anonymous label in place of the nickname.
        assertEquals("匿名用户", ((TextView) fanRow.findViewById(R.id.my_follow_name)).getText().toString());
        // The fans tab shows its tips view, and the following tab below hides it.
        assertEquals(View.VISIBLE, fans.getView().findViewById(R.id.tv_tips).getVisibility());

        pager.setCurrentItem(1);
        final ListView followList = waitForRows(FragmentUtil.getFollowFragment(1), 1);
        View idolRow = adapter(followList).getView(0, null, followList);
        assertEquals("偶像", ((TextView) idolRow.findViewById(R.id.my_follow_name)).getText().toString());
        assertEquals(View.GONE, FragmentUtil.getFollowFragment(1).getView().findViewById(R.id.tv_tips).getVisibility());
        // The delete button in an idol's row unfollows; the row count reaching zero means the list
        // reloaded after the request.
        idolRow.findViewById(R.id.delete).performClick();
        waitForRows(FragmentUtil.getFollowFragment(1), 0);
        assertFalse(Store.follows(me.uid, idol.uid));

        pager.setCurrentItem(2);
        ListView blackList = waitForRows(FragmentUtil.getFollowFragment(2), 1);
        View pestRow = adapter(blackList).getView(0, null, blackList);
        assertEquals("黑名单", ((TextView) pestRow.findViewById(R.id.my_follow_name)).getText().toString());
        // The blacklist button in a blocked user's row removes the block, after which Store.block
        // returns null for the pair.
        pestRow.findViewById(R.id.blacklist).performClick();
        waitForRows(FragmentUtil.getFollowFragment(2), 0);
        assertEquals(null, Store.block(me.uid, pest.uid));
    }

    // ---- J54 ----

    @Test
    public void j54_visitorsAnonymisedFootprintsAndPopularityHelp() throws Exception {
        Store.User visitor = user("13800000154", "来访者", "2");
        Store.User visited = user("13800000254", "被访者", "2");
        Store.User me = logIn("13800000054", "小林");
        synchronized (Store.class) {
            Store.visit(visitor.uid, me.uid);
            Store.visit(me.uid, visited.uid);
        }
        MainActivity main = meTab();
        // popularity_count shows the number of visitors, one so far.
        assertEquals("1", ((TextView) meView(R.id.popularity_count)).getText().toString());
        meView(R.id.visited).performClick();
        VisitActivity visit = follow(main, VisitActivity.class);
        Fragment visitors = FragmentUtil.getVisitFragment(0);
        ListView visitorList = waitForRows(visitors, 1);
        View row = adapter(visitorList).getView(0, null, visitorList);
        // Visitors are anonymised: the row holds the anonymous label and never the visitor's
        // nickname.
        assertTrue(texts(row).contains("匿名用户"));
        assertFalse(texts(row).contains("来访者"));

        ((ViewPager) visit.findViewById(R.id.visit_vp)).setCurrentItem(1);
        ListView footprints = waitForRows(FragmentUtil.getVisitFragment(1), 1);
        assertTrue(texts(adapter(footprints).getView(0, null, footprints)).contains("被访者"));
        assertEquals(View.GONE, FragmentUtil.getVisitFragment(1).getView().findViewById(R.id.tv_tips).getVisibility());

        synchronized (Store.class) {
            // Twenty more visitors are added after the first, so the popularity list has 21 in
            // total and a page holds 20.
            for (int i = 0; i < 20; i++) {
                Store.visit(user("访客" + i, "2").uid, me.uid);
            }
        }
        meView(R.id.ll_popularity).performClick();
        PopularityActivity popularity = follow(main, PopularityActivity.class);
        PullToRefreshListView list = (PullToRefreshListView) popularity.findViewById(R.id.popularity_list);
        final ListView people = list.getRefreshableView();
        waitUntil("the first page of visitors", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return adapter(people).getCount() == 20;
            }
        });
        // The first page holds only the 20 newest visitors; a pull-up at the end fetches the next
        // page.
        pullUpAtEnd(list);
        waitUntil("the oldest visitor on the next page", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The 21st row, at index 20, is the earliest visitor, showing that the next page
                // is appended after the first.
                return adapter(people).getCount() == 21 && texts(adapter(people).getView(20, null, people)).contains("来访者");
            }
        });
        popularity.findViewById(R.id.explain).performClick();
        IntroduceActivity help = follow(popularity, IntroduceActivity.class);
        // The help link opens IntroduceActivity with index "30" as its extra.
        assertEquals("30", help.getIntent().getStringExtra("index"));
    }

    // ---- J55 ----

    @Test
    public void j55_reviewTopicsActivitiesAndCollection() throws Exception {
        Store.User other = user("13800000155", "别人", "2");
        Store.User me = logIn("13800000055", "小林");
        api(mySession(), "api/users/opPublish", "kind", "2", "content", "内容", "pic", "[]", "title", "我的话题", "topic_type", "24");
        int otherSid;
        synchronized (Store.class) {
            String mine = PreferencesUtils.getString(app, "MYUID");
            // The activity begins one day from now (86400000 ms); the later times and the capacity
            // of 20 are passed as they stand.
            int aid = Activities.create("周末联谊", "广州", "一起玩", System.currentTimeMillis() + 86400000L,
                    System.currentTimeMillis() + 90000000L, System.currentTimeMillis() + 80000000L, 20, "", "", "");
            // The user is added to the activity's followers directly, which puts it in the second
            // interaction tab.
            Activities.activities.get(aid).followers.add(mine);
        }
        String sessionOfOther = sessionOf(other);
        api(sessionOfOther, "api/users/opPublish", "kind", "2", "content", "别人的内容", "pic", "[]", "title", "别人的话题", "topic_type", "24");
        // The other user's post is the newest status, so it has the largest key.
        otherSid = Collections.max(Users.statuses.keySet());
        // opStatuses with that sid puts the other user's post into my collection, the third tab.
        api(mySession(), "api/users/opStatuses", "sid", String.valueOf(otherSid));

        MainActivity main = meTab();
        meView(R.id.interaction).performClick();
        InteractionActivity interaction = follow(main, InteractionActivity.class);
        ViewPager pager = (ViewPager) interaction.findViewById(R.id.interaction_vp);
        // The interaction tabs are my topics, my activities and my collection, by pager index.
        ListView topics = waitForRows(FragmentUtil.getInteractionFragment(0), 1);
        assertTrue(texts(adapter(topics).getView(0, null, topics)).contains("我的话题"));
        pager.setCurrentItem(1);
        ListView actions = waitForRows(FragmentUtil.getInteractionFragment(1), 1);
        assertTrue(texts(adapter(actions).getView(0, null, actions)).contains("周末联谊"));
        pager.setCurrentItem(2);
        ListView collection = waitForRows(FragmentUtil.getInteractionFragment(2), 1);
        assertTrue(texts(adapter(collection).getView(0, null, collection)).contains("别人的话题"));
        // The item click passes the header count as the position, so the list's first real row is
        // clicked past any pull-to-refresh header.
        collection.performItemClick(adapter(collection).getView(0, null, collection), collection.getHeaderViewsCount(),
                adapter(collection).getItemId(0));
        TopicActivity topic = follow(interaction, TopicActivity.class);
        // Opening a collected post passes its sid on to TopicActivity, the same way as from the
        // posts screen.
        assertEquals(String.valueOf(otherSid), topic.getIntent().getStringExtra("sid"));
    }

    // ---- helpers ----

    /** Waits until the fragment's list shows n rows, and returns the list. */
    protected ListView waitForRows(final Fragment f, final int n) throws Exception {
        // One-element arrays let the polling callable hand the found list and its last state back
        // out of the anonymous class.
        final ListView[] list = new ListView[1];
        final String[] state = {"no view"};
        try {
            waitRows(f, n, list, state);
        } catch (AssertionError e) {
            // A timeout is rethrown with the last observed state added, for example "1 lists,
            // adapter ... count 0", to show how far loading got.
            throw new AssertionError(e.getMessage() + " (" + state[0] + ")");
        }
        return list[0];
    }

    private void waitRows(final Fragment f, final int n, final ListView[] list, final String[] state) throws Exception {
        waitUntil(n + " rows in " + f.getClass().getSimpleName(), new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The fragment's view may not exist yet if its pager page has not been created, so
                // polling keeps going.
                if (f.getView() == null) {
                    return false;
                }
                // Only the first ListView in the fragment is checked; the fragment is assumed to
                // hold at least one.
                List<ListView> all = all(f.getView(), ListView.class);
                list[0] = all.get(0);
                // State is recorded on every poll so the failure message reflects the last
                // attempt, not the first.
                state[0] = all.size() + " lists, adapter " + list[0].getAdapter()
                        + (list[0].getAdapter() == null ? "" : " count " + list[0].getAdapter().getCount());
                // The count comes from the unwrapped adapter, so pull-to-refresh header and footer
                // rows are not counted.
                return list[0].getAdapter() != null && adapter(list[0]).getCount() == n;
            }
        });
    }

    /** The list's own adapter (without the pull-to-refresh header and footer). */
    protected static android.widget.ListAdapter adapter(ListView list) {
        android.widget.ListAdapter a = list.getAdapter();
        // PullToRefreshListView wraps its adapter in a HeaderViewListAdapter; any other adapter is
        // returned as it is.
        return a instanceof android.widget.HeaderViewListAdapter ? ((android.widget.HeaderViewListAdapter) a).getWrappedAdapter() : a;
    }

    /** The rows of the first list under root that hold a view with the id. */
    protected List<View> rows(View root, int id) {
        // Every list under root is searched, not only the first, and lists with no adapter yet are
        // skipped.
        List<View> out = new ArrayList<>();
        for (ListView l : all(root, ListView.class)) {
            if (l.getAdapter() == null) {
                continue;
            }
            for (int i = 0; i < l.getAdapter().getCount(); i++) {
                // Each row is freshly built with getView and a null convertView, so clicks on it
                // run its own listeners no matter what is on screen.
                View v = l.getAdapter().getView(i, null, l);
                // Only rows that hold the given view id are kept, which filters out header and
                // empty rows.
                if (v.findViewById(id) != null) {
                    out.add(v);
                }
            }
        }
        return out;
    }

    protected List<String> texts(View root) {
        // Gathers the text of every TextView under root, in the order all returns them, so checks
        // can look for a label anywhere in a row.
        List<String> out = new ArrayList<>();
        for (TextView t : all(root, TextView.class)) {
            out.add(t.getText().toString());
        }
        return out;
    }

    /** A user made in the backend, logged in with a real opLogin call, stored as SignActivity stores it. */
    protected Store.User logIn(String phone, String nick) throws Exception {
        // The logged-in user is made with type "1", unlike the type "2" users the tests make for
        // others.
        Store.User u = user(phone, nick, "1");
        logInAs(u);
        return u;
    }

    /** Me tab, then the name ("编辑资料") to the profile editor, loaded. */
    protected SaveInfoActivity editProfile() throws Exception {
        // Every editor test enters through the Me tab, as a user would.
        MainActivity main = meTab();
        meView(R.id.user_name).performClick();
        SaveInfoActivity edit = follow(main, SaveInfoActivity.class);
        final TextView avatarNum = (TextView) edit.findViewById(R.id.avatar_num);
        // The profile has loaded once the screen shows how many avatar changes are left.
        waitUntil("the profile", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The avatar-count text is set only after the profile loads, so its prefix marks
                // the editor as ready to use.
                return avatarNum.getText().toString().startsWith("(您本月还能修改");
            }
        });
        return edit;
    }

    /** Turns the wheels of the open picker to the given texts and confirms. */
    protected void pick(String... values) throws Exception {
        // The picker is taken to be the most recently shown dialog.
        Dialog dialog = ShadowDialog.getLatestDialog();
        View root = dialog.getWindow().getDecorView();
        // Wheels are matched to values by their order under the dialog's root, so pick("25", "30")
        // sets the first and second wheels.
        List<NumberPicker> wheels = all(root, NumberPicker.class);
        // setValueInternal is private, and calling it with true also fires the value-change
        // listener, so the dialog sees the choice.
        Method set = NumberPicker.class.getDeclaredMethod("setValueInternal", int.class, boolean.class);
        set.setAccessible(true);
        for (int i = 0; i < values.length; i++) {
            NumberPicker wheel = wheels.get(i);
            // The value is looked up by its displayed label, so callers pass text exactly as the
            // wheel shows it.
            int index = Arrays.asList(wheel.getDisplayedValues()).indexOf(values[i]);
            // A label missing from the wheel fails with the value and wheel index, before anything
            // is confirmed.
            assertTrue(values[i] + " not on wheel " + i, index >= 0);
            set.invoke(wheel, index, true);
        }
        // Pressing the confirm button is what hands the wheel values back to the screen that
        // opened the picker.
        clickText(root, "确定");
    }
}
