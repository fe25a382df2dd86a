// Stand-in for ExoPlayer 2.8 (com.google.android.exoplayer2): plain player, no decoding; only the members the app calls.
package com.google.android.exoplayer2;

public interface Player {

    int REPEAT_MODE_ONE = 1;
}
