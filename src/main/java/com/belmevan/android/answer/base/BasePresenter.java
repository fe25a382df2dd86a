/*
 * Holds a presenter's view reference between attachView and detachView; subclasses add the actual
 * work.
 */
package com.belmevan.android.answer.base;

import com.belmevan.android.answer.presenter.contract.BaseContract;

/**
 * mView is null while detached; presenters check it before calling back.
 */
public class BasePresenter<T extends BaseContract.BaseView> implements BaseContract.BasePresenter<T> {

    protected T mView;

    @Override
    public void attachView(T view) {
        // A second attach replaces the earlier view.
        mView = view;
    }

    @Override
    public void detachView() {
        mView = null;
    }
}
