/*
 * Walks the quiz tab from first launch through right and wrong answers, the reward dialogs,
 * balances, a restart, the audio and the debug row. Amounts are compared in whole cents so float
 * strings compare exactly, and each payment is the balance difference checked against the value
 * its dialog shows. answer() reads the current position from the number label and waits until that
 * position's statistics record exists. It then taps whichever of the first two buttons gives the
 * right or wrong answer. field() reaches private state, such as the presenter's ExoPlayer and the
 * streak counter, by reflection. Ad videos end after a 15 s looper step.
 */
package com.belmevan.android.answer;

import android.app.Dialog;
import android.content.Context;
import android.media.AudioManager;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.belmevan.android.answer.model.bean.QuestionBean;
import com.belmevan.android.answer.model.bean.QuizRecordBean;
import com.belmevan.android.answer.model.local.DBManager;
import com.belmevan.android.answer.ui.activity.MainActivity;
import com.belmevan.android.answer.ui.dialog.DoubleRewardDialog;
import com.belmevan.android.answer.ui.dialog.FirstEnterDialog;
import com.belmevan.android.answer.ui.dialog.PkgNewUserDialog;
import com.belmevan.android.answer.ui.dialog.QuizResultFalseDialog;
import com.belmevan.android.answer.ui.dialog.QuizResultTrueDialog;
import com.belmevan.android.answer.ui.fragment.MainQuizFragment;
import com.belmevan.android.answer.utils.QuizValueUtil;
import com.belmevan.android.answer.utils.SharedPreferencesUtil;
import com.belmevan.android.answer.utils.TimeUtil;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.source.ExtractorMediaSource;
import com.valrera.android.xsbusi.ServiceManager;
import com.valrera.android.xsbusi.XSBusiSdk;
import com.valrera.android.xsbusi.service.RedPacketService;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Date;
import java.util.List;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The quiz tab's job from the app's start: answering, the reward dialogs, claims with and without
 * the ad stand-in's video, the wrong-answer dialog, the switches and the debug row.
 */
public class QuizJobTest extends AppTestSupport {

    private MainActivity activity;

    @Test
    public void answerAndTakeRedPacketsFromStart() throws Exception {
        ActivityController<MainActivity> controller = AppTestSupport.launch();
        activity = controller.get();
        // Dismissing the first-enter dialog shows the first-answer guide.
        click(ShadowDialog.getLatestDialog(), R.id.first_enter_btn);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.quiz_first_guide).getVisibility());

        List<QuestionBean> questions = DBManager.getInstance().getQuestionList();
        // Question ids are 1-based position strings, so index 9 holds id "10".
        assertEquals("10", questions.get(9).getQuestionId());
        assertEquals(questions.get(0).getDesc(), text(R.id.quiz_title_tv));
        assertEquals(questions.get(0).getAnswer(), text(R.id.quiz_answer1_btn));
        // Reads the private player in two steps: the fragment's presenter first, then the
        // presenter's player.
        SimpleExoPlayer player = field(field(quizFragment(), "mPresenter"), "mExoPlayer");
        assertEquals("asset:///quiz_audio/1.mp3", ((ExtractorMediaSource) player.getMediaSource()).getUri().toString());
        assertTrue(player.getPlayWhenReady());

        // The first right answer ever: the new-user packet, paid as shown.
        answer(questions.get(0), true);
        // Answering pauses the question audio until the reward flow is over.
        assertFalse(player.getPlayWhenReady());
        waitSoundPlayed(quizFragment());
        Dialog newUser = ShadowDialog.getLatestDialog();
        assertTrue(newUser instanceof PkgNewUserDialog);
        float value = shownValue(newUser, R.id.chai_reward_tv);
        assertTrue(value >= 0.3f && value <= 0.5f);
        click(newUser, R.id.chai_reward_btn);
        // Compared in cents, so a shown 0.42 must have added exactly 42.
        assertEquals(cents(value), balance());
        assertEquals("2", text(R.id.quiz_number_tv));
        assertTrue(player.getPlayWhenReady());
        idle(3000);
        assertEquals(QuizValueUtil.getInstance().getFormatValue(value) + "元", text(R.id.quiz_total_price_tv));
        ViewPager pager = activity.findViewById(R.id.main_vp);
        // Page 2 is the mine tab. Leaving the quiz tab pauses the audio and coming back resumes
        // it.
        pager.setCurrentItem(2);
        assertFalse(player.getPlayWhenReady());
        assertEquals(QuizValueUtil.getInstance().getFormatValue(value) + "元", text(R.id.mine_total_price_tv));
        pager.setCurrentItem(0);
        assertTrue(player.getPlayWhenReady());

        // Later ones: the result dialog, its countdown, then the claim without a video.
        answer(questions.get(1), true);
        Dialog trueDialog = ShadowDialog.getLatestDialog();
        assertTrue(trueDialog instanceof QuizResultTrueDialog);
        TextView claim = trueDialog.findViewById(R.id.quiz_cancle_btn);
        // The claim button is not clickable during the countdown; 3100 ms outlasts it.
        assertFalse(claim.isClickable());
        assertEquals("1", text(trueDialog, R.id.main_top_tips_price2_tv));
        idle(3100);
        assertEquals("领奖，开始下一题", claim.getText().toString());
        long before = balance();
        value = shownValue(trueDialog, R.id.quiz_reward_tv);
        click(trueDialog, R.id.quiz_cancle_btn);
        // Claiming without a video pays exactly the shown value.
        assertEquals(before + cents(value), balance());
        assertEquals("3", text(R.id.quiz_number_tv));

        // Level 3 carries an extra reward: closing directly pays the value, then the extra's video.
        answer(questions.get(2), true);
        before = balance();
        value = shownValue(ShadowDialog.getLatestDialog(), R.id.quiz_reward_tv);
        idle(3100);
        click(ShadowDialog.getLatestDialog(), R.id.quiz_cancle_btn);
        assertEquals(before + cents(value), balance());
        // After the direct claim, level 3's extra reward starts its video, announced by the toast.
        assertEquals("观看视频获得翻倍奖励", ShadowToast.getTextOfLatestToast());
        before = balance();
        watchVideo();
        // The double-reward dialog appears only once the tab resumes after the video, hence the
        // pause and resume.
        controller.pause().resume();
        Dialog extra = ShadowDialog.getLatestDialog();
        assertTrue(extra instanceof DoubleRewardDialog && extra.isShowing());
        assertEquals(balance() - before, cents(shownValue(extra, R.id.double_reward_tv)));
        click(extra, R.id.double_confirm_btn);
        assertEquals("4", text(R.id.quiz_number_tv));

        // The claim with a video: the multiplied value shows once the tab resumes after the ad.
        answer(questions.get(3), true);
        Dialog trueAgain = ShadowDialog.getLatestDialog();
        before = balance();
        value = shownValue(trueAgain, R.id.quiz_reward_tv);
        click(trueAgain, R.id.quiz_reward_btn);
        watchVideo();
        assertFalse(trueAgain.isShowing());
        controller.pause().resume();
        Dialog doubled = ShadowDialog.getLatestDialog();
        assertTrue(doubled instanceof DoubleRewardDialog && doubled.isShowing());
        long paid = balance() - before;
        assertEquals(paid, cents(shownValue(doubled, R.id.double_reward_tv)));
        // The doubled pay lies between 2 and 4 times the base, so a 0.10 base pays 20 to 40 cents.
        assertTrue(paid >= 2 * cents(value) && paid <= 4 * cents(value));
        click(doubled, R.id.double_confirm_btn);
        // Four right answers in a row, and the wrong one below resets the count to 0.
        assertEquals(4, (int) field(quizFragment(), "mContinuousTrueNum"));

        // A wrong answer: the countdown, then closing moves on and resets the streak.
        answer(questions.get(4), false);
        Dialog wrong = ShadowDialog.getLatestDialog();
        assertTrue(wrong instanceof QuizResultFalseDialog);
        assertEquals("1", text(wrong, R.id.quiz_answer_tips2_tv));
        idle(3100);
        assertEquals("下一题,继续赚钱", text(wrong, R.id.quiz_cancle_btn));
        click(wrong, R.id.quiz_cancle_btn);
        // Closing the wrong-answer dialog also moves to the next question, position 6.
        assertEquals("6", text(R.id.quiz_number_tv));
        assertEquals(0, (int) field(quizFragment(), "mContinuousTrueNum"));

        // Watching the video after a wrong answer makes only the right button clickable.
        answer(questions.get(5), false);
        click(ShadowDialog.getLatestDialog(), R.id.quiz_reward_btn);
        watchVideo();
        // Finds which of the two buttons holds the right answer, because the layout can put it on
        // either one.
        boolean rightOnFirst = text(R.id.quiz_answer1_btn).equals(questions.get(5).getAnswer());
        assertTrue(activity.findViewById(rightOnFirst ? R.id.quiz_answer1_btn : R.id.quiz_answer2_btn).isClickable());
        assertFalse(activity.findViewById(rightOnFirst ? R.id.quiz_answer2_btn : R.id.quiz_answer1_btn).isClickable());

        // A restart resumes at the saved position and totals; events went once per position.
        AppTestSupport.waitFor(() -> DBManager.getInstance().getQuizRecord().getAnswerProgress() == 6);
        String today = TimeUtil.getDateFormat().format(new Date(QuizValueUtil.getSystemTime()));
        // Four right answers were counted for today's date.
        assertEquals(4, DBManager.getInstance().getDailyTaskRecord(today).getTodayAnswerNum());
        controller.pause().stop().destroy();
        // Closing frees the question audio.
        assertNull(player.getMediaSource());
        // After resetProcess, the relaunch must restore position 6 and the four right answers from
        // storage.
        resetProcess();
        activity = AppTestSupport.launch().get();
        assertEquals("6", text(R.id.quiz_number_tv));
        assertEquals("4", text(R.id.quiz_total_true_answer_tv));
        // The first-enter dialog appears exactly once among the shown dialogs.
        int firstEnter = 0;
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            firstEnter += dialog instanceof FirstEnterDialog ? 1 : 0;
        }
        assertEquals(1, firstEnter);
        // Each position's event is logged once, even though the app was launched twice.
        assertEquals(1, events("T6_01"));
        assertEquals(1, events("T1_02"));

        // The question's audio holds the audio focus; losing it pauses the audio.
        player = field(field(quizFragment(), "mPresenter"), "mExoPlayer");
        assertTrue(player.getPlayWhenReady());
        AudioManager audio = (AudioManager) activity.getSystemService(Context.AUDIO_SERVICE);
        // Sends an audio-focus loss to the listener the app registered, as the system would.
        shadowOf(audio).getLastAudioFocusRequest().listener.onAudioFocusChange(AudioManager.AUDIOFOCUS_LOSS);
        assertFalse(player.getPlayWhenReady());
    }

    @Test
    public void businessSwitchOffAnswersWithoutDialogs() throws Exception {
        // Turning the business switch off before launch hides the tips switch and every reward
        // dialog.
        ServiceManager.getService(RedPacketService.class).config.data.busiOpen = false;
        activity = AppTestSupport.launch().get();
        assertTrue(ShadowDialog.getShownDialogs().isEmpty());
        assertEquals(View.GONE, activity.findViewById(R.id.quiz_tips_switch).getVisibility());
        List<QuestionBean> questions = DBManager.getInstance().getQuestionList();
        answer(questions.get(0), true);
        assertEquals("2", text(R.id.quiz_number_tv));
        // Without a dialog the next question is ready at once, with its buttons clickable.
        assertTrue(activity.findViewById(R.id.quiz_answer1_btn).isClickable());
        answer(questions.get(1), false);
        assertTrue(ShadowDialog.getShownDialogs().isEmpty());
        // With rewards off the amount string stays at zero.
        assertEquals("0.0", XSBusiSdk.getUserAmount());
    }

    @Test
    public void tipsSwitchAndDebugRow() throws Exception {
        // The static debug flag is set before launch, so the quiz tab builds the debug row.
        AppConstant.isDebug = true;
        activity = AppTestSupport.launch().get();
        click(ShadowDialog.getLatestDialog(), R.id.first_enter_btn);
        CheckBox tips = activity.findViewById(R.id.quiz_tips_switch);
        android.animation.AnimatorSet scroll = field(field(quizFragment(), "mPresenter"), "mScrollingAnim");
        assertTrue(tips.isChecked() && scroll.isStarted());
        tips.performClick();
        assertFalse(scroll.isStarted());
        // Turning the tips off stops the scrolling animation and stores false under the switch
        // key.
        assertFalse(SharedPreferencesUtil.getInstance().getBoolean("quiz_tips_switch", true));
        tips.performClick();
        assertTrue(scroll.isStarted());

        // The debug row adds 1 or 5 right answers, each paid as a right answer at that count.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.quiz_debug_layout).getVisibility());
        // In debug mode button 4 adds five right answers and button 3 adds one. From position 1
        // that makes 1+5+1 = 7, with 6 right.
        activity.findViewById(R.id.quiz_answer4_btn).performClick();
        idle(600);
        activity.findViewById(R.id.quiz_answer3_btn).performClick();
        idle(600);
        assertEquals("7", text(R.id.quiz_number_tv));
        assertEquals("6", text(R.id.quiz_total_true_answer_tv));
        assertEquals(6, ServiceManager.getService(RedPacketService.class).getSUCCCOUNT());
        float amount = Float.parseFloat(XSBusiSdk.getUserAmount());
        // Six right answers pay between 0.6 and 1.0 in total.
        assertTrue(amount >= 0.6f && amount <= 1.0f);

        // Question audio: an asset up to id 40, the URL after; positions wrap past the list's end.
        SimpleExoPlayer player = field(field(quizFragment(), "mPresenter"), "mExoPlayer");
        List<QuestionBean> questions = DBManager.getInstance().getQuestionList();
        // From position 7 each press adds 5, so seven presses reach 7+35 = 42. That is index 41,
        // whose id is above 40, so its audio comes from a URL instead of an asset.
        for (int step = 7; step < 42; step += 5) {
            activity.findViewById(R.id.quiz_answer4_btn).performClick();
            idle(600);
        }
        assertEquals(questions.get(41).getDesc(), text(R.id.quiz_title_tv));
        assertEquals("https://cdn.quizmedia.example/media/42.mp3", ((ExtractorMediaSource) player.getMediaSource()).getUri().toString());
        // Keeps pressing until the position passes the list size.
        for (int step = 42; step <= questions.size(); step += 5) {
            activity.findViewById(R.id.quiz_answer4_btn).performClick();
            idle(600);
        }
        int pos = Integer.parseInt(text(R.id.quiz_number_tv));
        assertTrue(pos > questions.size());
        // Positions past the end wrap around: with 100 questions, position 102 shows index 1.
        assertEquals(questions.get(pos - 1 - questions.size()).getDesc(), text(R.id.quiz_title_tv));
    }

    @Test
    public void levelRowCountsLifetimeAnswers() throws Exception {
        // Stores an earlier record before launch so the lifetime totals start non-zero. Setting
        // first_time_right to false skips the new-user packet, so the normal result dialog
        // appears.
        QuizRecordBean earlier = new QuizRecordBean(null, "2020-01-01", 10, 9, 15, 9);
        DBManager.getInstance().saveQuizRecord(earlier);
        AppTestSupport.waitFor(() -> DBManager.getInstance().getQuizRecord() != null);
        SharedPreferencesUtil.getInstance().putBoolean("first_time_right", false);
        activity = AppTestSupport.launch().get();
        answer(DBManager.getInstance().getQuestionList().get(9), true);
        Dialog trueDialog = ShadowDialog.getLatestDialog();
        assertEquals(View.VISIBLE, trueDialog.findViewById(R.id.quiz_answer_level_rl).getVisibility());
        assertEquals("1级", text(trueDialog, R.id.quiz_answer_level_tv2));
    }

    private static int events(String name) {
        int count = 0;
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("UnityNative")) {
            // Counts log lines that contain the event name in quotes, so a name that is only part
            // of a longer one does not match.
            count += item.msg.contains("\"" + name + "\"") ? 1 : 0;
        }
        return count;
    }

    private MainQuizFragment quizFragment() {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof MainQuizFragment) {
                return (MainQuizFragment) fragment;
            }
        }
        // Returns null when no MainQuizFragment is attached.
        return null;
    }

    /** Taps the button holding the right (or the wrong) answer, once the question's statistics record is stored. */
    private void answer(QuestionBean question, boolean right) throws Exception {
        int pos = Integer.parseInt(text(R.id.quiz_number_tv));
        AppTestSupport.waitFor(() -> DBManager.getInstance().getStatisticalRecord(pos) != null);
        // first is true when button 1 should be tapped, that is, when it holds the right answer
        // and a right answer is wanted, or holds a wrong one and a wrong answer is wanted.
        // Otherwise button 2 is tapped.
        boolean first = text(R.id.quiz_answer1_btn).equals(question.getAnswer()) == right;
        activity.findViewById(first ? R.id.quiz_answer1_btn : R.id.quiz_answer2_btn).performClick();
        idle(600);
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static void click(Dialog dialog, int id) {
        dialog.findViewById(id).performClick();
        idle(600);
    }

    private static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    private static float shownValue(Dialog dialog, int id) {
        return Float.parseFloat(text(dialog, id).replace("+", "").replace("元", ""));
    }

    private static long balance() {
        // Converts the SDK amount string to whole cents.
        return cents(Float.parseFloat(XSBusiSdk.getUserAmount()));
    }

    private static long cents(float value) {
        // Rounds instead of truncating, since 0.29f * 100 can come out just under 29.
        return Math.round(value * 100);
    }

    /** The ad stand-in's 15 s video, then what its end posts. */
    private static void watchVideo() {
        // Advances the main looper by 15 s, enough for the video to end, then idles for the work
        // its end posts.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(15));
        idle(600);
    }

    /** Lets the clock run in frame steps, so delayed work posted meanwhile runs too. */

    @SuppressWarnings("unchecked")
    private static <T> T field(Object target, String name) throws Exception {
        // Walks up the superclass chain, so fields declared on a base class are found. If no class
        // declares the name, it throws.
        for (Class<?> type = target.getClass(); type != null; type = type.getSuperclass()) {
            try {
                Field field = type.getDeclaredField(name);
                field.setAccessible(true);
                return (T) field.get(target);
            } catch (NoSuchFieldException e) {
                // look in the superclass
            }
        }
        throw new NoSuchFieldException(name);
    }
}
