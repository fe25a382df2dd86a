/*
 * Adds a presenter to BaseFragment that is created once per fragment instance rather than once per
 * view.
 */
package com.belmevan.android.answer.base;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.belmevan.android.answer.presenter.contract.BaseContract;

/**
 * The presenter lives from onCreate to onDestroy, so it is attached before the view hooks run.
 * Visibility hints may still arrive before onCreate, while mPresenter is null.
 */
public abstract class BaseMVPFragment<T extends BaseContract.BasePresenter> extends BaseFragment {

    protected T mPresenter;

    protected abstract T bindPresenter();

    @SuppressWarnings("unchecked")
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created after super.onCreate and before onCreateView, so the hooks in onViewCreated can
        // rely on it; a view that is destroyed and rebuilt keeps the same presenter.
        mPresenter = bindPresenter();
        mPresenter.attachView(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Detached in onDestroy, not onDestroyView, so the presenter stays attached while the
        // fragment is kept without a view.
        mPresenter.detachView();
    }
}
