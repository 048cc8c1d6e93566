// Stands in for libGDX's SpriteBatch: textured quads gathered and drawn with one GL draw per texture.
package render;

import android.content.res.AssetManager;
import android.opengl.GLES20;

import com.badlogic.gdx.math.Matrix4;
import com.badlogic.gdx.utils.Disposable;

import core.Gdx;
import core.FileHandle;
import graphics.ShaderProgram;
import mesh.VertexAttribute;
import mesh.VertexMesh;
import texture.Texture;

/**
 * Unlike libGDX's SpriteBatch, whose draw takes no alpha and tints through setColor, this stub
 * takes each quad's alpha as an argument, reads its shader from asset files instead of building a
 * default one, and does not check that begin came before draw or end, where libGDX throws.
 */
public final class SpriteBatch implements Disposable {
    private static final int QUADS = 1000;
    /** x, y, u, v and alpha of each corner. */
    private final float[] vertices = new float[QUADS * 20];
    private final short[] indices = new short[QUADS * 6];
    private final VertexMesh mesh = new VertexMesh(false, QUADS * 4, QUADS * 6, new VertexAttribute(1, 2, "a_position"),
            new VertexAttribute(16, 2, "a_texCoord0"), new VertexAttribute(4, 1, "a_alpha"));
    private final ShaderProgram shader;
    private final Matrix4 projection = new Matrix4();
    private Texture texture;
    private int count;

    public SpriteBatch() {
        for (int i = 0, v = 0; i < indices.length; i += 6, v += 4) {
            indices[i] = (short) v;
            indices[i + 1] = (short) (v + 1);
            indices[i + 2] = (short) (v + 2);
            indices[i + 3] = (short) (v + 2);
            indices[i + 4] = (short) (v + 3);
            indices[i + 5] = (short) v;
        }
        AssetManager assets = Gdx.files.assets;
        shader = new ShaderProgram(new FileHandle(assets, "particles/batch.vert", 2), new FileHandle(assets, "particles/batch.frag", 2));
    }

    public void setProjectionMatrix(Matrix4 matrix) {
        projection.set(matrix);
    }

    public void begin() {
        shader.bind();
        shader.setUniformMatrix("u_projTrans", projection);
        shader.setUniformi(0, "u_texture");
        GLES20.glEnable(GLES20.GL_BLEND);
        GLES20.glBlendFunc(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE_MINUS_SRC_ALPHA);
    }

    /** Adds the region (u, v)-(u2, v2) of the texture as a quad with its bottom left corner at x, y. */
    public void draw(Texture region, float x, float y, float width, float height, float u, float v, float u2, float v2, float alpha) {
        if (region != texture || count == vertices.length) {
            flush();
            texture = region;
        }
        corner(x, y, u, v2, alpha);
        corner(x, y + height, u, v, alpha);
        corner(x + width, y + height, u2, v, alpha);
        corner(x + width, y, u2, v2, alpha);
    }

    private void corner(float x, float y, float u, float v, float alpha) {
        vertices[count++] = x;
        vertices[count++] = y;
        vertices[count++] = u;
        vertices[count++] = v;
        vertices[count++] = alpha;
    }

    public void end() {
        flush();
        GLES20.glDisable(GLES20.GL_BLEND);
    }

    private void flush() {
        if (count == 0) {
            return;
        }
        GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, texture.handle);
        mesh.vertices.setVertices(count, vertices);
        mesh.indices.setIndices(indices, count / 20 * 6);
        mesh.render(shader, GLES20.GL_TRIANGLES);
        count = 0;
    }

    @Override
    public void dispose() {
        mesh.dispose();
        shader.dispose();
    }
}
