/*
 * Butter Knife binding for CongratsDialog. The constructor assigns the price text and the confirm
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
public class CongratsDialog_ViewBinding implements Unbinder {
    private CongratsDialog target;

    @UiThread
    public CongratsDialog_ViewBinding(CongratsDialog target) {
        // Searches the dialog window's decor view, so the dialog's content must already be set for
        // the ids to be found.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CongratsDialog_ViewBinding(CongratsDialog target, View source) {
        this.target = target;

        target.mPriceTv = Utils.findRequiredViewAsType(source, R.id.congrats_price_tv, "field 'mPriceTv'", TextView.class);
        target.mConfirmBtn = Utils.findRequiredViewAsType(source, R.id.congrats_confirm_btn, "field 'mConfirmBtn'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CongratsDialog target = this.target;
        // The first unbind cleared target, so a repeated call throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields, so the binding no longer holds the dialog.
        this.target = null;

        target.mPriceTv = null;
        target.mConfirmBtn = null;
    }
}
