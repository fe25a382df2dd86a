/*
 * Assigns the seven view fields of a WithdrawDailyDialog by id and nulls them in unbind(). They
 * are the close button plus the count, status and button views of both goal rows. Each lookup
 * throws if its id is missing or the view has another class, so the layout must contain all seven
 * ids. unbind() may run only once; the second call throws IllegalStateException.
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

public class WithdrawDailyDialog_ViewBinding implements Unbinder {
  private WithdrawDailyDialog target;

  @UiThread
  public WithdrawDailyDialog_ViewBinding(WithdrawDailyDialog target) {
    // The search root is the window's decor view, which holds the dialog's content once it has
    // been set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WithdrawDailyDialog_ViewBinding(WithdrawDailyDialog target, View source) {
    // Kept only so unbind() can reach the fields and detect a repeated call.
    this.target = target;

    // The quoted string names the field in the exception raised on a failed lookup.
    target.mCloseBtn = Utils.findRequiredViewAsType(source, R.id.dialog_close, "field 'mCloseBtn'", ImageView.class);
    target.mDailyAnswer100Tv = Utils.findRequiredViewAsType(source, R.id.daily_answer100_tv, "field 'mDailyAnswer100Tv'", TextView.class);
    target.mDailyAnswer100StateTv = Utils.findRequiredViewAsType(source, R.id.daily_answer100_state_tv, "field 'mDailyAnswer100StateTv'", TextView.class);
    target.mDailyAnswer100Btn = Utils.findRequiredViewAsType(source, R.id.daily_answer100_btn, "field 'mDailyAnswer100Btn'", ImageView.class);
    target.mDailyAnswer200Tv = Utils.findRequiredViewAsType(source, R.id.daily_answer200_tv, "field 'mDailyAnswer200Tv'", TextView.class);
    target.mDailyAnswer200StateTv = Utils.findRequiredViewAsType(source, R.id.daily_answer200_state_tv, "field 'mDailyAnswer200StateTv'", TextView.class);
    target.mDailyAnswer200Btn = Utils.findRequiredViewAsType(source, R.id.daily_answer200_btn, "field 'mDailyAnswer200Btn'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WithdrawDailyDialog target = this.target;
    // A null target means unbind already ran; failing loudly exposes a repeated call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Drops the dialog reference first, so the binding holds nothing once unbind returns.
    this.target = null;

    target.mCloseBtn = null;
    target.mDailyAnswer100Tv = null;
    target.mDailyAnswer100StateTv = null;
    target.mDailyAnswer100Btn = null;
    target.mDailyAnswer200Tv = null;
    target.mDailyAnswer200StateTv = null;
    target.mDailyAnswer200Btn = null;
  }
}
