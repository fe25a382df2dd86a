/*
 * Contract for the mine tab's withdrawals. The view hands the presenter a clicked withdraw item or
 * a luck-draw reward. The presenter answers through OnWithdrawResult, whose flag tells the two
 * kinds apart, or through OnShowLogin when a login must be shown first.
 */
package com.belmevan.android.answer.presenter.contract;

import com.valrera.android.xsbusi.gamemodule.WithdrawResult;
import com.valrera.android.xsbusi.module.LuckDrawReward;
import com.valrera.android.xsbusi.module.WithdrawItemV3;

public interface MainMineContract {

    interface View extends BaseContract.BaseView {
        /**
         * @param isLuckDraw true for a luck-draw reward, whose id then comes as amount
         */
        void OnWithdrawResult(WithdrawResult withdrawResult, boolean isLuckDraw, String amount);

        void OnShowLogin();
    }

    interface Presenter extends BaseContract.BasePresenter<View> {
        void ClickWithdrawBtn(WithdrawItemV3 item);

        void ClickLuckWithdraw(LuckDrawReward reward);
    }
}
