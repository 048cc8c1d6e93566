// Stands in for libGDX's scene2d Image: a whole texture stretched over the actor's bounds.
package widget;

import render.SpriteBatch;
import scene.Actor;
import texture.Texture;

public final class Image extends Actor {
    public final Texture texture;
    /** Raised by the wallpaper when the size changes; render() draws at the current size, so nothing reads it. */
    public boolean needsLayout;

    public Image(Texture texture) {
        this.texture = texture;
        width = texture.image.getWidth();
        height = texture.image.getHeight();
    }

    public void setX(float x) {
        this.x = x;
    }

    @Override
    public void draw(SpriteBatch batch, float parentAlpha) {
        batch.draw(texture, x, y, width, height, 0f, 0f, 1f, 1f, parentAlpha);
    }
}
