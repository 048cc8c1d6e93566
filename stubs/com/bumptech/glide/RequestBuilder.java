// Stand-in for Glide's RequestBuilder: decodes the picture off the main thread and shows it on the main thread.
package com.bumptech.glide;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.util.Log;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.request.target.Target;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import app.livewallpaper.list.StoreResultHandler;
import encode.DataKey;
import engine.CacheKey;
import engine.CacheStrategy;
import engine.LoadException;
import engine.LoadJob;
import engine.ResourceRef;
import engine.SourceLoader;
import fetch.DataListener;
import fetch.Fetcher;
import loader.LoadEntry;
import request.ImageRequest;
import util.ExecutorUtil;
import util.holder.ObjectHolder;

public class RequestBuilder implements Runnable, Comparable<RequestBuilder>, SourceLoader.Listener, Fetcher, DataKey, CacheKey, CacheStrategy {
    public final RequestManager manager;
    public final Object model;
    public Drawable placeholderDrawable;
    public Priority priority = Priority.NORMAL;
    public int overrideWidth;
    public int overrideHeight;

    private ImageView view;
    private Target target;
    private int width;
    private int height;
    private LoadJob job;
    private SourceLoader loader;

    RequestBuilder(RequestManager manager, Object model) {
        this.manager = manager;
        this.model = model;
    }

    public RequestBuilder placeholder(Drawable drawable) {
        this.placeholderDrawable = drawable;
        return this;
    }

    public RequestBuilder priority(Priority priority) {
        this.priority = priority;
        return this;
    }

    public RequestBuilder override(int width, int height) {
        this.overrideWidth = width;
        this.overrideHeight = height;
        return this;
    }

    /** Shows the placeholder at once, then the picture, decoded at about the view's size. */
    public void into(ImageView imageView) {
        this.view = imageView;
        synchronized (Glide.viewRequests) {
            Glide.viewRequests.put(imageView, this);
        }
        if (placeholderDrawable != null) {
            imageView.setImageDrawable(placeholderDrawable);
        }
        ViewGroup.LayoutParams params = imageView.getLayoutParams();
        start(overrideWidth != 0 ? overrideWidth : (params != null ? params.width : 0),
                overrideHeight != 0 ? overrideHeight : (params != null ? params.height : 0));
    }

    public void into(Target target) {
        this.target = target;
        target.onLoadStarted(placeholderDrawable);
        start(overrideWidth, overrideHeight);
    }

    private void start(int width, int height) {
        this.width = width;
        this.height = height;
        Glide.executor.execute(this);
    }

    @Override
    public int compareTo(RequestBuilder other) {
        return priority.ordinal() - other.priority.ordinal();
    }

    /**
     * Fetches, and tells the source loader's callback (StoreResultHandler); the engine job hands the
     * picture or the failure to the request on the main thread.
     */
    @Override
    public void run() {
        job = new LoadJob();
        job.addCallback(new ImageRequest(this), ExecutorUtil.mainExecutor);
        loader = new SourceLoader(new SourceLoader.Helper(this), this, this);
        LoadEntry entry = new LoadEntry(this, this);
        loader.currentLoad = entry;
        DataListener callback = new StoreResultHandler(loader, entry);
        try {
            callback.onDataReady(readBytes());
        } catch (Exception e) {
            callback.onLoadFailed(e);
        }
    }

    /** Downloaded data (source 1) is written to the disk cache before it is decoded. */
    @Override
    public boolean isCacheable(int dataSource) {
        return dataSource == 1;
    }

    /** 1 (remote) for a download not in the disk cache yet, else 0 (local). */
    @Override
    public int getSourceType() {
        File cached = cacheFile();
        return cached != null && !cached.exists() ? 1 : 0;
    }

    /** Writes the downloaded data to the disk cache, then decodes it. */
    @Override
    public void reschedule() {
        File cached = cacheFile();
        cached.getParentFile().mkdirs();
        if (!new ObjectHolder(Glide.arrayPool, 8).write(new ByteArrayInputStream((byte[]) loader.cachedData), cached, null)) {
            cached.delete();
        }
        onReady(this, loader.cachedData, this, 2, this);
    }

    /** Decodes the data with the decoder the registry picks for it. */
    @Override
    public void onReady(DataKey key, Object data, Fetcher fetcher, int dataSource, CacheKey sourceKey) {
        Bitmap bitmap = null;
        if (Glide.decoders.findMatchingClasses(data.getClass(), Bitmap.class).contains(Bitmap.class)) {
            bitmap = decode((byte[]) data, width, height);
        }
        if (bitmap == null) {
            onFailed(sourceKey, new IOException("no picture in " + model), fetcher, dataSource);
            return;
        }
        job.onResourceReady(new ResourceRef(bitmap), dataSource);
    }

    @Override
    public void onFailed(CacheKey key, Exception e, Fetcher fetcher, int dataSource) {
        Log.w("Glide", "load failed: " + model, e);
        job.onLoadFailed(new LoadException("load failed: " + model, e));
    }

    /** The disk cache file of a download, or null for any other model. */
    private File cacheFile() {
        if (model instanceof String && (((String) model).startsWith("http://") || ((String) model).startsWith("https://"))) {
            return new File(manager.context.getCacheDir(), "image_manager_disk_cache/" + Integer.toHexString(model.hashCode()));
        }
        return null;
    }

    /** The picture, or null on failure, for the target or the view. */
    public void deliver(Bitmap bitmap) {
        if (target != null) {
            if (bitmap != null) {
                target.onResourceReady(bitmap);
            } else {
                target.onLoadFailed(placeholderDrawable);
            }
            return;
        }
        synchronized (Glide.viewRequests) {
            // a newer request for the same view wins; a failed load keeps the placeholder
            if (Glide.viewRequests.get(view) != this) {
                return;
            }
            Glide.viewRequests.remove(view);
        }
        if (bitmap != null) {
            view.setImageBitmap(bitmap);
        }
    }

    private byte[] readBytes() throws IOException {
        InputStream in;
        if (model instanceof Integer) {
            in = manager.context.getResources().openRawResource((Integer) model);
        } else if (model == null) {
            throw new IOException("no model");
        } else {
            String s = (String) model;
            File cached = cacheFile();
            if (cached != null && cached.exists()) {
                in = new FileInputStream(cached);
            } else if (cached != null) {
                HttpURLConnection connection = (HttpURLConnection) new URL(s).openConnection();
                connection.setConnectTimeout(15000);
                connection.setReadTimeout(15000);
                if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                    throw new IOException("HTTP " + connection.getResponseCode() + " for " + s);
                }
                in = connection.getInputStream();
            } else if (s.startsWith("content:")) {
                in = manager.context.getContentResolver().openInputStream(Uri.parse(s));
            } else {
                in = new FileInputStream(s.startsWith("file:") ? Uri.parse(s).getPath() : s);
            }
        }
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[16384];
            int n;
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
            return out.toByteArray();
        } finally {
            in.close();
        }
    }

    /** Sampled down by powers of two to no less than width x height; a size of 0 or less keeps the original. */
    static Bitmap decode(byte[] data, int width, int height) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeByteArray(data, 0, data.length, options);
        int sample = 1;
        if (width > 0 && height > 0) {
            while (options.outWidth / (sample * 2) >= width && options.outHeight / (sample * 2) >= height) {
                sample *= 2;
            }
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        return BitmapFactory.decodeByteArray(data, 0, data.length, options);
    }
}
