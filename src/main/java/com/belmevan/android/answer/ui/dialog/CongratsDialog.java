/*
 * Dialog that reads the account balance once in processLogic and shows it formatted. Its confirm
 * button passes that displayed string to OnConfirmBtn and then dismisses. A balance change after
 * processLogic does not update the text or the value that is handed on.
 */
package com.belmevan.android.answer.ui.dialog;

import android.content.Context;
import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;

import com.belmevan.android.answer.R;
import com.belmevan.android.answer.base.BaseDialog;
import com.belmevan.android.answer.utils.FastClickUtil;
import com.belmevan.android.answer.utils.QuizValueUtil;

/**
 * Current class：答对5题解锁0.3元提现的恭喜弹窗<br/>
 * Its only way out is the button, which hands the shown balance to the listener (mine tab).
 */
public class CongratsDialog extends BaseDialog {

    @BindView(R.id.congrats_price_tv)
    TextView mPriceTv;
    @BindView(R.id.congrats_confirm_btn)
    TextView mConfirmBtn;

    private OnClickListener mListener;

    public CongratsDialog(Context context) {
        super(context, R.style.NormalDialog);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_congrats;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // Back presses and taps outside are ignored, so the button's handler is the normal way
        // this dialog closes.
        setCancelable(false);
    }

    @Override
    protected void initClick() {
        super.initClick();
        mConfirmBtn.setOnClickListener(view -> {
            if (FastClickUtil.isFastClick()) {
                return;
            }
            if (mListener != null) {
                // The listener receives the formatted text, not a number, so a caller that needs
                // an amount must parse it.
                mListener.OnConfirmBtn(mPriceTv.getText().toString());
            }
            // The dialog dismisses even when no listener was set.
            dismiss();
        });
    }

    @Override
    protected void processLogic() {
        super.processLogic();
        QuizValueUtil valueUtil = QuizValueUtil.getInstance();
        // Format and balance both come from the QuizValueUtil singleton, so this shows whatever
        // balance it holds at this moment.
        mPriceTv.setText(valueUtil.getFormatValue(valueUtil.getAccountBalance()));
    }

    public void setListener(OnClickListener listener) {
        mListener = listener;
    }

    public interface OnClickListener {
        void OnConfirmBtn(String propertyNum);
    }
}
