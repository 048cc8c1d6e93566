package common;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;

import com.gn8.launcher.gesture.RotateGestureDetector;

/**
 * Listener of a RotateGestureDetector (subclasses override the calls they need), and a permission check.
 */
public class GameContext {
    public void onRotateBegin(RotateGestureDetector detector) {
    }

    public void onRotateEnd(RotateGestureDetector detector) {
    }

    public static boolean hasStoragePermission(Context context) {
        return ContextCompat.checkSelfPermission(context, Manifest.permission.READ_EXTERNAL_STORAGE)
                == PackageManager.PERMISSION_GRANTED;
    }
}
