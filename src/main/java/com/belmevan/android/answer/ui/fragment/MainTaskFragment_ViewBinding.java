/*
 * Attaches the task tab's single RecyclerView to the fragment's field and nulls it in unbind. The
 * caller passes the fragment's root view, and the id must name a RecyclerView or subclass, or the
 * constructor throws.
 */
package com.belmevan.android.answer.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belmevan.android.answer.R;

/**
 * Binds the task tab's list under the fragment's root view. A missing id or a different widget
 * class in the layout throws here.
 */
public class MainTaskFragment_ViewBinding implements Unbinder {
    private MainTaskFragment target;

    @UiThread
    public MainTaskFragment_ViewBinding(MainTaskFragment target, View source) {
        this.target = target;

        // MainTaskFragment's initWidget sets a layout manager and adapter on this view, so it must
        // be bound before that runs.
        target.mTaskRv = Utils.findRequiredViewAsType(source, R.id.task_rv, "field 'mTaskRv'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MainTaskFragment target = this.target;
        // A second unbind throws. The fragment's mTaskRv is null afterwards.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTaskRv = null;
    }
}
