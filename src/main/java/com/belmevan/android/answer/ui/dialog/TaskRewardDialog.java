/*
 * Shows a task reward popup. processLogic writes the amount from a RedPacketRewardConfig, starts a
 * pulsing animation on the claim button and reveals the close button after 1500 ms. Both buttons
 * call XSBusiSdk.getRedPacketReward with the config id: the claim button passes true and the close
 * button passes false. Results are handled on the main thread through mTaskHandler. A successful
 * close records the task, posts a type-3 amount message and dismisses. A successful claim records
 * the task and prepares a DoubleRewardDialog, which appears only when the caller later invokes
 * isShowDoubleDiaolg().
 */
package com.belmevan.android.answer.ui.dialog;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.belmevan.android.answer.R;
import com.belmevan.android.answer.base.BaseDialog;
import com.belmevan.android.answer.event.RxBus;
import com.belmevan.android.answer.event.UserAmountMsg;
import com.belmevan.android.answer.utils.FastClickUtil;
import com.belmevan.android.answer.utils.LogUtil;
import com.belmevan.android.answer.utils.QuizValueUtil;
import com.belmevan.android.answer.utils.ToastUtil;
import com.valrera.android.xsbusi.XSBusiSdk;
import com.valrera.android.xsbusi.bridge.android.RewardCallback;
import com.valrera.android.xsbusi.gamemodule.RedPacketRewardResult;
import com.valrera.android.xsbusi.module.RedPacketRewardConfig;

public class TaskRewardDialog extends BaseDialog {

    @BindView(R.id.task_reward_tv)
    TextView mRewardPriceTv;
    @BindView(R.id.task_reward_btn)
    ImageView mRewardBtn;//领取奖励
    @BindView(R.id.task_cancle_btn)
    ImageView mCancleBtn;//红包取消关闭按钮
    /**
     * Pulses the claim button; built in initWidget, started in processLogic, paused in dismiss.
     */
    private AnimatorSet mRewardBtnAnim;
    /**
     * Task number handed to QuizValueUtil.setTaskFinish on a successful claim; 0 means there is
     * nothing to record.
     */
    private int mTaskNum = 0;
    private RedPacketRewardConfig mPkgConfig;
    /**
     * Set when a successful claim has prepared mDoubleDialog; isShowDoubleDiaolg() consumes it.
     */
    boolean isCanShow = false;
    DoubleRewardDialog mDoubleDialog;
    /**
     * Main-looper handler created in initData; SDK callbacks and the delayed reveal of the close
     * button post to it.
     */
    Handler mTaskHandler;

    public TaskRewardDialog(Context context) {
        super(context, R.style.NormalDialog);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_task_reward;
    }


    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        setCanceledOnTouchOutside(false);//是否点击外面区域关闭对话框
        mTaskHandler = new Handler(Looper.getMainLooper());

    }

    @Override
    protected void initWidget() {
        super.initWidget();
        mRewardBtnAnim = new AnimatorSet();
        // Scale runs 1, 1.05, 0.95, 1.1, 0.9 and back to 1 over 2000 ms and then repeats forever.
        ObjectAnimator objectAnimatorX = ObjectAnimator.ofFloat(mRewardBtn, "scaleX", 1f, 1.05f, 0.95f, 1.1f, 0.9f, 1f);
        objectAnimatorX.setRepeatCount(ValueAnimator.INFINITE);//无限循环
        objectAnimatorX.setDuration(2000);//设置一次动画时间

        // Y uses the same values as X, so the button grows and shrinks evenly.
        ObjectAnimator objectAnimatory = ObjectAnimator.ofFloat(mRewardBtn, "scaleY", 1f, 1.05f, 0.95f, 1.1f, 0.9f, 1f);
        objectAnimatory.setRepeatCount(ValueAnimator.INFINITE);//无限循环
        objectAnimatory.setDuration(2000);

        // Playing together keeps both axes in step for every cycle.
        mRewardBtnAnim.playTogether(objectAnimatorX, objectAnimatory);
    }

    @Override
    protected void initClick() {
        super.initClick();
        mCancleBtn.setOnClickListener(view -> {
            // Taps that FastClickUtil treats as too close together are dropped, so the SDK is not
            // asked twice.
            if (FastClickUtil.isFastClick()) {
                return;
            }
            // With no config set, this tap does nothing.
            if (mPkgConfig != null) {
                try {
                    // The second argument is false here and true on the claim button; otherwise
                    // the two requests are the same.
                    XSBusiSdk.getRedPacketReward(mPkgConfig.configId, false, new RewardCallback() {
                        @Override
                        public void onRedPacketReward(RedPacketRewardResult result) {
                            // The callback may arrive off the main thread, so the toast, the bus
                            // post and dismiss are moved to the main looper.
                            mTaskHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    // Code 0 counts as success; any other code shows result.msg
                                    // and leaves the dialog open for another try.
                                    if (result.code == 0) {
                                        saveRecord();
                                        UserAmountMsg userAmountMsg = new UserAmountMsg().setType(3);
                                        RxBus.getInstance().post(userAmountMsg);
                                        dismiss();
                                    } else {
                                        ToastUtil.showShort(result.msg);
                                    }
                                }
                            });
                        }
                    });
                }catch (Exception e){
                    // If the SDK call throws, the dialog closes without recording the task.
                    dismiss();
                }
            }
        });

        mRewardBtn.setOnClickListener(view -> {
            if (FastClickUtil.isFastClick()) {
                return;
            }
            ToastUtil.showShort("观看视频获得翻倍奖励");
            try {
                XSBusiSdk.getRedPacketReward(mPkgConfig.configId, true, new RewardCallback() {
                    @Override
                    public void onRedPacketReward(RedPacketRewardResult result) {
                        mTaskHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                if (result.code == 0) {
                                    saveRecord();
                                    // The follow-up dialog needs a live owner activity. With none,
                                    // or one that is finishing, isCanShow stays false and only the
                                    // record is saved.
                                    if (getOwnerActivity() != null && !getOwnerActivity().isFinishing()) {
                                        isCanShow = true;
                                        // Only built here; showing it is left to
                                        // isShowDoubleDiaolg() so the caller chooses when.
                                        mDoubleDialog = new DoubleRewardDialog(getOwnerActivity());
                                        mDoubleDialog.setPkgResult(result);
                                    }

                                } else {
                                    ToastUtil.showShort(result.msg);
                                }
                            }
                        });
                    }
                });
            } catch (Exception ex) {
                dismiss();
            }
        });
    }

    @Override
    protected void processLogic() {
        super.processLogic();
        if (mPkgConfig != null) {
            LogUtil.e("task value=" + mPkgConfig.value);
            mRewardPriceTv.setText("+" + QuizValueUtil.getInstance().getFormatValue(mPkgConfig.value) + "元");
        }
        // Restarts the pulse each time processLogic runs.
        mRewardBtnAnim.start();
        // For the first 1500 ms the close button is hidden and ignores taps, leaving the claim
        // button as the only action.
        mCancleBtn.setClickable(false);
        mCancleBtn.setVisibility(View.INVISIBLE);
        mTaskHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                mCancleBtn.setClickable(true);
                mCancleBtn.setVisibility(View.VISIBLE);
            }
        }, 1500);
    }

    /**
     * Does nothing unless a successful claim set isCanShow. The flag is reset first, so a second
     * call is a no-op. It shows the double dialog if one was built, posts a type-1 message
     * carrying XSBusiSdk.getUserAmount(), then dismisses this dialog.
     */
    public void isShowDoubleDiaolg() {
        if (isCanShow) {
            isCanShow = false;
            if (mDoubleDialog != null) {
                mDoubleDialog.show();
            }
            //金额更新广播
            UserAmountMsg userAmountMsg = new UserAmountMsg().setType(1)
                    .setAmount(XSBusiSdk.getUserAmount());
            RxBus.getInstance().post(userAmountMsg);
            dismiss();
        }
    }

    public void setPkgConfig(RedPacketRewardConfig pkgConfig) {
        mPkgConfig = pkgConfig;
    }

    public void setTaskNumOrBean(int num) {
        mTaskNum = num;
    }

    final void saveRecord() {
        // Resetting to 0 after recording means a later success on the same dialog does not call
        // setTaskFinish again.
        if (mTaskNum != 0) {
            QuizValueUtil.getInstance().setTaskFinish(mTaskNum);
            mTaskNum = 0;
        }
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // Stops the endless animation once the dialog is gone; the null check covers a dismiss
        // before initWidget has run.
        if (mRewardBtnAnim != null) {
            mRewardBtnAnim.pause();
        }
    }


}
