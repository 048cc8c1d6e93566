// Stands in for libGDX's ScreenViewport: its camera shows the whole surface, origin at the bottom left.
package view;

import com.badlogic.gdx.math.Matrix4;

import core.Gdx;

public final class ScreenViewport {
    public final Camera camera = new Camera();

    public static final class Camera {
        public final Matrix4 projection = new Matrix4();

        /** Recomputes the projection for the current surface size. */
        public void update() {
            projection.setToOrtho(0f, Gdx.graphics.width, 0f, Gdx.graphics.height, 0f, 1f);
        }
    }
}
