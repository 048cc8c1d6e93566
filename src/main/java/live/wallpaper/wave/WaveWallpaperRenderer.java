/*
 * Animates a water-ripple wallpaper on the GPU by cycling three frame buffers from a
 * FrameBufferPool. Each frame the wave shader reads the two latest states and writes the next one
 * into the third buffer, and the render shader then draws that buffer over the background image,
 * scaled to cover the screen. startWallpaper compiles the shaders, reads the image paths from
 * shared preferences, loads both textures and creates the buffers, then calls updateSize.
 * updateSize computes the cover-fit regions and seeds every buffer with the mask. render draws
 * nothing until textures and buffers exist.
 */
package live.wallpaper.wave;

import android.content.Context;
import android.content.res.AssetManager;
import android.opengl.GLES20;
import android.os.Environment;

import com.badlogic.gdx.math.Matrix4;

import java.io.File;

import app.livewallpaper.FittedRegion;
import base.BaseWallpaperRenderer;
import bitmap.source.QualityLevels;
import com.weather.widget.WallpaperReceiver;
import core.AndroidInput;
import core.AndroidWallpaperListener;
import core.FileHandle;
import graphics.FrameBuffer;
import graphics.ShaderProgram;
import core.Gdx;
import texture.Texture;

/**
 * Touch input is read from Gdx.input on each frame, and at most one ripple point is emitted every
 * 500 ms.
 */
public final class WaveWallpaperRenderer
        extends BaseWallpaperRenderer
        implements AndroidWallpaperListener {

    public String backgroundPath;
    public String maskPath;
    /**
     * When set, the next render reloads both textures from the current paths if both files exist,
     * and clears the flag either way.
     */
    public boolean needsReload;
    /**
     * Zero means no frame has been drawn yet; after that it holds the time of the first frame or
     * of the last emitted ripple, which drives the 500 ms throttle.
     */
    public long startTime;
    /**
     * Holds x and y in buffer pixels plus a flag that is 1 for a fresh touch and 0 otherwise; it
     * is uploaded as the wave shader's "point" uniform.
     */
    public final float[] touchPoint;
    public ShaderProgram waveShader;
    public ShaderProgram renderShader;
    public ShaderProgram testShader;
    /**
     * Left null when the image files are missing or buffer setup throws; render and
     * onSurfaceChanged then skip all drawing.
     */
    public FrameBufferPool frameBuffers;
    public SpriteDispatcher batch;
    public Texture maskTexture;
    public Texture backgroundTexture;
    public FittedRegion backgroundRegion;
    public FittedRegion maskRegion;
    public final Context context;
    public final int bufferHeight;
    public final int bufferWidth;
    /**
     * Base directory joined with the relative image paths when checking that the files exist.
     */
    public final String filesDir;
    public WallpaperReceiver screenReceiver;
    public int surfaceHeight;
    public int surfaceWidth;

    public WaveWallpaperRenderer(Context context, int quality) {
        super();
        backgroundPath = "wave/background1.jpg";
        maskPath = "wave/mask1.png";
        needsReload = false;
        startTime = 0L;
        touchPoint = new float[3];
        // Ordinal 0 gives 512x512, 2 gives 2048x1024 and 3 gives 2048x2048; any other ordinal,
        // including 1, falls through to 1024x512.
        int whichQuality = QualityLevels.ordinalOf(quality);
        if (whichQuality == 0) {
            bufferWidth = 512;
            bufferHeight = 512;
        } else if (whichQuality == 2) {
            bufferWidth = 2048;
            bufferHeight = 1024;
        } else if (whichQuality == 3) {
            bufferWidth = 2048;
            bufferHeight = 2048;
        } else {
            bufferWidth = 1024;
            bufferHeight = 512;
        }
        this.context = context;
        File file = context.getExternalFilesDir(null);
        // getExternalFilesDir returns null when shared storage is unavailable, so the external
        // storage root is used instead.
        filesDir = file != null ? file.getPath() : Environment.getExternalStorageDirectory().getAbsolutePath();
    }

    /**
     * Computes wallpaper region that fills the given frame buffer size.
     * @param frameWidth The width of the resulting frame buffer.
     * @param frameHeight The height of the resulting frame buffer.
     */
    public static FittedRegion computeRegion(Texture texture,
            float frameWidth, float frameHeight, boolean flip) {
        float regionWidth = texture.image.getWidth();
        float regionHeight = texture.image.getHeight();
        // Compute wallpaper screen size relative to its frame buffer size.
        float freeWidth = frameWidth / regionWidth;
        float freeHeight = frameHeight / regionHeight;
        // Taking the larger ratio covers the frame and crops the overflow instead of letterboxing.
        // Example: a 1000x500 texture on a 1080x1920 frame gives ratios 1.08 and 3.84, so scale is
        // 3.84 and the scaled size is 3840x1920.
        float scale = Math.max(freeWidth, freeHeight);
        int scaledWidth = Math.round(regionWidth * scale);
        int scaledHeight = Math.round(regionHeight * scale);
        // Compute cropping of the resulting wallpaper.
        float wallpaperWidth = scaledWidth;
        float wallpaperHeight = scaledHeight;
        // Half the overflow is cropped from each side, which centres the image; in the example x
        // is (3840-1080)/2 = 1380 and y is 0.
        float wallpaperX = (wallpaperWidth - frameWidth) / 2;
        float wallpaperY = (wallpaperHeight - frameHeight) / 2;
        // Create new wallpaper region that will fill its frame buffer.
        FittedRegion re = new FittedRegion(1);
        // Fall back to the scaled size when a frame dimension is zero.
        if (frameWidth == 0 || frameHeight == 0) {
            frameWidth = wallpaperWidth;
            frameHeight = wallpaperHeight;
        }
        // Compute shader wrapped UV coordinates relative to wallpaper region
        // and passed in the same order (normal y-down or rotated).
        float[] uvs = (float[]) re.uvs;
        uvs[0] = wallpaperX / wallpaperWidth;
        // With flip, the top and bottom V values are swapped, mirroring the image vertically;
        // unflipped, the example gives U from 0.359375 to 0.640625 and V from 0 to 1.
        uvs[1] = flip ? (wallpaperY + frameHeight) / wallpaperHeight : wallpaperY / wallpaperHeight;
        uvs[2] = (wallpaperX + frameWidth) / wallpaperWidth;
        uvs[3] = flip ? wallpaperY / wallpaperHeight : (wallpaperY + frameHeight) / wallpaperHeight;
        // Compute texture screen coordinates.
        float[] bounds = (float[]) re.buffer;
        // Crop origin and visible size are converted back to texture pixels by dividing by scale;
        // the example gives 359.375, 0, 281.25 and 500.
        bounds[0] = wallpaperX / scale;
        bounds[1] = wallpaperY / scale;
        bounds[2] = frameWidth / scale;
        bounds[3] = frameHeight / scale;
        // Store the texture scale.
        float[] screenScale = (float[]) re.extra;
        // The same scale is stored for both axes; render multiplies the bounds by it to get the
        // on-screen draw size.
        screenScale[0] = scale;
        screenScale[1] = scale;
        return re;
    }

    /**
     * Home-screen scroll offsets are ignored, so the wallpaper does not pan.
     */
    @Override
    public final void offsetChange(float delta) {
    }

    /**
     * Updates wallpaper size proportional to the frame buffer size.
     * @param width The frame buffer width to update to.
     * @param height The frame buffer height to update to.
     */
    public final void updateSize(int width, int height) {
        // Requires frameBuffers, batch and both textures to be non-null, because every one of them
        // is dereferenced below.
        surfaceWidth = width;
        surfaceHeight = height;
        // The buffer texture only supplies the simulation size, so backgroundRegion maps the
        // buffer onto the surface; maskRegion is sized from the background image and flipped.
        int readIndex = frameBuffers.index;
        backgroundRegion = computeRegion(
            (Texture) ((FrameBuffer[]) frameBuffers.buffers)[readIndex].textures.first(),
            surfaceWidth, surfaceHeight, false);
        maskRegion = computeRegion(backgroundTexture, surfaceWidth, surfaceHeight, true);
        // Compute the background bounds at unit scale, then restore the scale.
        float[] scale = (float[]) backgroundRegion.extra;
        float[] savedScale = (float[]) backgroundRegion.extras;
        savedScale[0] = scale[0];
        savedScale[1] = scale[1];
        scale[0] = 1.0F;
        scale[1] = 1.0F;
        // The four values returned here become the x, y, width and height of the mask draw in the
        // loop below.
        int[] viewport = backgroundRegion.computeBounds();
        float[] restored = (float[]) backgroundRegion.extras;
        float[] current = (float[]) backgroundRegion.extra;
        current[0] = restored[0];
        current[1] = restored[1];
        // Render background with mask into all frame buffers for the first time.
        // Clear each buffer to opaque black and draw the mask with the test shader.
        for (FrameBuffer mask : (FrameBuffer[]) frameBuffers.buffers) {
            mask.begin();
            GLES20.glClearColor(0.0F, 0.0F, 0.0F, 1.0F);
            GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);

            batch.runningCalls = testShader;
            ((Matrix4) batch.syncCalls).setToOrtho(0.0F, bufferWidth, 0.0F, bufferHeight, 0.0F, 1.0F);
            ((ShaderProgram) batch.runningCalls).bind();
            batch.setRegionUvs(0, maskRegion);
            batch.bindTexture(0, maskTexture);
            batch.draw(viewport[0], viewport[1], viewport[2], viewport[3]);

            mask.end();
        }
    }

    @Override
    public final void startWallpaper() {
        Object shaderDefaults = ShaderProgram.defaultState;
        waveShader = new ShaderProgram(
                new FileHandle((AssetManager) Gdx.files.assets, "wave/shaders/waveShader.vert", 0x02),
                new FileHandle((AssetManager) Gdx.files.assets, "wave/shaders/waveShader.frag", 0x02)
        );
        // Each of the three programs shares the same vertex shader, and a compile failure aborts
        // startup with the GLSL log.
        if (!waveShader.compiled) {
            throw new IllegalArgumentException("Error compiling shader: " + waveShader.getLog());
        }

        renderShader = new ShaderProgram(
                new FileHandle((AssetManager) Gdx.files.assets, "wave/shaders/waveShader.vert", 0x02),
                new FileHandle((AssetManager) Gdx.files.assets, "wave/shaders/waveRender.frag", 0x02)
        );
        if (!renderShader.compiled) {
            throw new IllegalArgumentException("Error compiling shader: " + renderShader.getLog());
        }

        testShader = new ShaderProgram(
                new FileHandle((AssetManager) Gdx.files.assets, "wave/shaders/waveShader.vert", 0x02),
                new FileHandle((AssetManager) Gdx.files.assets, "wave/shaders/testShader.frag", 0x02)
        );
        if (!testShader.compiled) {
            throw new IllegalArgumentException("Error compiling shader: " + testShader.getLog());
        }
        batch = new SpriteDispatcher(0);
        // With the empty default path the file becomes filesDir plus a separator, which is a
        // directory, so the check below rejects it and nothing is loaded.
        backgroundPath = context.getApplicationContext()
                .getSharedPreferences("live_wallpaper_shared_preferences", Context.MODE_MULTI_PROCESS)
                .getString("water_ripple_wallpaper_background_path", "");
        maskPath = context.getApplicationContext()
                .getSharedPreferences("live_wallpaper_shared_preferences", Context.MODE_MULTI_PROCESS)
                .getString("water_ripple_wallpaper_mask_path", "");
        File backgroundFile = new File(filesDir + File.separator + backgroundPath);
        File maskFile = new File(filesDir + File.separator + maskPath);
        if (backgroundFile.exists() && maskFile.exists() && !backgroundFile.isDirectory() && !maskFile.isDirectory()) {
            Object textureDefaults = Texture.defaultState;
            maskTexture = new Texture(
                    Gdx.files.external(maskPath), 0);
            backgroundTexture = new Texture(
                    Gdx.files.external(backgroundPath), 0);
            // If buffer creation or the first size update throws, frameBuffers is reset to null so
            // render returns early; the loaded textures are kept until dispose.
            try {
                frameBuffers = new FrameBufferPool(bufferWidth, bufferHeight);
                updateSize(Gdx.graphics.width, Gdx.graphics.height);
            } catch (Exception e) {
                frameBuffers = null;
                e.printStackTrace();
            }
        }
    }

    @Override
    public final void dispose() {
        // Shaders and the batch are disposed without null checks, so this relies on startWallpaper
        // having run; textures and buffers may still be null when the files were missing.
        waveShader.dispose();
        renderShader.dispose();
        testShader.dispose();
        if (maskTexture != null) {
            maskTexture.dispose();
        }
        if (backgroundTexture != null) {
            backgroundTexture.dispose();
        }
        if (frameBuffers != null) {
            frameBuffers.dispose();
        }

        batch.dispose();
        context.unregisterReceiver(screenReceiver);
    }

    @Override
    public final void onSurfaceChanged(int width, int height) {
        // Same guard render uses, because updateSize dereferences all three.
        if (maskTexture != null && backgroundTexture != null && frameBuffers != null) {
            updateSize(width, height);
        }
    }

    @Override
    public final void render() {

        // Reload the background or mask.
        if (needsReload && frameBuffers != null) {
            File bg = new File(filesDir + File.separator + backgroundPath);
            File mask = new File(filesDir + File.separator + maskPath);
            if (bg.exists() && mask.exists()) {
                if (maskTexture != null) {
                    maskTexture.dispose();
                }
                if (backgroundTexture != null) {
                    backgroundTexture.dispose();
                }
                maskTexture = new Texture(
                        Gdx.files.external(maskPath), 0);
                backgroundTexture = new Texture(
                        Gdx.files.external(backgroundPath), 0);
                updateSize(Gdx.graphics.width, Gdx.graphics.height);
            }
            // The flag is cleared even when a file is missing, so a failed reload is not retried
            // on later frames.
            needsReload = false;
        }

        if (maskTexture == null || backgroundTexture == null || frameBuffers == null) {
            return;
        }
        // Start timing on the first rendered frame.
        if (startTime == 0) {
            startTime = System.currentTimeMillis();
        }
        // Rotate between frame buffers and get textures from them.
        frameBuffers.index = (frameBuffers.index + 1) % 3;
        int xtraIndex = (frameBuffers.index + 2) % 3;
        Texture now = (Texture) ((FrameBuffer[]) frameBuffers.buffers)[xtraIndex].textures.first();
        xtraIndex = frameBuffers.index;
        Texture xtra = (Texture) ((FrameBuffer[]) frameBuffers.buffers)[xtraIndex].textures.first();
        xtraIndex = (frameBuffers.index + 1) % 3;
        Texture next = (Texture) ((FrameBuffer[]) frameBuffers.buffers)[xtraIndex].textures.first();
        // Render animated wave.
        now.setWrap(1, 1);
        xtra.setWrap(1, 1);
        next.setWrap(2, 2);
        // Render the next wave step into the following frame buffer.
        xtraIndex = (frameBuffers.index + 1) % 3;
        ((FrameBuffer[]) frameBuffers.buffers)[xtraIndex].begin();
        ((Matrix4) batch.syncCalls).setToOrtho(0.0F, bufferWidth, 0.0F, bufferHeight, 0.0F, 1.0F);
        // Set parameters and render.
        batch.runningCalls = waveShader;
        waveShader.bind();
        batch.setRegionUvs(0, null);
        batch.setRegionUvs(1, null);
        batch.bindTexture(0, now);
        batch.bindTexture(1, xtra);
        // Set wave shader resolution.
        waveShader.setUniform2i("size", bufferWidth, bufferHeight);
        waveShader.prepare();
        GLES20.glUniform1f(waveShader.getUniformLocation("time"), 0.0F);
        // Emit a touch point at most every half a second while the screen is touched.
        long timeSpan = System.currentTimeMillis() - startTime;
        AndroidInput inputState = Gdx.input;
        boolean pressed = false;
        // Touch state is read under the input lock. All 20 pointers are checked only while input
        // has multitouch; otherwise just pointer 0 counts.
        synchronized (inputState) {
            if (inputState.hasMultitouch) {
                for (int pointer = 0; pointer < 20; pointer++) {
                    if (inputState.touched[pointer]) {
                        pressed = true;
                        break;
                    }
                }
            }
            if (!pressed) {
                pressed = inputState.touched[0];
            }
        }
        // While a finger stays down, a point is emitted on the first frame at or after each 500 ms
        // mark and the timer restarts; every other frame sends a zero point with flag 0.
        if (pressed && timeSpan >= 500) {
            startTime = System.currentTimeMillis();
            float scale = ((float[]) backgroundRegion.extra)[0];
            int[] viewport = backgroundRegion.computeBounds();
            // Adds the region offsets from computeBounds to the touch position and divides by the
            // cover scale; y is first flipped, because input counts down from the top while GL
            // counts up.
            touchPoint[0] = (Gdx.input.getX() + (float)viewport[0] - 0) / scale;
            touchPoint[1] = (Gdx.graphics.height - Gdx.input.getY() + (float)viewport[1] - 0) / scale;
            touchPoint[2] = 1;
        } else {
            touchPoint[0] = 0;
            touchPoint[1] = 0;
            touchPoint[2] = 0;
        }
        // prepare is called again before the point uniform is set, matching its use before the
        // time uniform.
        waveShader.prepare();
        GLES20.glUniform3f(waveShader.getUniformLocation("point"), touchPoint[0], touchPoint[1], touchPoint[2]);
        // The quad spans the whole buffer, so every simulation pixel is stepped.
        batch.draw(0.0F, 0.0F, bufferWidth, bufferHeight);
        // Unbind frame buffer.
        xtraIndex = (frameBuffers.index + 1) % 3;
        ((FrameBuffer[]) frameBuffers.buffers)[xtraIndex].end();
        // Render the result wave to the screen.
        // Clear the screen with the white color that will be used, if no background.
        GLES20.glClearColor(1.0F, 1.0F, 1.0F, 1.0F);
        // White shows through wherever the drawn quad leaves the screen uncovered.
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT | GLES20.GL_DEPTH_BUFFER_BIT);

        // The viewport is set back to the surface size for the screen pass, since the wave pass
        // drew at buffer size.
        GLES20.glViewport(0, 0, surfaceWidth, surfaceHeight);
        // Set orthographic matrix to screen size and paint image.
        ((Matrix4) batch.syncCalls).setToOrtho(0.0F, surfaceWidth, 0.0F, surfaceHeight, 0.0F, 1.0F);
        batch.runningCalls = renderShader;
        renderShader.bind();
        renderShader.setUniform2i("size", bufferWidth, bufferHeight);
        // Scale texture to the screen to fit by using background mask.
        batch.setRegionUvs(0, backgroundRegion);
        batch.setRegionUvs(1, maskRegion);
        batch.bindTexture(0, next);
        batch.bindTexture(1, backgroundTexture);
        // Visible bounds times scale gives back the surface size. Example: a 1024x512 buffer on
        // 1080x1920 has scale 3.75 and a visible width of 288, and 288 × 3.75 = 1080.
        batch.draw(
            0.0F,
            0.0F,
            Math.round(((float[]) backgroundRegion.buffer)[2]
                * ((float[]) backgroundRegion.extra)[0]),
            Math.round(((float[]) backgroundRegion.buffer)[3]
                * ((float[]) backgroundRegion.extra)[1])
        );
    }

    /**
     * Preview and pause changes are ignored; drawing continues as before.
     */
    @Override
    public final void previewStateChange(boolean paused) {
    }
}
