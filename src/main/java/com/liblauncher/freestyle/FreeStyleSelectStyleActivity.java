/*
 * Lists the style names from the freestyle_styles array as rows, then returns the tapped row's
 * position together with the widget id and closes.
 */
package com.liblauncher.freestyle;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import launcher.launcher.note.R;

/**
 * The list of FreeStyle widget styles (extras appWidgetId, extra_is_drop_widget,
 * extra_desktop_icon_size); the one tapped goes back under extra_style.
 */
public class FreeStyleSelectStyleActivity extends Activity implements View.OnClickListener {
    public int appWidgetId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Defaults to 0 when the caller sends no id; the value is only echoed back in the result.
        appWidgetId = getIntent().getIntExtra("appWidgetId", 0);
        // Used as each row's minimum height in pixels; a value of 0 when absent leaves rows at
        // their text height.
        int rowHeight = getIntent().getIntExtra("extra_desktop_icon_size", 0);
        LinearLayout list = new LinearLayout(this);
        list.setOrientation(LinearLayout.VERTICAL);
        String[] styles = getResources().getStringArray(R.array.freestyle_styles);
        for (int i = 0; i < styles.length; i++) {
            TextView row = new TextView(this);
            row.setText(styles[i]);
            row.setMinHeight(rowHeight);
            // The row's tag holds its index, so the first style returns 0, the second returns 1,
            // and so on.
            row.setTag(i);
            row.setOnClickListener(this);
            list.addView(row);
        }
        setContentView(list);
    }

    @Override
    public void onClick(View row) {
        setResult(RESULT_OK, new Intent().putExtra("appWidgetId", appWidgetId).putExtra("extra_style", (Integer) row.getTag()));
        finish();
    }
}
