/*
 * Holds the user's balance as a decimal string in DataCenter. Rewards add to it and withdrawals
 * subtract from it; each reads the current value, changes it and writes it back rounded to the
 * cent.
 */
package com.valrera.android.xsbusi.service;

import com.valrera.android.xsbusi.database.DataCenter;

/**
 * The user's amount, kept in DataCenter to the cent.
 */
public class GameDataService {

    private static final String KEY_AMOUNT = "USER_AMOUNT";

    public float getAmount() {
        return Float.parseFloat(DataCenter.getString(KEY_AMOUNT, "0"));
    }

    public void onReward(int source, float value) {
        setAmount(getAmount() + value);
    }

    public void onWithdraw(float value) {
        setAmount(getAmount() - value);
    }

    private void setAmount(float amount) {
        // Math.round on the float rounds to the nearest cent: 2.346 becomes 234.6, rounds to 235
        // and is stored as "2.35".
        DataCenter.putString(KEY_AMOUNT, String.valueOf(Math.round(amount * 100) / 100f));
    }
}
