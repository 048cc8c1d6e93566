/*
 * Draws a TileSource through one TileRenderer that the view creates with itself and keeps for its
 * whole life. setTileSource passes a source to that renderer and asks for a redraw, and onDraw
 * hands the renderer the canvas with the view's current width and height. destroy does nothing
 * unless the renderer still has a decode thread.
 */
package com.android.photos.views;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;

import app.prefs.DeferredTask;
import tiles.TileRenderer;
import tiles.TileSource;

/** Shows a TileSource scaled to fill the view, centred, through a TileRenderer. */
public class TiledImageView extends View {
    public final RendererHolder rendererHolder = new RendererHolder(new TileRenderer(this));

    public static final class RendererHolder {
        public final TileRenderer tileRenderer;

        RendererHolder(TileRenderer tileRenderer) {
            this.tileRenderer = tileRenderer;
        }
    }

    public TiledImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setTileSource(TileSource source) {
        rendererHolder.tileRenderer.setSource(source);
        // Without a redraw request the old picture would stay on screen until something else
        // redrew the view.
        invalidate();
    }

    /** Stops the decoding and frees the tiles. */
    public void destroy() {
        if (rendererHolder.tileRenderer.decodeThread != null) {
            // Calling run() directly executes the task at once on the calling thread, not later on
            // a message queue.
            new DeferredTask(this, 5).run();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        rendererHolder.tileRenderer.draw(canvas, getWidth(), getHeight());
    }
}
