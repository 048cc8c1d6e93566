package com.gn8.launcher;

import android.app.Application;
import android.content.Context;

import com.welrovan.editlib.EditInfoActivity;

/**
 * The app's Application.
 */
public class LauncherApplication extends Application {
    public static LauncherApplication mInstance;

    public static Context getContext() {
        return mInstance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        mInstance = this;
        EditInfoActivity.init(this, "");
    }
}
