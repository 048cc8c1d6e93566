package util;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import base.BaseWallpaperRenderer;

/** Text files in the app's files folder. */
public final class FileUtils {
    /** The file named name in the app's files folder, or null when there is none. */
    public static File getFile(Context context, String name) {
        File file = new File(context.getFilesDir(), name);
        return file.exists() ? file : null;
    }

    /** The whole text of file, or null when it can't be read. */
    public static String readText(File file) {
        return com.welrovan.theme.store.config.ThemeConfigService.readText(file.getPath());
    }

    public static void saveToFile(Context context, String content, String name) {
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(new File(context.getFilesDir(), name));
            out.write(content.getBytes("UTF-8"));
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            BaseWallpaperRenderer.closeQuietly(out);
        }
    }
}
