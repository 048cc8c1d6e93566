package com.android.wallpaperpicker;

import android.app.Activity;
import android.app.WallpaperManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;

import com.android.billingclient.api.ValueHolder;
import com.android.photos.views.TiledImageView;

import java.io.IOException;
import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;

import app.livewallpaper.list.PurchaseAndCropTask;
import bitmap.source.ImageSource;
import bitmap.source.RegionDecoder;
import bitmap.source.RegionTileProvider;
import launcher.launcher.note.R;
import app.prefs.ThemeLoadTask;
import loader.CropImageLoad;

/** Shows a picked image (the intent's data) filling the screen and sets it as the wallpaper. */
public class WallpaperCropActivity extends Activity implements View.OnClickListener {
    /** Bitmaps of earlier loads that a new load may decode into; also their lock. */
    public final Set<Bitmap> reusableBitmaps = Collections.newSetFromMap(new WeakHashMap<Bitmap, Boolean>());
    /** The set-wallpaper button, enabled once an image has loaded. */
    public View setWallpaperButton;
    public View loadingView;
    public TiledImageView cropView;
    public Object currentRequest;
    public ImageSource source;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();
    }

    protected void init() {
        setContentView(R.layout.wallpaper_cropper);
        bindViews();
        Uri uri = getIntent().getData();
        if (uri == null) {
            finish();
            return;
        }
        ImageSource src = new ImageSource(this, uri);
        setCropViewTileSource(src, new PurchaseAndCropTask(2, this, src));
    }

    protected void bindViews() {
        cropView = (TiledImageView) findViewById(R.id.cropView);
        loadingView = findViewById(R.id.loading);
        setWallpaperButton = findViewById(R.id.set_wallpaper_button);
        setWallpaperButton.setOnClickListener(this);
        setWallpaperButton.setEnabled(false);
    }

    /** Loads src off the main thread, then shows its tiles and runs onLoad (null for none). */
    public void setCropViewTileSource(ImageSource src, Runnable onLoad) {
        final CropImageLoad request = new CropImageLoad(src, onLoad);
        currentRequest = request;
        loadingView.postDelayed(new ThemeLoadTask(2, request, this), 1000);
        new Thread(new Runnable() {
            @Override
            public void run() {
                request.source.loadBitmap(new ValueHolder(WallpaperCropActivity.this, 0));
                if (request.source.loadState == 2) {
                    request.tiles = new RegionTileProvider(WallpaperCropActivity.this, request.source, new byte[16 * 1024]);
                }
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        onLoadFinished(request);
                    }
                });
            }
        }, "WallpaperLoader").start();
    }

    void onLoadFinished(CropImageLoad request) {
        // A load that a newer one replaced is dropped.
        if (currentRequest != request) {
            return;
        }
        // done: a pending show of the loading view does nothing now
        currentRequest = null;
        if (request.tiles != null) {
            // The shown image's preview can be decoded into by a later load.
            if (source != null && source.bitmap != null) {
                synchronized (reusableBitmaps) {
                    reusableBitmaps.add(source.bitmap);
                }
            }
            source = request.source;
            cropView.setTileSource(request.tiles);
        }
        loadingView.setVisibility(View.GONE);
        if (request.onLoad != null) {
            request.onLoad.run();
        }
    }

    @Override
    protected void onDestroy() {
        if (cropView != null) {
            cropView.destroy();
        }
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        if (v == setWallpaperButton && source != null) {
            setWallpaper();
        }
    }

    /** Sets the whole image, sampled down toward the screen size and turned upright, as wallpaper. */
    public void setWallpaper() {
        RegionDecoder decoder = source.decoded;
        int w = decoder.getWidth();
        int h = decoder.getHeight();
        DisplayMetrics dm = getResources().getDisplayMetrics();
        BitmapFactory.Options opts = new BitmapFactory.Options();
        opts.inSampleSize = Math.max(1, Integer.highestOneBit(Math.min(w, h) / Math.max(1, Math.min(dm.widthPixels, dm.heightPixels))));
        Bitmap bitmap = decoder.decodeRegion(new Rect(0, 0, w, h), opts);
        if (source.rotation != 0) {
            Matrix m = new Matrix();
            m.setRotate(source.rotation);
            bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), m, true);
        }
        boolean success = true;
        try {
            WallpaperManager.getInstance(this).setBitmap(bitmap);
        } catch (IOException e) {
            success = false;
        }
        finishAfterSet(success);
    }

    /** Sets RESULT_OK on success, then finishes. */
    protected void finishAfterSet(boolean success) {
        setResult(success ? RESULT_OK : RESULT_CANCELED);
        finish();
    }
}
