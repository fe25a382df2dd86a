/*
 * Opens two greenDAO databases once per process and hands out their sessions. One is the record
 * database QuizGameDB, kept by this helper. The other is the question database in a separate file,
 * opened through greenDAO's DevOpenHelper. getInstance builds the single instance lazily, and its
 * constructor creates both sessions before any caller can read them. Schema upgrades of the record
 * database go through onUpgrade, which migrates the listed record tables.
 */
package com.belmevan.android.answer.model.local;

import android.database.sqlite.SQLiteDatabase;

import com.github.yuweiguocn.library.greendao.MigrationHelper;
import com.belmevan.android.answer.AppApplication;
import com.belmevan.android.answer.model.gen.DailyTaskRecordBeanDao;
import com.belmevan.android.answer.model.gen.DaoMaster;
import com.belmevan.android.answer.model.gen.DaoSession;
import com.belmevan.android.answer.model.gen.LuckDrawRecordBeanDao;
import com.belmevan.android.answer.model.gen.QuizRecordBeanDao;
import com.belmevan.android.answer.model.gen.StatisticalRecordBeanDao;

import org.greenrobot.greendao.database.Database;

public class DBHelper extends DaoMaster.OpenHelper {

    private static final String DB_NAME = "QuizGameDB";

    public static final String DATABASE_QUESTION_NAME = "QuestionDB.db";

    /**
     * Volatile so the double-checked lock in getInstance never hands out a partly built helper.
     */
    private static volatile DBHelper sInstance;

    private DaoSession mQuestionSession;

    private DaoMaster mDaoMaster;

    private DaoMaster mDaoQuestion;

    private DaoSession mSession;

    private SQLiteDatabase mDb;

    private DBHelper() {
        super(AppApplication.getContext(), DB_NAME, null);
        // Opening the writable database first runs any pending create or upgrade, so tables exist
        // before the sessions use them.
        mDb = getWritableDatabase();
        mDaoMaster = new DaoMaster(mDb);
        mSession = mDaoMaster.newSession();
        // Builds the question session here, so getQuestionSession already has a value on any
        // instance handed out by getInstance.
        getDaoSession(DATABASE_QUESTION_NAME);
    }

    public static DBHelper getInstance() {
        if (sInstance == null) {
            synchronized (DBHelper.class) {
                if (sInstance == null) {
                    sInstance = new DBHelper();
                }
            }
        }
        return sInstance;
    }

    public DaoSession getSession() {
        return mSession;
    }

    public DaoSession getQuestionSession() {
        return mQuestionSession;
    }

    public SQLiteDatabase getDatabase() {
        return mDb;
    }

    /**
     * Unlike getSession, each call returns a fresh session with its own entity cache over the same
     * database.
     */
    public DaoSession getNewSession() {
        return mDaoMaster.newSession();
    }

    /**
     * Only the first call's name takes effect; later calls return the cached session whatever name
     * they pass.
     */
    public DaoSession getDaoSession(String daoName) {
        if (mQuestionSession == null) {
            mQuestionSession = getQuestionDaoMaster(daoName).newSession();
        }
        return mQuestionSession;
    }


    private DaoMaster getQuestionDaoMaster(String daoName) {
        if (daoName == null) {
            return null;
        }
        if (mDaoQuestion == null) {
            mDaoQuestion = obtainMaster(daoName);
        }
        return mDaoQuestion;

    }

    private static DaoMaster obtainMaster(String daoName) {
        return new DaoMaster(new DaoMaster.DevOpenHelper(AppApplication.getContext(), daoName, null).getWritableDatabase());
    }

    @Override
    public void onUpgrade(Database db, int oldVersion, int newVersion) {
        // The migration keeps the rows of the four listed record tables while the tables are
        // dropped and rebuilt for the new schema; the listener tells it how to drop and create
        // them.
        MigrationHelper.migrate(db, new MigrationHelper.ReCreateAllTableListener() {
            @Override
            public void onCreateAllTables(Database db, boolean ifNotExists) {
                DaoMaster.createAllTables(db, ifNotExists);
            }
            @Override
            public void onDropAllTables(Database db, boolean ifExists) {
                DaoMaster.dropAllTables(db, ifExists);
            }
        }, DailyTaskRecordBeanDao.class, LuckDrawRecordBeanDao.class, QuizRecordBeanDao.class, StatisticalRecordBeanDao.class);
    }

}
