// Stand-in for the Google Mobile Ads SDK (not rebuilt here): start-up does nothing.
package com.google.android.gms.ads;

import android.content.Context;

public class MobileAds {
    /**
     * Does nothing in this stub; the SDK starts itself here.
     */
    public static void initialize(Context context, String appId) {
    }
}
