/*
 * Adapter for the task list. A task whose type is not 3 shows its progress as current/total and a
 * button that reads 领取 once current reaches total and 未完成 before that. A type 3 row hides both
 * views and shows only its name. Button taps go to the item click listener with the row's current
 * position.
 */
package com.belmevan.android.answer.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belmevan.android.answer.R;
import com.belmevan.android.answer.base.BaseRecyclerAdapter;
import com.belmevan.android.answer.model.bean.TaskBean;

/**
 * 任务列表：任务名、进度和领取按钮；type-3 的一条只显示解锁提示
 */
public class TaskListAdapter extends BaseRecyclerAdapter<TaskBean> {

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_task_list, parent, false);
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        TaskBean task = getItems().get(position);
        TextView nameTv = holder.itemView.findViewById(R.id.item_task_name_tv);
        TextView progressTv = holder.itemView.findViewById(R.id.item_task_progress_tv);
        TextView receiveBtn = holder.itemView.findViewById(R.id.item_task_btn);
        nameTv.setText(task.getTaskName());
        // Visibility is set in both directions on every bind because a recycled holder may arrive
        // in the other state.
        boolean isTask = task.getTaskType() != 3;
        progressTv.setVisibility(isTask ? View.VISIBLE : View.GONE);
        receiveBtn.setVisibility(isTask ? View.VISIBLE : View.GONE);
        if (isTask) {
            progressTv.setText(task.getCurretnProgress() + "/" + task.getTotalProgress());
            // Example: 5 of 5 gives 领取 and 4 of 5 gives 未完成; a progress above the total also
            // counts as done.
            receiveBtn.setText(task.getCurretnProgress() >= task.getTotalProgress() ? "领取" : "未完成");
        }
        // Attached on every row, but a GONE button cannot be tapped, so type 3 rows never report a
        // click.
        receiveBtn.setOnClickListener(v -> {
            if (mOnItemClickListener != null) {
                mOnItemClickListener.onItemClick(v, holder.getAdapterPosition());
            }
        });
    }
}
