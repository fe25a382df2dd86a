/*
 * Dialog that shows the value of a RedPacketRewardResult handed in through setPkgResult; its
 * button only dismisses. setPkgResult returns the dialog so it can be chained, and it must be
 * called before processLogic for the value to appear.
 */
package com.belmevan.android.answer.ui.dialog;

import android.content.Context;
import android.widget.TextView;

import butterknife.BindView;

import com.belmevan.android.answer.R;
import com.belmevan.android.answer.base.BaseDialog;
import com.belmevan.android.answer.utils.FastClickUtil;
import com.belmevan.android.answer.utils.QuizValueUtil;
import com.valrera.android.xsbusi.gamemodule.RedPacketRewardResult;

/**
 * Current class：看视频翻倍领取成功的弹窗<br/>
 * Shows the value the SDK paid after the video, already multiplied.
 */
public class DoubleRewardDialog extends BaseDialog {

    @BindView(R.id.double_reward_tv)
    TextView mRewardTv;
    @BindView(R.id.double_confirm_btn)
    TextView mConfirmBtn;

    private RedPacketRewardResult mPkgResult;

    public DoubleRewardDialog(Context context) {
        super(context, R.style.NormalDialog);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_double_reward;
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
        // Without a result, the reward text keeps whatever the layout defines.
        if (mPkgResult != null) {
            // Example: the paid value is formatted by getFormatValue and then wrapped as "+" +
            // text + "元".
            mRewardTv.setText("+" + QuizValueUtil.getInstance().getFormatValue(mPkgResult.value) + "元");
        }
    }

    /**
     * Returns this so a caller can write new DoubleRewardDialog(ctx).setPkgResult(r) in one
     * expression.
     */
    public DoubleRewardDialog setPkgResult(RedPacketRewardResult pkgResult) {
        mPkgResult = pkgResult;
        return this;
    }
}
