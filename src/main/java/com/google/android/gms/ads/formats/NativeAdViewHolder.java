/*
 * Binds a native ad to a container view. Each public overload takes the ad's wrapper and passes it
 * to the private overload. That overload resolves the weakly held view, registers this holder for
 * it in the shared static map, and forwards the wrapper to the delegate. If the view is gone, the
 * call returns before registering or delegating. A delegate RemoteException is logged, not thrown.
 */
package com.google.android.gms.ads.formats;

import android.os.RemoteException;
import android.view.View;

import com.google.android.gms.dynamic.IObjectWrapper;
import com.google.android.gms.internal.ads.AdsLog;
import com.google.android.gms.internal.ads.NativeAdViewHolderDelegate;

import java.lang.ref.WeakReference;
import java.util.WeakHashMap;

public final class NativeAdViewHolder {
    /**
     * Shared by every holder and keyed weakly, so an entry stays only while its view is reachable
     * elsewhere.
     */
    public static WeakHashMap<View, NativeAdViewHolder> viewHolders = new WeakHashMap<>();
    /**
     * Held weakly so the holder never keeps the view alive; get() yields null once the view is
     * collected or when null was passed in.
     */
    private WeakReference<View> containerView;
    private NativeAdViewHolderDelegate delegate;

    public NativeAdViewHolder(View containerView, NativeAdViewHolderDelegate delegate) {
        this.containerView = new WeakReference<>(containerView);
        this.delegate = delegate;
    }

    private final void setNativeAd(IObjectWrapper adWrapper) {
        View view;
        if (this.containerView != null) {
            view = this.containerView.get();
        } else {
            view = null;
        }
        if (view == null) {
            AdsLog.d("NativeAdViewHolder.setNativeAd containerView doesn't exist, returning");
            return;
        }
        // Only the first holder to set an ad on a view is recorded; later holders for that view
        // still reach their own delegate.
        if (!viewHolders.containsKey(view)) {
            viewHolders.put(view, this);
        }
        // With a null delegate the view is still registered, but nothing is forwarded.
        if (this.delegate != null) {
            try {
                this.delegate.setNativeAd(adWrapper);
            } catch (RemoteException e) {
                AdsLog.e("Unable to call setNativeAd on delegate", e);
            }
        }
    }

    public final void setNativeAd(NativeAd nativeAd) {
        setNativeAd((IObjectWrapper) nativeAd.getWrapper());
    }

    public final void setNativeAd(UnifiedNativeAd nativeAd) {
        setNativeAd((IObjectWrapper) nativeAd.getWrapper());
    }
}
