package doug.nasc.dictionary;

import android.content.DialogInterface;

class ConsentPositiveListener implements DialogInterface.OnClickListener {
    final ConsentManager consent;
    final boolean showMenu;

    /**
     * showMenu tells the positive button whether to open the menu after saving consent.
     */
    ConsentPositiveListener(ConsentManager consent, boolean showMenu) {
        this.consent = consent;
        this.showMenu = showMenu;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        consent.saveConsent(true);
        if (this.showMenu) {
            consent.activity.showMenu();
        }
    }
}
