/*
 * Fills LuckDrawDialog's countdown text, eight cell backgrounds, start button and eight pairs of
 * reward views from a root view, and nulls them all on unbind. Lookups run in the listed order and
 * the first failure stops the rest, so either every field is set or the constructor has thrown.
 * unbind may run once; the target reference doubles as the already-cleared flag.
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

/**
 * Binds the countdown, the eight cells with their labels and the start button by id. A missing
 * id or a different widget class in the layout throws here.
 */
public class LuckDrawDialog_ViewBinding implements Unbinder {
    /**
     * Non-null between construction and unbind.
     */
    private LuckDrawDialog target;

    /**
     * Uses the dialog window's decor view as the root, so the dialog's layout must already be on
     * the window.
     */
    @UiThread
    public LuckDrawDialog_ViewBinding(LuckDrawDialog target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Accepts any root view; each id is searched for in its whole hierarchy.
     */
    @UiThread
    public LuckDrawDialog_ViewBinding(LuckDrawDialog target, View source) {
        this.target = target;

        target.mCoutDownTv = Utils.findRequiredViewAsType(source, R.id.luck_draw_cout_down_tv, "field 'mCoutDownTv'", TextView.class);
        // The eight cell backgrounds are bound as LinearLayout, so the layout must declare each
        // luck_draw_bgN_iv with that class.
        target.mBg1Iv = Utils.findRequiredViewAsType(source, R.id.luck_draw_bg1_iv, "field 'mBg1Iv'", LinearLayout.class);
        target.mBg2Iv = Utils.findRequiredViewAsType(source, R.id.luck_draw_bg2_iv, "field 'mBg2Iv'", LinearLayout.class);
        target.mBg3Iv = Utils.findRequiredViewAsType(source, R.id.luck_draw_bg3_iv, "field 'mBg3Iv'", LinearLayout.class);
        target.mBg4Iv = Utils.findRequiredViewAsType(source, R.id.luck_draw_bg4_iv, "field 'mBg4Iv'", LinearLayout.class);
        target.mBg5Iv = Utils.findRequiredViewAsType(source, R.id.luck_draw_bg5_iv, "field 'mBg5Iv'", LinearLayout.class);
        target.mBg6Iv = Utils.findRequiredViewAsType(source, R.id.luck_draw_bg6_iv, "field 'mBg6Iv'", LinearLayout.class);
        target.mBg7Iv = Utils.findRequiredViewAsType(source, R.id.luck_draw_bg7_iv, "field 'mBg7Iv'", LinearLayout.class);
        target.mBg8Iv = Utils.findRequiredViewAsType(source, R.id.luck_draw_bg8_iv, "field 'mBg8Iv'", LinearLayout.class);
        // The start button is bound as an ImageView; giving it another widget class in the layout
        // also needs the class here changed.
        target.mStartBtn = Utils.findRequiredViewAsType(source, R.id.luck_draw_start_btn, "field 'mStartBtn'", ImageView.class);
        // Each reward pair is two TextViews, the mRewardNIv fields included. Cell n's pair uses
        // luck_draw_rewardn_iv and luck_draw_rewardn_tv, so cell 4 binds luck_draw_reward4_iv and
        // luck_draw_reward4_tv.
        target.mReward1Iv = Utils.findRequiredViewAsType(source, R.id.luck_draw_reward1_iv, "field 'mReward1Iv'", TextView.class);
        target.mReward1Tv = Utils.findRequiredViewAsType(source, R.id.luck_draw_reward1_tv, "field 'mReward1Tv'", TextView.class);
        target.mReward2Iv = Utils.findRequiredViewAsType(source, R.id.luck_draw_reward2_iv, "field 'mReward2Iv'", TextView.class);
        target.mReward2Tv = Utils.findRequiredViewAsType(source, R.id.luck_draw_reward2_tv, "field 'mReward2Tv'", TextView.class);
        target.mReward3Iv = Utils.findRequiredViewAsType(source, R.id.luck_draw_reward3_iv, "field 'mReward3Iv'", TextView.class);
        target.mReward3Tv = Utils.findRequiredViewAsType(source, R.id.luck_draw_reward3_tv, "field 'mReward3Tv'", TextView.class);
        target.mReward4Iv = Utils.findRequiredViewAsType(source, R.id.luck_draw_reward4_iv, "field 'mReward4Iv'", TextView.class);
        target.mReward4Tv = Utils.findRequiredViewAsType(source, R.id.luck_draw_reward4_tv, "field 'mReward4Tv'", TextView.class);
        target.mReward5Iv = Utils.findRequiredViewAsType(source, R.id.luck_draw_reward5_iv, "field 'mReward5Iv'", TextView.class);
        target.mReward5Tv = Utils.findRequiredViewAsType(source, R.id.luck_draw_reward5_tv, "field 'mReward5Tv'", TextView.class);
        target.mReward6Iv = Utils.findRequiredViewAsType(source, R.id.luck_draw_reward6_iv, "field 'mReward6Iv'", TextView.class);
        target.mReward6Tv = Utils.findRequiredViewAsType(source, R.id.luck_draw_reward6_tv, "field 'mReward6Tv'", TextView.class);
        target.mReward7Iv = Utils.findRequiredViewAsType(source, R.id.luck_draw_reward7_iv, "field 'mReward7Iv'", TextView.class);
        target.mReward7Tv = Utils.findRequiredViewAsType(source, R.id.luck_draw_reward7_tv, "field 'mReward7Tv'", TextView.class);
        target.mReward8Iv = Utils.findRequiredViewAsType(source, R.id.luck_draw_reward8_iv, "field 'mReward8Iv'", TextView.class);
        target.mReward8Tv = Utils.findRequiredViewAsType(source, R.id.luck_draw_reward8_tv, "field 'mReward8Tv'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // The local copy lets the field be nulled before the views are cleared, so a second call
        // fails the null check.
        LuckDrawDialog target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing follows the binding order; after this the dialog's code sees null for every
        // bound view.
        target.mCoutDownTv = null;
        target.mBg1Iv = null;
        target.mBg2Iv = null;
        target.mBg3Iv = null;
        target.mBg4Iv = null;
        target.mBg5Iv = null;
        target.mBg6Iv = null;
        target.mBg7Iv = null;
        target.mBg8Iv = null;
        target.mStartBtn = null;
        target.mReward1Iv = null;
        target.mReward1Tv = null;
        target.mReward2Iv = null;
        target.mReward2Tv = null;
        target.mReward3Iv = null;
        target.mReward3Tv = null;
        target.mReward4Iv = null;
        target.mReward4Tv = null;
        target.mReward5Iv = null;
        target.mReward5Tv = null;
        target.mReward6Iv = null;
        target.mReward6Tv = null;
        target.mReward7Iv = null;
        target.mReward7Tv = null;
        target.mReward8Iv = null;
        target.mReward8Tv = null;
    }
}
