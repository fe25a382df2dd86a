/*
 * Fills the view fields of a QuizResultTrueDialog by id from a view tree and clears them again.
 * The one-argument constructor searches the dialog window's decor view, so the dialog's content
 * must already be set. The two-argument constructor searches whatever root it is given. Each of
 * the thirteen lookups throws if its id is missing or the view has a different class, so the
 * layout must hold all of them. unbind() nulls every field it assigned and can run only once per
 * binding.
 */
package com.belmevan.android.answer.ui.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belmevan.android.answer.R;

public class QuizResultTrueDialog_ViewBinding implements Unbinder {
  /**
   * Dialog whose fields are bound; unbind() sets it to null, which is how a second unbind is
   * detected.
   */
  private QuizResultTrueDialog target;

  @UiThread
  public QuizResultTrueDialog_ViewBinding(QuizResultTrueDialog target) {
    // The decor view is the window's root, so the search covers the layout the dialog set as its
    // content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public QuizResultTrueDialog_ViewBinding(QuizResultTrueDialog target, View source) {
    this.target = target;

    // The quoted string names the field in the exception raised when the id is absent or the view
    // is not a TextView.
    target.mTotalPriceTv = Utils.findRequiredViewAsType(source, R.id.quiz_total_price_tv, "field 'mTotalPriceTv'", TextView.class);
    target.mTopTipsRl = Utils.findRequiredViewAsType(source, R.id.quiz_top_tips_rl, "field 'mTopTipsRl'", LinearLayout.class);
    target.mTopTipsPrice1Tv = Utils.findRequiredViewAsType(source, R.id.main_top_tips_price1_tv, "field 'mTopTipsPrice1Tv'", TextView.class);
    target.mTopTipsPrice2Tv = Utils.findRequiredViewAsType(source, R.id.main_top_tips_price2_tv, "field 'mTopTipsPrice2Tv'", TextView.class);
    target.mRewardTv = Utils.findRequiredViewAsType(source, R.id.quiz_reward_tv, "field 'mRewardTv'", TextView.class);
    target.mTips1Tv = Utils.findRequiredViewAsType(source, R.id.quiz_answer_tips1_tv, "field 'mTips1Tv'", TextView.class);
    target.mTipsLayout = Utils.findRequiredViewAsType(source, R.id.quiz_answer_tips_layout, "field 'mTipsLayout'", LinearLayout.class);
    target.mTips2Tv = Utils.findRequiredViewAsType(source, R.id.quiz_answer_tips2_tv, "field 'mTips2Tv'", TextView.class);
    target.mTips3Tv = Utils.findRequiredViewAsType(source, R.id.quiz_answer_tips3_tv, "field 'mTips3Tv'", TextView.class);
    target.mRewardBtn = Utils.findRequiredViewAsType(source, R.id.quiz_reward_btn, "field 'mRewardBtn'", ImageView.class);
    target.mCancleBtn = Utils.findRequiredViewAsType(source, R.id.quiz_cancle_btn, "field 'mCancleBtn'", TextView.class);
    target.mLevelRl = Utils.findRequiredViewAsType(source, R.id.quiz_answer_level_rl, "field 'mLevelRl'", RelativeLayout.class);
    target.mLevelTv2 = Utils.findRequiredViewAsType(source, R.id.quiz_answer_level_tv2, "field 'mLevelTv2'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    QuizResultTrueDialog target = this.target;
    // A second unbind call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped before the fields are cleared, so the binding keeps nothing of the
    // dialog afterwards.
    this.target = null;

    // Nulling each field releases the dialog's hold on its views; any use of these fields after
    // unbind gets null.
    target.mTotalPriceTv = null;
    target.mTopTipsRl = null;
    target.mTopTipsPrice1Tv = null;
    target.mTopTipsPrice2Tv = null;
    target.mRewardTv = null;
    target.mTips1Tv = null;
    target.mTipsLayout = null;
    target.mTips2Tv = null;
    target.mTips3Tv = null;
    target.mRewardBtn = null;
    target.mCancleBtn = null;
    target.mLevelRl = null;
    target.mLevelTv2 = null;
  }
}
