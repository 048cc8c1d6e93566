/*
 * Serves one of two unrelated roles, picked once by the constructor's kind and kept in the same
 * four fields. With kind 1 it schedules calls: enqueue adds to the ready deque, and promoteCalls
 * moves calls to the running deque within a total limit of 64 and a per-host limit of 5, then
 * hands them to a lazily built thread pool; finishCall removes a call and promotes again. Any
 * other kind draws one textured quad from a 24-float vertex array, projected orthographically onto
 * the screen.
 */
package live.wallpaper.wave;

import android.opengl.GLES20;

import app.livewallpaper.FittedRegion;

import com.badlogic.gdx.math.Matrix4;
import com.badlogic.gdx.utils.Disposable;

import java.io.InterruptedIOException;
import java.io.Serializable;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import core.Graphics;

import core.Gdx;

import texture.Texture;
import mesh.VertexAttribute;
import mesh.VertexMesh;

import graphics.ShaderProgram;

import http.CallState;
import http.QueuedCall;

import fetch.StreamFetcher;

import util.NamedThreadFactory;

/**
 * Either a textured quad renderer or a dispatcher that runs queued calls on a
 * thread pool, chosen by the constructor argument.
 */
public final class SpriteDispatcher implements Disposable {
    /**
     * The constructor's kind fixes which meaning each field holds, and every method casts to one
     * meaning, so dispatcher methods on a renderer, or renderer methods on a kind-1 instance, fail
     * with a runtime exception.
     */
    public final Object readyCalls;      // VertexMesh mesh, or the ready calls
    public Object data;                  // float[24] vertices, or the executor
    public Object runningCalls;          // GlShader shader, or the running calls
    public final Serializable syncCalls; // Matrix4 projection, or the synchronous calls

    /**
     * The renderer branch leaves runningCalls, the shader, null, so it must be assigned before
     * bindTexture or draw; the dispatcher branch leaves data null until executorService builds the
     * pool.
     */
    public SpriteDispatcher(int kind) {
        if (kind != 1) {
            Matrix4 matrix4 = new Matrix4();
            this.syncCalls = matrix4;
            VertexMesh vertexMesh = new VertexMesh(true, 24, 4,
                    new VertexAttribute(1, 2, "a_position"),
                    new VertexAttribute(16, 2, "a_texCoord0"),
                    new VertexAttribute(16, 2, "a_texCoord1"));
            this.readyCalls = vertexMesh;
            // Six floats per vertex: position at 0–1, first texture coordinates at 2–3, second at
            // 4–5; the corners start on the unit square (0,0), (0,1), (1,1), (1,0), with both
            // coordinate sets equal to the position.
            this.data = new float[]{0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 1.0f,
                    0.0f, 1.0f, 0.0f, 1.0f, 1.0f, 1.0f, 1.0f, 1.0f, 1.0f, 1.0f, 1.0f,
                    0.0f, 1.0f, 0.0f, 1.0f, 0.0f};
            // As a strip, 0,1,3,2 forms triangles (0,1,3) and (1,3,2), which together cover the
            // quad.
            vertexMesh.indices.setIndices(new short[]{0, 1, 3, 2}, 4);
            Graphics res = Gdx.graphics;
            // Maps pixel coordinates 0..width and 0..height to clip space, so draw takes
            // rectangles in pixels; the screen size is read once, here.
            matrix4.setToOrtho(0.0f, res.width + 0.0f, 0.0f, res.height + 0.0f, 0.0f, 1.0f);
        } else {
            this.readyCalls = new ArrayDeque();
            this.runningCalls = new ArrayDeque();
            this.syncCalls = new ArrayDeque();
        }
    }

    // ── Thread-pool dispatcher (kind == 1) ──────────────────────────────────

    public synchronized void enqueueSync(CallState task) {
        ((ArrayDeque) this.syncCalls).add(task);
    }

    public void enqueue(QueuedCall task) {
        synchronized (this) {
            ((ArrayDeque) this.readyCalls).add(task);
        }
        // Promotion runs after this lock is released; promoteCalls takes the lock itself for the
        // deque work.
        promoteCalls();
    }

    public synchronized ExecutorService executorService() {
        if (this.data == null) {
            TimeUnit timeUnit = TimeUnit.SECONDS;
            SynchronousQueue synchronousQueue = new SynchronousQueue();
            // Core size 0 with a SynchronousQueue hands each call straight to an idle thread or a
            // new one, with no waiting queue; threads idle for 60 seconds end.
            this.data = new ThreadPoolExecutor(0, Integer.MAX_VALUE, 60L, timeUnit,
                    synchronousQueue, new NamedThreadFactory("OkHttp Dispatcher", false));
        }
        return (ThreadPoolExecutor) this.data;
    }

    /** Moves ready calls to the running ones while the limits allow, then runs them. */
    public void promoteCalls() {
        ArrayList arrayList = new ArrayList();
        synchronized (this) {
            Iterator it = ((ArrayDeque) this.readyCalls).iterator();
            while (it.hasNext()) {
                QueuedCall queuedCall = (QueuedCall) it.next();
                // Ready calls are scanned oldest first; once 64 are running the scan stops and the
                // rest keep their order.
                if (((ArrayDeque) this.runningCalls).size() >= 64) {
                    break;
                }
                int sameHostCount = 0;
                for (QueuedCall c : (ArrayDeque<QueuedCall>) this.runningCalls) {
                    if (!c.callState.canceled
                            && c.callState.request.url.host
                                    .equals(queuedCall.callState.request.url.host)) {
                        sameHostCount++;
                    }
                }
                // Example: with five non-canceled running calls to host A and ready calls [A1,
                // B1], A1 stays queued and B1 is promoted, so a busy host does not hold back
                // others; canceled calls do not count toward the five.
                if (sameHostCount < 5) {
                    it.remove();
                    arrayList.add(queuedCall);
                    ((ArrayDeque) this.runningCalls).add(queuedCall);
                }
            }
            runningCallsCount();
        }
        for (int index = 0; index < arrayList.size(); index++) {
            QueuedCall call = (QueuedCall) arrayList.get(index);
            ExecutorService executorService = executorService();
            CallState callState = call.callState;
            try {
                try {
                    // A successful hand-off skips the finishCall below and leaves the call in the
                    // running deque.
                    executorService.execute(call);
                    continue;
                } catch (RejectedExecutionException e) {
                    InterruptedIOException interruptedIOException =
                            new InterruptedIOException("executor rejected");
                    interruptedIOException.initCause(e);
                    callState.listener.callFailed(callState, interruptedIOException);
                    StreamFetcher streamFetcher = (StreamFetcher) call.fetcher;
                    streamFetcher.callback.fail(interruptedIOException);
                }
            } catch (Throwable t) {
                SpriteDispatcher dispatcher = callState.owner.dispatcher;
                dispatcher.finishCall((ArrayDeque) dispatcher.runningCalls, call);
                throw t;
            }
            SpriteDispatcher dispatcher = callState.owner.dispatcher;
            dispatcher.finishCall((ArrayDeque) dispatcher.runningCalls, call);
        }
    }

    /**
     * Ready calls are not included in this count.
     */
    public synchronized int runningCallsCount() {
        return ((ArrayDeque) this.runningCalls).size()
                + ((ArrayDeque) this.syncCalls).size();
    }

    /**
     * A call can be finished once; removing one that is not in the deque throws AssertionError.
     * The promotion afterwards fills the freed slot, and when reached from promoteCalls it runs as
     * a nested pass.
     */
    public void finishCall(java.util.ArrayDeque deque, Object call) {
        synchronized (this) {
            if (!deque.remove(call)) {
                throw new AssertionError("Call wasn't in-flight!");
            }
        }
        promoteCalls();
    }

    // ── Quad renderer (any other kind) ──────────────────────────────────────

    public void bindTexture(int index, Texture backgroundTexture) {
        int handle = backgroundTexture.handle;
        // The texture unit and the sampler uniform both equal the slot index.
        GLES20.glActiveTexture(GLES20.GL_TEXTURE0 + index);
        GLES20.glBindTexture(backgroundTexture.target, handle);
        ((ShaderProgram) this.runningCalls).setUniformi(index, "texture_" + index);
    }

    /**
     * Moves the quad's corner vertices (indices 0, 6, 12, 18) to the given
     * rectangle, uploads the vertices and draws them as a triangle strip.
     */
    public void draw(float x, float y, float w, float h) {
        // Example: draw(10, 20, 100, 50) sets the corners to (10,20), (10,70), (110,70) and
        // (110,20).
        float[] v = (float[]) this.data;
        v[0]  = x;     v[1]  = y;
        v[6]  = x;     v[7]  = y + h;
        v[12] = x + w; v[13] = y + h;
        v[18] = x + w; v[19] = y;
        VertexMesh mesh = (VertexMesh) this.readyCalls;
        int len = v.length;
        mesh.vertices.setVertices(len, v);
        ((ShaderProgram) this.runningCalls).setUniformMatrix(
                "u_projTrans", (Matrix4) this.syncCalls);
        mesh.render((ShaderProgram) this.runningCalls, 5);
    }

    /**
     * Writes the texture coordinates of the given slot: with no region they
     * span (0,0)–(1,1), otherwise they are taken from the region's packed
     * {u, v, u2, v2}.
     */
    public void setRegionUvs(int slot, FittedRegion waveSprite) {
        float[] vertices = (float[]) this.data;
        // The slot picks the coordinate set: slot 0 writes floats 2–3 of each vertex, and slot 1
        // writes floats 4–5, at indices 4, 5, 10, 11, 16, 17, 22, 23.
        int offset = slot * 2;
        if (waveSprite != null) {
            float[] uvs = (float[]) waveSprite.uvs;
            vertices[offset + 2]  = uvs[0]; vertices[offset + 3]  = uvs[1];
            vertices[offset + 8]  = uvs[0]; vertices[offset + 9]  = uvs[3];
            vertices[offset + 14] = uvs[2]; vertices[offset + 15] = uvs[3];
            vertices[offset + 20] = uvs[2]; vertices[offset + 21] = uvs[1];
        } else {
            vertices[offset + 2]  = 0.0f; vertices[offset + 3]  = 0.0f;
            vertices[offset + 8]  = 0.0f; vertices[offset + 9]  = 1.0f;
            vertices[offset + 14] = 1.0f; vertices[offset + 15] = 1.0f;
            vertices[offset + 20] = 1.0f; vertices[offset + 21] = 0.0f;
        }
    }

    /**
     * Frees the mesh; the shader in runningCalls is not disposed here.
     */
    @Override
    public void dispose() {
        ((VertexMesh) this.readyCalls).dispose();
    }
}
