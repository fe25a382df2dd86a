/*
 * Shows a prize wheel of eight cells with a countdown, and on a start tap asks XSBusiSdk for a
 * draw, runs a highlight animation that stops on a cell picked by the result type, then opens the
 * reward dialog. Callers must pass the time left and the reward list through the setters before
 * processLogic runs, because it starts the countdown and fills the cell labels from them. Two
 * Runnables share mHandler: one counts down each second and closes the dialog at the end, and the
 * other moves the highlight every 200 ms. Analytics events are sent at most once per record,
 * tracked by flags on a StatisticalRecordBean keyed by mLuckPos + 100000.
 */
package com.belmevan.android.answer.ui.dialog;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.belmevan.android.answer.R;
import com.belmevan.android.answer.base.BaseDialog;
import com.belmevan.android.answer.model.bean.StatisticalRecordBean;
import com.belmevan.android.answer.model.local.DBManager;
import com.belmevan.android.answer.ui.activity.MainActivity;
import com.belmevan.android.answer.utils.FastClickUtil;
import com.belmevan.android.answer.utils.LogUtil;
import com.belmevan.android.answer.utils.ToastUtil;
import com.valrera.android.xsbusi.XSBusiSdk;
import com.valrera.android.xsbusi.XSSdk;
import com.valrera.android.xsbusi.bridge.android.LuckDrawCallback;
import com.valrera.android.xsbusi.gamemodule.LuckDrawResult;
import com.valrera.android.xsbusi.module.LuckDrawReward;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Random;
import java.util.TimeZone;

public class LuckDrawDialog  extends BaseDialog {

    @BindView(R.id.luck_draw_cout_down_tv)
    TextView mCoutDownTv;
    @BindView(R.id.luck_draw_bg1_iv)
    LinearLayout mBg1Iv;
    @BindView(R.id.luck_draw_bg2_iv)
    LinearLayout mBg2Iv;
    @BindView(R.id.luck_draw_bg3_iv)
    LinearLayout mBg3Iv;
    @BindView(R.id.luck_draw_bg4_iv)
    LinearLayout mBg4Iv;
    @BindView(R.id.luck_draw_bg5_iv)
    LinearLayout mBg5Iv;
    @BindView(R.id.luck_draw_bg6_iv)
    LinearLayout mBg6Iv;
    @BindView(R.id.luck_draw_bg7_iv)
    LinearLayout mBg7Iv;
    @BindView(R.id.luck_draw_bg8_iv)
    LinearLayout mBg8Iv;
    @BindView(R.id.luck_draw_start_btn)
    ImageView mStartBtn;

    @BindView(R.id.luck_draw_reward1_iv)
    TextView mReward1Iv;
    @BindView(R.id.luck_draw_reward1_tv)
    TextView mReward1Tv;
    @BindView(R.id.luck_draw_reward2_iv)
    TextView mReward2Iv;
    @BindView(R.id.luck_draw_reward2_tv)
    TextView mReward2Tv;
    @BindView(R.id.luck_draw_reward3_iv)
    TextView mReward3Iv;
    @BindView(R.id.luck_draw_reward3_tv)
    TextView mReward3Tv;
    @BindView(R.id.luck_draw_reward4_iv)
    TextView mReward4Iv;
    @BindView(R.id.luck_draw_reward4_tv)
    TextView mReward4Tv;
    @BindView(R.id.luck_draw_reward5_iv)
    TextView mReward5Iv;
    @BindView(R.id.luck_draw_reward5_tv)
    TextView mReward5Tv;
    @BindView(R.id.luck_draw_reward6_iv)
    TextView mReward6Iv;
    @BindView(R.id.luck_draw_reward6_tv)
    TextView mReward6Tv;
    @BindView(R.id.luck_draw_reward7_iv)
    TextView mReward7Iv;
    @BindView(R.id.luck_draw_reward7_tv)
    TextView mReward7Tv;
    @BindView(R.id.luck_draw_reward8_iv)
    TextView mReward8Iv;
    @BindView(R.id.luck_draw_reward8_tv)
    TextView mReward8Tv;


    /**
     * Passed unchanged to XSBusiSdk.luckDraw as the draw's first argument; set only through
     * setLuckDrawList.
     */
    private int mAnserNum=0;
    /**
     * Number of highlight steps in one spin; the draw result sets it to 18, 20, 22 or 24, which
     * fixes the cell the highlight stops on.
     */
    int mTotalTime=1;
    /**
     * One-based step counter for the spin; processLogic resets it to 1, and nothing else does.
     */
    private int mCurrentTime=1;
    /**
     * Position passed by the caller; used in event names and, plus 100000, as the key of the
     * statistical record.
     */
    int mLuckPos=0;
    Handler mHandler;
    private Runnable mRunnable;
    private SimpleDateFormat mSdf;
    /**
     * Milliseconds left, shown as mm:ss and lowered by 1000 each tick.
     */
    private int mCountDownTime;
    private Runnable mCountDownRunnable;
    private OnClickListener mListener;
    /**
     * Rewards shown in the eight cells; index i fills reward slot i + 1.
     */
    private List<LuckDrawReward> mLuckDrawList;
    private LuckDrawRewardDialog mRewardDialog;

    public LuckDrawDialog(Context context) {
        super(context, R.style.NormalDialog);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // Only the dialog's own paths (timeout, reward shown) close it by code; a tap outside does
        // not.
        setCanceledOnTouchOutside(false);
        // Built with no looper argument, so it posts to the looper of the thread running initData;
        // the SDK callback posts through it to touch views.
        mHandler =  new Handler();
        mSdf = new SimpleDateFormat("mm:ss");
        // The time left is a duration, not a time of day: no zone offset is added.
        mSdf.setTimeZone(TimeZone.getTimeZone("GMT"));
    }

    @Override
    protected void initWidget() {
        super.initWidget();
    }

    @Override
    protected void initClick() {
        super.initClick();
        mStartBtn.setOnClickListener(v -> {
            // Drops repeat taps that FastClickUtil reports as too quick.
            if (FastClickUtil.isFastClick()) return;
            if(mListener!=null)mListener.OnStartBtn();

            XSSdk.onEvent("reward");

            // Fewer than 1000 ms left: the draw is refused with a toast and the button stays
            // enabled. The countdown itself stops at below 900, so a value from 900 to 999 is
            // still shown but cannot be drawn.
            if(mCountDownTime<1000){
                ToastUtil.showShort("\u4efb\u52a1\u5df2\u7ecf\u8fc7\u671f");
                return;
            }
            // The record is looked up by mLuckPos + 100000; the "_04" event goes out only on the
            // first start for that record, since the flag is saved right after.
            StatisticalRecordBean timeRecord = DBManager.getInstance().getStatisticalRecord(mLuckPos+100000);
            if(timeRecord!=null&&!timeRecord.getIsLuckStart()){
                XSSdk.onEvent("Lottery", "{\"Quiz\":\"Lottery" + mLuckPos + "_04\"}");
                timeRecord.setIsLuckStart(true);
                DBManager.getInstance().saveStatisticalRecord(timeRecord);
            }

            // One draw at a time: the button takes no taps until this one fails or the next show.
            mStartBtn.setEnabled(false);

            // The callback may arrive on a thread other than the one that owns mHandler, so view
            // work inside it goes through mHandler.
            XSBusiSdk.luckDraw(mAnserNum, new LuckDrawCallback() {
                        @Override
                        public void onLuckDrawComplete(final LuckDrawResult result) {
                            // A code of 0 means success; any other code shows result.msg and
                            // enables the button again so the user can retry.
                            if(result.code==0){
                                // The step count picks where the spin stops: the last step is
                                // mTotalTime % 8 mapped through the ring order. For type 1, 18 % 8
                                // = 2 gives cell 2 and 22 % 8 = 6 gives cell 7; for other types,
                                // 24 % 8 = 0 gives cell 4 and 20 % 8 = 4 gives cell 5.
                                if (result.rewardType == 1) {
                                    // nextInt(10) % 2 is 0 for 0, 2, 4, 6 and 8, so each of the
                                    // two step counts has even odds.
                                    if (new Random().nextInt(10) % 2 == 0) {
                                        mTotalTime = 18;
                                    } else {
                                        mTotalTime = 22;
                                    }
                                } else {
                                    if (new Random().nextInt(10) % 2 == 0) {
                                        mTotalTime = 24;
                                    } else {
                                        mTotalTime = 20;
                                    }
                                }
                                // The first step runs at once and each later one 200 ms after, so
                                // the last highlight lands at (mTotalTime - 1) * 200 ms; for 18
                                // steps that is 3400 ms.
                                mHandler.post(getPlayerRaunnable());
                                // The reward dialog waits 1200 + mTotalTime * 200 ms, which leaves
                                // the final cell lit about 1.4 s before it opens; for 18 steps
                                // that is 4800 ms.
                                mHandler.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        StatisticalRecordBean timeRecord = DBManager.getInstance().getStatisticalRecord(mLuckPos+100000);
                                        if(timeRecord!=null&&!timeRecord.getIsResultShow()){
                                            XSSdk.onEvent("Lottery", "{\"Quiz\":\"Lottery" + mLuckPos + "_05\"}");
                                            timeRecord.setIsResultShow(true);
                                            DBManager.getInstance().saveStatisticalRecord(timeRecord);
                                        }
                                        mStartBtn.setImageResource(R.mipmap.luck_ic_unstart_bg);
                                        // The reward dialog opens first and this dialog closes
                                        // after, which also stops the countdown. The next-draw
                                        // count is the gap between two static counters on
                                        // MainActivity.
                                        getRewardDialog().setLuckDrawReward(result).setNextNum(MainActivity.mNextLuckDrawNum - MainActivity.mProgressAnswerNum).show();
                                        dismiss();
                                    }
                                }, 1200+mTotalTime*200);
                            }else {
                                // Enabling the button again is posted because this callback may
                                // not run on the view's thread.
                                mHandler.post(() -> mStartBtn.setEnabled(true));
                                ToastUtil.showShort(result.msg);
                            }
                        }
            });

        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_luck_draw;
    }

    @Override
    protected void processLogic() {
        super.processLogic();
        // Resets the button image and enabled state that the last draw changed, so each show
        // starts ready to tap.
        mStartBtn.setImageResource(R.mipmap.luck_ic_start_bg);
        mStartBtn.setEnabled(true);
        // Any pending tick is removed before posting, so showing again never leaves two countdown
        // chains running.
        mHandler.removeCallbacks(getCountDownRaunnable());
        mHandler.post(getCountDownRaunnable());

        // Restarts the spin from step 1 and clears all highlights left by an earlier draw.
        mCurrentTime=1;
        mBg1Iv.setBackgroundResource(R.mipmap.luck_ic_unselect_bg);
        mBg2Iv.setBackgroundResource(R.mipmap.luck_ic_unselect_bg);
        mBg3Iv.setBackgroundResource(R.mipmap.luck_ic_unselect_bg);
        mBg4Iv.setBackgroundResource(R.mipmap.luck_ic_unselect_bg);
        mBg5Iv.setBackgroundResource(R.mipmap.luck_ic_unselect_bg);
        mBg6Iv.setBackgroundResource(R.mipmap.luck_ic_unselect_bg);
        mBg7Iv.setBackgroundResource(R.mipmap.luck_ic_unselect_bg);
        mBg8Iv.setBackgroundResource(R.mipmap.luck_ic_unselect_bg);

        initReward();
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // The countdown ends with the dialog; processLogic starts it again on the next show.
        mHandler.removeCallbacks(getCountDownRaunnable());
    }

    /**
     * Builds the spin Runnable once and reuses it; each run highlights one cell and posts itself
     * again after 200 ms until mCurrentTime passes mTotalTime.
     */
    protected Runnable getPlayerRaunnable() {
        if (mRunnable == null) {
            mRunnable = new Runnable() {
                @Override
                public void run() {
                    // The chain stops once mCurrentTime is mTotalTime + 1, leaving the last cell
                    // lit. With mTotalTime = 20 the steps cover 20 cells, ending on step 20 with
                    // 20 % 8 = 4, which maps to cell 5.
                    if(mCurrentTime<=mTotalTime) {

                        // step through the eight cells in ring order
                        if (mCurrentTime % 8 == 1) {
                            initBg(1);
                        } else if (mCurrentTime % 8 == 2) {
                            initBg(2);
                        } else if (mCurrentTime % 8 == 3) {
                            initBg(3);
                        } else if (mCurrentTime % 8 == 4) {
                            initBg(5);
                        } else if (mCurrentTime % 8 == 5) {
                            initBg(8);
                        } else if (mCurrentTime % 8 == 6) {
                            initBg(7);
                        } else if (mCurrentTime % 8 == 7) {
                            initBg(6);
                        } else if (mCurrentTime % 8 == 0) {
                            initBg(4);
                        }
                        mCurrentTime++;
                        // The same cached Runnable is posted again, so at most one spin step is
                        // queued per post chain.
                        mHandler.postDelayed(getPlayerRaunnable(), 200);
                    }

                }
            };
        }
        return mRunnable;
    }
    /**
     * Builds the countdown Runnable once; each run shows the time left, subtracts a second and
     * posts itself again after 1000 ms.
     */
    protected Runnable getCountDownRaunnable() {
        if (mCountDownRunnable == null) {
            mCountDownRunnable = new Runnable() {
                @Override
                public void run() {
                    // At 900 ms or more a tick is still shown, so a time such as 65000 ms shows
                    // 01:05, then 01:04 after a second, down to 00:00 for a value from 900 to 999.
                    if(mCountDownTime>=900) {
                        mCoutDownTv.setText(mSdf.format(new Date(mCountDownTime)));
                        mCountDownTime-=1000;
                        mHandler.postDelayed(getCountDownRaunnable(), 1000);
                    }else {
                        // Once the time has run out the dialog closes itself; dismiss also removes
                        // the countdown callback.
                        dismiss();
                    }

                }
            };
        }
        return mCountDownRunnable;
    }

    /**
     * Clears all eight cells, then lights only cell i; a value outside 1 to 8 leaves every cell
     * unlit.
     */
    private void  initBg(int i){
        mBg1Iv.setBackgroundResource(R.mipmap.luck_ic_unselect_bg);
        mBg2Iv.setBackgroundResource(R.mipmap.luck_ic_unselect_bg);
        mBg3Iv.setBackgroundResource(R.mipmap.luck_ic_unselect_bg);
        mBg4Iv.setBackgroundResource(R.mipmap.luck_ic_unselect_bg);
        mBg5Iv.setBackgroundResource(R.mipmap.luck_ic_unselect_bg);
        mBg6Iv.setBackgroundResource(R.mipmap.luck_ic_unselect_bg);
        mBg7Iv.setBackgroundResource(R.mipmap.luck_ic_unselect_bg);
        mBg8Iv.setBackgroundResource(R.mipmap.luck_ic_unselect_bg);

        switch (i){
            case 1:
                mBg1Iv.setBackgroundResource(R.mipmap.luck_ic_select_bg);
                break;
            case 2:
                mBg2Iv.setBackgroundResource(R.mipmap.luck_ic_select_bg);
                break;
            case 3:
                mBg3Iv.setBackgroundResource(R.mipmap.luck_ic_select_bg);
                break;
            case 4:
                mBg4Iv.setBackgroundResource(R.mipmap.luck_ic_select_bg);
                break;
            case 5:
                mBg5Iv.setBackgroundResource(R.mipmap.luck_ic_select_bg);
                break;
            case 6:
                mBg6Iv.setBackgroundResource(R.mipmap.luck_ic_select_bg);
                break;
            case 7:
                mBg7Iv.setBackgroundResource(R.mipmap.luck_ic_select_bg);
                break;
            case 8:
                mBg8Iv.setBackgroundResource(R.mipmap.luck_ic_select_bg);
                break;

        }
    }

    /**
     * With a null list nothing changes. Entries past index 7 are ignored, and a shorter list
     * leaves the later slots as they were.
     */
    private void initReward(){
        if(mLuckDrawList==null)return;
        for (int i=0;i<mLuckDrawList.size();i++){
            LuckDrawReward mReward = mLuckDrawList.get(i);
            LogUtil.e("1111 mReward="+mReward.rewardValue);
            // Type 1 hides the slot's first view and shows fixed two-line text at 14 sp; any other
            // type shows rewardValue plus a suffix at 18 sp.
            if(i==0){
                mReward1Iv.setVisibility(mReward.rewardType==1? View.GONE:View.VISIBLE);
                if(mReward.rewardType==1){
                    mReward1Tv.setText("\u73b0\u91d1\n\u793c\u5305");
                    mReward1Tv.setTextSize(14);
                }else {
                    mReward1Tv.setText(mReward.rewardValue + "\u5143");
                    mReward1Tv.setTextSize(18);
                }
            }else if(i==1){
                mReward2Iv.setVisibility(mReward.rewardType==1? View.GONE:View.VISIBLE);
                if(mReward.rewardType==1){
                    mReward2Tv.setText("\u73b0\u91d1\n\u793c\u5305");
                    mReward2Tv.setTextSize(14);
                }else {
                    mReward2Tv.setText(mReward.rewardValue + "\u5143");
                    mReward2Tv.setTextSize(18);
                }
            }else if(i==2){
                mReward3Iv.setVisibility(mReward.rewardType==1? View.GONE:View.VISIBLE);
                if(mReward.rewardType==1){
                    mReward3Tv.setText("\u73b0\u91d1\n\u793c\u5305");
                    mReward3Tv.setTextSize(14);
                }else {
                    mReward3Tv.setText(mReward.rewardValue + "\u5143");
                    mReward3Tv.setTextSize(18);
                }
            }else if(i==3){
                // Slots 4 and 5, the cells that non-type-1 results stop on, always show fixed text
                // and never show rewardValue. Their text size is not set here.
                mReward4Iv.setVisibility(View.VISIBLE);
                mReward4Tv.setText("???\u5143");
            }else if(i==4){
                mReward5Iv.setVisibility(View.VISIBLE);
                mReward5Tv.setText("???\u5143");
            }else if(i==5){
                mReward6Iv.setVisibility(mReward.rewardType==1? View.GONE:View.VISIBLE);
                if(mReward.rewardType==1){
                    mReward6Tv.setText("\u73b0\u91d1\n\u793c\u5305");
                    mReward6Tv.setTextSize(14);
                }else {
                    mReward6Tv.setText(mReward.rewardValue + "\u5143");
                    mReward6Tv.setTextSize(18);
                }
            }else if(i==6){
                mReward7Iv.setVisibility(mReward.rewardType==1? View.GONE:View.VISIBLE);
                if(mReward.rewardType==1){
                    mReward7Tv.setText("\u73b0\u91d1\n\u793c\u5305");
                    mReward7Tv.setTextSize(14);
                }else {
                    mReward7Tv.setText(mReward.rewardValue + "\u5143");
                    mReward7Tv.setTextSize(18);
                }
            }else if(i==7){
                mReward8Iv.setVisibility(mReward.rewardType==1? View.GONE:View.VISIBLE);
                if(mReward.rewardType==1){
                    mReward8Tv.setText("\u73b0\u91d1\n\u793c\u5305");
                    mReward8Tv.setTextSize(14);
                }else {
                    mReward8Tv.setText(mReward.rewardValue + "\u5143");
                    mReward8Tv.setTextSize(18);
                }
            }
        }

    }
    /**
     * Created once on first use and kept; its two callbacks are forwarded to this dialog's
     * listener when one is set.
     */
    final LuckDrawRewardDialog getRewardDialog() {
        if (mRewardDialog == null) {
            mRewardDialog = new LuckDrawRewardDialog(getContext());
            mRewardDialog.setOnListener(new LuckDrawRewardDialog.OnListener() {
                @Override
                public void ToMinePage() {
                    if(mListener!=null)mListener.ToMinePage();
                }

                @Override
                public void OnStartRewardAnim() {
                    if(mListener!=null)mListener.OnStartRewardAnim();
                }
            });
        }
        return mRewardDialog;
    }

    /**
     * countDownTime is in milliseconds; pos is used for the record key and event names.
     */
    public void setCoutDownTime(int countDownTime,int pos) {
        mCountDownTime = countDownTime;
        mLuckPos =pos;
    }

    /**
     * Both values are read later: the list by initReward from processLogic, and anserNum at the
     * start tap.
     */
    public void setLuckDrawList(List<LuckDrawReward> mRewardList,int anserNum) {
         mLuckDrawList=mRewardList;
         mAnserNum=anserNum;
    }

    public void setOnClickListener(LuckDrawDialog.OnClickListener mListener) {
        this.mListener = mListener;
    }
    /**
     * Callbacks for the host: a start tap, plus two events passed on from the reward dialog.
     */
    public interface OnClickListener {
        void OnStartBtn();
        void OnStartRewardAnim();
        void ToMinePage();
    }
}
