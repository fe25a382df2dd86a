/*
 * Fills LuckDrawRewardDialog's reward text, next-draw text, withdraw button and close icon from a
 * root view, and clears them on unbind.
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
public class LuckDrawRewardDialog_ViewBinding implements Unbinder {
    private LuckDrawRewardDialog target;

    /**
     * Uses the window's decor view as the root, so the layout must already be set.
     */
    @UiThread
    public LuckDrawRewardDialog_ViewBinding(LuckDrawRewardDialog target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public LuckDrawRewardDialog_ViewBinding(LuckDrawRewardDialog target, View source) {
        this.target = target;

        // Lookups run in this order, and a failure leaves the later fields unassigned. The fields
        // are written directly and must stay non-private.
        target.mRewardTv = Utils.findRequiredViewAsType(source, R.id.luck_reward_tv, "field 'mRewardTv'", TextView.class);
        target.mNextTv = Utils.findRequiredViewAsType(source, R.id.luck_reward_next_tv, "field 'mNextTv'", TextView.class);
        target.mWithdrawBtn = Utils.findRequiredViewAsType(source, R.id.luck_reward_btn, "field 'mWithdrawBtn'", TextView.class);
        target.mCloseBtn = Utils.findRequiredViewAsType(source, R.id.luck_reward_close_btn, "field 'mCloseBtn'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // target is nulled before the views are cleared, so a second unbind throws
        // IllegalStateException.
        LuckDrawRewardDialog target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRewardTv = null;
        target.mNextTv = null;
        target.mWithdrawBtn = null;
        target.mCloseBtn = null;
    }
}
