/*
 * Shows a lucky-draw result with two exits: the withdraw button asks the listener to open the mine
 * page and the close button asks it to start the reward animation, and both then dismiss. The
 * caller supplies the result and the remaining-answer count through the chaining setters, and
 * processLogic turns them into the two texts.
 */
package com.belmevan.android.answer.ui.dialog;

import android.content.Context;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.belmevan.android.answer.R;
import com.belmevan.android.answer.base.BaseDialog;
import com.belmevan.android.answer.utils.FastClickUtil;
import com.valrera.android.xsbusi.gamemodule.LuckDrawResult;

/**
 * Current class：幸运抽奖结果弹窗<br/>
 * The server keeps the won reward for a while; the withdraw button leads to the mine tab where it
 * is listed, the close button only reports OnStartRewardAnim.
 */
public class LuckDrawRewardDialog extends BaseDialog {

    @BindView(R.id.luck_reward_tv)
    TextView mRewardTv;
    @BindView(R.id.luck_reward_next_tv)
    TextView mNextTv;
    @BindView(R.id.luck_reward_btn)
    TextView mWithdrawBtn;
    @BindView(R.id.luck_reward_close_btn)
    ImageView mCloseBtn;

    /**
     * May stay null; processLogic then leaves the reward text as the layout sets it.
     */
    private LuckDrawResult mResult;
    /**
     * Defaults to 0, which shows 再答对0题可再次抽奖 if setNextNum is never called.
     */
    private int mNextNum;
    private OnListener mListener;

    public LuckDrawRewardDialog(Context context) {
        super(context, R.style.NormalDialog);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_luck_draw_reward;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // Touching outside does not close the dialog, so it ends through the two buttons or back.
        setCanceledOnTouchOutside(false);
    }

    @Override
    protected void initClick() {
        super.initClick();
        mWithdrawBtn.setOnClickListener(view -> {
            if (FastClickUtil.isFastClick()) {
                return;
            }
            if (mListener != null) {
                mListener.ToMinePage();
            }
            dismiss();
        });
        mCloseBtn.setOnClickListener(view -> {
            if (FastClickUtil.isFastClick()) {
                return;
            }
            if (mListener != null) {
                mListener.OnStartRewardAnim();
            }
            dismiss();
        });
    }

    @Override
    protected void processLogic() {
        super.processLogic();
        if (mResult != null) {
            // Type 1 is the cash gift package, the others a cash amount (as the draw cells show).
            mRewardTv.setText(mResult.rewardType == 1 ? "现金礼包" : mResult.rewardValue + "元");
        }
        // For example, setNextNum(5) gives 再答对5题可再次抽奖.
        mNextTv.setText("再答对" + mNextNum + "题可再次抽奖");
    }

    /**
     * Returns this so it can be chained with setNextNum before show.
     */
    public LuckDrawRewardDialog setLuckDrawReward(LuckDrawResult result) {
        mResult = result;
        return this;
    }

    public LuckDrawRewardDialog setNextNum(int nextNum) {
        mNextNum = nextNum;
        return this;
    }

    public void setOnListener(OnListener listener) {
        mListener = listener;
    }

    public interface OnListener {
        void ToMinePage();
        void OnStartRewardAnim();
    }
}
