/*
 * Binds the latest-wallpaper list to a RecyclerView of image cells built in code. Binding loads
 * each thumbnail and stores the WallpaperItem in the cell's tag, and the adapter's own onClick
 * reads that tag back to open the next screen. Every item in the list must be a WallpaperItem.
 */
package v4;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.welrovan.theme.store.WallpaperCropperActivity;
import com.welrovan.theme.store.WallpaperSetActivity;
import com.welrovan.theme.store.WallpaperTabActivity;

import java.util.ArrayList;

import x4.WallpaperItem;

/**
 * Thumbnails of the latest wallpapers; a tap opens the cropper when cropEnabled is set, else the set screen.
 */
public final class LatestWallpaperAdapter extends RecyclerView.Adapter implements View.OnClickListener {
    public final Activity activity;
    public final ArrayList items;

    public LatestWallpaperAdapter(Activity activity, ArrayList items) {
        this.activity = activity;
        this.items = items;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ImageView imageView = new ImageView(activity);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // Full width and 240 dp tall, scaled by display density.
        imageView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                (int) (240 * activity.getResources().getDisplayMetrics().density)));
        // One listener, the adapter itself, serves every cell; the item comes from the tag, not
        // the position.
        imageView.setOnClickListener(this);
        // ViewHolder is abstract, so an empty anonymous subclass wraps the view.
        return new RecyclerView.ViewHolder(imageView) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        WallpaperItem item = (WallpaperItem) items.get(position);
        // The tag is reset on each bind, so a recycled cell always opens the item it now shows.
        holder.itemView.setTag(item);
        Glide.with(activity).load(item.thumbUrl).placeholder(new ColorDrawable(0x55666666)).into((ImageView) holder.itemView);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onClick(View view) {
        // cropEnabled is read at tap time, so changing it affects the next tap without rebinding.
        Intent intent = new Intent(activity, WallpaperTabActivity.cropEnabled ? WallpaperCropperActivity.class : WallpaperSetActivity.class);
        intent.putExtra("wallpaper_data", (WallpaperItem) view.getTag());
        activity.startActivity(intent);
    }
}
