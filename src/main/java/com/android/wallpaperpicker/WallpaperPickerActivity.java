package com.android.wallpaperpicker;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import java.io.File;

import app.livewallpaper.list.BillingAndWallpaperTask;
import app.livewallpaper.list.StoreResultHandler;
import bitmap.source.FileSource;
import bitmap.source.ImageSource;
import launcher.launcher.note.R;
import util.holder.ObjectHolder;

/** The wallpaper picker: picks an image (or takes the intent's), shows it and sets it. */
public class WallpaperPickerActivity extends WallpaperCropActivity {
    static final int REQUEST_PICK_IMAGE = 5;

    public File selectedFile;
    /** The saved wallpaper images. */
    public StoreResultHandler savedImages;

    @Override
    protected void init() {
        setContentView(R.layout.wallpaper_picker);
        savedImages = new StoreResultHandler(this);
        bindViews();
        findViewById(R.id.pick_image).setOnClickListener(this);
        Uri uri = getIntent().getData();
        if (uri != null && "file".equals(uri.getScheme())) {
            selectFile(new File(uri.getPath()));
        } else if (uri != null) {
            ImageSource src = new ImageSource(this, uri);
            setCropViewTileSource(src, new BillingAndWallpaperTask(4, this, src));
        }
    }

    /** Shows a file image; the file-info dialog reads selectedFile. */
    public void selectFile(File file) {
        selectedFile = file;
        FileSource src = new FileSource(this, file);
        setCropViewTileSource(src, new BillingAndWallpaperTask(3, this, src));
    }

    /** Enables or disables the set-wallpaper button. */
    public void q(boolean enabled) {
        c.setEnabled(enabled);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.pick_image) {
            startActivityForResult(new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), REQUEST_PICK_IMAGE);
            return;
        }
        super.onClick(v);
    }

    @Override
    protected void finishAfterSet(boolean success) {
        new ObjectHolder(this, 1).finishActivity(success);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_PICK_IMAGE && resultCode == RESULT_OK && data != null && data.getData() != null) {
            selectedFile = null;
            ImageSource src = new ImageSource(this, data.getData());
            setCropViewTileSource(src, new BillingAndWallpaperTask(4, this, src));
        }
    }
}
