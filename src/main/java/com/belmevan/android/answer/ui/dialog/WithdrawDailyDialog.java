/*
 * Shows today's progress toward two goals of correct answers, 100 and 200. processLogic formats
 * the current system time as a date string and loads that day's DailyTaskRecordBean from
 * DBManager. From mTodayAnswerNum and each row's claimed state it then sets the count, the status
 * text and colour, and the button image. A row's button shows a toast if the row is already
 * claimed or the goal is not met. Otherwise it calls the listener with flag 1 or 2 and dismisses.
 * setTodayAnswerNum must be called before processLogic, or the count stays 0.
 */
package com.belmevan.android.answer.ui.dialog;

import android.content.Context;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.belmevan.android.answer.R;
import com.belmevan.android.answer.base.BaseDialog;
import com.belmevan.android.answer.model.bean.DailyTaskRecordBean;
import com.belmevan.android.answer.model.local.DBManager;
import com.belmevan.android.answer.utils.FastClickUtil;
import com.belmevan.android.answer.utils.QuizValueUtil;
import com.belmevan.android.answer.utils.TimeUtil;
import com.belmevan.android.answer.utils.ToastUtil;

import java.util.Date;

public class WithdrawDailyDialog extends BaseDialog {

    @BindView(R.id.daily_answer100_tv)
    TextView mDailyAnswer100Tv;
    @BindView(R.id.daily_answer100_state_tv)
    TextView mDailyAnswer100StateTv;
    @BindView(R.id.daily_answer100_btn)
    ImageView mDailyAnswer100Btn;

    @BindView(R.id.daily_answer200_tv)
    TextView mDailyAnswer200Tv;
    @BindView(R.id.daily_answer200_state_tv)
    TextView mDailyAnswer200StateTv;
    @BindView(R.id.daily_answer200_btn)
    ImageView mDailyAnswer200Btn;

    @BindView(R.id.dialog_close)
    ImageView mCloseBtn;

    private DBManager mDBManager;
    /**
     * Count supplied by the caller; 0 until setTodayAnswerNum runs.
     */
    private int mTodayAnswerNum = 0;
    /**
     * Today's record, or null; null is treated as neither row claimed.
     */
    private DailyTaskRecordBean mRecrodBean;
    /**
     * Date key for the record lookup, recomputed on every processLogic.
     */
    private String mTodayStr;
    private OnListener mListener;

    public WithdrawDailyDialog(Context context) {
        super(context, R.style.NormalDialog);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_withdraw_daily;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        mDBManager = DBManager.getInstance();
    }

    @Override
    protected void initClick() {
        super.initClick();
        mCloseBtn.setOnClickListener(view -> {
            if (FastClickUtil.isFastClick()) {
                return;
            }
            dismiss();
        });
        mDailyAnswer100Btn.setOnClickListener(view -> {
            if (FastClickUtil.isFastClick()) {
                return;
            }
            // A claimed state of 1 blocks a second claim; otherwise the count decides between the
            // listener and a toast.
            if (mRecrodBean != null && mRecrodBean.getReweard100State() == 1) {
                ToastUtil.showShort("已经领取过了");
            } else {
                if (mTodayAnswerNum >= 100) {
                    if (mListener != null) {
                        // Flag 1 marks the 100-answer row. The dialog closes whether or not a
                        // listener is set.
                        mListener.OnShowTurntableView(1);
                    }
                    dismiss();
                } else {
                    // The toast gives the remaining count; for example, 63 answers gives 100 - 63
                    // = 37.
                    ToastUtil.showShort("继续答对" + (100 - mTodayAnswerNum) + "题即可提现");
                }
            }
        });

        mDailyAnswer200Btn.setOnClickListener(view -> {
            if (FastClickUtil.isFastClick()) {
                return;
            }
            // Same checks as the 100 row, using the 200 state and goal.
            if (mRecrodBean != null && mRecrodBean.getReweard200State() == 1) {
                ToastUtil.showShort("已经领取过了");
            } else {
                if (mTodayAnswerNum >= 200) {
                    if (mListener != null) {
                        mListener.OnShowTurntableView(2);
                    }
                    dismiss();
                } else {
                    // For example, 150 answers gives 200 - 150 = 50 in the toast.
                    ToastUtil.showShort("继续答对" + (200 - mTodayAnswerNum) + "题即可提现");
                }
            }
        });
    }

    @Override
    protected void processLogic() {
        super.processLogic();
        mTodayStr = TimeUtil.getDateFormat().format(new Date(QuizValueUtil.getSystemTime()));
        mRecrodBean = mDBManager.getDailyTaskRecord(mTodayStr);
        // Each row's count is capped at its goal: 150 answers shows 100 here but 150 in the 200
        // row.
        mDailyAnswer100Tv.setText(mTodayAnswerNum > 100 ? "100" : mTodayAnswerNum + "");
        mDailyAnswer200Tv.setText(mTodayAnswerNum > 200 ? "200" : (mTodayAnswerNum + ""));

        // The button image is set only when the goal is met: the unfocus image if claimed, the
        // focus image otherwise. Below the goal the button keeps the image from the layout.
        if (mTodayAnswerNum >= 100) {
            mDailyAnswer100StateTv.setTextColor(getContext().getResources().getColor(R.color.color_FFCE3B31));
            mDailyAnswer100StateTv.setText("已完成");
            if (mRecrodBean != null && mRecrodBean.getReweard100State() == 1) {
                mDailyAnswer100Btn.setImageResource(R.mipmap.withdraw_img_daily_dialog_unfocus_btn);
            } else {
                mDailyAnswer100Btn.setImageResource(R.mipmap.withdraw_img_daily_dialog_focus_btn);
            }
        } else {
            mDailyAnswer100StateTv.setTextColor(getContext().getResources().getColor(R.color.color_FF666666));
            mDailyAnswer100StateTv.setText("未完成");
        }

        if (mTodayAnswerNum >= 200) {
            mDailyAnswer200StateTv.setTextColor(getContext().getResources().getColor(R.color.color_FFCE3B31));
            mDailyAnswer200StateTv.setText("已完成");
            if (mRecrodBean != null && mRecrodBean.getReweard200State() == 1) {
                mDailyAnswer200Btn.setImageResource(R.mipmap.withdraw_img_daily_dialog_unfocus_btn);
            } else {
                mDailyAnswer200Btn.setImageResource(R.mipmap.withdraw_img_daily_dialog_focus_btn);
            }
        } else {
            mDailyAnswer200StateTv.setTextColor(getContext().getResources().getColor(R.color.color_FF666666));
            mDailyAnswer200StateTv.setText("未完成");
        }
    }

    public void setTodayAnswerNum(int todayQuizNum) {
        mTodayAnswerNum = todayQuizNum;
    }

    /**
     * Receives a met goal; flag is 1 for the 100 row and 2 for the 200 row.
     */
    public interface OnListener {
        void OnShowTurntableView(int flag);
    }

    public void setOnListener(OnListener l) {
        mListener = l;
    }
}
