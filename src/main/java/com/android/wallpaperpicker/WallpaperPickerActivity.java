/*
 * Adds two states to the crop screen: a gallery with a pick button, and a detail view with the
 * picture, its bar, actions and menu. Every way of opening an image calls showDetail first and
 * then setCropViewTileSource with a BillingAndWallpaperTask, which runs once the load finishes.
 * There are three such ways: a file URI from the intent, any other intent URI, and an image chosen
 * in the system content picker. selectedFile is set only on the file path and is cleared when a
 * picked image arrives.
 */
package com.android.wallpaperpicker;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;

import app.livewallpaper.list.BillingAndWallpaperTask;
import app.livewallpaper.list.StoreResultHandler;
import app.ui.ActionClickListener;
import app.ui.ClickDispatcher;
import bitmap.source.FileSource;
import bitmap.source.ImageSource;
import launcher.launcher.note.R;
import util.holder.ObjectHolder;

/** The wallpaper picker: picks an image (or takes the intent's), shows it and sets it. */
public class WallpaperPickerActivity extends WallpaperCropActivity {
    static final int REQUEST_PICK_IMAGE = 5;

    public File selectedFile;
    public String fileName;
    public String fileTime;
    public String fileSize;
    /** The gallery: the pick button and its bar; the detail: the picture, its bar, actions and menu. */
    public boolean detailShowing;
    public View galleryView;
    public View galleryBar;
    public View detailView;
    public View detailBar;
    public View detailActions;
    public View detailMenu;
    public View detailScrollView;
    public ViewGroup detailContainer;
    /** The saved wallpaper images. */
    public StoreResultHandler savedImages;

    @Override
    protected void init() {
        setContentView(R.layout.wallpaper_picker);
        savedImages = new StoreResultHandler(this);
        // This must come before the assignments below, because detailView and detailActions copy
        // cropView and setWallpaperButton, which bindViews sets.
        bindViews();
        // The pick button shares this activity's onClick, which checks its id before the base
        // class handles the set-wallpaper button.
        findViewById(R.id.pick_image).setOnClickListener(this);
        galleryView = findViewById(R.id.pick_image);
        galleryBar = findViewById(R.id.gallery_bar);
        detailView = cropView;
        detailBar = findViewById(R.id.detail_bar);
        detailActions = setWallpaperButton;
        detailMenu = findViewById(R.id.detail_info);
        detailScrollView = findViewById(R.id.detail_scroll);
        detailContainer = (ViewGroup) findViewById(R.id.detail_container);
        findViewById(R.id.detail_back).setOnClickListener(new ActionClickListener(this, 4));
        detailMenu.setOnClickListener(new ClickDispatcher(this, 3));
        Uri uri = getIntent().getData();
        // A file URI is opened by its path as a File, so selectedFile is filled; any other
        // non-null URI, such as a content URI, leaves selectedFile unset.
        if (uri != null && "file".equals(uri.getScheme())) {
            selectFile(new File(uri.getPath()));
        } else if (uri != null) {
            ImageSource src = new ImageSource(this, uri);
            showDetail(uri.getLastPathSegment());
            setCropViewTileSource(src, new BillingAndWallpaperTask(4, this, src));
        }
    }

    /** Shows a file image; the file-info dialog reads selectedFile. */
    public void selectFile(File file) {
        selectedFile = file;
        FileSource src = new FileSource(this, file);
        showDetail(file.getName());
        setCropViewTileSource(src, new BillingAndWallpaperTask(3, this, src));
    }

    /** Shows the picked picture with its title over it, in place of the gallery. */
    public void showDetail(CharSequence title) {
        // A title added by an earlier call sits at index 0, so removing it first keeps a single
        // title at the top across repeated picks.
        if (detailShowing) {
            detailContainer.removeViewAt(0);
        }
        TextView titleView = new TextView(this);
        titleView.setText(title);
        titleView.setTextColor(0xFFFFFFFF);
        detailContainer.addView(titleView, 0);
        galleryView.setVisibility(View.GONE);
        galleryBar.setVisibility(View.GONE);
        detailView.setVisibility(View.VISIBLE);
        detailBar.setVisibility(View.VISIBLE);
        detailActions.setVisibility(View.VISIBLE);
        detailMenu.setVisibility(View.VISIBLE);
        detailShowing = true;
    }

    /** Enables or disables the set-wallpaper button. */
    public void setWallpaperButtonEnabled(boolean enabled) {
        setWallpaperButton.setEnabled(enabled);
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
        // The base version, which sets the result and finishes, is not called here; the success
        // flag is passed on instead.
        new ObjectHolder(this, 1).finishActivity(success);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Other request codes, a cancelled pick, or a result with no URI change nothing, so the
        // current image stays.
        if (requestCode == REQUEST_PICK_IMAGE && resultCode == RESULT_OK && data != null && data.getData() != null) {
            // A picked content URI is not a file, so the info dialog must not keep reading the
            // previous one.
            selectedFile = null;
            ImageSource src = new ImageSource(this, data.getData());
            showDetail(data.getData().getLastPathSegment());
            setCropViewTileSource(src, new BillingAndWallpaperTask(4, this, src));
        }
    }
}
