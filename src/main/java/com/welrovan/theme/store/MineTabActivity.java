package com.welrovan.theme.store;

import android.app.Activity;
import android.os.Bundle;

import launcher.launcher.note.R;

public class MineTabActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mine_tab_activity);
    }
}
