package com.gn8.launcher;

import android.app.Application;
import android.content.Context;

import com.welrovan.editlib.EditInfoActivity;

/**
 * The app's one Application: keeps itself as the context for code that has none at hand.
 */
public class LauncherApplication extends Application {
    public static Context mInstance;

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
