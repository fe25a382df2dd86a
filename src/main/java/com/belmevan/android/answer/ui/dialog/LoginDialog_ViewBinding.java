/*
 * Fills LoginDialog's WeChat button, policy text and close icon from a root view, and clears them
 * on unbind.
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

/**
 * Binds the dialog's views by id. A missing id or a different widget class in the layout throws
 * here.
 */
public class LoginDialog_ViewBinding implements Unbinder {
    private LoginDialog target;

    /**
     * Binds against the dialog window's decor view, so the layout must already be set on the
     * window.
     */
    @UiThread
    public LoginDialog_ViewBinding(LoginDialog target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public LoginDialog_ViewBinding(LoginDialog target, View source) {
        this.target = target;

        // Fields are assigned in declaration order; if one lookup throws, the fields after it stay
        // null. They are written directly, so they must stay non-private in LoginDialog.
        target.mWxBtn = Utils.findRequiredViewAsType(source, R.id.login_wx_btn, "field 'mWxBtn'", TextView.class);
        target.mPolicyTv = Utils.findRequiredViewAsType(source, R.id.login_policy_tv, "field 'mPolicyTv'", TextView.class);
        target.mCloseBtn = Utils.findRequiredViewAsType(source, R.id.login_close_btn, "field 'mCloseBtn'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // Reading target into a local and nulling the field first makes any second unbind throw
        // IllegalStateException.
        LoginDialog target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mWxBtn = null;
        target.mPolicyTv = null;
        target.mCloseBtn = null;
    }
}
