// Stand-in for Glide's SingleRequest (renamed request.ImageRequest): gives a load's picture or failure to its target.
package request;

import android.graphics.Bitmap;

import com.bumptech.glide.request.target.Target;

import engine.LoadException;
import engine.ResourceRef;

public final class ImageRequest implements ResultCallback {
    public final Object lock = new Object();
    public final Verifier verifier = new Verifier();
    public final Target target;

    public ImageRequest(Target target) {
        this.target = target;
    }

    public void onResourceReady(ResourceRef resource, int dataSource) {
        synchronized (lock) {
            target.onResourceReady((Bitmap) resource.get());
        }
    }

    public void onLoadFailed(LoadException e, int logLevel) {
        synchronized (lock) {
            target.onLoadFailed(null);
        }
    }

    /** Glide's StateVerifier: a request is not used once released. */
    public static final class Verifier {
        public boolean released;

        public void verify() {
            if (released) {
                throw new IllegalStateException("Already released");
            }
        }
    }
}
