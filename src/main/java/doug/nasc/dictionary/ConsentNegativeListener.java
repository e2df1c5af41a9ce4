/*
 * Handles the dialog's negative button by storing a refusal and then finishing the activity, so
 * declining closes the screen.
 */
package doug.nasc.dictionary;

import android.content.DialogInterface;

class ConsentNegativeListener implements DialogInterface.OnClickListener {
    final ConsentManager consent;

    ConsentNegativeListener(ConsentManager consent) {
        this.consent = consent;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        consent.saveConsent(false);
        consent.activity.finish();
    }
}
