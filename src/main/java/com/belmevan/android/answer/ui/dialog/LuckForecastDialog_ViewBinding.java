/*
 * Fills LuckForecastDialog's count text and confirm button from a root view, and clears them on
 * unbind.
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
public class LuckForecastDialog_ViewBinding implements Unbinder {
    private LuckForecastDialog target;

    /**
     * Uses the window's decor view as the root, so the layout must already be set on the window.
     */
    @UiThread
    public LuckForecastDialog_ViewBinding(LuckForecastDialog target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public LuckForecastDialog_ViewBinding(LuckForecastDialog target, View source) {
        this.target = target;

        // Both fields are written directly, so they must stay non-private and typed TextView in
        // the dialog.
        target.mNumTv = Utils.findRequiredViewAsType(source, R.id.forecast_num_tv, "field 'mNumTv'", TextView.class);
        target.mConfirmBtn = Utils.findRequiredViewAsType(source, R.id.forecast_confirm_btn, "field 'mConfirmBtn'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // Nulling target before the views makes a repeated unbind throw IllegalStateException.
        LuckForecastDialog target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mNumTv = null;
        target.mConfirmBtn = null;
    }
}
