// Stand-in for Glide (com.bumptech.glide.Glide): the entry point that hands out a request manager.
package com.bumptech.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.WeakHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.PriorityBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import app.listeners.CustomWidgetSpec;
import app.livewallpaper.list.DelegatingHandler;
import app.livewallpaper.list.StoreResultHandler;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.manager.Lifecycle;
import encode.EncodeOptions;
import encode.Encoder;
import com.bumptech.glide.load.engine.ActiveResources;
import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;
import registry.ClassPair;
import resource.BitmapEncoder;
import util.holder.ObjectHolder;

public final class Glide {
    // decodes run here, the higher priority first; results go to the main thread
    static final ExecutorService executor = new ThreadPoolExecutor(2, 2, 30, TimeUnit.SECONDS,
            new PriorityBlockingQueue<Runnable>(), new ThreadFactory() {
                @Override
                public Thread newThread(Runnable runnable) {
                    Thread thread = new Thread(runnable, "glide-decode");
                    thread.setDaemon(true);
                    return thread;
                }
            });
    // buffers of the disk cache's reads and writes
    static final ArrayPool arrayPool = new ArrayPool();
    // the decoders: the resource classes each data class decodes to
    static final StoreResultHandler decoders = new StoreResultHandler(8);
    // the latest request of each view, so an older load that finishes late does not overwrite it
    static final WeakHashMap<ImageView, RequestBuilder> viewRequests = new WeakHashMap<ImageView, RequestBuilder>();
    // the pictures in use, by key, until they are collected
    static final ActiveResources activeResources = new ActiveResources();
    // the app's request manager factory (Glide's default one), which is also its bitmap pool
    private static final CustomWidgetSpec factory = new CustomWidgetSpec(0);
    static final EncodeOptions options = new EncodeOptions();
    // writes downloaded data to the disk cache (Glide's StreamEncoder)
    static final Encoder streamEncoder = new ObjectHolder(arrayPool, 0);
    // writes a decoded picture to the disk cache (Glide's BitmapDrawableEncoder)
    static final Encoder bitmapEncoder = new StoreResultHandler(factory, new BitmapEncoder());
    // puts an Integer option (the requested size) in a cache key
    static final Option.CacheKeyUpdater sizeKeyUpdater = new DelegatingHandler(7);

    private static final Glide glide = new Glide();
    // Glide's ApplicationLifecycle: its request managers start at once
    private static final Lifecycle applicationLifecycle = new Lifecycle() {
        @Override
        public void addListener(RequestManager manager) {
            manager.onStart();
        }
    };

    static {
        decoders.getOrCreateList("Bitmap").add(new ClassPair(InputStream.class, Bitmap.class));
        decoders.getOrCreateList("Bitmap").add(new ClassPair(ByteBuffer.class, Bitmap.class));
    }

    private Glide() {
    }

    public static RequestManager with(Context context) {
        return factory.build(glide, applicationLifecycle, null, context);
    }
}
