/*
 * Text view that applies FontManager's shared typeface as it is built. Only the constructor used
 * by XML inflation is declared, so the view comes from layouts.
 */
package com.belmevan.android.answer.widget.text;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

import com.belmevan.android.answer.utils.FontManager;

/**
 * TextView in the app's medium-weight serif font.
 */
public class SerifHeiMediumTextView extends AppCompatTextView {

    public SerifHeiMediumTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        FontManager.bindSerifMedium(this);
    }
}
