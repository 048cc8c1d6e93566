// Stand-in for Glide (com.bumptech.glide.Glide): the entry point that hands out a request manager.
package com.bumptech.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

import java.util.WeakHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.PriorityBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import app.listeners.CustomWidgetSpec;
import app.livewallpaper.list.StoreResultHandler;
import pool.ArrayPool;
import registry.ClassPair;
import requests.DataDecoder;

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
    // buffers of the disk cache's writes
    static final ArrayPool arrayPool = new ArrayPool();
    // the decoders: the resource classes each data class decodes to
    static final StoreResultHandler decoders = new StoreResultHandler(8);
    // the latest request of each view, so an older load that finishes late does not overwrite it
    static final WeakHashMap<ImageView, RequestBuilder> viewRequests = new WeakHashMap<ImageView, RequestBuilder>();

    private static final Glide glide = new Glide();
    // the app's request manager factory (Glide's default one)
    private static final DataDecoder factory = new CustomWidgetSpec(0);

    static {
        decoders.getOrCreateList("Bitmap").add(new ClassPair(byte[].class, Bitmap.class));
    }

    private Glide() {
    }

    public static RequestManager with(Context context) {
        return factory.createLoader(glide, null, null, context);
    }
}
