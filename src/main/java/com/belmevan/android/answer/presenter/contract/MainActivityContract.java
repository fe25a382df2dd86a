/*
 * Contract for the main screen: the view adds nothing to the base error and complete callbacks,
 * and the presenter can also play a raw sound resource through a given Context.
 */
package com.belmevan.android.answer.presenter.contract;

import android.content.Context;

public interface MainActivityContract {

    interface View extends BaseContract.BaseView {
    }

    interface Presenter extends BaseContract.BasePresenter<View> {
        /**
         * 播放raw音效
         */
        void playRawFile(Context context, int rawRes);
    }
}
