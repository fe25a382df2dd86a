/*
 * Subclasses supply only a layout id and override whichever hooks they need. The shared composite
 * is created lazily, so an activity that never subscribes allocates none.
 */
package com.belmevan.android.answer.base;

import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.v7.app.AppCompatActivity;

import butterknife.ButterKnife;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/**
 * Sets the layout, binds the views, then runs initData, initWidget, initClick and processLogic in
 * that order. Rx subscriptions added through addDisposable end with the activity.
 */
public abstract class BaseActivity extends AppCompatActivity {

    private CompositeDisposable mDisposable;

    @LayoutRes
    protected abstract int getLayoutId();

    protected void initData(Bundle savedInstanceState) {
    }

    protected void initWidget() {
    }

    protected void initClick() {
    }

    protected void processLogic() {
    }

    /**
     * Once onDestroy has disposed the composite, a later add disposes the new subscription at once
     * instead of holding it.
     */
    protected void addDisposable(Disposable d) {
        if (mDisposable == null) {
            mDisposable = new CompositeDisposable();
        }
        mDisposable.add(d);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        // Binding has to follow setContentView, because ButterKnife looks the views up in the
        // content just set; the hooks after it can then use bound fields.
        ButterKnife.bind(this);
        initData(savedInstanceState);
        initWidget();
        initClick();
        processLogic();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mDisposable != null) {
            // dispose rather than clear: the activity is finished, so the composite is never
            // reused.
            mDisposable.dispose();
        }
    }
}
