/*
 * Robolectric tests that drive the news activity, the ClearAdCircle ring view and the Prime
 * purchase screen through their lifecycles and the paused main looper, then check view visibility,
 * logged messages, drawn pixels and sent broadcasts. Each test that sets up products, purchases or
 * silence on a_2 calls a_2.clear() before its final assertions, so that state does not reach later
 * tests.
 */
package com.gn8.ad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.ImageButton;

import androidx.appcompat.widget.Toolbar;

import com.android.billingclient.api.a_2;
import com.android.billingclient.api.n_2;
import com.android.billingclient.api.p_2;
import com.gn8.ad.billing.PrimeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;
import java.util.concurrent.TimeUnit;

import launcher.launcher.note.R;

@RunWith(RobolectricTestRunner.class)
public class NewsAndPrimeTest {

    @Test
    public void newsFeedSwapsLoadingBarForFailureNoteOrUnit() {
        // Only create() runs, and the main looper has not been idled, so any work onCreate posted
        // is still queued and the loading bar is still showing.
        NewsAdActivity activity = Robolectric.buildActivity(NewsAdActivity.class).create().get();
        assertEquals(View.VISIBLE, activity.loadingBar.getVisibility());
        assertEquals(View.INVISIBLE, activity.loadFailView.getVisibility());
        // Draining the queued main-thread work lets the feed load finish; the bar is then gone and
        // the failure note shows while the unit stays hidden.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, activity.loadingBar.getVisibility());
        assertEquals(View.VISIBLE, activity.loadFailView.getVisibility());
        assertEquals(View.INVISIBLE, activity.taboolaUnit.getVisibility());
        // Calling the unit's listener directly plays the part of a received ad, which is what
        // makes the unit visible.
        activity.taboolaUnit.listener.onAdReceiveSuccess();
        assertEquals(View.VISIBLE, activity.taboolaUnit.getVisibility());
    }

    @Test
    public void upArrowClosesNewsScreen() {
        // setup() runs the activity through resume, so the toolbar and its navigation button are
        // in place.
        NewsAdActivity activity = Robolectric.buildActivity(NewsAdActivity.class).setup().get();
        Toolbar toolbar = (Toolbar) activity.findViewById(R.id.toolbar);
        // The up arrow is an ImageButton child of the toolbar, so clicking every ImageButton child
        // reaches it without needing its id.
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof ImageButton) {
                toolbar.getChildAt(i).performClick();
            }
        }
        assertTrue(activity.isFinishing());
    }

    @Test
    public void newsScreenTimesItsSession() {
        // Clearing the log first makes the resume and pause entries indexes 0 and 1 of the
        // MobclickAgent tag.
        ShadowLog.clear();
        Robolectric.buildActivity(NewsAdActivity.class).setup().pause();
        assertEquals("resume com.gn8.ad.NewsAdActivity", ShadowLog.getLogsForTag("MobclickAgent").get(0).msg);
        assertEquals("pause com.gn8.ad.NewsAdActivity", ShadowLog.getLogsForTag("MobclickAgent").get(1).msg);
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void ringSweepsToThreeQuartersInYellow() {
        // Native graphics mode is set on this test so that drawing into the Bitmap below produces
        // real pixels.
        ClearAdCircle circle = new ClearAdCircle(RuntimeEnvironment.getApplication(), Robolectric.buildAttributeSet().build());
        // Measuring and laying out at exactly 200 by 200 gives arcBounds its size and puts the
        // ring's centre at (100, 100), which the pixel checks assume.
        int size = View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY);
        circle.measure(size, size);
        circle.layout(0, 0, 200, 200);
        circle.animator.start();
        // One second of looper time runs the started animator to its end; 270 degrees is three
        // quarters of a full 360-degree sweep.
        shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS);
        assertEquals(270f, circle.progress, 0f);
        Bitmap bitmap = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888);
        circle.draw(new Canvas(bitmap));
        // Yellow from the top round to the left; the upper-left quarter (the gap) is not.
        float r = circle.arcBounds.width() / 2;
        // The top point of the ring, straight above the centre at x = 100, lies on the stroke.
        assertEquals(0xFFFFE373, bitmap.getPixel(100, (int) circle.arcBounds.top));
        // 0.707 is cos 45°, so this point sits on the ring at the upper-left diagonal; for example
        // with r = 90 it is about (36, 36).
        assertTrue(0xFFFFE373 != bitmap.getPixel((int) (100 - r * 0.707f), (int) (100 - r * 0.707f)));
    }

    @Test
    public void primeScreenShowsBackgroundAndYearlyPrice() throws Exception {
        // The product JSON carries the yearly id and the price "$9.99" that later appears in the
        // plan text.
        a_2.addProduct(new n_2("{\"productId\":\"note_launcher_subs_per_year\",\"type\":\"subs\",\"price\":\"$9.99\"}"));
        PrimeActivity activity = Robolectric.buildActivity(PrimeActivity.class).setup().get();
        a_2.clear();
        View root = activity.findViewById(R.id.root_view);
        // The background arrives later than setup, so the loop sleeps 20 ms of real time and
        // drains the looper, up to 1000 rounds (about 20 seconds), until a background is set.
        for (int i = 0; i < 1000 && root.getBackground() == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(root.getBackground() instanceof BitmapDrawable);
        assertEquals("Yearly plan: $9.99/year", activity.yearlyPlanText.getText().toString());
    }

    @Test
    public void yearlyPriceQueryTheServiceNeverAnswersTimesOut() {
        // With a_2 no longer answering, the price query never completes, and the 30 seconds of
        // looper time below let the client's timeout fire.
        a_2.stopAnswering();
        PrimeActivity activity = Robolectric.buildActivity(PrimeActivity.class).setup().get();
        CharSequence before = activity.yearlyPlanText.getText();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
        a_2.clear();
        // A timed-out query leaves the plan text as it was before, and the client logs the timeout
        // under the BillingClient tag.
        assertEquals(before, activity.yearlyPlanText.getText());
        assertEquals("reason 24, operation 8: Response Code: -3, Debug Message: Timeout communicating with service.",
                ShadowLog.getLogsForTag("BillingClient").get(0).msg);
    }

    @Test
    public void payTapLaunchesThePlansPurchaseAndAPurchaseClosesTheScreen() throws Exception {
        // The offer details give the yearly product an offer token, which the purchase launch
        // needs.
        a_2.addProduct(new n_2("{\"productId\":\"note_launcher_subs_per_year\",\"type\":\"subs\",\"subscriptionOfferDetails\":[{\"offerToken\":\"t\"}]}"));
        PrimeActivity activity = Robolectric.buildActivity(PrimeActivity.class).setup().get();
        // Tapping the yearly plan text starts the purchase flow for that product.
        activity.yearlyPlanText.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // no store stands behind the stand-in, so the launch fails and says so
        boolean failed = false;
        for (Intent intent : shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents()) {
            // The |= keeps the flag true once any sent broadcast carries the purchase-failure
            // action.
            failed |= "launcher.launcher.note.SEND_PURCHASE_FAIL_INTENT".equals(intent.getAction());
        }
        assertTrue(failed);
        // A failed launch must not close the screen; only the purchase recorded below does.
        assertFalse(activity.isFinishing());
        // Recording a purchase of the yearly subscription and then draining the looper delivers it
        // to the screen, which then finishes.
        a_2.recordPurchase("subs", new p_2("{\"productId\":\"note_launcher_subs_per_year\"}"));
        shadowOf(Looper.getMainLooper()).idle();
        a_2.clear();
        assertTrue(activity.isFinishing());
    }
}
