package com.viterbi.basecore;

import android.app.Activity;
import android.view.ViewGroup;

/**
 * Stand-in for the ad SDK (com.viterbi.basecore): shows no ads. Every ad that the app waits for
 * reports at once that it has finished.
 */
public class AdManager {
    private static final AdManager INSTANCE = new AdManager();

    public interface OnInitListener {
        void onInitFinish();
    }

    public interface OnAdFinishListener {
        void onAdFinish();
    }

    public static AdManager getInstance() {
        return INSTANCE;
    }

    public void init(Activity activity, String channel, OnInitListener listener) {
        listener.onInitFinish();
    }

    public void showSplashAd(Activity activity, ViewGroup container, OnAdFinishListener listener) {
        listener.onAdFinish();
    }

    public void showInterstitialAd(Activity activity, OnAdFinishListener listener) {
        listener.onAdFinish();
    }

    public void showBannerAd(Activity activity, ViewGroup container) {
    }

    public void showMainPageAd(Activity activity) {
    }
}
