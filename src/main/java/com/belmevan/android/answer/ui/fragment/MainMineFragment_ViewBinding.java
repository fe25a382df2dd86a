/*
 * Attaches the mine tab's twenty-six views to the fragment's fields and nulls them all in unbind.
 * There is only the two-argument constructor: the caller passes the fragment's root view, and
 * every id is searched beneath it. Each lookup is required, so the layout must contain every id
 * with a view of the stated class or a subclass, or the constructor throws and names the field.
 * The constructor sets the fields in the same order unbind clears them. Any field added to the
 * fragment needs a line in both places.
 */
package com.belmevan.android.answer.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belmevan.android.answer.R;
import com.belmevan.android.answer.widget.MyStateLayout;

/**
 * Binds the mine tab's views under the fragment's root view. A missing id or a different widget
 * class in the layout throws here.
 */
public class MainMineFragment_ViewBinding implements Unbinder {
    /**
     * Held so unbind clears this fragment's fields. It is set back to null after the first unbind.
     */
    private MainMineFragment target;

    @UiThread
    public MainMineFragment_ViewBinding(MainMineFragment target, View source) {
        this.target = target;

        // The root-level state container is bound as the project's MyStateLayout class, so a plain
        // layout at this id fails the type check.
        target.mStateLayout = Utils.findRequiredViewAsType(source, R.id.mine_state_layout, "field 'mStateLayout'", MyStateLayout.class);
        target.mUserImg = Utils.findRequiredViewAsType(source, R.id.mine_user_head, "field 'mUserImg'", ImageView.class);
        target.mUserLevelTv = Utils.findRequiredViewAsType(source, R.id.mine_user_level, "field 'mUserLevelTv'", TextView.class);
        target.mSettingBtn = Utils.findRequiredViewAsType(source, R.id.mine_setting_btn, "field 'mSettingBtn'", ImageView.class);
        // This id uses a main_ prefix unlike the other mine_ ids; it must still exist in this
        // fragment's layout.
        target.mWithdrawRecordBtn = Utils.findRequiredViewAsType(source, R.id.main_withdraw_record_btn, "field 'mWithdrawRecordBtn'", TextView.class);
        target.mTotalPriceTv = Utils.findRequiredViewAsType(source, R.id.mine_total_price_tv, "field 'mTotalPriceTv'", TextView.class);
        // The field mLimitRv takes the RecyclerView whose id is mine_luck_draw_rv.
        target.mLimitRv = Utils.findRequiredViewAsType(source, R.id.mine_luck_draw_rv, "field 'mLimitRv'", RecyclerView.class);
        // The stage bars, stage icons and stage text are bound separately, so each of the three
        // bars and two icons must be present even if the fragment hides some.
        target.mWithdrawStagePbLayout = Utils.findRequiredViewAsType(source, R.id.mine_stage_pb_layout, "field 'mWithdrawStagePbLayout'", LinearLayout.class);
        target.mWithdrawStage1Pb = Utils.findRequiredViewAsType(source, R.id.mine_stage1_pb, "field 'mWithdrawStage1Pb'", ProgressBar.class);
        target.mWithdrawStage2Pb = Utils.findRequiredViewAsType(source, R.id.mine_stage2_pb, "field 'mWithdrawStage2Pb'", ProgressBar.class);
        target.mWithdrawStage3Pb = Utils.findRequiredViewAsType(source, R.id.mine_stage3_pb, "field 'mWithdrawStage3Pb'", ProgressBar.class);
        target.mStage1Iv = Utils.findRequiredViewAsType(source, R.id.mine_stage1_iv, "field 'mStage1Iv'", ImageView.class);
        target.mStage2Iv = Utils.findRequiredViewAsType(source, R.id.mine_stage2_iv, "field 'mStage2Iv'", ImageView.class);
        target.mWithdrawStageTvLayout = Utils.findRequiredViewAsType(source, R.id.mine_stage_tv_layout, "field 'mWithdrawStageTvLayout'", LinearLayout.class);
        target.mWithdrawStageProgressTv = Utils.findRequiredViewAsType(source, R.id.mine_stage_progress_tv, "field 'mWithdrawStageProgressTv'", TextView.class);
        target.mQuizDistanceTv = Utils.findRequiredViewAsType(source, R.id.mine_quiz_distance_tv, "field 'mQuizDistanceTv'", TextView.class);
        target.mQuizPb = Utils.findRequiredViewAsType(source, R.id.mine_quiz_pb, "field 'mQuizPb'", ProgressBar.class);
        // A field name starting with a digit after m is legal Java; it is bound like the rest.
        target.m03GuideIv = Utils.findRequiredViewAsType(source, R.id.mine_03_guide, "field 'm03GuideIv'", ImageView.class);
        target.mWithdrawTitleTv = Utils.findRequiredViewAsType(source, R.id.mine_withdraw_title_tv, "field 'mWithdrawTitleTv'", TextView.class);
        target.mWithdrawInfoTitleTv = Utils.findRequiredViewAsType(source, R.id.mine_withdraw_info_title_tv, "field 'mWithdrawInfoTitleTv'", TextView.class);
        // Only buttons 1 and 3 are bound here; these two ids must be ImageViews in the layout.
        target.mWithdrawalBtn1 = Utils.findRequiredViewAsType(source, R.id.mine_withdrawal_btn1, "field 'mWithdrawalBtn1'", ImageView.class);
        target.mWithdrawalBtn3 = Utils.findRequiredViewAsType(source, R.id.mine_withdrawal_btn3, "field 'mWithdrawalBtn3'", ImageView.class);
        target.mWithdrawInfoTv = Utils.findRequiredViewAsType(source, R.id.mine_withdraw_info_tv, "field 'mWithdrawInfoTv'", TextView.class);
        target.mWithdrawGuideIv = Utils.findRequiredViewAsType(source, R.id.mine_withdraw_guide, "field 'mWithdrawGuideIv'", ImageView.class);
        // Second RecyclerView in the same layout. Its adapter and layout manager are not set here.
        target.mWithdrawalRv = Utils.findRequiredViewAsType(source, R.id.mine_withdrawal_rv, "field 'mWithdrawalRv'", RecyclerView.class);
        // The id ends in _iv but the view is checked as a TextView, so the layout must declare a
        // TextView or subclass at this id.
        target.mShuomingTv = Utils.findRequiredViewAsType(source, R.id.mine_shuoming_iv, "field 'mShuomingTv'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MainMineFragment target = this.target;
        // A second unbind throws instead of nulling fields that are already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Dropped before the fields so the binding no longer keeps the fragment alive.
        this.target = null;

        // Every field set in the constructor is cleared, so fragment code running after unbind
        // must not touch these views.
        target.mStateLayout = null;
        target.mUserImg = null;
        target.mUserLevelTv = null;
        target.mSettingBtn = null;
        target.mWithdrawRecordBtn = null;
        target.mTotalPriceTv = null;
        target.mLimitRv = null;
        target.mWithdrawStagePbLayout = null;
        target.mWithdrawStage1Pb = null;
        target.mWithdrawStage2Pb = null;
        target.mWithdrawStage3Pb = null;
        target.mStage1Iv = null;
        target.mStage2Iv = null;
        target.mWithdrawStageTvLayout = null;
        target.mWithdrawStageProgressTv = null;
        target.mQuizDistanceTv = null;
        target.mQuizPb = null;
        target.m03GuideIv = null;
        target.mWithdrawTitleTv = null;
        target.mWithdrawInfoTitleTv = null;
        target.mWithdrawalBtn1 = null;
        target.mWithdrawalBtn3 = null;
        target.mWithdrawInfoTv = null;
        target.mWithdrawGuideIv = null;
        target.mWithdrawalRv = null;
        target.mShuomingTv = null;
    }
}
