/*
 * Assigns the three view fields of a TaskRewardDialog by id and nulls them in unbind(). Any
 * missing id or wrong view class throws during construction.
 */
package com.belmevan.android.answer.ui.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belmevan.android.answer.R;

public class TaskRewardDialog_ViewBinding implements Unbinder {
    private TaskRewardDialog target;

    @UiThread
    public TaskRewardDialog_ViewBinding(TaskRewardDialog target) {
        // Searches the window's decor view, so the dialog's content view must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public TaskRewardDialog_ViewBinding(TaskRewardDialog target, View source) {
        this.target = target;

        target.mRewardPriceTv = Utils.findRequiredViewAsType(source, R.id.task_reward_tv, "field 'mRewardPriceTv'", TextView.class);
        target.mRewardBtn = Utils.findRequiredViewAsType(source, R.id.task_reward_btn, "field 'mRewardBtn'", ImageView.class);
        target.mCancleBtn = Utils.findRequiredViewAsType(source, R.id.task_cancle_btn, "field 'mCancleBtn'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        TaskRewardDialog target = this.target;
        // A binding can be cleared only once; the second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRewardPriceTv = null;
        target.mRewardBtn = null;
        target.mCancleBtn = null;
    }
}
