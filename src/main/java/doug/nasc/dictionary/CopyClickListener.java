/*
 * Copies a quote's text to the system clipboard when its row is tapped and confirms with a short
 * toast. The clipboard service comes from the adapter's activity, so the listener holds both the
 * adapter and the row's item.
 */
package doug.nasc.dictionary;

import android.content.Context;
import android.view.View;
import android.widget.Toast;

class CopyClickListener implements View.OnClickListener {
    final ItemAdapter adapter;
    final QuoteItem item;

    CopyClickListener(ItemAdapter adapter, QuoteItem item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        android.content.ClipboardManager clipboard = (android.content.ClipboardManager) adapter.activity.getSystemService(Context.CLIPBOARD_SERVICE);
        android.content.ClipData clip = android.content.ClipData.newPlainText("Text Copied to Paste", this.item.text);
        clipboard.setPrimaryClip(clip);


        Toast.makeText(adapter.activity, "Text Copied to Paste", Toast.LENGTH_SHORT).show();
    }
}
