/*
 * Adapter that shows each limited-time record with a live mm:ss countdown and one action button.
 * Each bind re-arms a single one-second redraw on mHandler, so the countdowns keep ticking while
 * rows are bound. A row whose time has run out is not filled. For a type 1 record the matching
 * local entry is deleted, and in both cases the listener is asked to reload the list. A tap on the
 * button calls OnShowLuckDraw for type 1. Otherwise it calls OnShowLoginDialog when
 * XSBusiSdk.isWXBind is false, or OnWithdraw with the SDK reward whose rewardId matches.
 */
package com.belmevan.android.answer.ui.adapter;

import android.os.Handler;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belmevan.android.answer.R;
import com.belmevan.android.answer.base.BaseRecyclerAdapter;
import com.belmevan.android.answer.model.bean.LuckDrawRecordBean;
import com.belmevan.android.answer.model.local.DBManager;
import com.belmevan.android.answer.utils.FastClickUtil;
import com.belmevan.android.answer.utils.QuizValueUtil;
import com.valrera.android.xsbusi.XSBusiSdk;
import com.valrera.android.xsbusi.module.LuckDrawReward;

import java.util.List;

/**
 * 限时红包列表：抽奖机会（recordType 1）和已抽中待提现的奖励（recordType 2），各有10分钟倒计时
 */
public class MineWithdrawLimitAdapter extends BaseRecyclerAdapter<LuckDrawRecordBean> {
    // Both kinds live 10 minutes from their record time (server rewards are stored that way).
    private static final long LIMIT_TIME = 10 * 60 * 1000;

    /**
     * Receives every user action and reload request; while it is null, expired rows reload nothing
     * and taps are ignored.
     */
    private OnListener mListener;
    /**
     * Built with the Looper of the thread that creates the adapter, so the redraw runs on that
     * thread.
     */
    private Handler mHandler = new Handler();
    // Redraws the countdowns. Every bind schedules the next redraw, so it stops with an empty list.
    private Runnable mTickRunnable = this::notifyDataSetChanged;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_mine_withdraw_limit, parent, false);
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Removing the pending tick before posting keeps only one tick queued however many rows
        // bind in a pass. The list therefore redraws once per second, not once per row.
        mHandler.removeCallbacks(mTickRunnable);
        mHandler.postDelayed(mTickRunnable, 1000);
        LuckDrawRecordBean bean = getItems().get(position);
        // Example: recorded at 1,000,000 ms and now 1,400,000 ms gives 1,000,000 + 600,000 −
        // 1,400,000 = 200,000 ms left.
        long leftTime = bean.getRecordTime() + LIMIT_TIME - QuizValueUtil.getSystemTime();
        // Exactly zero already counts as expired.
        if (leftTime <= 0) {
            // 已过期：删除本地抽奖机会，重新加载列表（服务器不再返回过期奖励）
            if (bean.getRecordType() == 1) {
                DBManager.getInstance().delLuckDraw(bean.getRecordTime());
            }
            if (mListener != null) {
                mListener.OnRefreshLuckDraw();
            }
            return;
        }
        boolean isLuckDraw = bean.getRecordType() == 1;
        TextView titleTv = holder.itemView.findViewById(R.id.item_limit_title_tv);
        TextView timeTv = holder.itemView.findViewById(R.id.item_limit_time_tv);
        TextView actionBtn = holder.itemView.findViewById(R.id.item_limit_btn);
        titleTv.setText(isLuckDraw ? "限时抽红包" : bean.getRewardValue() + "元");
        // Example: 200,000 ms gives 200,000 / 60,000 = 3 minutes and 200 % 60 = 20 seconds, shown
        // as 03:20. The most a row can show is 10:00.
        timeTv.setText(String.format("%02d:%02d", leftTime / 60000, leftTime / 1000 % 60));
        actionBtn.setText(isLuckDraw ? "去抽奖" : "提现");
        // The click listener is rebuilt on every one-second rebind and replaces the previous one
        // on the same button.
        actionBtn.setOnClickListener(v -> {
            if (FastClickUtil.isFastClick() || mListener == null) {
                return;
            }
            if (isLuckDraw) {
                // Recomputed at tap time because leftTime may be up to a second old. The narrowing
                // to int is safe, since at most 600,000 ms can remain.
                long countDownTime = bean.getRecordTime() + LIMIT_TIME - QuizValueUtil.getSystemTime();
                mListener.OnShowLuckDraw((int) countDownTime, bean.getRewardPos());
            } else if (!XSBusiSdk.isWXBind()) {
                mListener.OnShowLoginDialog();
            } else {
                // The withdraw needs the server's own reward object.
                List<LuckDrawReward> rewards = XSBusiSdk.getLuckyDrawRewards();
                if (rewards != null) {
                    // Matches on rewardId; the first match is sent and the tap ends there.
                    for (LuckDrawReward reward : rewards) {
                        if (reward.rewardId == bean.getRewardId()) {
                            mListener.OnWithdraw(reward);
                            return;
                        }
                    }
                }
                // Reached when the SDK list is null or holds no matching id, so the list is
                // reloaded rather than withdrawing.
                mListener.OnRefreshLuckDraw();
            }
        });
    }

    public void setOnListener(OnListener listener) {
        mListener = listener;
    }

    public interface OnListener {
        void OnWithdraw(LuckDrawReward data);

        void OnRefreshLuckDraw();

        void OnShowLuckDraw(int countDownTime, int pos);

        void OnShowLoginDialog();
    }
}
