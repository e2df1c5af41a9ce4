/*
 * Reopens the consent dialog with a REVOKE button. Declining stores a refusal and finishes;
 * accepting stores consent and stays on the menu.
 */
package doug.nasc.dictionary;

import android.view.View;

class RevokeClickListener implements View.OnClickListener {
    final MainActivity activity;

    RevokeClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.consentManager.showConsentDialog("REVOKE", "YES, Continue.", false);
    }
}
