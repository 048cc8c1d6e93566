/*
 * A delete button for the drop bar, with the platform delete icon. The dropped item goes to
 * Launcher.removeItem with deleteFromDb set, which also frees a widget's id.
 */
package com.gn8.launcher;

import android.content.Context;

import launcher.launcher.note.R;

/**
 * Removes the item dropped on it from the workspace.
 */
public class DeleteDropTarget extends ButtonDropTarget {
    public DeleteDropTarget(Context context) {
        super(context, R.string.remove_drop_target_label, android.R.drawable.ic_menu_delete);
    }

    public static void removeWorkspaceOrFolderItem(android.view.View view, ItemInfo item, Launcher launcher) {
        launcher.removeItem(view, item, true);
    }
}
