/*
 * Runs the app's main screen: a three-page ViewPager (quiz, task, mine) with a custom bottom tab
 * bar, a title bar showing the wallet balance, a red-packet button with a count badge, and a
 * banner that slides in from the top. Balance changes arrive as UserAmountMsg events on RxBus, and
 * initUserAmountMsg handles them. It animates the shown amount, saves it, refreshes the system
 * notification and the top withdraw tip, while other message types switch pages or play the reward
 * animation. initData must run before initWidget and processLogic, because they use the fragment
 * list, handler and helpers it creates. The red-packet badge is recounted by one cached Runnable
 * that re-posts itself every 2.5 s while any of ten stored packet slots is still cooling down.
 */
package com.belmevan.android.answer.ui.activity;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.FloatEvaluator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.airbnb.lottie.LottieAnimationView;
import com.belmevan.android.answer.R;
import com.belmevan.android.answer.base.BaseFragmentAdapter;
import com.belmevan.android.answer.base.BaseMVPActivity;
import com.belmevan.android.answer.event.RxBus;
import com.belmevan.android.answer.event.UserAmountMsg;
import com.belmevan.android.answer.model.bean.QuizRecordBean;
import com.belmevan.android.answer.model.local.DBManager;
import com.belmevan.android.answer.presenter.MainActivityPresenter;
import com.belmevan.android.answer.presenter.contract.MainActivityContract;
import com.belmevan.android.answer.ui.dialog.ChaiRewardDialog;
import com.belmevan.android.answer.ui.dialog.EnvelopesDialog;
import com.belmevan.android.answer.ui.fragment.MainMineFragment;
import com.belmevan.android.answer.ui.fragment.MainQuizFragment;
import com.belmevan.android.answer.ui.fragment.MainTaskFragment;
import com.belmevan.android.answer.utils.FastClickUtil;
import com.belmevan.android.answer.utils.NotifiUtil;
import com.belmevan.android.answer.utils.QuizValueUtil;
import com.belmevan.android.answer.utils.ScreenUtil;
import com.belmevan.android.answer.utils.SharedPreferencesUtil;
import com.belmevan.android.answer.utils.SystemBarUtil;
import com.belmevan.android.answer.utils.ToastUtil;
import com.belmevan.android.answer.utils.UMengStatisticsUtil;
import com.valrera.android.xsbusi.XSBusiSdk;
import com.valrera.android.xsbusi.XSSdk;
import com.valrera.android.xsbusi.module.RedPacketRewardConfig;
import com.valrera.android.xsbusi.module.WithdrawItemV3;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.CommonPagerTitleView;

/**
 * Acts as the contract's View, but both View callbacks are empty; the presenter is used here only
 * to play the reward sound.
 */
public class MainActivity extends BaseMVPActivity<MainActivityContract.Presenter> implements MainActivityContract.View {
    @BindView(R.id.title_bar)
    RelativeLayout mTitleBar;
    @BindView(R.id.system_bar)
    RelativeLayout mSystemBar;
    @BindView(R.id.main_withdraw_tips_iv)
    ImageView mTitleWithdrawTipsIv;
    @BindView(R.id.quiz_top_tips_rl)
    LinearLayout mTopTipsRl;
    @BindView(R.id.main_top_tips_price1_tv)
    TextView mTopTipsPrice1Tv;
    @BindView(R.id.main_top_tips_price2_tv)
    TextView mTopTipsPrice2Tv;
    @BindView(R.id.main_vp)
    ViewPager mVp;
    @BindView(R.id.main_tab)
    MagicIndicator mTab;
    @BindView(R.id.quiz_total_price_iv)
    ImageView mTotalPriceIv;
    @BindView(R.id.quiz_notifi_layout)
    LinearLayout mNotifiLayout;
    @BindView(R.id.quiz_notifi_content)
    TextView mNotifiContent;
    @BindView(R.id.quiz_total_price_tv)
    TextView mTotalPriceTv;
    @BindView(R.id.main_to_mine_layout)
    LinearLayout mToMineLayout;
    @BindView(R.id.qize_envelopes_btn)
    ImageView mEnvelopesBtn;
    @BindView(R.id.quiz_reward_pkg_anim)
    LottieAnimationView mRewardPkgAnim;
    @BindView(R.id.main_tab_layout)
    RelativeLayout mTabLayout;
    @BindView(R.id.main_pkg_dot)
    TextView mPkgDotTv;
    @BindView(R.id.main_task_dot)
    TextView mTaskDot;
    @BindView(R.id.main_mine_dot)
    TextView mMineDot;

    public static boolean isAvailable = false;
    //赚钱fragment
    private MainQuizFragment mQuizFragment;
    //微信余额变化展示动画
    private ValueAnimator mAmountGrowthAnim;
    //通知栏有钱了动画
    private AnimatorSet mNotifiAnim;
    //顶部小红包动画
    private AnimatorSet mWithdrawTipsAnim;
    /**
     * Stores the last known balance under "user_amount_count" and holds the ten packet-slot
     * timestamps that the badge Runnable reads.
     */
    private SharedPreferencesUtil mSpUtil;
    //是否显示顶部小红包
    private boolean isShowWithdrawTips = false;
    //双击退出app时间记录
    private long mExitTime;
    /**
     * Source of the quiz record whose right-answer total feeds the notification's
     * remaining-answers count.
     */
    private DBManager mDBManager;
    //下次运势抽奖所需答题数
    public static int mNextLuckDrawNum = 5;
    /**
     * Static value; onPageSelected shows the top tip only while it is at least 1.
     */
    public static int mProgressAnswerNum = 1;
    /**
     * Created with no Looper argument in initData, so it posts to the thread that ran initData; it
     * carries only the badge Runnable.
     */
    private Handler mHandler;
    /**
     * Built once by getPkgNumRaunnable, so every removeCallbacks and post refers to the same
     * instance, and a removeCallbacks-then-post pair drops any pending run before queuing a new
     * one.
     */
    private Runnable mRunnable;
    /**
     * Created on first use by getEnvelopesDialog and reused for every tap on the red-packet
     * button.
     */
    private EnvelopesDialog mEnvelopesDialog;
    /**
     * Created on first use by getChaiRewardDialog; its dismiss listener restarts the reward
     * effects and the badge polling.
     */
    private ChaiRewardDialog mChaiDialog;
    /**
     * List order fixes the page indexes used throughout: 0 quiz, 1 task, 2 mine, so
     * setCurrentItem(2) always means the mine page.
     */
    private List<Fragment> mFragment = new ArrayList<>();
    /**
     * Holds the current account balance and the withdraw config; each balance animation starts
     * from the balance stored here.
     */
    QuizValueUtil mValueUtil;
    /**
     * Turns the animated fraction back into a balance between the old and new values on each
     * frame.
     */
    FloatEvaluator mFloatEvalutor;

    @Override
    protected MainActivityContract.Presenter bindPresenter() {
        return new MainActivityPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        SystemBarUtil.transparentStatusBar(this);
        // The status bar was just made transparent, so this spacer view is sized to the status bar
        // height to keep the title bar from sliding under it.
        mSystemBar.getLayoutParams().height = ScreenUtil.getStatusBarHeight();
        mSpUtil = SharedPreferencesUtil.getInstance();
        mDBManager = DBManager.getInstance();
        mValueUtil = QuizValueUtil.getInstance();
        mFloatEvalutor = new FloatEvaluator();

        mHandler = new Handler();

        // Kept in its own field as well as in the list, because processLogic attaches its listener
        // and the reward callback reloads its question view.
        mQuizFragment = MainQuizFragment.getInstance();
        mFragment.add(mQuizFragment);
        mFragment.add(MainTaskFragment.getInstance());
        mFragment.add(MainMineFragment.getInstance());
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        // Pages appear in the order of mFragment, so tab index and page index match.
        mVp.setAdapter(new BaseFragmentAdapter(getSupportFragmentManager()).setList(mFragment));
        // With three fragments the limit is 2, which keeps all pages alive so switching tabs never
        // recreates one.
        mVp.setOffscreenPageLimit(mFragment.size() - 1);

        //初始化底部tab
        initTabNav();

        //顶部提现小红包缩放动画
        mWithdrawTipsAnim = new AnimatorSet();
        // Keyframes 1.0, 0.85, 1.0, 0.90, 1.0 over 2000 ms, repeated without end; X and Y use the
        // same values so the icon pulses evenly. Type-5 messages start and pause it.
        ObjectAnimator tipsAnimX = ObjectAnimator.ofFloat(mTitleWithdrawTipsIv, "scaleX", 1.0f, 0.85f, 1.0f, 0.90f, 1.0f);
        tipsAnimX.setRepeatCount(ObjectAnimator.INFINITE);
        tipsAnimX.setDuration(2000);
        ObjectAnimator tipsAnimY = ObjectAnimator.ofFloat(mTitleWithdrawTipsIv, "scaleY", 1.0f, 0.85f, 1.0f, 0.90f, 1.0f);
        tipsAnimY.setRepeatCount(ObjectAnimator.INFINITE);
        tipsAnimY.setDuration(2000);
        mWithdrawTipsAnim.playTogether(tipsAnimX, tipsAnimY);

        //通知栏滑入滑出动画
        mNotifiAnim = new AnimatorSet();
        // Slides the banner from 150 dp above its place down to its place in 600 ms. The exit
        // animator waits 3100 ms, so the banner rests for 2500 ms before sliding out over 600 ms,
        // 3700 ms in all.
        ObjectAnimator notifiAnimStart = ObjectAnimator.ofFloat(mNotifiLayout, "translationY", - ScreenUtil.dpToPx(150), 0);
        notifiAnimStart.setDuration(600);
        ObjectAnimator notifiAnimEnd = ObjectAnimator.ofFloat(mNotifiLayout, "translationY", 0, - ScreenUtil.dpToPx(150));
        notifiAnimEnd.setStartDelay(3100);
        notifiAnimEnd.setDuration(600);
        mNotifiAnim.playTogether(notifiAnimStart, notifiAnimEnd);

        //红包开启动画
        mRewardPkgAnim.setAnimation("data_cash_reward.json");
        mRewardPkgAnim.setImageAssetsFolder("images_cash_reward/");
        // Posting the balance refresh when the Lottie animation starts, not when it ends, lets the
        // amount count up while the packet opens.
        mRewardPkgAnim.addAnimatorListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                //刷新用户余额
                UserAmountMsg msg = new UserAmountMsg().setType(1).setAmount(XSBusiSdk.getUserAmount());
                RxBus.getInstance().post(msg);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });

        //若sdk开关未开启，则有微信余额的部分直接隐藏
        if (XSBusiSdk.isBusiOpen()) {
            mTitleBar.setVisibility(View.VISIBLE);
            mTabLayout.setVisibility(View.VISIBLE);
            //获取提现配置回显
            mValueUtil.getWithdrawConfig(true);
        } else {
            mTitleBar.setVisibility(View.GONE);
            mTabLayout.setVisibility(View.GONE);
        }
    }


    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        //重要、使用setIntent()方法来存储这次传过来的Intent
        setIntent(intent);
        //解析Intent数据
        boolean noticeLaunch = getIntent().getBooleanExtra("NoticeLaunch", false);
        if (noticeLaunch) {
            //记录用户点击状态通知栏打开app
            XSSdk.onEvent("clickopen");
            //友盟数据统计上报
            UMengStatisticsUtil.getInstance().reportOnEvent("NotifiClick");
        }
    }


    @Override
    protected void initClick() {
        super.initClick();

        //我的标签
        mTotalPriceIv.setOnClickListener(v -> {
            // Repeated taps that FastClickUtil reports as too fast are dropped.
            if (FastClickUtil.isFastClick()) {
                return;
            }
            if (mVp != null) {
                // Jumps straight to the mine page; false turns off the smooth scroll.
                mVp.setCurrentItem(2, false);
            }
        });

        //微信余额icon
        mToMineLayout.setOnClickListener(v -> {
            if (FastClickUtil.isFastClick()) {
                return;
            }
            if (mVp != null) {
                //跳转到提现页
                mVp.setCurrentItem(2, false);
            }
        });

        //拆红包对话框
        mEnvelopesBtn.setOnClickListener(v -> {
            if (FastClickUtil.isFastClick()) {
                return;
            }
            // The owner activity is set again before every show on the single cached dialog.
            getEnvelopesDialog().setOwnerActivity(this);
            getEnvelopesDialog().show();
        });
    }


    @Override
    protected void processLogic() {
        super.processLogic();

        //监听余额等事件
        initUserAmountMsg();

        //首页左右滑动的监听
        mVp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                if (XSBusiSdk.isBusiOpen()) {
                    //0-答题，1-任务，2-我的
                    if (i == 2) {
                        // The mine page hides every title-bar element, including the tip icon,
                        // which is why the else branch restores it from isShowWithdrawTips.
                        mTopTipsRl.setVisibility(View.GONE);
                        mTotalPriceIv.setVisibility(View.GONE);
                        mToMineLayout.setVisibility(View.GONE);
                        mEnvelopesBtn.setVisibility(View.GONE);
                        mPkgDotTv.setVisibility(View.GONE);
                        mTitleWithdrawTipsIv.setVisibility(View.GONE);
                    } else {
                        mTitleWithdrawTipsIv.setVisibility(isShowWithdrawTips ? View.VISIBLE : View.GONE);
                        // Shows the top tip when any type-2 tier needs more than the current
                        // balance and the balance is above 1. For example, balance 5.2 with a tier
                        // of 10 shows it. This branch only ever makes the tip visible; its text is
                        // the one last set by a balance message.
                        if (mProgressAnswerNum >= 1 && mValueUtil.getWithdrawConfig(false) != null && mValueUtil.getWithdrawConfig(false).withdrawConfigs.size() > 0) {
                            //有余额尚未达到的提现档位时展示顶部提示
                            for (WithdrawItemV3 itemV3 : mValueUtil.getWithdrawConfig(false).withdrawConfigs) {
                                float needMoney = Float.valueOf(itemV3.balance);
                                if (itemV3.type == 2 && needMoney > mValueUtil.getAccountBalance() && mValueUtil.getAccountBalance() > 1) {
                                    mTopTipsRl.setVisibility(View.VISIBLE);
                                }
                            }
                        }
                        mTotalPriceIv.setVisibility(View.VISIBLE);
                        mToMineLayout.setVisibility(View.VISIBLE);
                        mEnvelopesBtn.setVisibility(View.VISIBLE);
                        mPkgDotTv.setVisibility(View.VISIBLE);
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });

        //赚钱页面的各种状态监听
        mQuizFragment.setOnClickListener(new MainQuizFragment.OnClickListener() {
            //发钱成功后，点击提现金额带我们到提现页面
            @Override
            public void OnToMinePageBtn() {
                mVp.setCurrentItem(2, false);
            }

            //播放红包奖励动画
            @Override
            public void OnStarRewardAnim(int starNum) {
                // The Lottie start also posts a balance refresh through its listener, so the
                // sound, the packet animation and the count-up run together.
                mPresenter.playRawFile(MainActivity.this, R.raw.quiz_answer_reweard);
                mRewardPkgAnim.playAnimation();

                //重新展示题目页面
                if (mQuizFragment != null) {
                    // Reloads the question view at once, while the reward animation plays over it.
                    mQuizFragment.OnLoadQuestionView();
                }
            }

            //通知栏有钱了
            @Override
            public void OnShowNotifiView(int starNum) {
                //展示通知
                showNotifi(starNum);
            }
        });

        //赚钱页面微信余额默认赋值
        String userAmount = XSBusiSdk.getUserAmount();
        mSpUtil.putString("user_amount_count",userAmount);
        UserAmountMsg msg = new UserAmountMsg().setType(1).setAmount(userAmount);
        RxBus.getInstance().post(msg);

        // Removing first means a chain already scheduled is dropped, and counting starts now.
        mHandler.removeCallbacks(getPkgNumRaunnable());
        mHandler.post(getPkgNumRaunnable());

        //通知栏有钱了动画
        mNotifiAnim.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                if (mNotifiLayout != null) {
                    mNotifiLayout.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (mNotifiLayout != null) {
                    mNotifiLayout.setVisibility(View.GONE);
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }
        });
    }

    /**
     * 获取我的微信零钱总额（event）
     */
    private void initUserAmountMsg() {
        // The subscription goes through addDisposable, and observeOn puts every handler on the
        // main thread because each branch touches views.
        addDisposable(RxBus.getInstance().toObservable(UserAmountMsg.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(msg -> {
                    if (msg.getType() == 1) {

                        //老余额
                        float lastBalance = mValueUtil.getAccountBalance();
                        //新余额
                        float nowBalance = Float.valueOf(msg.getAmount());
                        //动画刷新
                        mAmountGrowthAnim = ValueAnimator.ofFloat(lastBalance, nowBalance);
                        mAmountGrowthAnim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                            @Override
                            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                                float fraction = valueAnimator.getAnimatedFraction();
                                // With the animated fraction at 0.5 between 3.50 and 4.20, this
                                // gives 3.85, which is then formatted and shown with the yuan
                                // suffix.
                                float stepNum = mFloatEvalutor.evaluate(fraction, lastBalance, nowBalance);
                                if (mTotalPriceTv != null) {
                                    mTotalPriceTv.setText(mValueUtil.getFormatValue(stepNum) + "元");
                                }
                            }
                        });
                        mAmountGrowthAnim.setDuration(2500);
                        mAmountGrowthAnim.start();

                        // The notification shows the formatted balance and the answers left before
                        // the next draw. For example, 5 minus 2 right answers gives "3".
                        if (XSBusiSdk.isBusiOpen()) {
                            QuizRecordBean record = mDBManager.getQuizRecord();
                            // A new user has no record yet: zero right answers.
                            NotifiUtil.getInstance().updataNotifi(mValueUtil.getFormatValue(nowBalance) + "元",
                                    (mNextLuckDrawNum - (record == null ? 0 : record.getTotalTrueAnswer())) + "");
                        }

                        // Saved after the animation starts; the SharedPreferences copy is the
                        // string form of the float.
                        mValueUtil.setAccountBalance(nowBalance);
                        mSpUtil.putString("user_amount_count", nowBalance + "");

                        // Hidden first, so a tip from an earlier balance is cleared unless some
                        // tier still qualifies below.
                        mTopTipsRl.setVisibility(View.GONE);
                        //不在我的页面展示
                        if (mValueUtil.getWithdrawConfig(false) != null && mValueUtil.getWithdrawConfig(false).withdrawConfigs.size() > 0
                                && mVp.getCurrentItem() != 2) {
                            //找到第一个余额尚未达到的提现档位
                            for (WithdrawItemV3 itemV3 : mValueUtil.getWithdrawConfig(false).withdrawConfigs) {
                                //防止意外
                                if (itemV3 == null || itemV3.balance == null || itemV3.balance.equals("")) {
                                    continue;
                                }
                                float needMoney = Float.valueOf(itemV3.balance);
                                // The first matching tier in list order wins, not the smallest.
                                // With type-2 tiers 10 and 30 and balance 12.5, tier 10 is skipped
                                // and 30 shows "17.5" and "30". A balance of 1 or less never shows
                                // a tip.
                                if (itemV3.type == 2 && needMoney > nowBalance && nowBalance > 1) {
                                    //防止意外
                                    if (mTopTipsPrice1Tv == null || mTopTipsPrice2Tv == null) {
                                        continue;
                                    }
                                    // The first text is the shortfall to the tier; the second is
                                    // the tier's own balance string, unformatted.
                                    mTopTipsPrice1Tv.setText(mValueUtil.getFormatValue(needMoney - nowBalance) + "");
                                    mTopTipsPrice2Tv.setText(itemV3.balance + "");
                                    mTopTipsRl.setVisibility(View.VISIBLE);
                                    break;
                                }
                            }
                        }

                        // The task-page dot is refreshed on every balance message, not only when
                        // the task page changes.
                        mTaskDot.setVisibility(
                                mValueUtil.checkTaskCanReceive() ? View.VISIBLE : View.GONE
                        );

                    } else if (msg.getType() == 2) {
                        //点击微信零钱跳到提现Tab
                        if (mVp != null) {
                            mVp.setCurrentItem(2,false);
                        }
                    } else if (msg.getType() == 3) {
                        //发钱了的动画
                        mPresenter.playRawFile(this, R.raw.quiz_answer_reweard);
                        mRewardPkgAnim.playAnimation();
                    } else if(msg.getType() == 5){
                        //是否展示提现小红包的闪烁动画
                        isShowWithdrawTips = msg.isShowTips();
                        // The flag is kept, so onPageSelected can restore the icon after the mine
                        // page hides it.
                        mTitleWithdrawTipsIv.setVisibility(isShowWithdrawTips ? View.VISIBLE : View.GONE);

                        if (isShowWithdrawTips) {
                            // AnimatorSet.start runs the pulse again from its first keyframe.
                            mWithdrawTipsAnim.start();
                        } else {
                            // pause freezes the scale at its current frame instead of resetting
                            // it, and the icon is already gone.
                            mWithdrawTipsAnim.pause();
                        }
                    } else if(msg.getType() == 6){
                        //回到答题页
                        if (mVp != null) {
                            mVp.setCurrentItem(0,false);
                        }
                    }
                }));
    }

    /**
     * 初始化底部 tab
     */
    private void initTabNav() {
        CommonNavigator commonNavigator = new CommonNavigator(this);
        // Adjust mode spreads the three titles evenly across the bar's width.
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // Fixed at 3 to match the three fragments; changing the fragment list needs this
                // count and the switch cases changed with it.
                return 3;
            }

            @Override
            public IPagerTitleView getTitleView(final Context context, final int index) {
                CommonPagerTitleView commonPagerTitleView = new CommonPagerTitleView(context);
                // Inflated with no parent; setContentView below attaches it to the title view.
                View customLayout = LayoutInflater.from(context).inflate(R.layout.tab_main_costom_layout, null);
                ImageView titleImg = customLayout.findViewById(R.id.main_tab_img);
                ImageView titleTextImg = customLayout.findViewById(R.id.main_tab_text);
                commonPagerTitleView.setContentView(customLayout);
                commonPagerTitleView.setOnPagerTitleChangeListener(new CommonPagerTitleView.OnPagerTitleChangeListener() {
                    @Override
                    public void onSelected(int index, int totalCount) {
                        // Selection is shown only by swapping to the focus images for that index;
                        // there is no indicator.
                        switch (index) {
                            case 0:
                                titleImg.setImageResource(R.mipmap.main_ic_tab1_img_focus);
                                titleTextImg.setImageResource(R.mipmap.main_ic_tab1_text_img_focus);
                                break;
                            case 1:
                                titleImg.setImageResource(R.mipmap.main_ic_tab2_img_focus);
                                titleTextImg.setImageResource(R.mipmap.main_ic_tab2_text_img_focus);
                                break;
                            case 2:
                                titleImg.setImageResource(R.mipmap.main_ic_tab3_img_focus);
                                titleTextImg.setImageResource(R.mipmap.main_ic_tab3_text_img_focus);
                                break;
                        }
                    }

                    @Override
                    public void onDeselected(int index, int totalCount) {
                        // The unfocus images are swapped back in when a tab loses selection.
                        switch (index) {
                            case 0:
                                titleImg.setImageResource(R.mipmap.main_ic_tab1_img_unfocus);
                                titleTextImg.setImageResource(R.mipmap.main_ic_tab1_text_img_unfocus);
                                break;
                            case 1:
                                titleImg.setImageResource(R.mipmap.main_ic_tab2_img_unfocus);
                                titleTextImg.setImageResource(R.mipmap.main_ic_tab2_text_img_unfocus);
                                break;
                            case 2:
                                titleImg.setImageResource(R.mipmap.main_ic_tab3_img_unfocus);
                                titleTextImg.setImageResource(R.mipmap.main_ic_tab3_text_img_unfocus);
                                break;
                        }
                    }

                    @Override
                    public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {

                    }

                    @Override
                    public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {

                    }
                });
                commonPagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A tap jumps to that page without animation; the captured index matches
                        // the page order.
                        mVp.setCurrentItem(index, false);
                    }
                });
                return commonPagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                // Returning null draws no indicator line under the tabs.
                return null;
            }
        });
        mTab.setNavigator(commonNavigator);
        // Binding keeps the tab selection in step with swipes on the pager.
        ViewPagerHelper.bind(mTab, mVp);
    }

    /**
     * 拆红包弹窗
     */
    private EnvelopesDialog getEnvelopesDialog() {
        // Built once with its listener; later calls reuse the same dialog.
        if (mEnvelopesDialog == null) {
            mEnvelopesDialog = new EnvelopesDialog(this);
            mEnvelopesDialog.setOnListener(new EnvelopesDialog.OnListener() {
                @Override
                public void onChaiSucc(RedPacketRewardConfig redPacketRewardConfig) {
                    // The reward dialog is shown only while the activity is not finishing.
                    if (MainActivity.this != null && !MainActivity.this.isFinishing()) {
                        getChaiRewardDialog().setPkgConfig(redPacketRewardConfig);
                        getChaiRewardDialog().show();
                    }
                }
            });
        }
        return mEnvelopesDialog;
    }

    /**
     * 拆完红包后弹窗
     */
    private ChaiRewardDialog getChaiRewardDialog() {
        if (mChaiDialog == null) {
            mChaiDialog = new ChaiRewardDialog(this);
            // Closing the reward dialog plays the sound and packet animation, then restarts badge
            // polling so the count is recomputed straight away.
            mChaiDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    mPresenter.playRawFile(MainActivity.this, R.raw.quiz_answer_reweard);
                    mRewardPkgAnim.playAnimation();
                    mHandler.removeCallbacks(getPkgNumRaunnable());
                    mHandler.post(getPkgNumRaunnable());
                }
            });
        }
        return mChaiDialog;
    }

    /**
     * 遍历10次红包的时间戳计算剩余个数
     */
    protected Runnable getPkgNumRaunnable() {
        if (mRunnable == null) {
            mRunnable = new Runnable() {
                @Override
                public void run() {
                    // Starts from ten slots, and each slot whose stored timestamp is still inside
                    // the cooldown window takes one away.
                    int count = 10;
                    long min = 0;
                    //当前时间
                    long now = QuizValueUtil.getSystemTime();
                    //CD时间
                    long cd = XSBusiSdk.getChaiCD() * 1000;

                    //1
                    long pkg1 = mSpUtil.getLong("envelopes_pkg_1", 0);
                    // A slot is cooling while now - cd < timestamp. For example, cd 600000, now
                    // 1000000 and timestamp 700000 gives 400000 < 700000, so it is cooling with
                    // 300000 left.
                    if (now - cd < pkg1) {
                        min = cd - (now - pkg1);
                        count -= 1;
                    }
                    //2
                    long pkg2 = mSpUtil.getLong("envelopes_pkg_2", 0);
                    if (now - cd < pkg2) {
                        long theMin = cd - (now - pkg2);
                        if (min > theMin) {
                            min = theMin;
                        }
                        count -= 1;
                    }
                    //3
                    long pkg3 = mSpUtil.getLong("envelopes_pkg_3", 0);
                    if (now - cd < pkg3) {
                        long theMin = cd - (now - pkg3);
                        if (min > theMin) {
                            min = theMin;
                        }
                        count -= 1;
                    }
                    //4
                    long pkg4 = mSpUtil.getLong("envelopes_pkg_4", 0);
                    if (now - cd < pkg4) {
                        long theMin = cd - (now - pkg4);
                        if (min > theMin) {
                            min = theMin;
                        }
                        count -= 1;
                    }
                    //5
                    long pkg5 = mSpUtil.getLong("envelopes_pkg_5", 0);
                    if (now - cd < pkg5) {
                        long theMin = cd - (now - pkg5);
                        if (min > theMin) {
                            min = theMin;
                        }
                        count -= 1;
                    }
                    //6
                    long pkg6 = mSpUtil.getLong("envelopes_pkg_6", 0);
                    if (now - cd < pkg6) {
                        long theMin = cd - (now - pkg6);
                        if (min > theMin) {
                            min = theMin;
                        }
                        count -= 1;
                    }
                    //7
                    long pkg7 = mSpUtil.getLong("envelopes_pkg_7", 0);
                    if (now - cd < pkg7) {
                        long theMin = cd - (now - pkg7);
                        if (min > theMin) {
                            min = theMin;
                        }
                        count -= 1;
                    }
                    //8
                    long pkg8 = mSpUtil.getLong("envelopes_pkg_8", 0);
                    if (now - cd < pkg8) {
                        long theMin = cd - (now - pkg8);
                        if (min > theMin) {
                            min = theMin;
                        }
                        count -= 1;
                    }
                    //9
                    long pkg9 = mSpUtil.getLong("envelopes_pkg_9", 0);
                    if (now - cd < pkg9) {
                        long theMin = cd - (now - pkg9);
                        if (min > theMin) {
                            min = theMin;
                        }
                        count -= 1;
                    }
                    //10
                    long pkg10 = mSpUtil.getLong("envelopes_pkg_10", 0);
                    if (now - cd < pkg10) {
                        long theMin = cd - (now - pkg10);
                        if (min > theMin) {
                            min = theMin;
                        }
                        count -= 1;
                    }

                    // The badge shows how many of the ten slots are free right now.
                    if (mPkgDotTv != null) {
                        mPkgDotTv.setText(count + "");
                    }

                    // Re-posts every 2500 ms only while some slot is cooling; once all ten are
                    // free the chain stops until a post restarts it.
                    if (count < 10) {
                        mHandler.postDelayed(getPkgNumRaunnable(), 2500);
                    }
                }
            };
        }
        return mRunnable;
    }


    /**
     * 随机获取通知
     */
    private void showNotifi(int starNum) {
        String[] userName = {"王", "杨", "马", "赵", "魏", "孙", "周", "吴", "曹", "蒋"};
        Random r = new Random();
        // A surname picked at random plus two asterisks forms the name shown in the banner.
        String theName = userName[r.nextInt(userName.length)] + "**";
        //xxx成为今日第187位提现用户，成功提现 100元 到账微信
        int theRank;
        String theCash;
        // starNum picks the rank and the cash text; any value other than 2, 6, 9 or 14 uses rank
        // 340 and 300元.
        if (starNum == 2) {
            theRank = 100;
            theCash = "0.3元";
        } else if (starNum == 6) {
            theRank = 120;
            theCash = "100元";
        } else if (starNum == 9) {
            theRank = 160;
            theCash = "150元";
        } else if (starNum == 14) {
            theRank = 240;
            theCash = "200元";
        } else {
            theRank = 340;
            theCash = "300元";
        }
        SpannableStringBuilder span = new SpannableStringBuilder("恭喜 "
                + theName
                + " 成为今日第" + theRank
                + "位提现用户，成功提现 "
                + theCash
                + " 到账微信");
        // The greeting prefix is three characters long, so the name runs from 3 to 3 plus its
        // length. For a three-character name that is characters 3 to 6.
        span.setSpan(
                new ForegroundColorSpan(
                        getResources().getColor(R.color.color_FFFF7058)),
                3, theName.length() + 3,
                Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        // Six more characters come before the rank, so it starts at name length plus 9 and is
        // three characters long, which fits every rank chosen above.
        span.setSpan(
                new ForegroundColorSpan(
                        getResources().getColor(R.color.color_FFFF7058)),
                theName.length() + 9, theName.length() + 9 + 3,
                Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        // The rank and eleven more characters come before the cash, so it starts at name length
        // plus 23 and runs for the cash text's length.
        span.setSpan(
                new ForegroundColorSpan(
                        getResources().getColor(R.color.color_FFFF7058)),
                theName.length() + 23, theName.length() + 23 + theCash.length(),
                Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        mNotifiContent.setText(span);
        // Starting the set runs the listener that shows the banner; the end listener hides it
        // again after 3700 ms.
        mNotifiAnim.start();
    }

    @Override
    public void onBackPressed() {
        // The first press shows a toast and records the time. A second press within 2000 ms moves
        // the task to the background instead of finishing the activity.
        if ((System.currentTimeMillis() - mExitTime) > 2000) {
            ToastUtil.showShort("再按一次退到后台");
            mExitTime = System.currentTimeMillis();
        } else {
            moveTaskToBack(false);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The animation is rebuilt for every balance message, so it is ended (the text jumps to
        // the new amount) and dropped here to stop text updates while paused.
        if (mAmountGrowthAnim != null){
            mAmountGrowthAnim.end();
            mAmountGrowthAnim = null;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The slot polling and the endless pulse end with the activity.
        mHandler.removeCallbacks(getPkgNumRaunnable());
        mWithdrawTipsAnim.cancel();
    }


    @Override
    public void complete() {

    }

    @Override
    public void showError() {

    }
}
