/*
 * Lists the user's withdrawal records, or shows an empty-state image when there are none or the
 * request fails. initWidget sets up the adapter and list, then asks XSBusiSdk for the records. The
 * callback switches to the UI thread before touching views and fills the adapter once. A back
 * button closes the screen.
 */
package com.belmevan.android.answer.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.belmevan.android.answer.R;
import com.belmevan.android.answer.base.BaseActivity;
import com.belmevan.android.answer.manager.MyLinearLayoutManager;
import com.belmevan.android.answer.ui.adapter.WithdrawRecordAdapter;
import com.belmevan.android.answer.utils.FastClickUtil;
import com.belmevan.android.answer.utils.ScreenUtil;
import com.belmevan.android.answer.utils.SystemBarUtil;
import com.belmevan.android.answer.utils.ToastUtil;
import com.valrera.android.xsbusi.XSBusiSdk;
import com.valrera.android.xsbusi.bridge.android.WithdrawRecordCallback;
import com.valrera.android.xsbusi.module.WithdrawRecord;
import com.valrera.android.xsbusi.module.WithdrawRecordList;

import java.util.List;

public class WithdrawRecordActivity extends BaseActivity {

    @BindView(R.id.system_bar)
    RelativeLayout mSystemBar;
    @BindView(R.id.back_btn)
    ImageView mBackBtn;
    @BindView(R.id.withdraw_record_rv)
    RecyclerView mRecordRv;
    @BindView(R.id.withdraw_record_empty)
    ImageView mRecordEmpty;

    /**
     * Created in initWidget before the request is sent, so it already exists when the callback
     * adds items.
     */
    private WithdrawRecordAdapter mRecordAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_withdraw_record;
    }

    /**
     * FLAG_ACTIVITY_NEW_TASK allows starting this screen from a Context that is not an Activity.
     */
    public static void intentTo(Context context) {
        Intent intent = new Intent(context, WithdrawRecordActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        SystemBarUtil.transparentStatusBar(this);//透明状态栏
        mSystemBar.getLayoutParams().height = ScreenUtil.getStatusBarHeight();
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        mRecordAdapter = new WithdrawRecordAdapter();
        mRecordRv.setLayoutManager(new MyLinearLayoutManager(this));
        mRecordRv.setAdapter(mRecordAdapter);

        XSBusiSdk.getWithdrawRecord(0, new WithdrawRecordCallback() {
            @Override
            public void onWithdrawRecordResult(WithdrawRecordList withdrawRecordList) {
                // View changes are posted with runOnUiThread, because views must be changed on the
                // UI thread.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Only code "0" counts as success; any other code shows the empty image
                        // and toasts the returned msg.
                        if (withdrawRecordList.code.equals("0")) {
                            List<WithdrawRecord> withdraws = withdrawRecordList.data;
                            // A null or empty data list on success is treated as no records: the
                            // empty image is shown and the adapter gets nothing.
                            if (withdraws == null || withdraws.size() == 0) {
                                // The null checks skip the view update if the field has already
                                // been cleared, as unbind does, before the result arrives.
                                if (mRecordEmpty != null) mRecordEmpty.setVisibility(View.VISIBLE);
                                return;
                            }
                            if (mRecordEmpty != null) mRecordEmpty.setVisibility(View.GONE);
                            mRecordAdapter.addItems(withdraws);
                        } else {
                            if (mRecordEmpty != null) mRecordEmpty.setVisibility(View.VISIBLE);
                            ToastUtil.showShort(withdrawRecordList.msg);
                        }
                    }
                });
            }
        });

    }

    @Override
    protected void initClick() {
        super.initClick();
        // Repeat clicks that FastClickUtil flags as too fast are ignored, so one tap finishes the
        // screen only once.
        mBackBtn.setOnClickListener(v -> {
            if (FastClickUtil.isFastClick()) return;
            finish();
        });
    }

}
