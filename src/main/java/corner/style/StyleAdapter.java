/*
 * Binds an array of drawable resource ids into a grid of preview cells and tracks which one is
 * applied. The applied id comes from default shared preferences. Each bind shows or hides the
 * cell's mark by comparing the cell's id against it and attaches a StyleClickListener that updates
 * the selection.
 */
package corner.style;

import android.content.Context;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import launcher.launcher.note.R;

import theme.CornerStyleStore;

public final class StyleAdapter extends RecyclerView.Adapter {
    public final CornerStyleStore themeStore;
    public final GridLayoutManager layoutManager;
    public final DividerDecoration decoration;
    public final int[] styles;
    public int selectedStyle;
    public final Context context;
    public int selectedPosition;

    public StyleAdapter(Context context, int[] data) {
        selectedStyle = PreferenceManager.getDefaultSharedPreferences(context).
                getInt("pref_style_selected", R.drawable.default_style);
        styles = data;
        this.context = context;
        themeStore = CornerStyleStore.getInstance(this.context);
        decoration = new DividerDecoration(context);
        // The four-column grid and the divider decoration are built here and exposed as fields;
        // this class does not attach them to a RecyclerView itself.
        layoutManager = new GridLayoutManager(context, 4);
    }

    @Override
    public final int getItemCount() {
        // A null array yields an empty list rather than an exception.
        return styles != null ? styles.length : 0;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        StyleViewHolder viewHolder = (StyleViewHolder)holder;
        int style = styles[position];
        viewHolder.image.setImageResource(style);
        if (style == selectedStyle) {
            // Remembering the row of the applied style lets a later click refresh exactly that row
            // to clear its mark.
            selectedPosition = position;
            viewHolder.appliedMark.setVisibility(View.VISIBLE);
        } else {
            viewHolder.appliedMark.setVisibility(View.GONE);
        }
        viewHolder.itemView.setOnClickListener(new StyleClickListener(this, style, viewHolder, position));
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view =
                LayoutInflater.from(context).inflate(R.layout.item_corner_style, parent, false);
        return new StyleViewHolder(view);
    }
}
