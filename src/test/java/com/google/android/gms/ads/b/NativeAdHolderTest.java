package com.google.android.gms.ads.b;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.os.RemoteException;
import android.view.View;

import b.a.b.a.b.a_2;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class NativeAdHolderTest {
    final a_2 wrapper = new a_2() {};
    final List<a_2> received = new ArrayList<>();

    boolean logged(String message) {
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
            if (item.msg.equals(message)) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void handsWrapperToDelegateAndRegistersForView() {
        View view = new View(RuntimeEnvironment.getApplication());
        f holder = new f(view, received::add);
        holder.a(new c(wrapper));
        holder.a(new k(wrapper));
        assertSame(holder, f.a.get(view));
        assertEquals(List.of(wrapper, wrapper), received);
    }

    @Test
    public void missingViewOrFailingDelegateIsLoggedNotThrown() {
        f viewless = new f(null, received::add);
        viewless.a(new c(wrapper));
        assertTrue(received.isEmpty());
        assertFalse(f.a.containsValue(viewless));
        assertTrue(logged("NativeAdViewHolder.setNativeAd containerView doesn't exist, returning"));

        View view = new View(RuntimeEnvironment.getApplication());
        new f(view, w -> {
            throw new RemoteException();
        }).a(new k(wrapper));
        assertTrue(logged("Unable to call setNativeAd on delegate"));
    }
}
