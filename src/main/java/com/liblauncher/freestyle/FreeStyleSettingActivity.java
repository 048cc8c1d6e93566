/*
 * Edits one FreeStyle widget's settings. A StyleSettingsController loaded for the widget id feeds
 * a live preview, and the palette edits a per-widget colour preference. The style row opens the
 * style list, whose answer comes back through onActivityResult. Finishing redraws the widget on
 * the home screen and returns the widget id.
 */
package com.liblauncher.freestyle;

import android.content.Intent;
import android.os.Bundle;
import android.widget.CompoundButton;

import androidx.appcompat.app.AppCompatActivity;

import com.extra.preferencelib.preferences.colorpicker.ui.ColorPickerPalette;

import app.listeners.ActionClickListener2;
import app.listeners.ToggleChangeListener;
import freestyle.FreeStyleStateHolder;
import i2.ColorPreference;
import launcher.launcher.note.R;
import s5.StyleSettingsController;

/**
 * Settings of a FreeStyle widget (extras appWidgetId and extra_is_create_setting): its style,
 * chosen in FreeStyleSelectStyleActivity, the style option and its colour, shown in a preview.
 */
public class FreeStyleSettingActivity extends AppCompatActivity {
    public int appWidgetId;
    public int desktopIconSize;
    public boolean styleOptionEnabled;
    /**
     * Held as Object and cast back to StyleSettingsController where it is used.
     */
    public Object styleSettings;
    public FreeStylePreviewView previewView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.freestyle_setting_activity);
        appWidgetId = getIntent().getIntExtra("appWidgetId", 0);
        desktopIconSize = getResources().getDimensionPixelSize(R.dimen.freestyle_icon_size);
        StyleSettingsController settings = new StyleSettingsController(this, appWidgetId);
        styleSettings = settings;
        styleOptionEnabled = settings.styleOptionEnabled;
        previewView = (FreeStylePreviewView) findViewById(R.id.freestyle_preview);
        previewView.settings = settings;
        previewView.iconSize = desktopIconSize;
        // The colour is stored per widget, so widget 12 uses freestyle_color_12, with
        // freestyle_default as the fallback colour.
        settings.colorHost = new ColorPreference(this, "freestyle_color_" + appWidgetId, getResources().getColor(R.color.freestyle_default));
        // The preview, a Runnable whose run() refreshes and redraws it, is set as the colour's
        // change listener.
        settings.colorHost.changeListener = previewView;
        ((ColorPickerPalette) findViewById(R.id.freestyle_palette)).setPaletteHost(settings.colorHost);
        // Must follow the colorHost assignment, because refresh() reads settings.colorHost.color
        // and would fail on a null host.
        previewView.refresh();
        findViewById(R.id.freestyle_style).setOnClickListener(new ActionClickListener2(this, 8));
        CompoundButton option = (CompoundButton) findViewById(R.id.freestyle_option);
        option.setChecked(styleOptionEnabled);
        option.setOnCheckedChangeListener(new ToggleChangeListener(this, 3));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 4003 is the request whose answer carries extra_style; a cancelled choice leaves the
        // style unchanged, and a missing extra gives style 0.
        if (requestCode == 4003 && resultCode == RESULT_OK) {
            ((StyleSettingsController) styleSettings).setStyle(data.getIntExtra("extra_style", 0));
            // Calls run() rather than refresh() alone, so the preview also redraws.
            previewView.run();
        }
    }

    /** The widget on the home screen redraws with the settings. */
    @Override
    public void finish() {
        // widgetView is static and can be null, so it is checked before the redraw.
        if (FreeStyleStateHolder.widgetView != null) {
            FreeStyleStateHolder.widgetView.invalidate();
        }
        setResult(RESULT_OK, new Intent().putExtra("appWidgetId", appWidgetId));
        super.finish();
    }
}
