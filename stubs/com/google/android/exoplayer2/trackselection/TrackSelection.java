// Stand-in for ExoPlayer 2.8 (com.google.android.exoplayer2): plain player, no decoding; only the members the app calls.
package com.google.android.exoplayer2.trackselection;

public interface TrackSelection {

    interface Factory {
    }
}
