// Stand-in for the Google Mobile Ads SDK (not rebuilt here): the native ad view delegate.
package com.google.android.gms.internal.ads;

import android.os.RemoteException;

import b.a.b.a.b.a_2;

public interface qb {
    void c(a_2 adWrapper) throws RemoteException;
}
