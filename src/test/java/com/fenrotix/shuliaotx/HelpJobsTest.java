/*
 * Robolectric tests that walk a logged-in user from the 我的 tab through the help centre, settings'
 * about page, a square banner, the feedback form and the invite screen. Each test first seeds the
 * loopback backend through Index or Store and calls logInAs, and only then opens MainActivity with
 * meTab, so the screens' requests find the data. Taps go through JobTest's click, and follow opens
 * whatever screen the previous one started. Results are checked on the screens' views, in the
 * toasts, or in the backend's Store.
 */
package com.fenrotix.shuliaotx;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.fenrotix.shuliaotx.imageloader.GetPicActivity;
import com.fenrotix.shuliaotx.ui.AboutSLActivity;
import com.fenrotix.shuliaotx.ui.ExternalActivity;
import com.fenrotix.shuliaotx.ui.FeedbackActivity;
import com.fenrotix.shuliaotx.ui.HelpCenterActivity;
import com.fenrotix.shuliaotx.ui.IntroduceActivity;
import com.fenrotix.shuliaotx.ui.InvitingFriendsActivity;
import com.fenrotix.shuliaotx.ui.SettingActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Collections;
import java.util.concurrent.Callable;

import backend.Index;
import backend.Store;
import backend.Users;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J68 help and about pages, J69 feedback, J70 inviting friends (all from the 我的 tab). */
@RunWith(RobolectricTestRunner.class)
public class HelpJobsTest extends JobTest {

    /**
     * Polls through waitUntil because the title is set only after the screen's request returns; it
     * fails after waitUntil's 30 s.
     */
    private void waitForTitle(final android.app.Activity a, final String title) throws Exception {
        waitUntil("the title " + title, new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return title.equals(((TextView) a.findViewById(R.id.tv_title)).getText().toString());
            }
        });
    }

    @Test
    public void j68_helpArticlesExternalPageAndAbout() throws Exception {
        // The articles and the external page exist before any screen opens, since the help and
        // square screens fetch them when they load.
        Index.addArticle("27", "诚信度说明", "<p>诚信度越高，越受信任</p>");
        Index.addArticle("25", "联系我们", "<p>客服邮箱</p>");
        Index.addExternal("5", "校园活动", server.baseUrl() + "pages/campus.html");
        Index.addBanner("", "3", "5", "");
        logInAs(user("13800000001", "读者", "1"));

        MainActivity main = meTab();
        click(main, R.id.help_center_more);
        HelpCenterActivity help = follow(main, HelpCenterActivity.class);
        click(help, R.id.credibility);
        IntroduceActivity credibility = follow(help, IntroduceActivity.class);
        waitForTitle(credibility, "诚信度说明");
        WebView web = (WebView) credibility.findViewById(R.id.introduce_web);
        // The article's HTML from the backend reached the page through loadDataWithBaseURL, which
        // the shadow records.
        assertTrue(shadowOf(web).getLastLoadDataWithBaseURL().data.contains("诚信度越高"));
        // The help screen is still live after credibility opened, so it takes the second tap;
        // follow reads help's next started intent, which is now the one for this article.
        click(help, R.id.call_our);
        waitForTitle(follow(help, IntroduceActivity.class), "联系我们");

        click(main, R.id.set);
        SettingActivity settings = follow(main, SettingActivity.class);
        click(settings, R.id.aboutshuliao);
        AboutSLActivity about = follow(settings, AboutSLActivity.class);
        // Only the prefix is checked, so the test does not depend on the build's version name.
        assertTrue(((TextView) about.findViewById(R.id.version)).getText().toString().startsWith("版本号：V"));

        // The square's banner of type 3 opens the stored external page.
        ((android.widget.RadioButton) main.findViewById(R.id.tab_square)).performClick();
        final ViewPager banner = (ViewPager) main.findViewById(R.id.viewpager);
        // The pager has children before their click listeners are set, so waiting only for a child
        // could tap a page that does nothing.
        waitUntil("the banner", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return banner.getChildCount() > 0 && banner.getChildAt(0).hasOnClickListeners();
            }
        });
        banner.getChildAt(0).performClick();
        ExternalActivity page = follow(main, ExternalActivity.class);
        waitForTitle(page, "校园活动");
        WebView external = (WebView) page.findViewById(R.id.external_web);
        // The seeded URL is built on server.baseUrl, so the page must load exactly the address the
        // backend stored.
        assertEquals(server.baseUrl() + "pages/campus.html", shadowOf(external).getLastLoadedUrl());
    }

    /** Taps the add tile, and the picker answers with these pictures. */
    private void pickPictures(FeedbackActivity feedback, ArrayList<String> pics) throws Exception {
        // Measuring and laying out the grid makes the RecyclerView create its tiles; without it
        // getChildAt finds none. The add tile is the last child.
        RecyclerView grid = (RecyclerView) feedback.findViewById(R.id.feedback_pics);
        grid.measure(0, 0);
        grid.layout(0, 0, 1000, 1000);
        click(grid.getChildAt(grid.getChildCount() - 1), R.id.add_pic);
        Intent asked = shadowOf(feedback).getNextStartedActivityForResult().intent;
        assertEquals(GetPicActivity.class.getName(), asked.getComponent().getClassName());
        // Delivers the picker's answer as an activity result with request code 100 and the picture
        // paths under "pic".
        shadowOf(feedback).receiveResult(asked, 100, new Intent().putStringArrayListExtra("pic", pics));
    }

    @Test
    public void j69_feedbackWithAScreenshotIsStored() throws Exception {
        Store.User me = user("13800000002", "反馈者", "2");
        logInAs(me);
        MainActivity main = meTab();
        click(main, R.id.feedback);
        final FeedbackActivity feedback = follow(main, FeedbackActivity.class);
        type(feedback, R.id.feedback_content, "页面加载有点慢");
        pickPictures(feedback, new ArrayList<>(Collections.singletonList(picture("shot.jpg"))));
        // One picture picked out of the nine the form allows gives "1/9".
        assertEquals("1/9", ((TextView) feedback.findViewById(R.id.pic_count)).getText().toString());
        click(feedback, R.id.submit);
        waitForToast("提交成功，感谢你的反馈");
        assertTrue(feedback.isFinishing());
        // Holds the Store lock that the backend's handlers run under, so the read does not race
        // the server thread.
        synchronized (Store.class) {
            Users.Feedback f = Users.feedbacks.get(0);
            assertEquals(me.uid, f.uid);
            assertEquals("页面加载有点慢", f.content);
            assertEquals(1, f.pics.size());
            // The uploaded picture is stored under the key that the feedback refers to.
            assertTrue(Store.images.containsKey(f.pics.get(0)));
        }
    }

    @Test
    public void j69_nineScreenshotsLeaveNoTileForATenth() throws Exception {
        logInAs(user("13800000003", "反馈者二", "1"));
        MainActivity main = meTab();
        click(main, R.id.feedback);
        FeedbackActivity feedback = follow(main, FeedbackActivity.class);
        String shot = picture("shot.jpg");
        // Nine copies of one path fill every slot in a single pick.
        pickPictures(feedback, new ArrayList<>(Collections.nCopies(9, shot)));
        RecyclerView grid = (RecyclerView) feedback.findViewById(R.id.feedback_pics);
        // At nine pictures the adapter holds no add tile, so there are exactly nine items.
        assertEquals(9, grid.getAdapter().getItemCount());
        grid.measure(0, 0);
        grid.layout(0, 0, 1000, 1000);
        for (int i = 0; i < grid.getChildCount(); i++) {
            // Each laid-out tile shows its delete button, so every tile holds a picture.
            assertEquals(View.VISIBLE, grid.getChildAt(i).findViewById(R.id.delete_pic).getVisibility());
        }
    }

    @Test
    public void j70_inviteLinkIsFetchedAndHandedToTheShare() throws Exception {
        logInAs(user("13800000004", "邀请者", "1"));
        MainActivity main = meTab();
        click(main, R.id.invite_friends_more);
        InvitingFriendsActivity invite = follow(main, InvitingFriendsActivity.class);

        // No WeChat on the phone: nothing is asked of the server.
        click(invite, R.id.weixin_share);
        waitForToast("没有安装微信客户端");

        // Weibo needs no client: the link comes back and the share runs (the stand-in fails as without the app).
        click(invite, R.id.weibo_share);
        waitForToast("分享失败");
    }
}
