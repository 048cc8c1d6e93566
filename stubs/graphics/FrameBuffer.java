// Stands in for libGDX's FrameBuffer: an off-screen RGBA target with one colour texture.
package graphics;

import android.opengl.GLES20;

import com.badlogic.gdx.utils.Disposable;

import texture.Texture;

public final class FrameBuffer implements Disposable {
    public final int handle;
    public final Attachments textures;

    public FrameBuffer(int width, int height) {
        textures = new Attachments(new Texture(width, height));
        int[] ids = new int[1];
        GLES20.glGenFramebuffers(1, ids, 0);
        handle = ids[0];
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, handle);
        GLES20.glFramebufferTexture2D(GLES20.GL_FRAMEBUFFER, GLES20.GL_COLOR_ATTACHMENT0, GLES20.GL_TEXTURE_2D,
                textures.first().handle, 0);
        int status = GLES20.glCheckFramebufferStatus(GLES20.GL_FRAMEBUFFER);
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0);
        if (status != GLES20.GL_FRAMEBUFFER_COMPLETE) {
            throw new IllegalStateException("Frame buffer couldn't be constructed: " + status);
        }
    }

    /** Draws into this buffer, over its whole size. */
    public void begin() {
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, handle);
        GLES20.glViewport(0, 0, textures.first().image.getWidth(), textures.first().image.getHeight());
    }

    /** Draws to the screen again. */
    public void end() {
        // Only rebinds the screen; libGDX's end() also resets the viewport to the back buffer's
        // size, so here the viewport stays this buffer's.
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0);
    }

    @Override
    public void dispose() {
        textures.first().dispose();
        GLES20.glDeleteFramebuffers(1, new int[]{handle}, 0);
    }

    /** The colour textures of a frame buffer. */
    public static final class Attachments {
        private final Texture colour;

        Attachments(Texture colour) {
            this.colour = colour;
        }

        public Texture first() {
            return colour;
        }
    }
}
