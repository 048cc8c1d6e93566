package com.welrovan.auto.wallpaper.shortcuts;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ShortcutInfo;
import android.content.pm.ShortcutManager;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;

import androidx.lifecycle.LiveData;

import com.welrovan.auto.wallpaper.room.Artwork;

import java.util.Collections;

import shortcut.observer.ArtworkChangeObserver;

/**
 * Keeps the "artwork info" app shortcut on the current artwork: it observes the current artwork and
 * refreshes the shortcut on its own thread.
 */
public final class ArtworkInfoShortcutController {
    public final Context context;
    public final Handler handler;

    public ArtworkInfoShortcutController(Context context, LiveData currentArtwork) {
        this.context = context;
        HandlerThread thread = new HandlerThread("ArtworkInfoShortcut");
        thread.start();
        this.handler = new Handler(thread.getLooper());
        currentArtwork.observeForever(new ArtworkChangeObserver(this));
    }

    // The shortcut shows the artwork's title and opens its image.
    public void updateShortcut(Artwork artwork) {
        if (Build.VERSION.SDK_INT < 25) {
            return;
        }
        ShortcutInfo shortcut = new ShortcutInfo.Builder(context, "artwork_info")
                .setShortLabel(artwork.title)
                .setLongLabel(artwork.title + " - " + artwork.byline)
                .setIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(artwork.imageUri)))
                .build();
        context.getSystemService(ShortcutManager.class).addDynamicShortcuts(Collections.singletonList(shortcut));
    }
}
