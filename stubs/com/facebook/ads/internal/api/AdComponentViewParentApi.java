// Stand-in for Audience Network's AdComponentViewParentApi: the calls an ad view's frame hands to its parent api.
package com.facebook.ads.internal.api;

import android.view.View;
import android.view.ViewGroup;

/**
 * Twelve of these calls mirror the frame's overrides; setMeasuredDimension has no override there,
 * and its counterpart is access$401.
 */
public interface AdComponentViewParentApi {
    void addView(View view);

    void addView(View view, int index);

    void addView(View view, int width, int height);

    void addView(View view, int index, ViewGroup.LayoutParams params);

    void addView(View view, ViewGroup.LayoutParams params);

    void bringChildToFront(View view);

    void onAttachedToWindow();

    void onDetachedFromWindow();

    void onMeasure(int widthMeasureSpec, int heightMeasureSpec);

    void onVisibilityChanged(View view, int visibility);

    void onWindowFocusChanged(boolean hasWindowFocus);

    void setLayoutParams(ViewGroup.LayoutParams params);

    void setMeasuredDimension(int width, int height);
}
