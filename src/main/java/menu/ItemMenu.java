/*
 * Builds a popup with two entries for one app item and hands the tapped entry's id to a
 * ShortcutAction created for that item and context; show returns the popup so the caller can
 * dismiss it.
 */
package menu;

import android.content.Context;
import android.view.MenuItem;
import android.view.View;
import android.widget.PopupMenu;

import actions.ActionClickListener;
import apps.AppInfo;
import bitmap.source.ShortcutAction;
import launcher.launcher.note.R;

/** The popup menu of an app item: send to desktop (100) and locate on desktop (103). */
public final class ItemMenu implements PopupMenu.OnMenuItemClickListener {
    public final Context context;
    public final ActionClickListener listener;

    public ItemMenu(Context context, AppInfo entry) {
        this.context = context;
        this.listener = new ShortcutAction(this, entry, context);
    }

    public PopupMenu show(View anchor) {
        PopupMenu popup = new PopupMenu(context, anchor);
        // These ids reach the listener unchanged as its action codes.
        popup.getMenu().add(0, 100, 0, R.string.send_to_desktop);
        popup.getMenu().add(0, 103, 0, R.string.locate_on_desktop);
        popup.setOnMenuItemClickListener(this);
        popup.show();
        return popup;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        // Returns true for every item, so the click counts as handled.
        listener.onActionClick(item.getItemId());
        return true;
    }
}
