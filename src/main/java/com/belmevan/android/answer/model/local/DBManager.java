/*
 * Reads and writes the app's stored data through the two greenDAO sessions owned by DBHelper.
 * Questions come from the question database. Quiz, daily task, lucky draw and statistics records
 * live in the record database. The singleton fetches both sessions once at construction and keeps
 * them for its lifetime. Saves of quiz, daily task and statistics records replace any row with the
 * same key field inside an asynchronous transaction, while lucky draw saves and all reads run at
 * once on the calling thread.
 */
package com.belmevan.android.answer.model.local;

import android.database.sqlite.SQLiteException;

import com.belmevan.android.answer.model.bean.DailyTaskRecordBean;
import com.belmevan.android.answer.model.bean.LuckDrawRecordBean;
import com.belmevan.android.answer.model.bean.QuestionBean;
import com.belmevan.android.answer.model.bean.QuizRecordBean;
import com.belmevan.android.answer.model.bean.StatisticalRecordBean;
import com.belmevan.android.answer.model.gen.DailyTaskRecordBeanDao;
import com.belmevan.android.answer.model.gen.DaoSession;
import com.belmevan.android.answer.model.gen.LuckDrawRecordBeanDao;
import com.belmevan.android.answer.model.gen.QuizRecordBeanDao;
import com.belmevan.android.answer.model.gen.StatisticalRecordBeanDao;

import java.util.ArrayList;
import java.util.List;

public class DBManager {
    private DaoSession mSession;
    private DaoSession mQuestionSession;
    private static volatile DBManager sInstance;

    private DBManager() {
        // DBHelper.getInstance builds the helper on first use, and its constructor sets the
        // question session, so it is ready when the next line reads it.
        mSession = DBHelper.getInstance().getSession();
        mQuestionSession = DBHelper.getInstance().getQuestionSession();
    }

    public static DBManager getInstance() {
        if (sInstance == null) {
            synchronized (DBManager.class) {
                if (sInstance == null) {
                    sInstance = new DBManager();
                }
            }
        }
        return sInstance;
    }

    /**
     * 获取所有问题列表
     */
    public List<QuestionBean> getQuestionList() {
        try {
            // Casting the text id to a number gives numeric order, so id "10" follows "9" instead
            // of sitting between "1" and "2". Any failure, such as a missing table, yields an
            // empty list rather than an exception.
            return mQuestionSession.getQuestionBeanDao().queryBuilder().orderRaw("cast(question_id as decimal)").list();
        } catch (Exception e) {
            return new ArrayList<>();
        }
    }

    /**
     * Replaces the record with the same save time. The lookup, the delete and the insert run in
     * one asynchronous transaction, so a read right after this call may still see the old record.
     */
    public void saveQuizRecord(QuizRecordBean quizRecordBean) {
        QuizRecordBeanDao quizRecordBeanDao = mSession.getQuizRecordBeanDao();
        try {
            mSession.startAsyncSession().runInTx(() -> {
                // greenDAO's unique() throws if more than one row shares the save time.
                QuizRecordBean oldRecord = mSession.getQuizRecordBeanDao().queryBuilder().
                        where(QuizRecordBeanDao.Properties.SaveTime.eq(quizRecordBean.getSaveTime())).unique();
                if (oldRecord != null)
                    quizRecordBeanDao.delete(oldRecord);
                mSession.getQuizRecordBeanDao().insertOrReplace(quizRecordBean);
            });
        } catch (SQLiteException e) {

        }
    }

    public QuizRecordBean getQuizRecord() {
        List<QuizRecordBean> recordBeans = mSession.getQuizRecordBeanDao()
                .queryBuilder().orderDesc(QuizRecordBeanDao.Properties.SaveTime).limit(1).list();
        if (recordBeans == null || recordBeans.size() == 0) {
            return null;
        }
        return recordBeans.get(0);
    }

    /**
     * 获取每日任务记录
     */
    public synchronized DailyTaskRecordBean getDailyTaskRecord(String recordTime) {
        List<DailyTaskRecordBean> taskRecordBeans = mSession.getDailyTaskRecordBeanDao()
                .queryBuilder().where(DailyTaskRecordBeanDao.Properties.RecordTime.eq(recordTime))
                .limit(1).list();
        if (taskRecordBeans == null || taskRecordBeans.size() == 0) {
            return null;
        }
        return taskRecordBeans.get(0);
    }

    /**
     * Same one-transaction replace as saveQuizRecord, but nothing here catches a failure.
     */
    public void saveDailyTaskRecord(DailyTaskRecordBean taskRecordBean) {
        DailyTaskRecordBeanDao dailyTaskRecordBeanDao = mSession.getDailyTaskRecordBeanDao();
        mSession.startAsyncSession().runInTx(() -> {
            // The lookup runs on the async session's worker thread; unique() throws if two rows
            // share the record time.
            DailyTaskRecordBean oldRecord = dailyTaskRecordBeanDao.queryBuilder()
                    .where(DailyTaskRecordBeanDao.Properties.RecordTime.eq(taskRecordBean.getRecordTime())).
                    unique();
            if (oldRecord != null) {
                dailyTaskRecordBeanDao.delete(oldRecord);
            }
            mSession.getDailyTaskRecordBeanDao().insertOrReplace(taskRecordBean);
        });
    }

    public void saveLuckDrwaRecord(LuckDrawRecordBean recordBean) {
        // Runs synchronously; insertOrReplace keys on the bean's primary key, so a bean with a new
        // key adds a row and one with a stored key overwrites it.
        mSession.getLuckDrawRecordBeanDao().insertOrReplace(recordBean);
    }

    public List<LuckDrawRecordBean> getLuckDrawRecord() {
        return mSession.getLuckDrawRecordBeanDao().queryBuilder().orderDesc(LuckDrawRecordBeanDao.Properties.RecordTime).list();
    }

    /**
     * The two delLuckDraw overloads differ only in parameter type: a long argument deletes by
     * record time and an int argument by reward id, so the argument's static type picks the
     * column.
     */
    public void delLuckDraw(long recordTime) {
        // The bulk delete runs straight in SQL and leaves any matching entities already held in
        // the session's identity cache attached.
        mSession.getLuckDrawRecordBeanDao().queryBuilder().where(
                LuckDrawRecordBeanDao.Properties.RecordTime.eq(recordTime)
        ).buildDelete().executeDeleteWithoutDetachingEntities();
    }

    public void delLuckDraw(int rewardId) {
        mSession.getLuckDrawRecordBeanDao().queryBuilder().where(
                LuckDrawRecordBeanDao.Properties.RewardId.eq(rewardId)
        ).buildDelete().executeDeleteWithoutDetachingEntities();
    }

    public void saveStatisticalRecord(StatisticalRecordBean statisticalRecordBean) {
        // The lookup runs in the save's transaction, so two saves of one position cannot both find
        // it missing and write it twice.
        try {
            StatisticalRecordBeanDao statisticalRecordBeanDao = mSession.getStatisticalRecordBeanDao();
            mSession.startAsyncSession().runInTx(() -> {
                StatisticalRecordBean oldRecord = statisticalRecordBeanDao.queryBuilder().
                        where(StatisticalRecordBeanDao.Properties.RecordSubjectPos.eq(statisticalRecordBean.getRecordSubjectPos()))
                        .unique();
                if (oldRecord != null) {
                    statisticalRecordBeanDao.delete(oldRecord);
                }
                mSession.getStatisticalRecordBeanDao().insertOrReplace(statisticalRecordBean);
            });
        } catch (Exception e) {

        }
    }

    public StatisticalRecordBean getStatisticalRecord(long recordSubjectPos) {
        // unique() returns null when no row has this position and throws if more than one does.
        return mSession.getStatisticalRecordBeanDao().queryBuilder().where(StatisticalRecordBeanDao.Properties.RecordSubjectPos.eq(
                recordSubjectPos
        )).unique();
    }
}
