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
public class PkgNewUserDialog_ViewBinding implements Unbinder {
    private PkgNewUserDialog target;

    @UiThread
    public PkgNewUserDialog_ViewBinding(PkgNewUserDialog target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PkgNewUserDialog_ViewBinding(PkgNewUserDialog target, View source) {
        this.target = target;

        target.mRewardTv = Utils.findRequiredViewAsType(source, R.id.new_user_reward_tv, "field 'mRewardTv'", TextView.class);
        target.mRewardBtn = Utils.findRequiredViewAsType(source, R.id.new_user_reward_btn, "field 'mRewardBtn'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PkgNewUserDialog target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRewardTv = null;
        target.mRewardBtn = null;
    }
}
