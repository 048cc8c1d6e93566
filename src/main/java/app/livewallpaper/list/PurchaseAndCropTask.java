/*
 * Runs one of five jobs chosen by mode, casting target and payload to what that mode needs. Mode 0
 * applies a downloaded XperiaZ01 live wallpaper. Mode 1 sends a fixed billing result, together
 * with the value of zzai.zzk(), to a listener. Mode 2 reacts to a crop screen's image load. Mode 3
 * delivers a ready resource to an image request that is still registered on its job. Any higher
 * mode starts an activity through the application context. A mode paired with the wrong objects
 * fails with ClassCastException.
 */
package app.livewallpaper.list;

import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.android.billingclient.api.h0_2;
import com.android.billingclient.api.j0_2;
import com.android.wallpaperpicker.WallpaperCropActivity;
import com.welrovan.theme.store.KKStoreTabHostActivity;
import com.welrovan.theme.store.livewallpaper.wavez.XperiaZ01WallpaperServices;

import java.io.File;

import launcher.launcher.note.R;

import bitmap.source.ImageSource;
import engine.CallbackEntry;
import engine.CallbackException;
import engine.CallbackList;
import engine.LoadJob;
import engine.ResourceRef;
import request.ImageRequest;
import request.ResultCallback;
import util.ExecutorUtil;
import wallpaper.LiveWallpaperSettings;

public final class PurchaseAndCropTask implements Runnable {
    public final int mode;
    public final Object target;
    public final Object payload;

    public PurchaseAndCropTask(int mode, Object target, Object payload) {
        this.mode = mode;
        this.target = target;
        this.payload = payload;
    }

    /**
     * Takes the same values as the first constructor, in payload, target, mode order.
     */
    public PurchaseAndCropTask(Object payload, Object target, int mode, boolean argsSwapped) {
        this.mode = mode;
        this.payload = payload;
        this.target = target;
    }

    @Override
    public final void run() {
        String backgroundPath;
        switch (this.mode) {
            case 0:
                LiveWallpaperItem liveWallpaperItem = (LiveWallpaperItem) this.payload;
                backgroundPath = liveWallpaperItem.backgroundPath;
                // The path is resolved under the store's download directory; a missing file means
                // no settings change and no wallpaper applied.
                File f3 = new File(KKStoreTabHostActivity.downloadDir + File.separator + backgroundPath);
                if (f3.exists()) {
                    LiveWallpaperAdapter liveWallpaperAdapter = (LiveWallpaperAdapter) this.target;
                    LiveWallpaperSettings.setXperiaZ01Background(liveWallpaperAdapter.context, backgroundPath);
                    LiveWallpaperSettings.applyLiveWallpaper(liveWallpaperAdapter.context, XperiaZ01WallpaperServices.class);
                    return;
                }
                return;
            case 1:
                com.android.billingclient.api.a_2 billingClient = (com.android.billingclient.api.a_2) this.payload;
                billingClient.getClass();
                com.android.billingclient.api.h_2 result = j0_2.m;
                // The result goes through billingClient.l via h0_2.a(24, 9, ...) before the
                // target's d receives it. This is the billing branch of BillingAndWallpaperTask
                // with a different second argument and a different receiving method.
                billingClient.l(h0_2.a(24, 9, result));
                com.google.android.gms.internal.play_billing.zzai emptyList = com.google.android.gms.internal.play_billing.zzai.zzk();
                ((com.android.billingclient.api.q_2) this.target).d(result, emptyList);
                return;
            case 2:
                int state = ((ImageSource) this.payload).loadState;
                WallpaperCropActivity wallpaperCropActivity = (WallpaperCropActivity) this.target;
                // Any state other than 2 shows a long toast and closes the crop screen. Only state
                // 2 enables the set-wallpaper button.
                if (state != 2) {
                    Toast.makeText(wallpaperCropActivity, R.string.wallpaper_load_fail, Toast.LENGTH_LONG).show();
                    wallpaperCropActivity.finish();
                    return;
                }
                wallpaperCropActivity.setWallpaperButton.setEnabled(true);
                return;
            case 3:
                LoadJob job;
                ImageRequest request = (ImageRequest) ((ResultCallback) this.payload);
                request.verifier.verify();
                // Both locks are held, request first and then job, for the whole check, delivery
                // and count update, in the same order as the failure path of
                // BillingAndWallpaperTask.
                synchronized (request.lock) {
                    job = (LoadJob) this.target;
                    synchronized (job) {
                        CallbackList callbackList = ((LoadJob) this.target).callbacks;
                        ResultCallback callback = (ResultCallback) this.payload;
                        callbackList.getClass();
                        CallbackEntry entry = new CallbackEntry(callback, ExecutorUtil.defaultExecutor);
                        boolean contains = callbackList.entries.contains(entry);
                        // Only a callback still in the job's list is served; one that is absent is
                        // skipped but still counted down below.
                        if (contains) {
                            ((LoadJob) this.target).resource.acquire();
                            LoadJob readyJob = (LoadJob) this.target;
                            ResultCallback readyCallback = (ResultCallback) this.payload;
                            readyJob.getClass();
                            try {
                                ResourceRef resource = readyJob.resource;
                                int dataSource = readyJob.dataSource;
                                ((ImageRequest) readyCallback).onResourceReady(resource, dataSource);
                            } catch (Throwable e) {
                                // A throwing callback is wrapped in CallbackException, so
                                // removeCallback and decrementPending are not reached for it.
                                throw new CallbackException(e);
                            }
                            ((LoadJob) this.target).removeCallback((ResultCallback) this.payload);
                        }
                        ((LoadJob) this.target).decrementPending();
                    }
                }
                return;
            default:
                // Exceptions from starting the activity, such as ActivityNotFoundException, are
                // printed and swallowed.
                try {
                    ((Context) this.payload).getApplicationContext().startActivity((Intent) this.target);
                } catch (Exception e) {

                    e.printStackTrace();
                    return;
                }
        }
    }
}
