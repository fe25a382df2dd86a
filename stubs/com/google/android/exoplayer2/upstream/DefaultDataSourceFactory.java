// Stand-in for ExoPlayer 2.8 (com.google.android.exoplayer2): plain player, no decoding; only the members the app calls.
package com.google.android.exoplayer2.upstream;

import android.content.Context;

public final class DefaultDataSourceFactory implements DataSource.Factory {

    /**
     * Ignores every argument, whereas ExoPlayer's factory uses them to open data.
     */
    public DefaultDataSourceFactory(Context context, String userAgent, TransferListener<? super DataSource> listener) {
    }
}
