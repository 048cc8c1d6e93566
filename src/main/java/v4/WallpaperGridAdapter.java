/*
 * Backs a wallpaper grid with a list of WallpaperItem, loading each thumbnail with Glide into a
 * 200 dp cropped cell whose tag is the item. Click handlers can then read the item from the view,
 * and release empties the grid.
 */
package v4;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;

import x4.WallpaperItem;

/** Thumbnails of a wallpaper list; each cell's tag is its WallpaperItem. */
public final class WallpaperGridAdapter extends BaseAdapter {
    public final Activity activity;
    /**
     * Not final so that release can swap in a new list.
     */
    public ArrayList items;

    public WallpaperGridAdapter(Activity activity, ArrayList items) {
        this.activity = activity;
        this.items = items;
    }

    /**
     * Replaces the list instead of clearing it, so the caller's list is left as it was; the notify
     * makes the grid drop its cells.
     */
    public void release() {
        items = new ArrayList();
        notifyDataSetChanged();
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
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ImageView imageView = (ImageView) convertView;
        // Only new cells get size and scale type; recycled ones keep theirs.
        if (imageView == null) {
            imageView = new ImageView(activity);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            imageView.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    (int) (200 * activity.getResources().getDisplayMetrics().density)));
        }
        WallpaperItem item = (WallpaperItem) items.get(position);
        // Reset on every call, so a reused cell always carries the item it now shows.
        imageView.setTag(item);
        Glide.with(activity).load(item.thumbUrl).placeholder(new ColorDrawable(0x55666666)).into(imageView);
        return imageView;
    }
}
