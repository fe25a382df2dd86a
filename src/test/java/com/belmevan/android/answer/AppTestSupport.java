/*
 * Shared harness for the app's Robolectric tests. GameServer starts once per class and again after
 * each test, XSAdSdk and the app's static state are reset, and singletons are nulled by reflection
 * so that each test builds them anew. launch, idle and waitFor drive the main looper on a
 * paused-frame clock in 50 ms steps. waitSoundPlayed and saveTotal build on waitFor to reach the
 * presenter's sound player and the stored quiz record.
 */
package com.belmevan.android.answer;

import android.app.Activity;
import android.media.MediaPlayer;
import android.os.Looper;

import com.belmevan.android.answer.base.BaseMVPActivity;
import com.belmevan.android.answer.base.BaseMVPFragment;
import com.belmevan.android.answer.model.bean.QuizRecordBean;
import com.belmevan.android.answer.model.local.DBHelper;
import com.belmevan.android.answer.model.local.DBManager;
import com.belmevan.android.answer.ui.activity.MainActivity;
import com.belmevan.android.answer.utils.QuizValueUtil;
import com.valrera.android.server.GameServer;
import com.valrera.android.xsbusi.XSAdSdk;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.concurrent.Callable;

import static org.robolectric.Shadows.shadowOf;

/**
 * Base of the app's tests: the server stand-in is started before the app is created (Robolectric
 * creates the application before @Before); after each test the server starts afresh, the ad
 * stand-in plays normally again and the app's process-wide singletons are dropped, as a new
 * process would start without them.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestSupport {

    @BeforeClass
    public static void startServer() throws Exception {
        // Starts the local GameServer with no arguments, before any app code needs it.
        GameServer.main(new String[0]);
    }

    /** Each graphics mode has its own sandbox and so its own server stand-in: free the port. */
    @AfterClass
    public static void stopServer() {
        GameServer.stop();
    }

    @After
    public void resetProcess() throws Exception {
        startServer();
        // No forced ad failures and 15000 ms videos are the defaults. A test that needs other
        // values sets them at its own start, as DrawJobTest does with failNextAds(100).
        XSAdSdk.failNextAds(0);
        XSAdSdk.setVideoLength(15000);
        AppConstant.isDebug = false;
        // Fields are found by name, so renaming one makes getDeclaredField throw
        // NoSuchFieldException and fails every test at teardown.
        clear(DBHelper.class, "sInstance");
        clear(DBManager.class, "sInstance");
        clear(QuizValueUtil.class, "sInstance");
        // MainActivity's statics outlive a test within the sandbox. Resetting them to a next draw
        // at 5 and progress 1 gives the fresh-start values that DrawJobTest's first checks read,
        // such as a progress total of 5.
        MainActivity.isAvailable = false;
        MainActivity.mNextLuckDrawNum = 5;
        MainActivity.mProgressAnswerNum = 1;
    }

    /**
     * Android's own start of the launcher activity. Frames wait for the clock: Robolectric answers
     * vsync at once otherwise, and the app's endless animations would keep the looper busy.
     */
    public static ActivityController<MainActivity> launch() {
        ShadowChoreographer.setPaused(true);
        // Robolectric decodes no media: every sound the app plays is a short clip.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(150, 0));
        // setup() runs create, start, post-create, resume and visible. The 3 s that follow let
        // start-up animations and posted work run in 50 ms steps.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        idle(3000);
        return controller;
    }

    private static void clear(Class<?> type, String name) throws Exception {
        // getDeclaredField sees only the named class's own fields, so type must be the declaring
        // class.
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        // The target is null because the field is static.
        field.set(null, null);
    }

    /**
     * Runs the main looper, the clock stepping 50 ms at a time, until the condition holds; server
     * answers and greenDAO's async saves come on background threads.
     */
    public static void waitFor(Callable<Boolean> condition) throws Exception {
        // 500 rounds of 50 ms plus a 10 ms sleep allow up to 25 s of looper time, and about 5 s of
        // wall time plus the looper work, before failing.
        for (int i = 0; i < 500; i++) {
            idle(50);
            // Checked only after a step, so at least 50 ms of clock always passes, even when the
            // condition already held.
            if (condition.call()) {
                return;
            }
            // The real sleep gives background threads time to post their results to the main
            // looper.
            Thread.sleep(10);
        }
        throw new AssertionError("condition not reached");
    }

    /** Steps the clock 50 ms at a time, so frames and reposting timers run as they would. */
    public static void idle(long millis) {
        // Rounds up to whole steps: idle(120) steps three times, 150 ms.
        for (long t = 0; t < millis; t += 50) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
    }

    /**
     * Waits until the sound player of the screen's presenter has played its clip to the end:
     * started, completed and paused by its completion listener.
     */
    public static void waitSoundPlayed(Object screen) throws Exception {
        // mPresenter is declared on the MVP base classes, so the lookup goes there; any screen
        // that is not an Activity is treated as a fragment.
        Field presenterField = (screen instanceof Activity ? BaseMVPActivity.class : BaseMVPFragment.class)
                .getDeclaredField("mPresenter");
        presenterField.setAccessible(true);
        Object presenter = presenterField.get(screen);
        // Looked up on the presenter's runtime class, so mediaPlayer must be declared on that
        // concrete class and not inherited.
        Field field = presenter.getClass().getDeclaredField("mediaPlayer");
        field.setAccessible(true);
        waitFor(() -> {
            // The field is read again each round, because the player may be created after the wait
            // starts.
            MediaPlayer player = (MediaPlayer) field.get(presenter);
            // Position 150 equals the clip length launch() gives every source, so PAUSED at 150
            // means the clip ran to its end; a player paused earlier would sit below 150.
            return player != null && shadowOf(player).getState() == ShadowMediaPlayer.State.PAUSED
                    && shadowOf(player).getCurrentPositionRaw() == 150;
        });
    }

    /** Saves a quiz record with this lifetime total, as earlier play would have left it. */
    public static void saveTotal(int total) throws Exception {
        QuizRecordBean record = new QuizRecordBean();
        record.setSaveTime("2026-01-01");
        record.setTotalTrueAnswer(total);
        record.setAnswerProgress(total);
        record.setCurrentRewardProgress(total);
        record.setNextRewardPos(total + 10);
        // The save completes asynchronously, so the wait holds until a record with this exact
        // total is readable.
        DBManager.getInstance().saveQuizRecord(record);
        waitFor(() -> DBManager.getInstance().getQuizRecord() != null
                && DBManager.getInstance().getQuizRecord().getTotalTrueAnswer() == total);
    }
}
