/*
 * Attaches the 300 withdrawal progress dialog's bar, text and close image to its fields, and
 * clears them in unbind. The one-argument form searches the dialog window's decor view, so it
 * needs the dialog's content to be set already. A second unbind on the same object throws.
 */
package com.belmevan.android.answer.ui.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belmevan.android.answer.R;

/**
 * Binds the dialog's views by id. A missing id or a different widget class in the layout throws
 * here.
 */
public class WithdrawProgress300Dialog_ViewBinding implements Unbinder {
    private WithdrawProgress300Dialog target;

    @UiThread
    public WithdrawProgress300Dialog_ViewBinding(WithdrawProgress300Dialog target) {
        // Uses the decor view as the root, so ids resolve against the dialog's current content.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public WithdrawProgress300Dialog_ViewBinding(WithdrawProgress300Dialog target, View source) {
        // Held only so that unbind knows which dialog's fields to null.
        this.target = target;

        target.mProgressPb = Utils.findRequiredViewAsType(source, R.id.progress300_pb, "field 'mProgressPb'", ProgressBar.class);
        target.mProgressTv = Utils.findRequiredViewAsType(source, R.id.progress300_tv, "field 'mProgressTv'", TextView.class);
        target.mCloseBtn = Utils.findRequiredViewAsType(source, R.id.progress300_close_btn, "field 'mCloseBtn'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        WithdrawProgress300Dialog target = this.target;
        // Guards against double unbinding. The target is cleared before the fields so the binding
        // lets go of the dialog.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Once nulled, processLogic or the click listener touching these fields would throw
        // NullPointerException.
        target.mProgressPb = null;
        target.mProgressTv = null;
        target.mCloseBtn = null;
    }
}
