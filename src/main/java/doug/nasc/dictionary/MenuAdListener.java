/*
 * Opens the menu once the interstitial ad closes, which completes the return from the list when an
 * ad was shown.
 */
package doug.nasc.dictionary;

import com.google.android.gms.ads.AdListener;

class MenuAdListener extends AdListener {
    final MainActivity activity;

    MenuAdListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdClosed() {
        activity.showMenu();
    }
}
