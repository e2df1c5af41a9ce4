/*
 * Opens the list screen through a ResetTask. Created while on the menu, the task captures mode 1
 * and so ends in showMainScreen.
 */
package doug.nasc.dictionary;

import android.view.View;

class StartClickListener implements View.OnClickListener {
    final MainActivity activity;

    StartClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.new ResetTask().execute("");
    }
}
