/*
 * Butter Knife binding for MainActivity. The constructor assigns nineteen fields directly from one
 * view tree, which is why those fields cannot be private in MainActivity. unbind sets every field
 * back to null. Adding a bound field means adding its lookup here and its reset in unbind, or the
 * view is left referenced after unbinding.
 */
package com.belmevan.android.answer.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.belmevan.android.answer.R;
import net.lucode.hackware.magicindicator.MagicIndicator;

/**
 * Binds MainActivity's title bar, pager, tab strip and their dots by id. A missing id or a different
 * widget class in the layout throws here.
 */
public class MainActivity_ViewBinding implements Unbinder {
    private MainActivity target;

    @UiThread
    public MainActivity_ViewBinding(MainActivity target) {
        // Searches the window's decor view, so setContentView must have run first. Called earlier,
        // the first lookup, title_bar, already throws.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MainActivity_ViewBinding(MainActivity target, View source) {
        // Kept so that unbind reaches the same activity and refuses a second call.
        this.target = target;

        // The third argument only names the field in the exception message when this id is missing
        // or has the wrong class.
        target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'mTitleBar'", RelativeLayout.class);
        target.mSystemBar = Utils.findRequiredViewAsType(source, R.id.system_bar, "field 'mSystemBar'", RelativeLayout.class);
        target.mTitleWithdrawTipsIv = Utils.findRequiredViewAsType(source, R.id.main_withdraw_tips_iv, "field 'mTitleWithdrawTipsIv'", ImageView.class);
        // The layout widget for this id must be a LinearLayout, and the field in MainActivity must
        // accept that type, or the assignment does not compile.
        target.mTopTipsRl = Utils.findRequiredViewAsType(source, R.id.quiz_top_tips_rl, "field 'mTopTipsRl'", LinearLayout.class);
        target.mTopTipsPrice1Tv = Utils.findRequiredViewAsType(source, R.id.main_top_tips_price1_tv, "field 'mTopTipsPrice1Tv'", TextView.class);
        target.mTopTipsPrice2Tv = Utils.findRequiredViewAsType(source, R.id.main_top_tips_price2_tv, "field 'mTopTipsPrice2Tv'", TextView.class);
        // The pager and the MagicIndicator strip are bound as separate views; nothing here links
        // the two together.
        target.mVp = Utils.findRequiredViewAsType(source, R.id.main_vp, "field 'mVp'", ViewPager.class);
        target.mTab = Utils.findRequiredViewAsType(source, R.id.main_tab, "field 'mTab'", MagicIndicator.class);
        target.mTotalPriceIv = Utils.findRequiredViewAsType(source, R.id.quiz_total_price_iv, "field 'mTotalPriceIv'", ImageView.class);
        target.mNotifiLayout = Utils.findRequiredViewAsType(source, R.id.quiz_notifi_layout, "field 'mNotifiLayout'", LinearLayout.class);
        target.mNotifiContent = Utils.findRequiredViewAsType(source, R.id.quiz_notifi_content, "field 'mNotifiContent'", TextView.class);
        target.mTotalPriceTv = Utils.findRequiredViewAsType(source, R.id.quiz_total_price_tv, "field 'mTotalPriceTv'", TextView.class);
        target.mToMineLayout = Utils.findRequiredViewAsType(source, R.id.main_to_mine_layout, "field 'mToMineLayout'", LinearLayout.class);
        target.mEnvelopesBtn = Utils.findRequiredViewAsType(source, R.id.qize_envelopes_btn, "field 'mEnvelopesBtn'", ImageView.class);
        // This id must be declared in the layout as a LottieAnimationView, the class from the
        // Lottie library, for the typed lookup to succeed.
        target.mRewardPkgAnim = Utils.findRequiredViewAsType(source, R.id.quiz_reward_pkg_anim, "field 'mRewardPkgAnim'", LottieAnimationView.class);
        target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.main_tab_layout, "field 'mTabLayout'", RelativeLayout.class);
        // The three dot badges are bound as TextViews, so the layout must declare each of them as
        // a TextView or a subclass of it.
        target.mPkgDotTv = Utils.findRequiredViewAsType(source, R.id.main_pkg_dot, "field 'mPkgDotTv'", TextView.class);
        target.mTaskDot = Utils.findRequiredViewAsType(source, R.id.main_task_dot, "field 'mTaskDot'", TextView.class);
        target.mMineDot = Utils.findRequiredViewAsType(source, R.id.main_mine_dot, "field 'mMineDot'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MainActivity target = this.target;
        // target was nulled by the first unbind, so a repeated call fails fast here rather than
        // clearing fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields, so the binding itself stops referencing the activity.
        this.target = null;

        // After this, every bound field reads as null in MainActivity, so any view work after
        // unbind must check for null first.
        target.mTitleBar = null;
        target.mSystemBar = null;
        target.mTitleWithdrawTipsIv = null;
        target.mTopTipsRl = null;
        target.mTopTipsPrice1Tv = null;
        target.mTopTipsPrice2Tv = null;
        target.mVp = null;
        target.mTab = null;
        target.mTotalPriceIv = null;
        target.mNotifiLayout = null;
        target.mNotifiContent = null;
        target.mTotalPriceTv = null;
        target.mToMineLayout = null;
        target.mEnvelopesBtn = null;
        target.mRewardPkgAnim = null;
        target.mTabLayout = null;
        target.mPkgDotTv = null;
        target.mTaskDot = null;
        target.mMineDot = null;
    }
}
