/*
 * Exercises the withdraw flow on MainActivity's mine tab. start seeds the answer total and the
 * balance, launches the app and waits for the tab's config load. select picks a grid item, and
 * assertToast presses the withdraw button and reads the toast it raises. Actions that need an
 * account open the login dialog, which bind completes, and openRecords follows the intent to
 * WithdrawRecordActivity. State lives in the shared SDK services and in GameServer, which tests
 * stop, restart or edit by reflection, setting WithdrawServiceV3.isExpired to force a reload. The
 * main looper moves only through idle and waitFor.
 */
package com.belmevan.android.answer;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belmevan.android.answer.event.RxBus;
import com.belmevan.android.answer.event.UserAmountMsg;
import com.belmevan.android.answer.ui.activity.MainActivity;
import com.belmevan.android.answer.ui.activity.WithdrawRecordActivity;
import com.belmevan.android.answer.ui.adapter.MineWithdrawalAdapter;
import com.valrera.android.server.GameServer;
import com.valrera.android.xsbusi.ServiceManager;
import com.valrera.android.xsbusi.XSBusiSdk;
import com.valrera.android.xsbusi.service.GameDataService;
import com.valrera.android.xsbusi.service.WithdrawServiceV3;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The mine tab's withdraw: config loading, item descriptions, the checks, the server's answer, and
 * the withdraw records.
 */
public class WithdrawJobTest extends AppTestSupport {

    /**
     * Set by start; each test launches its own activity.
     */
    private MainActivity activity;

    @Test
    public void withdrawFromTheMineTabAndSeeTheRecord() throws Exception {
        // 25 answers and a 1.20 balance.
        start(25, 1.2f);
        assertEquals("1.20元", text(R.id.mine_total_price_tv));
        assertEquals("10", text(R.id.mine_quiz_distance_tv));
        RecyclerView grid = activity.findViewById(R.id.mine_withdrawal_rv);
        // Three columns and six withdraw items, with the first selected by default so its
        // description shows first.
        assertEquals(3, ((GridLayoutManager) grid.getLayoutManager()).getSpanCount());
        assertEquals(6, grid.getAdapter().getItemCount());
        assertEquals(0, ((MineWithdrawalAdapter) grid.getAdapter()).getCurrentSelectItem());
        assertEquals("0.3元提现说明：", text(R.id.mine_withdraw_title_tv));
        assertTrue(text(R.id.mine_shuoming_iv).contains("每个提现档位的次数有限"));

        select(1);
        assertEquals("1元提现说明：", text(R.id.mine_withdraw_title_tv));
        assertEquals("余额满1元即可提现", text(R.id.mine_withdraw_info_tv));
        // The account is not bound yet, so the first press opens the login dialog instead of
        // withdrawing; the press after bind does the withdraw.
        click(R.id.mine_withdrawal_btn3);
        bind();
        click(R.id.mine_withdrawal_btn3);
        waitFor(() -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.withdraw_success_tv) != null);
        Dialog success = ShadowDialog.getLatestDialog();
        assertTrue(success.isShowing());
        assertEquals("1元", ((TextView) success.findViewById(R.id.withdraw_success_tv)).getText().toString());
        // 1.2 minus the 1 item leaves 0.2. The tab's balance text follows asynchronously, hence
        // the wait.
        assertEquals(0.2f, Float.parseFloat(XSBusiSdk.getUserAmount()), 0.001f);
        waitFor(() -> text(R.id.mine_total_price_tv).equals("0.20元"));

        Activity records = openRecords();
        RecyclerView list = records.findViewById(R.id.withdraw_record_rv);
        // Records load asynchronously; one withdraw gives one row and hides the empty view.
        waitFor(() -> list.getAdapter().getItemCount() == 1);
        idle(1);
        assertEquals("1元", ((TextView) list.findViewHolderForAdapterPosition(0).itemView
                .findViewById(R.id.item_record_amount_tv)).getText().toString());
        assertEquals(View.GONE, records.findViewById(R.id.withdraw_record_empty).getVisibility());
    }

    @Test
    public void withdrawChecksAndDescriptions() throws Exception {
        // 3 answers and 0.7: below both item 0's 5-answer rule and item 1's 20-answer rule.
        start(3, 0.7f);
        // Binding first keeps the withdraw button from opening the login dialog, so assertToast
        // sees the rule toasts.
        bindFromRecordButton();
        select(1);
        assertEquals("累计答对20道题即可解锁\n 【当前已答对题目】: 3题", text(R.id.mine_withdraw_info_tv));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.mine_03_guide).getVisibility());
        assertToast("累计答对20题即可解锁");
        select(0);
        assertEquals(View.GONE, activity.findViewById(R.id.mine_03_guide).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.mine_withdraw_guide).getVisibility());
        assertToast("答对5题才可提现哦");

        // With 25 answers the 0.3 item passes once; then its residue is gone.
        saveTotal(25);
        reopenMineTab();
        select(0);
        click(R.id.mine_withdrawal_btn3);
        // 0.7 minus 0.3 leaves 0.4; waitFor is needed because the withdraw answer arrives later.
        waitFor(() -> Math.abs(Float.parseFloat(XSBusiSdk.getUserAmount()) - 0.4f) < 0.001f);
        loaded();
        assertEquals(View.GONE, activity.findViewById(R.id.mine_withdraw_guide).getVisibility());
        // Closes the success dialog so the next presses reach the tab.
        ShadowDialog.getLatestDialog().dismiss();
        select(0);
        // Item 0 can be withdrawn only once, so a second press is refused, and the 0.4 left is too
        // little for item 2.
        assertToast("已经提现过了");
        select(2);
        assertToast("账户余额不足");

        // Above 300: the progress stages, login days and level.
        ServiceManager.getService(GameDataService.class).onReward(1006, 2500f);
        RxBus.getInstance().post(new UserAmountMsg().setType(1).setAmount(XSBusiSdk.getUserAmount()));
        idle(1);
        select(3);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.mine_stage_pb_layout).getVisibility());
        assertEquals("81.00%", text(R.id.mine_stage_progress_tv));
        assertTrue(text(R.id.mine_withdraw_info_tv).contains("【累计登陆】：1天"));
        assertEquals("LV0", text(R.id.mine_user_level));
        // At one login day and level 0, item 3 is refused on login days before level is
        // considered.
        assertToast("累计登录天数不足");
        select(5);
        assertEquals(View.GONE, activity.findViewById(R.id.mine_stage_pb_layout).getVisibility());
        assertEquals("余额满2000元且达到25级可提现", text(R.id.mine_withdraw_info_tv));
        assertToast("等级不足");

        // 8 login days and gate 55 (level 5 of the 300 item's 10): level adds its tenth on top of 90.
        java.lang.reflect.Field days = GameServer.class.getDeclaredField("loginDays");
        java.lang.reflect.Field gate = GameServer.class.getDeclaredField("gateNumber");
        days.setAccessible(true);
        gate.setAccessible(true);
        for (int i = 1; i <= 7; i++) {
            ((java.util.Set<String>) days.get(null)).add("2026-01-0" + i);
        }
        gate.set(null, 55);
        // Forces the reopened tab to reload the config, so the new days and gate are read.
        WithdrawServiceV3.isExpired = true;
        reopenMineTab();
        select(3);
        assertEquals("95.00%", text(R.id.mine_stage_progress_tv));
        assertEquals("LV5", text(R.id.mine_user_level));
        // The login days now suffice, so the refusal names the level instead.
        assertToast("等级不足");
    }

    @Test
    public void serverRefusesAnItemWithNoResidue() throws Exception {
        // 4.5 covers four withdraws of 1, so the fourth can fail only on the item's count.
        start(25, 4.5f);
        bindFromRecordButton();
        select(1);
        // Each round clears the toast, then waits for either a toast or the success dialog. It
        // then dismisses the latest dialog so the next press reaches the tab.
        for (int i = 1; i <= 4; i++) {
            ShadowToast.reset();
            click(R.id.mine_withdrawal_btn3);
            waitFor(() -> ShadowToast.getTextOfLatestToast() != null || ShadowDialog.getLatestDialog().isShowing());
            idle(1);
            ShadowDialog.getLatestDialog().dismiss();
        }
        // Three withdraws of 1 succeed and the fourth is refused by the server, leaving 4.5 - 3 =
        // 1.5.
        assertEquals("该档位提现次数已用完", ShadowToast.getTextOfLatestToast());
        assertEquals(1.5f, Float.parseFloat(XSBusiSdk.getUserAmount()), 0.001f);
    }

    @Test
    public void errorReloadAndEmptyRecords() throws Exception {
        start(0, 0f);
        bindFromRecordButton();
        // Consumes any intent the record-button press started, so the later openRecords reads its
        // own.
        shadowOf(activity).getNextStartedActivity();
        // With the server stopped and the config expired, switching tabs forces a reload that
        // fails.
        GameServer.stop();
        WithdrawServiceV3.isExpired = true;
        tab(0);
        tab(2);
        ViewGroup state = activity.findViewById(R.id.mine_state_layout);
        // The state layout's last child is the error view and its first child is the content.
        View error = state.getChildAt(state.getChildCount() - 1);
        waitFor(() -> error.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, state.getChildAt(0).getVisibility());
        ShadowToast.reset();
        Activity records = openRecords();
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        // The records screen reports the network failure and shows its empty view.
        assertEquals("网络异常，请稍后重试", ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, records.findViewById(R.id.withdraw_record_empty).getVisibility());

        startServer();
        error.performClick();
        // Clicking the error view retries: the second-to-last child shows at once, and the content
        // returns once the restarted server answers.
        assertEquals(View.VISIBLE, state.getChildAt(state.getChildCount() - 2).getVisibility());
        waitFor(() -> error.getVisibility() == View.GONE && state.getChildAt(0).getVisibility() == View.VISIBLE);
        idle(1);
        assertEquals(6, ((RecyclerView) activity.findViewById(R.id.mine_withdrawal_rv)).getAdapter().getItemCount());
        ShadowToast.reset();
        Activity empty = openRecords();
        waitFor(() -> empty.findViewById(R.id.withdraw_record_empty).getVisibility() == View.VISIBLE);
        idle(1);
        // A successful but empty load shows the empty view without any toast.
        assertNull(ShadowToast.getTextOfLatestToast());
        assertEquals(0, ((RecyclerView) empty.findViewById(R.id.withdraw_record_rv)).getAdapter().getItemCount());
    }

    /** Saves the quiz record and earns the amount, starts the app and opens the mine tab. */
    private void start(int total, float amount) throws Exception {
        // Zero skips saving, so no quiz record is written.
        if (total > 0) {
            saveTotal(total);
        }
        // Earns the balance through onReward with 1006 before the app starts, so the tab shows it
        // on first load.
        ServiceManager.getService(GameDataService.class).onReward(1006, amount);
        activity = AppTestSupport.launch().get();
        idle(1);
        tab(2);
        loaded();
    }

    /** Waits for the mine tab's content (after a config load) and its layout. */
    private void loaded() throws Exception {
        // Child 0 of the state layout is the content, which becomes visible once the config loads.
        View content = ((ViewGroup) activity.findViewById(R.id.mine_state_layout)).getChildAt(0);
        waitFor(() -> content.getVisibility() == View.VISIBLE);
        idle(1);
    }

    private void reopenMineTab() throws Exception {
        // Leaving and re-entering the tab reloads it, which picks up isExpired and changed server
        // data.
        tab(0);
        tab(2);
        loaded();
    }

    private void tab(int index) {
        // The first child of main_tab holds the tab buttons; index 2 is the mine tab.
        ViewGroup strip = (ViewGroup) ((ViewGroup) activity.findViewById(R.id.main_tab)).getChildAt(0);
        strip.getChildAt(index).performClick();
        idle(1);
    }

    /** The login dialog, as any action that needs an account opens it, then its WeChat button. */
    private void bind() throws Exception {
        // Requires that the preceding action opened the login dialog as the latest dialog.
        Dialog login = ShadowDialog.getLatestDialog();
        assertTrue(login.isShowing());
        login.findViewById(R.id.login_wx_btn).performClick();
        idle(1);
        // Binding completes asynchronously, and the dialog closes and the tab reloads afterwards.
        waitFor(XSBusiSdk::isWXBind);
        idle(1);
        assertFalse(login.isShowing());
        loaded();
    }

    private void bindFromRecordButton() throws Exception {
        click(R.id.main_withdraw_record_btn);
        bind();
    }

    private Activity openRecords() {
        click(R.id.main_withdraw_record_btn);
        // The started intent is only recorded, so the activity is built from it by hand.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(WithdrawRecordActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(WithdrawRecordActivity.class, intent).setup().get();
    }

    private void select(int position) {
        RecyclerView grid = activity.findViewById(R.id.mine_withdrawal_rv);
        // The view holder must be laid out; idling lets the selection redraw the description.
        grid.findViewHolderForAdapterPosition(position).itemView.performClick();
        idle(1);
    }

    private void assertToast(String expected) {
        // Resetting makes a missing toast read as null rather than an older one.
        ShadowToast.reset();
        click(R.id.mine_withdrawal_btn3);
        assertEquals(expected, ShadowToast.getTextOfLatestToast());
    }

    private void click(int id) {
        activity.findViewById(id).performClick();
        idle(1);
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Like AppTestSupport.waitFor, but the clock moves on too (frames, posted work). */

    private static void idle(int seconds) {
        // Only advances the clock by the given seconds; unlike waitFor, it waits on no condition.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }
}
