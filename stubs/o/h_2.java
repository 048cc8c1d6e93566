// Stands in for libGDX's ParticleEmitter as read from a .p effect file: its particle count, sprite mode and image paths.
package o;

import java.io.BufferedReader;
import java.io.IOException;
import java.util.HashMap;

import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.utils.Array;

import render.SpriteBatch;

public final class h_2 {
    public final Array B = new Array();
    public Array u = new Array();
    public c_2[] v = new c_2[0];
    public String b0 = "single";
    /** The numbers of the effect file by section and name, e.g. "- Life -highMax". */
    public final HashMap<String, String> values = new HashMap<String, String>();
    public float x;
    public float y;
    private float toEmit;

    /** Reads one emitter, up to the blank line that ends its image paths. */
    public h_2(BufferedReader reader) throws IOException {
        String section = "";
        String line;
        while ((line = reader.readLine()) != null && !line.equals("- Image Paths -")) {
            if (line.startsWith("- ")) {
                section = line.trim();
            } else if (section.equals("- Count -") && line.startsWith("max: ")) {
                v = new c_2[Integer.parseInt(line.substring(5).trim())];
            } else if (line.startsWith("spriteMode: ")) {
                b0 = line.substring(12).trim();
            } else if (line.indexOf(": ") > 0) {
                values.put(section + line.substring(0, line.indexOf(": ")), line.substring(line.indexOf(": ") + 2).trim());
            }
        }
        if (line == null) {
            throw new IOException("Missing image paths");
        }
        while ((line = reader.readLine()) != null && !line.isEmpty()) {
            B.add(line);
        }
    }

    private float value(String key) {
        String value = values.get(key);
        return value == null ? 0f : Float.parseFloat(value);
    }

    public void setPosition(float x, float y) {
        this.x = x;
        this.y = y;
    }

    /** Ages and moves the particles by delta seconds, starts new ones in free slots at the emission rate, and draws the live ones. */
    public void draw(SpriteBatch batch, float delta) {
        toEmit += value("- Emission -highMax") * delta;
        for (int i = 0; i < v.length; i++) {
            c_2 particle = v[i];
            if (particle != null && particle.u > 0) {
                particle.u -= (int) (delta * 1000f);
                particle.x += particle.velocityX * delta;
                particle.y += particle.velocityY * delta;
            } else if (toEmit >= 1f && u.size > 0) {
                toEmit--;
                particle = v[i] = spawn();
            }
            if (particle != null && particle.u > 0) {
                batch.draw(particle.a, particle.x - particle.width / 2f, particle.y - particle.height / 2f, particle.width, particle.height,
                        particle.b, particle.c, particle.d_3, particle.e, (float) particle.u / particle.t);
            }
        }
        // With every slot taken, no backlog builds up.
        toEmit = Math.min(toEmit, 1f);
    }

    /** A new particle at a random place of the spawn area, moving at a random angle of the effect's range. */
    private c_2 spawn() {
        i_2 sprite = (i_2) (f.a_2.a(b0) == 1 ? u.get(MathUtils.random.nextInt(u.size)) : u.first());
        c_2 particle = new c_2();
        particle.a = sprite.a;
        particle.a(sprite.b, sprite.c, sprite.d_3, sprite.e);
        particle.t = Math.max(1, (int) value("- Life -highMax"));
        particle.u = particle.t;
        particle.width = value("- Scale -highMax") > 0f ? value("- Scale -highMax") : sprite.n * 2f;
        particle.height = particle.width * sprite.o / sprite.n;
        particle.x = x + (MathUtils.random.nextFloat() - 0.5f) * value("- Spawn Width -highMax");
        particle.y = y + (MathUtils.random.nextFloat() - 0.5f) * value("- Spawn Height -highMax");
        double angle = Math.toRadians(value("- Angle -lowMin") + MathUtils.random.nextFloat() * (value("- Angle -highMax") - value("- Angle -lowMin")));
        particle.velocityX = (float) Math.cos(angle) * value("- Velocity -highMax");
        particle.velocityY = (float) Math.sin(angle) * value("- Velocity -highMax");
        return particle;
    }
}
