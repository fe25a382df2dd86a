/*
 * Butter Knife binding for ChaiRewardDialog. The constructor assigns the reward text and the claim
 * button from the dialog's view tree, and unbind sets both back to null. Each binding object
 * allows one unbind only.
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
public class ChaiRewardDialog_ViewBinding implements Unbinder {
    private ChaiRewardDialog target;

    @UiThread
    public ChaiRewardDialog_ViewBinding(ChaiRewardDialog target) {
        // Searches the dialog window's decor view, so the dialog's content must already be set for
        // the ids to be found.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ChaiRewardDialog_ViewBinding(ChaiRewardDialog target, View source) {
        this.target = target;

        target.mRewardTv = Utils.findRequiredViewAsType(source, R.id.chai_reward_tv, "field 'mRewardTv'", TextView.class);
        target.mRewardBtn = Utils.findRequiredViewAsType(source, R.id.chai_reward_btn, "field 'mRewardBtn'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ChaiRewardDialog target = this.target;
        // The first unbind cleared target, so a repeated call throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields, so the binding no longer holds the dialog.
        this.target = null;

        target.mRewardTv = null;
        target.mRewardBtn = null;
    }
}
