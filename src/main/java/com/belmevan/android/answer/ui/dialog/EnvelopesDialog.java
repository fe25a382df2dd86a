/*
 * Shows a full-screen dialog of ten red-packet slots, each with a cooldown stored as a last-claim
 * timestamp in shared preferences. Opening the dialog reads the cooldown length from XSBusiSdk and
 * starts a runnable that repeats every second. On each run it shows, for every slot, either a
 * mm:ss countdown with a progress bar or the claimable image. Tapping a slot whose cooldown has
 * ended asks XSBusiSdk for that slot's reward config. On success the config goes to the registered
 * OnListener, the slot's timestamp is stored and the dialog closes. Closing reports the window
 * close to XSAdSdk and removes the pending tick.
 */
package com.belmevan.android.answer.ui.dialog;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.belmevan.android.answer.R;
import com.belmevan.android.answer.base.BaseDialog;
import com.belmevan.android.answer.utils.FastClickUtil;
import com.belmevan.android.answer.utils.LogUtil;
import com.belmevan.android.answer.utils.QuizValueUtil;
import com.belmevan.android.answer.utils.SharedPreferencesUtil;
import com.belmevan.android.answer.utils.ToastUtil;
import com.valrera.android.xsbusi.XSAdSdk;
import com.valrera.android.xsbusi.XSBusiSdk;
import com.valrera.android.xsbusi.bridge.android.ChaiCallback;
import com.valrera.android.xsbusi.module.ChaiRedPacketConfigResult;
import com.valrera.android.xsbusi.module.RedPacketRewardConfig;

import java.text.SimpleDateFormat;
import java.util.TimeZone;

/**
 * Slot index i (0 to 9) maps to view suffix i+1 and to preference key envelopes_pkg_{i+1}. The
 * runnable, checkState and initChaiView each spell out this mapping separately, so adding or
 * renumbering a slot means changing all three together with the layout ids.
 */
public class EnvelopesDialog extends BaseDialog {

    /**
     * Back button; it closes through dismiss, which also reports the close and removes the pending
     * countdown tick.
     */
    @BindView(R.id.back_btn)
    LinearLayout mBackBtn;

    /**
     * Ten tappable slot containers, each given its own click listener in initClick.
     */
    @BindView(R.id.envelopes_rl1)
    RelativeLayout mEnvelopes1;

    @BindView(R.id.envelopes_rl2)
    RelativeLayout mEnvelopes2;

    @BindView(R.id.envelopes_rl3)
    RelativeLayout mEnvelopes3;

    @BindView(R.id.envelopes_rl4)
    RelativeLayout mEnvelopes4;

    @BindView(R.id.envelopes_rl5)
    RelativeLayout mEnvelopes5;

    @BindView(R.id.envelopes_rl6)
    RelativeLayout mEnvelopes6;

    @BindView(R.id.envelopes_rl7)
    RelativeLayout mEnvelopes7;

    @BindView(R.id.envelopes_rl8)
    RelativeLayout mEnvelopes8;

    @BindView(R.id.envelopes_rl9)
    RelativeLayout mEnvelopes9;

    @BindView(R.id.envelopes_rl10)
    RelativeLayout mEnvelopes10;

    /**
     * Countdown labels, made visible only while their slot is still cooling down.
     */
    @BindView(R.id.envelopes_time_tv1)
    TextView mEnvelopesTimeTv1;

    @BindView(R.id.envelopes_time_tv2)
    TextView mEnvelopesTimeTv2;

    @BindView(R.id.envelopes_time_tv3)
    TextView mEnvelopesTimeTv3;

    @BindView(R.id.envelopes_time_tv4)
    TextView mEnvelopesTimeTv4;

    @BindView(R.id.envelopes_time_tv5)
    TextView mEnvelopesTimeTv5;

    @BindView(R.id.envelopes_time_tv6)
    TextView mEnvelopesTimeTv6;

    @BindView(R.id.envelopes_time_tv7)
    TextView mEnvelopesTimeTv7;

    @BindView(R.id.envelopes_time_tv8)
    TextView mEnvelopesTimeTv8;

    @BindView(R.id.envelopes_time_tv9)
    TextView mEnvelopesTimeTv9;

    @BindView(R.id.envelopes_time_tv10)
    TextView mEnvelopesTimeTv10;

    /**
     * Slot images; on every tick the runnable switches each one between two mipmap styles,
     * depending on whether that slot's cooldown has ended.
     */
    @BindView(R.id.envelopes_iv1)
    ImageView mEnvelopesIv1;

    @BindView(R.id.envelopes_iv2)
    ImageView mEnvelopesIv2;

    @BindView(R.id.envelopes_iv3)
    ImageView mEnvelopesIv3;

    @BindView(R.id.envelopes_iv4)
    ImageView mEnvelopesIv4;

    @BindView(R.id.envelopes_iv5)
    ImageView mEnvelopesIv5;

    @BindView(R.id.envelopes_iv6)
    ImageView mEnvelopesIv6;

    @BindView(R.id.envelopes_iv7)
    ImageView mEnvelopesIv7;

    @BindView(R.id.envelopes_iv8)
    ImageView mEnvelopesIv8;

    @BindView(R.id.envelopes_iv9)
    ImageView mEnvelopesIv9;

    @BindView(R.id.envelopes_iv10)
    ImageView mEnvelopesIv10;

    /**
     * Progress bars whose max is the cooldown in whole seconds and whose progress is the seconds
     * still left, so they drain as the slot becomes claimable.
     */
    @BindView(R.id.envelopes_pb1)
    ProgressBar mEnvelopesPb1;

    @BindView(R.id.envelopes_pb2)
    ProgressBar mEnvelopesPb2;

    @BindView(R.id.envelopes_pb3)
    ProgressBar mEnvelopesPb3;

    @BindView(R.id.envelopes_pb4)
    ProgressBar mEnvelopesPb4;

    @BindView(R.id.envelopes_pb5)
    ProgressBar mEnvelopesPb5;

    @BindView(R.id.envelopes_pb6)
    ProgressBar mEnvelopesPb6;

    @BindView(R.id.envelopes_pb7)
    ProgressBar mEnvelopesPb7;

    @BindView(R.id.envelopes_pb8)
    ProgressBar mEnvelopesPb8;

    @BindView(R.id.envelopes_pb9)
    ProgressBar mEnvelopesPb9;

    @BindView(R.id.envelopes_pb10)
    ProgressBar mEnvelopesPb10;


    /**
     * Set in initData; holds the per-slot last-claim timestamps, which outlive the dialog.
     */
    private SharedPreferencesUtil mSpUtil;

    /**
     * Created in initData with the no-argument constructor, so it posts to the looper of the
     * thread running initData; it carries the repeating countdown tick.
     */
    private Handler mHandler;
    /**
     * Cached so that the instance posted in processLogic, reposted on each tick and removed in
     * dismiss is one object; removeCallbacks matches by identity.
     */
    private Runnable mRunnable;
    /**
     * Countdown clock, seeded once from QuizValueUtil.getSystemTime() in processLogic. Each tick
     * then adds exactly 1000 instead of rereading the time, so every displayed countdown drops by
     * one second per tick.
     */
    private long mCurrentTime = 0;
    /**
     * Cooldown in milliseconds once processLogic sets it to XSBusiSdk.getChaiCD() * 1000; for
     * example, 60 from the SDK becomes 60000.
     */
    private int mChaiCdTime = 10;
    /**
     * Turns a remaining duration in milliseconds into minutes and seconds. The minutes field wraps
     * at 60, so 3,700,000 ms would print as 01:40.
     */
    private SimpleDateFormat mSdf = new SimpleDateFormat("mm:ss");

    /**
     * Uses the NormalDialog style; view binding and window sizing happen later in the BaseDialog
     * hooks.
     */
    public EnvelopesDialog(Context context) {
        super(context, R.style.NormalDialog);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_envelopes;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // Sizes the window before the countdown starts drawing into it.
        setUpWindow();
        mHandler = new Handler();
        mSpUtil = SharedPreferencesUtil.getInstance();
        // The time left is a duration, not a time of day: no zone offset is added.
        mSdf.setTimeZone(TimeZone.getTimeZone("GMT"));
    }

    /**
     * Stretches the dialog window to match its parent in both width and height, so the slot grid
     * covers the screen.
     */
    private void setUpWindow() {
        Window dialogWindow = getWindow();
        WindowManager.LayoutParams layoutParams = dialogWindow.getAttributes();
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;
        dialogWindow.setAttributes(layoutParams);

    }

    @Override
    protected void initClick() {
        // Every listener first returns early when FastClickUtil.isFastClick() reports true, which
        // keeps a rapid double tap from running the action twice.
        mBackBtn.setOnClickListener(v -> {
            if (FastClickUtil.isFastClick()) {
                return;
            }
            dismiss();
        });

        // Each slot listener passes its zero-based index. initChaiView runs only if checkState
        // confirms that the slot's cooldown is over.
        mEnvelopes1.setOnClickListener(v -> {
            if (FastClickUtil.isFastClick()) {
                return;
            }
            if (checkState(0)) {
                initChaiView(0);
            }
        });

        mEnvelopes2.setOnClickListener(v -> {
            if (FastClickUtil.isFastClick()) {
                return;
            }
            if (checkState(1)) {
                initChaiView(1);
            }
        });

        mEnvelopes3.setOnClickListener(v -> {
            if (FastClickUtil.isFastClick()) {
                return;
            }
            if (checkState(2)) {
                initChaiView(2);
            }

        });

        mEnvelopes4.setOnClickListener(v -> {
            if (FastClickUtil.isFastClick()) {
                return;
            }
            if (checkState(3)) {
                initChaiView(3);
            }

        });

        mEnvelopes5.setOnClickListener(v -> {
            if (FastClickUtil.isFastClick()) {
                return;
            }
            if (checkState(4)) {
                initChaiView(4);
            }

        });

        mEnvelopes6.setOnClickListener(v -> {
            if (FastClickUtil.isFastClick()) {
                return;
            }
            if (checkState(5)) {
                initChaiView(5);
            }

        });

        mEnvelopes7.setOnClickListener(v -> {
            if (FastClickUtil.isFastClick()) {
                return;
            }
            if (checkState(6)) {
                initChaiView(6);
            }

        });

        mEnvelopes8.setOnClickListener(v -> {
            if (FastClickUtil.isFastClick()) {
                return;
            }
            if (checkState(7)) {
                initChaiView(7);
            }

        });

        mEnvelopes9.setOnClickListener(v -> {
            if (FastClickUtil.isFastClick()) {
                return;
            }
            if (checkState(8)) {
                initChaiView(8);
            }

        });

        mEnvelopes10.setOnClickListener(v -> {
            if (FastClickUtil.isFastClick()) {
                return;
            }
            if (checkState(9)) {
                initChaiView(9);
            }

        });
    }

    /**
     * Requests the reward config for one slot and handles the reply on the main thread. On success
     * it notifies the listener, starts the slot's cooldown and closes the dialog. On failure it
     * only shows the SDK's message.
     */
    private void initChaiView(int index) {
        // This toast appears before the request is sent, whatever the outcome.
        ToastUtil.showShort("观看视频获得翻倍奖励");
        XSBusiSdk.getChaiRedPacketConfig(index, new ChaiCallback() {
            @Override
            public void onRedPacketConfigGet(ChaiRedPacketConfigResult result) {
                // The callback thread is not known here; posting to the main looper keeps the
                // listener, preference write, toasts and dismiss on the UI thread.
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        // Code 0 means success. Any other code shows result.msg and leaves the
                        // stored timestamp untouched, so the slot stays claimable.
                        if (result.code == 0) {
                            // The listener is optional; with none set, the claim is still recorded
                            // and the dialog still closes.
                            if (mListener != null) {
                                mListener.onChaiSucc(result.config);
                            }
                            // Writing the current time under the slot's key starts its cooldown.
                            // The next checkState for that slot then finds systemTime -
                            // mChaiCdTime below this value and refuses it until the cooldown has
                            // passed. An index outside 0 to 9 stores nothing.
                            switch (index) {
                                case 0:
                                    mSpUtil.putLong("envelopes_pkg_1", QuizValueUtil.getSystemTime());
                                    break;
                                case 1:
                                    mSpUtil.putLong("envelopes_pkg_2", QuizValueUtil.getSystemTime());
                                    break;
                                case 2:
                                    mSpUtil.putLong("envelopes_pkg_3", QuizValueUtil.getSystemTime());
                                    break;
                                case 3:
                                    mSpUtil.putLong("envelopes_pkg_4", QuizValueUtil.getSystemTime());
                                    break;
                                case 4:
                                    mSpUtil.putLong("envelopes_pkg_5", QuizValueUtil.getSystemTime());
                                    break;
                                case 5:
                                    mSpUtil.putLong("envelopes_pkg_6", QuizValueUtil.getSystemTime());
                                    break;
                                case 6:
                                    mSpUtil.putLong("envelopes_pkg_7", QuizValueUtil.getSystemTime());
                                    break;
                                case 7:
                                    mSpUtil.putLong("envelopes_pkg_8", QuizValueUtil.getSystemTime());
                                    break;
                                case 8:
                                    mSpUtil.putLong("envelopes_pkg_9", QuizValueUtil.getSystemTime());
                                    break;
                                case 9:
                                    mSpUtil.putLong("envelopes_pkg_10", QuizValueUtil.getSystemTime());
                                    break;
                                default:
                                    break;
                            }
                            // Dismisses only when an owner activity is set and not finishing and
                            // the dialog is still showing. The reply can arrive after the user has
                            // already closed the dialog or left the screen.
                            if (getOwnerActivity() != null &&
                                    !getOwnerActivity().isFinishing() && isShowing()) {
                                dismiss();
                            }

                        } else {
                            ToastUtil.showShort(result.msg);
                        }

                    }
                });

            }

        });
    }

    @Override
    protected void processLogic() {
        super.processLogic();
        XSAdSdk.onGameWindowShow(101, 1);
        mChaiCdTime = XSBusiSdk.getChaiCD() * 1000;
        mCurrentTime = QuizValueUtil.getSystemTime();
        LogUtil.e("mCurrentTime=" + mCurrentTime);
        // Posted with no delay so all slots are drawn at once; after that, each run schedules the
        // next one itself.
        mHandler.post(getPlayerRaunnable());
    }

    @Override
    public void dismiss() {
        super.dismiss();
        XSAdSdk.onGameWindowClose(101, 1);
        mHandler.removeCallbacks(getPlayerRaunnable());
    }

    /**
     * Builds the tick runnable lazily and returns the same instance on every call. Each run
     * refreshes all ten slots, advances mCurrentTime by 1000 and posts itself again one second
     * later. The loop therefore runs until dismiss removes it.
     */
    protected Runnable getPlayerRaunnable() {
        if (mRunnable == null) {
            mRunnable = new Runnable() {
                @Override
                public void run() {
                    // Example: mChaiCdTime is 60000, mCurrentTime is T and the stored claim is T -
                    // 15000. Then T - 60000 < T - 15000 holds, progress is 60000 - 15000 = 45000
                    // ms, the label reads 00:45 and the bar stands at 45 of 60. A missing key
                    // reads as 0, which fails this test once the clock exceeds the cooldown, so a
                    // slot never claimed shows as ready.
                    long lastChaiTime1 = mSpUtil.getLong("envelopes_pkg_1", 0L);
                    if (mCurrentTime - mChaiCdTime < lastChaiTime1) {
                        // Remaining milliseconds: the cooldown minus the time elapsed since the
                        // claim, which is above zero whenever this branch runs.
                        long progress = mChaiCdTime - (mCurrentTime - lastChaiTime1);
                        mEnvelopesTimeTv1.setText(mSdf.format(progress) + "");
                        mEnvelopesPb1.setMax(mChaiCdTime / 1000);
                        // The cast applies to progress before the division, so the value is whole
                        // seconds, truncated; 45999 ms gives 45.
                        mEnvelopesPb1.setProgress((int) progress / 1000);

                        mEnvelopesTimeTv1.setVisibility(View.VISIBLE);
                        mEnvelopesPb1.setVisibility(View.VISIBLE);
                        mEnvelopesIv1.setImageResource(R.mipmap.common_ic_envelopes_style3);
                    } else {

                        // Cooldown over or never claimed: the label and bar are hidden, and the
                        // image switches to the claimable style.
                        mEnvelopesTimeTv1.setVisibility(View.GONE);
                        mEnvelopesPb1.setVisibility(View.GONE);
                        mEnvelopesIv1.setImageResource(R.mipmap.common_ic_envelopes_style2);
                    }

                    // Same test and display as the first slot, applied to key envelopes_pkg_2 and
                    // the second set of views; each later block repeats it for the next key.
                    long lastChaiTime2 = mSpUtil.getLong("envelopes_pkg_2", 0L);
                    if (mCurrentTime - mChaiCdTime < lastChaiTime2) {
                        long progress = mChaiCdTime - (mCurrentTime - lastChaiTime2);
                        mEnvelopesTimeTv2.setText(mSdf.format(progress) + "");
                        mEnvelopesPb2.setMax(mChaiCdTime / 1000);
                        mEnvelopesPb2.setProgress((int) progress / 1000);

                        mEnvelopesTimeTv2.setVisibility(View.VISIBLE);
                        mEnvelopesPb2.setVisibility(View.VISIBLE);
                        mEnvelopesIv2.setImageResource(R.mipmap.common_ic_envelopes_style3);
                    } else {

                        mEnvelopesTimeTv2.setVisibility(View.GONE);
                        mEnvelopesPb2.setVisibility(View.GONE);
                        mEnvelopesIv2.setImageResource(R.mipmap.common_ic_envelopes_style2);
                    }

                    long lastChaiTime3 = mSpUtil.getLong("envelopes_pkg_3", 0L);
                    if (mCurrentTime - mChaiCdTime < lastChaiTime3) {
                        long progress = mChaiCdTime - (mCurrentTime - lastChaiTime3);
                        mEnvelopesTimeTv3.setText(mSdf.format(progress) + "");
                        mEnvelopesPb3.setMax(mChaiCdTime / 1000);
                        mEnvelopesPb3.setProgress((int) progress / 1000);

                        mEnvelopesTimeTv3.setVisibility(View.VISIBLE);
                        mEnvelopesPb3.setVisibility(View.VISIBLE);
                        mEnvelopesIv3.setImageResource(R.mipmap.common_ic_envelopes_style3);
                    } else {

                        mEnvelopesTimeTv3.setVisibility(View.GONE);
                        mEnvelopesPb3.setVisibility(View.GONE);
                        mEnvelopesIv3.setImageResource(R.mipmap.common_ic_envelopes_style2);
                    }

                    long lastChaiTime4 = mSpUtil.getLong("envelopes_pkg_4", 0L);
                    if (mCurrentTime - mChaiCdTime < lastChaiTime4) {
                        long progress = mChaiCdTime - (mCurrentTime - lastChaiTime4);
                        mEnvelopesTimeTv4.setText(mSdf.format(progress) + "");
                        mEnvelopesPb4.setMax(mChaiCdTime / 1000);
                        mEnvelopesPb4.setProgress((int) progress / 1000);

                        mEnvelopesTimeTv4.setVisibility(View.VISIBLE);
                        mEnvelopesPb4.setVisibility(View.VISIBLE);
                        mEnvelopesIv4.setImageResource(R.mipmap.common_ic_envelopes_style3);

                    } else {

                        mEnvelopesTimeTv4.setVisibility(View.GONE);
                        mEnvelopesPb4.setVisibility(View.GONE);
                        mEnvelopesIv4.setImageResource(R.mipmap.common_ic_envelopes_style2);
                    }

                    long lastChaiTime5 = mSpUtil.getLong("envelopes_pkg_5", 0L);
                    if (mCurrentTime - mChaiCdTime < lastChaiTime5) {
                        long progress = mChaiCdTime - (mCurrentTime - lastChaiTime5);
                        mEnvelopesTimeTv5.setText(mSdf.format(progress) + "");
                        mEnvelopesPb5.setMax(mChaiCdTime / 1000);
                        mEnvelopesPb5.setProgress((int) progress / 1000);

                        mEnvelopesTimeTv5.setVisibility(View.VISIBLE);
                        mEnvelopesPb5.setVisibility(View.VISIBLE);
                        mEnvelopesIv5.setImageResource(R.mipmap.common_ic_envelopes_style3);
                    } else {

                        mEnvelopesTimeTv5.setVisibility(View.GONE);
                        mEnvelopesPb5.setVisibility(View.GONE);
                        mEnvelopesIv5.setImageResource(R.mipmap.common_ic_envelopes_style2);
                    }

                    long lastChaiTime6 = mSpUtil.getLong("envelopes_pkg_6", 0L);
                    if (mCurrentTime - mChaiCdTime < lastChaiTime6) {
                        long progress = mChaiCdTime - (mCurrentTime - lastChaiTime6);
                        mEnvelopesTimeTv6.setText(mSdf.format(progress) + "");
                        mEnvelopesPb6.setMax(mChaiCdTime / 1000);
                        mEnvelopesPb6.setProgress((int) progress / 1000);

                        mEnvelopesTimeTv6.setVisibility(View.VISIBLE);
                        mEnvelopesPb6.setVisibility(View.VISIBLE);
                        mEnvelopesIv6.setImageResource(R.mipmap.common_ic_envelopes_style3);
                    } else {

                        mEnvelopesTimeTv6.setVisibility(View.GONE);
                        mEnvelopesPb6.setVisibility(View.GONE);
                        mEnvelopesIv6.setImageResource(R.mipmap.common_ic_envelopes_style2);
                    }

                    long lastChaiTime7 = mSpUtil.getLong("envelopes_pkg_7", 0L);
                    if (mCurrentTime - mChaiCdTime < lastChaiTime7) {
                        long progress = mChaiCdTime - (mCurrentTime - lastChaiTime7);
                        mEnvelopesTimeTv7.setText(mSdf.format(progress) + "");
                        mEnvelopesPb7.setMax(mChaiCdTime / 1000);
                        mEnvelopesPb7.setProgress((int) progress / 1000);

                        mEnvelopesTimeTv7.setVisibility(View.VISIBLE);
                        mEnvelopesPb7.setVisibility(View.VISIBLE);
                        mEnvelopesIv7.setImageResource(R.mipmap.common_ic_envelopes_style3);
                    } else {

                        mEnvelopesTimeTv7.setVisibility(View.GONE);
                        mEnvelopesPb7.setVisibility(View.GONE);
                        mEnvelopesIv7.setImageResource(R.mipmap.common_ic_envelopes_style2);
                    }

                    long lastChaiTime8 = mSpUtil.getLong("envelopes_pkg_8", 0L);
                    if (mCurrentTime - mChaiCdTime < lastChaiTime8) {
                        long progress = mChaiCdTime - (mCurrentTime - lastChaiTime8);
                        mEnvelopesTimeTv8.setText(mSdf.format(progress) + "");
                        mEnvelopesPb8.setMax(mChaiCdTime / 1000);
                        mEnvelopesPb8.setProgress((int) progress / 1000);

                        mEnvelopesTimeTv8.setVisibility(View.VISIBLE);
                        mEnvelopesPb8.setVisibility(View.VISIBLE);
                        mEnvelopesIv8.setImageResource(R.mipmap.common_ic_envelopes_style3);
                    } else {

                        mEnvelopesTimeTv8.setVisibility(View.GONE);
                        mEnvelopesPb8.setVisibility(View.GONE);
                        mEnvelopesIv8.setImageResource(R.mipmap.common_ic_envelopes_style2);
                    }

                    long lastChaiTime9 = mSpUtil.getLong("envelopes_pkg_9", 0L);
                    if (mCurrentTime - mChaiCdTime < lastChaiTime9) {
                        long progress = mChaiCdTime - (mCurrentTime - lastChaiTime9);
                        mEnvelopesTimeTv9.setText(mSdf.format(progress) + "");
                        mEnvelopesPb9.setMax(mChaiCdTime / 1000);
                        mEnvelopesPb9.setProgress((int) progress / 1000);

                        mEnvelopesTimeTv9.setVisibility(View.VISIBLE);
                        mEnvelopesPb9.setVisibility(View.VISIBLE);
                        mEnvelopesIv9.setImageResource(R.mipmap.common_ic_envelopes_style3);
                    } else {

                        mEnvelopesTimeTv9.setVisibility(View.GONE);
                        mEnvelopesPb9.setVisibility(View.GONE);
                        mEnvelopesIv9.setImageResource(R.mipmap.common_ic_envelopes_style2);
                    }

                    long lastChaiTime10 = mSpUtil.getLong("envelopes_pkg_10", 0L);
                    if (mCurrentTime - mChaiCdTime < lastChaiTime10) {
                        long progress = mChaiCdTime - (mCurrentTime - lastChaiTime10);
                        mEnvelopesTimeTv10.setText(mSdf.format(progress) + "");
                        mEnvelopesPb10.setMax(mChaiCdTime / 1000);
                        mEnvelopesPb10.setProgress((int) progress / 1000);

                        mEnvelopesTimeTv10.setVisibility(View.VISIBLE);
                        mEnvelopesPb10.setVisibility(View.VISIBLE);
                        mEnvelopesIv10.setImageResource(R.mipmap.common_ic_envelopes_style3);
                    } else {

                        mEnvelopesTimeTv10.setVisibility(View.GONE);
                        mEnvelopesPb10.setVisibility(View.GONE);
                        mEnvelopesIv10.setImageResource(R.mipmap.common_ic_envelopes_style2);
                    }

                    // Moves the local clock forward by the tick period, keeping it in step with
                    // the 1000 ms delay of the repost below.
                    mCurrentTime += 1000;
                    // Reposts through getPlayerRaunnable, which returns this same cached instance,
                    // so dismiss can still find and remove it.
                    mHandler.postDelayed(getPlayerRaunnable(), 1000);
                }
            };
        }

        return mRunnable;
    }

    /**
     * Returns whether the slot's cooldown has ended, showing a toast when it has not. It uses a
     * fresh QuizValueUtil.getSystemTime() rather than mCurrentTime. Example with a 60000 ms
     * cooldown: a claim 59000 ms ago gives systemTime - 60000 < systemTime - 59000, so the tap is
     * refused. A claim exactly 60000 ms ago makes both sides equal, so the tap is allowed.
     */
    private boolean checkState(int index) {
        long systemTime = QuizValueUtil.getSystemTime();
        // Stays 0 for an index outside 0 to 9, and the test below then allows the tap.
        long lastChaiTime = 0;
        if (index == 0) {
            lastChaiTime = mSpUtil.getLong("envelopes_pkg_1", 0L);
        } else if (index == 1) {
            lastChaiTime = mSpUtil.getLong("envelopes_pkg_2", 0L);
        } else if (index == 2) {
            lastChaiTime = mSpUtil.getLong("envelopes_pkg_3", 0L);
        } else if (index == 3) {
            lastChaiTime = mSpUtil.getLong("envelopes_pkg_4", 0L);
        } else if (index == 4) {
            lastChaiTime = mSpUtil.getLong("envelopes_pkg_5", 0L);
        } else if (index == 5) {
            lastChaiTime = mSpUtil.getLong("envelopes_pkg_6", 0L);
        } else if (index == 6) {
            lastChaiTime = mSpUtil.getLong("envelopes_pkg_7", 0L);
        } else if (index == 7) {
            lastChaiTime = mSpUtil.getLong("envelopes_pkg_8", 0L);
        } else if (index == 8) {
            lastChaiTime = mSpUtil.getLong("envelopes_pkg_9", 0L);
        } else if (index == 9) {
            lastChaiTime = mSpUtil.getLong("envelopes_pkg_10", 0L);
        }
        if (systemTime - mChaiCdTime < lastChaiTime) {
            ToastUtil.showShort("倒计时结束后可领取");
            return false;
        }
        return true;
    }

    /**
     * Receiver for a successful reward config, set through setOnListener; it may be null, and
     * initChaiView checks for that.
     */
    private OnListener mListener;

    public void setOnListener(OnListener listener) {
        this.mListener = listener;
    }

    /**
     * Called on the main thread with the config from a result whose code is 0. The call comes
     * before the slot's claim time is stored and the dialog is dismissed.
     */
    public interface OnListener {
        void onChaiSucc(RedPacketRewardConfig data);
    }


}
