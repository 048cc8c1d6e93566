package com.welrovan.sidebar;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.ListView;

import java.util.ArrayList;

/** The sidebar's cleaner: the user-installed apps. */
public class CleanerActivity extends Activity {
    public final ArrayList<String> installedApps = new ArrayList<String>();
    public BaseAdapter mInstallAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ListView list = new ListView(this);
        mInstallAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, installedApps);
        list.setAdapter(mInstallAdapter);
        setContentView(list);
        new Thread(new CleanerHelper(this)).start();
    }
}
