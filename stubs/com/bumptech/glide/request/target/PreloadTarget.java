// Stand-in for Glide's PreloadTarget: loads a picture ahead of its use and keeps nothing.
package com.bumptech.glide.request.target;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.RequestManager;

public final class PreloadTarget implements Target {
    public PreloadTarget(RequestManager manager) {
    }

    public void onLoadStarted(Drawable placeholder) {
    }

    public void onResourceReady(Bitmap resource) {
    }

    public void onLoadFailed(Drawable errorDrawable) {
    }
}
