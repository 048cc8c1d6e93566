/*
 * Starts EditInfoActivity with an intent carrying an icon id, two bitmaps, a title, a component
 * and three flags. The tests then drive its template list, check boxes, name field, toolbar and
 * activity results. OK finishes the activity and sends a single broadcast describing the edit,
 * which is read from the shadow application's broadcast list. Cancel finishes without adding one.
 * Native graphics mode makes the bitmaps hold real pixels, so composed sizes and sameAs
 * comparisons reflect what was drawn.
 */
package com.welrovan.editlib;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.inputmethod.EditorInfo;


import app.iconpack.TemplateAdapter;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

import launcher.launcher.note.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowInputMethodManager;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EditInfoActivityTest {
    /**
     * origin (40x40) and icon (30x30) differ in size, so sameAs and assertSame checks can tell
     * which one the preview shows.
     */
    private final Bitmap origin = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
    private final Bitmap icon = Bitmap.createBitmap(30, 30, Bitmap.Config.ARGB_8888);
    private final ComponentName component = new ComponentName("com.example", "com.example.Main");

    /**
     * The three flags change the screen: (true, false, false) shows the ticked drawer box and 42
     * entries, while (true, true, true) hides it and gives 23.
     */
    private EditInfoActivity start(boolean launcherState, boolean isShortcut, boolean regularColor) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EditInfoActivity.class)
                .putExtra("icon_id", 7L).putExtra("icon_bitmap", icon).putExtra("origin_bitmap", origin)
                .putExtra("icon_title", "Mail").putExtra("component_name", component)
                .putExtra("launcher_state", launcherState).putExtra("is_shortcut", isShortcut)
                .putExtra("is_regular_color", regularColor);
        EditInfoActivity activity = Robolectric.buildActivity(EditInfoActivity.class, intent).setup().get();
        // The idle lets the template RecyclerView lay out, so findViewHolderForAdapterPosition
        // returns holders; tap would throw NullPointerException on an unlaid position.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private static void tap(EditInfoActivity activity, int position) {
        activity.templateList.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    private static Bitmap shown(EditInfoActivity activity) {
        return ((BitmapDrawable) activity.iconPreview.getDrawable()).getBitmap();
    }

    /**
     * It expects exactly one broadcast in the application-wide list, so a test that presses OK
     * again must clear the list first.
     */
    private Intent pressOk(EditInfoActivity activity) {
        activity.okButton.performClick();
        assertTrue(activity.isFinishing());
        List<Intent> sent = shadowOf(activity.getApplication()).getBroadcastIntents();
        assertEquals(1, sent.size());
        return sent.get(0);
    }

    @Test
    public void opensWithIconNameDrawerBoxAndTemplates() {
        EditInfoActivity activity = start(true, false, false);
        assertEquals("Edit", activity.toolbar.getTitle().toString());
        assertEquals("Mail", activity.iconNameEdit.getText().toString());
        assertTrue(icon.sameAs(shown(activity)));
        assertTrue(activity.launcherStateCheck.isShown() && activity.launcherStateCheck.isChecked());
        assertTrue(activity.applyInDrawer);
        List<Integer> ids = activity.templateHolder.templateIds;
        // 42 = 3 fixed entries (0 original icon, 1 icon pack, 2 picture) followed by edit_info_1
        // to edit_info_39 at positions 3 to 41.
        assertEquals(42, activity.templateAdapter.getItemCount());
        assertEquals(R.drawable.select_pic, (int) ids.get(2));
        assertEquals(R.drawable.edit_info_1, (int) ids.get(3));
        assertEquals(R.drawable.edit_info_39, (int) ids.get(41));
        // the three fixed entries fill the first row, so each row of templates starts a row
        assertEquals(0, activity.templateList.findViewHolderForAdapterPosition(3).itemView.getLeft());

        EditInfoActivity shortcut = start(true, true, true);
        assertFalse(shortcut.launcherStateCheck.isShown());
        assertFalse(shortcut.applyInDrawer);
        assertEquals(23, shortcut.templateAdapter.getItemCount());
        assertEquals(R.drawable.template_5, (int) shortcut.templateHolder.templateIds.get(6));
    }

    @Test
    public void templatesDrawTheIconOrOpenPickers() {
        EditInfoActivity activity = start(true, false, false);
        activity.resetCheck.setChecked(true);
        // Template 3 composes a new bitmap at app_icon_size, stores it as currentBitmap, unticks
        // reset and clears isDefaultIcon.
        tap(activity, 3);
        Bitmap composed = shown(activity);
        int size = (int) activity.getResources().getDimension(R.dimen.app_icon_size);
        assertEquals(size, composed.getWidth());
        assertSame(composed, activity.currentBitmap);
        assertFalse(activity.resetCheck.isChecked());
        assertFalse(activity.isDefaultIcon);

        // Entry 0 puts back the exact originBitmap object and marks the icon as the default.
        tap(activity, 0);
        assertSame(activity.originBitmap, shown(activity));
        assertTrue(activity.isDefaultIcon);

        tap(activity, 1);
        Intent pick = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(TemplateAdapter.ACTION_PICK_ICON, pick.getAction());

        // the picture needs the storage permission first
        tap(activity, 2);
        // Without the permission, the picture entry only requests it with code 1: a denial starts
        // nothing, and a grant starts the gallery with request 15.
        assertEquals(1, shadowOf(activity).getLastRequestedPermission().requestCode);
        String[] permission = shadowOf(activity).getLastRequestedPermission().requestedPermissions;
        // Clearing first ensures that the null after the denial reflects only activities started
        // by that callback.
        shadowOf(activity).clearNextStartedActivities();
        activity.onRequestPermissionsResult(1, permission, new int[]{PackageManager.PERMISSION_DENIED});
        assertNull(shadowOf(activity).getNextStartedActivity());
        activity.onRequestPermissionsResult(1, permission, new int[]{PackageManager.PERMISSION_GRANTED});
        assertEquals(15, shadowOf(activity).getNextStartedActivityForResult().requestCode);
        shadowOf(activity.getApplication()).grantPermissions(permission);
        tap(activity, 2);
        // Once the permission is granted, the same tap starts a chooser directly.
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(activity).getNextStartedActivityForResult().intent.getAction());
    }

    @Test
    public void boxesToolbarAndNameField() {
        EditInfoActivity activity = start(true, false, false);
        activity.launcherStateCheck.setChecked(false);
        assertFalse(activity.applyInDrawer);

        // Toggling reset swaps the preview between originBitmap and iconBitmap and tracks the
        // state in isReset.
        activity.resetCheck.setChecked(true);
        assertTrue(activity.isReset);
        assertSame(activity.originBitmap, shown(activity));
        activity.resetCheck.setChecked(false);
        assertFalse(activity.isReset);
        assertSame(activity.iconBitmap, shown(activity));

        ShadowInputMethodManager keyboard = shadowOf(activity.inputMethodManager);
        // Focusing the name field raises the soft keyboard and DONE hides it; NEXT is not
        // consumed, and the selection callback refuses to create an action mode.
        activity.iconNameEdit.requestFocus();
        assertTrue(keyboard.isSoftInputVisible());
        activity.iconNameEdit.onEditorAction(EditorInfo.IME_ACTION_DONE);
        assertFalse(keyboard.isSoftInputVisible());
        assertFalse(activity.onEditorAction(activity.iconNameEdit, EditorInfo.IME_ACTION_NEXT, null));
        assertFalse(activity.selectionCallback.onCreateActionMode(null, null));

        // Clicking the toolbar's first child finishes the screen.
        activity.toolbar.getChildAt(0).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void pickedPictureIsCroppedAndShown() throws Exception {
        EditInfoActivity activity = start(false, false, false);
        // Request 15 is the gallery reply; it starts a CROP of the same URI with output at a new
        // launcher_ file under .changeicon in external files, creating the icon directory.
        activity.onActivityResult(15, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/1")));
        Intent crop = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals("com.android.camera.action.CROP", crop.getAction());
        assertEquals(Uri.parse("content://media/1"), crop.getData());
        assertTrue(activity.pendingImagePath.startsWith(
                activity.getExternalFilesDir(null).getPath() + "/.changeicon/launcher_"));
        assertTrue(new File(EditInfoActivity.getIconDirectory()).isDirectory());
        assertEquals(Uri.fromFile(new File(activity.pendingImagePath)), crop.getParcelableExtra(MediaStore.EXTRA_OUTPUT));

        File picture = new File(activity.getCacheDir(), "picked.png");
        FileOutputStream out = new FileOutputStream(picture);
        Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
        activity.resetCheck.setChecked(true);
        // Request 16 is the crop reply; a 300x200 picture read from its URI is shown at
        // app_icon_size, and reset is unticked.
        activity.onActivityResult(16, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        int size = (int) activity.getResources().getDimension(R.dimen.app_icon_size);
        assertEquals(size, shown(activity).getWidth());
        assertFalse(activity.resetCheck.isChecked());

        // without a URI the crop is read from pendingImagePath, which the cropper did not write
        activity.onActivityResult(16, Activity.RESULT_OK, new Intent());
        assertEquals("Invalid file", ShadowToast.getTextOfLatestToast());
        // a cropper that wrote its output where it was told may return no intent at all
        out = new FileOutputStream(activity.pendingImagePath);
        Bitmap.createBitmap(50, 50, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
        // The 50x50 file is shown at its own size, so this path does not rescale.
        activity.onActivityResult(16, Activity.RESULT_OK, null);
        assertEquals(50, shown(activity).getWidth());

        java.io.ByteArrayOutputStream bytes = new java.io.ByteArrayOutputStream();
        Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, bytes);
        // Request 17 carries an icon as PNG bytes under "package_icon"; it is decoded and shown at
        // its own 20x20 size.
        activity.onActivityResult(17, Activity.RESULT_OK, new Intent().putExtra("package_icon", bytes.toByteArray()));
        assertEquals(20, shown(activity).getWidth());
    }

    @Test
    public void okSendsTheEditAndCancelSendsNothing() {
        EditInfoActivity activity = start(true, false, false);
        // The surrounding spaces are trimmed, so "Post" is sent.
        activity.iconNameEdit.setText("  Post ");
        tap(activity, 4);
        Intent sent = pressOk(activity);
        assertEquals("_editinfo_action", sent.getAction());
        assertEquals(activity.getPackageName(), sent.getPackage());
        assertEquals(7L, sent.getLongExtra("icon_id", 0));
        assertEquals("Post", sent.getStringExtra("icon_title"));
        assertTrue(((Bitmap) sent.getParcelableExtra("icon_bitmap")).sameAs(activity.currentBitmap));
        assertEquals(component, sent.getParcelableExtra("component_name"));
        // isApplyInDrawer follows the ticked drawer box from launcherState true, and isReset and
        // is_shortcut are sent as false.
        assertTrue(sent.getBooleanExtra("isApplyInDrawer", false));
        assertFalse(sent.getBooleanExtra("isReset", true));
        assertFalse(sent.getBooleanExtra("is_shortcut", true));

        EditInfoActivity cancelled = start(false, true, false);
        cancelled.cancelButton.performClick();
        assertTrue(cancelled.isFinishing());
        // The broadcast list is shared by the application and still holds the first activity's OK,
        // so a count of 1 means Cancel sent nothing.
        assertEquals(1, shadowOf(cancelled.getApplication()).getBroadcastIntents().size());
    }

    @Test
    public void okPicksTheBitmapToSend() throws Exception {
        // reset without a kept icon sends the original
        EditInfoActivity activity = start(false, false, false);
        activity.resetCheck.setChecked(true);
        assertSame(activity.originBitmap, pressOk(activity).getParcelableExtra("icon_bitmap"));
        shadowOf(activity.getApplication()).clearBroadcastIntents();

        // reset with a kept icon sends the kept icon the preview shows
        new File(EditInfoActivity.getIconDirectory()).mkdirs();
        // A kept icon is looked up as packageName_className.png in the icon directory, here
        // com.example_com.example.Main.png.
        FileOutputStream out = new FileOutputStream(EditInfoActivity.getIconDirectory() + "/com.example_com.example.Main.png");
        Bitmap.createBitmap(50, 50, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
        activity = start(false, false, false);
        activity.resetCheck.setChecked(true);
        assertEquals(50, ((Bitmap) pressOk(activity).getParcelableExtra("icon_bitmap")).getWidth());
        shadowOf(activity.getApplication()).clearBroadcastIntents();

        // a picture over 400 px is sent at icon size
        activity = start(false, false, false);
        activity.iconPreview.setImageBitmap(Bitmap.createBitmap(500, 300, Bitmap.Config.ARGB_8888));
        int size = (int) activity.getResources().getDimension(R.dimen.app_icon_size);
        // The preview's 500x300 bitmap is scaled so the sent width is app_icon_size.
        assertEquals(size, ((Bitmap) pressOk(activity).getParcelableExtra("icon_bitmap")).getWidth());
    }
}
