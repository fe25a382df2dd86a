/*
 * Contract for the task list: getTaskList on the presenter is answered by the view's OnTaskList
 * with the TaskBean items to show.
 */
package com.belmevan.android.answer.presenter.contract;

import com.belmevan.android.answer.model.bean.TaskBean;

import java.util.List;

public interface RewardAnswerTaskContract {

    interface View extends BaseContract.BaseView {
        void OnTaskList(List<TaskBean> taskList);
    }

    interface Presenter extends BaseContract.BasePresenter<View> {
        void getTaskList();
    }
}
