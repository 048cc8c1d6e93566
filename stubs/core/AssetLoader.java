// Stands in for libGDX's Files: the app's assets and the external files folder that holds downloads.
package core;

import android.content.Context;
import android.content.res.AssetManager;
import android.os.Environment;

import java.io.File;

public final class AssetLoader {
    public final AssetManager manager;
    public final String externalPath;

    public AssetLoader(Context context) {
        manager = context.getAssets();
        File dir = context.getExternalFilesDir(null);
        externalPath = dir != null ? dir.getPath() : Environment.getExternalStorageDirectory().getAbsolutePath();
    }

    /** A file given relative to the external files folder. */
    public ShaderSource loadSource(String path) {
        return new ShaderSource(manager, externalPath + File.separator + path, 3);
    }
}
