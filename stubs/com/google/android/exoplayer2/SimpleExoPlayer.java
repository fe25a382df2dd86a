// Stand-in for ExoPlayer 2.8 (com.google.android.exoplayer2): plain player, no decoding; only the members the app calls.
package com.google.android.exoplayer2;

import com.google.android.exoplayer2.source.MediaSource;

/**
 * Keeps what it is told: the prepared source, playWhenReady and the repeat mode.
 */
public class SimpleExoPlayer implements Player {

    private MediaSource mMediaSource;

    private boolean mPlayWhenReady;

    private int mRepeatMode;

    public void prepare(MediaSource mediaSource) {
        // Only keeps the source, whereas ExoPlayer starts loading and buffering it here.
        mMediaSource = mediaSource;
    }

    public MediaSource getMediaSource() {
        return mMediaSource;
    }

    public void setPlayWhenReady(boolean playWhenReady) {
        mPlayWhenReady = playWhenReady;
    }

    public boolean getPlayWhenReady() {
        return mPlayWhenReady;
    }

    public void setRepeatMode(int repeatMode) {
        mRepeatMode = repeatMode;
    }

    public int getRepeatMode() {
        return mRepeatMode;
    }

    /** Frees the player: it drops its source and stops playing. */
    public void release() {
        mMediaSource = null;
        mPlayWhenReady = false;
    }
}
