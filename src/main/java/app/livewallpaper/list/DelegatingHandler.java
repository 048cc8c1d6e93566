/*
 * Wraps one delegate object and implements several unrelated interfaces by casting it to the type
 * each method needs. An instance works only through the methods that match what its constructor
 * stored; any other method throws ClassCastException. Stream methods read big-endian values, fill
 * buffers, skip and rewind an InputStream, which the two-argument constructor marks first.
 * Lifecycle methods forward to an AudienceNetworkActivity, update feeds an Integer into a
 * MessageDigest through a shared 4-byte buffer, and loadEffect parses particle emitters into the
 * Array delegate. tryAcquire and releaseLock share this object's monitor to pass an r7.LockRecord
 * holder between callers.
 */
package app.livewallpaper.list;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.MotionEvent;

import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.GdxRuntimeException;
import com.badlogic.gdx.utils.ObjectMap;
import com.badlogic.gdx.utils.StreamUtils;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;
import com.bumptech.glide.load.data.DataRewinder;
import com.bumptech.glide.load.resource.bitmap.DefaultImageHeaderParser;
import com.bumptech.glide.load.resource.bitmap.RecyclableBufferedInputStream;
import com.example.search.SearchActivity;
import com.facebook.ads.AudienceNetworkActivity;
import com.facebook.ads.internal.api.AudienceNetworkActivityApi;
import com.welrovan.theme.store.ThemeTabActivity;
import com.welrovan.theme.store.WallpaperTabActivity;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileDescriptor;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.security.MessageDigest;
import java.util.HashMap;

import core.FileHandle;

import texture.Texture;

import v4.LoadCompleteListener;

public final class DelegatingHandler implements AudienceNetworkActivityApi, DataRewinder, y.Disposable, DefaultImageHeaderParser.Reader, Option.CacheKeyUpdater, d6.TopSitesCallback, LoadCompleteListener {
    /**
     * Chosen by the caller. The one-argument constructor picks the delegate type from it, the
     * stream constructor fixes it at 2, and onComplete treats 10 as a ThemeTabActivity and every
     * other value as a WallpaperTabActivity.
     */
    public final int kind;
    public final Object delegate;

    public DelegatingHandler(int kind) {
        this.kind = kind;
        switch (kind) {
            // Kind 5 holds the Array that loadEffect fills, and kind 7 holds the 4-byte buffer
            // used by update(). All other kinds get a HashMap.
            case 5:
                // An ordered Array with initial capacity 8, which loadEffect clears and refills on
                // each call.
                this.delegate = new Array(true, 8);
                break;
            case 7:
                // Four bytes hold exactly one int. ByteBuffer defaults to big-endian order, so
                // update() digests the key's most significant byte first.
                this.delegate = ByteBuffer.allocate(4);
                break;
            default:
                this.delegate = new HashMap();
                break;
        }
    }

    /**
     * Wraps the stream in a pooled buffered stream so a header parser can read ahead and later
     * rewind. The ArrayPool supplies the buffer that cleanup() gives back.
     */
    public DelegatingHandler(InputStream inputStream, ArrayPool arrayPool) {
        this.kind = 2;
        // The mark covers 5242880 bytes (5 × 1024 × 1024), and rewindAndGet() resets to this
        // point.
        this.delegate = new RecyclableBufferedInputStream(inputStream, arrayPool);
        ((RecyclableBufferedInputStream) this.delegate).mark(5242880);
    }

    /**
     * Stores the given object as it is, so the caller must use only methods whose casts match it.
     */
    public DelegatingHandler(Object delegate, int kind) {
        this.kind = kind;
        this.delegate = delegate;
    }

    @Override
    public final int getUInt16() throws IOException {
        // Reads two bytes, high byte first: 0x01 then 0x02 give (1 << 8) | 2 = 258. End of stream
        // in either read surfaces as EndOfFileException from getUInt8.
        int val1 = this.getUInt8();
        int val2 = this.getUInt8();
        return (val1 << 8) | val2;
    }

    /**
     * Returns the wrapped stream's buffer to its ArrayPool through release(). It is valid only for
     * instances built by the stream constructor.
     */
    @Override
    public final void cleanup() {
        ((RecyclableBufferedInputStream) this.delegate).release();
    }

    @Override
    public final void back(String url) {
        SearchActivity activity = (SearchActivity) this.delegate;

        // A null or empty url skips the save, but the UI task below is still posted.
        if (url != null && !url.equals("")) {
            util.FileUtils.saveToFile(activity, url, "TopSites.txt");
        }

        // ActionTask is given this handler and 10, and runs on the activity's UI thread rather
        // than the calling thread.
        Runnable action = new app.prefs.ActionTask(this, 10);
        activity.runOnUiThread(action);
    }

    /**
     * Adds an option's part of a cache key: first the key bytes, then the Integer value as 4
     * big-endian bytes. A null value adds nothing, not even keyBytes. For example, value 1 adds 00
     * 00 00 01 after keyBytes.
     */
    @Override
    public final void update(byte[] keyBytes, Object key, MessageDigest messageDigest) {
        Integer keyValue = (Integer) key;

        if (keyValue != null) {
            messageDigest.update(keyBytes);

            ByteBuffer byteBuffer = (ByteBuffer) this.delegate;
            // Every call on this instance shares the buffer, so the lock stops one thread's int
            // from being overwritten before it is digested.
            synchronized (byteBuffer) {
                ((Buffer) this.delegate).position(0);
                ByteBuffer buffer = ((ByteBuffer) this.delegate).putInt(keyValue);
                byte[] array = buffer.array();
                messageDigest.update(array);
            }
        }
    }

    @Override
    public final void dump(String prefix, FileDescriptor fd, PrintWriter writer, String[] args) {
        // Passes the call to the wrapped AudienceNetworkActivity through its static helper. Each
        // lifecycle method below does the same with its own helper.
        AudienceNetworkActivity.access$1201((AudienceNetworkActivity) this.delegate, prefix, fd, writer, args);
    }

    @Override
    public final Object rewindAndGet() {
        ((RecyclableBufferedInputStream) this.delegate).reset();
        return this.delegate;
    }

    @Override
    public final void finish(int finishType) {
        AudienceNetworkActivity.access$601((AudienceNetworkActivity) this.delegate);
    }

    @Override
    public final short getUInt8() throws IOException {
        int i = ((InputStream) this.delegate).read();
        // End of stream throws EndOfFileException, not -1; any other result is in 0..255.
        if (i == -1) {
            throw new DefaultImageHeaderParser.Reader.EndOfFileException();
        }
        return (short) i;
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        AudienceNetworkActivity.access$1101((AudienceNetworkActivity) this.delegate, requestCode, resultCode, data);
    }

    @Override
    public final void onBackPressed() {
        AudienceNetworkActivity.access$801((AudienceNetworkActivity) this.delegate);
    }

    @Override
    public final void onComplete() {
        // Kind 10 opens tab 1 of a ThemeTabActivity. Any other kind opens tab 0 of a
        // WallpaperTabActivity.
        switch (this.kind) {
            case 10:
                ((ThemeTabActivity) this.delegate).loadTab(1);
                break;
            default:
                ((WallpaperTabActivity) this.delegate).loadTab(0);
                break;
        }
    }

    @Override
    public final void onConfigurationChanged(Configuration newConfig) {
        AudienceNetworkActivity.access$901((AudienceNetworkActivity) this.delegate, newConfig);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        AudienceNetworkActivity.access$001((AudienceNetworkActivity) this.delegate, savedInstanceState);
    }

    @Override
    public final void onDestroy() {
        AudienceNetworkActivity.access$701((AudienceNetworkActivity) this.delegate);
    }

    @Override
    public final void onPause() {
        AudienceNetworkActivity.access$201((AudienceNetworkActivity) this.delegate);
    }

    @Override
    public final void onResume() {
        AudienceNetworkActivity.access$301((AudienceNetworkActivity) this.delegate);
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        AudienceNetworkActivity.access$501((AudienceNetworkActivity) this.delegate, outState);
    }

    @Override
    public final void onStart() {
        AudienceNetworkActivity.access$101((AudienceNetworkActivity) this.delegate);
    }

    @Override
    public final void onStop() {
        AudienceNetworkActivity.access$401((AudienceNetworkActivity) this.delegate);
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        return AudienceNetworkActivity.access$1001((AudienceNetworkActivity) this.delegate, event);
    }

    /**
     * Parses every emitter in effectPath into the delegate Array. It then gives each emitter
     * sprites loaded from texturePath and copies one sprite's texture, region and origin into each
     * of its filled particle slots. Each texture file name is loaded once and shared across
     * emitters.
     */
    public final void loadEffect(FileHandle effectPath, FileHandle texturePath) {
        InputStream inputStream;
        try {
            // Anything thrown from here on, including the GdxRuntimeException below, reaches the
            // outer catch and is rethrown unchanged.
            inputStream = effectPath.read();
            Array effects = (Array) this.delegate;
            effects.clear();

            BufferedReader bufferedReader = null;
            try {
                InputStreamReader reader = new InputStreamReader(inputStream);
                bufferedReader = new BufferedReader(reader, 512);

                // Each emitter is parsed before end of input is checked, so at least one is read.
                // The readLine after each emitter consumes the line between emitters, and null
                // ends the loop.
                while (true) {
                    o.ParticleEmitter effect = new o.ParticleEmitter(bufferedReader);
                    effects.add(effect);

                    String line = bufferedReader.readLine();
                    if (line == null) {
                        break;
                    }
                }
            } catch (IOException e) {
                StringBuilder errorMsg = new StringBuilder();
                errorMsg.append("Error loading effect: ");
                errorMsg.append(effectPath);
                // I/O errors are rethrown as GdxRuntimeException with the effect path in the message.
                throw new GdxRuntimeException(errorMsg.toString(), e);
            } finally {
                StreamUtils.closeQuietly(bufferedReader);
            }

            int effectCount = effects.size;
            // Keyed by bare file name and shared by all emitters. Two emitters that both name
            // dot.png get the same Sprite, backed by one Texture.
            ObjectMap particleTexture = new ObjectMap(effectCount);

            int i = 0;
            for (int j = effects.size; i < j; i++) {
                o.ParticleEmitter effect = (o.ParticleEmitter) effects.get(i);

                // Skip effects with size 0
                if (effect.imagePaths.size == 0) {
                    continue;
                }

                // Create particle texture array
                Array particleArray = new Array();

                // Process each particle texture
                Array.ArrayIterator particleIter = effect.imagePaths.iterator();
                while (particleIter.hasNext()) {
                    String texturePathStr = (String) particleIter.next();
                    // Backslash separators are normalised so File.getName can split the path. For
                    // example, fx\dot.png becomes fx/dot.png and yields dot.png.
                    texturePathStr = texturePathStr.replace('\\', '/');

                    File textureFile = new File(texturePathStr);
                    String textureName = textureFile.getName();

                    o.Sprite particleTex = (o.Sprite) particleTexture.get(textureName);

                    if (particleTex == null) {
                        // Only the file name is kept, so each texture is looked up directly inside
                        // texturePath, whatever directory the effect file recorded.
                        FileHandle textureSources = texturePath.child(textureName);
                        Texture backgroundTexture = new Texture(textureSources, 0);
                        particleTex = new o.Sprite(backgroundTexture);
                        particleTexture.put(textureName, particleTex);
                    }

                    particleArray.add(particleTex);
                }

                effect.sprites = particleArray;

                // With no textures, effect.sprites is still replaced but the slots are left unchanged.
                if (particleArray.size == 0) {
                    continue;
                }

                int slotCount = effect.particles.length;

                // Process each texture slot
                for (int k = 0; k < slotCount; k++) {
                    o.Particle textureSlot = effect.particles[k];
                    // Slots are filled from index 0, and the first null ends the pass, leaving
                    // every later slot untouched.
                    if (textureSlot == null) {
                        break;
                    }

                    int loadMode = f.SpriteMode.ordinalOf(effect.spriteMode);

                    o.Sprite particleTex = null;

                    // Mode 0 takes the first texture, mode 1 a random one, and mode 2 one chosen
                    // from the slot's currentLife/life ratio.
                    switch (loadMode) {
                        case 0:
                            particleTex = (o.Sprite) particleArray.first();
                            break;

                        case 1:
                            int texCount = particleArray.size;
                            if (texCount == 0) {
                                particleTex = null;
                            } else {
                                Object[] texArray = particleArray.items;
                                int randomIndex = MathUtils.random.nextInt(texCount);
                                particleTex = (o.Sprite) texArray[randomIndex];
                            }
                            break;

                        case 2:
                            int slotDuration = textureSlot.currentLife;
                            int slotLength = textureSlot.life;
                            // Example: currentLife = 250 and life = 1000 give 0.75, which is index
                            // 3 with 4 textures. When currentLife is 0 the progress is 1, and index
                            // 4 is clamped to 3.
                            float progress = 1.0f - (float) slotDuration / (float) slotLength;

                            int texCount2 = particleArray.size;
                            // Truncation splits progress into equal bands. With 4 sprites, a
                            // progress of 0.5 gives index 2.
                            int index = (int) (progress * texCount2);
                            int maxIndex = texCount2 - 1;

                            int finalIndex = Math.min(index, maxIndex);
                            textureSlot.frame = finalIndex;

                            particleTex = (o.Sprite) particleArray.get(finalIndex);
                            break;
                    }

                    textureSlot.texture = particleTex.texture;

                    textureSlot.setRegion(particleTex.u, particleTex.v, particleTex.u2, particleTex.v2);

                    float originX = particleTex.originX;
                    float originY = particleTex.originY;
                    textureSlot.originX = originX;
                    textureSlot.originY = originY;

                    textureSlot.dirty = true;
                }
            }
        } catch (Throwable throwable) {
            // Rethrows the original throwable, checked or not, without wrapping it.
            throw rethrow(throwable);
        }
    }

    /**
     * Reads into buffer from offset 0 until maxLen bytes arrive or the stream ends, and returns
     * the count. For example, maxLen 10 with 6 bytes left returns 6; the next call gets -1
     * straight away and throws EndOfFileException. A maxLen of 0 returns 0 without reading.
     */
    public final int readFully(byte[] buffer, int maxLen) throws IOException {
        int total = 0;
        int lastRead = 0;
        int remaining = maxLen;

        while (total < maxLen && (lastRead = ((InputStream) this.delegate).read(buffer, total, remaining)) != -1) {
            total += lastRead;
            remaining = maxLen - total;
        }

        // A short read is not an error. Only a call that got nothing before end of stream throws.
        if (total == 0 && lastRead == -1) {
            throw new DefaultImageHeaderParser.Reader.EndOfFileException();
        }

        return total;
    }

    /**
     * Marks lock released and clears the holder only if lock is the holder. Then it wakes every
     * thread waiting on this monitor.
     */
    public synchronized final void releaseLock(r7.LockRecord lock) {
        lock.released = true;
        r7.LockRecord record = (r7.LockRecord) this.delegate;
        if (record.holder == lock) {
            record.holder = null;
        }
        this.notifyAll();
    }

    /**
     * Skips up to maxSteps bytes and returns how many were actually skipped. A negative request
     * skips nothing.
     */
    @Override
    public final long skip(long maxSteps) throws IOException {
        if (maxSteps < 0L) {
            return 0L;
        }

        long step = maxSteps;
        while (step > 0L) {
            InputStream inputStream = (InputStream) this.delegate;
            long bytesSkipped = inputStream.skip(step);

            if (bytesSkipped > 0L) {
                step -= bytesSkipped;
                continue;
            }

            // InputStream.skip may return 0 even when the stream has not ended, so one byte is
            // read to tell a stall from the end. For example, in skip(100), if skip moves 60, then
            // 0, and read gives -1, the result is 60.
            inputStream = (InputStream) this.delegate;
            int lastByte = inputStream.read();
            if (lastByte == -1) {
                break;
            }

            step--;
        }

        return maxSteps - step;
    }

    /**
     * Succeeds when no lock holds the record or when this same lock already does, so a repeated
     * call by the holder returns true. Otherwise it returns false at once without waiting. It
     * shares this monitor with releaseLock, so checks and changes of the holder never interleave.
     */
    public synchronized final boolean tryAcquire(r7.LockRecord lock) {
        r7.LockRecord record = (r7.LockRecord) this.delegate;
        r7.LockRecord currentLock = record.holder;

        if (currentLock != lock && currentLock != null) {
            return false;
        }

        record.holder = lock;
        this.notifyAll();
        return true;
    }

    /**
     * Throws the given throwable as it is. T is inferred as RuntimeException at the call site, so
     * checked exceptions pass without a throws clause. The return type only lets callers write
     * throw rethrow(t).
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable throwable) throws T {
        throw (T) throwable;
    }
}
