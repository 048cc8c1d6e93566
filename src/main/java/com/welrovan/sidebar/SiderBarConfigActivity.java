/*
 * Reads "pref_desktop_enable_side_bar" (default false) once, shows it on the switch and passes the
 * same value to SidebarConfigAdapter, which fills the vertically laid-out tools list. Switch
 * changes go to ToggleChangeListener kind 1.
 */
package com.welrovan.sidebar;

import android.os.Bundle;
import android.preference.PreferenceManager;
import android.widget.CompoundButton;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.listeners.ToggleChangeListener;
import launcher.launcher.note.R;
import q4.SidebarConfigAdapter;

/**
 * The sidebar's settings: the enable switch and its tools.
 */
public class SiderBarConfigActivity extends AppCompatActivity {
    public SidebarConfigAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sidebar_config_activity);
        boolean enabled = PreferenceManager.getDefaultSharedPreferences(this).getBoolean("pref_desktop_enable_side_bar", false);
        CompoundButton enableSwitch = (CompoundButton) findViewById(R.id.sidebar_enable_switch);
        // Set before the listener is attached, so the starting value does not fire a change.
        enableSwitch.setChecked(enabled);
        enableSwitch.setOnCheckedChangeListener(new ToggleChangeListener(this, 1));
        RecyclerView tools = (RecyclerView) findViewById(R.id.sidebar_tools);
        tools.setLayoutManager(new LinearLayoutManager(this));
        // Gets the value read at creation.
        adapter = new SidebarConfigAdapter(this, enabled);
        tools.setAdapter(adapter);
    }
}
