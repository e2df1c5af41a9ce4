/*
 * Runs the same start-up as the consent tests: build, set up, then 500 ms of simulated looper
 * time. It then prints the consent dialog's title, message and both button labels to standard
 * output instead of asserting.
 */
package doug.nasc.dictionary;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.widget.TextView;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/** The app's start: `mvn -q test -Dtest=Launch` starts MainActivity and prints its first screen. */
@RunWith(RobolectricTestRunner.class)
public class Launch {
    @Test
    public void start() {
        // setup() runs create, start and resume, so the activity is fully on screen.
        Robolectric.buildActivity(MainActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        System.out.println("Title: " + shadowOf(dialog).getTitle());
        System.out.println(((TextView) shadowOf(dialog).getView()).getText());
        // Negative label first, then positive, each in brackets on one line.
        System.out.println("[" + dialog.getButton(DialogInterface.BUTTON_NEGATIVE).getText() + "]  ["
                + dialog.getButton(DialogInterface.BUTTON_POSITIVE).getText() + "]");
    }
}
