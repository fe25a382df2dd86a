/*
 * Event object posted on the bus; its setters return this, so an event can be built in one chained
 * expression.
 */
package com.belmevan.android.answer.event;

/**
 * Balance and tab events. type: 1 balance refresh (amount), 2 open the mine tab, 3 reward
 * animation, 5 top envelope tip (showTips), 6 back to the quiz tab.
 */
public class UserAmountMsg {

    /**
     * Stays 0 when setType is never called, which matches none of the listed types.
     */
    private int type;

    /**
     * Null unless setAmount was called; the balance is carried as text, just as it was posted.
     */
    private String amount;

    private boolean showTips;

    public int getType() {
        return type;
    }

    public UserAmountMsg setType(int type) {
        this.type = type;
        return this;
    }

    public String getAmount() {
        return amount;
    }

    public UserAmountMsg setAmount(String amount) {
        this.amount = amount;
        return this;
    }

    public boolean isShowTips() {
        return showTips;
    }

    public UserAmountMsg setShowTips(boolean showTips) {
        this.showTips = showTips;
        return this;
    }
}
