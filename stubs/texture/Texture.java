// Stands in for libGDX's Texture: a GL texture decoded from a picture file, or an empty one to draw into.
package texture;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.opengl.GLES20;
import android.opengl.GLUtils;
import android.util.Size;

import com.badlogic.gdx.utils.Disposable;

import java.io.IOException;
import java.io.InputStream;

import core.FileHandle;

public final class Texture implements Disposable {
    /** Read by callers only to initialise the class. */
    public static Object defaultState;
    public final int target = GLES20.GL_TEXTURE_2D;
    public final int handle;
    /** Size of the picture in pixels. */
    public final Size image;

    /** Decodes the file into a texture; the second argument is always 0 (no mipmaps). */
    public Texture(FileHandle file, int mipmaps) {
        InputStream in = file.read();
        Bitmap bitmap = BitmapFactory.decodeStream(in);
        try {
            in.close();
        } catch (IOException ignored) {
        }
        if (bitmap == null) {
            throw new IllegalArgumentException("Couldn't decode picture: " + file.path);
        }
        image = new Size(bitmap.getWidth(), bitmap.getHeight());
        handle = newTexture();
        GLUtils.texImage2D(target, 0, bitmap, 0);
        bitmap.recycle();
    }

    public Texture(int width, int height) {
        image = new Size(width, height);
        handle = newTexture();
        GLES20.glTexImage2D(target, 0, GLES20.GL_RGBA, width, height, 0, GLES20.GL_RGBA, GLES20.GL_UNSIGNED_BYTE, null);
    }

    private int newTexture() {
        int[] ids = new int[1];
        GLES20.glGenTextures(1, ids, 0);
        GLES20.glBindTexture(target, ids[0]);
        GLES20.glTexParameteri(target, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR);
        GLES20.glTexParameteri(target, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR);
        GLES20.glTexParameteri(target, GLES20.GL_TEXTURE_WRAP_S, GLES20.GL_CLAMP_TO_EDGE);
        GLES20.glTexParameteri(target, GLES20.GL_TEXTURE_WRAP_T, GLES20.GL_CLAMP_TO_EDGE);
        return ids[0];
    }

    /** Wrap codes: 1 mirrored repeat, 2 clamp to edge, 3 repeat. */
    public void setWrap(int u, int v) {
        GLES20.glBindTexture(target, handle);
        GLES20.glTexParameteri(target, GLES20.GL_TEXTURE_WRAP_S, glWrap(u));
        GLES20.glTexParameteri(target, GLES20.GL_TEXTURE_WRAP_T, glWrap(v));
    }

    private static int glWrap(int code) {
        return code == 1 ? GLES20.GL_MIRRORED_REPEAT : code == 2 ? GLES20.GL_CLAMP_TO_EDGE : GLES20.GL_REPEAT;
    }

    @Override
    public void dispose() {
        GLES20.glDeleteTextures(1, new int[]{handle}, 0);
    }
}
