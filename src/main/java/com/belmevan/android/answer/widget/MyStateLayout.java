/*
 * A FrameLayout that holds its inflated content children and adds its own loading and error views
 * after inflation. Every state change walks all children and sets their visibility, so content and
 * state views share one container. The reload listener is read only when the error view is tapped,
 * so it may be set before or after inflation.
 */
package com.belmevan.android.answer.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * Shows its content (finish), a loading view or an error view in place of the content. A tap on
 * the error view asks the reload listener to try again.
 */
public class MyStateLayout extends FrameLayout {

    /**
     * Null until onFinishInflate. Calling showLoading or showError before then passes null to
     * showState, which shows the content the same way showFinish does.
     */
    private View mLoadingView;

    private View mErrorView;

    private OnReloadingListener mListener;

    public interface OnReloadingListener {
        void onReload();
    }

    public MyStateLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnReloadingListener(OnReloadingListener listener) {
        mListener = listener;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        mLoadingView = new ProgressBar(getContext());
        addView(mLoadingView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));

        TextView errorView = new TextView(getContext());
        errorView.setText("网络异常，点击重新加载");
        errorView.setGravity(Gravity.CENTER);
        errorView.setOnClickListener(v -> {
            if (mListener != null) {
                mListener.onReload();
            }
        });
        mErrorView = errorView;
        addView(mErrorView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        // Starts in the finished state, so the content is visible and both state views are gone
        // until one is asked for.
        showFinish();
    }

    public void showLoading() {
        showState(mLoadingView);
    }

    public void showError() {
        showState(mErrorView);
    }

    public void showFinish() {
        showState(null);
    }

    /**
     * state null shows the content children; otherwise only that state view.
     */
    private void showState(View state) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            boolean isStateView = child == mLoadingView || child == mErrorView;
            // Example: with children [content, progress, error], showError gives GONE, GONE,
            // VISIBLE and showFinish gives VISIBLE, GONE, GONE. GONE is used instead of INVISIBLE
            // so hidden views take no space.
            boolean show = state == null ? !isStateView : child == state;
            child.setVisibility(show ? VISIBLE : GONE);
        }
    }
}
