/*
 * Task tab that lists tasks from QuizValueUtil in a vertical RecyclerView and opens a shared
 * reward dialog when a finished task is tapped. The list reloads in several cases: in
 * processLogic, whenever the tab becomes visible once the adapter exists, and on every dismissal
 * of the reward dialog. Each reload also posts the current XSBusiSdk user amount on RxBus. On
 * resume, the dialog is called again if it has been created. Both initClick and refreshTaskList
 * dereference mTaskAdapter, so they rely on initWidget having run first.
 */
package com.belmevan.android.answer.ui.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.belmevan.android.answer.R;
import com.belmevan.android.answer.base.BaseFragment;
import com.belmevan.android.answer.base.BaseRecyclerAdapter;
import com.belmevan.android.answer.event.RxBus;
import com.belmevan.android.answer.event.UserAmountMsg;
import com.belmevan.android.answer.model.bean.TaskBean;
import com.belmevan.android.answer.ui.adapter.TaskListAdapter;
import com.belmevan.android.answer.ui.dialog.TaskRewardDialog;
import com.belmevan.android.answer.utils.FastClickUtil;
import com.belmevan.android.answer.utils.QuizValueUtil;
import com.valrera.android.xsbusi.XSBusiSdk;

/**
 * 首页 之 任务
 */
public class MainTaskFragment extends BaseFragment {

    //任务列表
    @BindView(R.id.task_rv)
    RecyclerView mTaskRv;
    /**
     * Created in initWidget and null before it. The visibility hint checks it for that reason.
     */
    private TaskListAdapter mTaskAdapter;

    //任务奖励弹窗
    private TaskRewardDialog mRewardDialog;

    /**
     * Returns a fresh fragment on every call; nothing is cached.
     */
    public static MainTaskFragment getInstance() {
        return new MainTaskFragment();
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_main_task;
    }

    @Override
    protected void initWidget(Bundle bundle) {
        super.initWidget(bundle);
        // Must exist before initClick attaches its listener to it.
        mTaskAdapter = new TaskListAdapter();
        mTaskRv.setLayoutManager(new LinearLayoutManager(getContext()));
        mTaskRv.setAdapter(mTaskAdapter);
    }

    @Override
    protected void initClick() {
        super.initClick();
        //领取任务奖励
        mTaskAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                if (FastClickUtil.isFastClick()) {
                    return;
                }
                // The position indexes the adapter's current items, so the list must not be
                // replaced between layout and tap.
                TaskBean task = mTaskAdapter.getItems().get(position);
                // Only a reached task can be claimed. The type-3 footer has no target.
                if (task.getTaskType() == 3 || task.getCurretnProgress() < task.getTotalProgress()) {
                    return;
                }
                // Example: a task at 4 of 5 returned above; at 5 of 5 it reaches here with 5 as
                // the number. The shared dialog is reconfigured on each tap before show, so it
                // always shows the tapped task's values.
                getRewardDialog().setPkgConfig(task.getPkgcConfig());
                getRewardDialog().setTaskNumOrBean(task.getTotalProgress());
                getRewardDialog().show();
            }
        });
    }

    @Override
    protected void processLogic() {
        super.processLogic();
        refreshTaskList();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The hint can arrive before the view is built, hence the null check.
        if (isVisibleToUser && mTaskAdapter != null) {
            refreshTaskList();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        //看完视频回来后展示翻倍奖励
        if (mRewardDialog != null) {
            // Runs on every resume once the dialog has been created, whether or not it is showing.
            // The check itself is left to the dialog.
            mRewardDialog.isShowDoubleDiaolg();
        }
    }

    /**
     * 刷新任务列表
     */
    private void refreshTaskList() {
        // The whole task list is handed to the adapter each time; how addItems treats earlier
        // items is up to the adapter.
        mTaskAdapter.addItems(QuizValueUtil.getInstance().getTaskList());
        // MainActivity re-checks its task dot on every type-1 amount message.
        UserAmountMsg msg = new UserAmountMsg().setType(1).setAmount(XSBusiSdk.getUserAmount());
        // Posted on every refresh, including the ones set off by the dialog's dismissal.
        RxBus.getInstance().post(msg);
    }

    /**
     * Created once and reused. Every dismissal (claimed or not) refreshes the list.
     */
    private TaskRewardDialog getRewardDialog() {
        // Lazy creation means onResume sees null until the first finished task is tapped.
        if (mRewardDialog == null) {
            mRewardDialog = new TaskRewardDialog(getContext());
            // The dialog is given the hosting activity as its owner.
            mRewardDialog.setOwnerActivity(getActivity());
            // Registered once with the dialog, so claimed and unclaimed closes both reload the
            // list.
            mRewardDialog.setOnDismissListener(dialog -> refreshTaskList());
        }
        return mRewardDialog;
    }
}
