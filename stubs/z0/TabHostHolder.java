// Stand-in for Glide's preload target: loads a picture ahead of its use and keeps nothing.
package z0;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.RequestManager;
import com.bumptech.glide.request.target.Target;

public final class TabHostHolder implements Target {
    public TabHostHolder(RequestManager manager) {
    }

    public void onLoadStarted(Drawable placeholder) {
    }

    public void onResourceReady(Bitmap resource) {
    }

    public void onLoadFailed(Drawable errorDrawable) {
    }
}
