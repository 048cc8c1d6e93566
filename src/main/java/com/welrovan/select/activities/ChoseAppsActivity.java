/*
 * Lists every launchable activity as a multiple-choice row and pre-checks those whose
 * ComponentName is in the list passed in. apps and the adapter's labels share their indexes with
 * the list positions. Row taps keep selectedApps in step with the checked rows. Cancel uses
 * ActionClickListener kind 6 and done uses ClickDispatcher kind 6, both built with this activity.
 */
package com.welrovan.select.activities;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;

import app.ui.ActionClickListener;
import app.ui.ClickDispatcher;

import java.util.ArrayList;
import java.util.List;

import launcher.launcher.note.R;

/**
 * Lets the user choose apps, starting from those passed under "intent_key_apps"; done returns the
 * chosen ones under the same key, cancel closes it with no result.
 */
public class ChoseAppsActivity extends AppCompatActivity implements AdapterView.OnItemClickListener {
    public ArrayList<ComponentName> selectedApps;
    public final ArrayList<ComponentName> apps = new ArrayList<ComponentName>();

    /**
     * Started for a result, so the caller gets it in onActivityResult under requestCode; title
     * becomes the screen title.
     */
    public static void start(Activity activity, ArrayList<ComponentName> selected, ArrayList excluded, String title,
            int requestCode, String key) {
        activity.startActivityForResult(new Intent(activity, ChoseAppsActivity.class)
                .putParcelableArrayListExtra("intent_key_apps", selected).putExtra("title", title), requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.chose_apps_activity);
        setTitle(getIntent().getStringExtra("title"));
        selectedApps = getIntent().getParcelableArrayListExtra("intent_key_apps");
        // Null when the caller passed no list; an empty list lets contains and remove work.
        if (selectedApps == null) {
            selectedApps = new ArrayList<ComponentName>();
        }
        ArrayList<CharSequence> labels = new ArrayList<CharSequence>();
        List<ResolveInfo> infos = getPackageManager().queryIntentActivities(
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER), 0);
        // The order of the query results fixes the indexes used by apps, labels and the list rows.
        for (ResolveInfo info : infos) {
            apps.add(new ComponentName(info.activityInfo.packageName, info.activityInfo.name));
            labels.add(info.loadLabel(getPackageManager()));
        }
        ListView list = (ListView) findViewById(R.id.chose_apps_list);
        list.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
        list.setAdapter(new ArrayAdapter<CharSequence>(this, android.R.layout.simple_list_item_multiple_choice, labels));
        // ComponentName equality compares package and class names, so passed-in entries match the
        // ones built here.
        for (int i = 0; i < apps.size(); i++) {
            list.setItemChecked(i, selectedApps.contains(apps.get(i)));
        }
        list.setOnItemClickListener(this);
        findViewById(R.id.chose_apps_cancel).setOnClickListener(new ActionClickListener(this, 6));
        findViewById(R.id.chose_apps_done).setOnClickListener(new ClickDispatcher(this, 6));
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The ListView has already toggled the row by now. Removing first, then adding only if
        // checked, keeps each app in the list at most once, however often it is tapped.
        selectedApps.remove(apps.get(position));
        if (((ListView) parent).isItemChecked(position)) {
            selectedApps.add(apps.get(position));
        }
    }
}
