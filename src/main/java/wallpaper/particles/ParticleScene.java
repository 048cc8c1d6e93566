package wallpaper.particles;

import android.opengl.GLES20;
import android.text.TextUtils;

import app.livewallpaper.list.DelegatingHandler;

import base.Preconditions;

import component.WallpaperComponent;

import core.ScreenSize;

import render.Effect;
import render.SpriteBatch;

import scene.GameContext;
import scene.Particle;

import support.ComponentLocator;
import support.ComponentProvider;
import support.ComponentRegistry;
import support.LazyComponentProvider;
import support.ParticleArray;

/**
 * Scene that places every effect in its handler at a fixed fraction of the view size and draws
 * them.
 */
public final class ParticleScene extends Particle {

    public final int viewWidth;
    public final int viewHeight;
    public final DelegatingHandler particles;

    public ParticleScene(String particleEffectFileName) {
        new RedrawTask(this);
        TextUtils.equals(particleEffectFileName, "Sky");
        // The view size is read once here, so later changes to GameContext.screenSize do not move
        // this scene's anchor.
        ScreenSize screenSize = GameContext.screenSize;
        this.viewWidth = screenSize.width;
        this.viewHeight = screenSize.height;
        DelegatingHandler handler = new DelegatingHandler(5);
        this.particles = handler;
        // The WallpaperComponent provider is created and registered only on first lookup, so later
        // lookups reuse the same provider.
        ComponentRegistry registry = ComponentLocator.registry;
        ComponentProvider provider = (ComponentProvider) registry.get(WallpaperComponent.class);
        if (provider == null) {
            Class<WallpaperComponent> type = WallpaperComponent.class;
            provider = new LazyComponentProvider(WallpaperComponent.class);
            registry.register(type, provider);
        }
        Preconditions.check(provider.get());
        throw null;
    }

    @Override
    public final void render(SpriteBatch batch, float parentAlpha) {
        float deltaTime = GameContext.screenSize.deltaTime;
        GLES20.glClear(16384);
        // Effects are anchored at 30% of the width and 40% of the height, shifted by the scene
        // position. At the origin, 1080x1920 gives (324, 768).
        float offsetX = (float) (this.viewWidth) * 0.3F + super.x;
        float offsetY = (float) (this.viewHeight) * 0.4F + super.y;
        // Every effect gets its position before any effect draws.
        ParticleArray effects = (ParticleArray) particles.delegate;
        int count = effects.size;
        for (int i = 0; i < count; i++) {
            ((Effect) effects.get(i)).setPosition(offsetX, offsetY);
        }

        ParticleArray effectsToDraw = (ParticleArray) particles.delegate;
        int drawCount = effectsToDraw.size;
        for (int i = 0; i < drawCount; i++) {
            ((Effect) effectsToDraw.get(i)).draw(batch, deltaTime);
        }
    }
}
