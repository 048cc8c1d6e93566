/*
 * The padding, size and position of a page's scroll bar.
 */
package page;

import com.badlogic.gdx.math.Vector2;

public final class ScrollBar {
    public float padding;
    public final Vector2 size = new Vector2();
    public final Vector2 position = new Vector2();
}
