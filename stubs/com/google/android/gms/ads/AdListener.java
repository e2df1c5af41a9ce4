// Stand-in for the Google Mobile Ads SDK (not rebuilt here): a() is the ad-closed callback.
package com.google.android.gms.ads;

public class AdListener {
    public void a() {
    }
}
