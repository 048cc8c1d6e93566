// Stands in for libGDX's Sprite: a whole texture, its region (u, v, u2, v2) and its origin at the centre.
package o;

import texture.BackgroundTexture;

public class i_2 {
    public BackgroundTexture a;
    public float b, c, d_3 = 1f, e = 1f;
    public float n, o;

    public i_2() {
    }

    public i_2(BackgroundTexture texture) {
        a = texture;
        n = texture.image.getWidth() / 2f;
        o = texture.image.getHeight() / 2f;
    }
}
