package com.welrovan.select.activities;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;

import app.ui.ActionClickListener;
import app.ui.ClickDispatcher;

import apps.AppInfo;

import java.util.ArrayList;
import java.util.List;

import launcher.launcher.note.R;

/**
 * Lets the user tick installed apps. Done returns the ticked package names under
 * "extra_selected"; cancel returns nothing.
 */
public class SelectAppsActivity extends Activity implements AdapterView.OnItemClickListener {
    public static ArrayList apps = new ArrayList();
    public boolean selectionReady;
    public ListView listView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        listView = new ListView(this);
        listView.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
        listView.setOnItemClickListener(this);
        layout.addView(listView, new LinearLayout.LayoutParams(-1, 0, 1f));
        Button cancelButton = new Button(this);
        cancelButton.setText(R.string.filter_cancel);
        cancelButton.setOnClickListener(new ClickDispatcher(this, 7));
        layout.addView(cancelButton);
        Button doneButton = new Button(this);
        doneButton.setText(R.string.filter_confirm);
        doneButton.setOnClickListener(new ActionClickListener(this, 7));
        layout.addView(doneButton);
        setContentView(layout);
        loadApps();
    }

    private void loadApps() {
        PackageManager pm = getPackageManager();
        List<ResolveInfo> infos = pm.queryIntentActivities(
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER), 0);
        ArrayList<CharSequence> labels = new ArrayList<CharSequence>();
        apps = new ArrayList();
        for (ResolveInfo info : infos) {
            AppInfo app = new AppInfo(info.loadLabel(pm), null);
            app.packageName = info.activityInfo.packageName;
            apps.add(app);
            labels.add(app.label);
        }
        listView.setAdapter(new ArrayAdapter<CharSequence>(this, android.R.layout.simple_list_item_multiple_choice, labels));
        selectionReady = true;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        ((AppInfo) apps.get(position)).checked = listView.isItemChecked(position);
    }
}
