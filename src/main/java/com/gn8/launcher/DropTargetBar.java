package com.gn8.launcher;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.LinearLayout;

/**
 * The bar of drop targets over the top of the workspace, shown while an item is dragged.
 */
public class DropTargetBar extends LinearLayout {
    public final DeleteDropTarget mDeleteTarget;

    public DropTargetBar(Context context) {
        super(context);
        setBackgroundColor(Color.argb(160, 0, 0, 0));
        mDeleteTarget = new DeleteDropTarget(context);
        mDeleteTarget.setTextColor(Color.WHITE);
        addView(mDeleteTarget, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        setAlpha(0f);
        setVisibility(View.INVISIBLE);
    }

    public void showBar(boolean show) {
        setAlpha(show ? 1f : 0f);
        post(new Workspace$PostedTask(this, 2));
    }
}
