package doug.nasc.dictionary;

import android.view.View;

class ExitClickListener implements View.OnClickListener {
    final MainActivity activity;

    ExitClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Closes the app by finishing the activity; the system then calls onDestroy.
        activity.finish();
    }
}
