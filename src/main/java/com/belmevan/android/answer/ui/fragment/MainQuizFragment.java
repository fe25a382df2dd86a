/*
 * Runs the main quiz screen. It loads the question list from DBManager, shows one two-choice
 * question at a time, and judges each tap in checkAnswer. checkAnswer updates the counters, plays
 * sounds through the presenter, and opens reward or retry dialogs when XSBusiSdk.isBusiOpen() is
 * true. Progress toward the next red-envelope draw is shared through MainActivity's static fields
 * isAvailable, mProgressAnswerNum and mNextLuckDrawNum, which initPkgRogress reads and rewrites on
 * every question load. Counters and draw progress are written back by saveRecordToDB and restored
 * by initLastData, which must run before the first OnLoadQuestionView.
 */
package com.belmevan.android.answer.ui.fragment;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.res.AssetManager;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.belmevan.android.answer.AppConstant;
import com.belmevan.android.answer.R;
import com.belmevan.android.answer.base.BaseMVPFragment;
import com.belmevan.android.answer.event.RxBus;
import com.belmevan.android.answer.event.UserAmountMsg;
import com.belmevan.android.answer.model.bean.DailyTaskRecordBean;
import com.belmevan.android.answer.model.bean.LuckDrawRecordBean;
import com.belmevan.android.answer.model.bean.QuestionBean;
import com.belmevan.android.answer.model.bean.QuizRecordBean;
import com.belmevan.android.answer.model.bean.StatisticalRecordBean;
import com.belmevan.android.answer.model.local.DBManager;
import com.belmevan.android.answer.presenter.MainQuizPresenter;
import com.belmevan.android.answer.presenter.contract.MainQuizContract;
import com.belmevan.android.answer.ui.activity.MainActivity;
import com.belmevan.android.answer.ui.dialog.CongratsDialog;
import com.belmevan.android.answer.ui.dialog.DoubleRewardDialog;
import com.belmevan.android.answer.ui.dialog.FirstEnterDialog;
import com.belmevan.android.answer.ui.dialog.LuckForecastDialog;
import com.belmevan.android.answer.ui.dialog.PkgNewUserDialog;
import com.belmevan.android.answer.ui.dialog.PkgTurntableDialog;
import com.belmevan.android.answer.ui.dialog.QuizResultFalseDialog;
import com.belmevan.android.answer.ui.dialog.QuizResultTrueDialog;
import com.belmevan.android.answer.ui.dialog.WithdrawDailyDialog;
import com.belmevan.android.answer.ui.dialog.WithdrawProgress300Dialog;
import com.belmevan.android.answer.utils.FastClickUtil;
import com.belmevan.android.answer.utils.LogUtil;
import com.belmevan.android.answer.utils.QuizValueUtil;
import com.belmevan.android.answer.utils.ScreenUtil;
import com.belmevan.android.answer.utils.SharedPreferencesUtil;
import com.belmevan.android.answer.utils.TimeUtil;
import com.belmevan.android.answer.utils.ToastUtil;
import com.belmevan.android.answer.utils.UMengStatisticsUtil;
import com.belmevan.android.answer.widget.text.SerifHeiMediumTextView;
import com.umeng.analytics.MobclickAgent;
import com.valrera.android.xsbusi.XSBusiSdk;
import com.valrera.android.xsbusi.XSSdk;
import com.valrera.android.xsbusi.bridge.android.RewardCallback;
import com.valrera.android.xsbusi.gamemodule.RedPacketRewardResult;
import com.valrera.android.xsbusi.module.LuckDrawReward;
import com.valrera.android.xsbusi.module.RedPacketRewardConfig;

import java.io.IOException;
import java.io.InputStream;
import java.util.Date;
import java.util.List;
import java.util.Random;

/**
 * Pop-up question interface
 * 弹题界面
 */
public class MainQuizFragment extends BaseMVPFragment<MainQuizContract.Presenter> implements MainQuizContract.View {

    /**
     * Tapping this progress button goes to checkPkgReward, which either navigates to the mine page
     * or shows how many answers are still needed.
     */
    @BindView(R.id.quiz_progress_pkg_btn)
    RelativeLayout mProgressPkgBtn;
    /**
     * Shows today's correct-answer count against 100, or against 200 once the count passes 100.
     * Tapping it opens the daily withdraw dialog.
     */
    @BindView(R.id.quiz_daily_withdraw_tv)
    TextView mDailyWithdrawTv;
    /**
     * Only shown while the "new_user_03_show_btn" preference is set. updateQuestionView hides it
     * and clears that preference once 20 correct answers are reached.
     */
    @BindView(R.id.quiz_withdraw_progress_tv)
    ImageView mWithdrawIv;
    /**
     * Toggles the top scrolling tips. Its state is stored under "quiz_tips_switch", and onResume
     * reapplies it to the presenter.
     */
    @BindView(R.id.quiz_tips_switch)
    CheckBox mTipsSwitchl;
    @BindView(R.id.quiz_number_tv)
    TextView mQizeNumberTv;
    /**
     * Together with mProgressTotalNumTv, this text is compared as strings in initPkgRogress to
     * tell whether the progress display is currently full.
     */
    @BindView(R.id.quiz_current_true_num_tv)
    TextView mProgressCurrentNumTv;
    @BindView(R.id.quiz_progress_total_tv)
    TextView mProgressTotalNumTv;
    @BindView(R.id.quiz_questions_left_tv)
    TextView mQuestionsLeftTv;
    @BindView(R.id.quiz_progress_bar)
    ProgressBar mQuizProgressBar;
    @BindView(R.id.quiz_total_true_answer_tv)
    TextView mTotalTureAnswerTv;
    @BindView(R.id.quiz_title_tv)
    TextView mQuizTitleTv;


    @BindView(R.id.quiz_top_scoll_tips1)
    ImageView mTopScollTips1;
    @BindView(R.id.quiz_top_scoll_tips2)
    ImageView mTopScollTips2;
    @BindView(R.id.quiz_top_scoll_tips3)
    RelativeLayout mTopScollTips3;
    @BindView(R.id.quiz_progress_pkg_iv)
    ImageView mPkgIv;
    /**
     * Pointer image animated after the first-enter dialog closes. checkAnswer hides it on any
     * answer.
     */
    @BindView(R.id.quiz_first_guide)
    ImageView mFistGuideIv;
    /**
     * The tens and units digit images of the current answer streak. Both are decoded from assets
     * named after the digit.
     */
    @BindView(R.id.liandui_shiwei)
    ImageView mLianduiShiwei;
    @BindView(R.id.liandui_gewei)
    ImageView mLianduiGewei;
    @BindView(R.id.quiz_pkg_tips)
    ImageView mPkgTips;
    @BindView(R.id.quiz_top_scoll_user_img)
    ImageView mUserImg;
    @BindView(R.id.quiz_top_scoll_nickname)
    TextView mNickname;

    /**
     * Both answer buttons receive the correct or the wrong answer text in random order.
     * checkAnswer compares the tapped button's text with the question's answer.
     */
    @BindView(R.id.quiz_answer1_btn)
    SerifHeiMediumTextView mAnswer1Btn;
    @BindView(R.id.quiz_answer2_btn)
    SerifHeiMediumTextView mAnswer2Btn;

    private AssetManager mAssetManager;

    /**
     * Host callbacks for navigation, the reward animation and notification prompts. Every call
     * site null-checks it, because it is only set through setOnClickListener.
     */
    private OnClickListener mListener;
    private SharedPreferencesUtil mSpUtil;
    /**
     * Questions indexed by mCurrentQuestionPos - 1, wrapping around when the position passes the
     * list size. An empty list stops both updateQuestionView and checkAnswer early.
     */
    private List<QuestionBean> mQuestionList;
    private QuestionBean mCurrentQuestion;

    /**
     * Each dialog is built lazily by its getter on first use and reused afterwards, so listeners
     * are attached only once.
     */
    private WithdrawDailyDialog mWithdrawDailyDialog;
    private WithdrawProgress300Dialog mProgress300Dialog;
    private DoubleRewardDialog mDoubleRewardDialog;
    private PkgTurntableDialog mPkgTurntableDialog;
    private PkgNewUserDialog mPkgNewUserDialog;
    private QuizResultTrueDialog mTrueDialog;
    private QuizResultFalseDialog mFalseDialog;

    /**
     * These two buttons advance the quiz as if five answers (quiz_answer4_btn) or one answer
     * (quiz_answer3_btn) were correct. They do not change the streak count.
     */
    @BindView(R.id.quiz_answer4_btn)
    Button mQuickAnswerAdd;
    @BindView(R.id.quiz_answer3_btn)
    Button mQuickCoinAdd;
    @BindView(R.id.quiz_debug_layout)
    LinearLayout mQuizDebugLayout;

    /**
     * Fixed message shown when the draw threshold is reached. It is built once in initData with a
     * colour span.
     */
    private SpannableStringBuilder mRewardText;

    private AnimatorSet mPkgAnim;
    private AnimatorSet mGuideAnim;
    /**
     * Assigned only through OnAnswerBtnAmin. updateQuestionView starts it on every load, so the
     * presenter must have supplied it first.
     */
    private AnimatorSet mAnswerBtnAnim;


    /**
     * 1-based question number. It is also the key for per-question StatisticalRecordBean rows and
     * the "T<pos>" analytics events. It advances on a correct answer, and after a wrong answer
     * only when the retry dialog closes.
     */
    private int mCurrentQuestionPos = 1;

    /**
     * Total number of correct answers throughout the life of your account
     * 账户生命周期累计正确答案数量
     */
    private int mTotalTrueAnswerNum = 0;
    /**
     * Total number of correct answers for the day
     * 当天累计正确答案数量
     */
    private int mTodayTrueAnswerNum = 0;
    /**
     * 连续答对正确次数
     */
    private int mContinuousTrueNum = 0;


    /**
     * 首题答错后是否看过视频
     */
    private boolean isFirstQuizSeeVideo = false;

    /**
     * 记录是否已经看过视频，只限一次
     */
    private boolean isSeeVideo = false;

    /**
     * Set when a doubled reward succeeds. The next CongratsDialog is then delayed 2000 ms instead
     * of 100 ms, and the flag is cleared once that dialog is scheduled.
     */
    private boolean isDelyView = false;
    private DBManager mDBManager;
    /**
     * Read from QuizValueUtil in initLastData. The formatted string keys the day's
     * DailyTaskRecordBean and the saved QuizRecordBean.
     */
    private long mTodayTime = 0L;
    private String mTodayTimeStr = "";

    /**
     * Returns a new fragment each time. No arguments are passed, so all state comes from the
     * database and preferences.
     */
    public static MainQuizFragment getInstance() {
        return new MainQuizFragment();
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_main_quiz;
    }


    @Override
    protected MainQuizContract.Presenter bindPresenter() {
        return new MainQuizPresenter();
    }

    /**
     * Runs before initWidget. The question list, asset manager, player and reward text built here
     * are all used by the first updateQuestionView.
     */
    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        mDBManager = DBManager.getInstance();
        mSpUtil = SharedPreferencesUtil.getInstance();
        mQuestionList = mDBManager.getQuestionList();


        mAssetManager = getContext().getAssets();
        mPresenter.initExoplayer(getContext());

        mRewardText = new SpannableStringBuilder("恭喜获得提现机会，快去提现吧");
        // Colours characters 11 and 12 of the 14-character reward message.
        // SPAN_EXCLUSIVE_INCLUSIVE extends the colour to text inserted at the span end.
        mRewardText.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.color_FFFF7058)), 11, 13, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
    }

    /**
     * The presenter animations are requested before the first question load because
     * updateQuestionView starts mAnswerBtnAnim and initPkgRogress may start mPkgAnim. initLastData
     * must also come before OnLoadQuestionView so the restored position and counts are shown.
     */
    @Override
    protected void initWidget(Bundle savedInstanceState) {
        super.initWidget(savedInstanceState);
        mPresenter.initPkgAnim(mPkgIv);
        mPresenter.initAnswerBtnAnim(mAnswer1Btn, mAnswer2Btn);

        initLastData();
        OnLoadQuestionView();

        // When the business SDK is off, the reward widgets are hidden and the tips switch is
        // forced off. Answers then just move on without dialogs.
        if (XSBusiSdk.isBusiOpen()) {
            mProgressPkgBtn.setVisibility(View.VISIBLE);
            mQuestionsLeftTv.setVisibility(View.VISIBLE);
            mQuizProgressBar.setVisibility(View.VISIBLE);
            mDailyWithdrawTv.setVisibility(View.VISIBLE);
            mTipsSwitchl.setVisibility(View.VISIBLE);

            mPresenter.initTopScollAnim(mTopScollTips1, mTopScollTips2);
            if (mSpUtil.getBoolean("quiz_tips_switch", true)) {
                mTipsSwitchl.setChecked(true);
            } else {
                mTipsSwitchl.setChecked(false);
            }

            // The first-launch flag is cleared immediately, so the intro dialog appears only once.
            // mTodayTime is already set by initLastData at this point.
            if (mSpUtil.getBoolean("first_time_enter", true)) {
                mSpUtil.putBoolean("first_time_enter", false);
                mSpUtil.putLong("first_time_enter_time", mTodayTime);
                // Playback pauses while the intro dialog is up and resumes in its dismiss
                // listener.
                mPresenter.setPlayWhenReady(false);
                FirstEnterDialog dialog = new FirstEnterDialog(getContext());
                dialog.setOnDismissListener(dialog1 -> {
                    mPresenter.setPlayWhenReady(true);
                    mFistGuideIv.setVisibility(View.VISIBLE);
                    mGuideAnim = new AnimatorSet();
                    ObjectAnimator animator1 = ObjectAnimator.ofFloat(mFistGuideIv, "rotationX", 0.0f, -25f, 0.0f);
                    // A repeat count of 15 gives 16 runs of 1500 ms, so the guide wobbles for
                    // about 24 seconds unless an answer hides it first.
                    animator1.setRepeatCount(15);
                    animator1.setDuration(1500);
                    ObjectAnimator animator2 = ObjectAnimator.ofFloat(mFistGuideIv, "rotation", 0.0f, -15f, 0.0f);
                    animator2.setRepeatCount(15);
                    animator2.setDuration(1500);
                    mGuideAnim.playTogether(animator1, animator2);
                    mGuideAnim.start();
                });
                dialog.show();
            }

        } else {
            mProgressPkgBtn.setVisibility(View.GONE);
            mQuestionsLeftTv.setVisibility(View.INVISIBLE);
            mQuizProgressBar.setVisibility(View.INVISIBLE);
            mDailyWithdrawTv.setVisibility(View.GONE);
            mTipsSwitchl.setVisibility(View.GONE);
            mTipsSwitchl.setChecked(false);
            mFistGuideIv.setVisibility(View.GONE);
        }

        mQuizDebugLayout.setVisibility(AppConstant.isDebug ? View.VISIBLE : View.GONE);
    }

    /**
     * Every click handler returns early when FastClickUtil reports a rapid repeat. This keeps a
     * double tap from judging the same question twice.
     */
    @Override
    protected void initClick() {
        super.initClick();
        mTipsSwitchl.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                mSpUtil.putBoolean("quiz_tips_switch", true);
                mPresenter.setPlayScollAnim(true);
            } else {
                mSpUtil.putBoolean("quiz_tips_switch", false);
                mPresenter.setPlayScollAnim(false);
            }
        });
        // The button's current text is passed along with its index, so checkAnswer can both judge
        // the answer and colour the tapped button.
        mAnswer1Btn.setOnClickListener(v -> {
            if (FastClickUtil.isFastClick()) {
                return;
            }
            String inputString = mAnswer1Btn.getText().toString();
            checkAnswer(inputString, 1);

        });
        mAnswer2Btn.setOnClickListener(v -> {
            if (FastClickUtil.isFastClick()) {
                return;
            }
            String inputString = mAnswer2Btn.getText().toString();
            checkAnswer(inputString, 2);
        });

        mQuickCoinAdd.setOnClickListener(v -> {
            if (FastClickUtil.isFastClick()) {
                return;
            }
            // Counts one correct answer without judging. The reward lookup uses the updated total
            // and the just-finished question number (pos - 1). Example: pos 8 and total 7 become 9
            // and 8, and the call is getWinReward(8, 8).
            mCurrentQuestionPos++;
            mTotalTrueAnswerNum++;
            mTodayTrueAnswerNum++;
            RedPacketRewardConfig config = XSBusiSdk.getWinReward(mTotalTrueAnswerNum, mCurrentQuestionPos - 1);
            LogUtil.e("" + config.value);
            XSBusiSdk.getRedPacketReward(config.configId, false, new RewardCallback() {
                @Override
                public void onRedPacketReward(RedPacketRewardResult redPacketRewardResult) {
                    if (redPacketRewardResult.code != 0) {
                        ToastUtil.showShort(redPacketRewardResult.msg);
                    }
                }
            });
            // Type 1 messages carry the SDK's current user amount to other RxBus subscribers after
            // the reward request.
            UserAmountMsg amountMsg = new UserAmountMsg().setType(1).setAmount(XSBusiSdk.getUserAmount());
            RxBus.getInstance().post(amountMsg);

            OnLoadQuestionView();
            // Saved after reloading, so the record holds the advanced position and counts.
            saveRecordToDB();
        });
        mQuickAnswerAdd.setOnClickListener(v -> {
            if (FastClickUtil.isFastClick()) {
                return;
            }
            // Same as the single-step button but adds five. Example: pos 10 and total 9 become 15
            // and 14, and the call is getWinReward(14, 14).
            mCurrentQuestionPos = mCurrentQuestionPos + 5;
            mTotalTrueAnswerNum = mTotalTrueAnswerNum + 5;
            mTodayTrueAnswerNum = mTodayTrueAnswerNum + 5;
            RedPacketRewardConfig config = XSBusiSdk.getWinReward(mTotalTrueAnswerNum, mCurrentQuestionPos - 1);
            XSBusiSdk.getRedPacketReward(config.configId, false, new RewardCallback() {
                @Override
                public void onRedPacketReward(RedPacketRewardResult redPacketRewardResult) {
                    if (redPacketRewardResult.code != 0) {
                        ToastUtil.showShort(redPacketRewardResult.msg);
                    }
                }
            });

            UserAmountMsg amountMsg = new UserAmountMsg().setType(1).setAmount(XSBusiSdk.getUserAmount());
            RxBus.getInstance().post(amountMsg);

            OnLoadQuestionView();
            saveRecordToDB();
        });

        mProgressPkgBtn.setOnClickListener(v -> {
            if (FastClickUtil.isFastClick()) {
                return;
            }
            checkPkgReward();
        });

        mDailyWithdrawTv.setOnClickListener(v -> {
            if (FastClickUtil.isFastClick()) {
                return;
            }
            // The dialog is given today's count before it opens, so it reflects answers made since
            // it was last shown.
            getWithdrawDailyDialog().setTodayAnswerNum(mTodayTrueAnswerNum);
            getWithdrawDailyDialog().show();
        });

        mWithdrawIv.setOnClickListener(v -> {
            if (FastClickUtil.isFastClick()) {
                return;
            }
            // Reports the A1_03 event before opening the 300 progress dialog.
            XSSdk.onEvent("A1", "{\"Quiz\":\"A1_03\"}");
            getProgress300Dialog().show();
        });

    }


    /**
     * Playback resumes only when this page is the visible one, because the fragment can resume
     * while another page is shown.
     */
    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("MainQuizFragment");
        if (getUserVisibleHint()) {
            mPresenter.setPlayWhenReady(true);
        }

        if (mTrueDialog != null) {
            mTrueDialog.isShowDoubleDialog();
        }

        if (mTipsSwitchl != null) {
            mPresenter.setPlayScollAnim(mTipsSwitchl.isChecked());
        }


        // isSeeVideo is set by a successful doubled reward in OnDirectClose. The dialog prepared
        // there is shown on the next resume, once, and the flag is then cleared.
        if (isSeeVideo) {
            isSeeVideo = false;
            if (mDoubleRewardDialog != null) {
                mDoubleRewardDialog.show();
            }
        }

        // A one-shot flag. It is cleared before showUserTips runs, so the banner plays only once
        // per setting.
        if (mSpUtil.getBoolean("tips_03_show", false)) {
            mSpUtil.putBoolean("tips_03_show", false);
            showUserTips();
        }

        if (mSpUtil.getBoolean("new_user_03_show_btn", false)) {
            mWithdrawIv.setImageResource(R.mipmap.quiz_img_withdraw_progress);
            mWithdrawIv.setVisibility(View.VISIBLE);
        }


        // Consumes the flag set by CongratsDialog's confirm button and shows the forecast dialog
        // once. setUserVisibleHint does the same, so whichever runs first wins.
        if (mSpUtil != null && getUserVisibleHint()) {
            if (mSpUtil.getBoolean("new_user_03_show_dialog", false)) {
                mSpUtil.putBoolean("new_user_03_show_dialog", false);
                LuckForecastDialog forecastDialog = new LuckForecastDialog(getContext());
                forecastDialog.show();
            }
        }
    }

    /**
     * Can be called before the view and presenter exist, hence the null checks. Hiding the page
     * pauses playback, and showing it resumes playback.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            if (mPresenter != null) {
                mPresenter.setPlayWhenReady(true);
            }

            // While no draw is available, visible tips are hidden and the package animation ended
            // once every type-1 draw record has left its 10-minute window.
            if (!MainActivity.isAvailable && mPkgAnim != null && mPkgTips != null) {
                if (mPkgTips.getVisibility() == View.VISIBLE) {
                    if (!checkPkgCanJump()) {
                        mPkgTips.setVisibility(View.INVISIBLE);
                        mPkgAnim.end();
                    }
                }
            }

            if (mSpUtil != null) {
                if (mSpUtil.getBoolean("new_user_03_show_dialog", false)) {
                    mSpUtil.putBoolean("new_user_03_show_dialog", false);
                    LuckForecastDialog forecastDialog = new LuckForecastDialog(getContext());
                    forecastDialog.show();
                }
            }

        } else {
            if (mPresenter != null) {
                mPresenter.setPlayWhenReady(false);
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("MainQuizFragment");
    }

    /**
     * Playback is always paused when the fragment stops, whatever its visibility hint.
     */
    @Override
    public void onStop() {
        super.onStop();
        mPresenter.setPlayWhenReady(false);
    }

    /**
     * Built on first use. The listeners read mCurrentQuestionPos and the counters when they fire,
     * not when the dialog is built.
     */
    private QuizResultTrueDialog getTrueDialog() {
        if (mTrueDialog == null) {
            mTrueDialog = new QuizResultTrueDialog(getContext());
            mTrueDialog.setOnListener(new QuizResultTrueDialog.OnListener() {
                @Override
                public void OnClickSeeVideo() {
                    // The position was already advanced by the correct answer, so pos - 1 is the
                    // question just answered. The _03 event fires once per question, guarded by
                    // the record's double-video flag.
                    StatisticalRecordBean recordBean = mDBManager.getStatisticalRecord(mCurrentQuestionPos - 1);
                    if (recordBean != null && !recordBean.getIsDoubleVideo()) {
                        XSSdk.onEvent("T" + (mCurrentQuestionPos - 1), "{\"Quiz\":\"T" + (mCurrentQuestionPos - 1) + "_03\"}");
                        recordBean.setIsDoubleVideo(true);
                        mDBManager.saveStatisticalRecord(recordBean);
                        UMengStatisticsUtil.getInstance().reportOnEvent("Quiz", "T" + (mCurrentQuestionPos - 1), "T" + (mCurrentQuestionPos - 1) + "_03");
                    }
                }

                @Override
                public void OnRewardClose() {
                    if (mListener != null) {
                        mListener.OnStarRewardAnim(mTotalTrueAnswerNum);
                    }
                }

                @Override
                public void OnDirectClose(boolean isReward) {
                    if (isReward) {
                        try {
                            // Only a config of type 1 offers the video-doubled reward. Any other
                            // type goes straight to the reward animation.
                            RedPacketRewardConfig config = XSBusiSdk.getExtraRewardConfig(mTotalTrueAnswerNum, mCurrentQuestionPos);
                            if (config.type == 1) {
                                ToastUtil.showShort("观看视频获得翻倍奖励");
                                mPresenter.setPlayWhenReady(false);
                                XSBusiSdk.getRedPacketReward(config.configId, true, new RewardCallback() {
                                    @Override
                                    public void onRedPacketReward(RedPacketRewardResult redPacketRewardResult) {
                                        // The result is handled through a Handler post rather than
                                        // inline in the SDK callback. The dialog is only built
                                        // when the fragment still has an activity.
                                        Handler handler = new Handler();
                                        handler.post(new Runnable() {
                                            @Override
                                            public void run() {
                                                if (redPacketRewardResult.code == 0) {
                                                    if (getActivity() != null) {
                                                        // The dialog is not shown here. onResume shows it,
                                                        // and isDelyView makes the next CongratsDialog wait
                                                        // 2000 ms.
                                                        isSeeVideo = true;
                                                        isDelyView = true;
                                                        mDoubleRewardDialog = new DoubleRewardDialog(getActivity());
                                                        mDoubleRewardDialog.setPkgResult(redPacketRewardResult);
                                                    }
                                                } else {
                                                    ToastUtil.showShort(redPacketRewardResult.msg);
                                                }

                                                if (mListener != null) {
                                                    mListener.OnStarRewardAnim(mTotalTrueAnswerNum);
                                                }
                                            }
                                        });


                                    }
                                });
                            } else {
                                if (mListener != null) {
                                    mListener.OnStarRewardAnim(mTotalTrueAnswerNum);
                                }
                            }

                        } catch (Exception e) {
                            if (mListener != null) {
                                mListener.OnStarRewardAnim(mTotalTrueAnswerNum);
                            }
                        }
                    } else {
                        if (mListener != null) {
                            mListener.OnStarRewardAnim(mTotalTrueAnswerNum);
                        }
                    }
                }
            });
        }
        return mTrueDialog;
    }


    private QuizResultFalseDialog getFalseDialog() {
        if (mFalseDialog == null) {
            mFalseDialog = new QuizResultFalseDialog(getContext());
            mFalseDialog.setOnListener(new QuizResultFalseDialog.OnListener() {
                @Override
                public void OnClickSeeVideo() {
                    // On a wrong answer the position has not advanced, so the current position is
                    // the failed question. The _05 event fires once per question.
                    StatisticalRecordBean recordBean = mDBManager.getStatisticalRecord(mCurrentQuestionPos);
                    if (recordBean != null && !recordBean.getIsSeeVideo()) {
                        XSSdk.onEvent("T" + mCurrentQuestionPos, "{\"Quiz\":\"T" + mCurrentQuestionPos + "_05\"}");
                        recordBean.setIsSeeVideo(true);
                        mDBManager.saveStatisticalRecord(recordBean);
                        UMengStatisticsUtil.getInstance().reportOnEvent("Quiz", "T" + mCurrentQuestionPos, "T" + mCurrentQuestionPos + "_05");
                    }
                }

                // After the retry video, only the button holding the correct answer is re-enabled.
                // The user can then only pick the right one. The first question also marks
                // isFirstQuizSeeVideo for the New_02 event.
                @Override
                public void OnSeeVideo() {
                    if (mCurrentQuestionPos == 1) {
                        isFirstQuizSeeVideo = true;
                    }

                    if (mAnswer1Btn != null && mAnswer1Btn.getText() != null && mAnswer2Btn != null) {
                        if (mAnswer1Btn.getText().toString().equals(mCurrentQuestion.getAnswer())) {
                            mAnswer1Btn.setClickable(true);
                        } else {
                            mAnswer2Btn.setClickable(true);
                        }
                    }
                    mPresenter.setPlayWhenReady(true);
                }

                // Closing without retrying ends the streak and skips to the next question.
                @Override
                public void OnClose() {
                    mContinuousTrueNum = 0;
                    mCurrentQuestionPos++;
                    OnLoadQuestionView();
                }
            });
        }

        return mFalseDialog;
    }

    /**
     * While a draw is marked available, navigation happens only when progress equals the next draw
     * point exactly. Otherwise a live type-1 record allows navigation. Failing both, a toast shows
     * next minus total. Example: next 30, total 24 gives 6.
     */
    public void checkPkgReward() {
        if (MainActivity.isAvailable) {
            if (MainActivity.mProgressAnswerNum == MainActivity.mNextLuckDrawNum) {
                mPresenter.setPlayWhenReady(false);
                if (mListener != null) {
                    mListener.OnToMinePageBtn();
                }
            }
        } else {
            if (checkPkgCanJump()) {
                mPresenter.setPlayWhenReady(false);
                if (mListener != null) {
                    mListener.OnToMinePageBtn();
                }
            } else {
                //Continue to answer
                ToastUtil.showShort("继续答对" + (MainActivity.mNextLuckDrawNum - mTotalTrueAnswerNum) + "道题");
            }

        }
    }

    /**
     * On dismiss, the answer backgrounds are reset and the reward animation starts. This closes
     * the first-correct-answer flow from checkAnswer.
     */
    private PkgNewUserDialog getPkgNewUserDialog() {
        if (mPkgNewUserDialog == null) {
            mPkgNewUserDialog = new PkgNewUserDialog(getContext());

            mPkgNewUserDialog.setOnDismissListener(dialogInterface -> {
                mAnswer1Btn.setBackgroundResource(R.mipmap.quiz_ic_answer_bg);
                mAnswer2Btn.setBackgroundResource(R.mipmap.quiz_ic_answer_bg);
                if (mListener != null) {
                    mListener.OnStarRewardAnim(mTotalTrueAnswerNum);
                }
            });
        }
        return mPkgNewUserDialog;
    }

    private PkgTurntableDialog getPkgTurntableDialog() {
        if (mPkgTurntableDialog == null) {
            mPkgTurntableDialog = new PkgTurntableDialog(getContext());
            mPkgTurntableDialog.setListener(new PkgTurntableDialog.OnClickListener() {
                @Override
                public void ToMinePage() {
                    if (mListener != null) {
                        mListener.OnToMinePageBtn();
                    }
                }

                @Override
                public void OnStartRewardAnim() {
                    if (mListener != null) {
                        mListener.OnStarRewardAnim(mTotalTrueAnswerNum);
                    }
                }
            });
        }
        return mPkgTurntableDialog;
    }

    /**
     * The listener opens the turntable only when the SDK returns a non-empty draw list. Otherwise
     * it shows a toast. Exceptions are only logged.
     */
    private WithdrawDailyDialog getWithdrawDailyDialog() {
        if (mWithdrawDailyDialog == null) {
            mWithdrawDailyDialog = new WithdrawDailyDialog(getContext());
            mWithdrawDailyDialog.setOnListener(enterNum -> {
                try {
                    List<LuckDrawReward> rewardList = XSBusiSdk.getLuckDrawConfig();
                    if (rewardList != null && rewardList.size() > 0) {
                        getPkgTurntableDialog().setTodayAnswerTrue(mTotalTrueAnswerNum);
                        getPkgTurntableDialog().setEnterNum(enterNum, mTotalTrueAnswerNum);
                        getPkgTurntableDialog().setLuckDrawList(rewardList);
                        getPkgTurntableDialog().show();
                    } else {
                        ToastUtil.showShort("红包正在路上，请继续答题");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            });
        }
        return mWithdrawDailyDialog;
    }

    private WithdrawProgress300Dialog getProgress300Dialog() {
        if (mProgress300Dialog == null) {
            mProgress300Dialog = new WithdrawProgress300Dialog(getContext());
        }
        return mProgress300Dialog;
    }

    /**
     * Skips the update when the activity is gone or finishing, because dialog callbacks can arrive
     * after the screen closes.
     */
    @Override
    public void OnLoadQuestionView() {
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        updateQuestionView();
    }

    /**
     * Undoes one correct answer's counter changes and re-enables the same question's buttons
     * without reloading the view. The streak count is left unchanged.
     */
    @Override
    public void OnReloadQuestionView() {
        mCurrentQuestionPos--;
        mTotalTrueAnswerNum--;
        mTodayTrueAnswerNum--;
        mAnswer1Btn.setBackgroundResource(R.mipmap.quiz_ic_answer_bg);
        mAnswer2Btn.setBackgroundResource(R.mipmap.quiz_ic_answer_bg);
        mAnswer1Btn.setClickable(true);
        mAnswer2Btn.setClickable(true);
        mPresenter.setPlayWhenReady(true);
    }

    /**
     * The presenter hands back the animator sets it built. initPkgRogress and
     * checkPkgRewardProgress start and end mPkgAnim, and updateQuestionView starts mAnswerBtnAnim.
     */
    @Override
    public void OnPkgIvAnmin(AnimatorSet animatorSet) {
        mPkgAnim = animatorSet;
    }

    @Override
    public void OnAnswerBtnAmin(AnimatorSet animatorSet) {
        mAnswerBtnAnim = animatorSet;
    }

    /**
     * Restores the counts and draw progress from the saved QuizRecordBean and today's count from
     * the date-keyed daily record. With no saved record, the next draw point is computed from the
     * current static progress.
     */
    private void initLastData() {
        mTodayTime = QuizValueUtil.getSystemTime();
        mTodayTimeStr = TimeUtil.getDateFormat().format(new Date(mTodayTime));
        QuizRecordBean quizRecordBean = mDBManager.getQuizRecord();
        if (quizRecordBean != null) {
            mTotalTrueAnswerNum = quizRecordBean.getTotalTrueAnswer();
            mCurrentQuestionPos = quizRecordBean.getAnswerProgress();
            MainActivity.mProgressAnswerNum = quizRecordBean.getCurrentRewardProgress();
            MainActivity.mNextLuckDrawNum = quizRecordBean.getNextRewardPos();
            // A saved state sitting exactly on the first threshold (progress 5, next 5) is moved
            // on to the draw point after 6, so the first-threshold flow in initPkgRogress does not
            // run again.
            if (MainActivity.mNextLuckDrawNum == 5 && MainActivity.mProgressAnswerNum == 5) {
                MainActivity.mNextLuckDrawNum = XSBusiSdk.getNextDrawPoint(MainActivity.mProgressAnswerNum + 1);
            }
        } else {
            MainActivity.mNextLuckDrawNum = XSBusiSdk.getNextDrawPoint(MainActivity.mProgressAnswerNum);
        }

        DailyTaskRecordBean taskRecordBean = mDBManager.getDailyTaskRecord(mTodayTimeStr);
        if (taskRecordBean != null) {
            mTodayTrueAnswerNum = taskRecordBean.getTodayAnswerNum();
        }
    }


    /**
     * Load the question for the current question number
     * 根据当前题号加载题目
     */
    private void updateQuestionView() {

        // The _01 event fires the first time a position is shown. A new record with isShow true is
        // saved, which the later _02, _04 and _05 checks depend on.
        StatisticalRecordBean recordBean = mDBManager.getStatisticalRecord(mCurrentQuestionPos);
        if (recordBean == null || !recordBean.isShow()) {
            XSSdk.onEvent("T" + mCurrentQuestionPos, "{\"Quiz\":\"T" + mCurrentQuestionPos + "_01\"}");
            mDBManager.saveStatisticalRecord(new StatisticalRecordBean().setRecordSubjectPos(mCurrentQuestionPos).setShow(true));
            UMengStatisticsUtil.getInstance().reportOnEvent("Quiz", "T" + mCurrentQuestionPos, "T" + mCurrentQuestionPos + "_01");
        }


        mAnswer1Btn.setBackgroundResource(R.mipmap.quiz_ic_answer_bg);
        mAnswer2Btn.setBackgroundResource(R.mipmap.quiz_ic_answer_bg);

        // The number and total are set before the empty-list check, so they still update when no
        // questions exist.
        mQizeNumberTv.setText(mCurrentQuestionPos + "");
        mTotalTureAnswerTv.setText(mTotalTrueAnswerNum + "");
        if (mQuestionList.size() == 0) {
            return;
        }
        // Positions are 1-based and wrap once they pass the list end. Example with 100 questions:
        // pos 100 gives index 99, pos 101 gives index 0, and pos 150 gives index 49.
        if (mCurrentQuestionPos > mQuestionList.size()) {
            mCurrentQuestion = mQuestionList.get((mCurrentQuestionPos - 1) % mQuestionList.size());
        } else {
            mCurrentQuestion = mQuestionList.get(mCurrentQuestionPos - 1);
        }
        mQuizTitleTv.setText(mCurrentQuestion.getDesc());
        /**
         * 首题第一个按钮为正确答案
         * */
        if (mCurrentQuestionPos == 1) {
            mAnswer1Btn.setText(mCurrentQuestion.getAnswer());
            mAnswer2Btn.setText(mCurrentQuestion.getErrorAnswer());
        } else {
            /**
             * 后面的按钮位置随机
             * */
            Random r = new Random();
            // Five of the ten values from nextInt(10) are even, so each order has a 50% chance.
            // Example: 4 puts the answer on button 1, and 7 puts it on button 2.
            int randomNum = r.nextInt(10);
            if (randomNum % 2 == 0) {
                mAnswer1Btn.setText(mCurrentQuestion.getAnswer());
                mAnswer2Btn.setText(mCurrentQuestion.getErrorAnswer());
            } else {
                mAnswer1Btn.setText(mCurrentQuestion.getErrorAnswer());
                mAnswer2Btn.setText(mCurrentQuestion.getAnswer());
            }
        }
        // Plays the media for the question's id and restarts the button animation on each load.
        mPresenter.playUrl(mCurrentQuestion.getQuestionId());
        mAnswerBtnAnim.start();

        // Draw progress is refreshed on every question load, after the counters have already
        // changed.
        initPkgRogress();

        mAnswer1Btn.setClickable(true);
        mAnswer2Btn.setClickable(true);

        // Splits the streak into digits. Example: 23 gives tens 2 and units 3. A streak of 7 gives
        // tens 0, and that image is hidden.
        int shiwei = mContinuousTrueNum / 10;
        int gewei = mContinuousTrueNum % 10;

        mLianduiShiwei.setVisibility(shiwei == 0 ? View.GONE : View.VISIBLE);

        // Both streams are closed by try-with-resources. A missing asset is only logged, and the
        // previous digit images stay.
        try (InputStream shiweiIn = mAssetManager.open("number/num_" + shiwei + ".png");
             InputStream geweiIn = mAssetManager.open("number/num_" + gewei + ".png")) {
            mLianduiShiwei.setImageBitmap(BitmapFactory.decodeStream(shiweiIn));
            mLianduiGewei.setImageBitmap(BitmapFactory.decodeStream(geweiIn));
        } catch (IOException e) {
            e.printStackTrace();
        }


        // Example: 57 shows "57/100", and 101 shows "101/200".
        if (mTodayTrueAnswerNum <= 100) {
            mDailyWithdrawTv.setText(mTodayTrueAnswerNum + "/100");
        } else {
            mDailyWithdrawTv.setText(mTodayTrueAnswerNum + "/200");
        }

        if (mTotalTrueAnswerNum >= 20) {
            if (mSpUtil.getBoolean("new_user_03_show_btn", false)) {
                mSpUtil.putBoolean("new_user_03_show_btn", false);
                mWithdrawIv.setVisibility(View.GONE);
            }
        }


        // Host notification prompts fire at these totals. The stored "notifi_inside_show_pos"
        // stops a reload at the same total from firing it twice.
        if (mTotalTrueAnswerNum == 2 || mTotalTrueAnswerNum == 6 || mTotalTrueAnswerNum == 9 || mTotalTrueAnswerNum == 14 || mTotalTrueAnswerNum == 19) {
            if (mSpUtil.getInt("notifi_inside_show_pos", 0) != mTotalTrueAnswerNum) {
                mSpUtil.putInt("notifi_inside_show_pos", mTotalTrueAnswerNum);
                if (mListener != null) {
                    mListener.OnShowNotifiView(mTotalTrueAnswerNum);
                }
            }
        }

    }


    /**
     * Initialize the progress of red envelopes
     * 初始化红包进度
     */
    private void initPkgRogress() {
        // Two modes. When no draw is marked available, progress is recomputed from the total and a
        // crossed threshold is recorded. When one is available, only the first-threshold case is
        // reworked, by recursion into this method.
        if (!MainActivity.isAvailable) {

            /**
             * The progress is full and an unexpired red envelope record exists
             * 进度已满且存在未过期的红包记录
             */
            if (checkPkgCanJump() && mProgressCurrentNumTv.getText().toString().equals(mProgressTotalNumTv.getText().toString())) {
                // When the display is already full and a live record exists, a newly reached
                // threshold past 5 is recorded at the current total. The next draw point moves
                // past it, and subscribers are told to show tips (type 5).
                if (mTotalTrueAnswerNum >= MainActivity.mNextLuckDrawNum && MainActivity.mProgressAnswerNum > 5) {
                    MainActivity.isAvailable = false;
                    long curentDrawTime = QuizValueUtil.getSystemTime();
                    LuckDrawRecordBean luckDrawRecordBean = new LuckDrawRecordBean();
                    luckDrawRecordBean.setRecordTime(curentDrawTime);
                    luckDrawRecordBean.setRecordType(1);
                    luckDrawRecordBean.setRewardPos(mTotalTrueAnswerNum);
                    mDBManager.saveLuckDrwaRecord(luckDrawRecordBean);
                    MainActivity.mNextLuckDrawNum = XSBusiSdk.getNextDrawPoint(mTotalTrueAnswerNum + 1);
                    UserAmountMsg amountMsg = new UserAmountMsg().setType(5).setShowTips(true);
                    RxBus.getInstance().post(amountMsg);
                }
                // Whenever a live record exists, the bar is overridden to show the smallest live
                // reward position as full.
                checkPkgRewardProgress();

            } else {
                MainActivity.mProgressAnswerNum = mTotalTrueAnswerNum;

                // First threshold (next draw point 5) reached: playback pauses, the next point
                // moves on, and the withdraw button preference is set. A CongratsDialog then opens
                // after the delay.
                if (MainActivity.mProgressAnswerNum >= 5 && MainActivity.mNextLuckDrawNum == 5) {
                    mPresenter.setPlayWhenReady(false);
                    MainActivity.mNextLuckDrawNum = XSBusiSdk.getNextDrawPoint(MainActivity.mProgressAnswerNum + 1);
                    mSpUtil.putBoolean("new_user_03_show_btn", true);
                    Handler handler = new Handler();
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            CongratsDialog dialog = new CongratsDialog(getContext());
                            dialog.setListener(new CongratsDialog.OnClickListener() {
                                @Override
                                public void OnConfirmBtn(String propertyNum) {
                                    // Confirming sets the flag that onResume or setUserVisibleHint
                                    // turns into a LuckForecastDialog, then navigates to the mine
                                    // page.
                                    mSpUtil.putBoolean("new_user_03_show_dialog", true);
                                    if (mListener != null) {
                                        mListener.OnToMinePageBtn();
                                    }
                                }
                            });
                            dialog.show();
                        }
                    }, isDelyView ? 2000 : 100);
                    isDelyView = false;
                    saveRecordToDB();
                }

                mQuizProgressBar.setMax(MainActivity.mNextLuckDrawNum);
                mQuizProgressBar.setProgress(MainActivity.mProgressAnswerNum);
                // The shown count is capped at the target. Example: progress 12 with next 10 shows
                // "10" over "10".
                mProgressCurrentNumTv.setText(MainActivity.mProgressAnswerNum > MainActivity.mNextLuckDrawNum ? MainActivity.mNextLuckDrawNum + "" : MainActivity.mProgressAnswerNum + "");
                mProgressTotalNumTv.setText(MainActivity.mNextLuckDrawNum + "");

                checkPkgRewardProgress();


                if (MainActivity.mProgressAnswerNum < MainActivity.mNextLuckDrawNum) {
                    // Example: next 10, progress 7 gives leftNum "3", and the text is built from
                    // "继续答对", that number and the rest of the message.
                    String leftNum = (MainActivity.mNextLuckDrawNum - MainActivity.mProgressAnswerNum) + "";
                    SpannableStringBuilder mTextSpannable = new SpannableStringBuilder("继续答对" + leftNum + "题，就可以提现啦");
                    // The first span colours the number, which starts after the four leading
                    // characters. The second covers the two characters at 9 + len and 10 + len.
                    // Example: len 1 gives 10 and 11.
                    mTextSpannable.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.color_FFFF7058)), 4, 4 + leftNum.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                    mTextSpannable.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.color_FFFF7058)), 9 + leftNum.length(), 11 + leftNum.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                    mQuestionsLeftTv.setText(mTextSpannable);

                    UserAmountMsg amountMsg = new UserAmountMsg().setType(5).setShowTips(false);
                    RxBus.getInstance().post(amountMsg);
                } else {
                    mQuestionsLeftTv.setText(mRewardText);
                    // isAvailable stays true only when progress is 5 or less. Above 5, the
                    // threshold is recorded at once as a draw record and availability is cleared
                    // again.
                    MainActivity.isAvailable = true;
                    mPkgAnim.start();
                    mPkgTips.setVisibility(View.VISIBLE);

                    if (MainActivity.mProgressAnswerNum > 5) {
                        MainActivity.isAvailable = false;
                        long curentDrawTime = QuizValueUtil.getSystemTime();
                        LuckDrawRecordBean luckDrawRecordBean = new LuckDrawRecordBean();
                        luckDrawRecordBean.setRecordTime(curentDrawTime);
                        luckDrawRecordBean.setRecordType(1);
                        luckDrawRecordBean.setRewardPos(MainActivity.mNextLuckDrawNum);
                        mDBManager.saveLuckDrwaRecord(luckDrawRecordBean);
                        // The next point is looked up from the position after the current
                        // progress, so the reached threshold is not returned again.
                        MainActivity.mNextLuckDrawNum = XSBusiSdk.getNextDrawPoint(MainActivity.mProgressAnswerNum + 1);

                        UserAmountMsg amountMsg = new UserAmountMsg().setType(5).setShowTips(true);
                        RxBus.getInstance().post(amountMsg);
                    }
                }

            }
        } else {
            //Check whether it is the first 5 questions
            if (MainActivity.mNextLuckDrawNum == 5 && mTodayTrueAnswerNum > 5) {
                MainActivity.mNextLuckDrawNum = XSBusiSdk.getNextDrawPoint(mTodayTrueAnswerNum);
                MainActivity.isAvailable = false;
                mPkgTips.setVisibility(View.INVISIBLE);
                mPkgAnim.end();
                initPkgRogress();
                saveRecordToDB();
            }

        }

    }


    /**
     * Check whether there is an unopened red envelope progress, and display it in the progress bar
     * 核查是否存在有未开启的红包进度，并显示在进度条中
     */
    private void checkPkgRewardProgress() {
        List<LuckDrawRecordBean> list = mDBManager.getLuckDrawRecord();
        if (list != null && list.size() > 0) {
            // 1000000 marks "no live type-1 record found". Otherwise the smallest live type-1
            // reward position wins.
            int currentRewardProgress = 1000000;
            for (LuckDrawRecordBean bean : list) {
                // All three conditions must hold for an entry to win. Records of other types or
                // older than the 10-minute window are ignored.
                if (currentRewardProgress > bean.getRewardPos() && bean.getRecordType() == 1 && isPkgRecordLive(bean)) {
                    currentRewardProgress = bean.getRewardPos();
                }
            }
            if (currentRewardProgress != 1000000) {
                mQuizProgressBar.setMax(currentRewardProgress);
                mQuizProgressBar.setProgress(currentRewardProgress);
                mProgressCurrentNumTv.setText(currentRewardProgress + "");
                mProgressTotalNumTv.setText(currentRewardProgress + "");
                mPkgAnim.start();
                mPkgTips.setVisibility(View.VISIBLE);
            }
        }

    }

    /**
     * Answer Judgment
     * 答题判断
     */
    private void checkAnswer(String inputString, int position) {
        mFistGuideIv.setVisibility(View.GONE);
        mAnswer1Btn.setClickable(false);
        mAnswer2Btn.setClickable(false);
        mPresenter.setPlayWhenReady(false);

        if (mQuestionList.size() == 0) {
            return;
        }
        if (inputString.equals(mCurrentQuestion.getAnswer())) {
            //correct
            //回答正确
            XSSdk.onEvent("level", "{\"Level\":\"" + mCurrentQuestionPos + "\"}");
            StatisticalRecordBean recordBean = mDBManager.getStatisticalRecord(mCurrentQuestionPos);
            if (recordBean != null && !recordBean.getIsTrue()) {
                XSSdk.onEvent("T" + mCurrentQuestionPos, "{\"Quiz\":\"T" + mCurrentQuestionPos + "_02\"}");
                XSSdk.onEvent("Quiz", "{\"Quiz\":\"1\"}");
                recordBean.setIsTrue(true);
                mDBManager.saveStatisticalRecord(recordBean);
                UMengStatisticsUtil.getInstance().reportOnEvent("Quiz", "T" + mCurrentQuestionPos, "T" + mCurrentQuestionPos + "_02");
            }
            // All four counters advance before the reward lookup. The SDK therefore sees the new
            // total and the just-answered question number (pos - 1).
            mCurrentQuestionPos++;
            mTotalTrueAnswerNum++;
            mTodayTrueAnswerNum++;
            mContinuousTrueNum++;
            if (position == 1) {
                mAnswer1Btn.setBackgroundResource(R.mipmap.quiz_ic_answer_bg_true);
            } else {
                mAnswer2Btn.setBackgroundResource(R.mipmap.quiz_ic_answer_bg_true);
            }
            mPresenter.playRawFile(R.raw.quiz_answer_success, getContext());

            if (XSBusiSdk.isBusiOpen()) {
                try {
                    RedPacketRewardConfig config = XSBusiSdk.getWinReward(mTotalTrueAnswerNum, mCurrentQuestionPos - 1);
                    if (config != null) {
                        // The very first correct answer, judged by a preference, gets the new-user
                        // package dialog. Every later correct answer gets the result dialog with
                        // the total and streak.
                        if (mSpUtil.getBoolean("first_time_right", true)) {
                            mSpUtil.putBoolean("first_time_right", false);
                            if (isFirstQuizSeeVideo) {
                                isFirstQuizSeeVideo = false;
                                XSSdk.onEvent("New", "{\"Quiz\":\"New_02\"}");
                            }

                            getPkgNewUserDialog().setPkgConfig(config);
                            getPkgNewUserDialog().show();
                        } else {
                            getTrueDialog().setTotalTrueNum(mTotalTrueAnswerNum);
                            getTrueDialog().setContinuTrueNum(mContinuousTrueNum);
                            getTrueDialog().setOwnerActivity(getActivity());
                            getTrueDialog().setPkgConfig(config);
                            getTrueDialog().show();
                        }

                    } else {
                        ToastUtil.showShort("红包正在路上，请继续答题");
                        OnLoadQuestionView();
                    }
                } catch (Exception e) {
                    ToastUtil.showShort("红包正在路上，请继续答题");
                    OnLoadQuestionView();
                }


            } else {
                // With the SDK off, a correct answer loads the next question straight away.
                OnLoadQuestionView();
            }

        } else {
            //wrong
            //回答错误
            StatisticalRecordBean recordBean = mDBManager.getStatisticalRecord(mCurrentQuestionPos);
            if (recordBean != null && !recordBean.getIsFalse()) {
                XSSdk.onEvent("T" + mCurrentQuestionPos, "{\"Quiz\":\"T" + mCurrentQuestionPos + "_04\"}");
                XSSdk.onEvent("Quiz", "{\"Quiz\":\"0\"}");
                recordBean.setIsFalse(true);
                mDBManager.saveStatisticalRecord(recordBean);
                UMengStatisticsUtil.getInstance().reportOnEvent("Quiz", "T" + mCurrentQuestionPos, "T" + mCurrentQuestionPos + "_04");
            }

            // A wrong answer keeps the position. With the SDK off, the same question reloads and
            // its answer order is drawn again.
            if (position == 1) {
                mAnswer1Btn.setBackgroundResource(R.mipmap.quiz_ic_answer_bg_fail);
            } else {
                mAnswer2Btn.setBackgroundResource(R.mipmap.quiz_ic_answer_bg_fail);
            }

            if (XSBusiSdk.isBusiOpen()) {
                mPresenter.playRawFile(R.raw.quiz_answer_fail, getContext());
                getFalseDialog().setQuestionNum(mCurrentQuestionPos);
                getFalseDialog().setOwnerActivity(getActivity());
                getFalseDialog().show();
            } else {
                OnLoadQuestionView();
            }


        }
        // Runs after both branches, so the record keeps the advanced counters on a right answer
        // and the unchanged position on a wrong one.
        saveRecordToDB();
    }


    /**
     * Whether a red envelope record is still within its 10-minute window
     * 是否存在仍在10分钟有效期内的红包记录
     */
    private boolean checkPkgCanJump() {
        // True when any type-1 record is still live. The loop scans every record rather than
        // stopping at the first match.
        boolean isCanJump = false;
        List<LuckDrawRecordBean> list = mDBManager.getLuckDrawRecord();
        if (list != null && list.size() > 0) {
            for (LuckDrawRecordBean bean : list) {
                if (bean.getRecordType() == 1 && isPkgRecordLive(bean)) {
                    isCanJump = true;
                }
            }
        }
        return isCanJump;
    }

    /**
     * The window is 10 × 60 × 1000 = 600000 ms, and a record counts as live only while more than
     * 1000 ms remain. Example: recorded 598 s ago leaves 2000 ms (live). At 599.5 s, 500 ms remain
     * (not live).
     */
    private static boolean isPkgRecordLive(LuckDrawRecordBean bean) {
        long validTime = 10 * 60 * 1000;
        long elapsedTime = QuizValueUtil.getSystemTime() - bean.getRecordTime();
        long leftTime = validTime - elapsedTime;
        return leftTime > 1000;
    }


    /**
     * Writes a fresh QuizRecordBean holding the position, total and the static draw progress, then
     * updates or creates the daily record keyed by today's date string.
     */
    private void saveRecordToDB() {
        QuizRecordBean quizRecord = new QuizRecordBean();
        quizRecord.setSaveTime(mTodayTimeStr);
        quizRecord.setAnswerProgress(mCurrentQuestionPos);
        quizRecord.setTotalTrueAnswer(mTotalTrueAnswerNum);
        quizRecord.setNextRewardPos(MainActivity.mNextLuckDrawNum);
        quizRecord.setCurrentRewardProgress(MainActivity.mProgressAnswerNum);
        mDBManager.saveQuizRecord(quizRecord);

        DailyTaskRecordBean taskRecordBean = mDBManager.getDailyTaskRecord(mTodayTimeStr);
        if (taskRecordBean == null) {
            taskRecordBean = new DailyTaskRecordBean();
        }

        taskRecordBean.setRecordTime(mTodayTimeStr);
        taskRecordBean.setTodayAnswerNum(mTodayTrueAnswerNum);
        mDBManager.saveDailyTaskRecord(taskRecordBean);
    }


    public void setOnClickListener(OnClickListener listener) {
        mListener = listener;
    }

    /**
     * Implemented by the host. OnToMinePageBtn requests navigation, OnStarRewardAnim receives the
     * lifetime correct total, and OnShowNotifiView receives the total at a prompt threshold.
     */
    public interface OnClickListener {
        void OnToMinePageBtn();

        void OnStarRewardAnim(int trueNum);

        void OnShowNotifiView(int trueNum);
    }

    /**
     * Slides the user banner from its place to the left by the screen width plus 200 dp over 18 s
     * at constant speed. The regular scrolling tips pause while it runs.
     */
    public void showUserTips() {
        AnimatorSet scollAnim = new AnimatorSet();
        ObjectAnimator rightAnim = ObjectAnimator.ofFloat(mTopScollTips3, "translationX", 0, -getScreenWidth() - ScreenUtil.dpToPx(200));
        rightAnim.setInterpolator(new LinearInterpolator());
        rightAnim.setDuration(18000);
        scollAnim.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {
                mPresenter.setPlayScollAnim(false);
                if (mTopScollTips3 != null) {
                    mTopScollTips3.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onAnimationEnd(Animator animator) {
                // The view is null-checked because the animation can end after the view is gone.
                // The regular tips restart only when the switch is checked.
                if (mTopScollTips3 != null) {
                    mTopScollTips3.setVisibility(View.GONE);
                }
                if (mTipsSwitchl != null && mTipsSwitchl.isChecked()) {
                    mPresenter.setPlayScollAnim(true);
                }
            }

            @Override
            public void onAnimationCancel(Animator animator) {
            }

            @Override
            public void onAnimationRepeat(Animator animator) {
            }
        });
        scollAnim.playTogether(rightAnim);


        // Loads the stored head image as a circle and the stored nickname before starting the
        // slide.
        Glide.with(getContext())
                .load(mSpUtil.getString("user_head_img"))
                .apply(new RequestOptions().transform(new CircleCrop()))
                .into(mUserImg);

        mNickname.setText(mSpUtil.getString("user_nike_name") + "");

        scollAnim.start();
    }

    /**
     * Drops the pending doubled-reward dialog so it is not shown after the fragment is destroyed.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mDoubleRewardDialog != null) {
            mDoubleRewardDialog = null;
        }
    }

    @Override
    public void complete() {

    }

    @Override
    public void showError() {

    }
}
