/*
 * Makes an activity's window draw its content beneath a fully transparent status bar.
 */
package com.belmevan.android.answer.utils;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

public class SystemBarUtil {

    /**
     * Lays the content out under a transparent status bar (Android 5.0 and later); the layouts
     * keep a spacer of the status bar's height at the top.
     */
    public static void transparentStatusBar(Activity activity) {
        // The window calls below need API 21, so older systems return here with their default bar.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            return;
        }
        Window window = activity.getWindow();
        // While the translucent flag is set, the window ignores setStatusBarColor, so the flag is
        // cleared first.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        // LAYOUT_FULLSCREEN lets content start at the top edge of the screen. LAYOUT_STABLE keeps
        // the insets the same as system bars hide and show.
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        window.setStatusBarColor(Color.TRANSPARENT);
    }
}
