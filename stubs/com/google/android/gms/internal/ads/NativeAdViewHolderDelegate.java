// Stand-in for the Google Mobile Ads SDK (not rebuilt here): the native ad view delegate.
package com.google.android.gms.internal.ads;

import android.os.RemoteException;

import com.google.android.gms.dynamic.IObjectWrapper;

public interface NativeAdViewHolderDelegate {
    void setNativeAd(IObjectWrapper adWrapper) throws RemoteException;
}
