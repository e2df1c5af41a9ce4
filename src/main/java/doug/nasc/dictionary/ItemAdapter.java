/*
 * Feeds the activity's quote list to a ListView, one row per quote showing its display text and a
 * favorite checkbox. The adapter holds the same list object that the activity fills, so the
 * activity edits that list and calls notifyDataSetChanged to refresh the view. Each row gets a
 * FavoriteClickListener on its checkbox and a CopyClickListener on the row itself.
 */
package doug.nasc.dictionary;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import java.util.ArrayList;

import setget.crushlove.R;

public class ItemAdapter extends BaseAdapter {

    Context context;
    ArrayList<QuoteItem> items;
    MainActivity activity;

    public ItemAdapter(MainActivity activity, Context context, ArrayList<QuoteItem> items) {
        super();
        this.context = context;
        this.items = items;
        this.activity = activity;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the row position, so it changes whenever the list is refilled.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LayoutInflater inflater =
                (LayoutInflater) context
                        .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // A new row is inflated on every call, so each row's listeners are bound to exactly the
        // item at that position.
        View rowView = inflater.inflate(R.layout.items, null);
        TextView name = rowView.findViewById(R.id.name);
        CheckBox favorite = rowView.findViewById(R.id.rm_btn);

        QuoteItem item = items.get(position);
        name.setText(item.displayText());

        favorite.setOnClickListener(new FavoriteClickListener(this, item, favorite));

        // Only a flag of "1" checks the box; any other value leaves it as the layout inflated it.
        if (item.favorite.equals("1")) {
            favorite.setChecked(true);
        }

        rowView.setOnClickListener(new CopyClickListener(this, item));
        return rowView;
    }

}
