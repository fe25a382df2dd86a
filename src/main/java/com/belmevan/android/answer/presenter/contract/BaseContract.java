/*
 * Base view and presenter types that each screen contract extends; a presenter is attached to one
 * view and later detached.
 */
package com.belmevan.android.answer.presenter.contract;

public interface BaseContract {

    interface BaseView {
        void showError();

        void complete();
    }

    interface BasePresenter<T> {
        void attachView(T view);

        void detachView();
    }
}
