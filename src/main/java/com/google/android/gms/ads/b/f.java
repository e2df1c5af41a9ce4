package com.google.android.gms.ads.b;

import android.os.RemoteException;
import android.view.View;

import b.a.b.a.b.a_2;

import com.google.android.gms.internal.ads.Ml;
import com.google.android.gms.internal.ads.qb;

import java.lang.ref.WeakReference;
import java.util.WeakHashMap;

public final class f {
    /**
     * Weak keys, so an entry goes away once its view is no longer referenced elsewhere.
     */
    public static WeakHashMap<View, f> a = new WeakHashMap<>();
    private WeakReference<View> c;
    private qb b;

    public f(View containerView, qb delegate) {
        this.c = new WeakReference<>(containerView);
        this.b = delegate;
    }

    /**
     * Does nothing when no container view is held or it has been collected. Registers this holder
     * for the view once, then hands the wrapper to the delegate if present; a remote failure is
     * logged, not thrown.
     */
    private final void a(a_2 adWrapper) {
        View view;
        if (this.c != null) {
            view = this.c.get();
        } else {
            view = null;
        }
        if (view == null) {
            Ml.d("NativeAdViewHolder.setNativeAd containerView doesn't exist, returning");
            return;
        }
        if (!a.containsKey(view)) {
            a.put(view, this);
        }
        if (this.b != null) {
            try {
                this.b.c(adWrapper);
            } catch (RemoteException e) {
                Ml.b("Unable to call setNativeAd on delegate", e);
            }
        }
    }

    /**
     * Both overloads unwrap the ad and pass the cast result to the private setter.
     */
    public final void a(c nativeAd) {
        a((a_2) nativeAd.a());
    }

    public final void a(k nativeAd) {
        a((a_2) nativeAd.k());
    }
}
