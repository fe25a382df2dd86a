/*
 * Layout manager that logs and swallows index errors thrown while laying out children, instead of
 * crashing.
 */
package com.belmevan.android.answer.manager;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.belmevan.android.answer.utils.LogUtil;

/**
 * LinearLayoutManager that survives RecyclerView's "Inconsistency detected" crash when the list
 * is replaced while a layout is pending.
 */
public class MyLinearLayoutManager extends LinearLayoutManager {

    public MyLinearLayoutManager(Context context) {
        super(context);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        try {
            super.onLayoutChildren(recycler, state);
        } catch (IndexOutOfBoundsException e) {
            LogUtil.e("MyLinearLayoutManager", e.getMessage());
        }
    }
}
