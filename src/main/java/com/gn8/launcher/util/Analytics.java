package com.gn8.launcher.util;

import android.content.Context;

import com.umeng.analytics.MobclickAgent;

public final class Analytics {
    /** Records an analytics event with one value. */
    public static void onEvent(Context context, String event, String value) {
        MobclickAgent.onEvent(context, event, value);
    }
}
