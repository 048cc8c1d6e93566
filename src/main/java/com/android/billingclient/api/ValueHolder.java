package com.android.billingclient.api;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapRegionDecoder;
import android.graphics.Rect;

import bitmap.source.RegionDecoder;

/**
 * A holder of one object whose role is chosen by kind: 1 wraps a BitmapRegionDecoder as a
 * RegionDecoder; 0 holds the crop activity whose reusable bitmaps an image load takes, or a menu
 * icon's animator.
 */
public final class ValueHolder implements RegionDecoder {
    public final Object value;

    public ValueHolder(Object value, int kind) {
        this.value = value;
    }

    @Override
    public Bitmap decodeRegion(Rect sRect, BitmapFactory.Options options) {
        return ((BitmapRegionDecoder) value).decodeRegion(sRect, options);
    }

    @Override
    public int getHeight() {
        return ((BitmapRegionDecoder) value).getHeight();
    }

    @Override
    public int getWidth() {
        return ((BitmapRegionDecoder) value).getWidth();
    }
}
