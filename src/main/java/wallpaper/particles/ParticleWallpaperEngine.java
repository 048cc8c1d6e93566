/*
 * Drives a live wallpaper that draws a downloaded background image behind a ParticleScene on one
 * Stage. startWallpaper builds the scene from the name in shared preferences. onSurfaceChanged
 * must run before render because only it creates the Stage. On each call it rebuilds the stage and
 * batch when the width changes, loads and sizes the background from the stored path, and puts the
 * scene on top. offsetChange scrolls the background horizontally in portrait, previewStateChange
 * centres it when paused, and render clamps it, advances and draws the stage, with an optional
 * debug pass; the shared hasBackground flag decides whether scrolling is active.
 */
package wallpaper.particles;

import android.content.Context;
import android.opengl.GLES20;

import com.badlogic.gdx.backends.android.AndroidLiveWallpaperService;
import com.badlogic.gdx.math.Matrix4;
import com.welrovan.theme.store.KKStoreTabHostActivity;

import java.io.File;

import base.Preconditions;
import base.ApplicationListener;

import component.Action;

import core.AndroidWallpaperListener;

import render.SpriteBatch;

import core.Gdx;
import scene.Actor;
import scene.Group;
import scene.Stage;

import shape.ShapeRenderer;

import support.Pool;
import support.Pools;
import support.PoolsByType;
import support.ReflectionPool;
import support.SnapshotArray;

import texture.Texture;

import view.ScreenViewport;

import widget.Image;

public final class ParticleWallpaperEngine implements ApplicationListener, AndroidWallpaperListener {
    /**
     * Source of the shared preferences read for the particle effect name and the background path.
     */
    public final Context context;
    /**
     * Created, and replaced on each width change, only in onSurfaceChanged; render and dispose use
     * it.
     */
    public Stage stage;
    public Texture backgroundTexture;
    /**
     * Scroll flag recomputed in onSurfaceChanged: it is cleared for a background loaded in
     * landscape or one no more than 60 px wider than the screen, and offsetChange and render move
     * the background only while it is set.
     */
    public boolean hasBackground;
    public int screenWidth;
    public int screenHeight;
    /**
     * Display size of the background in pixels after cover scaling; it carries over between calls
     * when the image is not reloaded.
     */
    public float backgroundWidth;
    public float backgroundHeight;
    /**
     * Width seen by the previous onSurfaceChanged; it starts at 0, so the first non-zero width
     * builds the stage.
     */
    public int previousWidth;
    /**
     * dirty is set true on every onSurfaceChanged; wasDirty is false only between a stage rebuild
     * and the end of that call, which is when the scene gets added to the new stage.
     */
    public boolean dirty;
    public boolean wasDirty;
    /**
     * Path last loaded successfully, compared with the stored preference to detect a changed
     * background.
     */
    public String backgroundPath;
    public Image background;
    /**
     * sizeChanged and surfaceReady are both raised by onSurfaceChanged and cleared by the next
     * render.
     */
    public boolean sizeChanged;
    public boolean surfaceReady;
    public boolean paused;
    public SpriteBatch batch;
    /**
     * Created in startWallpaper; onSurfaceChanged adds it to the stage.
     */
    public ParticleScene scene;

    public ParticleWallpaperEngine(final AndroidLiveWallpaperService context) {
        this.context = context;
    }

    @Override
    public final void offsetChange(final float offset) {
        // Scrolls only in portrait, while scrolling is enabled, a background exists and the
        // preview is not paused. x runs from 0 at offset 0 to -(backgroundWidth - screenWidth) at
        // offset 1; with 2160 and 1080, offset 0.5 gives -540.
        if (this.hasBackground && offset <= 1.0f && this.screenWidth < this.screenHeight && this.background != null && !this.paused) {
            // Looks up the Action pool, registering it on first use, and checks one obtained
            // object, the same way ParticleScene does.
            final PoolsByType registry = Pools.typePools;
            Pool provider = (Pool) registry.get(Action.class);
            if (provider == null) {
                Class<Action> type = Action.class;
                provider = new ReflectionPool(Action.class);
                registry.register(type, provider);
            }
            Preconditions.check(provider.obtain());
            this.background.setX(-(this.backgroundWidth - this.screenWidth) * offset);
        }
    }

    @Override
    public final void startWallpaper() {
        // Returns an empty name when unset.
        final String string = this.context.getApplicationContext().getSharedPreferences("live_wallpaper_shared_preferences", Context.MODE_MULTI_PROCESS).getString("particle_wallpaper_name", "");
        // An empty name makes ParticleScene fall back to the bundled default effect.
        this.scene = new ParticleScene(string);
    }

    @Override
    public final void previewStateChange(final boolean paused) {
        // Only a pause in portrait recentres the background, at x = -(backgroundWidth -
        // screenWidth) / 2, so 2160 and 1080 give -540; resuming leaves x where it is.
        this.paused = paused;
        if (paused) {
            final int screenWidth = this.screenWidth;
            if (screenWidth < this.screenHeight) {
                final Image background = this.background;
                if (background != null) {
                    background.setX(-(this.backgroundWidth - (float) screenWidth) / 2.0f);
                }
            }
        }
    }

    /** The service is going: the batch, the background texture and the stage go with it. */
    @Override
    public final void dispose() {
        // Each resource is null-checked because onSurfaceChanged may never have run and the
        // background file may not exist.
        if (this.stage != null) {
            this.stage.dispose();
        }
        if (this.batch != null) {
            this.batch.dispose();
        }
        if (this.backgroundTexture != null) {
            this.backgroundTexture.dispose();
        }
    }

    @Override
    public final void resume() {
    }

    @Override
    public final void onSurfaceChanged(final int screenWidth, final int screenHeight) {
        this.screenWidth = screenWidth;
        this.screenHeight = screenHeight;
        this.sizeChanged = true;
        this.surfaceReady = true;
        // Stage and batch are rebuilt only when the width changes, which includes the first call
        // because previousWidth starts at 0; a height-only change keeps them, and the old stage is
        // disposed before it is replaced.
        if (screenWidth != this.previousWidth) {
            this.dirty = true;
            if (this.stage != null) {
                this.stage.dispose();
            }
            if (this.batch != null) {
                this.batch.dispose();
                this.batch = null;
            }
            this.stage = new Stage();
            this.batch = new SpriteBatch();
            // dirty was just set, so this always clears wasDirty, and the end of this call then
            // adds the scene to the fresh stage.
            if (this.dirty) {
                this.wasDirty = false;
            }
        }
        // Assume scrolling until the landscape branch or the 60 px test below turns it off.
        this.hasBackground = true;
        final String string = this.context.getApplicationContext().getSharedPreferences("live_wallpaper_shared_preferences", Context.MODE_MULTI_PROCESS).getString("particle_wallpaper_background_path", "");
        // Reload when the preference names another file or the width changed; otherwise the
        // current background and its size carry over.
        if (!string.equals(this.backgroundPath) || this.screenWidth != this.previousWidth) {
            // The old Image is dropped and its texture disposed before loading, so a missing file
            // leaves no background at all.
            this.background = null;
            if (this.backgroundTexture != null) {
                this.backgroundTexture.dispose();
                this.backgroundTexture = null;
            }
            // Existence is checked under downloadDir; a missing file or a directory skips loading
            // and leaves backgroundPath unchanged.
            final File file = new File(KKStoreTabHostActivity.downloadDir + File.separator + string);
            if (file.exists() && !file.isDirectory()) {
                this.backgroundPath = string;
                this.backgroundTexture = new Texture(Gdx.files.external(this.backgroundPath), 0);
                this.background = new Image(this.backgroundTexture);
                // Scale the background to cover the screen while keeping its aspect ratio.
                if (this.screenWidth < this.screenHeight) {
                    // Portrait fits the height first. A 1000x1000 image on a 1080x2340 screen
                    // becomes 2340 wide and can scroll. A 500x2000 image would be only 585 wide,
                    // so the width is fitted instead, giving 1080x4320.
                    this.backgroundHeight = (float) this.screenHeight;
                    this.backgroundWidth = (float) this.backgroundTexture.image.getWidth() / this.backgroundTexture.image.getHeight() * this.backgroundHeight;
                    if (this.backgroundWidth < this.screenWidth) {
                        this.backgroundWidth = (float) this.screenWidth;
                        this.backgroundHeight = (float) this.backgroundTexture.image.getHeight() / this.backgroundTexture.image.getWidth() * this.backgroundWidth;
                    }
                }
                else {
                    // Landscape fits the width, centres vertically and disables scrolling; a
                    // 2000x1000 image on a 2340x1080 screen becomes 2340x1170 with y = -45.
                    this.backgroundWidth = (float) this.screenWidth;
                    this.backgroundHeight = (float) this.backgroundTexture.image.getHeight() / this.backgroundTexture.image.getWidth() * this.backgroundWidth;
                    this.background.setX(0.0f);
                    final float y = -(this.backgroundHeight - this.screenHeight) / 2.0f;
                    if (this.background.y != y) {
                        this.background.y = y;
                    }
                    this.hasBackground = false;
                }
                final Image sprite = this.background;
                // Each size is written only when it differs, and needsLayout marks the Image for a
                // new layout.
                if (sprite.width != this.backgroundWidth) {
                    sprite.width = this.backgroundWidth;
                    sprite.needsLayout = true;
                }
                if (sprite.height != this.backgroundHeight) {
                    sprite.height = this.backgroundHeight;
                    sprite.needsLayout = true;
                }
                // An empty list takes the background through addActor; otherwise the sprite is
                // appended directly.
                final SnapshotArray list = this.stage.root.children;
                if (list.size == 0) {
                    this.stage.addActor(sprite);
                }
                else {
                    list.add(sprite);
                }
            }
        }
        // A background at most 60 px wider than the screen does not scroll; for example, 1100 on a
        // 1080 screen gives 1100 <= 1140.
        if (this.backgroundWidth <= this.screenWidth + 60) {
            this.hasBackground = false;
        }
        // Groups as (not scrolling, background present, portrait) or paused; in either case a
        // present background is centred horizontally.
        if (!this.hasBackground && this.background != null && this.screenWidth < this.screenHeight || this.paused) {
            if (this.background != null) {
                this.background.setX(-(this.backgroundWidth - (float) this.screenWidth) / 2.0f);
            }
        }
        // Because dirty is forced true, the scene is moved to the front of the root on every call,
        // above a background appended to the same children.
        this.dirty = true;
        // The scene is added only after a stage rebuild, when wasDirty is false, and only if it is
        // not already a child; on later calls wasDirty holds true from the previous call.
        if (true != this.wasDirty && !this.stage.root.children.contains(this.scene)) {
            this.stage.addActor(this.scene);
        }
        if (this.dirty) {
            this.stage.root.toFront(this.scene);
        }
        this.wasDirty = this.dirty;
        // Kept for the next call's width-change test.
        this.previousWidth = this.screenWidth;
    }

    @Override
    public final void pause() {
        System.out.println("pause()");
    }

    @Override
    public final void render() {
        // Clears to black with alpha 0.5 before the stage draws.
        GLES20.glClearColor(0.0f, 0.0f, 0.0f, 0.5f);
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);
        // Keeps the scrolling background at least 20 px inside either end of its travel; a
        // 2160-wide background on a 1080 screen keeps x within -1060 to -20.
        if (this.screenWidth < this.screenHeight && this.hasBackground && this.background != null) {
            if (this.background.x < -(this.backgroundWidth - this.screenWidth) + 20.0f) {
                this.background.setX(-(this.backgroundWidth - this.screenWidth) + 20.0f);
            }
            else if (this.background.x > -20.0f) {
                this.background.setX(-20.0f);
            }
        }
        final Stage particleSystem = this.stage;
        // Cap the frame delta at 1/30 s.
        final float min = Math.min(Gdx.graphics.deltaTime, 0.033333335f);
        // A pointer that is down gets the actor under its stored coordinates; empty slots are skipped.
        for (int i = 0; i < particleSystem.pointerOverActors.length; ++i) {
            final Actor overLast = particleSystem.pointerOverActors[i];
            if (particleSystem.pointerTouched[i]) {
                particleSystem.pointerOverActors[i] = particleSystem.fireEnterAndExit(overLast, particleSystem.pointerScreenX[i], particleSystem.pointerScreenY[i]);
            }
            else {
                // An untouched pointer that still has an actor drops it and converts its last
                // screen position to stage coordinates.
                if (overLast == null) {
                    continue;
                }
                particleSystem.pointerOverActors[i] = null;
                final float n = particleSystem.pointerScreenX[i];
                final float n2 = particleSystem.pointerScreenY[i];
                particleSystem.tempVector.x = n;
                particleSystem.tempVector.y = n2;
                particleSystem.screenToStageCoordinates(particleSystem.tempVector);
                Preconditions.check(Pools.obtain(Gdx.class));
            }
        }
        // Advances the root's actors, the scene included, by the capped delta before drawing.
        particleSystem.root.act(min);
        final Stage particleSystem2 = this.stage;
        final ScreenViewport viewport = particleSystem2.viewport;
        // Updating the camera recomputes the projection used by both the batch and the debug
        // renderer.
        viewport.camera.update();
        final Group root = particleSystem2.root;
        // Debug output needs root.visible. The shape pass also needs Stage.debug.
        debugDraw: {
            if (!root.visible) {
                break debugDraw;
            }
            // Draws the whole tree at full parent alpha between batch begin and end.
            particleSystem2.batch.setProjectionMatrix(viewport.camera.projection);
            particleSystem2.batch.begin();
            root.draw(particleSystem2.batch, 1.0f);
            particleSystem2.batch.end();
            if (!Stage.debug) {
                break debugDraw;
            }
            // The debug renderer is built lazily with autoShapeType enabled, which the check
            // further down requires.
            if (particleSystem2.shapeRenderer == null) {
                particleSystem2.shapeRenderer = new ShapeRenderer();
                particleSystem2.shapeRenderer.autoShapeType = true;
            }
            // Mode 1 skips the pointer hit test and goes straight to drawing the debug shapes.
            final int mode = particleSystem2.mode;
            if (mode != 1) {
                final float x = Gdx.input.getX();
                final float y = Gdx.input.getY();
                particleSystem2.tempVector.x = x;
                particleSystem2.tempVector.y = y;
                particleSystem2.screenToStageCoordinates(particleSystem2.tempVector);
                particleSystem2.tempVector.x = particleSystem2.tempVector.x;
                particleSystem2.tempVector.y = particleSystem2.tempVector.y;
                root.parentToLocalCoordinates(particleSystem2.tempVector);
                final Actor find = root.hit(particleSystem2.tempVector.x, particleSystem2.tempVector.y);
                if (find == null) {
                    break debugDraw;
                }
                if (mode != 1) {
                    Actor actor;
                    for (actor = find; actor != null; actor = actor.parent) {}
                    if (actor != null) {
                        Preconditions.checkArg(actor);
                        throw null;
                    }
                    break debugDraw;
                }
                find.debug = true;
                Stage.debug = true;
                Stage.disableDebug(root, find);
            }
            // Blending is enabled only for the debug shape pass and disabled again after it.
            GLES20.glEnable(GLES20.GL_BLEND);
            final ShapeRenderer shapeRenderer = particleSystem2.shapeRenderer;
            final Matrix4 projection = viewport.camera.projection;
            shapeRenderer.projectionMatrix.set(projection);
            shapeRenderer.matrixDirty = true;
            final ShapeRenderer debugRenderer = particleSystem2.shapeRenderer;
            if (!debugRenderer.autoShapeType) {
                throw new IllegalStateException("autoShapeType must be true to use this method.");
            }
            debugRenderer.begin(2);
            root.drawDebug(particleSystem2.shapeRenderer);
            particleSystem2.shapeRenderer.end();
            GLES20.glDisable(GLES20.GL_BLEND);
        }
        // Clears the flags raised by onSurfaceChanged once a frame has been rendered.
        if (this.sizeChanged || this.surfaceReady) {
            this.sizeChanged = this.surfaceReady = false;
        }
    }
}
