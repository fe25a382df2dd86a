/*
 * Drives the envelopes feature end to end under Robolectric. A test launches MainActivity, opens
 * the envelopes dialog and clicks a slot, which leads to a ChaiRewardDialog. The value that dialog
 * shows is then checked against the title-bar balance, the SDK amount, the ready-count dot, the
 * top tip, the notification and the back key. The tests share the activity field, which
 * openEnvelopes reads, so each test must assign it before opening the dialog. Every wait is an
 * idle call sized to the app's delays. The cooldown test splits the 300 s chai cooldown into
 * pieces so the countdown can be seen partway through.
 */
package com.belmevan.android.answer;

import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.belmevan.android.answer.ui.activity.MainActivity;
import com.belmevan.android.answer.ui.dialog.ChaiRewardDialog;
import com.belmevan.android.answer.ui.dialog.EnvelopesDialog;
import com.valrera.android.xsbusi.ServiceManager;
import com.valrera.android.xsbusi.XSAdSdk;
import com.valrera.android.xsbusi.XSBusiSdk;
import com.valrera.android.xsbusi.service.GameDataService;
import com.valrera.android.xsbusi.service.RedPacketService;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Issue 4: envelopes (拆红包) from MainActivity's button, the title bar balance, the notification
 * and the back key.
 */
public class EnvelopesJobTest extends AppTestSupport {

    /**
     * Must be set before openEnvelopes or text(activity, ...) is called, because openEnvelopes
     * finds the envelopes button through it.
     */
    private MainActivity activity;

    @Before
    public void setUp() {
        // Runs before every test and sets the video length to 1000. Each idle(1100) after a slot
        // click is sized to outlast that video.
        XSAdSdk.setVideoLength(1000);
    }

    @Test
    public void envelopePaysIntoBalanceNotificationAndBack() throws Exception {
        // Credits 1.2 before launch, so the title bar starts at 1.20 and the later balance check
        // adds the envelope value to a non-zero base.
        ServiceManager.getService(GameDataService.class).onReward(0, 1.2f);
        ActivityController<MainActivity> controller = AppTestSupport.launch();
        activity = controller.get();
        idle(3000);
        assertEquals("1.20元", text(activity, R.id.quiz_total_price_tv));
        // The dot counts ready slots, so it reads 10 while no slot is cooling down.
        assertEquals("10", text(activity, R.id.main_pkg_dot));

        EnvelopesDialog envelopes = openEnvelopes();
        View slot = envelopes.findViewById(R.id.envelopes_rl3);
        click(slot);
        // Gives the slot's video and the reward dialog that follows it time to finish.
        idle(1100);
        Dialog chai = ShadowDialog.getLatestDialog();
        assertTrue(chai instanceof ChaiRewardDialog);
        // The reward dialog replaces the envelopes dialog instead of stacking on top of it.
        assertFalse(envelopes.isShowing());
        // Strips the leading plus sign and the currency suffix so the rest parses as a float, for
        // example "+0.12" plus the suffix gives 0.12.
        float value = Float.parseFloat(text(chai, R.id.chai_reward_tv).replace("+", "").replace("元", ""));
        assertTrue(value >= 0.05f && value <= 0.3f);

        click(chai.findViewById(R.id.chai_reward_btn));
        idle(3000);
        assertFalse(chai.isShowing());
        waitSoundPlayed(activity);
        // Formats the sum the way the title bar does: with value 0.12, 1.2 + 0.12 gives "1.32".
        // The SDK amount is compared as a float within 0.001, because float addition need not
        // match the stored string exactly.
        String balance = String.format("%.2f", 1.2f + value);
        assertEquals(balance + "元", text(activity, R.id.quiz_total_price_tv));
        assertEquals(1.2f + value, Float.parseFloat(XSBusiSdk.getUserAmount()), 0.001f);
        // One slot now cooling down leaves 9 ready.
        assertEquals("9", text(activity, R.id.main_pkg_dot));
        // The top tip: what is missing to the next withdraw item (5) above the balance.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.quiz_top_tips_rl).getVisibility());
        // With value 0.12 the missing amount is 5 - 1.2 - 0.12 = 3.68, formatted to two places
        // like the balance.
        assertEquals(String.format("%.2f", 5 - 1.2f - value), text(activity, R.id.main_top_tips_price1_tv));

        // The opened slot cools down; a tap on it is refused.
        assertSame(envelopes, openEnvelopes());
        // Reopening gives back the same dialog instance, and slot 3's timer label is now showing.
        assertEquals(View.VISIBLE, envelopes.findViewById(R.id.envelopes_time_tv3).getVisibility());
        // Uses a dispatched touch instead of performClick, so the refusal toast proves the slot
        // still took the touch and refused it in its handler. The dialog stays open afterwards.
        tap(slot);
        assertEquals("倒计时结束后可领取", ShadowToast.getTextOfLatestToast());
        assertTrue(envelopes.isShowing());
        // Closes the dialog before the notification is inspected.
        click(envelopes.findViewById(R.id.back_btn));

        // The notification: balance and answers left; opening the app from it is recorded.
        NotificationManager manager = (NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE);
        // Takes the first posted notification. Its title embeds the same two-decimal balance
        // string as the title bar.
        Notification notification = shadowOf(manager).getAllNotifications().get(0);
        assertEquals("微信余额：" + balance + "元", notification.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals("再答对5题即可抽奖", notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        // Hands the notification's saved intent to the running activity as a new intent, as a tap
        // on the notification would. The UnityNative log must then hold a clickopen entry.
        controller.newIntent(shadowOf(notification.contentIntent).getSavedIntent());
        assertTrue(ShadowLog.getLogsForTag("UnityNative").stream().anyMatch(log -> log.msg.equals("clickopen")));

        // The first back press only toasts and keeps the task. A second press made 1000 ms later
        // still counts as the confirming press and moves the task to the back.
        activity.onBackPressed();
        assertEquals("再按一次退到后台", ShadowToast.getTextOfLatestToast());
        assertFalse(shadowOf(activity).isTaskMovedToBack());
        idle(1000);
        activity.onBackPressed();
        assertTrue(shadowOf(activity).isTaskMovedToBack());
    }

    /** Cooldown: countdown and progress, the ready count, the polling until all are ready. */
    @Test
    public void cooldownCountsDownAndReadyCountFollows() throws Exception {
        activity = AppTestSupport.launch().get();
        EnvelopesDialog envelopes = openEnvelopes();
        click(envelopes.findViewById(R.id.envelopes_rl4));
        idle(1100);
        click(ShadowDialog.getLatestDialog().findViewById(R.id.chai_reward_btn));
        // Waits 20 s so that slot 4's cooldown runs about 20 s ahead of slot 10's. That gap lets a
        // later check see slot 4 ready while slot 10 is still counting down.
        idle(20000);
        openEnvelopes();
        click(envelopes.findViewById(R.id.envelopes_rl10));
        idle(1100);
        click(ShadowDialog.getLatestDialog().findViewById(R.id.chai_reward_btn));
        idle(3000);
        // Two slots cooling down leave 8 ready.
        assertEquals("8", text(activity, R.id.main_pkg_dot));
        assertSame(envelopes, openEnvelopes());
        tap(envelopes.findViewById(R.id.envelopes_rl4));
        assertEquals("倒计时结束后可领取", ShadowToast.getTextOfLatestToast());

        // 65 s after slot 10 was opened: about 235 s left, shown as mm:ss and on the bar.
        idle(59400);
        ProgressBar bar = envelopes.findViewById(R.id.envelopes_pb10);
        int left = bar.getProgress();
        // The bar's max is the 300 s cooldown that getChaiCD reports, and its progress is the
        // remaining seconds.
        assertEquals(300, bar.getMax());
        assertTrue(left + "", left >= 233 && left <= 236);
        // Builds mm:ss from the same remaining seconds, so 234 gives 03:54.
        assertEquals(String.format("%02d:%02d", left / 60, left % 60), text(envelopes, R.id.envelopes_time_tv10));
        assertEquals(View.VISIBLE, envelopes.findViewById(R.id.envelopes_time_tv4).getVisibility());
        // Slot 2 was never opened, so it has no timer.
        assertEquals(View.GONE, envelopes.findViewById(R.id.envelopes_time_tv2).getVisibility());

        // Slot 4 is ready first, then slot 10; the dot counts them back up to 10.
        idle(220000);
        assertEquals(View.GONE, envelopes.findViewById(R.id.envelopes_time_tv4).getVisibility());
        assertEquals(View.VISIBLE, envelopes.findViewById(R.id.envelopes_time_tv10).getVisibility());
        assertEquals("9", text(activity, R.id.main_pkg_dot));
        // Another 20 s carries slot 10 past its cooldown too, and all ten slots are ready.
        idle(20000);
        assertEquals(View.GONE, envelopes.findViewById(R.id.envelopes_time_tv10).getVisibility());
        assertEquals("10", text(activity, R.id.main_pkg_dot));
        click(envelopes.findViewById(R.id.envelopes_rl4));
        // A ready slot gets past the cooldown check and shows the video toast instead of the
        // refusal toast.
        assertEquals("观看视频获得翻倍奖励", ShadowToast.getTextOfLatestToast());
    }

    /** A failing ad toasts its message and leaves the slot ready. */
    @Test
    public void failingAdLeavesSlotReady() throws Exception {
        activity = AppTestSupport.launch().get();
        EnvelopesDialog envelopes = openEnvelopes();
        // Only the next ad fails, so the first click hits the failure and the second click plays
        // normally.
        XSAdSdk.failNextAds(1);
        click(envelopes.findViewById(R.id.envelopes_rl5));
        assertEquals("视频播放失败，请稍后重试", ShadowToast.getTextOfLatestToast());
        assertTrue(envelopes.isShowing());
        // No reward dialog was stacked on top; the envelopes dialog is still the latest one.
        assertSame(envelopes, ShadowDialog.getLatestDialog());
        // The failed slot has no timer, the balance stays at zero and all ten slots are still
        // ready.
        assertEquals(View.GONE, envelopes.findViewById(R.id.envelopes_time_tv5).getVisibility());
        assertEquals("0.00元", text(activity, R.id.quiz_total_price_tv));
        assertEquals("10", text(activity, R.id.main_pkg_dot));

        click(envelopes.findViewById(R.id.envelopes_rl5));
        idle(1100);
        assertTrue(ShadowDialog.getLatestDialog() instanceof ChaiRewardDialog);
    }

    /** The reward lies in chaiCfg.reward; past the daily count it is the anti-cheat reward. */
    @Test
    public void chaiRewardRangeAndAntiMode() throws Exception {
        RedPacketService service = ServiceManager.getService(RedPacketService.class);
        // The cooldown and the reward ranges are read from the config, so the test waits until it
        // has loaded.
        AppTestSupport.waitFor(service::isConfigReady);
        assertEquals(300, XSBusiSdk.getChaiCD());
        for (float value : chai(20)) {
            assertTrue(value + "", value >= 0.05f && value <= 0.3f);
        }
        // 151 increments of the daily success count push the draw into its other mode. The next
        // draw must then equal 0.01 exactly, with a zero tolerance.
        for (int i = 0; i < 151; i++) {
            service.addDailySUCCount();
        }
        assertEquals(0.01f, chai(1).get(0), 0f);
    }

    private List<Float> chai(int times) {
        List<Float> values = new ArrayList<>();
        for (int i = 0; i < times; i++) {
            // Cycles the slot index through 0 to 9. Each callback has to arrive during the idle
            // that follows, and the size check proves every request was answered.
            XSBusiSdk.getChaiRedPacketConfig(i % 10, result -> values.add(result.config.value));
            idle(1100);
        }
        assertEquals(times, values.size());
        return values;
    }

    /**
     * Returns whichever dialog is latest after the click, so a caller gets the same instance back
     * when the dialog is reused.
     */
    private EnvelopesDialog openEnvelopes() {
        click(activity.findViewById(R.id.qize_envelopes_btn));
        return (EnvelopesDialog) ShadowDialog.getLatestDialog();
    }

    /** A finger's tap (down, up), which only a clickable view takes. */
    private static void tap(View view) {
        // Both events share one down time, and the up event comes 50 ms later. Point (1,1) lies
        // inside the view.
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 1, 1, 0));
        idle(600);
    }

    private static void click(View view) {
        // performClick returns true only when a click listener ran, so a view without a listener
        // fails here.
        assertTrue(view.performClick());
        idle(600);
    }

    /** Small steps: with frames waiting for the clock, one long idleFor skips the frames between. */

    private static String text(Object owner, int id) {
        // The owner must be a Dialog or a MainActivity; any other type fails the cast.
        View view = owner instanceof Dialog ? ((Dialog) owner).findViewById(id) : ((MainActivity) owner).findViewById(id);
        return ((TextView) view).getText().toString();
    }
}
