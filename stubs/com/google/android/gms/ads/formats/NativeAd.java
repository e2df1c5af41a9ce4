// Stand-in for the Google Mobile Ads SDK (not rebuilt here): a native ad that hands back the
// wrapper it was made with.
package com.google.android.gms.ads.formats;

import com.google.android.gms.dynamic.IObjectWrapper;

public class NativeAd {
    private final IObjectWrapper wrapper;

    public NativeAd(IObjectWrapper wrapper) {
        this.wrapper = wrapper;
    }

    public Object getWrapper() {
        return wrapper;
    }
}
