/*
 * Holds the single app-wide debug switch, read at runtime.
 */
package com.belmevan.android.answer;

public class AppConstant {
    /**
     * Shows the quiz debug row and turns on LogUtil. Not final, so a test can switch it.
     */
    public static boolean isDebug = false;
}
