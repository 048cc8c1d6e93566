package com.welrovan.auto.wallpaper.room;

import android.content.Context;
import android.net.Uri;

import com.gn8.launcher.LauncherApplication;

import launcher.launcher.note.R;

/**
 * One artwork of the auto wallpaper: its title, its author and where its image is.
 */
public final class Artwork {
    public final String title;
    public final String byline;
    public final String imageUri;

    public Artwork(String title, String byline, String imageUri) {
        this.title = title;
        this.byline = byline;
        this.imageUri = imageUri;
    }

    /** The picture just set as wallpaper becomes the app's current artwork, named by its file. */
    public static void setCurrent(Context context, String imageUri) {
        String name = Uri.parse(imageUri).getLastPathSegment();
        ((LauncherApplication) context.getApplicationContext()).currentArtwork.postValue(
                new Artwork(name != null ? name : imageUri, context.getString(R.string.app_name), imageUri));
    }
}
