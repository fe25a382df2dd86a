/*
 * Keeps app-wide quiz state in a single lazily created instance: a cached withdraw configuration,
 * an account balance, and a task list rebuilt from the stored total of correct answers. Completion
 * of each reward threshold is a boolean in shared preferences under the key "answer_task_" plus
 * the threshold. checkTaskState and setTaskFinish read and write those keys, and updateTaskList
 * leaves out any threshold whose flag is set. getTaskList and checkTaskCanReceive both refill the
 * same mTaskList before reading it. Static helpers map answer counts to user levels and back using
 * one threshold table.
 */
package com.belmevan.android.answer.utils;

import com.belmevan.android.answer.model.bean.QuizRecordBean;
import com.belmevan.android.answer.model.bean.TaskBean;
import com.belmevan.android.answer.model.local.DBManager;
import com.valrera.android.xsbusi.XSBusiSdk;
import com.valrera.android.xsbusi.XSSdk;
import com.valrera.android.xsbusi.bridge.android.WithdrawConfigCallback;
import com.valrera.android.xsbusi.module.WithdrawConfigBean;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class QuizValueUtil {
    /**
     * Marked volatile so the double-checked locking in getInstance never hands out a reference to
     * a half-built instance.
     */
    private static volatile QuizValueUtil sInstance = null;

    // 保留2位小数
    private DecimalFormat mDecimalFormat;
    /**
     * Held only in memory and set from outside through setAccountBalance; nothing in this class
     * computes it.
     */
    private float mAccountBalance;
    /**
     * Stays null until setWithdrawConfig is called or the SDK callback in getWithdrawConfig
     * delivers a value.
     */
    private WithdrawConfigBean mWithdrawConfig;
    private SharedPreferencesUtil mSpUtil;
    private DBManager mDBManager;
    /**
     * Owned by this instance and cleared and refilled on every updateTaskList call, so callers
     * holding the list returned by getTaskList see it change on later calls.
     */
    private List<TaskBean> mTaskList;

    private QuizValueUtil() {
        // The single 0 before the point forces at least one integer digit, so 0.5f formats as
        // "0.50" and 12f as "12.00".
        mDecimalFormat = new DecimalFormat("#######0.00"); // 构造方法的字符格式这里如果小数不足2位,会以0补足.
        mSpUtil = SharedPreferencesUtil.getInstance();
        mDBManager = DBManager.getInstance();
        mTaskList = new ArrayList<>();
    }

    /**
     * The first null check skips locking once the instance exists. The second, inside the lock,
     * stops two threads that both saw null from each building one.
     */
    public static QuizValueUtil getInstance() {
        if (sInstance == null) {
            synchronized (QuizValueUtil.class) {
                if (sInstance == null) {
                    sInstance = new QuizValueUtil();
                }
            }
        }
        return sInstance;
    }

    /**
     * 获取提现配置
     * @param forceRefresh 是否强制刷新
     */
    public WithdrawConfigBean getWithdrawConfig(boolean forceRefresh){
        // The cached config is returned only when it exists and no refresh is asked for. Otherwise
        // the method starts a fetch and returns null, so a caller must call again later to get the
        // value.
        if (mWithdrawConfig != null && !forceRefresh){
            return mWithdrawConfig;
        }else {
            // The callback writes the cache, but this call still returns null even if the callback
            // has already run. With forceRefresh true the method always returns null.
            XSBusiSdk.getNewWithdrawConfig(new WithdrawConfigCallback() {
                @Override
                public void onWithdrawConfigGet(WithdrawConfigBean withdrawConfigBean) {
                    mWithdrawConfig = withdrawConfigBean;
                }
            });
            return null;
        }
    }

    public void setWithdrawConfig(WithdrawConfigBean myWithdrawConfig) {
        mWithdrawConfig = myWithdrawConfig;
    }

    public void setAccountBalance(float balance) {
        this.mAccountBalance = balance;
    }

    public float getAccountBalance() {
        return mAccountBalance;
    }

    /**
     * 返回保留2位小数的字符串
     *
     * @param num
     */
    public String getFormatValue(float num) {
        // Rounding follows DecimalFormat's default mode, and the float is widened to double first.
        // For example, 3.456f formats as "3.46".
        return mDecimalFormat.format(num);
    }

    /**
     * 检测任务是否完成
     */
    public boolean checkTaskState(int taskNumber) {
        // Only the thresholds listed here (10 to 300, then 480, 600, 720, 850, 990, 1000, 1120,
        // 1300, 1600 and 2000) have a flag. Any other number falls through and returns false. The
        // keys must match those written in setTaskFinish.
        if (taskNumber == 10) {
            return mSpUtil.getBoolean("answer_task_10", false);
        }else if (taskNumber == 20) {
            return mSpUtil.getBoolean("answer_task_20", false);
        }else if (taskNumber == 30) {
            return mSpUtil.getBoolean("answer_task_30", false);
        }else if (taskNumber == 40) {
            return mSpUtil.getBoolean("answer_task_40", false);
        }else if (taskNumber == 50) {
            return mSpUtil.getBoolean("answer_task_50", false);
        }else if (taskNumber == 60) {
            return mSpUtil.getBoolean("answer_task_60", false);
        }else if (taskNumber == 70) {
            return mSpUtil.getBoolean("answer_task_70", false);
        }else if (taskNumber == 80) {
            return mSpUtil.getBoolean("answer_task_80", false);
        }else if (taskNumber == 90) {
            return mSpUtil.getBoolean("answer_task_90", false);
        }else if (taskNumber == 100) {
            return mSpUtil.getBoolean("answer_task_100", false);
        }else if (taskNumber == 120) {
            return mSpUtil.getBoolean("answer_task_120", false);
        }else if (taskNumber == 140) {
            return mSpUtil.getBoolean("answer_task_140", false);
        }else if (taskNumber == 160) {
            return mSpUtil.getBoolean("answer_task_160", false);
        }else if (taskNumber == 180) {
            return mSpUtil.getBoolean("answer_task_180", false);
        }else if (taskNumber == 200) {
            return mSpUtil.getBoolean("answer_task_200", false);
        }else if (taskNumber == 220) {
            return mSpUtil.getBoolean("answer_task_220", false);
        }else if (taskNumber == 240) {
            return mSpUtil.getBoolean("answer_task_240", false);
        }else if (taskNumber == 260) {
            return mSpUtil.getBoolean("answer_task_260", false);
        }else if (taskNumber == 280) {
            return mSpUtil.getBoolean("answer_task_280", false);
        }else if (taskNumber == 300) {
            return mSpUtil.getBoolean("answer_task_300", false);
        }else if (taskNumber == 480) {
            return mSpUtil.getBoolean("answer_task_480", false);
        }else if (taskNumber == 600) {
            return mSpUtil.getBoolean("answer_task_600", false);
        }else if (taskNumber == 720) {
            return mSpUtil.getBoolean("answer_task_720", false);
        }else if (taskNumber == 850) {
            return mSpUtil.getBoolean("answer_task_850", false);
        }else if (taskNumber == 990) {
            return mSpUtil.getBoolean("answer_task_990", false);
        }else if (taskNumber == 1000) {
            return mSpUtil.getBoolean("answer_task_1000", false);
        }else if (taskNumber == 1120) {
            return mSpUtil.getBoolean("answer_task_1120", false);
        }else if (taskNumber == 1300) {
            return mSpUtil.getBoolean("answer_task_1300", false);
        }else if (taskNumber == 1600) {
            return mSpUtil.getBoolean("answer_task_1600", false);
        }else if (taskNumber == 2000) {
            return mSpUtil.getBoolean("answer_task_2000", false);
        }

        return false;
    }

    public void setTaskFinish(int taskNumber) {
        // An unlisted threshold is ignored with no write. After a listed threshold is marked,
        // updateTaskList leaves that task out of the list.
        if (taskNumber == 10) {
            mSpUtil.putBoolean("answer_task_10", true);
        }else if (taskNumber == 20) {
            mSpUtil.putBoolean("answer_task_20", true);
        }else if (taskNumber == 30) {
            mSpUtil.putBoolean("answer_task_30", true);
        }else if (taskNumber == 40) {
            mSpUtil.putBoolean("answer_task_40", true);
        }else if (taskNumber == 50) {
            mSpUtil.putBoolean("answer_task_50", true);
        }else if (taskNumber == 60) {
            mSpUtil.putBoolean("answer_task_60", true);
        }else if (taskNumber == 70) {
            mSpUtil.putBoolean("answer_task_70", true);
        }else if (taskNumber == 80) {
            mSpUtil.putBoolean("answer_task_80", true);
        }else if (taskNumber == 90) {
            mSpUtil.putBoolean("answer_task_90", true);
        }else if (taskNumber == 100) {
            mSpUtil.putBoolean("answer_task_100", true);
        }else if (taskNumber == 120) {
            mSpUtil.putBoolean("answer_task_120", true);
        }else if (taskNumber == 140) {
            mSpUtil.putBoolean("answer_task_140", true);
        }else if (taskNumber == 160) {
            mSpUtil.putBoolean("answer_task_160", true);
        }else if (taskNumber == 180) {
            mSpUtil.putBoolean("answer_task_180", true);
        }else if (taskNumber == 200) {
            mSpUtil.putBoolean("answer_task_200", true);
        }else if (taskNumber == 220) {
            mSpUtil.putBoolean("answer_task_220", true);
        }else if (taskNumber == 240) {
            mSpUtil.putBoolean("answer_task_240", true);
        }else if (taskNumber == 260) {
            mSpUtil.putBoolean("answer_task_260", true);
        }else if (taskNumber == 280) {
            mSpUtil.putBoolean("answer_task_280", true);
        }else if (taskNumber == 300) {
            mSpUtil.putBoolean("answer_task_300", true);
        }else if (taskNumber == 480) {
            mSpUtil.putBoolean("answer_task_480", true);
        }else if (taskNumber == 600) {
            mSpUtil.putBoolean("answer_task_600", true);
        }else if (taskNumber == 720) {
            mSpUtil.putBoolean("answer_task_720", true);
        }else if (taskNumber == 850) {
            mSpUtil.putBoolean("answer_task_850", true);
        }else if (taskNumber == 990) {
            mSpUtil.putBoolean("answer_task_990", true);
        }else if (taskNumber == 1000) {
            mSpUtil.putBoolean("answer_task_1000", true);
        }else if (taskNumber == 1120) {
            mSpUtil.putBoolean("answer_task_1120", true);
        }else if (taskNumber == 1300) {
            mSpUtil.putBoolean("answer_task_1300", true);
        }else if (taskNumber == 1600) {
            mSpUtil.putBoolean("answer_task_1600", true);
        }else if (taskNumber == 2000) {
            mSpUtil.putBoolean("answer_task_2000", true);
        }
    }

    public static long getSystemTime() {
        return XSSdk.getCurrentTime();
    }

    private void updateTaskList(int trueAnswerCount) {
        // The list is rebuilt from scratch, so its order is always the type 1 task, then type 2
        // tasks by rising threshold, then the single type 3 hint last.
        mTaskList.clear();
        // Flag 1000 belongs only to this type 1 task, because no type 2 task uses threshold 1000.
        // Its progress is the raw count, not capped at 1000, and it gets no tips number.
        if (!checkTaskState(1000)) {
            TaskBean task = new TaskBean();
            task.setTaskType(1);
            task.setTaskName("答题瓜分100万现金");
            task.setTaskDesc("累计答对1000道题参与瓜分");
            task.setCurretnProgress(trueAnswerCount);
            task.setPkgcConfig(XSBusiSdk.getAchiveTaskRewardConfig(0));
            task.setTotalProgress(1000);
            task.setTaskId(0);
            mTaskList.add(task);
        }
        // Thresholds 10 to 100 use task ids 1 to 10 and are always shown until finished.
        for (int i = 1; i <= 10; i++) {
            if (!checkTaskState(i * 10)) {
                TaskBean task = new TaskBean();
                task.setTaskType(2);
                task.setTaskName("累计答对" + i + "0道题");
                task.setPkgcConfig(XSBusiSdk.getAchiveTaskRewardConfig(i));
                task.setTaskId(i);
                // Progress is capped at the threshold. For example, with 37 correct answers the 50
                // task shows 37/50 and the 30 task shows 30/30.
                task.setCurretnProgress(trueAnswerCount >= i * 10 ? i * 10 : trueAnswerCount);
                // Math.random() is in [0,1), so the tips number is an int from 80 to 99.
                task.setTipsNum((int) (Math.random() * 20 + 80));
                task.setTotalProgress(i * 10);
                mTaskList.add(task);
            }
        }
        // This block covers thresholds 120 to 300 in steps of 20, using task ids 11 to 20. id and
        // lastIndex advance whether or not a task is added, so each threshold keeps a fixed id and
        // gate.
        int id = 11;
        int lastIndex = 1;
        // The gate for threshold i*10 is lastIndex*10, rising from 10 for the 120 task to 100 for
        // the 300 task. With 25 correct answers, the 120 task (gate 10) and 140 task (gate 20)
        // appear, but the 160 task (gate 30) does not.
        for (int i = 12; i <= 30; i += 2) {
            if (!checkTaskState(i * 10)) {
                // 答对数量达到对应门槛后才展示该任务
                if (trueAnswerCount >= lastIndex * 10) {
                    TaskBean task = new TaskBean();
                    task.setTaskType(2);
                    task.setTaskName("累计答对" + i + "0道题");
                    task.setPkgcConfig(XSBusiSdk.getAchiveTaskRewardConfig(id));
                    task.setTaskId(id);
                    task.setCurretnProgress(trueAnswerCount >= i * 10 ? i * 10 : trueAnswerCount);
                    task.setTipsNum((int) (Math.random() * 20 + 80));
                    task.setTotalProgress(i * 10);
                    mTaskList.add(task);
                }
            }
            id++;
            lastIndex++;
        }
        // 手动添加480
        if (!checkTaskState(480)) {
            if (trueAnswerCount >= lastIndex * 10) {
                TaskBean task = new TaskBean();
                task.setTaskType(2);
                task.setTaskName("累计答对480道题");
                task.setPkgcConfig(XSBusiSdk.getAchiveTaskRewardConfig(21));
                task.setTaskId(21);
                task.setCurretnProgress(trueAnswerCount >= 480 ? 480 : trueAnswerCount);
                task.setTipsNum((int) (Math.random() * 20 + 80));
                task.setTotalProgress(480);
                mTaskList.add(task);
            }
        }
        // Each following threshold raises the gate by 10 and uses the next id: 600 at gate 120 (id
        // 22), then 720, 850, 990, 1120, 1300 and 1600, up to 2000 at gate 190 (id 29).
        lastIndex++;
        if (!checkTaskState(600)) {
            if (trueAnswerCount >= lastIndex * 10) {
                TaskBean task = new TaskBean();
                task.setTaskType(2);
                task.setTaskName("累计答对600道题");
                task.setPkgcConfig(XSBusiSdk.getAchiveTaskRewardConfig(22));
                task.setTaskId(22);
                task.setCurretnProgress(trueAnswerCount >= 600 ? 600 : trueAnswerCount);
                task.setTipsNum((int) (Math.random() * 20 + 80));
                task.setTotalProgress(600);
                mTaskList.add(task);
            }
        }
        lastIndex++;
        if (!checkTaskState(720)) {
            if (trueAnswerCount >= lastIndex * 10) {
                TaskBean task = new TaskBean();
                task.setTaskType(2);
                task.setTaskName("累计答对720道题");
                task.setPkgcConfig(XSBusiSdk.getAchiveTaskRewardConfig(23));
                task.setTaskId(23);
                task.setCurretnProgress(trueAnswerCount >= 720 ? 720 : trueAnswerCount);
                task.setTipsNum((int) (Math.random() * 20 + 80));
                task.setTotalProgress(720);
                mTaskList.add(task);
            }
        }
        lastIndex++;
        if (!checkTaskState(850)) {
            if (trueAnswerCount >= lastIndex * 10) {
                TaskBean task = new TaskBean();
                task.setTaskType(2);
                task.setTaskName("累计答对850道题");
                task.setPkgcConfig(XSBusiSdk.getAchiveTaskRewardConfig(24));
                task.setTaskId(24);
                task.setCurretnProgress(trueAnswerCount >= 850 ? 850 : trueAnswerCount);
                task.setTipsNum((int) (Math.random() * 20 + 80));
                task.setTotalProgress(850);
                mTaskList.add(task);
            }
        }
        lastIndex++;
        if (!checkTaskState(990)) {
            if (trueAnswerCount >= lastIndex * 10) {
                TaskBean task = new TaskBean();
                task.setTaskType(2);
                task.setTaskName("累计答对990道题");
                task.setPkgcConfig(XSBusiSdk.getAchiveTaskRewardConfig(25));
                task.setTaskId(25);
                task.setCurretnProgress(trueAnswerCount >= 990 ? 990 : trueAnswerCount);
                task.setTipsNum((int) (Math.random() * 20 + 80));
                task.setTotalProgress(990);
                mTaskList.add(task);
            }
        }
        lastIndex++;
        if (!checkTaskState(1120)) {
            if (trueAnswerCount >= lastIndex * 10) {
                TaskBean task = new TaskBean();
                task.setTaskType(2);
                task.setTaskName("累计答对1120道题");
                task.setPkgcConfig(XSBusiSdk.getAchiveTaskRewardConfig(26));
                task.setTaskId(26);
                task.setCurretnProgress(trueAnswerCount >= 1120 ? 1120 : trueAnswerCount);
                task.setTipsNum((int) (Math.random() * 20 + 80));
                task.setTotalProgress(1120);
                mTaskList.add(task);
            }
        }
        lastIndex++;
        if (!checkTaskState(1300)) {
            if (trueAnswerCount >= lastIndex * 10) {
                TaskBean task = new TaskBean();
                task.setTaskType(2);
                task.setTaskName("累计答对1300道题");
                task.setPkgcConfig(XSBusiSdk.getAchiveTaskRewardConfig(27));
                task.setTaskId(27);
                task.setCurretnProgress(trueAnswerCount >= 1300 ? 1300 : trueAnswerCount);
                task.setTipsNum((int) (Math.random() * 20 + 80));
                task.setTotalProgress(1300);
                mTaskList.add(task);
            }
        }
        lastIndex++;
        if (!checkTaskState(1600)) {
            if (trueAnswerCount >= lastIndex * 10) {
                TaskBean task = new TaskBean();
                task.setTaskType(2);
                task.setTaskName("累计答对1600道题");
                task.setPkgcConfig(XSBusiSdk.getAchiveTaskRewardConfig(28));
                task.setTaskId(28);
                task.setCurretnProgress(trueAnswerCount >= 1600 ? 1600 : trueAnswerCount);
                task.setTipsNum((int) (Math.random() * 20 + 80));
                task.setTotalProgress(1600);
                mTaskList.add(task);
            }
        }
        lastIndex++;
        if (!checkTaskState(2000)) {
            if (trueAnswerCount >= lastIndex * 10) {
                TaskBean task = new TaskBean();
                task.setTaskType(2);
                task.setTaskName("累计答对2000道题");
                task.setPkgcConfig(XSBusiSdk.getAchiveTaskRewardConfig(29));
                task.setTaskId(29);
                task.setCurretnProgress(trueAnswerCount >= 2000 ? 2000 : trueAnswerCount);
                task.setTipsNum((int) (Math.random() * 20 + 80));
                task.setTotalProgress(2000);
                mTaskList.add(task);
            }
        }

        // The remaining count runs from 1 to 10, never 0. For example, 37 correct answers gives 3,
        // and an exact multiple such as 40 gives 10.
        int remain = 10 - trueAnswerCount % 10;
        // The type 3 task is always added, so after the first rebuild mTaskList is never empty.
        TaskBean task = new TaskBean();
        task.setTaskType(3);
        task.setTaskName("答对" + remain + "道题后，解锁下一个红包奖励");
        mTaskList.add(task);

    }

    public List<TaskBean> getTaskList() {
        // When no record is stored, a fresh bean is used, and its default total drives the
        // rebuild.
        QuizRecordBean quizRecordBean = mDBManager.getQuizRecord();
        if (quizRecordBean == null) {
            quizRecordBean = new QuizRecordBean();
        }
        updateTaskList(quizRecordBean.getTotalTrueAnswer());
        return mTaskList;
    }

    /**
     * 检测有没有任务可以领取
     */
    public boolean checkTaskCanReceive() {
        // This returns false while the list has never been built, so getTaskList must run at least
        // once before this check can ever report true.
        if (mTaskList.size() == 0) {
            return false;
        }
        QuizRecordBean quizRecordBean = mDBManager.getQuizRecord();
        if (quizRecordBean == null) {
            quizRecordBean = new QuizRecordBean();
        }
        // The list is rebuilt here so the check uses the current stored count, not the one from
        // the last getTaskList call.
        updateTaskList(quizRecordBean.getTotalTrueAnswer());

        // Finished tasks were dropped during the rebuild, so a true result means a reached
        // threshold whose flag is not yet set. The type 3 hint has no progress and is skipped.
        // Capped type 2 progress equals its total exactly when reached, and the uncapped type 1
        // progress counts once it hits 1000.
        for (TaskBean task : mTaskList) {
            if (task.getTaskType() != 3) {
                // 当前进度大于等于总体进度
                if (task.getCurretnProgress() >= task.getTotalProgress()) {
                    return true;
                }
            }
        }
        return false;
    }

    public static int getSdkWithdrawMode(){
        return XSBusiSdk.getWithdrawMode();
    }

    /**
     * 根据等级，获取达到该等级需要的答题数量
     * @param level
     */
    public static int getLevelNeedTopics(int level){
        // Levels 1 to 34 map to the table below. Any other level, including 0, negatives and 35 or
        // above, returns 1000500.
        if (level == 1){
            return 10;
        }else if (level == 2){
            return 20;
        }else if (level == 3){
            return 30;
        }else if (level == 4){
            return 40;
        }else if (level == 5){
            return 55;
        }else if (level == 6){
            return 70;
        }else if (level == 7){
            return 85;
        }else if (level == 8){
            return 105;
        }else if (level == 9){
            return 125;
        }else if (level == 10){
            return 145;
        }else if (level == 11){
            return 170;
        }else if (level == 12){
            return 195;
        }else if (level == 13){
            return 220;
        }else if (level == 14){
            return 250;
        }else if (level == 15){
            return 280;
        }else if (level == 16){
            return 310;
        }else if (level == 17){
            return 345;
        }else if (level == 18){
            return 400;
        }else if (level == 19){
            return 460;
        }else if (level == 20){
            return 540;
        }else if (level == 21){
            return 620;
        }else if (level == 22){
            return 720;
        }else if (level == 23){
            return 920;
        }else if (level == 24){
            return 1220;
        }else if (level == 25){
            return 1620;
        }else if (level == 26){
            return 2120;
        }else if (level == 27){
            return 2720;
        }else if (level == 28){
            return 3520;
        }else if (level == 29){
            return 5420;
        }else if (level == 30){
            return 1000000;
        }else if (level == 31){
            return 1000100;
        }else if (level == 32){
            return 1000200;
        }else if (level == 33){
            return 1000300;
        }else if (level == 34){
            return 1000400;
        }else {
            return 1000500;
        }
    }

    /**
     * 根据答题数量，获取当前用户等级
     * @param topicCount
     */
    public static int getUserLevel(int topicCount){
        // Returns the highest level whose getLevelNeedTopics value is at most topicCount. For
        // example, 60 correct answers gives level 5 (needs 55), since level 6 needs 70. Counts
        // below 10 give 0, and 1000500 or more gives 35.
        if (topicCount < 10){
            return 0;
        }else if (topicCount < 20){
            return 1;
        }else if (topicCount < 30){
            return 2;
        }else if (topicCount < 40){
            return 3;
        }else if (topicCount < 55){
            return 4;
        }else if (topicCount < 70){
            return 5;
        }else if (topicCount < 85){
            return 6;
        }else if (topicCount < 105){
            return 7;
        }else if (topicCount < 125){
            return 8;
        }else if (topicCount < 145){
            return 9;
        }else if (topicCount < 170){
            return 10;
        }else if (topicCount < 195){
            return 11;
        }else if (topicCount < 220){
            return 12;
        }else if (topicCount < 250){
            return 13;
        }else if (topicCount < 280){
            return 14;
        }else if (topicCount < 310){
            return 15;
        }else if (topicCount < 345){
            return 16;
        }else if (topicCount < 400){
            return 17;
        }else if (topicCount < 460){
            return 18;
        }else if (topicCount < 540){
            return 19;
        }else if (topicCount < 620){
            return 20;
        }else if (topicCount < 720){
            return 21;
        }else if (topicCount < 920){
            return 22;
        }else if (topicCount < 1220){
            return 23;
        }else if (topicCount < 1620){
            return 24;
        }else if (topicCount < 2120){
            return 25;
        }else if (topicCount < 2720){
            return 26;
        }else if (topicCount < 3520){
            return 27;
        }else if (topicCount < 5420){
            return 28;
        }else if (topicCount < 1000000){
            return 29;
        }else if (topicCount < 1000100){
            return 30;
        }else if (topicCount < 1000200){
            return 31;
        }else if (topicCount < 1000300){
            return 32;
        }else if (topicCount < 1000400){
            return 33;
        }else if (topicCount < 1000500){
            return 34;
        }else {
            return 35;
        }
    }

}
