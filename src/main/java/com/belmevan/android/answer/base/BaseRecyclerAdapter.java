/*
 * Base list adapter that keeps its own copy of the items and an optional click listener for
 * subclasses to invoke.
 */
package com.belmevan.android.answer.base;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds the item list and the item click listener; subclasses create and bind the holders and
 * call mOnItemClickListener from the view that takes the click.
 */
public abstract class BaseRecyclerAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<T> mList = new ArrayList<>();

    /**
     * Null until setOnItemClickListener runs, so it must be checked before it is invoked.
     */
    protected OnItemClickListener mOnItemClickListener;

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    /**
     * Replaces the items: callers refresh with the whole list.
     */
    public void addItems(List<T> items) {
        // Because the list is copied, later edits to the caller's list stay unseen until the next
        // addItems; notifyDataSetChanged then rebinds every row, with no item animations.
        mList = new ArrayList<>(items);
        notifyDataSetChanged();
    }

    public List<T> getItems() {
        // Returns the internal copy itself, so edits made through it change the data without any
        // notify.
        return mList;
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }
}
