/*
 * Handles the two withdraw buttons on the "mine" screen by calling the XSBusiSdk withdraw API,
 * once for a listed withdraw item and once for a lucky draw reward. Both paths need a bound WeChat
 * account; otherwise they show a toast and ask the view to show login. SDK results are posted to
 * the handler's thread before they reach the view.
 */
package com.belmevan.android.answer.presenter;

import android.os.Handler;

import com.belmevan.android.answer.base.BasePresenter;
import com.belmevan.android.answer.presenter.contract.MainMineContract;
import com.belmevan.android.answer.utils.ToastUtil;
import com.valrera.android.xsbusi.XSBusiSdk;
import com.valrera.android.xsbusi.bridge.android.WithdrawCallback;
import com.valrera.android.xsbusi.gamemodule.WithdrawResult;
import com.valrera.android.xsbusi.module.LuckDrawReward;
import com.valrera.android.xsbusi.module.WithdrawItemV3;

public class MainMinePresenter extends BasePresenter<MainMineContract.View> implements MainMineContract.Presenter {

    private Handler mMineHandler;

    @Override
    public void ClickWithdrawBtn(WithdrawItemV3 item) {
        if (mMineHandler == null) {
            // A Handler built with no looper argument binds to the calling thread's looper, so the
            // first click must arrive on a thread that has one, such as the UI thread.
            mMineHandler = new Handler();
        }
        if (XSBusiSdk.isWXBind()) {
            XSBusiSdk.withdraw(item.id, new WithdrawCallback() {
                @Override
                public void onWithdrawResult(WithdrawResult withdrawResult) {
                    mMineHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            // The view may have been detached while the withdraw was pending, so a
                            // null view drops the result.
                            if (mView != null) {
                                // false marks a regular withdraw; the third argument is the item's
                                // balance.
                                mView.OnWithdrawResult(withdrawResult,false,item.balance);
                            }
                        }
                    });
                }
            });
        } else {
            ToastUtil.showLong("需先绑定微信");
            if (mView != null) {
                mView.OnShowLogin();
            }
        }
    }

    @Override
    public void ClickLuckWithdraw(LuckDrawReward reward) {
        if (mMineHandler == null) {
            mMineHandler = new Handler();
        }
        if (XSBusiSdk.isWXBind()) {
            XSBusiSdk.withdraw(reward, new WithdrawCallback() {
                @Override
                public void onWithdrawResult(WithdrawResult withdrawResult) {
                    mMineHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (mView != null) {
                                // true marks a lucky draw withdraw; the reward id goes in as text,
                                // so id 7 becomes "7".
                                mView.OnWithdrawResult(withdrawResult, true, "" + reward.rewardId);
                            }
                        }
                    });
                }
            });
        } else {
            ToastUtil.showLong("需先绑定微信");
            if (mView != null) {
                mView.OnShowLogin();
            }
        }
    }
}
