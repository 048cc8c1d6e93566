// Stand-in for the renderers of the live wallpapers that no file here draws (clocks, space, Xperia Z, video): each draws the picture its setting names.
package com.welrovan.theme.store.livewallpaper;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Build;
import android.service.wallpaper.WallpaperService;
import android.view.SurfaceHolder;

import java.io.File;

public class PictureWallpaperService extends WallpaperService {
    /** The key in live_wallpaper_shared_preferences of the picture, folder or video to show. */
    public final String pathKey;

    public PictureWallpaperService(String pathKey) {
        this.pathKey = pathKey;
    }

    @Override
    public Engine onCreateEngine() {
        return new PictureEngine();
    }

    /** A relative path is under the app's files folder; a folder shows its background.jpg. */
    public Bitmap loadPicture(String path) {
        File file = new File(path);
        if (!file.isAbsolute()) {
            file = new File(getExternalFilesDir(null), path);
        }
        if (file.isDirectory()) {
            file = new File(file, "background.jpg");
        }
        return BitmapFactory.decodeFile(file.getPath());
    }

    public class PictureEngine extends Engine {
        /** Redraws when the video preview switches the video ("change_video"). */
        private final BroadcastReceiver changeReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                draw();
            }
        };

        @Override
        public void onCreate(SurfaceHolder surfaceHolder) {
            super.onCreate(surfaceHolder);
            IntentFilter filter = new IntentFilter("change_video");
            if (Build.VERSION.SDK_INT >= 26) {
                registerReceiver(changeReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
            } else {
                registerReceiver(changeReceiver, filter);
            }
        }

        @Override
        public void onDestroy() {
            unregisterReceiver(changeReceiver);
            super.onDestroy();
        }

        @Override
        public void onSurfaceChanged(SurfaceHolder holder, int format, int width, int height) {
            draw();
        }

        @Override
        public void onVisibilityChanged(boolean visible) {
            if (visible) {
                draw();
            }
        }

        /** Fills the surface with the picture the setting names, stretched, or black without one. */
        public void draw() {
            String path = getApplicationContext().getSharedPreferences("live_wallpaper_shared_preferences", 4).getString(pathKey, "");
            Bitmap picture = path.length() == 0 ? null : loadPicture(path);
            SurfaceHolder holder = getSurfaceHolder();
            Canvas canvas = holder.lockCanvas();
            if (canvas == null) {
                return;
            }
            canvas.drawColor(Color.BLACK);
            if (picture != null) {
                canvas.drawBitmap(picture, null, new Rect(0, 0, canvas.getWidth(), canvas.getHeight()), null);
            }
            holder.unlockCanvasAndPost(canvas);
        }
    }
}
