/*
 * Draws a full-screen animated gradient with a custom shader. startWallpaper compiles the asset
 * shaders and builds a quad, and it must run before render or dispose, which use the shader and
 * mesh it creates. Each render pushes the resolution, two pointer positions and a time value, then
 * advances them. Sizes are read from Gdx.graphics on every frame, so onSurfaceChanged does
 * nothing.
 */
package gl.gradient;

import android.content.res.AssetManager;
import android.opengl.GLES20;

import com.badlogic.gdx.math.Matrix4;

import base.BaseWallpaperRenderer;

import core.FileHandle;

import mesh.VertexAttribute;
import mesh.VertexMesh;

import graphics.ShaderProgram;

import core.Gdx;

public final class GradientRenderer extends BaseWallpaperRenderer {

    public ShaderProgram shader;
    public VertexMesh tiles;
    public float[] pointers;
    public boolean reverse = false;
    public Matrix4 projection;
    public float time;

    @Override
    public void startWallpaper() {
        shader = new ShaderProgram(new FileHandle((AssetManager) Gdx.files.assets, "gradient/Gradient.vert", 2),
                new FileHandle((AssetManager) Gdx.files.assets, "gradient/GradientShader.frag", 2));
        // A shader that fails to compile stops startup, with its log in the exception message.
        if (!shader.compiled) {
            String log = shader.getLog();
            throw new IllegalArgumentException("error" + log);
        }

        // The quad spans clip space from -1 to 1, using four 3-float positions (12 floats) and two
        // triangles indexed 0-1-2 and 2-3-0.
        tiles = new VertexMesh(false, 4, 6, new VertexAttribute[]{new VertexAttribute(1, 3, "a_position")});
        {
            tiles.vertices.setVertices(12, new float[]{
                    -1, -1, 0f,
                    1, -1, 0f,
                    1, 1, 0f,
                    -1, 1, 0f});
            tiles.indices.setIndices(new short[]{0, 1, 2, 2, 3, 0}, 6);
        }

        projection = new Matrix4();

        // Two 2D points are packed as x0,y0,x1,y1; on a 1080x1920 screen they start at (864,960)
        // and (810,260).
        pointers = new float[4];
        pointers[0] = (4F * Gdx.graphics.width) / 5F;
        pointers[1] = Gdx.graphics.height / 2F;
        pointers[2] = (3F * Gdx.graphics.width) / 4F;
        pointers[3] = pointers[1] - 700;
    }

    @Override
    public void onSurfaceChanged(int width, int height) {
    }

    @Override
    public void render() {
        GLES20.glViewport(0, 0, Gdx.graphics.width, Gdx.graphics.height);
        GLES20.glClearColor(0.2F, 0.2F, 0.2F, 1F);
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);
        GLES20.glEnable(GLES20.GL_TEXTURE_2D);

        shader.bind();
        shader.setUniformMatrix("u_projTrans", projection);
        shader.setUniform2f("resolution", Gdx.graphics.width, Gdx.graphics.height);
        shader.setUniformi(2, "pointerCount");
        shader.prepare();
        // Uploads both vec2 pointers, which covers all four floats of the array.
        GLES20.glUniform2fv(shader.getUniformLocation("pointers"), 2, pointers, 0);
        shader.prepare();
        GLES20.glUniform1f(shader.getUniformLocation("time"), time);
        tiles.render(shader, GLES20.GL_TRIANGLES);

        // Time grows by 0.001 per frame and wraps to 0 once it passes 1000.
        double d = time;
        d = d + 0.001;
        time = (float) d;
        if (time > 1000) {
            time = 0;
        }
        // The second pointer's x bounces between 0 and the screen width at 0.1 per frame, and the
        // first pointer's x is copied from it, so after the first frame both pointers share the
        // same x.
        if (pointers[2] + .1f > Gdx.graphics.width) {
            reverse = true;
        }
        if (pointers[2] - .1f < 0) {
            reverse = false;
        }
        pointers[2] = reverse ? pointers[2] - .1f : pointers[2] + .1f;
        pointers[0] = pointers[2];
    }

    @Override
    public void dispose() {
        tiles.dispose();
        shader.dispose();
    }
}
