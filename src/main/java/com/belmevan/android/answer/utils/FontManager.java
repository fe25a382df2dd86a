/*
 * Gives text views one shared medium serif typeface. It reads the typeface through the application
 * context, so the static field holds no view or activity.
 */
package com.belmevan.android.answer.utils;

import android.graphics.Typeface;
import android.widget.TextView;

import com.belmevan.android.answer.AppApplication;

public class FontManager {

    private static final String SERIF_MEDIUM_PATH = "fonts/serif_hei_medium.ttf";

    private static Typeface sSerifMedium;

    /**
     * Loaded from assets on first use and shared afterwards.
     */
    public static void bindSerifMedium(TextView textView) {
        if (sSerifMedium == null) {
            sSerifMedium = Typeface.createFromAsset(AppApplication.getContext().getAssets(), SERIF_MEDIUM_PATH);
        }
        textView.setTypeface(sSerifMedium);
    }
}
