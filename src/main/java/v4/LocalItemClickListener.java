/*
 * Routes taps on the MINE grid by the adapter's item. The null gallery cell opens the import
 * dialog with this object as its listener, and onActivitySelected then fires a pick aimed at the
 * chosen app. File paths and installed-theme wallpapers open the set screen, and both paths start
 * for result with request code 1.
 */
package v4;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.view.View;
import android.widget.AdapterView;

import androidx.fragment.app.FragmentActivity;

import com.welrovan.auto.wallpaper.gallery.GalleryImportPhotosDialogFragment;
import com.welrovan.theme.store.WallpaperLocalView;
import com.welrovan.theme.store.WallpaperSetActivity;

import java.io.File;

import x4.ThemeInfo;

/**
 * A tap on the MINE grid: the gallery cell asks which photo app to import from, which then picks a
 * picture (request 1); any other cell opens its set screen.
 */
public final class LocalItemClickListener implements AdapterView.OnItemClickListener, GalleryImportPhotosDialogFragment.Listener {
    public final WallpaperLocalView view;

    public LocalItemClickListener(WallpaperLocalView view) {
        this.view = view;
    }

    @Override
    public void onItemClick(AdapterView parent, View cell, int position, long id) {
        Object item = view.adapter.getItem(position);
        if (item == null) {
            GalleryImportPhotosDialogFragment dialog = new GalleryImportPhotosDialogFragment();
            // Set before show so the dialog can call back onActivitySelected.
            dialog.listener = this;
            // The hosting activity must be a FragmentActivity to reach the support fragment
            // manager.
            dialog.show(((FragmentActivity) view.activity).getSupportFragmentManager(), "gallery_import");
            return;
        }
        // Any item that is not a ThemeInfo is taken to be a path string.
        String path = item instanceof ThemeInfo ? ((ThemeInfo) item).imagePath : (String) item;
        Intent intent = new Intent(view.activity, WallpaperSetActivity.class);
        intent.setData(Uri.fromFile(new File(path)));
        view.activity.startActivityForResult(intent, 1);
    }

    @Override
    public void onActivitySelected(ActivityInfo activityInfo) {
        // The pick intent names the chosen component, so the picture comes from that app directly
        // without a chooser.
        view.activity.startActivityForResult(new Intent(Intent.ACTION_PICK).setType("image/*")
                .setClassName(activityInfo.packageName, activityInfo.name), 1);
    }
}
