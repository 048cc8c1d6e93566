/*
 * Tests work that screens and library classes post to the main looper or run on their own threads.
 * The cases cover search hot words and app start, the touch ripple on a result row, app-selection
 * pages, the timeout log for a pay tap, a widget's long press, a connection pool's cleanup, and an
 * active-resources cleaner thread. Delayed posts are run in virtual time through the shadow
 * looper's idle or idleFor. Real background threads are awaited with sleeps.
 */
package com.facebook.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import apps.AppInfo;

import com.example.search.SearchActivity;
import com.gn8.ad.billing.PrimeActivity;
import com.gn8.launcher.LauncherAppWidgetHostView;
import com.welrovan.select.activities.SelectAppsActivity;

import java.io.Closeable;
import java.io.File;
import java.io.FileWriter;
import java.lang.management.ManagementFactory;
import java.lang.management.ThreadMXBean;
import java.time.Duration;

import launcher.launcher.note.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLog;

import com.bumptech.glide.load.engine.ActiveResources;
import okhttp3.ConnectionPool;

@RunWith(RobolectricTestRunner.class)
public class PostedTasksTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Registers count launchable apps named app0 to app(count-1) and labelled "App i", under the
     * MAIN intent with the LAUNCHER category.
     */
    private void addLauncherApps(int count) {
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        for (int i = 0; i < count; i++) {
            ResolveInfo info = new ResolveInfo();
            info.activityInfo = new ActivityInfo();
            info.activityInfo.packageName = "app" + i;
            info.activityInfo.name = "app" + i + ".Main";
            info.nonLocalizedLabel = "App " + i;
            shadowOf(app.getPackageManager()).addResolveInfoForIntent(main, info);
        }
    }

    private static void write(File file, String text) throws Exception {
        FileWriter out = new FileWriter(file);
        out.write(text);
        out.close();
    }

    /**
     * Polls up to 1500 times at 20 ms (about 30 s) until another thread sets flag[0], idling the
     * main looper each round.
     */
    private static void idleUntil(Object[] flag) throws Exception {
        for (int i = 0; i < 1500 && flag[0] == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void searchShowsTheHotWordsAndClosesAfterStartingAnApp() throws Exception {
        SearchActivity without = Robolectric.buildActivity(SearchActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // With no HotWord.txt yet, the hot-word view is hidden.
        assertEquals(View.GONE, without.binding.hotWordView.getVisibility());
        // Five lines, including an empty one and a padded " camera ". Four views are expected, so
        // empty lines are skipped and words are trimmed.
        write(new File(app.getFilesDir(), "HotWord.txt"), "weather\n\n camera \nfootball scores\nrecipes\n");
        addLauncherApps(1);
        SearchActivity activity = Robolectric.buildActivity(SearchActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, activity.binding.hotWordView.getVisibility());
        assertEquals(4, activity.binding.hotWordView.getChildCount());
        assertEquals("camera", ((TextView) activity.binding.hotWordView.getChildAt(1)).getText().toString());
        assertEquals(ViewGroup.LayoutParams.WRAP_CONTENT, activity.binding.hotWordView.getChildAt(1).getLayoutParams().width);
        View last = activity.binding.hotWordView.getChildAt(3);
        // The last word lies below the top row but within the container width, so the words
        // wrapped onto another row.
        assertTrue(last.getTop() > 0 && last.getRight() <= activity.binding.hotWordView.getWidth());
        // Clicking the single result starts app0, and after idling the search screen is finishing.
        activity.results.getChildAt(0).performClick();
        assertEquals("app0", shadowOf(activity).getNextStartedActivity().getComponent().getPackageName());
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aTouchedSearchRowDrawsItsRipple() {
        addLauncherApps(1);
        SearchActivity activity = Robolectric.buildActivity(SearchActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        View row = activity.results.getChildAt(0);
        row.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, 5, 0));
        // The down event at (5, 5) starts the press. The flag is cleared after dispatch, so only
        // redraws from posted work count.
        shadowOf(row).clearWasInvalidated();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shadowOf(row).wasInvalidated());
    }

    @Test
    public void appSelectionFillsThePagesAfterTheFirstAndTicksOnTap() {
        addLauncherApps(20);
        SelectAppsActivity activity = Robolectric.setupActivity(SelectAppsActivity.class);
        shadowOf(Looper.getMainLooper()).idle();
        ViewGroup second = (ViewGroup) activity.pageContainer.getChildAt(1);
        // With 20 test apps, the first page holds 16 and the second page holds the rest of the
        // static apps list.
        assertEquals(16, ((ViewGroup) activity.pageContainer.getChildAt(0)).getChildCount());
        assertEquals(SelectAppsActivity.apps.size() - 16, second.getChildCount());
        View item = second.getChildAt(0);
        // Index 16 is the first app of page two.
        AppInfo app = (AppInfo) SelectAppsActivity.apps.get(16);
        assertEquals(app.label, ((TextView) item.findViewById(R.id.app_select_item_tv)).getText().toString());
        // A tap marks the app checked and shows the app_check drawable.
        item.performClick();
        assertTrue(app.checked);
        assertEquals(R.drawable.app_check, shadowOf(((android.widget.ImageView) item.findViewById(R.id.app_select_item_check)).getDrawable()).getCreatedFromResId());
    }

    @Test
    public void aPayTapWhosePurchaseScreenNeverShowsIsLoggedAfterTenSeconds() {
        ActivityController<PrimeActivity> prime = Robolectric.buildActivity(PrimeActivity.class).setup();
        // the product query gets no answer, so the tap stays pending
        com.android.billingclient.api.a_2.stopAnswering();
        View pay = prime.get().findViewById(R.id.yearly_plan);
        // The first tap gets no purchase screen for 10 s of virtual time, so it is expected to be
        // logged.
        pay.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        // a tap whose purchase screen covers the Prime screen is not logged
        pay.performClick();
        // Pausing the Prime screen right after the second tap, as a covering purchase screen
        // would, keeps that tap's timeout from being logged.
        prime.pause();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        com.android.billingclient.api.a_2.clear();
        int logged = 0;
        // Counts log entries with this exact message under the tag; exactly one is expected.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("MobclickAgent")) {
            logged += item.msg.equals("event click_pay_not_show_gpui_10s_timeout") ? 1 : 0;
        }
        assertEquals(1, logged);
    }

    @Test
    public void aWidgetsLongPressFiresOnceThroughItsChildren() {
        final int[] longClicks = new int[1];
        // Forcing hasWindowFocus to true removes window focus as a condition for the long press.
        LauncherAppWidgetHostView widget = new LauncherAppWidgetHostView(app) {
            @Override
            public boolean hasWindowFocus() {
                return true;
            }
        };
        FrameLayout frame = new FrameLayout(app);
        frame.addView(widget);
        Robolectric.setupActivity(android.app.Activity.class).setContentView(frame);
        widget.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                longClicks[0]++;
                return true;
            }
        });
        long now = SystemClock.uptimeMillis();
        // The down event is not intercepted but starts a long-press timer. One second of virtual
        // time fires it exactly once, and the matching up event is then intercepted, so children
        // don't also treat it as a tap.
        assertFalse(widget.onInterceptTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 5, 5, 0)));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(1, longClicks[0]);
        assertTrue(widget.onInterceptTouchEvent(MotionEvent.obtain(now, now + 900, MotionEvent.ACTION_UP, 5, 5, 0)));
        // a short tap that no child takes fires nothing, even right after a long press
        widget.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 5, 5, 0));
        widget.dispatchTouchEvent(MotionEvent.obtain(now, now + 100, MotionEvent.ACTION_UP, 5, 5, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(1, longClicks[0]);
    }

    @Test
    public void libraryInternalsRunTheirLoops() throws Exception {
        MediaView media = new MediaView(app);
        // MediaView's two API fields are expected to hold the same object.
        assertNotNull(media.mMediaViewApi);
        assertSame(media.mMediaViewApi, media.mAdComponentViewApi);

        final Object[] closed = new Object[1];
        // The pool's cleanup is expected to close the Closeable it was given. idleUntil waits for
        // the flag that close() sets.
        ConnectionPool pool = new ConnectionPool(30000000L);
        pool.put(new Closeable() {
            @Override
            public void close() {
                closed[0] = Boolean.TRUE;
            }
        });
        idleUntil(closed);
        assertEquals(Boolean.TRUE, closed[0]);

        // an interrupted cleaner of collected images waits for the next one instead of spinning
        Thread cleaner = new Thread(new PostedTask(new ActiveResources(), 4));
        // As a daemon thread, the cleaner cannot keep the test JVM alive after the test ends.
        cleaner.setDaemon(true);
        cleaner.start();
        cleaner.interrupt();
        Thread.sleep(50);
        ThreadMXBean threads = ManagementFactory.getThreadMXBean();
        long used = threads.getThreadCpuTime(cleaner.getId());
        Thread.sleep(300);
        // Less than 50 ms (50,000,000 ns) of CPU time over a 300 ms sleep shows the interrupted
        // thread is blocked, not looping.
        assertTrue(threads.getThreadCpuTime(cleaner.getId()) - used < 50000000L);
    }
}
