/*
 * Fills LoginPolicyDialog's confirm button from a root view and clears it on unbind.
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
public class LoginPolicyDialog_ViewBinding implements Unbinder {
    private LoginPolicyDialog target;

    /**
     * The decor view root requires the dialog's layout to be set on the window already.
     */
    @UiThread
    public LoginPolicyDialog_ViewBinding(LoginPolicyDialog target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public LoginPolicyDialog_ViewBinding(LoginPolicyDialog target, View source) {
        this.target = target;

        // The field is written directly, so mConfirmBtn must stay non-private and typed TextView.
        target.mConfirmBtn = Utils.findRequiredViewAsType(source, R.id.policy_confirm_btn, "field 'mConfirmBtn'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // Nulling target first turns a second unbind into an IllegalStateException.
        LoginPolicyDialog target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mConfirmBtn = null;
    }
}
