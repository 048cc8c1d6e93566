// Stand-in for Glide's Target: what a load delivers its placeholder, its picture or its failure to.
package com.bumptech.glide.request.target;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

public interface Target {
    void onLoadStarted(Drawable placeholder);

    void onResourceReady(Bitmap resource);

    void onLoadFailed(Drawable errorDrawable);
}
