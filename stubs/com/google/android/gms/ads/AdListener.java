// Stand-in for the Google Mobile Ads SDK (not rebuilt here): onAdClosed() is called when the
// ad is closed.
package com.google.android.gms.ads;

public class AdListener {
    public void onAdClosed() {
    }
}
