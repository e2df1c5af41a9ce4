// Stand-in for the Google Mobile Ads SDK (not rebuilt here): the banner size.
package com.google.android.gms.ads;

public final class AdSize {
    /**
     * Has no dimensions in this stub, unlike the SDK's 320 by 50 banner.
     */
    public static final AdSize BANNER = new AdSize();
}
