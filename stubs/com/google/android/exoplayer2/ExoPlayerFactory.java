// Stand-in for ExoPlayer 2.8 (com.google.android.exoplayer2): plain player, no decoding; only the members the app calls.
package com.google.android.exoplayer2;

import android.content.Context;

import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;

public final class ExoPlayerFactory {

    public static SimpleExoPlayer newSimpleInstance(Context context, DefaultTrackSelector trackSelector) {
        // Ignores both arguments and returns a player that decodes nothing, unlike ExoPlayer,
        // which builds its renderers from the context and hands track choice to the selector.
        return new SimpleExoPlayer();
    }
}
