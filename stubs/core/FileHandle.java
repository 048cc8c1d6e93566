// Stands in for libGDX's FileHandle: a file of the app's assets (type 2) or of the disk (other types).
package core;

import android.content.res.AssetManager;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

public final class FileHandle {
    public final AssetManager assets;
    public final String path;
    public final int type;

    public FileHandle(AssetManager assets, String path, int type) {
        this.assets = assets;
        this.path = path;
        this.type = type;
    }

    /** The file named name in this folder. */
    public FileHandle child(String name) {
        return new FileHandle(assets, type == 2 ? path + "/" + name : new java.io.File(path, name).getPath(), type);
    }

    @Override
    public String toString() {
        return path;
    }

    public InputStream read() {
        try {
            return type == 2 ? assets.open(path) : new FileInputStream(path);
        } catch (IOException e) {
            // Failures throw a plain RuntimeException here, where libGDX throws its
            // GdxRuntimeException.
            throw new RuntimeException("Error reading file: " + path, e);
        }
    }

    public String readString() {
        InputStream in = read();
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            for (int n = in.read(buffer); n != -1; n = in.read(buffer)) {
                out.write(buffer, 0, n);
            }
            in.close();
            return out.toString("UTF-8");
        } catch (IOException e) {
            throw new RuntimeException("Error reading file: " + path, e);
        }
    }
}
