// Stands in for libGDX's ParticleEmitter as read from a .p effect file: its particle count, sprite mode and image paths.
package o;

import java.io.BufferedReader;
import java.io.IOException;
import java.util.HashMap;

import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.utils.Array;

import render.SpriteBatch;

public final class ParticleEmitter {
    public final Array imagePaths = new Array();
    public Array sprites = new Array();
    public Particle[] particles = new Particle[0];
    public String spriteMode = "single";
    /** The numbers of the effect file by section and name, e.g. "- Life -highMax". */
    public final HashMap<String, String> values = new HashMap<String, String>();
    public float x;
    public float y;
    private float toEmit;

    /** Reads one emitter, up to the blank line that ends its image paths. */
    public ParticleEmitter(BufferedReader reader) throws IOException {
        String section = "";
        String line;
        while ((line = reader.readLine()) != null && !line.equals("- Image Paths -")) {
            if (line.startsWith("- ")) {
                section = line.trim();
            } else if (section.equals("- Count -") && line.startsWith("max: ")) {
                particles = new Particle[Integer.parseInt(line.substring(5).trim())];
            } else if (line.startsWith("spriteMode: ")) {
                spriteMode = line.substring(12).trim();
            } else if (line.indexOf(": ") > 0) {
                values.put(section + line.substring(0, line.indexOf(": ")), line.substring(line.indexOf(": ") + 2).trim());
            }
        }
        if (line == null) {
            throw new IOException("Missing image paths");
        }
        while ((line = reader.readLine()) != null && !line.isEmpty()) {
            imagePaths.add(line);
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
        for (int i = 0; i < particles.length; i++) {
            Particle particle = particles[i];
            if (particle != null && particle.currentLife > 0) {
                particle.currentLife -= (int) (delta * 1000f);
                particle.x += particle.velocityX * delta;
                particle.y += particle.velocityY * delta;
            } else if (toEmit >= 1f && sprites.size > 0) {
                toEmit--;
                particle = particles[i] = spawn();
            }
            if (particle != null && particle.currentLife > 0) {
                batch.draw(particle.texture, particle.x - particle.width / 2f, particle.y - particle.height / 2f, particle.width, particle.height,
                        particle.u, particle.v, particle.u2, particle.v2, (float) particle.currentLife / particle.life);
            }
        }
        // With every slot taken, no backlog builds up.
        toEmit = Math.min(toEmit, 1f);
    }

    /** A new particle at a random place of the spawn area, moving at a random angle of the effect's range. */
    private Particle spawn() {
        Sprite sprite = (Sprite) (f.SpriteMode.ordinalOf(spriteMode) == 1 ? sprites.get(MathUtils.random.nextInt(sprites.size)) : sprites.first());
        Particle particle = new Particle();
        particle.texture = sprite.texture;
        particle.setRegion(sprite.u, sprite.v, sprite.u2, sprite.v2);
        particle.life = Math.max(1, (int) value("- Life -highMax"));
        particle.currentLife = particle.life;
        particle.width = value("- Scale -highMax") > 0f ? value("- Scale -highMax") : sprite.originX * 2f;
        particle.height = particle.width * sprite.originY / sprite.originX;
        particle.x = x + (MathUtils.random.nextFloat() - 0.5f) * value("- Spawn Width -highMax");
        particle.y = y + (MathUtils.random.nextFloat() - 0.5f) * value("- Spawn Height -highMax");
        double angle = Math.toRadians(value("- Angle -lowMin") + MathUtils.random.nextFloat() * (value("- Angle -highMax") - value("- Angle -lowMin")));
        particle.velocityX = (float) Math.cos(angle) * value("- Velocity -highMax");
        particle.velocityY = (float) Math.sin(angle) * value("- Velocity -highMax");
        return particle;
    }
}
