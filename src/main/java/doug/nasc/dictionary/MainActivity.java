/*
 * Runs the app's screens inside one activity by swapping layouts: a menu, a loading screen, and a
 * quote list with search, a favorites filter and a letter index. The mode field records the
 * current screen: 1 for the menu, 2 for the list and 3 for loading. Back presses and ResetTask use
 * it to choose the next screen. Moving between the menu and the list goes through ResetTask, which
 * shows the loading screen, drops the database and list in the background, and then rebuilds. The
 * listeners and runnables share the list, adapter and database fields and call back into
 * loadItems, scheduleCheck and the progress helpers.
 */
package doug.nasc.dictionary;

import android.app.Activity;
import android.app.ProgressDialog;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.view.Window;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;

import java.text.Normalizer;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

import setget.crushlove.R;

public class MainActivity extends Activity {
    EditText searchField;
    ListView listView;
    DictionaryDatabase database;
    ArrayList<QuoteItem> items;
    ItemAdapter adapter;
    Button favsButton;
    // Defines a Handler object that's attached to the UI thread.
    Handler handler = new Handler();
    boolean searching = false;
    long lastSearchTime = 0;
    ProgressDialog progressDialog;
    boolean favsOnly = false;
    public int mode = 1;
    AdView adView;
    AdRequest.Builder adRequest;
    /**
     * Maps each first letter to the position of the first quote starting with it. It stays null
     * until the first list screen builds it, then is kept for the activity's life.
     */
    Map<String, Integer> sectionIndex;
    InterstitialAd interstitial = null;
    boolean firstInterstitial = true;

    class ResetTask extends AsyncTask<String, Void, String> {
        public int mode = 1;

        public ResetTask() {
            // Copies the mode at construction because onPreExecute switches it to 3. The copy
            // tells onPostExecute whether the task started from the menu (1) or from the list (2).
            this.mode = MainActivity.this.mode;
        }

        /** The system calls this to perform work in a worker thread and
         * delivers it the parameters given to AsyncTask.execute() */
        @Override
        protected String doInBackground(String... strings) {
            try {
                Thread.sleep(2000);
            } catch (InterruptedException e) {
            }
            // Closes and drops the database and empties the list, so the next showMainScreen opens
            // and fills fresh ones.
            if (database != null) {
                database.close();
                database = null;
            }
            if (items != null) {
                items.clear();
                items = null;
                adapter = null;
            }
            return null;
        }

        /** The system calls this to perform work in the UI thread and delivers
         * the result from doInBackground() */
        @Override
        protected void onPostExecute(String result) {
            // Started from the menu, the task opens the list. Started from the list, it shows the
            // interstitial once if it is loaded, and MenuAdListener returns to the menu when that
            // ad closes; otherwise it goes to the menu directly.
            if (this.mode == 1) {
                showMainScreen();
            } else {
                if (firstInterstitial && interstitial.isLoaded()) {
                    firstInterstitial = false;
                    interstitial.show();
                } else {
                    showMenu();
                }
            }
        }

        @Override
        protected void onPreExecute() {
            showLoading();
        }
    }

    /**
     * Debounces search: it waits in the background until 800 ms have passed since lastSearchTime,
     * then runs the query on the UI thread.
     */
    class SearchTask extends AsyncTask<String, Void, String> {
        /** The system calls this to perform work in a worker thread and
         * delivers it the parameters given to AsyncTask.execute() */
        @Override
        protected String doInBackground(String... params) {
            searching = true;
            // Rechecks after each 800 ms sleep, so a lastSearchTime refreshed during the wait
            // extends it. For example, with the last keystroke at t=0 and a check at t=300, it
            // sleeps to t=1100 and then exits.
            while (System.currentTimeMillis() - lastSearchTime < 800) {
                try {
                    Thread.sleep(800);
                } catch (InterruptedException e) {
                }
            }
            return null;
        }

        /** The system calls this to perform work in the UI thread and delivers
         * the result from doInBackground() */
        @Override
        protected void onPostExecute(String result) {
            // Reads the field when the wait ends, so the query is the latest text typed. searching
            // is cleared only after the reload.
            loadItems(searchField.getText().toString().trim(), false);
            searching = false;
        }
    }

    /**
     * Keys each quote's first character, uppercased and stripped of accents, to the first position
     * where it appears. For example, "amor", "Ávido", "beijo" give A→0 and B→2, because NFD splits
     * "Á" into "A" plus a non-ASCII accent that the regex removes. LinkedHashMap keeps the letters
     * in order of first appearance.
     */
    private void buildSectionIndex(QuoteItem[] items) {
        sectionIndex = new LinkedHashMap<>();
        for (int i = 0; i < items.length; i++) {
            String l = items[i].text.substring(0,1).toUpperCase();
            l = Normalizer.normalize(l, Normalizer.Form.NFD);
            l = l.replaceAll("[^\\p{ASCII}]", "");
            if (!sectionIndex.containsKey(l)) {
                sectionIndex.put(l,i);
            }
        }
        renderSectionIndex();
    }

    /**
     * Needs the current layout to contain side_index, so it runs only after setContentView has set
     * the list screen.
     */
    private void renderSectionIndex() {
        LinearLayout idx = findViewById(R.id.side_index);
        idx.removeAllViews();
        for (String l : sectionIndex.keySet()) {
            TextView tv = (TextView)getLayoutInflater().inflate(R.layout.side_index_item, null);
            tv.setText(l);
            idx.addView(tv);

            tv.setOnClickListener(new IndexClickListener(this));
        }
    }

    public void dismissProgress() {
        if (progressDialog != null) {
            progressDialog.dismiss();
            progressDialog = null;
        }
    }

    public void scheduleCheck(String id, CheckBox box) {
        handler.postDelayed(new FavoriteToggleRunnable(this, id, box), 50);
    }

    public void showProgress(String title, String message) {
        progressDialog = new ProgressDialog(this);
        progressDialog.setTitle(title);
        progressDialog.setMessage(message);
        progressDialog.setCancelable(false);
        progressDialog.show();
    }

    /**
     * Empties and refreshes the list, then refills it from favorites, a search or all quotes. The
     * FAVs button is red only while favorites are shown. A null result leaves the list empty; any
     * other result scrolls back to the top.
     */
    public void loadItems(String query, boolean favorites) {
        items.clear();
        adapter.notifyDataSetChanged();
        favsButton.setTextColor(Color.BLACK);

        QuoteItem[] defs;
        if (favorites) {
            favsButton.setTextColor(Color.RED);
            defs = database.getFavorites();
        } else {
            if (query.length() > 0) {
                defs = database.search(query);
            } else {
                defs = database.getAllWords();
            }
        }
        if (defs != null) {
            for (QuoteItem def : defs) {
                items.add(def);
                adapter.notifyDataSetChanged();
            }
            listView.setSelection(0);
        }

    }

    /**
     * Rebuilds the list screen from scratch. It creates a new list and adapter, opens the database
     * with favorites loaded, adds all quotes, and then sets the layout and wires the views.
     */
    public void showMainScreen() {
        this.mode = 2;

        items = new ArrayList<QuoteItem>();
        adapter = new ItemAdapter(this, getApplicationContext(), items);
        database = new DictionaryDatabase(this);
        database.openDatabaseFile();
        database.loadFavorites();

        QuoteItem[] defs = database.getAllWords();
        if (defs != null) {
            for (QuoteItem def : defs) {
                items.add(def);
                adapter.notifyDataSetChanged();
            }
        }


        setContentView(R.layout.activity_main);
        LinearLayout adView_layout = findViewById(R.id.adMob);
        // The banner is one shared view and can have only one parent, so it is detached from the
        // previous layout and given a new ad request before being added here.
        if (adView.getParent() != null) {
            ((LinearLayout)adView.getParent()).removeView(adView);
            adView.loadAd(adRequest.build());
        }
        adView_layout.addView(adView);

        listView = findViewById(R.id.lv);
        searchField = findViewById(R.id.et);
        searchField.setHint("Buscar");
        favsButton = findViewById(R.id.btn);
        favsButton.setText("FAVs");

        listView.setAdapter(adapter);
        searching = false;

        searchField.addTextChangedListener(new SearchTextWatcher(this));

        favsButton.setOnClickListener(new LoadingClickListener(this));

        // The index is built only once per activity, from the full word list, and shown again on
        // each new list screen.
        if (sectionIndex == null) {
            buildSectionIndex(defs);
        } else {
            renderSectionIndex();
        }
    }

    public void showLoading() {
        mode = 3;
        setContentView(R.layout.loading);

    }

    /**
     * Creates the banner and the interstitial only on the first call. Later calls from consent,
     * back navigation and MenuAdListener reuse them, set the menu layout and wire its four
     * buttons.
     */
    public void showMenu() {
        if (adView == null) {
            MobileAds.initialize(this, "YOUR_ADMOB_APP_ID");

            adView = new AdView(this);
            adView.setAdSize(AdSize.BANNER);
            adView.setAdUnitId("YOUR_BANNER_AD_UNIT_ID");
            adRequest = new AdRequest.Builder();
            adView.loadAd(new AdRequest.Builder().build());
        }
        if (interstitial == null) {
            interstitial = new InterstitialAd(this);
            interstitial.setAdUnitId("YOUR_INTERSTITIAL_AD_UNIT_ID");
            interstitial.setAdListener(new MenuAdListener(this));
            interstitial.loadAd(new AdRequest.Builder().build());
        }

        this.mode = 1;
        setContentView(R.layout.menu);
        Button revokeButton = findViewById(R.id.revokeButton);
        revokeButton.setOnClickListener(new RevokeClickListener(this));

        Button startButton = findViewById(R.id.btStart);
        startButton.setOnClickListener(new StartClickListener(this));

        Button exitButton = findViewById(R.id.btFechar);
        exitButton.setOnClickListener(new ExitClickListener(this));

        Button aboutButton = findViewById(R.id.btSobre);
        aboutButton.setOnClickListener(new AboutClickListener(this));
    }

    @Override
    public void onBackPressed()
    {
        // On the menu, back finishes the activity; on the list, it returns to the menu through
        // ResetTask. In mode 3 back does nothing, so the loading screen cannot be left.
        if (mode == 1) {
            finish();
        } else if (mode == 2) {
            new ResetTask().execute("");
        }
    }

    ConsentManager consentManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature must run before any setContentView, which here happens only later
        // in showMenu or showMainScreen.
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        consentManager = new ConsentManager(this);
        // No layout is set yet; after 500 ms the scheduled check opens either the consent dialog
        // or the menu.
        consentManager.scheduleConsent();
    }

    @Override
    protected void onDestroy() {
        System.gc();
        super.onDestroy();
        super.finish();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }
}
