package com.weather.widget.views;

import android.content.Context;
import android.widget.ImageView;

/** The weather icon of a clock. */
public class SVGImageView extends ImageView {
    public SVGImageView(Context context) {
        super(context);
    }
}
