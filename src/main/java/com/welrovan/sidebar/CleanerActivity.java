/*
 * Builds in code a 200dp ring centred above a list that fills the rest of the screen, starts the
 * ring's animator, then starts CleanerHelper on a worker thread to fill installedApps. The
 * ArrayAdapter reads installedApps directly, so the list shows new entries only after
 * mInstallAdapter is told that its data changed.
 */
package com.welrovan.sidebar;

import android.app.Activity;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.gn8.ad.ClearAdCircle;
import com.gn8.launcher.Utilities;

import java.util.ArrayList;

/** The sidebar's cleaner: its ring and the user-installed apps. */
public class CleanerActivity extends Activity {
    public final ArrayList<String> installedApps = new ArrayList<String>();
    public BaseAdapter mInstallAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ListView list = new ListView(this);
        mInstallAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, installedApps);
        list.setAdapter(mInstallAdapter);
        // the cleaning ring over the list
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        ClearAdCircle ring = new ClearAdCircle(this, null);
        // Converts 200dp to pixels for this display, so the ring keeps the same physical size on
        // any screen.
        int size = Utilities.pxFromDp(200, getResources().getDisplayMetrics());
        LinearLayout.LayoutParams ringParams = new LinearLayout.LayoutParams(size, size);
        ringParams.gravity = Gravity.CENTER_HORIZONTAL;
        layout.addView(ring, ringParams);
        // Height 0 with weight 1 gives the list all the height below the ring.
        layout.addView(list, new LinearLayout.LayoutParams(-1, 0, 1f));
        setContentView(layout);
        ring.animator.start();
        new Thread(new CleanerHelper(this)).start();
    }
}
