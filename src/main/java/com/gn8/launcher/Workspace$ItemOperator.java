package com.gn8.launcher;

import android.view.View;

public interface Workspace$ItemOperator {
    /** Returns true to stop going over the items. */
    boolean evaluate(View view, ItemInfo info);
}
