// Stand-in for the Google Mobile Ads SDK (not rebuilt here): the wrapper a native ad hands on.
package com.google.android.gms.dynamic;

public interface IObjectWrapper {
}
