// Stand-in for the Google Mobile Ads SDK (not rebuilt here): its logger, writing to android.util.Log.
package com.google.android.gms.internal.ads;

import android.util.Log;

public final class AdsLog {
    private static final String TAG = "Ads";

    public static void d(String message) {
        Log.d(TAG, message);
    }

    public static void e(String message, Throwable error) {
        Log.e(TAG, message, error);
    }
}
