/*
 * Runs the delayed consent check. With no stored consent it shows the dialog, whose positive
 * button then opens the menu; otherwise it opens the menu at once.
 */
package doug.nasc.dictionary;

class ConsentRunnable implements Runnable {
    final ConsentManager consent;

    ConsentRunnable(ConsentManager consent) {
        this.consent = consent;
    }

    @Override
    public void run() {
        // Check eligibility
        if (!consent.hasConsent()) {
            consent.showConsentDialog("NO, Leave.", "YES, Continue.", true);
        } else {
            consent.activity.showMenu();
        }
    }
}
