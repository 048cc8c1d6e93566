// Stands in for libGDX's Mesh: float vertices and short indices in GL buffers, drawn with a shader program.
package mesh;

import android.opengl.GLES20;

import com.badlogic.gdx.utils.Disposable;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

import graphics.ShaderProgram;

public final class VertexMesh implements Disposable {
    public final VertexAttribute[] attributes;
    public final Vertices vertices;
    public final Indices indices;
    private final int usage;
    private int stride;

    /** Each upload sizes its GL buffer, so the maximum counts are not needed. */
    public VertexMesh(boolean isStatic, int maxVertices, int maxIndices, VertexAttribute... attributes) {
        this.attributes = attributes;
        for (VertexAttribute attribute : attributes) {
            stride += attribute.components;
        }
        usage = isStatic ? GLES20.GL_STATIC_DRAW : GLES20.GL_DYNAMIC_DRAW;
        int[] ids = new int[2];
        GLES20.glGenBuffers(2, ids, 0);
        vertices = new Vertices(ids[0]);
        indices = new Indices(ids[1]);
    }

    /** Draws the indexed vertices, feeding each attribute the program declares under its alias. */
    public void render(ShaderProgram shader, int primitiveType) {
        GLES20.glBindBuffer(GLES20.GL_ARRAY_BUFFER, vertices.buffer);
        GLES20.glBindBuffer(GLES20.GL_ELEMENT_ARRAY_BUFFER, indices.buffer);
        int offset = 0;
        for (VertexAttribute attribute : attributes) {
            int location = GLES20.glGetAttribLocation(shader.program, attribute.alias);
            if (location >= 0) {
                GLES20.glEnableVertexAttribArray(location);
                GLES20.glVertexAttribPointer(location, attribute.components, GLES20.GL_FLOAT, false, stride * 4, offset * 4);
            }
            offset += attribute.components;
        }
        // Always draws by index, so with no indices set nothing appears; libGDX's Mesh draws the
        // vertices in order when it has no indices.
        GLES20.glDrawElements(primitiveType, indices.count, GLES20.GL_UNSIGNED_SHORT, 0);
        for (VertexAttribute attribute : attributes) {
            int location = GLES20.glGetAttribLocation(shader.program, attribute.alias);
            if (location >= 0) {
                GLES20.glDisableVertexAttribArray(location);
            }
        }
        GLES20.glBindBuffer(GLES20.GL_ARRAY_BUFFER, 0);
        GLES20.glBindBuffer(GLES20.GL_ELEMENT_ARRAY_BUFFER, 0);
    }

    @Override
    public void dispose() {
        GLES20.glDeleteBuffers(2, new int[]{vertices.buffer, indices.buffer}, 0);
    }

    public final class Vertices {
        public final int buffer;

        Vertices(int buffer) {
            this.buffer = buffer;
        }

        public void setVertices(int count, float[] data) {
            ByteBuffer bytes = ByteBuffer.allocateDirect(count * 4).order(ByteOrder.nativeOrder());
            bytes.asFloatBuffer().put(data, 0, count);
            GLES20.glBindBuffer(GLES20.GL_ARRAY_BUFFER, buffer);
            GLES20.glBufferData(GLES20.GL_ARRAY_BUFFER, count * 4, bytes, usage);
            GLES20.glBindBuffer(GLES20.GL_ARRAY_BUFFER, 0);
        }
    }

    public final class Indices {
        public final int buffer;
        public int count;

        Indices(int buffer) {
            this.buffer = buffer;
        }

        public void setIndices(short[] data, int count) {
            this.count = count;
            ByteBuffer bytes = ByteBuffer.allocateDirect(count * 2).order(ByteOrder.nativeOrder());
            bytes.asShortBuffer().put(data, 0, count);
            GLES20.glBindBuffer(GLES20.GL_ELEMENT_ARRAY_BUFFER, buffer);
            GLES20.glBufferData(GLES20.GL_ELEMENT_ARRAY_BUFFER, count * 2, bytes, usage);
            GLES20.glBindBuffer(GLES20.GL_ELEMENT_ARRAY_BUFFER, 0);
        }
    }
}
