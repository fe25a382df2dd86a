package com.belmevan.android.answer.ui.dialog;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.widget.TextView;

import butterknife.BindView;

import com.belmevan.android.answer.R;
import com.belmevan.android.answer.base.BaseDialog;
import com.belmevan.android.answer.utils.FastClickUtil;
import com.belmevan.android.answer.utils.QuizValueUtil;
import com.belmevan.android.answer.utils.ToastUtil;
import com.valrera.android.xsbusi.XSBusiSdk;
import com.valrera.android.xsbusi.bridge.android.RewardCallback;
import com.valrera.android.xsbusi.gamemodule.RedPacketRewardResult;
import com.valrera.android.xsbusi.module.RedPacketRewardConfig;

/**
 * Current class：新用户首次答对的红包弹窗<br/>
 * Shows the first reward and claims it without a video. The owner plays the reward animation and
 * loads the next question from its dismiss listener.
 */
public class PkgNewUserDialog extends BaseDialog {

    @BindView(R.id.new_user_reward_tv)
    TextView mRewardTv;
    @BindView(R.id.new_user_reward_btn)
    TextView mRewardBtn;

    private RedPacketRewardConfig mPkgConfig;
    Handler mHandler;

    public PkgNewUserDialog(Context context) {
        super(context, R.style.NormalDialog);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_pkg_new_user;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        setCancelable(false);
        mHandler = new Handler(Looper.getMainLooper());
    }

    @Override
    protected void initClick() {
        super.initClick();
        mRewardBtn.setOnClickListener(view -> {
            if (FastClickUtil.isFastClick()) {
                return;
            }
            XSBusiSdk.getRedPacketReward(mPkgConfig.configId, false, new RewardCallback() {
                @Override
                public void onRedPacketReward(RedPacketRewardResult result) {
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            // The quiz goes on after a failure too: its message is toasted.
                            if (result.code != 0) {
                                ToastUtil.showShort(result.msg);
                            }
                            dismiss();
                        }
                    });
                }
            });
        });
    }

    @Override
    protected void processLogic() {
        super.processLogic();
        if (mPkgConfig != null) {
            mRewardTv.setText("+" + QuizValueUtil.getInstance().getFormatValue(mPkgConfig.value) + "元");
        }
    }

    public void setPkgConfig(RedPacketRewardConfig pkgConfig) {
        mPkgConfig = pkgConfig;
    }
}
