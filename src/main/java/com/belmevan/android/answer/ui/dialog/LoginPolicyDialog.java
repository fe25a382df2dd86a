/*
 * Agreement dialog with one confirm button; the listener, if any, is called before dismiss, so it
 * runs while the dialog is still showing.
 */
package com.belmevan.android.answer.ui.dialog;

import android.content.Context;
import android.widget.TextView;

import butterknife.BindView;

import com.belmevan.android.answer.R;
import com.belmevan.android.answer.base.BaseDialog;
import com.belmevan.android.answer.utils.FastClickUtil;

/**
 * Current class：登录协议弹窗<br/>
 * Shows the agreement text; the confirm button reports OnSuccess and closes.
 */
public class LoginPolicyDialog extends BaseDialog {

    @BindView(R.id.policy_confirm_btn)
    TextView mConfirmBtn;

    /**
     * Optional: left null, confirm only closes the dialog.
     */
    private OnListener mListener;

    public LoginPolicyDialog(Context context) {
        super(context, R.style.NormalDialog);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_login_policy;
    }

    @Override
    protected void initClick() {
        super.initClick();
        mConfirmBtn.setOnClickListener(view -> {
            // A click that FastClickUtil flags is dropped before the listener, so that click
            // neither reports nor closes.
            if (FastClickUtil.isFastClick()) {
                return;
            }
            if (mListener != null) {
                mListener.OnSuccess();
            }
            dismiss();
        });
    }

    public void setOnListener(OnListener listener) {
        mListener = listener;
    }

    public interface OnListener {
        void OnSuccess();
    }
}
