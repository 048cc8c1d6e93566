package wallpaper.particles;

import android.opengl.GLES20;
import android.text.TextUtils;

import com.badlogic.gdx.utils.Array;

import app.livewallpaper.list.DelegatingHandler;

import base.Preconditions;

import component.Action;

import core.Graphics;

import render.SpriteBatch;

import core.FileHandle;
import core.Gdx;
import scene.Actor;

import support.Pool;
import support.Pools;
import support.PoolsByType;
import support.ReflectionPool;

/**
 * Scene that places every effect in its handler at a fixed fraction of the view size and draws
 * them.
 */
public final class ParticleScene extends Actor {

    public final int viewWidth;
    public final int viewHeight;
    public final DelegatingHandler particles;

    public ParticleScene(String particleEffectFileName) {
        new RedrawTask(this);
        TextUtils.equals(particleEffectFileName, "Sky");
        // The view size is read once here, so later changes to Gdx.graphics do not move
        // this scene's anchor.
        Graphics screenSize = Gdx.graphics;
        this.viewWidth = screenSize.width;
        this.viewHeight = screenSize.height;
        DelegatingHandler handler = new DelegatingHandler(5);
        this.particles = handler;
        // The Action provider is created and registered only on first lookup, so later
        // lookups reuse the same provider.
        PoolsByType registry = Pools.typePools;
        Pool provider = (Pool) registry.get(Action.class);
        if (provider == null) {
            Class<Action> type = Action.class;
            provider = new ReflectionPool(Action.class);
            registry.register(type, provider);
        }
        Preconditions.check(provider.obtain());
        // The effect file is named after the wallpaper and sits in its folder with its images; the
        // app's own effect stands in while none is downloaded.
        FileHandle folder = Gdx.files.external(".ThemePlay/wallpaper/LiveWallpaper/" + particleEffectFileName);
        FileHandle effect = folder.child(particleEffectFileName);
        if (particleEffectFileName.isEmpty() || !new java.io.File(effect.path).isFile()) {
            folder = new FileHandle(Gdx.files.assets, "particles", 2);
            effect = folder.child("default.p");
        }
        handler.loadEffect(effect, folder);
    }

    @Override
    public final void draw(SpriteBatch batch, float parentAlpha) {
        float deltaTime = Gdx.graphics.deltaTime;
        GLES20.glClear(16384);
        // Effects are anchored at 30% of the width and 40% of the height, shifted by the scene
        // position. At the origin, 1080x1920 gives (324, 768).
        float offsetX = (float) (this.viewWidth) * 0.3F + super.x;
        float offsetY = (float) (this.viewHeight) * 0.4F + super.y;
        // Every effect gets its position before any effect draws.
        Array effects = (Array) particles.delegate;
        int count = effects.size;
        for (int i = 0; i < count; i++) {
            ((o.ParticleEmitter) effects.get(i)).setPosition(offsetX, offsetY);
        }

        Array effectsToDraw = (Array) particles.delegate;
        int drawCount = effectsToDraw.size;
        for (int i = 0; i < drawCount; i++) {
            ((o.ParticleEmitter) effectsToDraw.get(i)).draw(batch, deltaTime);
        }
    }
}
