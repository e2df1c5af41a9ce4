/*
 * Stores the user's consent and asks for it. The answer is a yes/no flag kept in the private
 * "GDPR" preferences file under "OKTERMO". The dialog cannot be cancelled and shows the raw
 * consent text with clickable web links. scheduleConsent posts a ConsentRunnable on the handler,
 * which checks hasConsent and then either opens the dialog or goes straight to the menu. The
 * dialog's button listeners write the flag through saveConsent and reach the activity through this
 * manager's activity field.
 */
package doug.nasc.dictionary;

import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.text.util.Linkify;
import android.view.Gravity;
import android.widget.TextView;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;

import setget.crushlove.R;

public class ConsentManager {
    ArrayList<String> countryCodes = new ArrayList<>(Arrays.asList("AT", "AUT", "BE", "BEL", "BG", "BGR",
            "HR", "HRV", "CY", "CYP", "CZ", "CZE", "DK", "DNK", "EE",
            "EST", "FI", "FIN", "FR", "FRA", "DE", "DEU", "GR", "GRC",
            "HU", "HUN", "IS", "ISL", "IE", "IRL", "IT", "ITA", "LV",
            "LVA", "LI", "LIE", "LT", "LTU", "LU", "LUX", "MT", "MLT",
            "NL", "NLD", "NO", "NOR", "PL", "POL", "PT", "PRT", "RO",
            "ROU", "SK", "SVK", "SI", "SVN", "ES", "ESP", "SE", "SWE",
            "GB", "GBR"));

    // Defines a Handler object that's attached to the UI thread.
    Handler handler = new Handler();

    MainActivity activity;
    public ConsentManager(MainActivity activity) {
        this.activity = activity;
    }

    public void showConsentDialog(String negative, String positive, boolean showMenu) {
        // Any exception while reading the text or building the dialog is caught and dropped, so on
        // failure no dialog appears and the caller is not told.
        try {

            byte[] textBytes;
            // Sizes the buffer from available() and fills it with a single read, and
            // try-with-resources closes the stream. The bytes are decoded with the platform
            // default charset.
            try (InputStream textStream = activity.getResources().openRawResource(R.raw.consent)) {
                textBytes = new byte[textStream.available()];
                textStream.read(textBytes);
            }
            String text = new String(textBytes);


            // Create the object of AlertDialog Builder class
            AlertDialog.Builder builder1 = new AlertDialog.Builder(activity, AlertDialog.THEME_HOLO_LIGHT);
            builder1.setTitle(activity.getString(R.string.app_name));
            // Back and outside taps cannot dismiss the dialog, so the user must press one of the
            // two buttons.
            builder1.setCancelable(false);

            TextView tv = new TextView(activity);
            tv.setPadding(5, 0, 4, 0);
            tv.setGravity(Gravity.CENTER);
            tv.setText(text);
            // Linkify marks web URLs in the text as spans, and LinkMovementMethod makes those
            // spans respond to taps.
            final SpannableString s = new SpannableString(text); // msg should have url to enable clicking
            Linkify.addLinks(s, Linkify.WEB_URLS);
            tv.setText(s);
            tv.setMovementMethod(LinkMovementMethod.getInstance());

            builder1.setView(tv);

            builder1.setNegativeButton(
                    negative,
                    new ConsentNegativeListener(this));
            builder1.setPositiveButton(
                    positive,
                    new ConsentPositiveListener(this, showMenu));
            builder1.show();
        } catch (Exception e) {

        }
    }

    /**
     * commit writes synchronously, so hasConsent sees the new value right after this returns.
     */
    public void saveConsent(boolean yep) {
        SharedPreferences prefs = activity.getSharedPreferences("GDPR", Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = prefs.edit();
        edit.putBoolean("OKTERMO", yep);
        edit.commit();
    }

    /**
     * Defaults to false, so a fresh install or cleared app data counts as no consent.
     */
    public boolean hasConsent() {
        SharedPreferences prefs = activity.getSharedPreferences("GDPR", Context.MODE_PRIVATE);
        return prefs.getBoolean("OKTERMO", false);
    }

    public void scheduleConsent() {
        handler.postDelayed(new ConsentRunnable(this), 500);
    }
}
