// Stands in for libGDX's Android live wallpaper backend: each engine draws the listener on its surface with EGL.
package com.badlogic.gdx.backends.android;

import android.content.pm.PackageManager;
import android.opengl.EGL14;
import android.opengl.EGLConfig;
import android.opengl.EGLContext;
import android.opengl.EGLDisplay;
import android.opengl.EGLSurface;
import android.os.Handler;
import android.os.Looper;
import android.service.wallpaper.WallpaperService;
import android.view.MotionEvent;
import android.view.SurfaceHolder;

import base.ApplicationListener;
import core.Files;
import core.Gdx;
import core.AndroidInput;
import core.AndroidWallpaperListener;
import core.Graphics;
import platform.Application;

/**
 * Each engine gets its own EGL window surface, but all engines share the one display and context
 * made when the first surface is created. Frames run on the main looper through a Handler repost
 * about every 16 ms, and rendering stops while the wallpaper is hidden. This is unlike libGDX,
 * whose live wallpaper backend renders on its own separate GL thread.
 */
public class AndroidLiveWallpaperService extends WallpaperService implements Application {
    public ApplicationListener listener;
    public final AndroidInput input = new AndroidInput();
    public final Graphics graphics = new Graphics();
    public Files files;
    /** listener.startWallpaper() has run. */
    public boolean created;
    final Handler handler = new Handler(Looper.getMainLooper());
    EGLDisplay display;
    EGLConfig config;
    EGLContext glContext;

    /** Subclasses hand their listener to initialize here. */
    public void onCreateApplication() {
    }

    public void initialize(ApplicationListener listener) {
        this.listener = listener;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        files = new Files(this);
        input.hasMultitouch = getPackageManager().hasSystemFeature(PackageManager.FEATURE_TOUCHSCREEN_MULTITOUCH);
        onCreateApplication();
    }

    @Override
    public Engine onCreateEngine() {
        return new GlEngine();
    }

    @Override
    public void onDestroy() {
        if (created) {
            listener.dispose();
        }
        if (display != null) {
            EGL14.eglDestroyContext(display, glContext);
        }
        super.onDestroy();
    }

    public class GlEngine extends Engine implements Runnable {
        EGLSurface surface;
        long lastFrameTime;
        /** This engine draws the chooser's preview. */
        boolean preview;

        @Override
        public void onCreate(SurfaceHolder surfaceHolder) {
            super.onCreate(surfaceHolder);
            setTouchEventsEnabled(true);
            preview = isPreview();
        }

        @Override
        public void onSurfaceCreated(SurfaceHolder holder) {
            super.onSurfaceCreated(holder);
            if (display == null) {
                display = EGL14.eglGetDisplay(EGL14.EGL_DEFAULT_DISPLAY);
                int[] version = new int[2];
                EGL14.eglInitialize(display, version, 0, version, 1);
                EGLConfig[] configs = new EGLConfig[1];
                EGL14.eglChooseConfig(display, new int[]{EGL14.EGL_RENDERABLE_TYPE, EGL14.EGL_OPENGL_ES2_BIT,
                        EGL14.EGL_RED_SIZE, 8, EGL14.EGL_GREEN_SIZE, 8, EGL14.EGL_BLUE_SIZE, 8, EGL14.EGL_NONE},
                        0, configs, 0, 1, new int[1], 0);
                config = configs[0];
                glContext = EGL14.eglCreateContext(display, config, EGL14.EGL_NO_CONTEXT,
                        new int[]{EGL14.EGL_CONTEXT_CLIENT_VERSION, 2, EGL14.EGL_NONE}, 0);
            }
            surface = EGL14.eglCreateWindowSurface(display, config, holder.getSurface(), new int[]{EGL14.EGL_NONE}, 0);
        }

        /** Points Gdx at this host and makes this surface the one GL draws on. */
        void makeCurrent() {
            Gdx.app = AndroidLiveWallpaperService.this;
            Gdx.input = input;
            Gdx.graphics = graphics;
            Gdx.files = files;
            EGL14.eglMakeCurrent(display, surface, surface, glContext);
        }

        @Override
        public void onSurfaceChanged(SurfaceHolder holder, int format, int width, int height) {
            super.onSurfaceChanged(holder, format, width, height);
            graphics.width = width;
            graphics.height = height;
            makeCurrent();
            if (!created) {
                listener.startWallpaper();
                created = true;
            }
            listener.onSurfaceChanged(width, height);
        }

        @Override
        public void onVisibilityChanged(boolean visible) {
            handler.removeCallbacks(this);
            if (!created) {
                return;
            }
            makeCurrent();
            if (visible) {
                listener.resume();
                if (listener instanceof AndroidWallpaperListener) {
                    ((AndroidWallpaperListener) listener).previewStateChange(preview);
                }
                lastFrameTime = 0;
                handler.post(this);
            } else {
                listener.pause();
            }
        }

        @Override
        public void onOffsetsChanged(float xOffset, float yOffset, float xOffsetStep, float yOffsetStep,
                int xPixelOffset, int yPixelOffset) {
            if (listener instanceof AndroidWallpaperListener) {
                ((AndroidWallpaperListener) listener).offsetChange(xOffset);
            }
        }

        @Override
        public void onTouchEvent(MotionEvent event) {
            input.onTouch(event);
        }

        /** One frame; the next follows in about 16 ms while the wallpaper shows. */
        @Override
        public void run() {
            makeCurrent();
            long now = System.nanoTime();
            graphics.deltaTime = lastFrameTime == 0 ? 0f : (now - lastFrameTime) / 1e9f;
            lastFrameTime = now;
            listener.render();
            EGL14.eglSwapBuffers(display, surface);
            handler.postDelayed(this, 16);
        }

        @Override
        public void onSurfaceDestroyed(SurfaceHolder holder) {
            handler.removeCallbacks(this);
            EGL14.eglMakeCurrent(display, EGL14.EGL_NO_SURFACE, EGL14.EGL_NO_SURFACE, EGL14.EGL_NO_CONTEXT);
            EGL14.eglDestroySurface(display, surface);
            super.onSurfaceDestroyed(holder);
        }
    }
}
