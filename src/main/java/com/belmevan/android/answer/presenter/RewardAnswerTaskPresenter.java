/*
 * Builds the list of answer-count tasks from the stored quiz record and hands it to the view.
 * getTaskList reads the record, adds a header entry and then a fixed series of correct-answer
 * goals, each showing the stored total against its target. A missing record is replaced by a new
 * QuizRecordBean, so the list is still built.
 */
package com.belmevan.android.answer.presenter;

import com.belmevan.android.answer.base.BasePresenter;
import com.belmevan.android.answer.model.bean.QuizRecordBean;
import com.belmevan.android.answer.model.bean.TaskBean;
import com.belmevan.android.answer.model.local.DBManager;
import com.belmevan.android.answer.presenter.contract.RewardAnswerTaskContract;

import java.util.ArrayList;
import java.util.List;

/**
 * 答题赚钱任务
 */
public class RewardAnswerTaskPresenter extends BasePresenter<RewardAnswerTaskContract.View> implements RewardAnswerTaskContract.Presenter {
    /**
     * Fetched from the singleton on each getTaskList call; no other method uses it.
     */
    private DBManager mDBManager;

    /**
     * Entries appear in the order they are added: the type 1 header, the 1000-answer pool task,
     * goals 10 to 100 in steps of 10, goals 120 to 200 in steps of 20, then 300, 420 and 540, then
     * 720 through 2000.
     */
    @Override
    public void getTaskList() {
        mDBManager = DBManager.getInstance();
        QuizRecordBean mBean = mDBManager.getQuizRecord();
        if (mBean == null) mBean = new QuizRecordBean();
        List<TaskBean> mTaskList = new ArrayList<>();
        // Only the type is set on this entry; it carries no name or progress.
        TaskBean mBeanBg = new TaskBean();
        mBeanBg.setTaskType(1);
        mTaskList.add(mBeanBg);

        //答题瓜分100万现金 1000 / 1000
        TaskBean mGuafenBean = new TaskBean();
        // Unlike the goals below, this progress is not capped, so a total above 1000 is passed on
        // as it is.
        mGuafenBean.setTaskType(2);
        mGuafenBean.setTaskName("答题瓜分100万现金");
        mGuafenBean.setTaskDesc("累计答对1000道题参与瓜分");
        mGuafenBean.setCurretnProgress(mBean.getTotalTrueAnswer());
        mGuafenBean.setTotalProgress(1000);
        mTaskList.add(mGuafenBean);

        //答对10道题  (1~10) xxx / 10
        for (int i = 1; i <= 10; i++){
            // Names append a literal 0 to i, so i = 3 names a 30-answer goal. Progress is
            // min(total, 10*i): a total of 25 shows 25/30, and a total of 80 shows 30/30.
            TaskBean mBean1 = new TaskBean();
            mBean1.setTaskType(2);
            mBean1.setTaskName("累计答对"+i+"0道题");
            mBean1.setCurretnProgress(mBean.getTotalTrueAnswer() >=10*i ? 10*i:mBean.getTotalTrueAnswer());
            mBean1.setTotalProgress(10*i);
            mTaskList.add(mBean1);
        }

        //答对120~200道题 (12~20)
        for (int i = 12; i <= 20; i+=2){
            // i takes 12, 14, 16, 18 and 20, giving goals of 120 to 200.
            TaskBean mBean2 = new TaskBean();
            mBean2.setTaskType(2);
            mBean2.setTaskName("累计答对"+i+"0道题");
            mBean2.setCurretnProgress(mBean.getTotalTrueAnswer() >=10*i ? 10*i:mBean.getTotalTrueAnswer());
            mBean2.setTotalProgress(10*i);
            mTaskList.add(mBean2);
        }

        //30 42 54
        for (int i = 30; i <= 60; i+=12){
            // i takes 30, 42 and 54; the next value, 66, exceeds 60, so the goals are 300, 420 and
            // 540.
            TaskBean mBean3 = new TaskBean();
            mBean3.setTaskType(2);
            mBean3.setTaskName("累计答对"+i+"0道题");
            mBean3.setCurretnProgress(mBean.getTotalTrueAnswer() >=10*i ? 10*i:mBean.getTotalTrueAnswer());
            mBean3.setTotalProgress(10*i);
            mTaskList.add(mBean3);
        }

        //720 850 990 1120 1300 1600 2000
        TaskBean mBean000 = new TaskBean();
        // The remaining goals are written out one by one with the same cap. For example, a total
        // of 800 shows 720/720 here and 800/850 on the next entry.
        mBean000.setTaskType(2);
        mBean000.setTaskName("累计答对720道题");
        mBean000.setCurretnProgress(mBean.getTotalTrueAnswer() >=720 ? 720:mBean.getTotalTrueAnswer());
        mBean000.setTotalProgress(720);
        mTaskList.add(mBean000);

        TaskBean mBean001 = new TaskBean();
        mBean001.setTaskType(2);
        mBean001.setTaskName("累计答对850道题");
        mBean001.setCurretnProgress(mBean.getTotalTrueAnswer() >=850 ? 850:mBean.getTotalTrueAnswer());
        mBean001.setTotalProgress(850);
        mTaskList.add(mBean001);

        TaskBean mBean002 = new TaskBean();
        mBean002.setTaskType(2);
        mBean002.setTaskName("累计答对990道题");
        mBean002.setCurretnProgress(mBean.getTotalTrueAnswer() >=990 ? 990:mBean.getTotalTrueAnswer());
        mBean002.setTotalProgress(990);
        mTaskList.add(mBean002);

        TaskBean mBean003 = new TaskBean();
        mBean003.setTaskType(2);
        mBean003.setTaskName("累计答对1120道题");
        mBean003.setCurretnProgress(mBean.getTotalTrueAnswer() >=1120 ? 1120:mBean.getTotalTrueAnswer());
        mBean003.setTotalProgress(1120);
        mTaskList.add(mBean003);

        TaskBean mBean004 = new TaskBean();
        mBean004.setTaskType(2);
        mBean004.setTaskName("累计答对1300道题");
        mBean004.setCurretnProgress(mBean.getTotalTrueAnswer() >=1300 ? 1300:mBean.getTotalTrueAnswer());
        mBean004.setTotalProgress(1300);
        mTaskList.add(mBean004);

        TaskBean mBean005 = new TaskBean();
        mBean005.setTaskType(2);
        mBean005.setTaskName("累计答对1600道题");
        mBean005.setCurretnProgress(mBean.getTotalTrueAnswer() >=1600 ? 1600:mBean.getTotalTrueAnswer());
        mBean005.setTotalProgress(1600);
        mTaskList.add(mBean005);

        TaskBean mBean006 = new TaskBean();
        mBean006.setTaskType(2);
        mBean006.setTaskName("累计答对2000道题");
        mBean006.setCurretnProgress(mBean.getTotalTrueAnswer() >=2000 ? 2000:mBean.getTotalTrueAnswer());
        mBean006.setTotalProgress(2000);
        mTaskList.add(mBean006);

        // Without an attached view the list is built and then dropped.
        if (mView != null) mView.OnTaskList(mTaskList);

    }
}
