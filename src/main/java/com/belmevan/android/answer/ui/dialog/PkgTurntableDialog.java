/*
 * processLogic resets the state and builds one text cell per LuckDrawReward. The start button
 * checks today's record and the answer count, fetches the daily reward config and starts a spin
 * runnable on a main-looper handler. The spin ends in claim(), which pays through XSBusiSdk and
 * writes today's record. mPkgConfig is the busy flag from fetch until the claim result, and the
 * setters must run before processLogic and the clicks read them.
 */
package com.belmevan.android.answer.ui.dialog;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.belmevan.android.answer.R;
import com.belmevan.android.answer.base.BaseDialog;
import com.belmevan.android.answer.event.RxBus;
import com.belmevan.android.answer.event.UserAmountMsg;
import com.belmevan.android.answer.model.bean.DailyTaskRecordBean;
import com.belmevan.android.answer.model.local.DBManager;
import com.belmevan.android.answer.utils.FastClickUtil;
import com.belmevan.android.answer.utils.QuizValueUtil;
import com.belmevan.android.answer.utils.TimeUtil;
import com.belmevan.android.answer.utils.ToastUtil;
import com.valrera.android.xsbusi.ServiceManager;
import com.valrera.android.xsbusi.XSBusiSdk;
import com.valrera.android.xsbusi.bridge.android.RewardCallback;
import com.valrera.android.xsbusi.gamemodule.RedPacketRewardResult;
import com.valrera.android.xsbusi.module.LuckDrawReward;
import com.valrera.android.xsbusi.module.RedPacketRewardConfig;
import com.valrera.android.xsbusi.service.RedPacketService;

import java.util.Date;
import java.util.List;

/**
 * Current class：每日答题红包转盘<br/>
 * Opened from WithdrawDailyDialog at 100 (flag 1) or 200 (flag 2) right answers today. Start spins
 * the cells, then pays the daily red packet and marks the day's state, so it is paid once a day.
 */
public class PkgTurntableDialog extends BaseDialog {

    @BindView(R.id.turntable_title_tv)
    TextView mTitleTv;
    @BindView(R.id.turntable_cells_gl)
    GridLayout mCellsGl;
    @BindView(R.id.turntable_result_tv)
    TextView mResultTv;
    @BindView(R.id.turntable_start_btn)
    TextView mStartBtn;
    @BindView(R.id.turntable_close_btn)
    ImageView mCloseBtn;

    /**
     * 1 selects the 100 reward; every check here treats any other value as the 200 reward.
     */
    private int mEnterNum = 1;
    private int mAnswerNum = 0;
    private List<LuckDrawReward> mLuckDrawList;
    /**
     * Set while a spin and its claim run; the start button is ignored meanwhile.
     */
    private RedPacketRewardConfig mPkgConfig;
    /**
     * Set once paid; the start button then leads to the mine tab.
     */
    private boolean isReceived = false;
    private int mStep = 0;
    /**
     * Created once and reused, so removeCallbacks with the same instance cancels a pending step.
     */
    private Runnable mRunnable;
    private OnClickListener mListener;
    Handler mHandler;

    public PkgTurntableDialog(Context context) {
        super(context, R.style.NormalDialog);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_pkg_turntable;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        setCanceledOnTouchOutside(false);
        mHandler = new Handler(Looper.getMainLooper());
    }

    @Override
    protected void initClick() {
        super.initClick();
        mCloseBtn.setOnClickListener(view -> dismiss());
        mStartBtn.setOnClickListener(view -> {
            if (FastClickUtil.isFastClick() || mPkgConfig != null) {
                return;
            }
            if (isReceived) {
                if (mListener != null) {
                    mListener.ToMinePage();
                }
                dismiss();
                return;
            }
            // The click goes through three checks in order: already taken today, not enough
            // answers, then no config. Only passing all three starts a spin.
            int target = mEnterNum == 1 ? 100 : 200;
            DailyTaskRecordBean record = DBManager.getInstance().getDailyTaskRecord(getTodayStr());
            if (record != null && (mEnterNum == 1 ? record.getReweard100State() : record.getReweard200State()) == 1) {
                ToastUtil.showShort("已经领取过了");
            } else if (mAnswerNum < target) {
                // For instance, with 100 as the target and 73 answers, the toast asks for 27 more.
                ToastUtil.showShort("继续答对" + (target - mAnswerNum) + "题即可提现");
            } else {
                mPkgConfig = ServiceManager.getService(RedPacketService.class).getDailyTaskRewardConfig();
                // A null config leaves mPkgConfig null again, so a later tap can retry.
                if (mPkgConfig == null) {
                    ToastUtil.showShort("红包正在路上，请继续答题");
                    return;
                }
                // mStep is reset so each spin counts its 24 minimum steps from zero.
                mStep = 0;
                mHandler.post(getSpinRaunnable());
            }
        });
    }

    @Override
    protected void processLogic() {
        super.processLogic();
        // Any step still queued from an earlier showing is removed before the state is reset, so
        // the old spin stops.
        mHandler.removeCallbacks(getSpinRaunnable());
        mPkgConfig = null;
        isReceived = false;
        mTitleTv.setText("今日答对" + (mEnterNum == 1 ? 100 : 200) + "题红包");
        mResultTv.setText("");
        mStartBtn.setText("开始抽奖");
        mCellsGl.removeAllViews();
        if (mLuckDrawList != null) {
            // Cells are at least 56 dp square, converted to pixels by the screen density; at
            // density 2.0 that is 112 px.
            int size = (int) (56 * getContext().getResources().getDisplayMetrics().density);
            for (LuckDrawReward reward : mLuckDrawList) {
                TextView cell = new TextView(getContext());
                cell.setText(reward.rewardType == 1 ? "现金\n礼包" : reward.rewardValue + "元");
                cell.setGravity(Gravity.CENTER);
                cell.setMinimumWidth(size);
                cell.setMinimumHeight(size);
                cell.setBackgroundColor(0xFFFFF1D6);
                mCellsGl.addView(cell);
            }
        }
    }

    /**
     * One highlight step every 100 ms round the cells, at least 24 steps and on to a 现金礼包 cell
     * (its amount is the one the claim reveals), then the claim.
     */
    protected Runnable getSpinRaunnable() {
        if (mRunnable == null) {
            mRunnable = new Runnable() {
                @Override
                public void run() {
                    int count = mCellsGl.getChildCount();
                    for (int i = 0; i < count; i++) {
                        mCellsGl.getChildAt(i).setBackgroundColor(i == mStep % count ? 0xFFFFCE3B : 0xFFFFF1D6);
                    }
                    // onCash refers to the cell just highlighted, before mStep moves on; the count
                    // check keeps an empty grid from indexing the list.
                    boolean onCash = count > 0 && mLuckDrawList.get(mStep % count).rewardType == 1;
                    // With 8 cells and the only 现金礼包 at index 5, steps 0 to 23 always run. Step 23
                    // lands on index 7, which is not cash, so the spin goes on and stops after
                    // highlighting step 29 (index 5), 30 highlights in all. With no such cell it
                    // stops after 24 + 8 = 32 highlights, and an empty grid claims at once.
                    if (count > 0 && (++mStep < 24 || !onCash && mStep < 24 + count)) {
                        mHandler.postDelayed(getSpinRaunnable(), 100);
                    } else {
                        claim();
                    }
                }
            };
        }
        return mRunnable;
    }

    private void claim() {
        // The result comes back through the SDK callback and is handled on the main handler;
        // mPkgConfig must stay set until then, because the success branch reads its value.
        XSBusiSdk.getRedPacketReward(mPkgConfig.configId, false, new RewardCallback() {
            @Override
            public void onRedPacketReward(RedPacketRewardResult result) {
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (result.code == 0) {
                            // The record is saved before the texts change, so a later showing,
                            // whose processLogic clears isReceived, still finds today's state at 1
                            // and refuses a second payout.
                            saveRecord();
                            isReceived = true;
                            mResultTv.setText("+" + QuizValueUtil.getInstance().getFormatValue(mPkgConfig.value) + "元");
                            mStartBtn.setText("去提现");
                            // The new balance is read from the SDK and posted on RxBus with type
                            // 1.
                            RxBus.getInstance().post(new UserAmountMsg().setType(1).setAmount(XSBusiSdk.getUserAmount()));
                            if (mListener != null) {
                                mListener.OnStartRewardAnim();
                            }
                        } else {
                            ToastUtil.showShort(result.msg);
                        }
                        // Cleared on both outcomes, after the amount text has read it, so the
                        // start button responds again.
                        mPkgConfig = null;
                    }
                });
            }
        });
    }

    /**
     * Marks today's 100 or 200 reward as taken in today's record, creating the record if needed.
     */
    private void saveRecord() {
        String today = getTodayStr();
        DailyTaskRecordBean record = DBManager.getInstance().getDailyTaskRecord(today);
        if (record == null) {
            record = new DailyTaskRecordBean();
            record.setRecordTime(today);
        }
        if (mEnterNum == 1) {
            record.setReweard100State(1);
        } else {
            record.setReweard200State(1);
        }
        DBManager.getInstance().saveDailyTaskRecord(record);
    }

    /**
     * The start check and saveRecord both use this key, so they read and write the same day's
     * record; the time comes from QuizValueUtil.getSystemTime().
     */
    private String getTodayStr() {
        return TimeUtil.getDateFormat().format(new Date(QuizValueUtil.getSystemTime()));
    }

    @Override
    public void dismiss() {
        // The handler is created in initData, so it is null-checked in case dismiss runs first;
        // removing the cached runnable stops a spin midway.
        super.dismiss();
        if (mHandler != null) {
            mHandler.removeCallbacks(getSpinRaunnable());
        }
    }

    public void setTodayAnswerTrue(int num) {
        mAnswerNum = num;
    }

    /**
     * enterNum is WithdrawDailyDialog's flag: 1 for the 100 reward, 2 for the 200 reward.
     */
    public void setEnterNum(int enterNum, int answerNum) {
        mEnterNum = enterNum;
        mAnswerNum = answerNum;
    }

    /**
     * processLogic builds the cells from this list and the spin indexes it by cell position, so
     * the list must not change between the two.
     */
    public void setLuckDrawList(List<LuckDrawReward> list) {
        mLuckDrawList = list;
    }

    public void setListener(OnClickListener listener) {
        mListener = listener;
    }

    public interface OnClickListener {
        void ToMinePage();
        void OnStartRewardAnim();
    }
}
