/*
 * Shows a full-screen dialog after a wrong answer, with the account balance, how many correct
 * answers remain until the next draw and, when one applies, the gap to the next withdrawal tier.
 * initData must run first, because it creates the value helper and the Handler that processLogic
 * and the click handlers use. The close button stays disabled during a 3-second countdown driven
 * by one reused Runnable, and back presses and outside touches are ignored. The reward button
 * plays a reward video through XSAdSdk and tells an optional OnListener about the click and about
 * the end of the ad.
 */
package com.belmevan.android.answer.ui.dialog;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.belmevan.android.answer.R;
import com.belmevan.android.answer.base.BaseDialog;
import com.belmevan.android.answer.model.bean.QuizRecordBean;
import com.belmevan.android.answer.model.local.DBManager;
import com.belmevan.android.answer.ui.activity.MainActivity;
import com.belmevan.android.answer.utils.FastClickUtil;
import com.belmevan.android.answer.utils.QuizValueUtil;
import com.valrera.android.xsbusi.XSAdSdk;
import com.valrera.android.xsbusi.module.WithdrawItemV3;

/**
 * Current class：答题回答错误弹出的弹窗
 */

public class QuizResultFalseDialog extends BaseDialog {


    @BindView(R.id.quiz_total_price_tv)
    TextView mTotalPriceTv;
    @BindView(R.id.quiz_top_tips_rl)
    LinearLayout mTopTipsRl;
    @BindView(R.id.main_top_tips_price1_tv)
    TextView mTopTipsPrice1Tv;
    @BindView(R.id.main_top_tips_price2_tv)
    TextView mTopTipsPrice2Tv;

    @BindView(R.id.quiz_answer_tips2_tv)
    TextView mTips2TV;

    @BindView(R.id.quiz_reward_btn)
    ImageView mRewardBtn;
    @BindView(R.id.quiz_cancle_btn)
    TextView mCancleBtn;



    /**
     * Shared singleton that supplies the balance, its formatting and the withdrawal config;
     * processLogic reads it and assumes initData has already set it.
     */
    private QuizValueUtil mValueUtil;

    private int mCurrentQuestion;
    OnListener mListener;
    /**
     * Created with no Looper argument, so it runs posted work on the looper of the thread that
     * calls initData; both the countdown and the ad-over callback post here.
     */
    Handler mHandler;


    public QuizResultFalseDialog(Context context) {
        super(context, R.style.NormalDialog);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.dialog_quiz_result_false;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        setWindowLocation();
        this.setCanceledOnTouchOutside(false);
        mValueUtil = QuizValueUtil.getInstance();
        mHandler = new Handler();
    }

    @Override
    public void onBackPressed() {

    }

    /**
     * Stretches the window to match the parent in both directions so the dialog layout fills the
     * screen.
     */
    private void setWindowLocation() {
        Window window=getWindow();
        WindowManager.LayoutParams params=window.getAttributes();
        params.width=WindowManager.LayoutParams.MATCH_PARENT;
        params.height=WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(params);
    }

    @Override
    protected void initClick() {
        super.initClick();

        // The listener hears about the click before the ad is requested, so it is told even if the
        // ad never finishes.
        mRewardBtn.setOnClickListener(view -> {
            if (FastClickUtil.isFastClick())
                return;
            if (mListener!=null)
                mListener.OnClickSeeVideo();
            //广告接口

            XSAdSdk.showRewardVideo(2, new XSAdSdk.VideoRewardCallback() {
                @Override
                public void onAdOver() {
                    // The ad callback is posted to the handler so the listener and dismiss run on
                    // that handler's thread; dismiss is skipped when there is no owner activity,
                    // it is finishing or the dialog is already hidden, but the listener is still
                    // notified.
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (mListener!=null)
                                mListener.OnSeeVideo();
                            if (getOwnerActivity() == null || getOwnerActivity().isFinishing() || !isShowing()){
                                return;
                            }
                            dismiss();
                        }
                    });

                }

                @Override
                public void onAdError() {

                }

                @Override
                public void onAdPlay() {

                }

                @Override
                public void onAdCD() {

                }
            });
        });

        // Taps here only count once the countdown has made the button clickable.
        mCancleBtn.setOnClickListener(view -> {
            if (FastClickUtil.isFastClick())
                return;
            if (mListener!=null)
                mListener.OnClose();
            dismiss();
        });
    }

    @Override
    protected void processLogic() {
        super.processLogic();

        // When no record is stored, an empty bean stands in, so the remaining count is computed
        // from that bean's default total.
        QuizRecordBean recordBean = DBManager.getInstance().getQuizRecord();
        if (recordBean==null)
            recordBean = new QuizRecordBean();

        mTotalPriceTv.setText(mValueUtil.getFormatValue(mValueUtil.getAccountBalance())+"元");
        // Prints the next draw threshold minus the stored correct answers; for example 10 and 7
        // give "3".
        mTips2TV.setText(""+(MainActivity.mNextLuckDrawNum-recordBean.getTotalTrueAnswer()));
        mCancleBtn.setText("3s");
        mHandler.post(getPlayerRaunnable());
        mCancleBtn.setClickable(false);

        mTopTipsRl.setVisibility(View.GONE);

        // Stops with the tips row hidden when there is no config or it holds no items.
        if (mValueUtil.getWithdrawConfig(false)==null||mValueUtil.getWithdrawConfig(false).withdrawConfigs.size()<=0){
            return;
        }
        // Shows the tips row for the first type-2 item whose balance is above the account balance,
        // then stops; with balance 0.3 and item "1" it shows the 0.7 gap and "1".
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
    /**
     * Countdown seconds left; reset to 3 when the countdown finishes so a later run starts over.
     */
    private int mTimes = 3;
    private Runnable mRunnable;
    /**
     * Builds the Runnable once and reuses it. From 3 it shows "3s", "2s" and "1s", one second
     * apart, then on the run that finds 0 it enables the close button and sets its final label,
     * about three seconds after the first post.
     */
    protected Runnable getPlayerRaunnable() {

        if(mRunnable == null){
            mRunnable = new Runnable() {
                @Override
                public void run() {
                    if(mTimes == 0){

                        mCancleBtn.setClickable(true);
                        mCancleBtn.setText("下一题,继续赚钱");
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


    /**
     * Stores the question number; nothing else in this class reads it.
     */
    public void setQuestionNum(int num){
        this.mCurrentQuestion = num;
    }

    public void setOnListener(OnListener listener){
        this.mListener = listener;
    }

    /**
     * Callbacks for the reward-button click, the end of the reward video and the close button.
     */
    public interface OnListener{
        void OnClickSeeVideo();
        void OnSeeVideo();
        void OnClose();
    }

}
