/*
 * Holds the preview image and the applied-mark view of one inflated item_corner_style cell, looked
 * up once so that binding does not search the view tree.
 */
package corner.style;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import launcher.launcher.note.R;

public final class StyleViewHolder extends RecyclerView.ViewHolder {
    public final ImageView image;
    public final View appliedMark;

    public StyleViewHolder(View view) {
        super(view);
        this.image = (ImageView)view.findViewById(R.id.iv_corner_style);
        this.appliedMark = view.findViewById(R.id.view_style_applied);
    }
}
