/*
 * Feeds the MINE grid from the owning view's lists: position 0 is always the gallery cell, then
 * the localFiles paths, then the installedApps themes. getItem maps a position onto those lists
 * and getView turns the result into a cropped image cell. Both LocalItem listeners rely on this
 * same mapping.
 */
package v4;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.welrovan.theme.store.WallpaperLocalView;

import launcher.launcher.note.R;

import x4.ThemeInfo;

/**
 * The MINE grid: a cell that picks a picture from the gallery, the local wallpaper files, then the
 * wallpapers of installed themes.
 */
public final class LocalWallpaperAdapter extends BaseAdapter {
    public final WallpaperLocalView view;

    public LocalWallpaperAdapter(WallpaperLocalView view) {
        this.view = view;
    }

    @Override
    public int getCount() {
        // installedApps may be null and then counts as 0; with 3 files and 2 themes the count is
        // 6.
        return 1 + view.localFiles.size() + (view.installedApps != null ? view.installedApps.size() : 0);
    }

    /** Null for the gallery cell, a file path, or the ThemeInfo of an installed theme. */
    @Override
    public Object getItem(int position) {
        if (position == 0) {
            return null;
        }
        int files = view.localFiles.size();
        // With 3 files, position 3 gives localFiles[2] and position 4 gives installedApps[0];
        // installedApps is only reached when positions run past the files.
        return position <= files ? view.localFiles.get(position - 1) : view.installedApps.get(position - 1 - files);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ImageView imageView = (ImageView) convertView;
        // Only new cells set scale type and the 180 dp height; a recycled cell keeps its own.
        if (imageView == null) {
            imageView = new ImageView(view.activity);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            imageView.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    (int) (180 * view.getResources().getDisplayMetrics().density)));
        }
        Object item = getItem(position);
        if (item == null) {
            imageView.setImageResource(R.drawable.ic_gallery);
        } else {
            // Files load by path and themes by imagePath, with the view's placeholder shown while
            // loading.
            Glide.with(view.activity).load(item instanceof ThemeInfo ? ((ThemeInfo) item).imagePath : (String) item)
                    .placeholder(view.placeholder).into(imageView);
        }
        return imageView;
    }
}
