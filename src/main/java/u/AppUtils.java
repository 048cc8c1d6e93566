package u;

import android.content.Context;
import android.widget.Toast;

import com.umeng.analytics.MobclickAgent;

/**
 * Small app helpers: toasts and the analytics events.
 */
public final class AppUtils {
    private AppUtils() {
    }

    public static Toast makeToast(Context context, int resId, int duration) {
        return Toast.makeText(context, resId, duration);
    }

    public static void logEvent(Context context, String event) {
        MobclickAgent.onEvent(context, event);
    }

    public static void logEvent(Context context, String event, String value) {
        MobclickAgent.onEvent(context, event, value);
    }
}
