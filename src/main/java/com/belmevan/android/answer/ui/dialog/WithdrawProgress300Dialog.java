/*
 * Dialog that reads the account balance from QuizValueUtil and shows it two ways: on a progress
 * bar whose maximum is 300, and as text giving the balance and the amount still missing. Its close
 * image dismisses it. Click handling is set up in initClick, and the values are filled in
 * processLogic, so a balance that changes while the dialog is open is not shown until processLogic
 * runs again.
 */
package com.belmevan.android.answer.ui.dialog;

import android.content.Context;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;

import com.belmevan.android.answer.R;
import com.belmevan.android.answer.base.BaseDialog;
import com.belmevan.android.answer.utils.FastClickUtil;
import com.belmevan.android.answer.utils.QuizValueUtil;

/**
 * Current class：300元提现进度弹窗<br/>
 * Shows the balance against 300 and what is still missing.
 */
public class WithdrawProgress300Dialog extends BaseDialog {

    @BindView(R.id.progress300_pb)
    ProgressBar mProgressPb;
    @BindView(R.id.progress300_tv)
    TextView mProgressTv;
    @BindView(R.id.progress300_close_btn)
    ImageView mCloseBtn;

    public WithdrawProgress300Dialog(Context context) {
        super(context, R.style.NormalDialog);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_withdraw_progress300;
    }

    @Override
    protected void initClick() {
        super.initClick();
        // Taps that FastClickUtil reports as too quick are dropped before dismiss is reached.
        mCloseBtn.setOnClickListener(view -> {
            if (FastClickUtil.isFastClick()) {
                return;
            }
            dismiss();
        });
    }

    @Override
    protected void processLogic() {
        super.processLogic();
        QuizValueUtil valueUtil = QuizValueUtil.getInstance();
        // Read once, so the bar and the text show the same value. At or above 300, the text shows
        // a shortfall of 0 rather than a negative amount.
        float balance = valueUtil.getAccountBalance();
        mProgressPb.setMax(300);
        // The cast truncates, so a balance of 299.99 fills the bar to 299. A balance above 300 is
        // clamped by ProgressBar to its maximum.
        mProgressPb.setProgress((int) balance);
        // Example: a balance of 12.5 shows "12.50/300元，还差287.50元".
        mProgressTv.setText(valueUtil.getFormatValue(balance) + "/300元，还差"
                + valueUtil.getFormatValue(balance < 300 ? 300 - balance : 0) + "元");
    }
}
