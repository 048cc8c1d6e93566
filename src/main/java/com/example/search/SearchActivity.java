package com.example.search;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Locale;

import apps.AppInfo;
import launcher.launcher.note.R;
import menu.ItemMenu;

/** The search screen: the launchable apps whose label holds the query; a long press opens an app's menu. */
public class SearchActivity extends Activity implements TextWatcher, View.OnClickListener, View.OnLongClickListener {
    public final ArrayList<AppInfo> apps = new ArrayList<AppInfo>();
    public EditText searchInput;
    public LinearLayout results;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.search_activity);
        searchInput = (EditText) findViewById(R.id.search_input);
        results = (LinearLayout) findViewById(R.id.search_results);
        PackageManager pm = getPackageManager();
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        for (ResolveInfo info : pm.queryIntentActivities(main, 0)) {
            Intent intent = new Intent(main).setComponent(new ComponentName(info.activityInfo.packageName, info.activityInfo.name));
            apps.add(new AppInfo(info.loadLabel(pm), intent));
        }
        searchInput.addTextChangedListener(this);
        updateSearch();
    }

    /** Lists the apps whose label contains the query, ignoring case. */
    public void updateSearch() {
        String query = searchInput.getText().toString().trim().toLowerCase(Locale.ROOT);
        results.removeAllViews();
        for (AppInfo app : apps) {
            if (app.label.toString().toLowerCase(Locale.ROOT).contains(query)) {
                TextView row = (TextView) getLayoutInflater().inflate(R.layout.search_result_item, results, false);
                row.setText(app.label);
                row.setTag(app);
                row.setOnClickListener(this);
                row.setOnLongClickListener(this);
                results.addView(row);
            }
        }
    }

    @Override
    public void onClick(View v) {
        startActivity(((AppInfo) v.getTag()).intent);
    }

    @Override
    public boolean onLongClick(View v) {
        new ItemMenu(this, (AppInfo) v.getTag()).show(v);
        return true;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        updateSearch();
    }
}
