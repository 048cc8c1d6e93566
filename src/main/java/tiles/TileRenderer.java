/*
 * Keeps a view filled with a rotated, scaled TileSource. draw picks the sample level, works out
 * which tiles cover the view, draws those already decoded over the preview, and pushes missing
 * ones onto decodeQueue. The decode thread started by setSource pops tiles under queueLock,
 * decodes them with pooled bitmaps and asks the view to redraw. Changing source or level empties
 * the queue and the active tiles.
 */
package tiles;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.LongSparseArray;
import android.view.View;

import androidx.core.util.Pools;

import pool.RecyclePool;
import preview.BitmapPreview;

/**
 * Draws a TileSource scaled to fill a view: the preview first, then the tiles that cover the view
 * at the level that fits the scale. Missing tiles are decoded on a background thread.
 */
public final class TileRenderer implements Runnable {
    /**
     * Recycled tile bitmaps shared by every renderer, at most 64 held at once.
     */
    public static final Pools.SynchronizedPool<Bitmap> TILE_POOL = new Pools.SynchronizedPool<Bitmap>(64);

    /**
     * Guards decodeQueue and the source read between the drawing thread and the decode thread, and
     * is the monitor the decoder waits on.
     */
    public final Object queueLock = new Object();
    public final TileQueue decodeQueue = new TileQueue();
    /** Decoded tiles waiting to be shown. */
    public final TileQueue uploadQueue = new TileQueue();
    public final RecyclePool recyclePool = new RecyclePool();
    /**
     * Tiles of the current level, keyed by x in the high 32 bits and y in the low 32 bits.
     */
    public final LongSparseArray<TileEntry> activeTiles = new LongSparseArray<TileEntry>();
    /**
     * The image-pixel area the last draw covered, with left and top snapped down to tile
     * boundaries.
     */
    public final Rect activeRange = new Rect();
    /**
     * volatile so the decode loop sees a change made on another thread.
     */
    public volatile boolean cancelled;
    public Thread decodeThread;
    public TileSource source;
    public final View view;
    private final Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
    private final Rect rect = new Rect();
    private int level;

    /** A stack of tiles waiting to be decoded, linked through TileEntry.next. */
    public static final class TileQueue {
        public TileEntry head;
    }

    public TileRenderer(View view) {
        this.view = view;
    }

    public static int getTileSize(Context context) {
        // Tiles are 512 pixels on screens whose smallest width is at least 600dp, otherwise 256.
        return context.getResources().getConfiguration().smallestScreenWidthDp >= 600 ? 512 : 256;
    }

    public void setSource(TileSource source) {
        clearTiles();
        this.source = source;
        // One decode thread per renderer; later sources reuse it, and as a daemon it does not keep
        // the process alive.
        if (decodeThread == null) {
            decodeThread = new Thread(this, "TileDecoder");
            decodeThread.setDaemon(true);
            decodeThread.start();
        }
    }

    private void clearTiles() {
        synchronized (queueLock) {
            // Clearing the head drops every queued tile at once, since the queue is linked only
            // through next.
            decodeQueue.head = null;
        }
        for (int i = 0; i < activeTiles.size(); i++) {
            Bitmap content = activeTiles.valueAt(i).content;
            // Only bitmaps of a full tile's size go back to the pool, so smaller edge tiles are
            // not reused.
            if (content != null && content.getWidth() == source.getSize() && content.getHeight() == source.getSize()) {
                TILE_POOL.release(content);
            }
        }
        activeTiles.clear();
    }

    public void draw(Canvas canvas, int viewWidth, int viewHeight) {
        TileSource src = source;
        if (src == null || src.getWidth() <= 0 || src.getHeight() <= 0) {
            return;
        }
        int w = src.getWidth();
        int h = src.getHeight();
        // At 90 or 270 degrees the image's sides swap on screen, so the fit below uses the swapped
        // sides.
        boolean sideways = src.getIndex() % 180 != 0;
        // The larger ratio fills the view and crops the rest: a 4000 x 3000 image in a 1080 x 1920
        // view gives max(0.27, 0.64) = 0.64.
        float scale = Math.max(viewWidth / (float) (sideways ? h : w), viewHeight / (float) (sideways ? w : h));
        // The level is the largest one whose sample still gives at least one image pixel per
        // screen pixel: scale 0.3 draws tiles sampled by 2.
        int newLevel = 0;
        // At scale 0.1 the products 0.2, 0.4 and 0.8 pass and 1.6 fails, giving level 3; at 0.64
        // the first product 1.28 fails, giving level 0.
        while ((2 << newLevel) * scale <= 1) {
            newLevel++;
        }
        // Keys carry no level, so a level change must drop all tiles before new ones are made.
        if (newLevel != level) {
            clearTiles();
            level = newLevel;
        }
        // Image pixels one tile spans: a 256 tile at level 1 covers 512.
        int length = src.getSize() << level;
        float halfW = (sideways ? viewHeight : viewWidth) / 2f / scale;
        float halfH = (sideways ? viewWidth : viewHeight) / 2f / scale;
        // The visible part of the image around its centre, clamped to the image; snapping left and
        // top to multiples of length makes each loop position a tile origin and a stable key.
        activeRange.set((int) Math.max(0, w / 2f - halfW) / length * length,
                (int) Math.max(0, h / 2f - halfH) / length * length,
                (int) Math.ceil(Math.min(w, w / 2f + halfW)), (int) Math.ceil(Math.min(h, h / 2f + halfH)));

        canvas.save();
        canvas.translate(viewWidth / 2f, viewHeight / 2f);
        canvas.rotate(src.getIndex());
        canvas.scale(scale, scale);
        canvas.translate(-w / 2f, -h / 2f);
        BitmapPreview preview = src.getPreview();
        if (preview != null) {
            rect.set(0, 0, w, h);
            canvas.drawBitmap(preview.bitmap, null, rect, paint);
        }
        for (int y = activeRange.top; y < activeRange.bottom; y += length) {
            for (int x = activeRange.left; x < activeRange.right; x += length) {
                long key = ((long) x << 32) | y;
                TileEntry entry = activeTiles.get(key);
                if (entry == null) {
                    entry = new TileEntry(x, y, level);
                    activeTiles.put(key, entry);
                    // New tiles go on top, so the most recently requested are decoded first;
                    // notifyAll wakes the waiting decoder.
                    synchronized (queueLock) {
                        entry.next = decodeQueue.head;
                        decodeQueue.head = entry;
                        queueLock.notifyAll();
                    }
                } else if (entry.content != null) {
                    // A tile at the image's edge may be smaller than a whole tile.
                    rect.set(x, y, x + (entry.content.getWidth() << level), y + (entry.content.getHeight() << level));
                    canvas.drawBitmap(entry.content, null, rect, paint);
                }
            }
        }
        canvas.restore();
    }

    /** The decode thread: decodes queued tiles until cancelled or interrupted. */
    @Override
    public void run() {
        while (!cancelled) {
            TileEntry entry;
            TileSource src;
            synchronized (queueLock) {
                entry = decodeQueue.head;
                src = source;
                if (entry == null) {
                    try {
                        // wait releases the lock until draw pushes a tile; an interrupt ends the
                        // thread.
                        queueLock.wait();
                    } catch (InterruptedException e) {
                        return;
                    }
                    continue;
                }
                // Only the pop is under the lock; decoding happens outside it so draw is not held
                // up.
                decodeQueue.head = entry.next;
            }
            // A pooled bitmap is erased so old pixels do not show where the decode leaves it
            // untouched.
            Bitmap reuse = TILE_POOL.acquire();
            if (reuse != null) {
                reuse.eraseColor(0);
            }
            // The tile is drawn once the view redraws after postInvalidate and finds content set.
            entry.content = src.getTile(reuse, entry.level, entry.x, entry.y);
            view.postInvalidate();
        }
    }
}
