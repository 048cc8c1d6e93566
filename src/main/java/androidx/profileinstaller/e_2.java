package androidx.profileinstaller;

import common.BaseWallpaperRenderer;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;

import remote.RequestHelper;

import java.io.IOException;

/**
 * Runs one of two jobs chosen by a_5: 0 writes the profile in the background, and any other value
 * sends at most one request per 12 hours.
 */
public final class e_2 implements Runnable {
    public final Context b;
    public final int a_5;

    public e_2(Context context, int i) {
        this.a_5 = i;
        this.b = context;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.a_5) {
            case 0:
                ProfileInstallerInitializer.writeInBackground(this.b);
                return;
            default:
                // Nothing is sent while the endpoint is null or empty.
                if (!TextUtils.isEmpty(RequestHelper.endpoint)) {
                    Context context = this.b;
                    SharedPreferences sharedPreferences = context.getSharedPreferences("damixgg_pref", 0);
                    long currentTimeMillis = System.currentTimeMillis();
                    // 43200000 ms is 12 hours. A missing timestamp reads as -1, so the first run
                    // always sends.
                    if (currentTimeMillis - sharedPreferences.getLong("last_req_times", -1) >= 43200000) {
                        try {
                            RequestHelper.handleResponse(context, BaseWallpaperRenderer.buildRequest(RequestHelper.endpoint, new Bundle()));
                            // The time is saved only after the response is handled, so a failed
                            // request is tried again on the next run.
                            sharedPreferences.edit().putLong("last_req_times", currentTimeMillis).commit();
                            return;
                        } catch (IOException e) {
                            e.printStackTrace();
                            return;
                        } catch (Exception e2) {
                            e2.printStackTrace();
                            return;
                        }
                    } else {
                        return;
                    }
                } else {
                    return;
                }
        }
    }
}
