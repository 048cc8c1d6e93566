package com.welrovan.auto.wallpaper.room;

/**
 * One artwork of the auto wallpaper: its title, its author and where its image is.
 */
public final class Artwork {
    public final String title;
    public final String byline;
    public final String imageUri;

    public Artwork(String title, String byline, String imageUri) {
        this.title = title;
        this.byline = byline;
        this.imageUri = imageUri;
    }
}
