/*
 * Attaches the withdrawal success dialog's amount text and confirm button to its fields, and nulls
 * them in unbind. The one-argument constructor looks the ids up under the dialog window's decor
 * view. The two-argument one takes any root view.
 */
package com.belmevan.android.answer.ui.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belmevan.android.answer.R;

/**
 * Binds the dialog's views by id. A missing id or a different widget class in the layout throws
 * here.
 */
public class WithdrawSuccessDialog_ViewBinding implements Unbinder {
    private WithdrawSuccessDialog target;

    @UiThread
    public WithdrawSuccessDialog_ViewBinding(WithdrawSuccessDialog target) {
        // The decor view is the search root, so the dialog's layout must be set before this runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public WithdrawSuccessDialog_ViewBinding(WithdrawSuccessDialog target, View source) {
        // Stored so unbind can reach the same dialog later.
        this.target = target;

        target.mValueTv = Utils.findRequiredViewAsType(source, R.id.withdraw_success_tv, "field 'mValueTv'", TextView.class);
        target.mConfirmBtn = Utils.findRequiredViewAsType(source, R.id.withdraw_success_btn, "field 'mConfirmBtn'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        WithdrawSuccessDialog target = this.target;
        // Throws on a second call on the same binding. The field is cleared first so the binding
        // no longer refers to the dialog.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After this, setText or setOnClickListener on these fields in the dialog would throw
        // NullPointerException.
        target.mValueTv = null;
        target.mConfirmBtn = null;
    }
}
