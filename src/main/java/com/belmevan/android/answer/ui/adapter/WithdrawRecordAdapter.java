/*
 * Adapter that lists withdraw records. Each row shows the amount followed by 元, the status text
 * exactly as the SDK gives it, and the record time formatted to the minute.
 */
package com.belmevan.android.answer.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belmevan.android.answer.R;
import com.belmevan.android.answer.base.BaseRecyclerAdapter;
import com.valrera.android.xsbusi.module.WithdrawRecord;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 提现记录列表：金额、状态和时间
 */
public class WithdrawRecordAdapter extends BaseRecyclerAdapter<WithdrawRecord> {
    /**
     * One formatter is shared by all rows. SimpleDateFormat is not thread-safe, so binding must
     * stay on one thread. It uses the device's default time zone.
     */
    private SimpleDateFormat mSdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_withdraw_record, parent, false);
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        WithdrawRecord record = getItems().get(position);
        TextView amountTv = holder.itemView.findViewById(R.id.item_record_amount_tv);
        TextView statusTv = holder.itemView.findViewById(R.id.item_record_status_tv);
        TextView timeTv = holder.itemView.findViewById(R.id.item_record_time_tv);
        amountTv.setText(record.amount + "元");
        statusTv.setText(record.status);
        // Date reads record.time as milliseconds since the epoch, so a value in seconds would show
        // a date in 1970.
        timeTv.setText(mSdf.format(new Date(record.time)));
    }
}
