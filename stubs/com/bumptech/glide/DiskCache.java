// Stand-in for Glide's DiskCache: one file per key in a folder of the app's cache dir.
package com.bumptech.glide;

import java.io.File;

import factory.FactoryProduct;

public final class DiskCache implements FactoryProduct {
    public final File directory;

    public DiskCache(File directory) {
        this.directory = directory;
    }

    /** The file of the key, which exists once something was written under it. */
    public File get(String key) {
        directory.mkdirs();
        return new File(directory, key);
    }
}
