package doug.nasc.dictionary;

import android.widget.CheckBox;

class SearchRunnable implements Runnable {
    final MainActivity activity;
    final String query;
    final CheckBox checkBox;

    SearchRunnable(MainActivity activity, String query, CheckBox checkBox) {
        this.activity = activity;
        this.query = query;
        this.checkBox = checkBox;
    }

    @Override
    public void run() {
        // The box reflects the stored state returned by the toggle, "1" meaning favorite, not the
        // click itself. Favorites are reloaded afterwards.
        checkBox.setChecked(activity.database.toggleFavorite(query).equals("1"));
        activity.database.loadFavorites();
    }
}
