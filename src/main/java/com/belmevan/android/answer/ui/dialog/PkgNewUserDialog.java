/*
 * Reuses ChaiRewardDialog's behaviour and changes only the layout it inflates.
 */
package com.belmevan.android.answer.ui.dialog;

import android.content.Context;

import com.belmevan.android.answer.R;

/**
 * Current class：新用户首次答对的红包弹窗<br/>
 * Shows the first reward and claims it without a video, as the envelope's reward dialog does. The
 * owner plays the reward animation and loads the next question from its dismiss listener.
 */
public class PkgNewUserDialog extends ChaiRewardDialog {

    public PkgNewUserDialog(Context context) {
        super(context);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_pkg_new_user;
    }
}
