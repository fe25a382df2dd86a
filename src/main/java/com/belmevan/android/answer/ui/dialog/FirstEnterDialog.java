/*
 * Shows a one-button welcome dialog in the NormalDialog style; the button only closes it.
 */
package com.belmevan.android.answer.ui.dialog;

import android.content.Context;
import android.widget.TextView;

import butterknife.BindView;

import com.belmevan.android.answer.R;
import com.belmevan.android.answer.base.BaseDialog;
import com.belmevan.android.answer.utils.FastClickUtil;

/**
 * Current class：首次进入的欢迎弹窗<br/>
 * The owner resumes play and starts the guide from its dismiss listener.
 */
public class FirstEnterDialog extends BaseDialog {

    @BindView(R.id.first_enter_btn)
    TextView mStartBtn;

    public FirstEnterDialog(Context context) {
        super(context, R.style.NormalDialog);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_first_enter;
    }

    @Override
    protected void initClick() {
        super.initClick();
        // A click that FastClickUtil flags is dropped before dismiss() is reached, so only a click
        // it lets through closes the dialog.
        mStartBtn.setOnClickListener(view -> {
            if (FastClickUtil.isFastClick()) {
                return;
            }
            dismiss();
        });
    }
}
