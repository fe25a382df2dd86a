/*
 * A fragment that shows the user's account total, a list of timed luck-draw rewards, quiz progress
 * toward the next draw point, and a three-column grid of withdrawal options with a detail panel
 * for the selected one. OnRefreshView is the central path: it asks XSBusiSdk for the withdraw
 * config, moves the reply onto the main looper, stores it in QuizValueUtil, and then rebuilds the
 * reward list, the quiz progress, the option grid and the detail panel in that order. Withdraw
 * requests go to the presenter only after getWithdrawalJudgment passes, and the result comes back
 * through OnWithdrawResult, which posts the new total on RxBus and refreshes again. State is
 * shared with MainActivity's static fields isAvailable, mProgressAnswerNum and mNextLuckDrawNum,
 * and with SharedPreferences flags that control the two guide arrows. Fields set in initData and
 * initWidget are read by every click handler and refresh step, so those methods must run first.
 */
package com.belmevan.android.answer.ui.fragment;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.belmevan.android.answer.R;
import com.belmevan.android.answer.base.BaseMVPFragment;
import com.belmevan.android.answer.base.BaseRecyclerAdapter;
import com.belmevan.android.answer.event.RxBus;
import com.belmevan.android.answer.event.UserAmountMsg;
import com.belmevan.android.answer.model.bean.LuckDrawRecordBean;
import com.belmevan.android.answer.model.bean.QuizRecordBean;
import com.belmevan.android.answer.model.bean.StatisticalRecordBean;
import com.belmevan.android.answer.model.local.DBManager;
import com.belmevan.android.answer.presenter.MainMinePresenter;
import com.belmevan.android.answer.presenter.contract.MainMineContract;
import com.belmevan.android.answer.ui.activity.MainActivity;
import com.belmevan.android.answer.ui.activity.SettingActivity;
import com.belmevan.android.answer.ui.activity.WithdrawRecordActivity;
import com.belmevan.android.answer.ui.adapter.MineWithdrawLimitAdapter;
import com.belmevan.android.answer.ui.adapter.MineWithdrawalAdapter;
import com.belmevan.android.answer.ui.dialog.LoginDialog;
import com.belmevan.android.answer.ui.dialog.LoginPolicyDialog;
import com.belmevan.android.answer.ui.dialog.LuckDrawDialog;
import com.belmevan.android.answer.ui.dialog.WithdrawSuccessDialog;
import com.belmevan.android.answer.utils.FastClickUtil;
import com.belmevan.android.answer.utils.LogUtil;
import com.belmevan.android.answer.utils.QuizValueUtil;
import com.belmevan.android.answer.utils.SharedPreferencesUtil;
import com.belmevan.android.answer.utils.ToastUtil;
import com.belmevan.android.answer.widget.MyStateLayout;
import com.umeng.analytics.MobclickAgent;
import com.valrera.android.xsbusi.XSBusiSdk;
import com.valrera.android.xsbusi.XSSdk;
import com.valrera.android.xsbusi.bridge.android.WithdrawConfigCallback;
import com.valrera.android.xsbusi.gamemodule.WithdrawResult;
import com.valrera.android.xsbusi.module.LuckDrawReward;
import com.valrera.android.xsbusi.module.WithdrawConfigBean;
import com.valrera.android.xsbusi.module.WithdrawItemV3;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 首页 之 我的
 *
 */
public class MainMineFragment extends BaseMVPFragment<MainMineContract.Presenter> implements MainMineContract.View {

    /**
     * Switched to loading, then to error or finished, by OnRefreshView; its reload listener calls
     * OnRefreshView again, so a failed config fetch can be retried from here.
     */
    @BindView(R.id.mine_state_layout)
    MyStateLayout mStateLayout;

    //头像
    @BindView(R.id.mine_user_head)
    ImageView mUserImg;
    //等级
    @BindView(R.id.mine_user_level)
    TextView mUserLevelTv;
    //设置
    @BindView(R.id.mine_setting_btn)
    ImageView mSettingBtn;
    //提现记录按钮
    @BindView(R.id.main_withdraw_record_btn)
    TextView mWithdrawRecordBtn;
    //总计金额
    @BindView(R.id.mine_total_price_tv)
    TextView mTotalPriceTv;


    //-------- 限时拆红包布局 ------------//
    @BindView(R.id.mine_luck_draw_rv)
    RecyclerView mLimitRv;
    /**
     * Filled by initLimit with SDK rewards followed by locally stored records; its listener passes
     * withdraw taps to the presenter and opens the luck-draw and login dialogs.
     */
    private MineWithdrawLimitAdapter mLimitAdapter;


    //--------区间额度提现布局------//
    //提现进度条布局
    @BindView(R.id.mine_stage_pb_layout)
    LinearLayout mWithdrawStagePbLayout;
    /**
     * Stage 1 compares mTotalPrice with the option's whole amount, stage 2 compares login days
     * with totalDdays, and stage 3 compares the user level with totalLevel; initWithdraw sets all
     * three, but only for non-0.3 options other than 2000 when the total is at least 300.
     */
    @BindView(R.id.mine_stage1_pb)
    ProgressBar mWithdrawStage1Pb;
    @BindView(R.id.mine_stage2_pb)
    ProgressBar mWithdrawStage2Pb;
    @BindView(R.id.mine_stage3_pb)
    ProgressBar mWithdrawStage3Pb;
    /**
     * Shown once the amount stage is reached; mStage2Iv is shown once the days stage is reached as
     * well. initWithdraw first resets both to INVISIBLE on every call, so a stale tick never
     * carries over from a previously selected option.
     */
    @BindView(R.id.mine_stage1_iv)
    ImageView mStage1Iv;
    @BindView(R.id.mine_stage2_iv)
    ImageView mStage2Iv;
    //提现进度文案布局
    @BindView(R.id.mine_stage_tv_layout)
    LinearLayout mWithdrawStageTvLayout;
    /**
     * Shows a combined percentage: the amount stage fills 0 to 80, login days add on top of 80,
     * and user level fills from 90, capped at 100.
     */
    @BindView(R.id.mine_stage_progress_tv)
    TextView mWithdrawStageProgressTv;



    //闯关进度(答对XX/YY)
    @BindView(R.id.mine_quiz_distance_tv)
    TextView mQuizDistanceTv;
    //闯关进度条
    @BindView(R.id.mine_quiz_pb)
    ProgressBar mQuizPb;

    //0.3新手引导图
    @BindView(R.id.mine_03_guide)
    ImageView m03GuideIv;


    //-------- 区间额度提现显示布局 ------------//
    @BindView(R.id.mine_withdraw_title_tv)
    TextView mWithdrawTitleTv;

    /**
     * Visible only in the staged layout, which means a non-0.3 option other than 2000 at a total
     * of 300 or more; it repeats the option's title text.
     */
    @BindView(R.id.mine_withdraw_info_title_tv)
    TextView mWithdrawInfoTitleTv;

    //提现额度按钮显示
    @BindView(R.id.mine_withdrawal_btn1)
    ImageView mWithdrawalBtn1;
    //提现按钮
    @BindView(R.id.mine_withdrawal_btn3)
    ImageView mWithdrawalBtn3;
    //提现按钮底部文案
    @BindView(R.id.mine_withdraw_info_tv)
    TextView mWithdrawInfoTv;
    //提现按钮底部说明引导
    @BindView(R.id.mine_withdraw_guide)
    ImageView mWithdrawGuideIv;
    //区间提现列表
    @BindView(R.id.mine_withdrawal_rv)
    RecyclerView mWithdrawalRv;
    /**
     * Its selected item drives both the detail panel in initWithdraw and the item sent to the
     * presenter's ClickWithdrawBtn.
     */
    private MineWithdrawalAdapter mWithdrawalAdapter;


    //底部说明文案
    @BindView(R.id.mine_shuoming_iv)
    TextView mShuomingTv;

    //---------------------------------------
    private SharedPreferencesUtil mSpUtil;
    //格式化显示
    private QuizValueUtil mValueUtil;
    //数据库操作
    private DBManager mDBManager;
    //提现布局数据
    private List<WithdrawItemV3> mWithdrawList;
    //是否显示
    private boolean mVisible;

    //记录新手引导图动画
    private AnimatorSet mGuideAnim;
    /**
     * Runs the same endless nod-and-tilt as mGuideAnim, but on mWithdrawGuideIv; both sets are
     * built in initGuideAnim and cancelled in onDestroyView.
     */
    private AnimatorSet mGuideAnim1;

    /**
     * Copied from the config level only when mTotalPrice exceeds 300, so below that it keeps its
     * last value, starting at 0; it feeds the stage 3 bar and the level part of the percentage.
     */
    private int mUserLevel = 0;
    //总计金额
    private float mTotalPrice = 0;

    //答题记录
    private QuizRecordBean mQuizRecordBean;

    //登录提示弹窗
    private LoginDialog mLoginDialog;
    //用户协议登录弹窗
    private LoginPolicyDialog mPolicyDialog;

    //拆红包弹窗
    private LuckDrawDialog mLuckDrawDialog;
    //提现成功弹窗
    private WithdrawSuccessDialog mWithdrawSuceessDialog;

    /**
     * Returns a new fragment on each call, with no arguments bundle.
     */
    public static MainMineFragment getInstance() {
        return new MainMineFragment();
    }

    /**
     * 绑定
     * @return
     */
    @Override
    protected MainMineContract.Presenter bindPresenter() {
        // The presenter created here is the mPresenter that receives ClickLuckWithdraw and
        // ClickWithdrawBtn.
        return new MainMinePresenter();
    }

    /**
     * 获取布局
     * @return
     */
    @Override
    protected int getLayout() {
        return R.layout.fragment_main_mine;
    }

    /**
     * 初始化数据
     * @param bundle
     */
    @Override
    protected void initData(Bundle bundle) {
        super.initData(bundle);
        mSpUtil = SharedPreferencesUtil.getInstance();
        mValueUtil = QuizValueUtil.getInstance();
        mDBManager = DBManager.getInstance();
        // Created once and reused: initWithdrawList clears and refills this same list on every
        // refresh.
        mWithdrawList = new ArrayList<>();
    }

    /**
     * 初始化控件
     * @param bundle
     */
    @Override
    protected void initWidget(Bundle bundle) {
        super.initWidget(bundle);

        // 读缓存的赚钱数据
        String mStrAccountBalance = SharedPreferencesUtil.getInstance().getString("user_amount_count");
        // The cached total shows immediately, before any network reply; an absent or empty value
        // leaves mTotalPrice at 0, while a non-numeric string would make Float.valueOf throw
        // NumberFormatException.
        if (mStrAccountBalance != null && !mStrAccountBalance.equals("")){
            mTotalPrice = Float.valueOf(mStrAccountBalance);
            mTotalPriceTv.setText(mValueUtil.getFormatValue(mTotalPrice)+"元");
        }

        //限时拆福币列表初始化
        mLimitAdapter = new MineWithdrawLimitAdapter();
        // The reward list stacks vertically, one reward per row.
        mLimitRv.setLayoutManager(new LinearLayoutManager(getContext()));
        mLimitRv.setAdapter(mLimitAdapter);

        //提现列表初始化
        mWithdrawalAdapter = new MineWithdrawalAdapter();
        // Options are laid out three per row.
        mWithdrawalRv.setLayoutManager(new GridLayoutManager(getContext(),3));
        mWithdrawalRv.setAdapter(mWithdrawalAdapter);

        //引导动画
        initGuideAnim();


    }

    /**
     * 点击事件
     */
    @Override
    protected void initClick() {
        super.initClick();

        //左上角设置
        mSettingBtn.setOnClickListener(view -> {
            // Returns early when FastClickUtil.isFastClick() reports true, so a burst of taps
            // opens at most one settings screen; the other buttons use the same guard.
            if (FastClickUtil.isFastClick()) {
                return;
            }
            SettingActivity.intentTo(getActivity());
        });

        //限时福币点击
        mLimitAdapter.setOnListener(new MineWithdrawLimitAdapter.OnListener(){
            @Override
            public void OnWithdraw(LuckDrawReward data) {
                //刷新按钮状态 并请求提取福币
                mPresenter.ClickLuckWithdraw(data);
            }

            @Override
            public void OnRefreshLuckDraw() {
                // Skips the refresh when the bound list view is null, so a callback that arrives
                // without a view does nothing.
                if (mLimitRv == null){
                    return;
                }
                //通知提一部分金额并刷新按钮状态
                if (mLimitRv.isComputingLayout()){
                    mLimitRv.post(new Runnable() {
                        @Override
                        public void run() {
                            OnRefreshView();
                        }
                    });
                }else {
                    OnRefreshView();
                }
            }

            @Override
            public void OnShowLuckDraw(int countDownTime,int pos) {

                //统计拆红包弹窗
                StatisticalRecordBean  record = mDBManager.getStatisticalRecord(100000 + pos);
                if (record != null){
                    if (!record.getIsDialogShow()){
                        XSSdk.onEvent("Lottery","{\"Quiz\":"+"\"Lottery"+pos+"_03\"}");
                        record.setIsDialogShow(true);
                        mDBManager.saveStatisticalRecord(record);
                    }
                }

                List<LuckDrawReward> list = XSBusiSdk.getLuckDrawConfig();
                // The dialog opens only when the SDK returns a non-empty luck-draw config;
                // otherwise a toast tells the user to keep answering.
                if (list != null && list.size() > 0) {
                            getLuckDrawDialog().setCoutDownTime(countDownTime,pos);
                            getLuckDrawDialog().setLuckDrawList(list,pos);
                            getLuckDrawDialog().show();
                } else {
                    ToastUtil.showShort("红包正在路上，请继续答题");
                }
            }

            @Override
            public void OnShowLoginDialog() {
                //登录弹窗
                OnShowLogin();
            }
        });

        //提现明细按钮点击
        mWithdrawRecordBtn.setOnClickListener(view -> {
            if (FastClickUtil.isFastClick()) {
                return;
            }
            // The withdraw history needs a bound account: when XSBusiSdk.isWXBind() is false, the
            // login dialog opens instead.
            if(!XSBusiSdk.isWXBind()){
                //登录弹窗
                OnShowLogin();
                return;
            }
            //跳转提现记录
            WithdrawRecordActivity.intentTo(getActivity());
        });


        mWithdrawalBtn1.setOnClickListener(view -> {
            if (FastClickUtil.isFastClick()) {
                return;
            }
            // When a draw is available, the user is bound, and progress equals the next draw
            // point, the draw is consumed: isAvailable is cleared, the next point is fetched from
            // progress + 1, a type-1 record stamped with the current time is saved, and the view
            // is refreshed so initLimit lists it. If progress differs from the point, the tap does
            // nothing.
            if (MainActivity.isAvailable){
                if(!XSBusiSdk.isWXBind()){
                    //登录弹窗
                    OnShowLogin();
                    return;
                }
                 if (MainActivity.mProgressAnswerNum  == MainActivity.mNextLuckDrawNum){
                     MainActivity.isAvailable = false;
                     MainActivity.mNextLuckDrawNum = XSBusiSdk.getNextDrawPoint(MainActivity.mProgressAnswerNum + 1);
                     LuckDrawRecordBean mLuckDrawBean = new LuckDrawRecordBean();
                     mLuckDrawBean.setRecordTime(QuizValueUtil.getSystemTime());
                     // Type 1 marks records created locally by this button, while initLimit builds
                     // type 2 entries from SDK rewards; only records other than type 2 are counted
                     // for statistics.
                     mLuckDrawBean.setRecordType(1);
                     DBManager.getInstance().saveLuckDrwaRecord(mLuckDrawBean);
                     OnRefreshView();
                 }
            }else {
                //提示
                mQuizRecordBean = mDBManager.getQuizRecord();
                // A fresh QuizRecordBean stands in when nothing is stored, so the remaining count
                // is computed against its default total.
                if (mQuizRecordBean == null) {
                    mQuizRecordBean = new QuizRecordBean();
                }
                // The remaining count is the next draw point minus the total of correct answers,
                // for example 10 - 7 gives 3.
                ToastUtil.showShort("还差"+(MainActivity.mNextLuckDrawNum-mQuizRecordBean.getTotalTrueAnswer())+"道题即可提现");
            }
        });

        //提现按钮点击
        mWithdrawalBtn3.setOnClickListener(view -> {
            if (FastClickUtil.isFastClick()) {
                return;
            }
            if(!XSBusiSdk.isWXBind()){
                //登录弹窗
                OnShowLogin();
                return;
            }
            //做各项提现判断
            if (getWithdrawalJudgment()) {
                // The presenter receives the selected option only after every local check has
                // passed; the result arrives later in OnWithdrawResult.
                mPresenter.ClickWithdrawBtn(mWithdrawalAdapter.getSelectItem());
            }
        });

        //提现子项点击
        mWithdrawalAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {

                //选择当前项并展示
                mWithdrawalAdapter.setSelectItem(position);
                WithdrawItemV3 item = mWithdrawalAdapter.getSelectItem();
                float balance = Float.valueOf(item.balance);
                initWithdraw(item);

                // The guides are toggled only until the "new_user_03_guide" flag is set: choosing
                // the 0.3 option hides the option-grid arrow and shows the arrow at the withdraw
                // button, and any other option does the reverse.
                if (!mSpUtil.getBoolean("new_user_03_guide", false)) {
                    if (balance == 0.3f) {
                        //0.3新手引导关闭
                        m03GuideIv.setVisibility(View.GONE);
                        mWithdrawGuideIv.setVisibility(View.VISIBLE);
                    } else {
                        //0.3新手引导提示
                        m03GuideIv.setVisibility(View.VISIBLE);
                        mWithdrawGuideIv.setVisibility(View.GONE);
                    }
                }

            }
        });

        // A reload from the error state retries the full config fetch.
        mStateLayout.setOnReloadingListener(new MyStateLayout.OnReloadingListener() {
            @Override
            public void onReload() {
                OnRefreshView();
            }
        });

    }
    /**
     * 流程处理
     */
    @Override
    protected void processLogic() {
        super.processLogic();

        //总计变更
        addDisposable(RxBus.getInstance().toObservable(UserAmountMsg.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(event -> {
                    // Only type-1 messages carry a new total; OnWithdrawResult and the luck-draw
                    // dialog's dismiss handler post this type, and this subscriber updates both
                    // the field and the label.
                    if (event.getType() == 1) {
                        mTotalPrice = Float.valueOf(event.getAmount());
                        mTotalPriceTv.setText(mValueUtil.getFormatValue(mTotalPrice)+"元");
                    }
                }));
        // A page made visible before its view existed could not load then: it loads now.
        if (mVisible) {
            OnRefreshView();
        }
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The guides' endless animations end with their views; initWidget starts new ones.
        mGuideAnim.cancel();
        mGuideAnim1.cancel();
    }

    /**
     * 初始化动画
     */
    private void initGuideAnim() {

        //区间额度0.3动画
        mGuideAnim = new AnimatorSet();
        // Each guide swings rotationX from 0 to -25 and back while rotation goes from 0 to -15 and
        // back; both last 1500 ms, repeat forever, and run together.
        ObjectAnimator anim = ObjectAnimator.ofFloat(m03GuideIv, "rotationX", 0F, -25F, 0F);
        anim.setRepeatCount(ValueAnimator.INFINITE);
        anim.setDuration(1500);
        ObjectAnimator animator = ObjectAnimator.ofFloat(m03GuideIv, "rotation", 0f, -15, 0);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setDuration(1500);
        mGuideAnim.playTogether(anim, animator);
        // Started as soon as the views are built, whether or not the guide image is visible.
        mGuideAnim.start();

        //区间额度 1.元动画
        mGuideAnim1 = new AnimatorSet();
        ObjectAnimator anim1 = ObjectAnimator.ofFloat(mWithdrawGuideIv, "rotationX", 0F, -25F, 0F);
        anim1.setRepeatCount(ValueAnimator.INFINITE);
        anim1.setDuration(1500);
        ObjectAnimator animator1 = ObjectAnimator.ofFloat(mWithdrawGuideIv, "rotation", 0f, -15, 0);
        animator1.setRepeatCount(ValueAnimator.INFINITE);
        animator1.setDuration(1500);
        mGuideAnim1.playTogether(anim1, animator1);
        mGuideAnim1.start();
    }


    /**
     * 提现结果
     *
     * @param withdrawResult 提现结果
     * @param isLuckDraw     标识是否时拆红包提现
     * @param amount         提现额度
     */
    @Override
    public void OnWithdrawResult(WithdrawResult withdrawResult, boolean isLuckDraw, String amount) {
        // A null result skips both the success and the failure handling, but the total is still
        // posted and the list and view are still refreshed below.
        if (withdrawResult != null) {
            LogUtil.e("OnWithdrawResult code=" + withdrawResult.code + "\tisLuckDraw=" + isLuckDraw);
            //提现成功
            if (withdrawResult.code == 0) {
                //统计
                XSSdk.onEvent("cashPopInBtnSucCli");
                // A luck-draw payout only shows a toast, while a normal withdrawal opens the
                // success dialog with the amount.
                if (isLuckDraw) {
                    ToastUtil.showShort("提现成功");
                } else {
                    //弹窗提示
                    getWithdrawSucessDialog().setWithdrawValue(amount);
                    getWithdrawSucessDialog().show();
                }
                //0.3提现成功
                if (!isLuckDraw && amount.equals("0.3")) {
                    mSpUtil.putBoolean("new_user_03_guide", true);
                    mSpUtil.putBoolean("tips_03_show", true);
                    //区间额度0.3立即提取新手引导关闭
                    m03GuideIv.setVisibility(View.GONE);
                    //区间额度1.元新手引导关闭
                    mWithdrawGuideIv.setVisibility(View.GONE);
                }

                // Key 200002 records the first successful withdrawal: the event fires once, and a
                // record is created if none exists.
                StatisticalRecordBean record = mDBManager.getStatisticalRecord(200002L);
                if (record == null || !record.getIsWitdrawSuccess()) {
                    XSSdk.onEvent("Withdraw", "{\"Withdraw\":"+"\"Withdraw_02\"}");
                    if(record == null){
                        record = new StatisticalRecordBean();
                        record.setRecordSubjectPos(200002L);
                    }
                    record.setIsWitdrawSuccess(true);
                    mDBManager.saveStatisticalRecord(record);
                }

            } else {
                //统计
                XSSdk.onEvent("cashPopInBtnFailCli");
                ToastUtil.showShort(withdrawResult.msg);
            }
        }
        //更新提现记录
        UserAmountMsg mUserAmountBean = new UserAmountMsg().setType(1)
                .setAmount(XSBusiSdk.getUserAmount());
        // The processLogic subscription receives this message and updates mTotalPrice and the
        // total label.
        RxBus.getInstance().post(mUserAmountBean);
        // For a luck-draw payout, the amount string is parsed as an integer and passed to
        // delLuckDraw; a string that is not an integer would make Integer.valueOf throw.
        if (isLuckDraw) {
            //删除对应拆红包
            mDBManager.delLuckDraw(Integer.valueOf(amount));
        }
        // Applies the same rule as checkReward: at progress 5, an open draw is closed and the next
        // draw point is advanced.
        if (MainActivity.isAvailable && MainActivity.mProgressAnswerNum == 5){
            MainActivity.isAvailable = false;
            MainActivity.mNextLuckDrawNum = XSBusiSdk.getNextDrawPoint(MainActivity.mProgressAnswerNum + 1);
        }
        //刷新提现选项列表
        initWithdrawList();
        //刷新提现状态
        OnRefreshView();
    }

    /**
     * 立即提现
     */
    private boolean getWithdrawalJudgment() {
        // An empty grid returns false before getSelectItem is reached.
        if (mWithdrawalAdapter.getItemCount() == 0) {
            return false;
        }
        //普通提现
        WithdrawItemV3 item = mWithdrawalAdapter.getSelectItem();
        float balance = Float.valueOf(item.balance);
        //余额不足判断
        if (balance > mTotalPrice) {
            if (balance != 0.3f) {
                if (mQuizRecordBean != null && mQuizRecordBean.getTotalTrueAnswer() < 20) {
                    ToastUtil.showShort("累计答对20题即可解锁");
                    return false;
                }
            }
            ToastUtil.showShort("账户余额不足");
            return false;
        }
        // Float.valueOf("0.3") produces the same float as the literal 0.3f, so exact equality
        // matches that option.
        if (balance == 0.3f) {
            //统计首次点击0.3提现
            StatisticalRecordBean record = mDBManager.getStatisticalRecord(200001L);
            if (record == null || !record.getIsWithdrawClick()) {
                XSSdk.onEvent("Withdraw", "{\"Withdraw\":"+"\"Withdraw_01\"}");
                if(record == null){
                    record = new StatisticalRecordBean();
                    record.setRecordSubjectPos(200001L);
                }
                record.setIsWithdrawClick(true);
                mDBManager.saveStatisticalRecord(record);
            }

            //0.3提现条件判断
            if (mQuizRecordBean.getTotalTrueAnswer() < 5) {
                ToastUtil.showShort("答对5题才可提现哦");
                return false;
            }
            if (item.residue == 0) {
                ToastUtil.showShort("已经提现过了");
                return false;
            }
        } else {
            //升级区间额度提现判断
            WithdrawConfigBean configBean = mValueUtil.getWithdrawConfig(false);
            //是否登录时间判断
            if (configBean.daysLogin < item.totalDdays) {
                if (balance != 2000) {
                    ToastUtil.showShort("累计登录天数不足");
                    return false;
                }
            }
            //等级判断
            if (configBean.level < item.totalLevel) {
                ToastUtil.showShort("等级不足");
                return false;
            }
        }
        return true;
    }


    /**
     * 设置显示
     */
    @Override
    public void onResume() {
        super.onResume();
        // Pairs with MobclickAgent.onPageEnd in onPause, so page time is tracked between resume
        // and pause.
        MobclickAgent.onPageStart("MainMineFragment");
        LogUtil.e("111 - 2 onResume");
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // The page refreshes only when it changes from hidden to visible; mVisible is updated
        // afterwards, so repeated true calls do not refresh twice. A call made before the views
        // exist fails inside OnRefreshView's try and is caught there, and processLogic performs
        // the refresh later.
        super.setUserVisibleHint(isVisibleToUser);
        LogUtil.e("111 - 1 setUserVisibleHint");
        //刷新页面
        if (isVisibleToUser ) {
            if (!mVisible){
                OnRefreshView();
            }
        }
        mVisible = isVisibleToUser;
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("MainMineFragment");
    }

    public void OnRefreshView() {
        // Any exception thrown while starting the request, including one from showLoading, is
        // caught and discarded; code inside the posted Runnable runs later and is not covered by
        // this try.
        try {
            mStateLayout.showLoading();
            XSBusiSdk.getNewWithdrawConfig(new WithdrawConfigCallback() {
                @Override
                public void onWithdrawConfigGet(WithdrawConfigBean bean) {
                    // Whatever thread the callback runs on, the Runnable moves every view update
                    // onto the main looper.
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            // A null config leaves the page in its error state until the user
                            // reloads.
                            if (bean == null){
                                mStateLayout.showError();
                            }else {
                                //刷新最新配置服务器提现时间
                                mValueUtil.setWithdrawConfig(bean);

                                //检测限时拆福币
                                checkReward();
                                //加载限时拆福币
                                initLimit();
                                //初始化闯关进度
                                initQuizData();
                                //设置提现显示
                                initWithdrawList();
                                //初始化提现界面
                                if (mWithdrawalAdapter != null && mWithdrawalAdapter.getItemCount() > 0) {
                                    // The panel is drawn only when the grid has items, so
                                    // getSelectItem is never called on an empty adapter.
                                    initWithdraw(mWithdrawalAdapter.getSelectItem());
                                }

                                mStateLayout.showFinish();
                            }
                        }
                    });

                }
            });
        }catch (Exception e){
        }
    }

    /**
     * When progress reaches 5 while a draw is available, the draw is closed and the next draw
     * point is computed from 6.
     */
    private void checkReward() {
        //检测红包弹成功抽取进度条
        if (MainActivity.isAvailable){
            if (MainActivity.mProgressAnswerNum == 5){
                MainActivity.isAvailable = false;
                MainActivity.mNextLuckDrawNum = XSBusiSdk.getNextDrawPoint(MainActivity.mProgressAnswerNum + 1);
            }
        }
    }

    /**
     * 初始化限时拆福币数据
     */
    private void initLimit() {
        //已获得的超时红包列表(已达成,已领取*,已过期* )
        List<LuckDrawRecordBean> mLimitList = mDBManager.getLuckDrawRecord();
        // A null result from the database is treated as an empty list.
        if (mLimitList == null) {
            mLimitList = new ArrayList<>();
        }
        //将服务器接口的数据添加到集合中
        //超时红包列表(已达成,已领取*,已过期*)
        List<LuckDrawReward> mRewardList = XSBusiSdk.getLuckyDrawRewards();
        LogUtil.e("111 - mRewardList=" + (mRewardList == null ? 0 : mRewardList.size()));
        // Each SDK reward is inserted at index i, so the rewards keep their SDK order ahead of the
        // stored records; for example, stored [a, b] with rewards [x, y] becomes [x, y, a, b].
        if (mRewardList != null && mRewardList.size() > 0) {
            for (int i = 0; i < mRewardList.size(); i++) {
                LuckDrawReward mReward = mRewardList.get(i);
                LuckDrawRecordBean bean = new LuckDrawRecordBean();
                //举例expiredTimeStamp=1599729650000,得倒超时该红包的时间点是1599729650000-600000(10分钟)=1599729050000
                bean.setRecordTime(mReward.expireTimeStamp - (10 * 60 * 1000));
                bean.setRecordType(2);
                bean.setRewardId(mReward.rewardId);
                bean.setRewardType(mReward.rewardType);
                bean.setRewardValue(mReward.rewardValue + "");
                // The 10-minute expiry equals the offset subtracted above, so recordTime plus the
                // expiry gives back the SDK's expireTimeStamp.
                bean.setRewardExpire(10 * 60 * 1000);
                mLimitList.add(i,bean);
            }
        }
        if (mLimitList != null) {

            for (LuckDrawRecordBean luckDrawRecordBean : mLimitList){
                // Only records not built from SDK rewards are counted, under key 100000 plus the
                // reward position; each position reports its appearance once, after which a record
                // with the show flag is saved.
                if (luckDrawRecordBean.getRecordType() != 2){
                    //统计拆福币出现数量
                    StatisticalRecordBean  record = mDBManager.getStatisticalRecord(100000+luckDrawRecordBean.getRewardPos());
                    if (record == null || !record.isShow()){
                        XSSdk.onEvent("Lottery","{\"Quiz\":"+"\"Lottery"+luckDrawRecordBean.getRewardPos()+"_01\"}");
                        StatisticalRecordBean recordBean  = new StatisticalRecordBean().setRecordSubjectPos(100000L+luckDrawRecordBean.getRewardPos()).setShow(true);//新增一条记录
                        mDBManager.saveStatisticalRecord(recordBean);
                    }
                }
            }

            mLimitAdapter.addItems(mLimitList);
        }
    }

    /**
     * 设置闯关数据显示
     */
    private void initQuizData() {
        // Reloaded on every refresh, because getWithdrawalJudgment and initWithdraw read
        // mQuizRecordBean.
        mQuizRecordBean = mDBManager.getQuizRecord();
        if (mQuizRecordBean == null) {
            mQuizRecordBean = new QuizRecordBean();
        }
        // The label shows the next draw point minus the correct answers, while the bar runs from 0
        // to the draw point, filled to mProgressAnswerNum; for example, a point of 10 with 7
        // correct shows "3".
        mQuizDistanceTv.setText((MainActivity.mNextLuckDrawNum-mQuizRecordBean.getTotalTrueAnswer())+"");
        mQuizPb.setMax(MainActivity.mNextLuckDrawNum);
        mQuizPb.setProgress(MainActivity.mProgressAnswerNum);
    }

    /**
     * 设置提现显示
     */
    private void initWithdraw(WithdrawItemV3 itemData) {
        // Needs a stored config; refresh stores one before calling here, and item clicks reuse it.
        WithdrawConfigBean configBean = mValueUtil.getWithdrawConfig(false);
        //刷新对题
        QuizRecordBean quizRecord = mDBManager.getQuizRecord();
        if (quizRecord == null) {
            quizRecord = new QuizRecordBean();
        }
        float balance = Float.valueOf(itemData.balance);
        // The whole-number amount used for titles and the bar maximum truncates the balance, so
        // 0.3 gives 0 and 1.5 gives 1.
        int maxVal = (int) balance;
        //默认都不显示
        mStage1Iv.setVisibility(View.INVISIBLE);
        mStage2Iv.setVisibility(View.INVISIBLE);

        //如果没赚钱时则显示第一个0.3元提现说明
        if (mTotalPrice == 0){
            mTotalPrice = mValueUtil.getAccountBalance();
        }
        //设置等级
        if (mTotalPrice > 300) {
            mUserLevel = configBean.level;
            if(mUserLevelTv != null){
                mUserLevelTv.setVisibility(View.VISIBLE);
            }
            if (mUserLevelTv != null) {
                mUserLevelTv.setText("LV" + mUserLevel);
            }
        }else {
            if(mUserLevelTv != null){
                mUserLevelTv.setVisibility(View.GONE);
            }
        }



        //设置用户头像也显示
        if (mSpUtil.getBoolean("user_is_login", false)) {
            Glide.with(getContext())
                    .load(mSpUtil.getString("user_head_img"))
                    .apply(new RequestOptions().transform(new CircleCrop()))
                    .placeholder(R.mipmap.setting_img_default_head)
                    .into(mUserImg);
        } else {
            mUserImg.setImageResource(R.mipmap.setting_img_default_head);
        }


        //如果选择0.3元
        if (balance == 0.3f) {
            //设置提现说明
            mWithdrawTitleTv.setText("0.3元提现说明：");
            mWithdrawTitleTv.setVisibility(View.VISIBLE);

            //隐藏进度条
            mWithdrawStagePbLayout.setVisibility(View.GONE);
            mWithdrawStageTvLayout.setVisibility(View.GONE);
            //隐藏第一行文字
            mWithdrawInfoTitleTv.setVisibility(View.GONE);
            //设置提现文案
            mWithdrawInfoTv.setVisibility(View.VISIBLE);
            mWithdrawInfoTv.setText(itemData.tipBar1);
        } else {
            //设置提现说明文字
            mWithdrawTitleTv.setText(maxVal + "元提现说明：");
            mWithdrawTitleTv.setVisibility(View.VISIBLE);
            //小于300块只显示赚钱金额
            if(mTotalPrice < 300){
                //隐藏进度条
                mWithdrawStagePbLayout.setVisibility(View.GONE);
                mWithdrawStageTvLayout.setVisibility(View.GONE);
                //隐藏第一行文字
                mWithdrawInfoTitleTv.setVisibility(View.GONE);
                //设置提现文案
                mWithdrawInfoTv.setVisibility(View.VISIBLE);

                if (mQuizRecordBean != null && mQuizRecordBean.getTotalTrueAnswer() < 20) {
                    //累计答对20题才可提现
                    mWithdrawInfoTv.setText("累计答对20道题即可解锁" + "\n 【当前已答对题目】: " +
                            quizRecord.getTotalTrueAnswer() + "题");
                }else {
                    //设置提现文案
                    mWithdrawInfoTv.setText(itemData.tipBar1);
                }
            }else {
                // The 2000 option never shows stages and uses only tipBar1.
                if (balance == 2000) {
                    //隐藏进度条
                    mWithdrawStagePbLayout.setVisibility(View.GONE);
                    mWithdrawStageTvLayout.setVisibility(View.GONE);
                    //隐藏第一行文字
                    mWithdrawInfoTitleTv.setVisibility(View.GONE);
                } else {
                    //显示进度条
                    mWithdrawStagePbLayout.setVisibility(View.VISIBLE);
                    mWithdrawStageTvLayout.setVisibility(View.VISIBLE);
                    //显示第一行文字
                    mWithdrawInfoTitleTv.setVisibility(View.VISIBLE);
                }
                //设置提现文案
                mWithdrawInfoTv.setVisibility(View.VISIBLE);
                mWithdrawInfoTitleTv.setText(maxVal + "元提现说明：");
                // 2000 不设置进度条
                if (balance != 2000) {
                    // 设置进度条
                    mWithdrawStage1Pb.setMax(maxVal);
                    mWithdrawStage1Pb.setProgress((int) mTotalPrice);
                    mWithdrawStage2Pb.setMax(itemData.totalDdays);
                    mWithdrawStage3Pb.setMax(itemData.totalLevel);
                    mWithdrawStage3Pb.setProgress(0);
                    //设置提现文案
                    if (mTotalPrice < balance || configBean.daysLogin < itemData.totalDdays) {
                        mStage1Iv.setVisibility(mTotalPrice < balance ? View.INVISIBLE : View.VISIBLE);
                        //金额不足显示金额部分，否则显示登录天数部分
                        if (mTotalPrice < balance) {
                            mWithdrawStage2Pb.setProgress(0);
                            mWithdrawStageProgressTv.setText(mValueUtil.getFormatValue(mTotalPrice/balance*80) + "%");
                            mWithdrawInfoTv.setText(itemData.tipBar1);
                        } else {
                            mWithdrawStage2Pb.setProgress(configBean.daysLogin);
                            mWithdrawStageProgressTv.setText(mValueUtil.getFormatValue(80 + configBean.daysLogin) + "%");
                            mWithdrawInfoTv.setText(itemData.tipBar1 +
                                    "\n【累计登陆】：" + configBean.daysLogin + "天" +
                                    "\n【累计答对】：" + configBean.dayCount + "题");
                        }
                    } else {
                        mStage2Iv.setVisibility(View.VISIBLE);
                        mWithdrawStage2Pb.setProgress(10);
                        mWithdrawStage3Pb.setProgress(mUserLevel);
                        //百分之90之后由等级累加
                        float levelPro = mUserLevel / (itemData.totalLevel / 10f);
                        float total = 90 + levelPro;
                        mWithdrawStageProgressTv.setText(QuizValueUtil.getInstance().getFormatValue((total > 100) ? 100 : total) + "%");
                        mWithdrawInfoTv.setText(itemData.tipBar1 + "\n【当前用户等级：】：" + mUserLevel);
                    }
                } else {
                    //2000文案显示
                    mWithdrawInfoTv.setText(itemData.tipBar1);
                }
            }
        }
    }

    /**
     * 设置提现列表数据
     */
    private void initWithdrawList() {
        // Without a stored config, the list stays empty, both guides are hidden, and the adapter
        // is left unchanged.
        mWithdrawList.clear();
        if (mValueUtil.getWithdrawConfig(false) == null) {
            //0.3新手引导关闭
            m03GuideIv.setVisibility(View.GONE);
            //区间额度1.元新手引导关闭
            mWithdrawGuideIv.setVisibility(View.GONE);
            return;
        }

        //从服务器上下载的提现配置
        WithdrawConfigBean configBean = mValueUtil.getWithdrawConfig(false);
        //设置底部提示文案
        String mTipText = "";
        // Each tip ends with a newline, so ["a", "b"] becomes "a\nb\n".
        for (String tipStr : configBean.tipBarList) {
            mTipText += tipStr + "\n";
        }
        mShuomingTv.setText(mTipText);
        //提现列表
        List<WithdrawItemV3> list = configBean.withdrawConfigs;
        //进入页面立即关闭0.3新手引导
        m03GuideIv.setVisibility(View.GONE);

        for (WithdrawItemV3 item : list) {
            mWithdrawList.add(item);
            // Once the 0.3 option has residue 0, the guide flag is set, so the item click handler
            // stops showing guides from then on.
            if (item.residue == 0 && item.balance.equals("0.3")) {
                //关闭箭头
                mSpUtil.putBoolean("new_user_03_guide", true);
                //区间额度1.元新手引导关闭
                mWithdrawGuideIv.setVisibility(View.GONE);
            }
        }


        //显示提现选项
        if (mWithdrawList != null && mWithdrawList.size() > 0) {
            //提现显示
            if (mWithdrawalAdapter != null) {
                mWithdrawalAdapter.addItems(mWithdrawList);
                //第一次安装app时默认选中第一条记录 如果是以后再返回页面则重新刷新当前列表
                if (mWithdrawalAdapter.getCurrentSelectItem() >= mWithdrawList.size()){
                    mWithdrawalAdapter.setSelectItem(0);
                }
            }
        }
    }

    /**
     * Created once and reused; its click callbacks do nothing, so the fragment reacts only when
     * the dialog closes.
     */
    private LuckDrawDialog getLuckDrawDialog() {
        if (mLuckDrawDialog == null) {
            mLuckDrawDialog = new LuckDrawDialog(getContext());
            mLuckDrawDialog.setOnClickListener(new LuckDrawDialog.OnClickListener() {
                @Override
                public void ToMinePage() {
                    //跳转我的页面
                }


                @Override
                public void OnStartBtn() {
                    //立即领取
                }

                @Override
                public void OnStartRewardAnim() {

                }
            });
            // Closing the dialog posts the current SDK amount on the bus and refreshes the whole
            // page, so a reward claimed inside the dialog shows up here.
            mLuckDrawDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    //更新累计
                    UserAmountMsg mUserAmountBean = new UserAmountMsg()
                            .setType(1)
                            .setAmount(XSBusiSdk.getUserAmount());
                    RxBus.getInstance().post(mUserAmountBean);
                    OnRefreshView();
                }
            });
        }
        return mLuckDrawDialog;
    }



    /**
     * Created once and reused for every successful normal withdrawal.
     */
    private WithdrawSuccessDialog getWithdrawSucessDialog() {
        if (mWithdrawSuceessDialog == null) {
            mWithdrawSuceessDialog = new WithdrawSuccessDialog(getContext());
        }
        return mWithdrawSuceessDialog;
    }


    @Override
    public void showError() {

    }

    @Override
    public void complete() {

    }


    /**
     * 展示登录弹窗
     */
    @Override
    public void OnShowLogin() {
        // Returns when the fragment has no activity or that activity is finishing, since the
        // dialog needs a live window.
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        // The owner activity is set again on every show, because the dialog is created once but
        // shown many times.
        getLoginDialog().setOwnerActivity(getActivity());
        getLoginDialog().show();
    }
    private LoginDialog getLoginDialog() {
        if (mLoginDialog == null) {
            mLoginDialog = new LoginDialog(getContext());
            mLoginDialog.setOnListener(new LoginDialog.OnListener() {

                @Override
                public void OnSuccess() {
                    try {
                        // The SDK's user info is parsed as JSON; optString gives "" for a missing
                        // key. If parsing fails, the trace is printed and none of the login
                        // preferences are written.
                        JSONObject mUserInfo = new JSONObject(XSSdk.getUserInfo());
                        mSpUtil.putBoolean("user_is_login",true);
                        mSpUtil.putString("user_nike_name", mUserInfo.optString("wx_uname"));
                        mSpUtil.putString("user_head_img", mUserInfo.optString("wx_uavatar"));
                        // Refreshing redraws the detail panel, which now loads the stored avatar
                        // because user_is_login is true.
                        OnRefreshView();
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void OnShowPolicy() {
                    //协议弹窗
                    getPolicyDialog().show();
                }
            });
        }
        return mLoginDialog;
    }
    /**
     * Created once and reused; its success callback does nothing.
     */
    private LoginPolicyDialog getPolicyDialog() {
        if (mPolicyDialog == null) {
            mPolicyDialog = new LoginPolicyDialog(getContext());
            mPolicyDialog.setOnListener(new LoginPolicyDialog.OnListener() {
                @Override
                public void OnSuccess() {
                }
            });
        }
        return mPolicyDialog;
    }

}
