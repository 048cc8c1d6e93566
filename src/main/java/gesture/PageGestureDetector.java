/*
 * Turns pointer 0 and pointer 1 events into page interaction. One finger is a tap or drag
 * candidate with a queued long-press task; a second finger switches to two-pointer mode and
 * cancels that task. Touch-down pushes nearby page items away. Once a single finger leaves the
 * touch slop, drags step the scroller's horizontal position by fixed amounts and copy it onto the
 * scroll bar. Touch-up either records tap data or restarts velocity tracking. currentPoint and
 * previousPoint hold pointers 0 and 1, and the long-press task reads currentPoint. Every handler
 * returns false.
 */
package gesture;

import core.Gdx;
import core.InputAdapter;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.math.Vector3;

import page.ItemPhysics;
import page.PageModel;
import page.ScrollBar;
import page.ScrollState;

import physics.OrthographicCamera;

import core.AndroidInput;
import core.Graphics;


import tasks.Timer;

public final class PageGestureDetector extends InputAdapter {
    /**
     * scrolling marks two-pointer mode; dragging marks a single finger still within the touch slop
     * of its down point, that is, still a tap candidate.
     */
    public boolean scrolling;
    public boolean moved;
    public long lastEventTime;
    public boolean dragging;

    public float downX;
    public float downY;
    /**
     * Set from System.nanoTime when a tap is released; the next tap release measures its gap
     * against tapTimeout.
     */
    public long lastDownTime;
    public float lastX;
    public float lastY;
    public int lastTapButton;
    public int lastPointerId;
    public final VelocityTracker velocityTracker = new VelocityTracker();


    public final Vector2 currentPoint = new Vector2();
    public final Vector2 previousPoint = new Vector2();
    public final Vector2 initialPointer1 = new Vector2();
    public final Vector2 initialPointer2 = new Vector2();
    public final LongPressTask longPressTask = new LongPressTask(this);

    public final float touchSlopX = 20.0f;
    public final float touchSlopY = 20.0f;
    /**
     * Compared with System.nanoTime differences, so 400000000 ns is 0.4 s between tap releases.
     */
    public final long tapTimeout = (long)400000000.0f;
    /**
     * Passed as the delay when longPressTask is scheduled.
     */
    public final float longPressDelay = 1.1f;
    /**
     * Upper bound on the gap between the touch-down timestamp and the release timestamp; in the
     * single-finger release path a larger gap returns before the velocity tracker is updated.
     */
    public final long flingWindow = (long)2.1474836E18f;
    public final ScrollState scroller;

    public PageGestureDetector(ScrollState scroller) {
        this.scroller = scroller;
    }

    @Override
    public final boolean touchDown(int x, int y, int pointer) {
        float x1 = (float)x;
        float y1 = (float)y;
        if (pointer > 1) return false;

        if (pointer == 0) {
            currentPoint.x = x1;
            currentPoint.y = y1;
            long lastEventTime = Gdx.input.currentEventTimeStamp;
            this.lastEventTime = lastEventTime;
            velocityTracker.start(x1, y1, lastEventTime);
            AndroidInput input = Gdx.input;
            boolean isTouched;
            // The touched array is read while holding the input object's monitor; the result tells
            // whether pointer 1 is already down.
            synchronized(input) {
                isTouched = input.touched[1];
            }
            // Single pointer down: track a possible tap and schedule the delayed task.
            if (!isTouched) {
                dragging = true;
                scrolling = false;
                downX = x1;
                downY = y1;
                // A non-null timer means the task is already queued, so a repeated down does not
                // schedule it twice.
                if (longPressTask.timer == null) Timer.schedule(longPressTask, longPressDelay);
            } else {
                dragging = false;
                scrolling = true;
                // Snapshots both pointer positions as the starting pair of two-pointer mode and
                // drops the long-press candidate.
                initialPointer1.set(currentPoint);
                initialPointer2.set(previousPoint);
                longPressTask.cancel();
            }
        } else {
            previousPoint.x = x1;
            previousPoint.y = y1;
            dragging = false;
            scrolling = true;
            initialPointer1.set(currentPoint);
            initialPointer2.set(previousPoint);
            longPressTask.cancel();
        }

        PageModel pageModel = scroller.page;
        // Push handling runs only in page state 2. Each such touch also zeroes the overscroll
        // accumulator that touchDragged uses to cap travel per gesture.
        if (pageModel.state == 2) {
            scroller.overscroll = 0f;
            if (pageModel.interactive && pageModel.pushEnabled) {
                OrthographicCamera camera = pageModel.camera;
                Vector3 touch = pageModel.touchPoint;
                touch.set(x1, y1, 0f);

                Graphics size = Gdx.graphics;
                // Maps screen coordinates into the camera's world space over a full-screen
                // viewport, so the item distances below are in world units.
                camera.unproject(touch, 0.0f, 0.0f, size.width, size.height);

                // Push items near the touch away from it.
                for (ItemPhysics item : pageModel.items) {
                    Vector3 touchPoint = pageModel.touchPoint;
                    float dx = touchPoint.x - item.position.x;
                    float dy = touchPoint.y - item.position.y;

                    // Skip if the touch is too far from the item's position.
                    if (dx * dx + dy * dy >= 36000.0f) continue;

                    // Angle from the item's position to the touch point.
                    item.angle = Math.atan2(dy, dx);

                    // Set the target based on that angle.
                    item.target.x = (float) ((item.position.x + Math.cos(item.angle)) - (double) touchPoint.x) * item.pushStrength;
                    // Example: item at (0,0), touch at (100,0). The squared distance 10000 is
                    // under 36000 and the angle is 0, so target.x = (0 + 1 - 100) * pushStrength
                    // and target.y = 0, pointing away from the touch. Only items within about 190
                    // units are affected.
                    item.target.y = (float) ((item.position.y + Math.sin(item.angle)) - (double) touchPoint.y) * item.pushStrength;
                }

            }
        }
        return false;
    }

    @Override
    public final boolean touchDragged(int x, int y, int pointer) {
        float x1 = (float)x;
        float y1 = (float)y;
        if (pointer > 1) return false;

        if (pointer == 0) {
            currentPoint.x = x1;
            currentPoint.y = y1;
        } else {
            previousPoint.x = x1;
            previousPoint.y = y1;
        }
        if (scrolling) {
            if (scroller != null) {
                initialPointer1.dst(initialPointer2);
                currentPoint.dst(previousPoint);
            }
        } else {
            long currentEventTime = Gdx.input.currentEventTimeStamp;
            VelocityTracker velocityTracker = this.velocityTracker;
            velocityTracker.update(x1, y1, currentEventTime);

            // Leaving the slop turns a tap candidate into a drag and drops the pending long press;
            // dragging becomes true again only at the next touch-down.
            if (dragging && !isWithinTouchSlop(x1, y1, downX, downY)) {
                longPressTask.cancel();
                dragging = false;
            }

            // Each drag event moves by a fixed 6 units whatever the speed; only the sign of the
            // tracker delta matters.
            float scrollSpeed = 6.0f;

            if (!dragging) {
                moved = true;
                float velocityY = velocityTracker.delta;
                PageModel pageModel = scroller.page;
                if (pageModel.state == 2 && pageModel.scrollable) {
                    // Content marked centered, or content that does not overflow, is pinned and
                    // drag direction is ignored; for example, width 1080 and contentSize 800 give
                    // position 140.
                    if (pageModel.centered || !pageModel.overflows) {
                        // Center the content on screen.
                        scroller.position = (Gdx.graphics.width - scroller.contentSize) / 2.0f;
                        pageModel.scrollBar.position.x = scroller.position;
                    } else if (velocityY != 0.0f) {
                        float scrollDirection = (velocityY > 0.0f ? scrollSpeed : -scrollSpeed);
                        // overscroll counts travel in the current direction since touch-down. A
                        // direction change first resets it to 0 without moving, and travel stops
                        // past the limit. With limit 30 and steps of -6, the steps reaching -6 to
                        // -30 move; the step to -36 does not.
                        scroller.overscroll += scrollDirection;

                        if (scrollDirection < 0.0f) {
                            if (scroller.overscroll > 0.0f) {
                                scroller.overscroll = 0.0f;
                            } else if (scroller.overscroll >= -scroller.overscrollLimit) {
                                scroller.position += scrollDirection;
                            }
                        } else if (scrollDirection > 0.0f) {
                            if (scroller.overscroll < 0.0f) {
                                scroller.overscroll = 0.0f;
                            } else if (scroller.overscroll <= scroller.overscrollLimit) {
                                scroller.position += scrollDirection;
                            }
                        }

                        // Clamp the position to the scrollable range.
                        float totalScrollLength = scroller.position;
                        ScrollBar scrollBar = pageModel.scrollBar;
                        float scrollBarHeight = scrollBar.padding;
                        // The upper clamp is -padding and the lower clamp is width -
                        // scrollBar.size.x - padding. For example, width 1080, size.x 2000 and
                        // padding 10 clamp into -930 to -10, so -5 becomes -10 and -1000 becomes
                        // -930.
                        float maxScroll = -scrollBarHeight;
                        if (totalScrollLength >= maxScroll) {
                            scroller.position = maxScroll;
                        } else {
                            float maxAllowedY = Gdx.graphics.width - scrollBar.size.x - scrollBarHeight;
                            if (totalScrollLength <= maxAllowedY) {
                                scroller.position = maxAllowedY;
                            }

                        }
                        scrollBar.position.x = scroller.position;
                    }
                }
            }
        }
        return false;
    }

    @Override
    public final boolean touchUp(int x, int y, int pointer, int button) {
        float x1 = (float)x;
        float y1 = (float)y;
        if (pointer > 1) return false;

        if (dragging) {
            // A release outside the slop of the down point is not a tap, even if no drag event
            // crossed the slop.
            if (!isWithinTouchSlop(x1, y1, downX, downY)) dragging = false;
        }

        this.moved = false;
        longPressTask.cancel();

        if (dragging) {
            boolean isTap = lastTapButton == button && lastPointerId == pointer;
            if (isTap) {
                long tapTimeDiff = (System.nanoTime() - lastDownTime);
                if (tapTimeDiff <= tapTimeout) {
                    isWithinTouchSlop(x1, y1, lastX, lastY);
                }
            }
            // Stores this tap's release time, position, button and pointer so that the next tap
            // can be compared with it.
            lastDownTime = System.nanoTime();
            lastX = x1;
            lastY = y1;
            lastTapButton = button;
            lastPointerId = pointer;
            lastEventTime = 0;
            return false;
        }

        VelocityTracker velocityTracker = this.velocityTracker;
        if (scrolling) {
            scrolling = false;
            this.moved = true;

            // Restart tracking from the pointer that is still down.
            if (pointer == 0) {
                // When pointer 0 lifts, the remaining finger is pointer 1 in previousPoint, and
                // the reverse, so tracking continues from the finger still down.
                velocityTracker.start(previousPoint.x, previousPoint.y, Gdx.input.currentEventTimeStamp);
            } else {
                velocityTracker.start(currentPoint.x, currentPoint.y, Gdx.input.currentEventTimeStamp);
            }

        } else {

            long eventTime = Gdx.input.currentEventTimeStamp;
            if (eventTime - lastEventTime > flingWindow) {
                lastEventTime = 0;
                return false;
            }

            velocityTracker.update(x1, y1, eventTime);
            long duration;

            // Sample averages are computed but not used.
            int sampleCount = Math.min(10, velocityTracker.sampleCount);
            float[] timeArray = velocityTracker.xSamples;
            for (int i = 0; i < sampleCount; i++) {
                float sample = timeArray[i];
            }

            sampleCount = velocityTracker.sampleCount;
            long[] durationArray = velocityTracker.timeSamples;
            duration = 0;
            sampleCount = Math.min(10, sampleCount);
            for (int i = 0; i < sampleCount; i++) {
                duration += durationArray[i];
            }
            // Averages at most the first 10 time samples with integer division, with a guard
            // against zero samples; for example, samples 10, 20 and 30 give 60 / 3 = 20.
            if (sampleCount != 0) {
                duration /= sampleCount;
            }

            int distanceCount = Math.min(10, velocityTracker.sampleCount);
            float[] distanceArray = velocityTracker.ySamples;
            for (int i = 0; i < distanceCount; i++) {
                float sample = distanceArray[i];
            }

            distanceCount = velocityTracker.sampleCount;
            durationArray = velocityTracker.timeSamples;
            duration = 0;
            distanceCount = Math.min(10, distanceCount);
            for (int i = 0; i < distanceCount; i++) {
                duration += durationArray[i];
            }
            if (distanceCount != 0) {
                duration /= distanceCount;
            }

            lastEventTime = 0;
        }

        return false;
    }

    /**
     * The test is strict on both axes: from a down at (100,100), the point (119,100) is inside and
     * (120,100) is outside.
     */
    public final boolean isWithinTouchSlop(float x1, float y1, float x2, float y2) {
        return Math.abs(x1 - x2) < touchSlopX && Math.abs(y1 - y2) < touchSlopY;
    }
}
