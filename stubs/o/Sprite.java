// Stands in for libGDX's Sprite: a whole texture, its region (u, v, u2, v2) and its origin at the centre.
package o;

import texture.Texture;

public class Sprite {
    public Texture texture;
    public float u, v, u2 = 1f, v2 = 1f;
    public float originX, originY;

    public Sprite() {
    }

    public Sprite(Texture texture) {
        this.texture = texture;
        originX = texture.image.getWidth() / 2f;
        originY = texture.image.getHeight() / 2f;
    }
}
