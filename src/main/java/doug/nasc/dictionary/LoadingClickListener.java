/*
 * Handles the FAVs button. It shows a progress dialog, then after 50 ms runs ToggleFavsRunnable on
 * the UI handler, which flips the filter and dismisses the dialog.
 */
package doug.nasc.dictionary;

import android.view.View;

class LoadingClickListener implements View.OnClickListener {
    final MainActivity activity;

    LoadingClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.showProgress("", "carregando...");
        activity.handler.postDelayed(new ToggleFavsRunnable(this), 50);
    }
}
