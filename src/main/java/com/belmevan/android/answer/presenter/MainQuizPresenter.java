/*
 * Runs the main quiz screen's sound and motion. It builds the looping animator sets it hands to
 * the attached view, plays question audio through one looping ExoPlayer and short clips through
 * one MediaPlayer, and asks for a red-packet reward whose result it shows and broadcasts.
 * initExoplayer must run before playUrl, because playUrl reads the context, player and
 * AudioManager that initExoplayer stores. The top tip animation restarts itself from its own end
 * listener while isOpenTips stays true, and setPlayScollAnim flips that flag. detachView frees
 * both players once the screen goes away.
 */
package com.belmevan.android.answer.presenter;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Handler;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.exoplayer2.ExoPlayerFactory;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.source.ExtractorMediaSource;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.trackselection.TrackSelection;
import com.google.android.exoplayer2.upstream.BandwidthMeter;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.util.Util;
import com.belmevan.android.answer.R;
import com.belmevan.android.answer.base.BasePresenter;
import com.belmevan.android.answer.event.RxBus;
import com.belmevan.android.answer.event.UserAmountMsg;
import com.belmevan.android.answer.presenter.contract.MainQuizContract;
import com.belmevan.android.answer.ui.dialog.DoubleRewardDialog;
import com.belmevan.android.answer.utils.LogUtil;
import com.belmevan.android.answer.utils.ScreenUtil;
import com.belmevan.android.answer.utils.ToastUtil;
import com.valrera.android.xsbusi.XSBusiSdk;
import com.valrera.android.xsbusi.bridge.android.RewardCallback;
import com.valrera.android.xsbusi.gamemodule.RedPacketRewardResult;
import com.valrera.android.xsbusi.module.RedPacketRewardConfig;

/**
 * 主界面答题Presenter
 */

public class MainQuizPresenter extends BasePresenter<MainQuizContract.View> implements MainQuizContract.Presenter {
    /**
     * Built by initPkgAnim and handed to the view through OnPkgIvAnmin; this class never starts it
     * itself.
     */
    private AnimatorSet mPkgAnim;
    private AnimatorSet mAnswerBtnAnim;
    /**
     * The top tip scroller. Its end listener starts it again, so it keeps looping until isOpenTips
     * is false.
     */
    private AnimatorSet mScrollingAnim;
    private AudioManager mAudioManager;
    private SimpleExoPlayer mExoPlayer;
    private AudioManager.OnAudioFocusChangeListener mAudioFocusListener;
    private MediaPlayer mediaPlayer;
    private DefaultTrackSelector trackSelector;
    /**
     * Set when a focus loss pauses the player. A later focus gain only clears it and does not
     * resume playback.
     */
    private boolean isLoseFocus = false;
    private Context mContext;
    /**
     * Created lazily by initTopScollAnim or ShowRewardAd. It is bound to the looper of the thread
     * that first calls either method, and reward results are posted to it.
     */
    private Handler mQuizHandler;
    private boolean isOpenTips = true;//Play For Top Scrolling animation
    /**
     * Counts finished scroll passes. It starts at 1, so the first completed pass takes it to 2 and
     * loads the third and fourth tip images.
     */
    private int mCurrentScrollTime = 1;
    /**
     * Stores the context for playUrl and builds an adaptive track selector for the new player. The
     * player repeats its current item, so each question clip loops until another is prepared or
     * playback is paused.
     */
    @Override
    public void initExoplayer(Context context) {
        mContext = context;
        BandwidthMeter bandwidthMeter = new DefaultBandwidthMeter();
        TrackSelection.Factory videoTrackSelectionFactory =
                new AdaptiveTrackSelection.Factory(bandwidthMeter);

        trackSelector =
                new DefaultTrackSelector(videoTrackSelectionFactory);

        //Create an ExoPlayer Instance; one made for an earlier view is freed first
        if (mExoPlayer != null) {
            mExoPlayer.release();
        }
        mExoPlayer =
                ExoPlayerFactory.newSimpleInstance(context, trackSelector);

        //Set media player to be loop
        mExoPlayer.setRepeatMode(Player.REPEAT_MODE_ONE);

        //Instance AudioMannager
        mAudioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
    }

    /**
     * All three animators last 2000 ms and repeat forever, so they stay in step. Each cycle rocks
     * the target to -15, 15, -20 and 20 degrees and back to 0, while its scale rises to 1.05,
     * drops to 0.95 and returns to 1. Without an attached view the set is built but never passed
     * on.
     */
    @Override
    public void initPkgAnim(ImageView anim_target) {
        mPkgAnim = new AnimatorSet();
        ObjectAnimator swingAnim =  ObjectAnimator.ofFloat(anim_target, "rotation",0f,
                -15f,15f,-20f,20f,0f);
        swingAnim.setRepeatCount(ObjectAnimator.INFINITE);
        swingAnim.setDuration(2000);

        ObjectAnimator scaleAnim_X =  ObjectAnimator.ofFloat(anim_target, "scaleX",1f,
                1.05f,1.05f,0.95f,0.95f,1f);
        scaleAnim_X.setRepeatCount(ObjectAnimator.INFINITE);
        scaleAnim_X.setDuration(2000);

        ObjectAnimator scaleAnim_Y =  ObjectAnimator.ofFloat(anim_target, "scaleY",1f,
                1.05f,1.05f,0.95f,0.95f,1f);
        scaleAnim_Y.setRepeatCount(ObjectAnimator.INFINITE);
        scaleAnim_Y.setDuration(2000);

        mPkgAnim.playTogether(swingAnim,scaleAnim_X,scaleAnim_Y);
        if (mView != null) mView.OnPkgIvAnmin(mPkgAnim);
    }


    /**
     * Both buttons slide in from beyond the right edge to their laid-out place in 500 ms. The
     * right one starts 40 dp further out (screen width plus 500 dp against 460 dp), so it moves
     * faster over the same time.
     */
    @Override
    public void initAnswerBtnAnim(TextView tvLeftBtn, TextView tvRightBtn) {
        mAnswerBtnAnim = new AnimatorSet();
        ObjectAnimator animLeft = ObjectAnimator.ofFloat(tvLeftBtn,"translationX",ScreenUtil.getScreenWidth()+ScreenUtil.dpToPx(460),0);
        animLeft.setDuration(500);
        ObjectAnimator animRight = ObjectAnimator.ofFloat(tvRightBtn,"translationX",ScreenUtil.getScreenWidth()+ScreenUtil.dpToPx(500),0);
        animRight.setDuration(500);
        mAnswerBtnAnim.playTogether(animLeft,animRight);
        if (mView != null) mView.OnAnswerBtnAmin(mAnswerBtnAnim);
    }

    /**
     * @param mTopScollTips1
     * @param mTopScollTips2
     * Scrolling tips
     */
    @Override
    public void initTopScollAnim(ImageView mTopScollTips1, ImageView mTopScollTips2) {
        // Both tip images slide left by the screen width plus 215 dp over 18 s at constant speed.
        // Only the first waits 8 s, so the second is already moving when the first sets off.
        if (mQuizHandler == null) mQuizHandler = new Handler();
        mScrollingAnim = new AnimatorSet();
        ObjectAnimator animLeft = ObjectAnimator.ofFloat(mTopScollTips1,"translationX",0,-ScreenUtil.getScreenWidth()-ScreenUtil.dpToPx(215));
        animLeft.setInterpolator(new LinearInterpolator());
        animLeft.setStartDelay(8000);
        animLeft.setDuration(18000);

            ObjectAnimator animRight = ObjectAnimator.ofFloat(mTopScollTips2, "translationX", 0, -ScreenUtil.getScreenWidth() - ScreenUtil.dpToPx(215));
            animRight.setInterpolator(new LinearInterpolator());
            animRight.setDuration(18000);

            mScrollingAnim.playTogether(animLeft, animRight);

            // The listener is attached once here. Because onAnimationEnd starts the same set
            // again, the visibility and image changes below run on every pass.
            mScrollingAnim.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {
                    // Shows the images again after a cancel has hidden them.
                    mTopScollTips1.setVisibility(View.VISIBLE);
                    mTopScollTips2.setVisibility(View.VISIBLE);
            }

            // Each finished pass advances the counter and swaps the image pair. The next pass
            // starts only inside the null check, and only while isOpenTips is true.
            @Override
            public void onAnimationEnd(Animator animation) {
                // Change Top Scroll Tips Image
                mCurrentScrollTime++;
                // The counter modulo 7 picks one of seven image pairs, cycling 1 to 6 and then 0.
                // For example, 8 % 7 = 1 loads toast1/toast2 and 14 % 7 = 0 loads toast13/toast14.
                if (mTopScollTips1 != null && mTopScollTips2 != null){
                    if (mCurrentScrollTime % 7 == 1){
                        mTopScollTips1.setImageResource(R.drawable.quiz_img_top_toast1);
                        mTopScollTips2.setImageResource(R.drawable.quiz_img_top_toast2);
                    }else if (mCurrentScrollTime % 7 == 2){
                        mTopScollTips1.setImageResource(R.drawable.quiz_img_top_toast3);
                        mTopScollTips2.setImageResource(R.drawable.quiz_img_top_toast4);
                    }else if (mCurrentScrollTime % 7 == 3){
                        mTopScollTips1.setImageResource(R.drawable.quiz_img_top_toast5);
                        mTopScollTips2.setImageResource(R.drawable.quiz_img_top_toast6);
                    }else if (mCurrentScrollTime % 7 == 4){
                        mTopScollTips1.setImageResource(R.drawable.quiz_img_top_toast7);
                        mTopScollTips2.setImageResource(R.drawable.quiz_img_top_toast8);
                    }else if (mCurrentScrollTime % 7 == 5){
                        mTopScollTips1.setImageResource(R.drawable.quiz_img_top_toast9);
                        mTopScollTips2.setImageResource(R.drawable.quiz_img_top_toast10);
                    }else if (mCurrentScrollTime % 7 == 6){
                        mTopScollTips1.setImageResource(R.drawable.quiz_img_top_toast11);
                        mTopScollTips2.setImageResource(R.drawable.quiz_img_top_toast12);
                    }else { // == 0
                        mTopScollTips1.setImageResource(R.drawable.quiz_img_top_toast13);
                        mTopScollTips2.setImageResource(R.drawable.quiz_img_top_toast14);
                    }
                    // 循环播放动画
                    if (isOpenTips) mScrollingAnim.start();
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                // Cancel hides both images. The end() used by setPlayScollAnim(false) leaves them
                // visible.
                mTopScollTips1.setVisibility(View.GONE);
                mTopScollTips2.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }
        });
    }

    /**
     * @param isOpen 是否开启顶部滚动提示
     */
    @Override
    public void setPlayScollAnim(boolean isOpen){
        // The flag must be set before end(), because end() runs onAnimationEnd, which starts the
        // set again whenever isOpenTips is still true. That last end also advances the image pair
        // by one. Before initTopScollAnim has run, only the flag changes.
        if (isOpen){
            isOpenTips = true;
            if (mScrollingAnim != null) mScrollingAnim.start();
        }else {
            isOpenTips = false;
            if (mScrollingAnim != null) mScrollingAnim.end();
        }
    }

    /**
     * Requests the red packet for config.configId and handles the result on mQuizHandler's thread.
     * A code of 0 counts as success: after 800 ms it shows the double-reward dialog, posts a type
     * 1 UserAmountMsg carrying the current user amount on RxBus, and asks the view to load the
     * question view. Any other code shows the result message as a toast and asks the view to
     * reload instead.
     */
    @Override
    public void ShowRewardAd(RedPacketRewardConfig config,Context context) {
        // The handler is also created here, so the callback can post even if initTopScollAnim
        // never ran.
        if (mQuizHandler == null) mQuizHandler = new Handler();
        XSBusiSdk.getRedPacketReward(config.configId,true, new RewardCallback() {
            @Override
            public void onRedPacketReward(RedPacketRewardResult redPacketRewardResult) {
                if (redPacketRewardResult.code == 0){
                    mQuizHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // The dialog uses the context passed to this call, which the callback
                            // captures, not mContext.
                            new DoubleRewardDialog(context).setPkgResult(redPacketRewardResult).show();
                            UserAmountMsg msg = new UserAmountMsg()
                                    .setType(1)
                                    .setAmount(XSBusiSdk.getUserAmount());
                            RxBus.getInstance().post(msg);

                            if (mView != null) mView.OnLoadQuestionView();
                        }
                    },800);
                }else {
                    mQuizHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            ToastUtil.showShort(redPacketRewardResult.msg);
                            if (mView != null) mView.OnReloadQuestionView();
                        }
                    });
                }
            }
        });
    }

    /**
     * Each call starts a new thread that reuses one lazily created MediaPlayer; the threads take
     * turns with it. reset() returns it to the idle state, which setDataSource requires whatever
     * state the previous clip left it in.
     */
    @Override
    public void playRawFile(final int source,Context context) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                synchronized (MainQuizPresenter.this) {
                    try {
                        if (mediaPlayer == null){
                            mediaPlayer = new MediaPlayer();
                        }
                        mediaPlayer.reset();
                        // The descriptor is closed in finally after setDataSource has taken its
                        // offset and length, so a failing setDataSource still closes it.
                        AssetFileDescriptor afd = context.getResources().openRawResourceFd(source);
                        try {
                            mediaPlayer.setDataSource(afd.getFileDescriptor(),afd.getStartOffset(),afd.getLength());
                        } finally {
                            afd.close();
                        }
                        // Right after reset() the player is not playing. So prepare(), which
                        // blocks, and start() both run here on the worker thread.
                        if (!mediaPlayer.isPlaying()){
                            mediaPlayer.prepare();
                            mediaPlayer.start();
                        }
                        // The listeners are set after start. Completion pauses the player, and an
                        // error resets it to idle.
                        mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                            @Override
                            public void onCompletion(MediaPlayer mp) {
                                LogUtil.e("11111");
                                mediaPlayer.pause();
                            }
                        });
                        mediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                            @Override
                            public boolean onError(MediaPlayer mp, int what, int extra) {
                                if (mediaPlayer != null){
                                    mediaPlayer.reset();
                                }
                                return  false;
                            }
                        });
                    } catch (Exception e) {
                        // Any failure, such as a bad resource id, is printed and the thread ends.
                        // The caller gets no signal.
                        e.printStackTrace();
                    }
                }
            }
        }).start();
    }

    /**
     * The screen is gone: both players are freed. A sound thread still waiting finds its player
     * released and stops in its catch.
     */
    @Override
    public synchronized void detachView() {
        super.detachView();
        if (mExoPlayer != null) {
            mExoPlayer.release();
        }
        if (mediaPlayer != null) {
            mediaPlayer.release();
        }
    }

    /**
     * Treats url as a numeric clip id and plays <id>.mp3. Ids up to 40 come from the app's
     * quiz_audio assets and larger ones are fetched over HTTPS, so "7" plays the bundled file and
     * "41" is downloaded. A non-numeric id makes parseInt throw before anything is prepared.
     * Playback starts whether or not audio focus is granted.
     */
    @Override
    public void playUrl(String url) {
        // Create a DataSource Factory
        DataSource.Factory dataSourceFactory =
                new DefaultDataSourceFactory(mContext, Util.getUserAgent(mContext, mContext.getString(R.string.app_name_release)),null);
        String QuizSoundUrl;
        if (Integer.parseInt(url) <= 40){
            QuizSoundUrl = "asset:///quiz_audio/"+url+".mp3";
        }else {
            QuizSoundUrl = "https://cdn.quizmedia.example/media/"+url+".mp3";
        }

        //Create a new media source
        MediaSource audioSource =
                new ExtractorMediaSource.Factory(dataSourceFactory)
                        .createMediaSource(Uri.parse(QuizSoundUrl));

        //Prepare the player with the media source
        mExoPlayer.prepare(audioSource);

        //Start playing it!
        requestAudioFocus();
        mExoPlayer.setPlayWhenReady(true);
    }

    /**
     * Pauses or resumes the current clip without preparing it again. It does nothing before
     * initExoplayer.
     */
    @Override
    public void setPlayWhenReady(boolean isPlay){
        if (mExoPlayer != null){
            mExoPlayer.setPlayWhenReady(isPlay);
        }
    }


    /**
     * Request Focus
     */
    protected boolean requestAudioFocus() {
        // Requests lasting focus for the music stream with the shared listener. It returns true
        // only when the request is granted.
        int result = mAudioManager.requestAudioFocus(getAudioFocusListener(), AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);
        return result == AudioManager.AUDIOFOCUS_REQUEST_GRANTED;
    }

    /**
     * Builds one listener lazily and reuses it, so every request passes the same instance.
     */
    protected AudioManager.OnAudioFocusChangeListener getAudioFocusListener() {
        if (mAudioFocusListener == null) {
            mAudioFocusListener = new AudioManager.OnAudioFocusChangeListener() {
                @Override
                public void onAudioFocusChange(int focusChange) {
                    // Lasting and transient loss both pause the player, but only if it was set to
                    // play, and they mark isLoseFocus. Regaining focus clears the mark but leaves
                    // the player paused. Other changes, such as ducking, are ignored.
                    switch (focusChange) {
                        case AudioManager.AUDIOFOCUS_GAIN:
                            if (mExoPlayer != null && isLoseFocus){
                                isLoseFocus = false;
                            }
                            break;
                        case AudioManager.AUDIOFOCUS_LOSS:
                            if (mExoPlayer != null && mExoPlayer.getPlayWhenReady()){
                                mExoPlayer.setPlayWhenReady(false);
                                isLoseFocus = true;
                            }
                            break;
                        case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT:
                            if (mExoPlayer != null && mExoPlayer.getPlayWhenReady()){
                                mExoPlayer.setPlayWhenReady(false);
                                isLoseFocus = true;
                            }
                            break;
                    }
                }
            };
        }
        return mAudioFocusListener;
    }
}
