package com.gn8.launcher.widget.custom;

import android.content.Context;
import android.preference.PreferenceManager;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * A widget the launcher draws itself in one of its styles (keyPrefix + number, 1-based). The style
 * chosen for a widget is kept under its id (common.AppUtils.setWidgetType) and shown as its art.
 */
public class BasicWidget extends FrameLayout {
    public int widgetId;
    public String type;
    private final String keyPrefix;
    private final int[] styleArt;

    public BasicWidget(Context context, AttributeSet attrs, String keyPrefix, int[] styleArt) {
        super(context, attrs);
        this.keyPrefix = keyPrefix;
        this.styleArt = styleArt;
        updateType(keyPrefix + 1);
    }

    /** Binds the widget to its id and shows the style saved for it. */
    public void setWidgetId(int id) {
        widgetId = id;
        updateType(PreferenceManager.getDefaultSharedPreferences(getContext())
                .getString("widget_type_" + id, type));
    }

    public void updateType(String key) {
        int style = Integer.parseInt(key.substring(keyPrefix.length()));
        type = key;
        setBackgroundResource(styleArt[style - 1]);
    }
}
