// Stand-in for Glide's RequestBuilder: loads the picture off the main thread, through Glide's caches, and shows it on the main thread.
package com.bumptech.glide;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.util.Log;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.request.target.Target;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.math.BigInteger;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.ByteBuffer;
import java.nio.channels.FileChannel;
import java.security.MessageDigest;

import app.livewallpaper.list.DelegatingHandler;
import app.livewallpaper.list.StoreResultHandler;
import com.bumptech.glide.load.data.DataRewinder;
import com.bumptech.glide.load.resource.bitmap.DefaultImageHeaderParser;
import encode.DataKey;
import engine.CacheKey;
import engine.CacheStrategy;
import engine.LoadException;
import engine.LoadJob;
import engine.ResourceRef;
import engine.SourceLoader;
import factory.RequestKey;
import fetch.DataListener;
import fetch.Fetcher;
import loader.LoadEntry;
import request.ImageRequest;
import util.ExecutorUtil;
import util.holder.ObjectHolder;

public class RequestBuilder implements Runnable, Comparable<RequestBuilder>, SourceLoader.Listener, Fetcher, DataKey, CacheKey, CacheStrategy, RequestKey {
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
    private String resourceKey;
    private DiskCache diskCache;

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
        manager.runRequest(this);
    }

    @Override
    public int compareTo(RequestBuilder other) {
        return priority.ordinal() - other.priority.ordinal();
    }

    /**
     * A picture in use under the same key is shown again, a decoded one is read from the disk
     * cache, else the data is fetched and the source loader's callback (StoreResultHandler) is
     * told; the engine job hands the picture or the failure to the request on the main thread.
     */
    @Override
    public void run() {
        job = new LoadJob();
        job.addCallback(new ImageRequest(this), ExecutorUtil.mainExecutor);
        resourceKey = key(true);
        Object active = Glide.activeResources.get(resourceKey);
        if (active != null) {
            job.onResourceReady(new ResourceRef(active), 4);
            return;
        }
        diskCache = (DiskCache) manager.diskCacheProvider.create(this);
        loader = new SourceLoader(new SourceLoader.Helper(this), this, this);
        LoadEntry entry = new LoadEntry(this, this);
        loader.currentLoad = entry;
        DataListener callback = new StoreResultHandler(loader, entry);
        try {
            File resource = diskCache.get(resourceKey);
            if (resource.exists()) {
                onReady(this, map(resource), this, 3, this);
                return;
            }
            callback.onDataReady(open());
        } catch (Exception e) {
            callback.onLoadFailed(e);
        }
    }

    /** Downloaded data (source 1) is written to the disk cache before it is decoded. */
    @Override
    public boolean isCacheable(int dataSource) {
        return dataSource == 1;
    }

    /** 1 (remote) for a download not in the disk cache yet, 2 for one in it, else 0 (local). */
    @Override
    public int getSourceType() {
        File data = dataFile();
        return data == null ? 0 : data.exists() ? 2 : 1;
    }

    /** Writes the downloaded stream to the disk cache, then decodes it from there. */
    @Override
    public void reschedule() {
        File data = dataFile();
        InputStream in = (InputStream) loader.cachedData;
        try {
            boolean written = Glide.streamEncoder.encode(in, data, Glide.options);
            in.close();
            if (!written) {
                data.delete();
                throw new IOException("not cached: " + model);
            }
            onReady(this, map(data), this, 2, this);
        } catch (IOException e) {
            onFailed(this, e, this, 1);
        }
    }

    /**
     * Decodes the data with the decoder the registry picks for it; a local picture is kept in the
     * disk cache as decoded when its encoder writes decoded pictures (Glide's automatic strategy).
     */
    @Override
    public void onReady(DataKey key, Object data, Fetcher fetcher, int dataSource, CacheKey sourceKey) {
        Bitmap bitmap = null;
        try {
            if (Glide.decoders.findMatchingClasses(data.getClass(), Bitmap.class).contains(Bitmap.class)) {
                bitmap = decode(data instanceof ByteBuffer ? new ObjectHolder(data, 0) : new DelegatingHandler((InputStream) data, Glide.arrayPool));
            }
        } catch (IOException e) {
            Log.w("Glide", "decode failed: " + model, e);
        }
        if (bitmap == null) {
            onFailed(sourceKey, new IOException("no picture in " + model), fetcher, dataSource);
            return;
        }
        if (dataSource == 0 && Glide.bitmapEncoder.getStrategy(Glide.options) == 1) {
            File resource = diskCache.get(resourceKey);
            if (!Glide.bitmapEncoder.encode(new ResourceRef(new BitmapDrawable(manager.context.getResources(), bitmap)), resource, Glide.options)) {
                resource.delete();
            }
        }
        Glide.activeResources.activate(resourceKey, bitmap);
        job.onResourceReady(new ResourceRef(bitmap), dataSource);
    }

    @Override
    public void onFailed(CacheKey key, Exception e, Fetcher fetcher, int dataSource) {
        Log.w("Glide", "load failed: " + model, e);
        job.onLoadFailed(new LoadException("load failed: " + model, e));
    }

    /** The disk cache key of the model, with the requested size for a decoded picture. */
    private String key(boolean sized) {
        try {
            MessageDigest digest = MessageDigest.getInstance("SHA-256");
            digest.update(String.valueOf(model).getBytes("UTF-8"));
            if (sized) {
                Glide.sizeKeyUpdater.update("width".getBytes("UTF-8"), width, digest);
                Glide.sizeKeyUpdater.update("height".getBytes("UTF-8"), height, digest);
            }
            return new BigInteger(1, digest.digest()).toString(16);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** The disk cache file of a download, or null for any other model. */
    private File dataFile() {
        if (model instanceof String && (((String) model).startsWith("http://") || ((String) model).startsWith("https://"))) {
            return diskCache.get(key(false));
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

    /** The data: a stream, or a buffer of what the disk cache holds. */
    private Object open() throws IOException {
        File data = dataFile();
        if (data != null && data.exists()) {
            return map(data);
        }
        if (data != null) {
            HttpURLConnection connection = (HttpURLConnection) new URL((String) model).openConnection();
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(15000);
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                throw new IOException("HTTP " + connection.getResponseCode() + " for " + model);
            }
            return connection.getInputStream();
        }
        if (model instanceof Integer) {
            return manager.context.getResources().openRawResource((Integer) model);
        }
        if (model == null) {
            throw new IOException("no model");
        }
        String s = (String) model;
        if (s.startsWith("content:")) {
            return manager.context.getContentResolver().openInputStream(Uri.parse(s));
        }
        return new FileInputStream(s.startsWith("file:") ? Uri.parse(s).getPath() : s);
    }

    private static ByteBuffer map(File file) throws IOException {
        RandomAccessFile in = new RandomAccessFile(file, "r");
        try {
            return in.getChannel().map(FileChannel.MapMode.READ_ONLY, 0, in.length());
        } finally {
            in.close();
        }
    }

    /**
     * Reads the header, the size and the picture, each from the start that the rewinder gives back;
     * opaque pictures take half the memory (Glide's PREFER_RGB_565). Sampled down by powers of two
     * to no less than width x height; a size of 0 or less keeps the original.
     */
    private Bitmap decode(DataRewinder rewinder) throws IOException {
        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inPreferredConfig = isOpaque(rewound(rewinder)) ? Bitmap.Config.RGB_565 : Bitmap.Config.ARGB_8888;
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeStream(rewound(rewinder), null, options);
            int sample = 1;
            if (width > 0 && height > 0) {
                while (options.outWidth / (sample * 2) >= width && options.outHeight / (sample * 2) >= height) {
                    sample *= 2;
                }
            }
            options.inJustDecodeBounds = false;
            options.inSampleSize = sample;
            return BitmapFactory.decodeStream(rewound(rewinder), null, options);
        } finally {
            rewinder.cleanup();
        }
    }

    /** The data back from its start: a stream's rewinder marks it, a buffer's sets it to 0. */
    private static InputStream rewound(DataRewinder rewinder) {
        Object data = rewinder.rewindAndGet();
        if (data instanceof InputStream) {
            return (InputStream) data;
        }
        final ByteBuffer buffer = (ByteBuffer) data;
        return new InputStream() {
            @Override
            public int read() {
                return buffer.hasRemaining() ? buffer.get() & 0xFF : -1;
            }

            @Override
            public int read(byte[] bytes, int offset, int count) {
                if (!buffer.hasRemaining()) {
                    return -1;
                }
                count = Math.min(count, buffer.remaining());
                buffer.get(bytes, offset, count);
                return count;
            }
        };
    }

    /** Glide's header parser: a JPEG, or a PNG whose colour type (byte 25) is below 3, has no alpha. */
    private static boolean isOpaque(InputStream in) throws IOException {
        DefaultImageHeaderParser.Reader reader = new DelegatingHandler(in, 0);
        int magic = reader.getUInt16();
        if (magic == 0xFFD8) {
            return true;
        }
        if (magic != 0x8950 || reader.getUInt16() != 0x4E47) {
            return false;
        }
        reader.skip(21);
        return reader.getUInt8() < 3;
    }
}
