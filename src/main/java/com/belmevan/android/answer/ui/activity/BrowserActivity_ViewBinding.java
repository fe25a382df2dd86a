/*
 * Butter Knife binding for BrowserActivity. The constructor writes the four views straight into
 * the activity's fields, and unbind sets them back to null. Each binding object allows one unbind
 * only.
 */
package com.belmevan.android.answer.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belmevan.android.answer.R;

/**
 * Binds BrowserActivity's bar, title and web view by id. A missing id or a different widget class
 * in the layout throws here.
 */
public class BrowserActivity_ViewBinding implements Unbinder {
    private BrowserActivity target;

    @UiThread
    public BrowserActivity_ViewBinding(BrowserActivity target) {
        // With no root given, the window's decor view is searched, so the activity's content view
        // must already be set or the first lookup fails.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public BrowserActivity_ViewBinding(BrowserActivity target, View source) {
        // Kept so that unbind reaches the same activity and can detect a repeated call.
        this.target = target;

        // The quoted text appears only in the error message when this lookup fails.
        target.mSystemBar = Utils.findRequiredViewAsType(source, R.id.system_bar, "field 'mSystemBar'", RelativeLayout.class);
        target.mBackBtn = Utils.findRequiredViewAsType(source, R.id.back_btn, "field 'mBackBtn'", ImageView.class);
        target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.browser_title_tv, "field 'mTitleTv'", TextView.class);
        target.mWebView = Utils.findRequiredViewAsType(source, R.id.browser_web, "field 'mWebView'", WebView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        BrowserActivity target = this.target;
        // The first unbind cleared target, so a second call throws instead of silently doing
        // nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The binding drops its own reference before clearing the fields, so it no longer holds
        // the activity.
        this.target = null;

        target.mSystemBar = null;
        target.mBackBtn = null;
        target.mTitleTv = null;
        target.mWebView = null;
    }
}
