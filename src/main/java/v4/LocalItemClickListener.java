package v4;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.AdapterView;

import com.welrovan.theme.store.WallpaperLocalView;
import com.welrovan.theme.store.WallpaperSetActivity;

import java.io.File;

import x4.ThemeInfo;

/**
 * A tap on the MINE grid: the gallery cell picks a picture (request 1), any other opens its set screen.
 */
public final class LocalItemClickListener implements AdapterView.OnItemClickListener {
    public final WallpaperLocalView view;

    public LocalItemClickListener(WallpaperLocalView view) {
        this.view = view;
    }

    @Override
    public void onItemClick(AdapterView parent, View cell, int position, long id) {
        Object item = view.adapter.getItem(position);
        if (item == null) {
            view.activity.startActivityForResult(new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), 1);
            return;
        }
        String path = item instanceof ThemeInfo ? ((ThemeInfo) item).imagePath : (String) item;
        Intent intent = new Intent(view.activity, WallpaperSetActivity.class);
        intent.setData(Uri.fromFile(new File(path)));
        view.activity.startActivityForResult(intent, 1);
    }
}
