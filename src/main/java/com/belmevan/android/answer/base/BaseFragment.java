/*
 * The fragment template ties bindings to the view, not to the fragment. onCreateView inflates the
 * layout unattached and keeps the Unbinder, and onViewCreated runs the four hooks, passing the
 * saved state to initData and initWidget. onDestroyView clears the subscriptions and unbinds,
 * because the fragment instance can outlive its view and later build a new one.
 */
package com.belmevan.android.answer.base;

import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.belmevan.android.answer.utils.ScreenUtil;

import butterknife.ButterKnife;
import butterknife.Unbinder;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/**
 * Inflates getLayout() and binds it; once the view exists, runs initData, initWidget, initClick
 * and processLogic. Bindings and Rx subscriptions end with the view.
 */
public abstract class BaseFragment extends Fragment {

    /**
     * Cleared, not disposed, when the view goes, so the same composite can take the subscriptions
     * of the next view.
     */
    private CompositeDisposable mDisposable;

    private Unbinder mUnbinder;

    @LayoutRes
    protected abstract int getLayout();

    protected void initData(Bundle savedInstanceState) {
    }

    protected void initWidget(Bundle savedInstanceState) {
    }

    protected void initClick() {
    }

    protected void processLogic() {
    }

    protected void addDisposable(Disposable d) {
        if (mDisposable == null) {
            mDisposable = new CompositeDisposable();
        }
        mDisposable.add(d);
    }

    protected int getScreenWidth() {
        return ScreenUtil.getScreenWidth();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(getLayout(), container, false);
        mUnbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initData(savedInstanceState);
        initWidget(savedInstanceState);
        initClick();
        processLogic();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mDisposable != null) {
            // clear() disposes the current subscriptions but leaves the composite usable, unlike
            // dispose().
            mDisposable.clear();
        }
        // Unbinding sets the bound view fields to null, so a callback arriving after this point
        // finds them null.
        mUnbinder.unbind();
    }
}
