/*
 * Builds the upsell dialog in code: a vertical stack whose order of addView calls is the
 * top-to-bottom order on screen. The upgrade button hands clicks to ActionClickListener2 kind 5
 * and the later button to ClickDispatcher kind 8, both given this activity; the checkbox is kept
 * in a field.
 */
package com.gn8.ad.billing;

import android.app.Activity;
import android.os.Bundle;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import app.listeners.ActionClickListener2;
import app.ui.ClickDispatcher;

import launcher.launcher.note.R;

/** The prime upsell shown after an ad: "don't show again" box an upgrade and a later button. */
public class UpgradePrimeDialogActivity extends Activity {
    public CheckBox noShowCheckBox;
    public Button upgradeButton;
    public Button laterButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        noShowCheckBox = new CheckBox(this);
        noShowCheckBox.setText(R.string.prime_no_show);
        layout.addView(noShowCheckBox);
        upgradeButton = new Button(this);
        upgradeButton.setText(R.string.prime_upgrade);
        upgradeButton.setOnClickListener(new ActionClickListener2(this, 5));
        layout.addView(upgradeButton);
        laterButton = new Button(this);
        laterButton.setText(R.string.prime_later);
        laterButton.setOnClickListener(new ClickDispatcher(this, 8));
        layout.addView(laterButton);
        setContentView(layout);
    }
}
