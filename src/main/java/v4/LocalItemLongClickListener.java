/*
 * Lets the user delete a local wallpaper file from the MINE grid after confirming; only plain path
 * items qualify.
 */
package v4;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.AdapterView;

import com.welrovan.theme.store.WallpaperLocalView;

import java.io.File;

import launcher.launcher.note.R;

import util.holder.ObjectHolder;

/**
 * A long press on a local wallpaper file asks, then deletes it.
 */
public final class LocalItemLongClickListener implements AdapterView.OnItemLongClickListener {
    public final WallpaperLocalView view;

    public LocalItemLongClickListener(WallpaperLocalView view) {
        this.view = view;
    }

    @Override
    public boolean onItemLongClick(AdapterView parent, View cell, int position, long id) {
        final Object item = view.adapter.getItem(position);
        // The gallery cell (null) and installed-theme cells return false, so the press is left
        // unconsumed and no dialog shows.
        if (!(item instanceof String)) {
            return false;
        }
        // Nothing is touched on cancel; the file is removed only from the OK button.
        new AlertDialog.Builder(view.activity)
                .setMessage(R.string.delete_wallpaper_confirm)
                .setNegativeButton(android.R.string.cancel, null)
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        new File((String) item).delete();
                        // After the delete, an ObjectHolder built on the activity with 15 gets
                        // onComplete, called on the main thread from the dialog button.
                        new ObjectHolder(view.activity, 15).onComplete();
                    }
                }).show();
        // Returning true marks the long press as handled.
        return true;
    }
}
