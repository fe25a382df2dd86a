/*
 * Adds a presenter to BaseActivity: bindPresenter creates it, and detachView drops the view
 * reference once the activity is destroyed.
 */
package com.belmevan.android.answer.base;

import android.os.Bundle;

import com.belmevan.android.answer.presenter.contract.BaseContract;

/**
 * The presenter is bound and attached before BaseActivity runs the hooks, so they may use it.
 */
public abstract class BaseMVPActivity<T extends BaseContract.BasePresenter> extends BaseActivity {

    protected T mPresenter;

    protected abstract T bindPresenter();

    @SuppressWarnings("unchecked")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // If bindPresenter returns null, attachView throws before any layout is set.
        mPresenter = bindPresenter();
        mPresenter.attachView(this);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // mPresenter stays set and only its view reference is cleared, so presenter work still
        // running finds a null mView.
        mPresenter.detachView();
    }
}
