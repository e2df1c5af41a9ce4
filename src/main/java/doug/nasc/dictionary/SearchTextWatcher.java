package doug.nasc.dictionary;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Stamps each change of the search field; a SearchTask is started only when none is waiting, and
 * it searches once 800 ms pass without typing.
 */
class SearchTextWatcher implements TextWatcher {
    final MainActivity activity;

    SearchTextWatcher(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Stamped on every change, even when no task starts, so the quiet period counts from the
        // last keystroke.
        activity.lastSearchTime = System.currentTimeMillis();
        // While a task waits, further edits only move the stamp.
        if (!activity.searching) {
            activity.new SearchTask().execute(s.toString());
        }
    }
}
