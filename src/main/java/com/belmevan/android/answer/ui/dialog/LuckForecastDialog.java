/*
 * Shows how many right answers remain before the next lucky draw, read from two static counters on
 * MainActivity, with a confirm button that only closes the dialog.
 */
package com.belmevan.android.answer.ui.dialog;

import android.content.Context;
import android.widget.TextView;

import butterknife.BindView;

import com.belmevan.android.answer.R;
import com.belmevan.android.answer.base.BaseDialog;
import com.belmevan.android.answer.ui.activity.MainActivity;
import com.belmevan.android.answer.utils.FastClickUtil;

/**
 * Current class：幸运抽奖预告弹窗<br/>
 * Tells how many right answers are left to the next draw point.
 */
public class LuckForecastDialog extends BaseDialog {

    @BindView(R.id.forecast_num_tv)
    TextView mNumTv;
    @BindView(R.id.forecast_confirm_btn)
    TextView mConfirmBtn;

    public LuckForecastDialog(Context context) {
        super(context, R.style.NormalDialog);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_luck_forecast;
    }

    @Override
    protected void initClick() {
        super.initClick();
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
        // The number is MainActivity.mNextLuckDrawNum minus mProgressAnswerNum at the moment
        // processLogic runs; for example, 30 and 27 show 3. This dialog does not refresh the
        // number on its own while it stays open.
        mNumTv.setText("" + (MainActivity.mNextLuckDrawNum - MainActivity.mProgressAnswerNum));
    }
}
