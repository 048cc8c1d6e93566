/*
 * Handles a tap on one style cell; the field named position holds the style resource id, and index
 * holds the adapter position.
 */
package corner.style;

import android.view.View;

public final class StyleClickListener implements View.OnClickListener {
    public final StyleAdapter adapter;
    public final int position;
    public final StyleViewHolder holder;
    public final int index;

    public StyleClickListener(StyleAdapter adapter, int position, StyleViewHolder holder, int index) {
        this.adapter = adapter;
        this.position = position;
        this.holder = holder;
        this.index = index;
    }

    @Override
    public final void onClick(View view) {
        if (position != adapter.selectedStyle) {
            adapter.selectedStyle = position;
            holder.appliedMark.setVisibility(View.VISIBLE);
            // Refreshes the old row before selectedPosition is overwritten, and its rebind hides
            // the mark because selectedStyle already holds the new id.
            adapter.notifyItemChanged(adapter.selectedPosition);
            adapter.selectedPosition = index;
            adapter.themeStore.applyStyle(position);
        }
    }
}
