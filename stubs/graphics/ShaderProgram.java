// Stands in for libGDX's ShaderProgram: a GL program linked from a vertex and a fragment shader file.
package graphics;

import android.opengl.GLES20;

import com.badlogic.gdx.math.Matrix4;
import com.badlogic.gdx.utils.Disposable;

import java.util.HashMap;

import core.FileHandle;

public final class ShaderProgram implements Disposable {
    /** Read by callers only to initialise the class. */
    public static Object defaultState;
    public final int program;
    public final int vertexShader;
    public final int fragmentShader;
    public boolean compiled = true;
    public String log = "";
    private final HashMap<String, Integer> uniforms = new HashMap<String, Integer>();

    public ShaderProgram(FileHandle vertex, FileHandle fragment) {
        vertexShader = compile(GLES20.GL_VERTEX_SHADER, vertex.readString());
        fragmentShader = compile(GLES20.GL_FRAGMENT_SHADER, fragment.readString());
        program = GLES20.glCreateProgram();
        GLES20.glAttachShader(program, vertexShader);
        GLES20.glAttachShader(program, fragmentShader);
        GLES20.glLinkProgram(program);
        int[] status = new int[1];
        GLES20.glGetProgramiv(program, GLES20.GL_LINK_STATUS, status, 0);
        if (status[0] == 0) {
            compiled = false;
            log += GLES20.glGetProgramInfoLog(program);
        }
    }

    private int compile(int type, String source) {
        int shader = GLES20.glCreateShader(type);
        GLES20.glShaderSource(shader, source);
        GLES20.glCompileShader(shader);
        int[] status = new int[1];
        GLES20.glGetShaderiv(shader, GLES20.GL_COMPILE_STATUS, status, 0);
        if (status[0] == 0) {
            compiled = false;
            log += GLES20.glGetShaderInfoLog(shader);
        }
        return shader;
    }

    public String getLog() {
        return log;
    }

    public void bind() {
        GLES20.glUseProgram(program);
    }

    /** Makes this the program that raw GL uniform calls which follow go to. */
    public void prepare() {
        GLES20.glUseProgram(program);
    }

    /**
     * A name the program lacks gives -1 here, which GL ignores in the setters; libGDX, while
     * pedantic as it is by default, throws an IllegalArgumentException instead.
     */
    public int getUniformLocation(String name) {
        Integer location = uniforms.get(name);
        if (location == null) {
            location = GLES20.glGetUniformLocation(program, name);
            uniforms.put(name, location);
        }
        return location;
    }

    public void setUniform2i(String name, int x, int y) {
        GLES20.glUniform2i(getUniformLocation(name), x, y);
    }

    public void setUniform2f(String name, float x, float y) {
        GLES20.glUniform2f(getUniformLocation(name), x, y);
    }

    /**
     * Takes the value before the name, the reverse of libGDX's setUniformi(String, int).
     */
    public void setUniformi(int value, String name) {
        GLES20.glUniform1i(getUniformLocation(name), value);
    }

    public void setUniformMatrix(String name, Matrix4 matrix) {
        GLES20.glUniformMatrix4fv(getUniformLocation(name), 1, false, matrix.val, 0);
    }

    @Override
    public void dispose() {
        GLES20.glUseProgram(0);
        GLES20.glDeleteShader(vertexShader);
        GLES20.glDeleteShader(fragmentShader);
        GLES20.glDeleteProgram(program);
    }
}
