/*
 * Forwards a tap on a row's favorite checkbox to the activity, which toggles that quote by id
 * after a short delay and sets the checkbox from the result.
 */
package doug.nasc.dictionary;

import android.view.View;
import android.widget.CheckBox;

class FavoriteClickListener implements View.OnClickListener {
    final ItemAdapter adapter;
    final QuoteItem item;
    final CheckBox checkBox;

    FavoriteClickListener(ItemAdapter adapter, QuoteItem item, CheckBox checkBox) {
        this.adapter = adapter;
        this.item = item;
        this.checkBox = checkBox;
    }

    @Override
    public void onClick(View v) {
        adapter.activity.scheduleCheck(item.id, checkBox);
    }
}
