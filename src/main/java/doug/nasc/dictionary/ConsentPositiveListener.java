package doug.nasc.dictionary;

import android.content.DialogInterface;

class ConsentPositiveListener implements DialogInterface.OnClickListener {
    final ConsentManager consent;
    final boolean showFavs;

    /**
     * showFavs tells the positive button whether to open the menu after saving consent.
     */
    ConsentPositiveListener(ConsentManager consent, boolean showFavs) {
        this.consent = consent;
        this.showFavs = showFavs;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        consent.saveConsent(true);
        if (this.showFavs) {
            consent.activity.showMenu();
        }
    }
}
