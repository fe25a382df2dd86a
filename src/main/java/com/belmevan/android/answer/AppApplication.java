/*
 * Process-wide setup that runs before any activity: onCreate stores the instance that the static
 * getters hand out, initialises the SDK, then copies the bundled question database into this app's
 * databases folder without overwriting an existing copy. Because the copy runs inside onCreate, it
 * has finished before the first screen can open the file.
 */
package com.belmevan.android.answer;

import android.app.Application;
import android.content.Context;

import com.belmevan.android.answer.model.local.DBUtil;
import com.belmevan.android.answer.utils.LogUtil;
import com.valrera.android.xsbusi.XSBusiSdk;

import java.io.File;
import java.io.IOException;

/**
 * Application entry: keeps the static instance, starts the business SDK and extracts the shipped
 * question database before any screen opens it.
 */
public class AppApplication extends Application {

    private static AppApplication sInstance;

    @Override
    public void onCreate() {
        super.onCreate();
        // Set before the SDK init and the copy, so any code they reach can already use
        // getContext().
        sInstance = this;
        XSBusiSdk.init(this);
        initQuestionData();
    }

    /**
     * Returns null if called before onCreate has run.
     */
    public static Context getContext() {
        return sInstance;
    }

    public static AppApplication getIns() {
        return sInstance;
    }

    /**
     * The app's data directory; its "databases" folder is where the open helpers look.
     */
    public String getApplicationDir() {
        return getApplicationInfo().dataDir;
    }

    /**
     * 解压题库到数据库目录，已存在时不覆盖
     */
    private void initQuestionData() {
        try {
            // This app's own databases folder: DBUtil.APK_DB_PATH is fixed by the first app that loaded it.
            DBUtil.copyRawDBToApkDb(R.raw.question_db, getDatabasePath(DBUtil.QUESTION_DB_NAME).getParent() + File.separator,
                    DBUtil.QUESTION_DB_NAME, false);
        } catch (IOException e) {
            // Startup continues after a failed copy, leaving only a log entry.
            LogUtil.e("initQuestionData", "copy failed: " + e.getMessage());
        }
    }
}
