/*
 * Connects the dialog's annotated view fields to views in its layout and clears them again. The
 * one-argument constructor searches the dialog window's decor view, so the content must already be
 * set. Each lookup requires the id to exist and the view to have the given type. unbind nulls
 * every field.
 */
package com.belmevan.android.answer.ui.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belmevan.android.answer.R;

public class QuizResultFalseDialog_ViewBinding implements Unbinder {
  private QuizResultFalseDialog target;

  @UiThread
  public QuizResultFalseDialog_ViewBinding(QuizResultFalseDialog target) {
    // The decor view is the root of the dialog window, so the lookup below finds every view in the
    // dialog layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public QuizResultFalseDialog_ViewBinding(QuizResultFalseDialog target, View source) {
    this.target = target;

    // Each lookup fails rather than returning null when the id is missing or the view has another
    // type; the quoted name identifies the field in that failure.
    target.mTotalPriceTv = Utils.findRequiredViewAsType(source, R.id.quiz_total_price_tv, "field 'mTotalPriceTv'", TextView.class);
    target.mTopTipsRl = Utils.findRequiredViewAsType(source, R.id.quiz_top_tips_rl, "field 'mTopTipsRl'", LinearLayout.class);
    target.mTopTipsPrice1Tv = Utils.findRequiredViewAsType(source, R.id.main_top_tips_price1_tv, "field 'mTopTipsPrice1Tv'", TextView.class);
    target.mTopTipsPrice2Tv = Utils.findRequiredViewAsType(source, R.id.main_top_tips_price2_tv, "field 'mTopTipsPrice2Tv'", TextView.class);
    target.mTips2TV = Utils.findRequiredViewAsType(source, R.id.quiz_answer_tips2_tv, "field 'mTips2TV'", TextView.class);
    target.mRewardBtn = Utils.findRequiredViewAsType(source, R.id.quiz_reward_btn, "field 'mRewardBtn'", ImageView.class);
    target.mCancleBtn = Utils.findRequiredViewAsType(source, R.id.quiz_cancle_btn, "field 'mCancleBtn'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    QuizResultFalseDialog target = this.target;
    // A second unbind call throws, because the first call has already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTotalPriceTv = null;
    target.mTopTipsRl = null;
    target.mTopTipsPrice1Tv = null;
    target.mTopTipsPrice2Tv = null;
    target.mTips2TV = null;
    target.mRewardBtn = null;
    target.mCancleBtn = null;
  }
}
