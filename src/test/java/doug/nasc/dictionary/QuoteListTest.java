/*
 * Tests the quote list reached from the menu's start button. AsyncTask work goes to a paused
 * executor, so each test decides when queued tasks run. runTasks drains that executor and then the
 * main looper, which delivers the results. The tests cover loading and sort order, delayed
 * accent-insensitive search, favourite boxes, the favourites filter, copying a row, the side
 * letter index, and Back through the interstitial to the menu.
 */
package doug.nasc.dictionary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ProgressDialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Color;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import setget.crushlove.R;

@RunWith(RobolectricTestRunner.class)
public class QuoteListTest {
    /**
     * Row count expected in the full list; every unfiltered check compares against it.
     */
    static final int ROWS = 13;

    PausedExecutorService background = new PausedExecutorService();
    MainActivity activity;

    @Before
    public void openList() {
        // Must be set before the start button is clicked, so the load task queues on the paused
        // executor.
        ShadowPausedAsyncTask.overrideExecutor(background);
        activity = ConsentMenuTest.menu();
        activity.findViewById(R.id.btStart).performClick();
        // Mode 3 is set at once, but the view with id lv does not exist until the queued load
        // runs.
        assertEquals(3, activity.mode);
        assertNull(activity.findViewById(R.id.lv));
        runTasks();
    }

    void runTasks() {
        // Background first, so finished tasks post their results; idling the looper then delivers
        // them.
        background.runAll();
        shadowOf(Looper.getMainLooper()).idle();
    }

    void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    List<String> rows() {
        List<String> texts = new ArrayList<>();
        for (QuoteItem item : activity.items) {
            texts.add(item.text);
        }
        return texts;
    }

    List<String> index() {
        ViewGroup side = activity.findViewById(R.id.side_index);
        List<String> letters = new ArrayList<>();
        for (int i = 0; i < side.getChildCount(); i++) {
            letters.add(((TextView) side.getChildAt(i)).getText().toString());
        }
        return letters;
    }

    void type(String text) {
        // setText fires the text watcher, which queues a search; runTasks lets it finish.
        activity.searchField.setText(text);
        runTasks();
    }

    CheckBox box(int position) {
        // getChildAt counts only visible rows, so a position matches a list index only while the
        // list is scrolled to the top.
        return activity.listView.getChildAt(position).findViewById(R.id.rm_btn);
    }

    void pressFavs() {
        activity.favsButton.performClick();
        // The loading dialog must show right after the click and be gone within 50 ms of simulated
        // time.
        assertEquals("carregando...", shadowOf((ProgressDialog) ShadowDialog.getLatestDialog()).getMessage());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        idle(50);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    void back() {
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        // Mode is still 3 straight after Back; the switch happens only once the queued tasks run.
        assertEquals(3, activity.mode);
        runTasks();
    }

    @Test
    public void startListsEveryRowSortedWithBannerSearchFavsAndIndex() {
        List<String> texts = rows();
        assertEquals(ROWS, texts.size());
        List<String> sorted = new ArrayList<>(texts);
        // sort(null) uses natural String order by UTF-16 code units, so an initial Ó (U+00D3)
        // sorts after Y (U+0059).
        sorted.sort(null);
        assertEquals(sorted, texts);
        assertEquals(ROWS, activity.listView.getAdapter().getCount());
        assertTrue(((ViewGroup) activity.findViewById(R.id.adMob)).getChildAt(0) instanceof AdView);
        assertEquals("Buscar", activity.searchField.getHint().toString());
        assertEquals("FAVs", activity.favsButton.getText().toString());
        // One letter per distinct first letter, in list order with accents dropped, so Ó gives O
        // after Y.
        assertEquals(Arrays.asList("A", "B", "E", "H", "L", "M", "S", "Y", "O"), index());
    }

    @Test
    public void searchWaitsForQuietThenFoldsAccents() {
        // setText is called directly, not through type(), so the test can check that after 100 ms
        // the list is unchanged before any task runs.
        activity.searchField.setText("RÁPIDO");
        idle(100);
        assertEquals(ROWS, rows().size());
        runTasks();
        // The upper-case, accented query matches the lower-case "rápido", so case and accents are
        // both ignored.
        assertEquals(Arrays.asList("Só tu fazes o meu coração bater mais rápido."), rows());

        type("");
        assertEquals(ROWS, rows().size());
        type("no such words");
        assertEquals(0, rows().size());
    }

    @Test
    public void favouriteBoxFlipsStoredState() {
        box(0).performClick();
        idle(50);
        assertTrue(box(0).isChecked());
        assertEquals(1, activity.database.getFavorites().length);
        // The stored favourite is keyed by the row's id.
        assertEquals(activity.items.get(0).id, activity.database.getFavorites()[0].id);

        box(0).performClick();
        idle(50);
        assertFalse(box(0).isChecked());
        // getFavorites returns null, not an empty array, once no favourite remains.
        assertNull(activity.database.getFavorites());
    }

    @Test
    public void favsButtonTogglesFavouritesOnly() {
        pressFavs();
        // With nothing favourited, the filter shows zero rows and turns the button red.
        assertEquals(0, rows().size());
        assertEquals(Color.RED, activity.favsButton.getCurrentTextColor());
        pressFavs();
        assertEquals(ROWS, rows().size());
        assertEquals(Color.BLACK, activity.favsButton.getCurrentTextColor());

        // The text is read before filtering replaces items.
        String favourite = activity.items.get(2).text;
        box(2).performClick();
        idle(50);
        pressFavs();
        assertEquals(Arrays.asList(favourite), rows());
        assertEquals(Color.RED, activity.favsButton.getCurrentTextColor());
    }

    @Test
    public void tappingRowCopiesFullText() {
        // Row 7 holds a quote over 100 characters, so its list text is cut to 100 plus "...",
        // while the clipboard must get the full text.
        int longRow = 7;
        activity.listView.setSelection(longRow);
        idle(10);
        // Child index = list position − first visible position, since children exist only for
        // visible rows.
        View row = activity.listView.getChildAt(longRow - activity.listView.getFirstVisiblePosition());
        assertTrue(((TextView) row.findViewById(R.id.name)).getText().toString().endsWith("..."));
        row.performClick();
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(activity.items.get(longRow).text, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("Text Copied to Paste", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void sideIndexMovesListToLetter() {
        ViewGroup side = activity.findViewById(R.id.side_index);
        // Child 8 is the ninth letter, O, which selects the quote starting with Ó.
        side.getChildAt(8).performClick();
        idle(10);
        assertEquals("Ótimo é estar ao teu lado.", activity.items.get(activity.listView.getSelectedItemPosition()).text);

        ((TextView) side.getChildAt(0)).setText("Z");
        // A letter that no quote starts with must select the last row, ROWS − 1 = 12.
        side.getChildAt(0).performClick();
        idle(10);
        assertEquals(ROWS - 1, activity.listView.getSelectedItemPosition());
    }

    @Test
    public void backShowsInterstitialOnceThenMenu() {
        // Kept so the test can check that reopening the list reuses this banner.
        AdView banner = (AdView) ((ViewGroup) activity.findViewById(R.id.adMob)).getChildAt(0);
        back();
        // The first Back shows the interstitial; once it closes, the menu appears in mode 1 and
        // firstInterstitial is cleared.
        assertFalse(activity.firstInterstitial);
        assertNotNull(activity.findViewById(R.id.btStart));
        assertEquals(1, activity.mode);

        activity.findViewById(R.id.btStart).performClick();
        runTasks();
        assertSame(banner, ((ViewGroup) activity.findViewById(R.id.adMob)).getChildAt(0));
        assertEquals(ROWS, rows().size());
        // Still nine letters, so reopening rebuilds the index instead of appending to it.
        assertEquals(9, index().size());

        // With firstInterstitial cleared, a second Back must still reach the menu.
        back();
        assertNotNull(activity.findViewById(R.id.btStart));
    }
}
