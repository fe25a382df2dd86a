/*
 * The base dialog is built once and reused. Dialog calls onCreate only during the first show(), so
 * layout inflation and binding happen at that point, and later shows skip them. The show override
 * then refreshes the content each time the dialog appears.
 */
package com.belmevan.android.answer.base;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.LayoutRes;

import butterknife.ButterKnife;

/**
 * Dialogs are built once and shown again: the layout, bindings, initData, initWidget and
 * initClick run on the first show only, processLogic on every show.
 */
public abstract class BaseDialog extends Dialog {

    public BaseDialog(Context context, int themeResId) {
        super(context, themeResId);
        // The dialogs check getOwnerActivity() before dismissing or opening the next dialog.
        if (context instanceof Activity) {
            setOwnerActivity((Activity) context);
        }
    }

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

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        ButterKnife.bind(this);
        initData(savedInstanceState);
        initWidget();
        initClick();
    }

    @Override
    public void show() {
        // super.show() has to come first because, on the first show, it triggers onCreate; running
        // processLogic before it would reach unbound views.
        super.show();
        processLogic();
    }
}
