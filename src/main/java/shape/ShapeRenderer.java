/*
 * Draws icons into mask outlines, and as an instance batches rectangle outlines into one line
 * mesh. initialize parses one outline per ShapeType into the shared IconShapeEngine.styles map,
 * which renderShape scales from its 100-unit box to the icon's size. For outlines, a pass is
 * begin, then any number of rect calls that append segments, then end, which uploads them and
 * draws them with projectionMatrix.
 */
package shape;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;

import android.opengl.GLES20;

import androidx.core.graphics.PathParser;

import com.badlogic.gdx.math.Matrix4;

import java.util.Map;

import core.FileHandle;
import core.Gdx;
import graphics.ShaderProgram;
import launcher.launcher.note.R;
import mesh.VertexAttribute;
import mesh.VertexMesh;

/**
 * Draws an icon inside a mask outline. An instance draws the particle wallpaper's debug outlines
 * (libGDX ShapeRenderer).
 */
public final class ShapeRenderer {
    public boolean autoShapeType;
    public final Matrix4 projectionMatrix = new Matrix4();
    public boolean matrixDirty;
    /**
     * Three floats per vertex, two vertices per edge and four edges per rectangle make 24 floats a
     * rectangle, so 1200 holds 50.
     */
    private final float[] points = new float[1200];
    /**
     * One index per vertex; 400 is the 1200 floats divided by three.
     */
    private final short[] indices = new short[400];
    /**
     * Floats written so far in the current pass.
     */
    private int count;
    private final VertexMesh mesh = new VertexMesh(false, 400, 400, new VertexAttribute(1, 3, "a_position"));
    private final ShaderProgram shader = new ShaderProgram(new FileHandle(Gdx.files.assets, "gradient/Gradient.vert", 2),
            new FileHandle(Gdx.files.assets, "particles/line.frag", 2));

    /** Only lines (type 2) are drawn. */
    public void begin(int type) {
        // The type is not read; resetting count starts a new pass and drops the previous pass's
        // outlines.
        count = 0;
    }

    /** Outlines a rectangle; outlines past the 50th of a pass are dropped. */
    public void rect(float x, float y, float width, float height) {
        float[] corners = {x, y, x + width, y, x + width, y + height, x, y + height};
        // Each step writes one edge from a corner to the next, wrapping with % 8 so the fourth
        // edge returns to (x, y). The bound is checked per edge, and 1200 is a multiple of 24, so
        // a full buffer always ends on a whole rectangle.
        for (int i = 0; i < 8 && count < points.length; i += 2) {
            points[count++] = corners[i];
            points[count++] = corners[i + 1];
            points[count++] = 0f;
            points[count++] = corners[(i + 2) % 8];
            points[count++] = corners[(i + 3) % 8];
            points[count++] = 0f;
        }
    }

    public void end() {
        // Vertices are drawn in the order written, so index i is vertex i and each consecutive
        // pair is one GL_LINES segment.
        for (short i = 0; i < count / 3; i++) {
            indices[i] = i;
        }
        mesh.vertices.setVertices(count, points);
        mesh.indices.setIndices(indices, count / 3);
        shader.bind();
        shader.setUniformMatrix("u_projTrans", projectionMatrix);
        mesh.render(shader, GLES20.GL_LINES);
    }

    /** Reads every shape's outline from the string array icon_shape_paths, once. */
    public static void initialize(Context context) {
        // Locking the shared map makes concurrent first calls parse the array once; later calls
        // find it filled and do nothing.
        synchronized (IconShapeEngine.styles) {
            if (IconShapeEngine.styles.isEmpty()) {
                String[] paths = context.getResources().getStringArray(R.array.icon_shape_paths);
                for (ShapeType type : ShapeType.values()) {
                    // The array is indexed by ordinal, so the resource must list its paths in
                    // ShapeType's declaration order, one per constant.
                    IconShapeEngine.styles.put(type, PathParser.createPathFromPathData(paths[type.ordinal()]));
                }
            }
        }
    }

    /**
     * Fills the mask of type with the backdrop colour, then draws src scaled by params.scale about
     * its centre, clipped to the mask. Returns null for an excluded icon (flags -1).
     */
    public static Bitmap renderShape(ShapeType type, Bitmap src, Map<ShapeType, Path> styles,
            IconShapeParams params, int flags, ShapeOptions options) {
        if (flags == -1) {
            return null;
        }
        // The result is square at the larger side: a 96 x 72 icon gives a 96 x 96 bitmap, with the
        // icon centred vertically.
        int size = Math.max(src.getWidth(), src.getHeight());
        Bitmap shaped = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(shaped);
        Matrix toSize = new Matrix();
        // Outlines live in a 100 x 100 box; at size 96 each unit becomes 0.96 pixels.
        toSize.setScale(size / 100.0f, size / 100.0f);
        Path mask = new Path();
        styles.get(type).transform(toSize, mask);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
        paint.setColor(params.style);
        // This alpha replaces the colour's own, and the same paint later draws the icon, so both
        // share it.
        paint.setAlpha(Math.round(params.alpha * 255));
        canvas.drawPath(mask, paint);
        // The backdrop is filled before the clip is set; the clip then keeps the scaled icon
        // inside the mask.
        canvas.clipPath(mask);
        canvas.scale(params.scale, params.scale, size / 2.0f, size / 2.0f);
        // The offset is added before the canvas scale applies, so on screen it moves the icon by
        // offset times scale.
        canvas.drawBitmap(src, (size - src.getWidth()) / 2.0f, (size - src.getHeight()) / 2.0f + params.offset, paint);
        return shaped;
    }
}
