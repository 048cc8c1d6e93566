/*
 * Carries a wallpaper's name and folder path across a Parcel.
 */
package com.liveeffectlib.wallpaper;

import android.os.Parcel;
import android.os.Parcelable;

import parcel.creators.MultiParcelCreator;

/**
 * A live-effect wallpaper: its name and the folder of its files.
 */
public final class WallpaperItem implements Parcelable {
    public static final Parcelable.Creator CREATOR = new MultiParcelCreator(0);

    public final String name;
    public final String path;

    /**
     * Reads the name, then the path, in the order writeToParcel writes them; swapping either side
     * swaps the fields.
     */
    public WallpaperItem(Parcel in) {
        this.name = in.readString();
        this.path = in.readString();
    }

    @Override
    public int describeContents() {
        // Returns 0 because neither field holds a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeString(path);
    }
}
