package com.welrovan.theme.store.livewallpaper.videowallpaper;

import android.content.Context;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;

import com.welrovan.theme.store.livewallpaper.PictureWallpaperService;

import wallpaper.LiveWallpaperSettings;

/** The video live wallpaper: shows a frame of the video that u.AppUtils saved. */
public class VideoWallpaperService extends PictureWallpaperService {
    public VideoWallpaperService() {
        super("video_wallpaper_path");
    }

    /** Opens the system's live wallpaper preview of this service from the given context. */
    public void applyWallpaper(Context context) {
        LiveWallpaperSettings.applyLiveWallpaper(context, VideoWallpaperService.class);
    }

    @Override
    public Bitmap loadPicture(String path) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(path);
            return retriever.getFrameAtTime(0);
        } catch (RuntimeException e) {
            return null;
        } finally {
            try {
                retriever.release();
            } catch (Exception ignored) {
            }
        }
    }
}
