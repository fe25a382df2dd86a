// Stand-in for the ad service: a video "plays" for a set length on the main looper (onAdPlay at once, onAdOver after it).
package com.valrera.android.xsbusi;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.valrera.android.sdk.bean.AdData;

public class XSAdSdk {

    private static final String TAG = "XSAdSdk";
    private static long videoLength = 15000;
    private static int failing;

    public interface VideoRewardCallback {
        void onAdPlay();

        void onAdOver();

        void onAdError();

        void onAdCD();
    }

    public static void showAd(AdData adData, VideoRewardCallback callback) {
        Log.i(TAG, "showAd " + adData);
        if (failing > 0) {
            failing--;
            callback.onAdError();
            return;
        }
        callback.onAdPlay();
        new Handler(Looper.getMainLooper()).postDelayed(callback::onAdOver, videoLength);
    }

    public static void showRewardVideo(int source, VideoRewardCallback callback) {
        AdData adData = new AdData();
        adData.setId("" + source);
        adData.setSource("" + source);
        adData.setType("reward_video");
        showAd(adData, callback);
    }

    public static void onGameWindowShow(int windowId, int type) {
        Log.i(TAG, "onGameWindowShow " + windowId + " " + type);
    }

    public static void onGameWindowClose(int windowId, int type) {
        Log.i(TAG, "onGameWindowClose " + windowId + " " + type);
    }

    /**
     * For tests: the next count ads report onAdError instead of playing.
     */
    public static void failNextAds(int count) {
        failing = count;
    }

    /**
     * For tests: how long each video plays, in milliseconds (15 s unless set).
     */
    public static void setVideoLength(long millis) {
        videoLength = millis;
    }
}
