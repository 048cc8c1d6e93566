/*
 * Runnable whose constructor-chosen kind picks one of two jobs when run. Kind 0 hands the context
 * to the profile installer's background write. Every other kind performs a throttled network call:
 * it keeps the time of the last successful request as one long in private shared preferences and
 * consults it before each attempt.
 */
package androidx.profileinstaller;

import common.NetworkHelper;

import android.app.AlarmManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;

import remote.RequestHelper;

import java.io.IOException;

/**
 * Runs one of two jobs chosen by kind: 0 writes the profile in the background, and any other value
 * sends at most one request per 12 hours.
 */
public final class StartupTask implements Runnable {
    public final Context context;
    public final int kind;

    public StartupTask(Context context, int kind) {
        this.kind = kind;
        this.context = context;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.kind) {
            case 0:
                ProfileInstallerInitializer.writeInBackground(this.context);
                return;
            default:
                // With no endpoint set, nothing is sent and the stored time stays as it was.
                if (!TextUtils.isEmpty(RequestHelper.endpoint)) {
                    SharedPreferences sharedPreferences = context.getSharedPreferences("damixgg_pref", Context.MODE_PRIVATE);
                    // Example: a request at time t followed by a run at t + 11 h gives a
                    // difference below INTERVAL_HALF_DAY (43,200,000 ms), so the task returns; a
                    // run at t + 12 h sends.
                    long currentTimeMillis = System.currentTimeMillis();
                    // A missing timestamp reads as -1, so the first run always sends.
                    if (currentTimeMillis - sharedPreferences.getLong("last_req_times", -1) >= AlarmManager.INTERVAL_HALF_DAY) {
                        try {
                            RequestHelper.handleResponse(context, NetworkHelper.buildRequest(RequestHelper.endpoint, new Bundle()));
                            // The time is stored only after handleResponse returns normally, so a
                            // request that throws leaves the old time and the next run tries
                            // again.
                            sharedPreferences.edit().putLong("last_req_times", currentTimeMillis).commit();
                            return;
                        } catch (IOException e) {
                            // Failures are printed and end the task; nothing schedules a retry.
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
