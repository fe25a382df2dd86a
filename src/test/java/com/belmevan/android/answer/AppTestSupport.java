package com.belmevan.android.answer;

import android.os.Looper;

import com.belmevan.android.answer.model.local.DBHelper;
import com.belmevan.android.answer.model.local.DBManager;
import com.belmevan.android.answer.ui.activity.MainActivity;
import com.belmevan.android.answer.utils.QuizValueUtil;
import com.valrera.android.server.GameServer;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowChoreographer;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.concurrent.Callable;

import static org.robolectric.Shadows.shadowOf;

/**
 * Shared test plumbing: the server stand-in is started before the app is created (Robolectric
 * creates the application before @Before), and the app's process-wide singletons are dropped after
 * each test, as a new process would start without them.
 */
public final class AppTestSupport {

    private AppTestSupport() {
    }

    public static void startServer() throws Exception {
        GameServer.main(new String[0]);
    }

    /**
     * Android's own start of the launcher activity. Frames wait for the clock: Robolectric answers
     * vsync at once otherwise, and the app's endless animations would keep the looper busy.
     */
    public static ActivityController<MainActivity> launch() {
        ShadowChoreographer.setPaused(true);
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        return controller;
    }

    public static void resetProcess() throws Exception {
        clear(DBHelper.class, "sInstance");
        clear(DBManager.class, "sInstance");
        clear(QuizValueUtil.class, "sInstance");
        MainActivity.isAvailable = false;
        MainActivity.mNextLuckDrawNum = 5;
        MainActivity.mProgressAnswerNum = 1;
    }

    private static void clear(Class<?> type, String name) throws Exception {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, null);
    }

    /** Runs the main looper until the condition holds; server answers come on a background thread. */
    public static void waitFor(Callable<Boolean> condition) throws Exception {
        for (int i = 0; i < 500; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) {
                return;
            }
            Thread.sleep(10);
        }
        throw new AssertionError("condition not reached");
    }
}
