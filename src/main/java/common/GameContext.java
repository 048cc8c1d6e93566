package common;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;

import com.gn8.launcher.gesture.RotateGestureDetector;
import com.weather.widget.WeatherInfo;

import org.json.JSONObject;

/**
 * Listener of a RotateGestureDetector (subclasses override the calls they need), a permission check,
 * the theme folder and the weather parser.
 */
public class GameContext {
    /** Folder of the downloaded themes, ending in a separator. */
    public static String themeDir;

    /** A forecast {"name", "code", "temp", "text"}, or null when text is none. */
    public static WeatherInfo parseWeatherInfo(String text) {
        try {
            JSONObject json = new JSONObject(text);
            WeatherInfo info = new WeatherInfo();
            info.locationName = json.optString("name");
            info.locationCode = json.optString("code");
            info.temperature = json.optString("temp");
            info.condition = json.optString("text");
            return info;
        } catch (Exception e) {
            return null;
        }
    }

    public void onRotateBegin(RotateGestureDetector detector) {
    }

    public void onRotateEnd(RotateGestureDetector detector) {
    }

    public static boolean hasStoragePermission(Context context) {
        return ContextCompat.checkSelfPermission(context, Manifest.permission.READ_EXTERNAL_STORAGE)
                == PackageManager.PERMISSION_GRANTED;
    }
}
