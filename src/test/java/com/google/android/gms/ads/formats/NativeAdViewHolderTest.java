/*
 * Tests both ad-setting overloads under Robolectric, using a delegate that records each wrapper it
 * receives. A live view gets the holder registered and every call forwarded. A null view or a
 * throwing delegate must leave only a log message.
 */
package com.google.android.gms.ads.formats;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.os.RemoteException;
import android.view.View;

import com.google.android.gms.dynamic.IObjectWrapper;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class NativeAdViewHolderTest {
    final IObjectWrapper wrapper = new IObjectWrapper() {};
    final List<IObjectWrapper> received = new ArrayList<>();

    /**
     * Matches the exact message text of each captured log entry, ignoring its tag and level.
     */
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
        // received::add can act as the delegate because the interface has one method; it records
        // each wrapper in call order.
        NativeAdViewHolder holder = new NativeAdViewHolder(view, received::add);
        holder.setNativeAd(new NativeAd(wrapper));
        holder.setNativeAd(new UnifiedNativeAd(wrapper));
        assertSame(holder, NativeAdViewHolder.viewHolders.get(view));
        // One call per overload, so the same wrapper appears twice.
        assertEquals(List.of(wrapper, wrapper), received);
    }

    @Test
    public void missingViewOrFailingDelegateIsLoggedNotThrown() {
        NativeAdViewHolder viewless = new NativeAdViewHolder(null, received::add);
        viewless.setNativeAd(new NativeAd(wrapper));
        assertTrue(received.isEmpty());
        // containsValue is used because a null view gives no key to look up.
        assertFalse(NativeAdViewHolder.viewHolders.containsValue(viewless));
        assertTrue(logged("NativeAdViewHolder.setNativeAd containerView doesn't exist, returning"));

        View view = new View(RuntimeEnvironment.getApplication());
        // The lambda may throw the checked RemoteException because the delegate method declares
        // it.
        new NativeAdViewHolder(view, w -> {
            throw new RemoteException();
        }).setNativeAd(new UnifiedNativeAd(wrapper));
        assertTrue(logged("Unable to call setNativeAd on delegate"));
    }
}
