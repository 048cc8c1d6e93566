// Stands in for libGDX's AndroidInput: the touch state of up to 20 pointers, fed by the wallpaper engine.
package core;

import android.view.MotionEvent;

public final class AndroidInput {
    /** The screen tracks several pointers at once. */
    public boolean hasMultitouch;
    public final boolean[] touched = new boolean[20];
    public final int[] touchX = new int[20];
    public final int[] touchY = new int[20];
    /** Time of the last touch event in nanoseconds. */
    public long currentEventTimeStamp;

    public int getX() {
        return touchX[0];
    }

    public int getY() {
        return touchY[0];
    }

    public synchronized void onTouch(MotionEvent event) {
        currentEventTimeStamp = event.getEventTime() * 1000000L;
        int action = event.getActionMasked();
        for (int index = 0; index < event.getPointerCount(); index++) {
            int pointer = event.getPointerId(index);
            if (pointer >= touched.length) {
                continue;
            }
            touchX[pointer] = (int) event.getX(index);
            touchY[pointer] = (int) event.getY(index);
            boolean actionPointer = index == event.getActionIndex();
            if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_POINTER_DOWN && actionPointer) {
                touched[pointer] = true;
            } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL
                    || action == MotionEvent.ACTION_POINTER_UP && actionPointer) {
                touched[pointer] = false;
            }
        }
    }
}
