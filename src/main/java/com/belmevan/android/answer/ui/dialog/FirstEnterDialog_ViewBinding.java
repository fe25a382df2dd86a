/*
 * Fills FirstEnterDialog's single button field from a root view and clears it again on unbind.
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
public class FirstEnterDialog_ViewBinding implements Unbinder {
    private FirstEnterDialog target;

    /**
     * Uses the dialog window's decor view as the root, so the layout must already be set on the
     * window.
     */
    @UiThread
    public FirstEnterDialog_ViewBinding(FirstEnterDialog target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public FirstEnterDialog_ViewBinding(FirstEnterDialog target, View source) {
        this.target = target;

        // The field is written directly, so mStartBtn must stay non-private and typed TextView in
        // FirstEnterDialog.
        target.mStartBtn = Utils.findRequiredViewAsType(source, R.id.first_enter_btn, "field 'mStartBtn'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // Nulling target first makes a second unbind throw instead of clearing the field again.
        FirstEnterDialog target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mStartBtn = null;
    }
}
