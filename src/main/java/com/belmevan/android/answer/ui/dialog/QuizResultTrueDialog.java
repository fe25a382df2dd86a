/*
 * Shows a full-screen dialog after a correct answer, with the reward amount, the balance, a streak
 * bonus row, a level-up row and the gap to the next withdrawal tier. Callers must call
 * setPkgConfig, and usually setTotalTrueNum and setContinuTrueNum, before processLogic runs,
 * because those values shape the display and the click handlers read mPkgConfig without a null
 * check. The reward button claims the doubled reward through XSBusiSdk and prepares a
 * DoubleRewardDialog that isShowDoubleDialog shows later. The close button claims the single
 * reward and closes at once. Like the wrong-answer dialog, it blocks back presses and outside
 * touches, and a 3-second countdown gates the close button.
 */
package com.belmevan.android.answer.ui.dialog;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.belmevan.android.answer.R;
import com.belmevan.android.answer.base.BaseDialog;
import com.belmevan.android.answer.utils.FastClickUtil;
import com.belmevan.android.answer.utils.FontManager;
import com.belmevan.android.answer.utils.QuizValueUtil;
import com.belmevan.android.answer.utils.ToastUtil;
import com.valrera.android.xsbusi.XSBusiSdk;
import com.valrera.android.xsbusi.bridge.android.RewardCallback;
import com.valrera.android.xsbusi.gamemodule.RedPacketRewardResult;
import com.valrera.android.xsbusi.module.RedPacketRewardConfig;
import com.valrera.android.xsbusi.module.WithdrawItemV3;

/**
 * Current class：回答正确的弹窗<br/>
 * 可领取一次或双倍领取
 */

public class QuizResultTrueDialog extends BaseDialog {
    @BindView(R.id.quiz_total_price_tv)
    TextView mTotalPriceTv;
    @BindView(R.id.quiz_reward_tv)
    TextView mRewardTv;
    @BindView(R.id.quiz_answer_level_rl)
    RelativeLayout mLevelRl;
    @BindView(R.id.quiz_answer_tips1_tv)
    TextView mTips1Tv;
    @BindView(R.id.quiz_answer_level_tv2)
    TextView mLevelTv2;
    @BindView(R.id.quiz_answer_tips_layout)
    LinearLayout mTipsLayout;
    @BindView(R.id.quiz_answer_tips2_tv)
    TextView mTips2Tv;
    @BindView(R.id.quiz_answer_tips3_tv)
    TextView mTips3Tv;
    @BindView(R.id.quiz_top_tips_rl)
    LinearLayout mTopTipsRl;
    @BindView(R.id.main_top_tips_price1_tv)
    TextView mTopTipsPrice1Tv;
    @BindView(R.id.main_top_tips_price2_tv)
    TextView mTopTipsPrice2Tv;

    @BindView(R.id.quiz_reward_btn)
    ImageView mRewardBtn;
    @BindView(R.id.quiz_cancle_btn)
    TextView mCancleBtn;

    /**
     * Reward config for this answer, giving the config id to claim, the amount shown and the
     * extra-reward flag passed to the listener.
     */
    private RedPacketRewardConfig mPkgConfig;

    private QuizValueUtil mValueUtil;


    OnListener mListener;
    Handler mHandler;

    public QuizResultTrueDialog(Context context) {
        super(context, R.style.NormalDialog);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.dialog_quiz_result_true;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        setWindowLocation();
        this.setCanceledOnTouchOutside(false);
        mValueUtil = QuizValueUtil.getInstance();
        // Bound to the main looper, so results from the reward callbacks can update views whatever
        // thread delivers them.
        mHandler = new Handler(Looper.getMainLooper());
    }

    @Override
    public void onBackPressed() {

    }

    private void setWindowLocation() {
        Window window=getWindow();
        WindowManager.LayoutParams params=window.getAttributes();
        params.width=WindowManager.LayoutParams.MATCH_PARENT;
        params.height=WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(params);
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        FontManager.bindSerifMedium(mRewardTv);
    }

    /**
     * Shows the prepared double-reward dialog once; isCanShow is cleared first, so later calls do
     * nothing until another successful doubled claim.
     */
    public void isShowDoubleDialog(){
        if (isCanShow){
            isCanShow = false;
            if (doubleRewardDialog!=null){
                doubleRewardDialog.show();
            }
        }
    }

    /**
     * Set only after a successful doubled claim, when doubleRewardDialog has just been built from
     * that result.
     */
    boolean isCanShow = false;
    DoubleRewardDialog doubleRewardDialog;
    @Override
    protected void initClick() {
        super.initClick();

        mRewardBtn.setOnClickListener(view -> {
            if (FastClickUtil.isFastClick())
                return;
            ToastUtil.showShort("观看视频获得翻倍奖励");
            if (mListener!=null)
                mListener.OnClickSeeVideo();

            // The true argument requests the doubled reward; the result is handled on the main
            // looper via mHandler.
            XSBusiSdk.getRedPacketReward(mPkgConfig.configId, true, new RewardCallback() {
                @Override
                public void onRedPacketReward(RedPacketRewardResult result) {
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            // On success the follow-up dialog is built and the listener told, but
                            // nothing is shown here; the caller is expected to call
                            // isShowDoubleDialog. Any other code only shows the returned message.
                            if (result.code == 0){
                                if (getOwnerActivity() == null || getOwnerActivity().isFinishing()){
                                    return;
                                }
                                isCanShow = true;
                                doubleRewardDialog = new DoubleRewardDialog(getOwnerActivity());
                                doubleRewardDialog.setPkgResult(result);
                                if (mListener!=null)
                                    mListener.OnRewardClose();
                                dismiss();
                            }else {
                                ToastUtil.showShort(result.msg);
                            }
                        }
                    });

                }
            });
        });

        mCancleBtn.setOnClickListener(view -> {
            if (FastClickUtil.isFastClick())
                return;
            // Requests the single reward without waiting for it; the dialog closes below straight
            // away, and a later failure only shows a toast.
            XSBusiSdk.getRedPacketReward(mPkgConfig.configId, false, new RewardCallback() {
                @Override
                public void onRedPacketReward(RedPacketRewardResult result) {

                    if (result.code != 0){
                        mHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                ToastUtil.showShort(result.msg);
                            }
                        });
                    }

                }
            });


            // The listener is called before the owner-activity check, so it is notified even when
            // the dialog is left undismissed.
            if (mListener!=null)
                mListener.OnDirectClose(mPkgConfig.hasExtraReward);
            if (getOwnerActivity() == null || getOwnerActivity().isFinishing()){
                return;
            }
            dismiss();

        });
    }

    private int mTimes = 3;
    /**
     * Total correct answers, used for the level-up row.
     */
    private int mTotalTrueNum = 0;
    /**
     * Current streak of correct answers, used for the bonus row.
     */
    private int mTrueNum = 0;
    @Override
    protected void processLogic() {
        super.processLogic();
        mTotalPriceTv.setText(mValueUtil.getFormatValue(mValueUtil.getAccountBalance())+"元");

        if (mPkgConfig!=null){
            mRewardTv.setText("+"+mValueUtil.getFormatValue(mPkgConfig.value)+"元");
            // The extra tip appears when the reward is 0.01 or less.
            if (mPkgConfig.value<=0.01f){
                mTips1Tv.setVisibility(View.VISIBLE);
            }else {
                mTips1Tv.setVisibility(View.GONE);
            }

            // A streak of at least 5 shows the bonus row, whose share rises at 15, 30 and 50; for
            // example a streak of 20 with value 0.5 shows 20% with 0.1 as the amount.
            if (mTrueNum>=5){
                mTipsLayout.setVisibility(View.VISIBLE);
                mTips2Tv.setText("x"+mTrueNum);
                if (mTrueNum<15){
                    mTips3Tv.setText("10%（"+mValueUtil.getFormatValue(mPkgConfig.value*0.1f)+"元）");
                }else if (mTrueNum<30){
                    mTips3Tv.setText("20%（"+mValueUtil.getFormatValue(mPkgConfig.value*0.2f)+"元）");
                }else if (mTrueNum<50){
                    mTips3Tv.setText("30%（"+mValueUtil.getFormatValue(mPkgConfig.value*0.3f)+"元）");
                }else {
                    mTips3Tv.setText("50%（"+mValueUtil.getFormatValue(mPkgConfig.value*0.5f)+"元）");
                }
            }else {
                // INVISIBLE rather than GONE, so the row keeps its space in the layout.
                mTipsLayout.setVisibility(View.INVISIBLE);
            }

        }



        mTopTipsRl.setVisibility(View.GONE);
        // Same rule as the wrong-answer dialog: the first type-2 item whose balance is above the
        // account balance sets the gap and the target, then the loop stops.
        if (mValueUtil.getWithdrawConfig(false)!=null&&mValueUtil.getWithdrawConfig(false).withdrawConfigs.size()>0){
            for (WithdrawItemV3 item : mValueUtil.getWithdrawConfig(false).withdrawConfigs) {
                float value = Float.valueOf(item.balance);
                if (item.type==2&&value>mValueUtil.getAccountBalance()){
                    mTopTipsRl.setVisibility(View.VISIBLE);
                    if (value<mValueUtil.getAccountBalance())
                        continue;
                    mTopTipsPrice1Tv.setText(""+mValueUtil.getFormatValue(value-mValueUtil.getAccountBalance()));
                    mTopTipsPrice2Tv.setText(""+item.balance);
                    break;
                }
            }
        }
        mCancleBtn.setText("3s");
        mCancleBtn.setClickable(false);
        // Runs the first countdown step right away, so the button reads "3s" and becomes clickable
        // about three seconds later.
        mHandler.post(getPlayerRaunnable());

        // The level row shows only when the total equals exactly the count getLevelNeedTopics
        // returns for the computed level, i.e. on the answer that reaches it.
        int level = QuizValueUtil.getUserLevel(mTotalTrueNum);
        if (mTotalTrueNum==QuizValueUtil.getLevelNeedTopics(level)){
            mLevelRl.setVisibility(View.VISIBLE);
            mLevelTv2.setText(level+"级");
        }else {
            mLevelRl.setVisibility(View.INVISIBLE);
        }

    }

    public void setPkgConfig(RedPacketRewardConfig pkgConfig){
        this.mPkgConfig = pkgConfig;
    }

    public void setTotalTrueNum(int totalTrueNum){
        this.mTotalTrueNum = totalTrueNum;
    }

    public void setContinuTrueNum(int count){
        this.mTrueNum = count;
    }







    private Runnable mRunnable;
    /**
     * Same reused countdown as the wrong-answer dialog: "3s", "2s" and "1s" one second apart, then
     * the close button is enabled with its claim label and the count is reset to 3.
     */
    protected Runnable getPlayerRaunnable() {

        if(mRunnable == null){
            mRunnable = new Runnable() {
                @Override
                public void run() {
                    if(mTimes == 0){

                        mCancleBtn.setClickable(true);
                        mCancleBtn.setText("领奖，开始下一题");
                        mTimes = 3;

                    } else {
                        mCancleBtn.setText(mTimes+"s");
                        mTimes--;
                        mHandler.postDelayed(getPlayerRaunnable(),1000);
                    }
                }
            };
        }
        return mRunnable;
    }



    public void setOnListener(OnListener listener){
        this.mListener = listener;
    }

    /**
     * Callbacks for the reward-button click, a successful doubled claim and the close button,
     * which also carries mPkgConfig.hasExtraReward.
     */
    public interface OnListener{
        void OnClickSeeVideo();
        void OnRewardClose();
        void OnDirectClose(boolean hasExtraReward);
    }

}
