/*
 * Robolectric tests for the points, coins and VIP screens, run against an in-process backend whose
 * state sits in Store and Pay. Each test creates a user, logs in, opens a screen, taps views, and
 * then checks both the screen text and that backend state. The me field ties the UI checks to the
 * backend user and must be set before orders() runs. Tests read or change Store and Pay while
 * holding the Store.class lock. Payments go no further than the WeChat SDK's refusal, so orders
 * stay unpaid.
 */
package com.fenrotix.shuliaotx;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.fenrotix.shuliaotx.ui.AssetsActivity;
import com.fenrotix.shuliaotx.ui.IntegralActivity;
import com.fenrotix.shuliaotx.ui.SendBroadcastActivity;
import com.fenrotix.shuliaotx.ui.TaskActivity;
import com.fenrotix.shuliaotx.ui.chongzhi.ChongZhiActivity;
import com.fenrotix.shuliaotx.ui.chongzhi.DuiHuanJFActivity;
import com.fenrotix.shuliaotx.ui.chongzhi.DuiHuanRecordActivity;
import com.fenrotix.shuliaotx.ui.chongzhi.RecordActivity;
import com.fenrotix.shuliaotx.ui.chongzhi.SureChongZhiActivity;
import com.fenrotix.shuliaotx.ui.vip.BuyVipActivity;
import com.fenrotix.shuliaotx.ui.vip.OpenVipActivity;
import com.fenrotix.shuliaotx.ui.vip.PrivilegeActivity;
import com.fenrotix.shuliaotx.ui.vip.VipRecordActivity;
import com.fenrotix.shuliaotx.utils.FragmentUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.concurrent.Callable;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import backend.Pay;
import backend.Server;
import backend.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J61-J65: tasks and the daily claim, the points history, coins, the coin exchange and VIP (all unpaid). */
@RunWith(RobolectricTestRunner.class)
public class PointsJobsTest extends JobTest {

    /**
     * User of the current test. fromMe or the test itself sets it, and orders() and the score and
     * coin asserts read it.
     */
    private Store.User me;

    /** A logged-in user opening the screen of an entry of the 我的 tab. */
    private <T extends android.app.Activity> T fromMe(String phone, Class<T> screen) throws Exception {
        // Sets me before logging in, so the later asserts refer to the same backend user the
        // screen was opened for.
        me = user(phone, "林测试", "1");
        logInAs(me);
        return open(screen);
    }

    private void waitForRows(final ListView list, final int rows) throws Exception {
        waitUntil(rows + " rows", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The adapter stays null until the first reply is bound, so it is checked first;
                // the count must match exactly, not reach a minimum.
                return list.getAdapter() != null && list.getAdapter().getCount() == rows;
            }
        });
    }

    private int orders(String goodsType) {
        // Holds the same lock the tests take when they change Store, so the order list is not read
        // while the backend adds to it.
        synchronized (Store.class) {
            int n = 0;
            for (Pay.Order o : Pay.orders) {
                if (o.uid.equals(me.uid) && o.goodsType.equals(goodsType)) {
                    // Every order of this user and type must still have tradeStatus "0", so a paid
                    // order fails the test instead of being counted.
                    assertEquals("0", o.tradeStatus);
                    n++;
                }
            }
            return n;
        }
    }

    /** Confirms the order with WeChat chosen: WeChat is not on the machine, so the SDK refuses and nothing is paid. */
    private void payWithWeChat(SureChongZhiActivity sure) throws Exception {
        // Picks WeChat first; confirming without a choice would not exercise the SDK refusal.
        click(sure, R.id.wx_pay);
        click(sure, R.id.payment);
        waitForToast("无法调起微信支付,请确认已安装微信");
        // No started activity means no payment screen was opened after the refusal.
        assertNull(shadowOf(sure).getNextStartedActivity());
    }

    @Test
    public void j61_claimTheDailyPointsOnceAndOpenTheUploadTask() throws Exception {
        TaskActivity tasks = fromMe("13900000611", TaskActivity.class);
        waitForText(tasks, "任务完成度:0%");
        click(tasks, R.id.get_everyday);
        waitForToast("领取成功");
        // One of six tasks is done: 1/6 is 16.67%, and the label truncates it to 16.
        waitForText(tasks, "任务完成度:16%");
        assertEquals(10, me.score);
        // The bar counts the six tasks: one done.
        android.widget.ProgressBar bar = (android.widget.ProgressBar) tasks.findViewById(R.id.progressBar);
        assertEquals(1, bar.getProgress());
        assertEquals(6, bar.getMax());

        // Claimed already: a second tap sends nothing.
        click(tasks, R.id.get_everyday);
        // Gives a second claim request time to reach the backend; the text check alone would pass
        // at once, since the label is already shown.
        Thread.sleep(300);
        waitForText(tasks, "任务完成度:16%");
        assertEquals(10, me.score);
        // Counting ledger rows for this user shows that only one claim was recorded, not just that
        // the score did not change.
        int rows = 0;
        for (Store.ScoreRow row : Store.ledger) {
            rows += row.uid.equals(me.uid) ? 1 : 0;
        }
        assertEquals(1, rows);

        click(tasks, R.id.get_upload_photos);
        Intent upload = shadowOf(tasks).getNextStartedActivity();
        assertEquals(SendBroadcastActivity.class.getName(), upload.getComponent().getClassName());
        // The upload task opens the broadcast screen and asks it for three photos.
        assertEquals(3, upload.getIntExtra("count", 0));
    }

    @Test
    public void j62_seeEarnedAndSpentPoints() throws Exception {
        me = user("13900000621", "林测试", "1");
        synchronized (Store.class) {
            // The rule adds the daily +10 that the screen lists as 每日领取, and the -5 spend leaves a
            // total of 10 - 5 = 5.
            Store.applyRule(me, "2");
            Store.points(me, -5, "发送私信");
        }
        logInAs(me);
        IntegralActivity integral = open(IntegralActivity.class);
        waitForText(integral, "每日领取");
        waitForText(integral, "+10");
        assertEquals("5", text(integral, R.id.integral_total));
        ((TabLayout) integral.findViewById(R.id.integral_tabs)).getTabAt(1).select();
        waitForText(integral, "发送私信");
    }

    @Test
    public void j62_reopenedPointsScreenListsEachEarnedRecordOnce() throws Exception {
        me = user("13900000622", "林测试", "1");
        synchronized (Store.class) {
            Store.applyRule(me, "2");
        }
        logInAs(me);
        // After the first screen's first page, earned-points replies wait for the test: the next page that the first
        // screen asks for when its row shows, and the first page of the screen opened again, then come together.
        final Server.Handler ledger = handler("api/users/iScore");
        final AtomicInteger earned = new AtomicInteger();
        final CountDownLatch release = new CountDownLatch(1);
        final CountDownLatch answered = new CountDownLatch(2);
        server.route("api/users/iScore", r -> {
            // Only earned-points requests after the first are held. Request 0 is the first
            // screen's first page, request 1 is its next page, and request 2 is the reopened
            // screen's first page, which is why the test later waits for a count of 3.
            boolean held = "1".equals(r.p("type")) && earned.getAndIncrement() > 0;
            while (held && release.getCount() > 0) {
                // Polls every 50 ms; wait needs the caller to hold Store.class and gives up that
                // lock while waiting, so the test can still take it.
                Store.class.wait(50);
            }
            Server.Reply reply = ledger.handle(r);
            if (held) {
                // Counts only held replies, so reaching zero means both delayed pages have been
                // answered.
                answered.countDown();
            }
            return reply;
        });
        ActivityController<IntegralActivity> first = Robolectric.buildActivity(IntegralActivity.class).setup();
        waitForText(first.get(), "每日领取");
        // The first screen is destroyed while its next-page request is still held, so that reply
        // arrives for a screen that is gone.
        first.pause().stop().destroy();
        synchronized (Store.class) {
            // Added after the first screen loaded, so only a fresh load can show it.
            Store.points(me, 5, "分享话题");
        }
        // The earned-points page is kept for the app's run, so the screen opened again shows it anew.
        IntegralActivity again = open(IntegralActivity.class);
        waitUntil("both pages asked", () -> earned.get() == 3);
        release.countDown();
        // Fails after ten seconds instead of hanging if a held request never gets its reply.
        assertTrue(answered.await(10, TimeUnit.SECONDS));
        Thread.sleep(300); // the app takes both replies before the screen runs either
        waitForText(again, "分享话题");
        RecyclerView rows = (RecyclerView) FragmentUtil.getIntegralFragment(0).getView().findViewById(R.id.list);
        // Two rows, 每日领取 and 分享话题, each shown once, even though the destroyed screen's late page
        // arrived at the same time.
        assertEquals(2, rows.getAdapter().getItemCount());
    }

    @Test
    public void j63_rechargeCoinsStaysUnpaid() throws Exception {
        ChongZhiActivity packages = fromMe("13900000631", ChongZhiActivity.class);
        ListView list = (ListView) packages.findViewById(R.id.chongzhi_list);
        // Five recharge packages are expected before anything is tapped.
        waitForRows(list, 5);
        waitForText(packages, "18熟了币");
        // Row 0 is the 18-coin package, which the confirm screen shows as ¥18.
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        SureChongZhiActivity sure = follow(packages, SureChongZhiActivity.class);
        assertEquals("¥18", text(sure, R.id.money));
        payWithWeChat(sure);
        // One unpaid recharge order (goods type "1") exists, and no coins were added.
        assertEquals(1, orders("1"));
        assertEquals(0, me.coin);
    }

    @Test
    public void j64_exchangeWithoutCoinsFailsAndTheRecordsOpen() throws Exception {
        me = user("13900000641", "林测试", "1");
        synchronized (Store.class) {
            // Five coins let one exchange fail and a smaller one succeed.
            me.coin = 5;
        }
        logInAs(me);
        MainActivity main = meTab();
        assertEquals("5", ((TextView) meView(R.id.assets_count)).getText().toString());
        click(meView(R.id.ll_assets));
        AssetsActivity assets = follow(main, AssetsActivity.class);
        waitForText(assets, "5");
        click(assets, R.id.assets_duihuan);
        DuiHuanJFActivity exchange = follow(assets, DuiHuanJFActivity.class);
        waitForText(exchange, "(1熟了币可以兑换10积分)");
        // With no amount entered, tapping sends no request, so the failure toast below belongs
        // only to the amount of 10.
        click(exchange, R.id.duihuan); // empty amount: nothing is sent
        type(exchange, R.id.edit, "10");
        // 10 is more than the 5 coins held, so the hint changes before anything is sent.
        assertEquals("输入金额超过剩余金额", text(exchange, R.id.surplus_slb));
        click(exchange, R.id.duihuan);
        waitForToast("兑换失败");
        assertEquals(0, me.score);
        // The failed exchange leaves neither points nor an exchange record behind.
        assertEquals(0, Pay.exchanges.size());
        type(exchange, R.id.edit, "4");
        click(exchange, R.id.duihuan);
        waitForToast("兑换成功");
        assertEquals(1, me.coin);
        // 4 coins at 1:10 give 40 points and leave 5 - 4 = 1 coin.
        assertEquals(40, me.score);

        click(exchange, R.id.help);
        // The help popup's record entry opens the exchange history.
        latestPopup().getContentView().findViewById(R.id.record).performClick();
        follow(exchange, DuiHuanRecordActivity.class);

        // The assets screen still opens the recharge records after the exchange screen.
        click(assets, R.id.assets_record);
        follow(assets, RecordActivity.class);
    }

    @Test
    public void j65_lookAtVipTiersAndStartBuyingGoldVipUnpaid() throws Exception {
        final OpenVipActivity open = fromMe("13900000651", OpenVipActivity.class);
        waitUntil("the tier cards", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The diamond card becomes visible only once the tier data has loaded.
                return open.findViewById(R.id.diamonds_vip).isShown();
            }
        });
        click(open, R.id.look_privilege);
        follow(open, PrivilegeActivity.class);

        click(open, R.id.gold_vip);
        BuyVipActivity buy = follow(open, BuyVipActivity.class);
        ListView prices = (ListView) buy.findViewById(R.id.price);
        waitForRows(prices, 4);
        // Row 1 is the three-month gold price: ¥90 at 9折 (90%) gives ¥81.
        View threeMonths = prices.getAdapter().getView(1, null, prices);
        assertEquals("(¥90) 9折 ¥81", text(threeMonths, R.id.tv_orig_price) + " " + text(threeMonths, R.id.tv_discount)
                + " " + text(threeMonths, R.id.vip_price));
        prices.performItemClick(threeMonths, 1, 1);
        SureChongZhiActivity sure = follow(buy, SureChongZhiActivity.class);
        assertEquals("购买VIP(黄金三个月)", text(sure, R.id.purpose));
        assertEquals("¥81", text(sure, R.id.money));
        payWithWeChat(sure);
        assertEquals(1, orders("3"));
        // The newest order carries the discounted price, not the list price.
        assertEquals("81", Pay.orders.get(Pay.orders.size() - 1).price);
        // The order is unpaid, so the user does not become VIP.
        assertFalse(me.isVip());

        click(open, R.id.record);
        VipRecordActivity record = follow(open, VipRecordActivity.class);
        waitForText(record, "黄金VIP(3个月)");
        // The unpaid purchase appears in the VIP records as failed.
        waitForText(record, "开通失败");
    }
}
