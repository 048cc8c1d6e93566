/*
 * Lists the search screen's top sites. Each entry of the raw sites list is a String array, and its
 * first element is shown as one row of text. Callers fill the public list directly, and changes
 * show only after the adapter is notified.
 */
package adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import launcher.launcher.note.R;

/** The search screen's top sites: {title, url} pairs, shown by title. */
public final class TopSitesAdapter extends BaseAdapter {
    /**
     * Each element must be a String[] with the title at index 0, or the cast in getView throws a
     * ClassCastException.
     */
    public List sites = new ArrayList();

    @Override
    public int getCount() {
        return sites.size();
    }

    @Override
    public Object getItem(int position) {
        return sites.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids do not stay with an entry when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row is reused as it is; otherwise the layout is inflated, and its root must
        // be a TextView for the cast to hold.
        TextView row = (TextView) (convertView != null ? convertView
                : LayoutInflater.from(parent.getContext()).inflate(R.layout.search_result_item, parent, false));
        row.setText(((String[]) sites.get(position))[0]);
        return row;
    }
}
