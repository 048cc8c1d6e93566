/*
 * Casts each changed value to Artwork and posts a ShortcutUpdateTask carrying the controller and
 * that artwork, so the update runs on the controller's handler rather than on the notifying
 * thread.
 */
package shortcut.observer;

import androidx.lifecycle.Observer;

import com.welrovan.auto.wallpaper.room.Artwork;
import com.welrovan.auto.wallpaper.shortcuts.ArtworkInfoShortcutController;

public final class ArtworkChangeObserver implements Observer {
    public final ArtworkInfoShortcutController controller;

    public ArtworkChangeObserver(ArtworkInfoShortcutController controller) {
        this.controller = controller;
    }

    @Override
    public void onChanged(final Object o) {
        final Artwork artwork = (Artwork) o;
        // hand the new artwork over to the controller's handler thread
        controller.handler.post(new androidx.core.content.res.ShortcutUpdateTask(8, controller, artwork));
    }
}
