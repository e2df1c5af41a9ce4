/*
 * Drives MainActivity's consent dialog and main menu under Robolectric. launch builds the activity
 * and runs the main looper. storedConsent reads the answer back from the GDPR preferences. Each
 * test clicks dialog buttons or menu views, then checks whether the menu (found by btStart) is
 * present and whether the activity is finishing. Preferences persist across launches within one
 * test, which the repeat-launch tests rely on. menu() returns an activity already past consent and
 * is also used by QuoteListTest.
 */
package doug.nasc.dictionary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.URLSpan;
import android.view.KeyEvent;
import android.widget.TextView;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import setget.crushlove.R;

@RunWith(RobolectricTestRunner.class)
public class ConsentMenuTest {

    static MainActivity launch() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Gives delayed main-looper work 500 ms of simulated time, so the consent dialog exists
        // before tests look it up.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        return activity;
    }

    static void click(AlertDialog dialog, int which) {
        dialog.getButton(which).performClick();
        // Runs the work the click posted to the main looper, such as dismissal and the next
        // screen, before anything is asserted.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static boolean storedConsent(MainActivity activity) {
        // The default false means a key that was never written reads as no consent.
        return activity.getSharedPreferences("GDPR", Context.MODE_PRIVATE).getBoolean("OKTERMO", false);
    }

    @Test
    public void firstLaunchAsksAndYesOpensMenu() {
        MainActivity activity = launch();
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(activity.getString(R.string.app_name), shadowOf(dialog).getTitle());
        Spanned text = (Spanned) ((TextView) shadowOf(dialog).getView()).getText();
        // The consent message must carry exactly one link span.
        assertEquals(1, text.getSpans(0, text.length(), URLSpan.class).length);
        assertEquals("NO, Leave.", dialog.getButton(DialogInterface.BUTTON_NEGATIVE).getText());
        assertEquals("YES, Continue.", dialog.getButton(DialogInterface.BUTTON_POSITIVE).getText());

        click(dialog, DialogInterface.BUTTON_POSITIVE);
        assertTrue(storedConsent(activity));
        // Finding btStart shows the menu layout replaced the consent screen.
        assertNotNull(activity.findViewById(R.id.btStart));
    }

    @Test
    public void noStoresRefusalClosesAndNextLaunchAsksAgain() {
        MainActivity activity = launch();
        click((AlertDialog) ShadowAlertDialog.getLatestAlertDialog(), DialogInterface.BUTTON_NEGATIVE);
        assertFalse(storedConsent(activity));
        assertTrue(activity.isFinishing());
        // A refusal must not show the menu at all.
        assertNull(activity.findViewById(R.id.btStart));

        // Clears Robolectric's record of the latest dialog, so the next check sees only a dialog
        // from the second launch.
        ShadowAlertDialog.reset();
        launch();
        assertNotNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void storedConsentOpensMenuWithoutDialog() {
        launch();
        click((AlertDialog) ShadowAlertDialog.getLatestAlertDialog(), DialogInterface.BUTTON_POSITIVE);
        ShadowAlertDialog.reset();

        MainActivity activity = launch();
        // Null proves the second launch showed no dialog, because consent was already stored.
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        assertNotNull(activity.findViewById(R.id.btStart));
    }

    static MainActivity menu() {
        MainActivity activity = launch();
        click((AlertDialog) ShadowAlertDialog.getLatestAlertDialog(), DialogInterface.BUTTON_POSITIVE);
        return activity;
    }

    @Test
    public void backAndExitButtonCloseMenu() {
        MainActivity activity = menu();
        // Back is sent as a down and up pair, as a real key press delivers it.
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertTrue(activity.isFinishing());

        activity = menu();
        activity.findViewById(R.id.btFechar).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aboutOpensDialogThatExitCloses() {
        MainActivity activity = menu();
        activity.findViewById(R.id.btSobre).performClick();
        AlertDialog about = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("About", shadowOf(about).getTitle());
        assertTrue(about.isShowing());
        assertEquals("Exit", about.getButton(DialogInterface.BUTTON_NEGATIVE).getText());
        click(about, DialogInterface.BUTTON_NEGATIVE);
        assertFalse(about.isShowing());
        // Exit only dismisses the dialog; the activity stays open.
        assertFalse(activity.isFinishing());
    }

    @Test
    public void revokeAsksAgain() {
        MainActivity activity = menu();
        Object menuStart = activity.findViewById(R.id.btStart);
        activity.findViewById(R.id.revokeButton).performClick();
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        // The revoke dialog puts REVOKE on the negative button; the positive button keeps consent.
        assertEquals("REVOKE", dialog.getButton(DialogInterface.BUTTON_NEGATIVE).getText());
        click(dialog, DialogInterface.BUTTON_POSITIVE);
        assertTrue(storedConsent(activity));
        // The same view instance shows the menu was left in place, not rebuilt.
        assertSame(menuStart, activity.findViewById(R.id.btStart));
        assertFalse(activity.isFinishing());

        activity.findViewById(R.id.revokeButton).performClick();
        click((AlertDialog) ShadowAlertDialog.getLatestAlertDialog(), DialogInterface.BUTTON_NEGATIVE);
        assertFalse(storedConsent(activity));
        // REVOKE clears the stored answer and closes the activity.
        assertTrue(activity.isFinishing());
    }
}
