// Stand-in for the Google Mobile Ads SDK (not rebuilt here): a native ad that hands back the
// wrapper it was made with.
package com.google.android.gms.ads.b;

import b.a.b.a.b.a_2;

public class k {
    private final a_2 wrapper;

    public k(a_2 wrapper) {
        this.wrapper = wrapper;
    }

    public Object k() {
        return wrapper;
    }
}
