/*
 * Toggles a quote's favorite flag in the database and checks the box only when the returned value
 * is "1". It then reloads the database's favorites so that later lookups see the change.
 */
package doug.nasc.dictionary;

import android.widget.CheckBox;

class FavoriteToggleRunnable implements Runnable {
    final MainActivity activity;
    final String id;
    final CheckBox checkBox;

    FavoriteToggleRunnable(MainActivity activity, String id, CheckBox checkBox) {
        this.activity = activity;
        this.id = id;
        this.checkBox = checkBox;
    }

    @Override
    public void run() {
        checkBox.setChecked(activity.database.toggleFavorite(id).equals("1"));
        activity.database.loadFavorites();
    }
}
