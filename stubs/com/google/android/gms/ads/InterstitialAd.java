// Stand-in for the Google Mobile Ads SDK (not rebuilt here): loadAd marks the ad loaded, and
// show() draws nothing, so the ad counts as shown and closed at once and its listener's
// onAdClosed() is called.
package com.google.android.gms.ads;

import android.content.Context;

public final class InterstitialAd {
    private AdListener listener;
    private boolean loaded;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public void loadAd(AdRequest request) {
        loaded = true;
    }

    public boolean isLoaded() {
        return loaded;
    }

    /**
     * Calls onAdClosed at once in this stub; the SDK first shows a full-screen ad.
     */
    public void show() {
        if (listener != null) {
            listener.onAdClosed();
        }
    }
}
