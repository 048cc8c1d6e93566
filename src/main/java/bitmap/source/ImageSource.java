/*
 * Loads an image through an ImageStreamSource for the wallpaper cropper. loadBitmap sets rotation
 * and builds a RegionDecoder, which is either the platform region decoder or a whole-image
 * ShortcutAction fallback. It then decodes a downsampled bitmap, reusing a pooled bitmap from the
 * activity when one is large enough. Results are left in the public fields that RegionTileProvider
 * reads, so loadBitmap must finish before a provider is built. Every decode opens a new stream
 * from streamSource.
 */
package bitmap.source;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapRegionDecoder;
import android.net.Uri;
import android.opengl.GLUtils;
import android.util.Log;

import com.android.billingclient.api.ValueHolder;
import com.android.wallpaperpicker.WallpaperCropActivity;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.util.Set;

import base.BaseWallpaperRenderer;

import stream.UriStreamSource;

import util.ImageStreamSource;

public class ImageSource {
    public final ImageStreamSource streamSource;
    public final Context context;
    public Bitmap bitmap;
    public RegionDecoder decoded;

    public int loadState = 1;// 1: not loaded, 2: loaded, 3: error
    public int rotation;

    public ImageSource(Context context, ImageStreamSource streamSource) {
        this.streamSource = streamSource;
        this.context = context;
    }

    public ImageSource(Context context, Uri uri) {
        this(context, new UriStreamSource(context, uri));
    }

    public void loadBitmap(ValueHolder holder) {
        // Rotation is read first, so it is set even when the load ends in error state 3.
        rotation = getRotation();
        RegionDecoder regionDecoder;
        try {
            BufferedInputStream in = streamSource.openStream();
            try {
                BitmapRegionDecoder decoder = BitmapRegionDecoder.newInstance(in, false);
                regionDecoder = decoder != null ? new ValueHolder(decoder, 1) : null;
            } catch (IOException e) {
                regionDecoder = null;
            }
            BaseWallpaperRenderer.closeQuietly(in);
            if (regionDecoder == null) {
                // The first stream was consumed and closed, so a fresh one is opened to decode the
                // whole image into memory.
                BufferedInputStream in2 = streamSource.openStream();
                Bitmap decodedBitmap = BitmapFactory.decodeStream(in2);
                if (decodedBitmap != null) {
                    regionDecoder = new ShortcutAction(decodedBitmap);
                }
                BaseWallpaperRenderer.closeQuietly(in2);
            }
        } catch (IOException e) {
            Log.e("InputStreamSource", "Failed to load stream", e);
            regionDecoder = null;
        }
        this.decoded = regionDecoder;
        if (regionDecoder == null) {
            loadState = 3;
            return;
        }

        int w = regionDecoder.getWidth();
        int h = regionDecoder.getHeight();
        BitmapFactory.Options opts = new BitmapFactory.Options();
        //Bitmap大小设置到1024
        opts.inPreferredConfig = Bitmap.Config.ARGB_8888;
        opts.inPreferQualityOverSpeed = true;
        // ss is floor(longer side / 1024). For example, 4000x3000 gives 3, rounded down to the
        // power of two 2; a longer side of 10000 gives 9, rounded down to the multiple of 8, which
        // is 8; 1500 gives 1, so there is no sampling.
        int ss = (int) Math.floor(1f / (1024f / Math.max(w, h)));
        int nssi = 1;
        if (ss > 1) {
            if (ss > 8) {
                nssi = ss / 8 * 8;
            } else {
                if (ss <= 0) {
                    throw new IllegalArgumentException();
                }
                nssi = Integer.highestOneBit(ss);
            }
        }

        opts.inSampleSize = nssi;
        opts.inJustDecodeBounds = false;
        opts.inMutable = true;

        //从Set里找最合适的Bitmap重用
        int desiredPixels = (w / nssi) * (h / nssi);
        // The decode needs (w/nssi)*(h/nssi) pixels, for example 3,000,000 for 4000x3000 at sample
        // 2, and the smallest pooled bitmap with at least that many pixels is chosen.
        Bitmap inBitmap = null;
        // holder.value must be the WallpaperCropActivity; the chosen bitmap is removed from its
        // set under the set's lock, so two loads cannot claim the same one.
        synchronized (((WallpaperCropActivity) holder.value).reusableBitmaps) {
            int minSize = Integer.MAX_VALUE;
            for (Bitmap bitmap : (Set<Bitmap>) ((WallpaperCropActivity) holder.value).reusableBitmaps) {
                int size = bitmap.getWidth() * bitmap.getHeight();
                if (size >= desiredPixels && size < minSize) {
                    minSize = size;
                    inBitmap = bitmap;
                }
            }

            if (inBitmap != null) {
                ((WallpaperCropActivity) holder.value).reusableBitmaps.remove(inBitmap);
            }
        }
        if (inBitmap != null) {
            opts.inBitmap = inBitmap;
            // If the platform rejects the pooled bitmap as a decode target, it raises
            // IllegalArgumentException, and decoding then retries into a newly allocated bitmap.
            try {
                bitmap = decodeBitmap(opts);
            } catch (IllegalArgumentException e) {
                opts.inBitmap = null;
                bitmap = null;
            }
        }

        if (bitmap == null) {
            bitmap = decodeBitmap(opts);
        }

        if (bitmap == null) {
            loadState = 3;
            return;
        }

        // GLUtils throws IllegalArgumentException for bitmaps OpenGL cannot upload, and that
        // counts as a load error.
        try {
            GLUtils.getInternalFormat(bitmap);
            GLUtils.getType(bitmap);
        } catch (IllegalArgumentException e) {
            loadState = 3;
            return;
        }

        loadState = 2;
    }

    public int getRotation() {
        return streamSource.getRotation(context);
    }

    /**
     * Always closes its stream; an IOException or OutOfMemoryError is logged and the method
     * returns null.
     */
    public Bitmap decodeBitmap(BitmapFactory.Options opts) {
        BufferedInputStream in = null;
        try {
            in = streamSource.openStream();
            return BitmapFactory.decodeStream(in, null, opts);
        } catch (IOException | OutOfMemoryError e) {
            Log.e("InputStreamSource", "Failed to load stream", e);
            return null;
        } finally {
            BaseWallpaperRenderer.closeQuietly(in);
        }
    }
}
