/*
 * Carries out one deferred action on an object, chosen by an integer code, so that callers can
 * post it to a Handler or run it later. The constructor fixes the target and the code. run() casts
 * the target to the type that code expects and acts on it, so a mismatched pair fails with
 * ClassCastException. The codes cover committing a preferences editor (which PrefsManager posts to
 * its background thread), lifecycle and view updates, tearing down a tile renderer, stepping a
 * fade animation, delivering a render result and copying theme wallpapers to files; any other code
 * refreshes a theme list view.
 */
package app.prefs;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;
import android.view.View;
import android.widget.BaseAdapter;

import pool.RecyclePool;

import com.android.photos.views.TiledImageView;
import com.bumptech.glide.RequestManager;
import com.example.search.SearchActivity;
import com.welrovan.theme.store.WallpaperLocalView;
import com.welrovan.theme.store.ThemeLatestView;
import com.material.widget.FloatingActionButton;
import com.weather.widget.LiuDigtalClock7;
import com.weather.widget.views.SVGImageView;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.ArrayList;

import callback.ResetCallback;
import tiles.TileEntry;
import tiles.TileRenderer;
import fade.FadeDrawable;
import render.RenderCallback;
import render.RenderRequest;
import flags.FlagHolder;
import base.BaseWallpaperRenderer;
import x4.ThemeInfo;

/**
 * Runnable that performs one of several posted actions on its target, selected by {@code kind}.
 */
public final class DeferredTask implements Runnable {
    /**
     * Selects the branch in run(): 0 to 10 each have their own case, and every other value,
     * negative ones included, falls to the theme-list refresh.
     */
    public final int kind;
    /**
     * The object acted on; the type it must have depends on kind.
     */
    public final Object target;

    public DeferredTask(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * Delivers a render result only if its request is still the owner's current one, so results of
     * requests superseded in the meantime are dropped. The check is made under the owner's lock,
     * but the callback is called after the lock is released, so it runs without holding it.
     */
    private void notifyIfLatest() {
        RenderRequest host;
        final boolean shouldNotify;
        synchronized (((RenderRequest) target).owner.lock) {
            host = (RenderRequest) target;
            shouldNotify = host.owner.current == host;
        }
        if (shouldNotify) {
            ((RenderCallback) host.owner.config.callback).deliver(((RenderRequest) target).result);
        }
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                // Writes synchronously to disk; any failure is swallowed so the calling thread
                // keeps running.
                try {
                    ((SharedPreferences.Editor) target).commit();
                } catch (Exception ignored) {
                }
                return;

            case 1:
                RequestManager tracker = (RequestManager) target;
                // Registers the manager as a listener on its own lifecycle.
                tracker.lifecycle.addListener(tracker);
                return;

            case 2:
                View fab = (View) target;
                ((FloatingActionButton) fab).updateState();
                return;

            case 3:
                Drawable iconDrawable = ((SVGImageView) ((LiuDigtalClock7) target).weatherIconIv).getDrawable();
                // A null or non-animatable drawable fails the instanceof check and is left as it
                // is.
                if (iconDrawable instanceof Animatable) {
                    ((Animatable) iconDrawable).stop();
                }
                return;

            case 4:
                ((ResetCallback) target).reset();
                return;

            case 5:
                // Tears down the view's tile renderer and empties its queues, pools and active
                // tiles.
                TiledImageView view = (TiledImageView) target;
                TileRenderer renderer = view.rendererHolder.tileRenderer;
                // Sets the cancel flag before stopping the decode thread, then waits for the
                // thread to end so that no decode runs while the queues and pools below are
                // emptied.
                renderer.cancelled = true;
                Thread t = renderer.decodeThread;
                t.interrupt();
                try {
                    t.join();
                } catch (InterruptedException ignored) {
                }

                // Queue heads are cut under the renderer's queue lock. Each recycled entry is
                // popped off the pool's linked list before it is released, so the loop ends once
                // the head becomes null.
                synchronized (renderer.queueLock) {
                    renderer.decodeQueue.head = null;
                    renderer.uploadQueue.head = null;
                    RecyclePool recyclePool = renderer.recyclePool;
                    TileEntry entry = (TileEntry) recyclePool.head;
                    if (entry != null) {
                        recyclePool.head = entry.next;
                    }
                    while (entry != null) {
                        entry.release();
                        if (entry.content != null) {
                            entry.clearContent();
                        }
                        recyclePool = renderer.recyclePool;
                        entry = (TileEntry) recyclePool.head;
                        if (entry != null) {
                            recyclePool.head = entry.next;
                        }
                    }
                }

                // Active tiles are released outside the lock; then the map is cleared and the
                // visible range is reset to empty.
                int size = renderer.activeTiles.size();
                for (int i = 0; i < size; i++) {
                    TileEntry e = (TileEntry) renderer.activeTiles.valueAt(i);
                    e.release();
                    if (e.content != null) {
                        e.clearContent();
                    }
                }

                renderer.activeTiles.clear();
                renderer.activeRange.set(0, 0, 0, 0);
                // Drain the shared tile pool
                while (TileRenderer.TILE_POOL.acquire() != null) {
                }
                return;

            case 6:
                FadeDrawable fd = (FadeDrawable) target;
                // Progress is elapsed time over duration, capped at 1. With startTime 1000 and
                // duration 300, at 1150 p is 0.5 and goes through the interpolator; at 1400 p is
                // 1.33, capped to 1, so the final state is applied without interpolation and
                // running turns false.
                float p = Math.min(1.0f, (float) (SystemClock.uptimeMillis() - fd.startTime) / fd.duration);
                if (p == 1.0f) {
                    fd.applyProgress(1.0f, fd.targetState);
                    fd.running = false;
                } else {
                    int state = fd.targetState;
                    fd.applyProgress(fd.interpolator.getInterpolation(p), state);
                }
                // While the fade is still running, the next frame is scheduled 16 ms ahead, so the
                // fade keeps stepping itself until p reaches 1.
                if (fd.running) {
                    long uptime = SystemClock.uptimeMillis() + 16L;
                    fd.scheduleSelf(fd.frameRunnable, uptime);
                }
                return;

            case 7:
                notifyIfLatest();
                return;

            case 8:
                SearchActivity activity = (SearchActivity) target;
                // Swaps the placeholder for the content view and only then starts the activity's
                // show animation.
                activity.binding.contentView.setVisibility(View.VISIBLE);
                activity.binding.placeholderView.setVisibility(View.GONE);
                activity.showAnimation.start();
                return;

            case 9:
                ((FlagHolder) target).triggered = true;
                return;

            case 10:
                // Collect installed themes and copy each one's wallpaper drawable to its wallpaper path
                WallpaperLocalView wallpaperView = (WallpaperLocalView) target;
                // The list is reused and emptied if present, so themes collected on an earlier run
                // are not listed twice.
                ArrayList<ThemeInfo> list = wallpaperView.installedApps;
                if (list != null) {
                    list.clear();
                } else {
                    wallpaperView.installedApps = new ArrayList();
                }
                // Each query adds the matching installed activities. A failure, running out of
                // memory included, skips the remaining queries but keeps what was already
                // collected.
                try {
                    PackageManager pm = wallpaperView.context.getPackageManager();
                    wallpaperView.collectInstalledApps(pm, pm.queryIntentActivities(new Intent("com.gau.go.launcherex.theme"), 0));
                    wallpaperView.collectInstalledApps(pm, pm.queryIntentActivities(new Intent("org.adw.launcher.THEMES"), 0));
                    wallpaperView.collectInstalledApps(pm, pm.queryIntentActivities(new Intent("com.oplus.launcher.themes"), 0));
                    wallpaperView.collectInstalledApps(pm, pm.queryIntentActivities(new Intent("android.intent.action.MAIN").addCategory("com.fede.launcher.THEME_ICONPACK"), 0));
                    wallpaperView.collectInstalledApps(pm, pm.queryIntentActivities(new Intent("android.intent.action.MAIN").addCategory("com.anddoes.launcher.THEME"), 0));
                } catch (Exception | OutOfMemoryError ignored) {
                }

                for (ThemeInfo theme : (ArrayList<ThemeInfo>) wallpaperView.installedApps) {
                    FileOutputStream fos = null;
                    InputStream is = null;
                    BufferedOutputStream bos = null;
                    try {
                        // A string resource named theme_wallpaper holds the name of the drawable
                        // to copy. Themes lacking either resource are skipped, and the finally
                        // block still runs for them.
                        Resources res = wallpaperView.context.createPackageContext(theme.packageName, Context.CONTEXT_IGNORE_SECURITY).getResources();
                        int strId = res.getIdentifier("theme_wallpaper", "string", theme.packageName);
                        if (strId <= 0) {
                            continue;
                        }
                        int resId = res.getIdentifier(res.getString(strId), "drawable", theme.packageName);
                        if (resId <= 0) {
                            continue;
                        }
                        is = res.openRawResource(resId);
                        fos = new FileOutputStream(new File(theme.imagePath));
                        bos = new BufferedOutputStream(fos);
                        // Copies one byte per read: while at least 1024 bytes are reported as
                        // available it reads single bytes, and once fewer remain it reads until
                        // end of stream.
                        while (true) {
                            if (is.available() < 1024) {
                                while (true) {
                                    int b = is.read();
                                    if (b == -1) {
                                        break;
                                    }
                                    bos.write(b);
                                }
                                break;
                            } else {
                                bos.write(is.read());
                            }
                        }
                    } catch (Exception e) {
                        // A failure for one theme is logged and the loop moves on to the next.
                        e.printStackTrace();
                    } finally {
                        // Runs for every theme, whether it was copied, skipped or failed.
                        BaseWallpaperRenderer.closeQuietly(is);
                        BaseWallpaperRenderer.closeQuietly(bos);
                        BaseWallpaperRenderer.closeQuietly(fos);
                    }
                }
                return;

            default:
                // For any other kind, the loading indicator is hidden only once at least one theme
                // is loaded, and the adapter, if set, is told its data changed.
                ThemeLatestView themeLatestView = (ThemeLatestView) target;
                if (themeLatestView.loadingView != null && themeLatestView.themes.size() > 0) {
                    themeLatestView.loadingView.setVisibility(View.GONE);
                }
                BaseAdapter adapter = themeLatestView.adapter;
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                    return;
                }
        }
    }
}
