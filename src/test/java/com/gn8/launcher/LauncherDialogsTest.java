/*
 * Tests of the launcher's dialogs and of a few small helper roles: the hidden-apps notice, the
 * one-time storage permission prompt, the drawer colour choice, the gallery import picker, the app
 * lock prompt, cutout padding and CustomWidgetSpec. pressOk() drains the looper, clicks the latest
 * AlertDialog's positive button and drains again, so a test can accept whatever dialog its screen
 * raised.
 */
package com.gn8.launcher;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.DisplayCutoutCompat;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

import com.gn8.launcher.applock.AppLockActivity;
import com.google.android.gms.internal.play_billing.zzhe;
import com.welrovan.auto.wallpaper.gallery.GalleryImportPhotosDialogFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.nio.ByteBuffer;

import app.listeners.CustomWidgetSpec;
import launcher.launcher.note.R;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LauncherDialogsTest {
    private static void pressOk() {
        // Dialogs can be shown through posted work, so the looper is drained first to make sure
        // the dialog exists.
        shadowOf(Looper.getMainLooper()).idle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Draining after the click lets the button's effects, such as starting an activity, run.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void hiddenAppsNoticeOkOpensSettings() {
        HideAppsShowActivity activity = Robolectric.buildActivity(HideAppsShowActivity.class).setup().get();
        activity.findViewById(R.id.hide_apps_notice).performClick();
        pressOk();
        assertEquals("com.gn8.launcher.setting.SettingsActivity",
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void launcherAsksForStorageOnceAndDarkDrawerIsKept() {
        Launcher launcher = Robolectric.buildActivity(Launcher.class).setup().get();
        pressOk();
        // Accepting the first launcher's dialog leads to a request for external storage read
        // permission.
        assertEquals("android.permission.READ_EXTERNAL_STORAGE",
                shadowOf(launcher).getLastRequestedPermission().requestedPermissions[0]);
        // Resetting makes getLatestDialog return null unless the second launcher raises a dialog
        // of its own, which shows that the prompt is asked only once.
        ShadowDialog.reset();
        Robolectric.buildActivity(Launcher.class).setup();
        assertNull(ShadowDialog.getLatestDialog());

        // With the arguments shown, clicking item 0 stores "Dark" under the drawer background
        // colour key in the default preferences.
        new DialogClickListener(1, launcher).onClick(null, 0);
        assertEquals("Dark", PreferenceManager.getDefaultSharedPreferences(launcher)
                .getString("pref_drawer_bg_color_style", null));
    }

    @Test
    public void galleryImportHandsOnThePickedPhotoApp() {
        ResolveInfo ri = new ResolveInfo();
        ri.activityInfo = new ActivityInfo();
        ri.activityInfo.packageName = "photos.app";
        ri.activityInfo.name = "photos.app.Pick";
        ri.nonLocalizedLabel = "Photos";
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        shadowOf(host.getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_PICK).setType("image/*"), ri);
        GalleryImportPhotosDialogFragment fragment = new GalleryImportPhotosDialogFragment();
        // A one-element array lets the anonymous listener store its argument, because it can only
        // capture effectively final locals.
        final ActivityInfo[] picked = new ActivityInfo[1];
        fragment.listener = new GalleryImportPhotosDialogFragment.Listener() {
            @Override
            public void onActivitySelected(ActivityInfo activityInfo) {
                picked[0] = activityInfo;
            }
        };
        fragment.show(host.getSupportFragmentManager(), "import");
        shadowOf(Looper.getMainLooper()).idle();
        ((AlertDialog) fragment.getDialog()).getListView().performItemClick(null, 0, 0);
        assertEquals("photos.app.Pick", picked[0].name);
    }

    @Test
    public void appLockWithoutPatternAsksToChooseOne() {
        AppLockActivity activity = Robolectric.buildActivity(AppLockActivity.class).setup().get();
        // With no pattern set, the lock screen raises a dialog, and accepting it starts an
        // activity for a result with request code 1103.
        pressOk();
        assertEquals(1103, shadowOf(activity).getNextStartedActivityForResult().requestCode);
    }

    @Test
    public void cutoutPadsTheTitleBarAndLibraryRolesWork() {
        HideAppsShowActivity activity = Robolectric.buildActivity(HideAppsShowActivity.class).setup().get();
        View bar = activity.findViewById(R.id.hide_apps_bar);
        // A cutout whose top safe inset is 80 must turn into 80 px of top padding on the title
        // bar.
        ViewCompat.dispatchApplyWindowInsets(bar, new WindowInsetsCompat.Builder()
                .setDisplayCutout(new DisplayCutoutCompat(new Rect(0, 80, 0, 0), null)).build());
        assertEquals(80, bar.getPaddingTop());

        CustomWidgetSpec spec = new CustomWidgetSpec(6);
        // A 3 by 2 bitmap handed back through recycleBitmap must end up recycled.
        Bitmap bitmap = spec.obtainBitmap(3, 2, Bitmap.Config.ARGB_8888);
        spec.recycleBitmap(bitmap);
        assertTrue(bitmap.isRecycled());
        byte[] bytes = {1, 2};
        // wrapBytes must return a ByteBuffer backed by the very same array, not a copy.
        assertSame(bytes, ((ByteBuffer) spec.wrapBytes(bytes)).array());
        zzhe event = new zzhe(1, 2, null);
        // apply on a zzhe event returns bytes equal to the event's zzc().
        assertArrayEquals(event.zzc(), (byte[]) spec.apply(event));
        // With no values set, toString lists each of the four fields as null.
        assertEquals("|speed:null|pressure:null|distance:null|temperature:null", spec.toString());
    }
}
