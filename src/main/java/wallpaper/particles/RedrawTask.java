/*
 * Timer task that holds a ParticleScene reference; its run method does nothing when scheduled.
 */
package wallpaper.particles;

import java.util.TimerTask;

public final class RedrawTask extends TimerTask {
    public final ParticleScene engine;

    public RedrawTask(ParticleScene particleScene) {
        this.engine = particleScene;
    }

    @Override // java.util.TimerTask
    public final void run() {
    }
}
