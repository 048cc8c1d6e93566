// Stand-in for the Umeng analytics SDK: events and sessions go nowhere.
package com.umeng.analytics;

import android.content.Context;

public class MobclickAgent {
    public static void onEvent(Context context, String event, String value) {
    }
}
