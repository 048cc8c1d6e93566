// Stands in for libGDX's Files: the app's assets and the external files folder that holds downloads.
package core;

import android.content.Context;
import android.content.res.AssetManager;
import android.os.Environment;

import java.io.File;

public final class Files {
    public final AssetManager assets;
    public final String externalFilesPath;

    public Files(Context context) {
        assets = context.getAssets();
        File dir = context.getExternalFilesDir(null);
        externalFilesPath = dir != null ? dir.getPath() : Environment.getExternalStorageDirectory().getAbsolutePath();
    }

    /** A file given relative to the external files folder. */
    public FileHandle external(String path) {
        return new FileHandle(assets, externalFilesPath + File.separator + path, 3);
    }
}
