/*
 * Shows an about dialog when the bound view is clicked, with a title, a fixed message, an alert
 * icon and an Exit button that only closes the dialog.
 */
package doug.nasc.dictionary;

import android.app.AlertDialog;
import android.view.View;

class AboutClickListener implements View.OnClickListener {
    final MainActivity activity;

    AboutClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        new AlertDialog.Builder(activity)
                .setTitle("About")
                .setMessage("Crush Love Romantic Status short quotes for social midia.")
                .setIcon(android.R.drawable.ic_dialog_alert)
                .setNegativeButton("Exit", null).show();
    }
}
