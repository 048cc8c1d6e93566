package common;

import com.gn8.launcher.gesture.RotateGestureDetector;

/**
 * Listener of a RotateGestureDetector; subclasses override the calls they need.
 */
public class GameContext {
    public void onRotateBegin(RotateGestureDetector detector) {
    }

    public void onRotateEnd(RotateGestureDetector detector) {
    }
}
