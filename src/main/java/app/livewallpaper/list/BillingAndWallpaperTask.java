/*
 * Runs one of six jobs picked by mode, casting target and payload to whatever that mode expects,
 * so a caller must pair the mode with matching objects or run throws ClassCastException. Mode 0
 * applies a downloaded particle live wallpaper. Mode 1 sends a fixed billing result to a listener.
 * Mode 2 delivers a load failure to an image request that is still registered on its job. Modes 3
 * and 4 enable the picker's set-wallpaper button. Any other mode starts an activity. Each instance
 * is immutable and does its work only when run is called.
 */
package app.livewallpaper.list;

import android.content.Context;
import android.content.Intent;

import com.android.billingclient.api.h0_2;
import com.android.billingclient.api.j0_2;
import com.android.wallpaperpicker.WallpaperPickerActivity;
import com.welrovan.theme.store.KKStoreTabHostActivity;
import com.welrovan.theme.store.livewallpaper.particle.ParticleWallpaperServices;

import java.io.File;

import bitmap.source.FileSource;
import bitmap.source.ImageSource;
import engine.CallbackEntry;
import engine.CallbackException;
import engine.CallbackList;
import engine.LoadException;
import engine.LoadJob;
import request.ImageRequest;
import request.ResultCallback;
import util.ExecutorUtil;
import wallpaper.LiveWallpaperSettings;

public final class BillingAndWallpaperTask implements Runnable {
    /**
     * Selects the branch in run; every value above 4 falls through to the activity launch.
     */
    public final int mode;
    public final Object target;
    public final Object payload;

    public BillingAndWallpaperTask(int mode, Object target, Object payload) {
        this.mode = mode;
        this.target = target;
        this.payload = payload;
    }

    /**
     * Takes the same values as the first constructor, in payload, target, mode order.
     */
    public BillingAndWallpaperTask(Object payload, Object target, int mode, boolean argsSwapped) {
        this.mode = mode;
        this.payload = payload;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0:
                LiveWallpaperItem liveWallpaperItem = (LiveWallpaperItem) this.payload;
                String backgroundPath2 = liveWallpaperItem.backgroundPath;
                // The item's background path is relative to the store's download directory; if no
                // file is there, nothing is saved and nothing is applied.
                File f3 = new File(KKStoreTabHostActivity.downloadDir + File.separator + backgroundPath2);
                if (f3.exists()) {
                    LiveWallpaperAdapter liveWallpaperAdapter = (LiveWallpaperAdapter) this.target;
                    String liveWallpaperName = liveWallpaperItem.title;
                    // The item title is saved first, under particle_wallpaper_name, in preferences
                    // opened with mode 4 (Context.MODE_MULTI_PROCESS). commit writes it
                    // synchronously before the background is set and the service is applied.
                    liveWallpaperAdapter.context.getApplicationContext().getSharedPreferences("live_wallpaper_shared_preferences", 4).edit().putString("particle_wallpaper_name", liveWallpaperName).commit();
                    LiveWallpaperSettings.setParticleBackground(liveWallpaperAdapter.context, backgroundPath2);
                    LiveWallpaperSettings.applyLiveWallpaper(liveWallpaperAdapter.context, ParticleWallpaperServices.class);
                    return;
                }
                return;
            case 1:
                com.android.billingclient.api.a_2 billingClient = (com.android.billingclient.api.a_2) this.payload;
                billingClient.getClass();
                com.android.billingclient.api.h_2 result = j0_2.m;
                // The same result object is passed to billingClient.l through h0_2.a(24, 8, ...)
                // and then handed to the listener's a with null as the second argument.
                billingClient.l(h0_2.a(24, 8, result));
                com.android.billingclient.api.x_2 listener = (com.android.billingclient.api.x_2) this.target;
                listener.a(result, null);
                return;
            case 2:
                ImageRequest request = (ImageRequest) ((ResultCallback) this.payload);
                request.verifier.verify();
                // The request's lock and then the job's lock are held together. The membership
                // check, the failure callback and the pending-count change therefore happen as one
                // step for any code that synchronizes on the same objects.
                synchronized (request.lock) {
                    synchronized ((LoadJob) this.target) {
                        CallbackList callbackList = ((LoadJob) this.target).callbacks;
                        ResultCallback callback = (ResultCallback) this.payload;
                        callbackList.getClass();
                        CallbackEntry entry = new CallbackEntry(callback, ExecutorUtil.defaultExecutor);
                        // The callback is wrapped with the default executor only to test
                        // membership. A request no longer in the job's list gets no failure call,
                        // but the pending count still drops.
                        boolean contains = callbackList.entries.contains(entry);
                        if (contains) {
                            LoadJob job = (LoadJob) this.target;
                            ResultCallback failedCallback = (ResultCallback) this.payload;
                            job.getClass();
                            try {
                                LoadException exception = job.exception;
                                ((ImageRequest) failedCallback).onLoadFailed(exception, 5);
                            } catch (Throwable e) {
                                // Anything the callback throws leaves as a CallbackException, and
                                // decrementPending below is then not reached.
                                throw new CallbackException(e);
                            }
                        }
                        ((LoadJob) this.target).decrementPending();
                    }
                }
                return;
            case 3:
                // Only state 2 enables the set-wallpaper button; other states do nothing.
                if (((FileSource) this.payload).loadState == 2) {
                    ((WallpaperPickerActivity) this.target).setWallpaperButtonEnabled(true);
                }
                return;
            case 4:
                if (((ImageSource) this.payload).loadState == 2) {
                    ((WallpaperPickerActivity) this.target).setWallpaperButtonEnabled(true);
                }
                return;
            default:

                try {
                    ((Context) this.payload).startActivity((Intent) this.target);
                } catch (Exception e) {

                    e.printStackTrace();
                    return;
                }
        }
    }
}
