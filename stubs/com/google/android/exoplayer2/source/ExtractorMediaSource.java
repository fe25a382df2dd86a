// Stand-in for ExoPlayer 2.8 (com.google.android.exoplayer2): plain player, no decoding; only the members the app calls.
package com.google.android.exoplayer2.source;

import android.net.Uri;

import com.google.android.exoplayer2.upstream.DataSource;

public final class ExtractorMediaSource implements MediaSource {

    private final Uri mUri;

    private ExtractorMediaSource(Uri uri) {
        mUri = uri;
    }

    public Uri getUri() {
        return mUri;
    }

    public static final class Factory {

        /**
         * The data source factory is dropped, whereas in ExoPlayer it opens the media.
         */
        public Factory(DataSource.Factory dataSourceFactory) {
        }

        public ExtractorMediaSource createMediaSource(Uri uri) {
            return new ExtractorMediaSource(uri);
        }
    }
}
