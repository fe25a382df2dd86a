/*
 * Attaches the turntable dialog's five views (a title, a grid of cells, a result text, a start
 * button and a close image) to its fields, and detaches them in unbind. The one-argument
 * constructor searches the dialog window's decor view, so the dialog's content must already be set
 * when it runs. The two-argument constructor searches any root the caller passes in. Each binding
 * object can be unbound only once.
 */
package com.belmevan.android.answer.ui.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belmevan.android.answer.R;

/**
 * Binds the dialog's views by id. A missing id or a different widget class in the layout throws
 * here.
 */
public class PkgTurntableDialog_ViewBinding implements Unbinder {
    private PkgTurntableDialog target;

    @UiThread
    public PkgTurntableDialog_ViewBinding(PkgTurntableDialog target) {
        // Uses the window's decor view as the search root, so the ids are looked up in whatever
        // content the dialog holds at this moment.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PkgTurntableDialog_ViewBinding(PkgTurntableDialog target, View source) {
        // Kept so that unbind can later clear the fields of this same dialog.
        this.target = target;

        target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.turntable_title_tv, "field 'mTitleTv'", TextView.class);
        target.mCellsGl = Utils.findRequiredViewAsType(source, R.id.turntable_cells_gl, "field 'mCellsGl'", GridLayout.class);
        target.mResultTv = Utils.findRequiredViewAsType(source, R.id.turntable_result_tv, "field 'mResultTv'", TextView.class);
        target.mStartBtn = Utils.findRequiredViewAsType(source, R.id.turntable_start_btn, "field 'mStartBtn'", TextView.class);
        target.mCloseBtn = Utils.findRequiredViewAsType(source, R.id.turntable_close_btn, "field 'mCloseBtn'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PkgTurntableDialog target = this.target;
        // A second unbind throws instead of doing nothing. The target is copied to a local first
        // so that the check and the clearing use the same value.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields, so the binding holds no reference to the dialog once unbind
        // returns.
        this.target = null;

        // After this, any use of these views in the dialog throws NullPointerException until it is
        // bound again.
        target.mTitleTv = null;
        target.mCellsGl = null;
        target.mResultTv = null;
        target.mStartBtn = null;
        target.mCloseBtn = null;
    }
}
