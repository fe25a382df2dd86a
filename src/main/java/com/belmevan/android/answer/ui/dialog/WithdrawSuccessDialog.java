/*
 * Dialog that shows a withdrawn amount followed by 元 and closes from its confirm button. The
 * caller must call setWithdrawValue before processLogic draws the text. If it is never set, the
 * text is just the suffix.
 */
package com.belmevan.android.answer.ui.dialog;

import android.content.Context;
import android.widget.TextView;

import butterknife.BindView;

import com.belmevan.android.answer.R;
import com.belmevan.android.answer.base.BaseDialog;
import com.belmevan.android.answer.utils.FastClickUtil;

/**
 * Current class：提现成功弹窗<br/>
 * Shows the withdrawn amount.
 */
public class WithdrawSuccessDialog extends BaseDialog {

    @BindView(R.id.withdraw_success_tv)
    TextView mValueTv;
    @BindView(R.id.withdraw_success_btn)
    TextView mConfirmBtn;

    private String mWithdrawValue = "";

    public WithdrawSuccessDialog(Context context) {
        super(context, R.style.NormalDialog);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_withdraw_success;
    }

    @Override
    protected void initClick() {
        super.initClick();
        // Quick repeat taps, as judged by FastClickUtil, are ignored.
        mConfirmBtn.setOnClickListener(view -> {
            if (FastClickUtil.isFastClick()) {
                return;
            }
            dismiss();
        });
    }

    @Override
    protected void processLogic() {
        super.processLogic();
        // The stored string is shown as is, with no number formatting.
        mValueTv.setText(mWithdrawValue + "元");
    }

    /**
     * Only stores the value; the view changes at the next processLogic, not here.
     */
    public void setWithdrawValue(String value) {
        mWithdrawValue = value;
    }
}
