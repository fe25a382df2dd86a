/*
 * Screen that shows one web page under a title bar. intentTo stores the title and the address as
 * "title" and "url" extras, and initWidget reads them back with those same keys. initData makes
 * the status bar transparent and gives a spacer the status bar's height. initClick makes the back
 * button finish the screen.
 */
package com.belmevan.android.answer.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.belmevan.android.answer.R;
import com.belmevan.android.answer.base.BaseActivity;
import com.belmevan.android.answer.utils.FastClickUtil;
import com.belmevan.android.answer.utils.ScreenUtil;
import com.belmevan.android.answer.utils.SystemBarUtil;

/**
 * 网页（用户协议、隐私政策）：标题和网址由打开方传入
 */
public class BrowserActivity extends BaseActivity {

    @BindView(R.id.system_bar)
    RelativeLayout mSystemBar;
    @BindView(R.id.back_btn)
    ImageView mBackBtn;
    @BindView(R.id.browser_title_tv)
    TextView mTitleTv;
    @BindView(R.id.browser_web)
    WebView mWebView;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_browser;
    }

    /**
     * FLAG_ACTIVITY_NEW_TASK lets callers pass any Context, such as the application context, not
     * only an activity. The extra keys must stay in step with the reads in initWidget.
     */
    public static void intentTo(Context context, String title, String url) {
        Intent intent = new Intent(context, BrowserActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("title", title);
        intent.putExtra("url", url);
        context.startActivity(intent);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        SystemBarUtil.transparentStatusBar(this);//透明状态栏
        // The status bar is now transparent, so this spacer takes the status bar's height to keep
        // the title bar below it.
        mSystemBar.getLayoutParams().height = ScreenUtil.getStatusBarHeight();
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        // If the screen was opened without these extras, the title is set to null and loadUrl
        // receives null.
        mTitleTv.setText(getIntent().getStringExtra("title"));
        // Links open in this page rather than in an outside browser.
        mWebView.setWebViewClient(new WebViewClient());
        mWebView.loadUrl(getIntent().getStringExtra("url"));
    }

    @Override
    protected void initClick() {
        super.initClick();
        mBackBtn.setOnClickListener(v -> {
            // A tap that FastClickUtil reports as too soon after the last one is dropped, so one
            // burst of taps closes the screen only once.
            if (FastClickUtil.isFastClick()) return;
            finish();
        });
    }
}
