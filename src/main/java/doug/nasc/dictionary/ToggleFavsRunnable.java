/*
 * Flips the activity's favorites-only flag and reloads the list with an empty query, as favorites
 * or as all quotes, then closes the progress dialog.
 */
package doug.nasc.dictionary;

class ToggleFavsRunnable implements Runnable {
    final LoadingClickListener owner;

    ToggleFavsRunnable(LoadingClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.activity.favsOnly = !owner.activity.favsOnly;
        owner.activity.loadItems("", owner.activity.favsOnly);
        owner.activity.dismissProgress();
    }
}
