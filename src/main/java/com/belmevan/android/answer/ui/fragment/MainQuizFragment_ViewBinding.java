/*
 * Attaches the quiz tab's twenty-six views to the fragment's fields and clears them in unbind. The
 * caller passes the fragment's root view and all ids are looked up beneath it. Every lookup is
 * required and type-checked, so a missing id or a view that is not the stated class or a subclass
 * throws in the constructor, with the field named in the message. Several fields are bound to
 * views whose class differs from what their id or name suggests, so changing a view's tag in the
 * layout must match the class here.
 */
package com.belmevan.android.answer.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belmevan.android.answer.R;
import com.belmevan.android.answer.widget.text.SerifHeiMediumTextView;

/**
 * Binds the quiz tab's views under the fragment's root view. A missing id or a different widget
 * class in the layout throws here.
 */
public class MainQuizFragment_ViewBinding implements Unbinder {
    /**
     * Set back to null by the first unbind, which makes a second unbind throw.
     */
    private MainQuizFragment target;

    @UiThread
    public MainQuizFragment_ViewBinding(MainQuizFragment target, View source) {
        this.target = target;

        // The tappable area is a RelativeLayout, not a Button, so any click handling is on the
        // layout itself.
        target.mProgressPkgBtn = Utils.findRequiredViewAsType(source, R.id.quiz_progress_pkg_btn, "field 'mProgressPkgBtn'", RelativeLayout.class);
        target.mDailyWithdrawTv = Utils.findRequiredViewAsType(source, R.id.quiz_daily_withdraw_tv, "field 'mDailyWithdrawTv'", TextView.class);
        // The id ends in _tv but the field is checked as an ImageView.
        target.mWithdrawIv = Utils.findRequiredViewAsType(source, R.id.quiz_withdraw_progress_tv, "field 'mWithdrawIv'", ImageView.class);
        // Bound as a CheckBox, so the layout needs a CheckBox or subclass such as a Switch-like
        // widget deriving from it.
        target.mTipsSwitchl = Utils.findRequiredViewAsType(source, R.id.quiz_tips_switch, "field 'mTipsSwitchl'", CheckBox.class);
        target.mQizeNumberTv = Utils.findRequiredViewAsType(source, R.id.quiz_number_tv, "field 'mQizeNumberTv'", TextView.class);
        target.mProgressCurrentNumTv = Utils.findRequiredViewAsType(source, R.id.quiz_current_true_num_tv, "field 'mProgressCurrentNumTv'", TextView.class);
        target.mProgressTotalNumTv = Utils.findRequiredViewAsType(source, R.id.quiz_progress_total_tv, "field 'mProgressTotalNumTv'", TextView.class);
        target.mQuestionsLeftTv = Utils.findRequiredViewAsType(source, R.id.quiz_questions_left_tv, "field 'mQuestionsLeftTv'", TextView.class);
        target.mQuizProgressBar = Utils.findRequiredViewAsType(source, R.id.quiz_progress_bar, "field 'mQuizProgressBar'", ProgressBar.class);
        target.mTotalTureAnswerTv = Utils.findRequiredViewAsType(source, R.id.quiz_total_true_answer_tv, "field 'mTotalTureAnswerTv'", TextView.class);
        target.mQuizTitleTv = Utils.findRequiredViewAsType(source, R.id.quiz_title_tv, "field 'mQuizTitleTv'", TextView.class);
        target.mTopScollTips1 = Utils.findRequiredViewAsType(source, R.id.quiz_top_scoll_tips1, "field 'mTopScollTips1'", ImageView.class);
        target.mTopScollTips2 = Utils.findRequiredViewAsType(source, R.id.quiz_top_scoll_tips2, "field 'mTopScollTips2'", ImageView.class);
        // Unlike the first two tips, which are ImageViews, the third is a RelativeLayout.
        target.mTopScollTips3 = Utils.findRequiredViewAsType(source, R.id.quiz_top_scoll_tips3, "field 'mTopScollTips3'", RelativeLayout.class);
        target.mPkgIv = Utils.findRequiredViewAsType(source, R.id.quiz_progress_pkg_iv, "field 'mPkgIv'", ImageView.class);
        target.mFistGuideIv = Utils.findRequiredViewAsType(source, R.id.quiz_first_guide, "field 'mFistGuideIv'", ImageView.class);
        // mLianduiShiwei and mLianduiGewei are separate ImageViews with their own ids.
        target.mLianduiShiwei = Utils.findRequiredViewAsType(source, R.id.liandui_shiwei, "field 'mLianduiShiwei'", ImageView.class);
        target.mLianduiGewei = Utils.findRequiredViewAsType(source, R.id.liandui_gewei, "field 'mLianduiGewei'", ImageView.class);
        target.mPkgTips = Utils.findRequiredViewAsType(source, R.id.quiz_pkg_tips, "field 'mPkgTips'", ImageView.class);
        target.mUserImg = Utils.findRequiredViewAsType(source, R.id.quiz_top_scoll_user_img, "field 'mUserImg'", ImageView.class);
        target.mNickname = Utils.findRequiredViewAsType(source, R.id.quiz_top_scoll_nickname, "field 'mNickname'", TextView.class);
        // Both answer buttons are checked against the project's SerifHeiMediumTextView class, so a
        // plain TextView here fails.
        target.mAnswer1Btn = Utils.findRequiredViewAsType(source, R.id.quiz_answer1_btn, "field 'mAnswer1Btn'", SerifHeiMediumTextView.class);
        target.mAnswer2Btn = Utils.findRequiredViewAsType(source, R.id.quiz_answer2_btn, "field 'mAnswer2Btn'", SerifHeiMediumTextView.class);
        // The ids and field names are crossed: mQuickAnswerAdd takes quiz_answer4_btn and
        // mQuickCoinAdd takes quiz_answer3_btn.
        target.mQuickAnswerAdd = Utils.findRequiredViewAsType(source, R.id.quiz_answer4_btn, "field 'mQuickAnswerAdd'", Button.class);
        target.mQuickCoinAdd = Utils.findRequiredViewAsType(source, R.id.quiz_answer3_btn, "field 'mQuickCoinAdd'", Button.class);
        // Required like every other view, so this layout must exist in every build of the layout,
        // whether or not the fragment shows it.
        target.mQuizDebugLayout = Utils.findRequiredViewAsType(source, R.id.quiz_debug_layout, "field 'mQuizDebugLayout'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MainQuizFragment target = this.target;
        // Throws on a repeated unbind of the same binding.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Fields are nulled in constructor order; any fragment callback that runs after this and
        // touches them throws NullPointerException.
        target.mProgressPkgBtn = null;
        target.mDailyWithdrawTv = null;
        target.mWithdrawIv = null;
        target.mTipsSwitchl = null;
        target.mQizeNumberTv = null;
        target.mProgressCurrentNumTv = null;
        target.mProgressTotalNumTv = null;
        target.mQuestionsLeftTv = null;
        target.mQuizProgressBar = null;
        target.mTotalTureAnswerTv = null;
        target.mQuizTitleTv = null;
        target.mTopScollTips1 = null;
        target.mTopScollTips2 = null;
        target.mTopScollTips3 = null;
        target.mPkgIv = null;
        target.mFistGuideIv = null;
        target.mLianduiShiwei = null;
        target.mLianduiGewei = null;
        target.mPkgTips = null;
        target.mUserImg = null;
        target.mNickname = null;
        target.mAnswer1Btn = null;
        target.mAnswer2Btn = null;
        target.mQuickAnswerAdd = null;
        target.mQuickCoinAdd = null;
        target.mQuizDebugLayout = null;
    }
}
