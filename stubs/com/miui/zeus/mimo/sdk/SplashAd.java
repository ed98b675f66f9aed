package com.miui.zeus.mimo.sdk;

import android.view.ViewGroup;

/**
 * Stand-in for the Mi ad SDK's splash ad, which is an ad service not rebuilt here. No ad server is
 * reachable, so every load fails on the container's UI thread.
 */
public class SplashAd {
    public interface SplashAdListener {
        void onAdShow();
        void onAdClick();
        void onAdDismissed();
        void onAdLoadFailed(int errorCode, String errorMessage);
        void onAdLoaded();
        void onAdRenderFailed();
    }

    public void loadAndShow(ViewGroup container, String positionId, SplashAdListener listener) {
        container.post(() -> listener.onAdLoadFailed(-1, "no ad server for " + positionId));
    }

    public void destroy() {
    }
}
