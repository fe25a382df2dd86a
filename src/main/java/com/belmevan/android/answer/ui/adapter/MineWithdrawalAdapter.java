/*
 * Adapter for the withdraw amount grid. mSelectItem marks one position, and that cell is drawn
 * selected in the highlight color. A click on a cell is only reported to the item click listener;
 * the owner moves the selection by calling setSelectItem, which redraws every row. getSelectItem
 * and getCurrentSelectItem read the marked entry back.
 */
package com.belmevan.android.answer.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belmevan.android.answer.R;
import com.belmevan.android.answer.base.BaseRecyclerAdapter;
import com.valrera.android.xsbusi.module.WithdrawItemV3;

/**
 * 提现额度列表（3列），默认选中第一项
 */
public class MineWithdrawalAdapter extends BaseRecyclerAdapter<WithdrawItemV3> {
    //当前选中项
    private int mSelectItem = 0;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_mine_withdrawal, parent, false);
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        TextView balanceTv = holder.itemView.findViewById(R.id.item_withdrawal_tv);
        balanceTv.setText(getItems().get(position).balance + "元");
        // Both the selected state and the text color are set on every bind, so a recycled cell
        // never keeps its previous look.
        balanceTv.setSelected(position == mSelectItem);
        balanceTv.setTextColor(balanceTv.getResources().getColor(
                position == mSelectItem ? R.color.color_FFFF7058 : R.color.color_FF666666));
        holder.itemView.setOnClickListener(v -> {
            if (mOnItemClickListener != null) {
                // getAdapterPosition is read at tap time, so the reported index is current even if
                // rows moved after this bind.
                mOnItemClickListener.onItemClick(v, holder.getAdapterPosition());
            }
        });
    }

    public void setSelectItem(int position) {
        mSelectItem = position;
        notifyDataSetChanged();
    }

    public int getCurrentSelectItem() {
        return mSelectItem;
    }

    public WithdrawItemV3 getSelectItem() {
        // The list must not be empty: the default selection 0 has no item then, and get throws.
        return getItems().get(mSelectItem);
    }
}
