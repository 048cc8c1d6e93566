// Stand-in for Glide's SingleRequest: gives a load's picture or failure to its request builder.
package request;

import android.graphics.Bitmap;

import com.bumptech.glide.RequestBuilder;

import engine.LoadException;
import engine.ResourceRef;

public final class ImageRequest implements ResultCallback {
    public final Object lock = new Object();
    public final Verifier verifier = new Verifier();
    public final RequestBuilder builder;

    public ImageRequest(RequestBuilder builder) {
        this.builder = builder;
    }

    public void onResourceReady(ResourceRef resource, int dataSource) {
        synchronized (lock) {
            builder.deliver((Bitmap) resource.get());
        }
    }

    public void onLoadFailed(LoadException e, int logLevel) {
        synchronized (lock) {
            builder.deliver(null);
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
