/*
 * Looks up one list row's views and sizes its preview for the adapter.
 */
package app.livewallpaper.list;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import launcher.launcher.note.R;

public final class WallpaperViewHolder extends RecyclerView.ViewHolder {
    public final ImageView preview;

    public final ImageView primeIcon;
    public final TextView nameText;
    public final TextView viewsText;
    public final LinearLayout viewsLayout;

    public WallpaperViewHolder(LiveWallpaperAdapter liveWallpaperAdapter, View view) {
        super(view);
        preview = (ImageView) view.findViewById(R.id.iv_preview);
        viewsLayout = (LinearLayout) view.findViewById(R.id.ll_views);
        viewsText = (TextView) view.findViewById(R.id.tv_views);
        nameText= (TextView) view.findViewById(R.id.wallpaper_name);
        primeIcon = (ImageView) view.findViewById(R.id.prime_icon);
        // The preview is forced to the adapter's thumbnail width and height, so every row this
        // adapter builds gets the same preview size whatever the layout file says.
        ViewGroup.LayoutParams layoutParams = preview.getLayoutParams();
        layoutParams.width = liveWallpaperAdapter.thumbnailWidth;
        layoutParams.height = liveWallpaperAdapter.thumbnailHeight;
        preview.setLayoutParams(layoutParams);
        // Clicks on the preview go to the adapter itself, which therefore has to be a
        // View.OnClickListener; the other row views get no listener here.
        preview.setOnClickListener(liveWallpaperAdapter);
    }
}
