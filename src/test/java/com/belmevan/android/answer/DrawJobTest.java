/*
 * Drives the draw features end to end through the UI against the local GameServer. answerRight
 * answers questions, and ShadowDialog and ShadowToast read what appears. One long test walks from
 * the first draw point through the congratulations, forecast and withdraw-progress dialogs to a
 * luck draw, a refused second draw, WeChat binding and a withdrawal. The other tests pin the
 * draw-point arithmetic, the 10-minute window of a chance, an expired and a failing draw, and the
 * daily turntable's states. The private helpers read private fields by reflection, and each click
 * first runs 600 ms of clock.
 */
package com.belmevan.android.answer;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.GridLayout;
import android.widget.TextView;

import com.belmevan.android.answer.model.bean.DailyTaskRecordBean;
import com.belmevan.android.answer.model.bean.LuckDrawRecordBean;
import com.belmevan.android.answer.model.bean.QuestionBean;
import com.belmevan.android.answer.model.bean.QuizRecordBean;
import com.belmevan.android.answer.model.local.DBManager;
import com.belmevan.android.answer.ui.activity.MainActivity;
import com.belmevan.android.answer.ui.dialog.CongratsDialog;
import com.belmevan.android.answer.ui.dialog.LoginDialog;
import com.belmevan.android.answer.ui.dialog.LuckDrawDialog;
import com.belmevan.android.answer.ui.dialog.LuckDrawRewardDialog;
import com.belmevan.android.answer.ui.dialog.LuckForecastDialog;
import com.belmevan.android.answer.ui.dialog.PkgTurntableDialog;
import com.belmevan.android.answer.ui.dialog.WithdrawDailyDialog;
import com.belmevan.android.answer.ui.dialog.WithdrawProgress300Dialog;
import com.belmevan.android.answer.ui.fragment.MainQuizFragment;
import com.belmevan.android.answer.utils.QuizValueUtil;
import com.belmevan.android.answer.utils.TimeUtil;
import com.valrera.android.server.GameServer;
import com.valrera.android.xsbusi.XSAdSdk;
import com.valrera.android.xsbusi.XSBusiSdk;
import com.valrera.android.xsbusi.module.LuckDrawReward;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.Date;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The draw job: progress to the draw points, the luck draw from the mine tab and its withdraw, the
 * daily turntable; then the rules they rest on.
 */
public class DrawJobTest extends AppTestSupport {

    @Test
    public void drawProgressLuckDrawAndWithdraw() throws Exception {
        // With the next ads failing, the rewards in this test come without a video playing.
        XSAdSdk.failNextAds(100);
        ActivityController<MainActivity> c = AppTestSupport.launch();
        MainActivity a = c.get();
        ViewPager vp = a.findViewById(R.id.main_vp);
        // On a fresh start the first draw point is 5, matching getNextDrawPoint(0) and the reset
        // mNextLuckDrawNum.
        assertEquals("5", text(a, R.id.quiz_progress_total_tv));
        assertTrue(text(a, R.id.quiz_questions_left_tv).startsWith("继续答对5题"));
        click(a.findViewById(R.id.quiz_progress_pkg_btn));
        // Before the point is reached, the progress button only toasts the remaining count.
        assertEquals("继续答对5道题", ShadowToast.getTextOfLatestToast());

        // Five right answers reach point 5; the bar then aims at the next point, 15, and the
        // congratulations dialog appears.
        for (int i = 0; i < 5; i++) {
            answerRight(a);
        }
        idle(1000);
        Dialog congrats = ShadowDialog.getLatestDialog();
        assertTrue(congrats instanceof CongratsDialog);
        assertEquals("15", text(a, R.id.quiz_progress_total_tv));
        click(in(congrats, R.id.congrats_confirm_btn));
        // Confirming the congratulations dialog moves the pager to the mine tab, index 2.
        assertEquals(2, vp.getCurrentItem());
        vp.setCurrentItem(0, false);
        idle(100);
        Dialog forecast = ShadowDialog.getLatestDialog();
        assertTrue(forecast instanceof LuckForecastDialog);
        // Back on the quiz tab, the forecast shows the 10 answers between the current 5 and the
        // point at 15.
        assertEquals("10", ((TextView) in(forecast, R.id.forecast_num_tv)).getText().toString());
        forecast.dismiss();
        c.pause().resume();
        assertEquals(View.VISIBLE, a.findViewById(R.id.quiz_withdraw_progress_tv).getVisibility());
        click(a.findViewById(R.id.quiz_withdraw_progress_tv));
        assertTrue(ShadowDialog.getLatestDialog() instanceof WithdrawProgress300Dialog);
        ShadowDialog.getLatestDialog().dismiss();

        // Ten more answers bring the count to 15; the tips view appears and exactly one chance
        // record is stored.
        for (int i = 0; i < 10; i++) {
            answerRight(a);
        }
        assertEquals(View.VISIBLE, a.findViewById(R.id.quiz_pkg_tips).getVisibility());
        assertEquals(1, DBManager.getInstance().getLuckDrawRecord().size());
        click(a.findViewById(R.id.quiz_progress_pkg_btn));
        assertEquals(2, vp.getCurrentItem());

        RecyclerView list = a.findViewById(R.id.mine_luck_draw_rv);
        // Rows are bound asynchronously after the server and database answer, hence the wait for
        // the child count.
        waitItems(list, 1);
        click(list.getChildAt(0).findViewById(R.id.item_limit_btn));
        LuckDrawDialog draw = (LuckDrawDialog) ShadowDialog.getLatestDialog();
        click(in(draw, R.id.luck_draw_start_btn));
        // One draw at a time: the button takes no second tap while the spin runs.
        assertFalse(in(draw, R.id.luck_draw_start_btn).isEnabled());
        // The server answers on a background thread; waitFor runs the looper and clock until the
        // reward dialog has replaced the draw dialog.
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof LuckDrawRewardDialog);
        LuckDrawReward won = XSBusiSdk.getLuckyDrawRewards().get(0);
        // The cell highlighted in the draw dialog must have the same rewardType as the reward the
        // server returned, so the spin has to land on the won cell.
        assertEquals(won.rewardType, XSBusiSdk.getLuckDrawConfig().get(selectedCell(draw)).rewardType);
        assertFalse(draw.isShowing());
        click(in(ShadowDialog.getLatestDialog(), R.id.luck_reward_close_btn));

        // Two rows now: the won reward first, then the chance it came from.
        waitItems(list, 2);
        View wonItem = list.getChildAt(0);
        assertEquals(won.rewardValue + "元", ((TextView) wonItem.findViewById(R.id.item_limit_title_tv)).getText().toString());
        // The chance's row stays for its 10 minutes, but the server takes one draw per chance.
        click(list.getChildAt(1).findViewById(R.id.item_limit_btn));
        click(in(ShadowDialog.getLatestDialog(), R.id.luck_draw_start_btn));
        // The server refuses a second draw for the same chance. Its message reaches the toast
        // through the server-error path, and no reward is added.
        waitFor(() -> "这次抽奖机会已经用过了".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(1, XSBusiSdk.getLuckyDrawRewards().size());
        ShadowDialog.getLatestDialog().dismiss();
        // Withdrawing while unbound opens LoginDialog first.
        click(wonItem.findViewById(R.id.item_limit_btn));
        Dialog login = ShadowDialog.getLatestDialog();
        assertTrue(login instanceof LoginDialog);
        click(in(login, R.id.login_wx_btn));
        // The bind request completes on a background thread, so isWXBind is polled until it turns
        // true.
        waitFor(XSBusiSdk::isWXBind);
        login.dismiss();
        // After binding, the same button withdraws. The success toast shows, the row disappears,
        // and the held list empties because withdraw removes the reward by rewardId.
        click(list.getChildAt(0).findViewById(R.id.item_limit_btn));
        waitFor(() -> "提现成功".equals(ShadowToast.getTextOfLatestToast()));
        waitItems(list, 1);
        assertTrue(XSBusiSdk.getLuckyDrawRewards().isEmpty());
    }

    @Test
    public void drawPointsAndTenMinuteWindow() throws Exception {
        MainActivity a = AppTestSupport.launch().get();
        // The configured points include 5, 15 and 500; past 500 the last gap of 100 applies, so
        // 501 and 650 round up to 600 and 700.
        assertEquals(5, XSBusiSdk.getNextDrawPoint(0));
        assertEquals(5, XSBusiSdk.getNextDrawPoint(5));
        assertEquals(15, XSBusiSdk.getNextDrawPoint(6));
        assertEquals(500, XSBusiSdk.getNextDrawPoint(500));
        assertEquals(600, XSBusiSdk.getNextDrawPoint(501));
        assertEquals(700, XSBusiSdk.getNextDrawPoint(650));

        // A chance saved at the draw point: the progress button leads to it until its 10 minutes end.
        LuckDrawRecordBean chance = new LuckDrawRecordBean();
        // Recorded at the app's current time, so the 10-minute window starts now.
        chance.setRecordTime(QuizValueUtil.getSystemTime());
        chance.setRecordType(1);
        chance.setRewardPos(15);
        DBManager.getInstance().saveLuckDrwaRecord(chance);
        ViewPager vp = a.findViewById(R.id.main_vp);
        click(a.findViewById(R.id.quiz_progress_pkg_btn));
        assertEquals(2, vp.getCurrentItem());
        RecyclerView list = a.findViewById(R.id.mine_luck_draw_rv);
        waitItems(list, 1);
        // The countdown starts at 10:00; a few seconds may pass before the row binds, so 09:5x is
        // accepted too.
        assertTrue(((TextView) list.getChildAt(0).findViewById(R.id.item_limit_time_tv)).getText().toString().matches("10:00|09:5\\d"));

        // After 9 min 55 s the chance is still live, so the button still leads to the mine tab.
        idle(9 * 60 * 1000 + 55 * 1000);
        vp.setCurrentItem(0, false);
        click(a.findViewById(R.id.quiz_progress_pkg_btn));
        assertEquals(2, vp.getCurrentItem());
        // Five more seconds pass the 10 minutes: the row leaves the list and the stored record is
        // deleted.
        idle(5000);
        waitItems(list, 0);
        assertTrue(DBManager.getInstance().getLuckDrawRecord().isEmpty());
        vp.setCurrentItem(0, false);
        click(a.findViewById(R.id.quiz_progress_pkg_btn));
        // With no chance left, the button keeps the quiz tab and toasts the remaining count again.
        assertEquals(0, vp.getCurrentItem());
        assertEquals("继续答对5道题", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void expiredChanceLeavesTheProgressBar() throws Exception {
        XSAdSdk.failNextAds(100);
        // The stored progress starts one answer short of the point at 15, as the following checks
        // show.
        DBManager.getInstance().saveQuizRecord(new QuizRecordBean(null, "2026-01-01", 15, 14, 15, 14));
        AppTestSupport.waitFor(() -> DBManager.getInstance().getQuizRecord() != null);
        MainActivity a = AppTestSupport.launch().get();
        answerRight(a);
        assertEquals(1, DBManager.getInstance().getLuckDrawRecord().size());
        assertEquals("15", text(a, R.id.quiz_progress_total_tv));

        // Ten minutes on, the mine tab never opened: the bar counts toward the next draw point.
        idle(10 * 60 * 1000);
        answerRight(a);
        assertEquals(1, DBManager.getInstance().getLuckDrawRecord().size());
        assertEquals("16", text(a, R.id.quiz_current_true_num_tv));
        // The expired chance is still stored but no longer holds the bar, which now aims at 30,
        // the next point after 16 answers.
        assertEquals("30", text(a, R.id.quiz_progress_total_tv));
    }

    @Test
    public void luckDrawExpiredAndFailing() throws Exception {
        MainActivity a = AppTestSupport.launch().get();
        // Built directly from the config's cells rather than from a chance row, so its countdown
        // can be set short.
        LuckDrawDialog draw = new LuckDrawDialog(a);
        draw.setLuckDrawList(XSBusiSdk.getLuckDrawConfig(), 15);
        draw.setCoutDownTime(1500, 15);
        draw.show();
        idle(100);
        // With 1.5 s set and 100 ms gone, the display reads 00:01.
        assertEquals("00:01", ((TextView) in(draw, R.id.luck_draw_cout_down_tv)).getText().toString());
        click(in(draw, R.id.luck_draw_start_btn));
        // A start this close to the end is refused with the expired toast; the dialog then closes
        // within a second and no reward is held.
        assertEquals("任务已经过期", ShadowToast.getTextOfLatestToast());
        idle(1000);
        assertFalse(draw.isShowing());
        assertTrue(XSBusiSdk.getLuckyDrawRewards().isEmpty());

        // With GameServer stopped, the draw fails at the network level and gets LuckDrawService's
        // fixed network message.
        GameServer.stop();
        try {
            draw.setCoutDownTime(60000, 15);
            draw.show();
            click(in(draw, R.id.luck_draw_start_btn));
            waitFor(() -> "网络异常，请稍后重试".equals(ShadowToast.getTextOfLatestToast()));
            idle(6000);
            // Six seconds on, the same dialog is still showing and its button is enabled again, so
            // the user can retry.
            assertTrue(ShadowDialog.getLatestDialog() == draw && draw.isShowing());
            assertTrue(in(draw, R.id.luck_draw_start_btn).isEnabled());
            assertTrue(XSBusiSdk.getLuckyDrawRewards().isEmpty());
        } finally {
            // Restarted in finally, so that the rest of this test and the teardown have a server
            // even when an assertion fails.
            startServer();
        }
        // The won reward is held 10 minutes.
        click(in(draw, R.id.luck_draw_start_btn));
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof LuckDrawRewardDialog);
        assertEquals(1, XSBusiSdk.getLuckyDrawRewards().size());
        // The held reward expires after ten minutes. TimeService's clock rests on elapsedRealtime,
        // which Robolectric advances as the looper clock is stepped, so getLuckyDrawRewards prunes
        // the reward.
        idle(10 * 60 * 1000);
        assertTrue(XSBusiSdk.getLuckyDrawRewards().isEmpty());
    }

    @Test
    public void dailyTurntableStates() throws Exception {
        DailyTaskRecordBean today = new DailyTaskRecordBean();
        today.setRecordTime(TimeUtil.getDateFormat().format(new Date(QuizValueUtil.getSystemTime())));
        today.setTodayAnswerNum(100);
        // Today's record has 100 answers and the quiz totals are 100; both saves are asynchronous,
        // hence the wait before launching.
        DBManager.getInstance().saveDailyTaskRecord(today);
        QuizRecordBean total = new QuizRecordBean();
        total.setSaveTime(today.getRecordTime());
        total.setAnswerProgress(101);
        total.setTotalTrueAnswer(100);
        total.setCurrentRewardProgress(100);
        total.setNextRewardPos(120);
        DBManager.getInstance().saveQuizRecord(total);
        AppTestSupport.waitFor(() -> DBManager.getInstance().getDailyTaskRecord(today.getRecordTime()) != null
                && DBManager.getInstance().getQuizRecord() != null);
        MainActivity a = AppTestSupport.launch().get();
        assertEquals("100/100", text(a, R.id.quiz_daily_withdraw_tv));

        click(a.findViewById(R.id.quiz_daily_withdraw_tv));
        Dialog daily = ShadowDialog.getLatestDialog();
        assertTrue(daily instanceof WithdrawDailyDialog);
        // The 200 tier is still 100 answers away and only toasts that.
        click(in(daily, R.id.daily_answer200_btn));
        assertEquals("继续答对100题即可提现", ShadowToast.getTextOfLatestToast());
        click(in(daily, R.id.daily_answer100_btn));
        Dialog turntable = ShadowDialog.getLatestDialog();
        assertTrue(turntable instanceof PkgTurntableDialog);
        float before = Float.parseFloat(XSBusiSdk.getUserAmount());
        click(in(turntable, R.id.turntable_start_btn));
        // The payout is added asynchronously, so the test waits for the balance to rise.
        waitFor(() -> Float.parseFloat(XSBusiSdk.getUserAmount()) > before);
        float paid = Float.parseFloat(XSBusiSdk.getUserAmount()) - before;
        // The spin stops on a 现金礼包 cell, whose amount the payout reveals.
        GridLayout cells = (GridLayout) in(turntable, R.id.turntable_cells_gl);
        String stop = null;
        for (int i = 0; i < cells.getChildCount(); i++) {
            TextView cell = (TextView) cells.getChildAt(i);
            // The cell whose background carries the highlight colour checked here is where the
            // spin stopped; the loop keeps the last match.
            stop = ((ColorDrawable) cell.getBackground()).getColor() == 0xFFFFCE3B ? cell.getText().toString() : stop;
        }
        assertEquals("现金\n礼包", stop);
        assertTrue(paid >= 0.5f && paid <= 1.0f);
        // The expected label is built with the app's own formatter, so its rounding matches the
        // displayed text.
        String shown = QuizValueUtil.getInstance().getFormatValue(before + paid) + "元";
        waitFor(() -> shown.equals(text(a, R.id.quiz_total_price_tv)));
        // The daily record's 100-tier state turns 1 once the claim is saved.
        AppTestSupport.waitFor(() -> DBManager.getInstance().getDailyTaskRecord(today.getRecordTime()).getReweard100State() == 1);
        turntable.dismiss();

        click(a.findViewById(R.id.quiz_daily_withdraw_tv));
        // The same dialog object is reused. A second claim only toasts that it was already
        // claimed, and the balance stays within 0.001 of its value.
        click(in(daily, R.id.daily_answer100_btn));
        assertEquals("已经领取过了", ShadowToast.getTextOfLatestToast());
        assertEquals(before + paid, Float.parseFloat(XSBusiSdk.getUserAmount()), 0.001f);
    }

    /** Answers the current question right and takes the reward without a video. */
    private static void answerRight(MainActivity a) throws Exception {
        MainQuizFragment quiz = (MainQuizFragment) field(a, MainActivity.class, "mQuizFragment");
        // The current question is read by reflection to find which button shows its right answer.
        QuestionBean q = (QuestionBean) field(quiz, MainQuizFragment.class, "mCurrentQuestion");
        TextView b1 = a.findViewById(R.id.quiz_answer1_btn);
        click(b1.getText().toString().equals(q.getAnswer()) ? b1 : a.findViewById(R.id.quiz_answer2_btn));
        Dialog d = ShadowDialog.getLatestDialog();
        View take = in(d, R.id.chai_reward_btn);
        idle(3500);
        // The take button may be absent from the reward dialog; in that case the cancel button
        // closes it, and in() returning null decides which.
        click(take != null ? take : in(d, R.id.quiz_cancle_btn));
        // Three seconds let the next question load before the following answer.
        idle(3000);
    }

    private static void waitItems(RecyclerView list, int n) throws Exception {
        // Counts laid-out children, not adapter items, so it waits until the rows are actually
        // bound.
        waitFor(() -> list.getChildCount() == n);
    }

    /** Waits for the condition while the clock runs on (spins, countdowns, frames). */

    private static int selectedCell(LuckDrawDialog draw) {
        // The index returned is the position in this order and is compared with
        // getLuckDrawConfig's index, so this order must match the config's cell order.
        int[] cells = {R.id.luck_draw_bg1_iv, R.id.luck_draw_bg2_iv, R.id.luck_draw_bg3_iv, R.id.luck_draw_bg4_iv,
                R.id.luck_draw_bg5_iv, R.id.luck_draw_bg6_iv, R.id.luck_draw_bg7_iv, R.id.luck_draw_bg8_iv};
        for (int i = 0; i < cells.length; i++) {
            // getCreatedFromResId names the resource the background drawable came from, which
            // identifies the selected cell.
            if (shadowOf(in(draw, cells[i]).getBackground()).getCreatedFromResId() == R.mipmap.luck_ic_select_bg) {
                return i;
            }
        }
        throw new AssertionError("no cell selected");
    }

    private static Object field(Object target, Class<?> type, String name) throws Exception {
        Field f = type.getDeclaredField(name);
        f.setAccessible(true);
        return f.get(target);
    }

    private static String text(MainActivity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static View in(Dialog d, int id) {
        // Searches the dialog's decor view; a missing id gives null.
        return d.getWindow().getDecorView().findViewById(id);
    }

    private static void click(View v) {
        // Runs 600 ms of clock before the click; afterwards idle() runs the tasks already due
        // without moving the clock.
        idle(600);
        v.performClick();
        shadowOf(getMainLooper()).idle();
    }

}
