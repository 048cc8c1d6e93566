/*
 * Builds a dialog that lists every activity answering ACTION_PICK for images. The matching
 * ActivityInfo objects are published in photoActivities in the same order as the dialog's labels,
 * so an item's index picks the matching entry. Item taps go to ActionDialogClickListener kind 1
 * with this fragment.
 */
package com.welrovan.auto.wallpaper.gallery;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Bundle;

import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.MutableLiveData;

import com.gn8.launcher.ActionDialogClickListener;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import java.util.ArrayList;
import java.util.List;

import launcher.launcher.note.R;

/**
 * Lists the apps that can pick photos; the chosen one goes to listener, which imports from it.
 */
public class GalleryImportPhotosDialogFragment extends DialogFragment {
    public interface Listener {
        void onActivitySelected(ActivityInfo activityInfo);
    }

    public final MutableLiveData<List<ActivityInfo>> photoActivities = new MutableLiveData<>();
    public Listener listener;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        PackageManager pm = requireContext().getPackageManager();
        List<ResolveInfo> found = pm.queryIntentActivities(
                new Intent(Intent.ACTION_PICK).setType("image/*"), 0);
        List<ActivityInfo> activities = new ArrayList<>();
        // The label array and the activities list are filled in the same loop, so index i names
        // the same app in both; with no matches the dialog shows no items.
        CharSequence[] labels = new CharSequence[found.size()];
        for (int i = 0; i < found.size(); i++) {
            activities.add(found.get(i).activityInfo);
            labels[i] = found.get(i).loadLabel(pm);
        }
        // setValue must run on the main thread, which is where onCreateDialog runs.
        photoActivities.setValue(activities);
        return new MaterialAlertDialogBuilder(requireContext())
                .setTitle(R.string.gallery_import_title)
                .setItems(labels, new ActionDialogClickListener(this, 1))
                .create();
    }
}
