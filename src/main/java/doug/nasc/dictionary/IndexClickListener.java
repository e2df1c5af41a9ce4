/*
 * Scrolls the list to the first quote under a tapped side-index letter, looking up the view's text
 * in the activity's section index. A letter with no entry fails to unbox and the tap is ignored.
 */
package doug.nasc.dictionary;

import android.view.View;
import android.widget.TextView;

class IndexClickListener implements View.OnClickListener {
    final MainActivity activity;

    IndexClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        try {
            TextView sc = (TextView) v;
            int i = activity.sectionIndex.get(sc.getText().toString());
            activity.listView.setSelection(i);
        } catch (Exception e) {
    
        }
    }
}
