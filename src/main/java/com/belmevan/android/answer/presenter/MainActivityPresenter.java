/*
 * Plays short raw sound resources for the main screen through one MediaPlayer shared by every
 * call. Each playRawFile call starts a thread that, holding the presenter's lock, resets the
 * player, loads the resource and starts it. detachView takes the same lock before releasing the
 * player, so the release never runs in the middle of a load.
 */
package com.belmevan.android.answer.presenter;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;

import com.belmevan.android.answer.base.BasePresenter;
import com.belmevan.android.answer.presenter.contract.MainActivityContract;

public class MainActivityPresenter extends BasePresenter<MainActivityContract.View> implements MainActivityContract.Presenter {
    /**
     * 音乐播放器
     */
    private MediaPlayer mediaPlayer;

    @Override
    public void playRawFile(Context context, int rawRes) {
        // A new thread per call keeps the blocking prepare() off the caller's thread; the threads
        // take turns with the one player.
        new Thread(new Runnable() {
            @Override
            public void run() {
                synchronized (MainActivityPresenter.this) {
                    try {
                        // Created lazily on the first sound and then reused; reset returns it to
                        // the idle state that setDataSource requires and cuts off any sound still
                        // playing.
                        if (mediaPlayer == null) {
                            mediaPlayer = new MediaPlayer();
                        }
                        mediaPlayer.reset();
                        AssetFileDescriptor fd = context.getResources().openRawResourceFd(rawRes);
                        try {
                            mediaPlayer.setDataSource(fd.getFileDescriptor(), fd.getStartOffset(), fd.getLength());
                        } finally {
                            // Android lets the caller close the descriptor as soon as
                            // setDataSource returns, and closing it here avoids a leak on every
                            // call.
                            fd.close();
                        }

                        if (!mediaPlayer.isPlaying()) {
                            mediaPlayer.prepare();
                            mediaPlayer.start();
                        }
                        // After a sound ends the player is paused rather than released, so the
                        // next call can reuse it.
                        mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                            @Override
                            public void onCompletion(MediaPlayer mp) {
                                //播放完成回调
                                mediaPlayer.pause();
                            }
                        });
                        mediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                            @Override
                            public boolean onError(MediaPlayer mp, int what, int extra) {
                                if (mediaPlayer != null) {
                                    mediaPlayer.reset();
                                }
                                // Returning false reports the error as unhandled; the reset above
                                // has already put the player back in the idle state.
                                return false;
                            }
                        });

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }).start();
    }

    /**
     * The activity is gone: its player is freed. A sound thread still waiting finds the player
     * released and stops in its catch.
     */
    @Override
    public synchronized void detachView() {
        super.detachView();
        if (mediaPlayer != null) {
            mediaPlayer.release();
        }
    }
}
