/*
 * Previews a wallpaper with Glide and sets it as the system wallpaper when the button is tapped.
 * The source is the url of a WallpaperItem extra, or else the intent's data as text. The click
 * handler reuses the bitmap already shown, records the source with Artwork and finishes with
 * RESULT_OK.
 */
package com.welrovan.theme.store;

import android.app.Activity;
import android.app.WallpaperManager;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.welrovan.auto.wallpaper.room.Artwork;

import java.io.IOException;

import launcher.launcher.note.R;

import x4.WallpaperItem;

/**
 * Shows a wallpaper ("wallpaper_data" item of the store, or the intent's picture) and sets it.
 */
public class WallpaperSetActivity extends Activity implements View.OnClickListener {
    public ImageView imageView;
    public String source;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.wallpaper_set_activity);
        imageView = (ImageView) findViewById(R.id.wallpaper_image);
        WallpaperItem item = (WallpaperItem) getIntent().getSerializableExtra("wallpaper_data");
        // With neither the extra nor data, String.valueOf gives "null" as the source.
        source = item != null ? item.url : String.valueOf(getIntent().getData());
        Glide.with(this).load(source).placeholder(new ColorDrawable(0x55666666)).into(imageView);
        findViewById(R.id.set_wallpaper).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        Drawable drawable = imageView.getDrawable();
        // While the ColorDrawable placeholder is still shown, a tap does nothing.
        if (!(drawable instanceof BitmapDrawable)) {
            return;
        }
        try {
            WallpaperManager.getInstance(this).setBitmap(((BitmapDrawable) drawable).getBitmap());
            // Reached only after setBitmap succeeds; on IOException a toast shows and the screen
            // stays open.
            Artwork.setCurrent(this, source);
            setResult(RESULT_OK);
            finish();
        } catch (IOException e) {
            Toast.makeText(this, R.string.set_wallpaper_failed, Toast.LENGTH_SHORT).show();
        }
    }
}
