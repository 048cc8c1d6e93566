package t1;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import v4.ThemeGridAdapter;
import x4.ThemeInfo;

/**
 * Click on a store item. Kind 1: a theme cell of the theme grid opens the theme's own screen.
 */
public final class ItemClickListener implements View.OnClickListener {
    public final int kind;
    public final Object owner;
    public final Object item;

    public ItemClickListener(int kind, Object owner, Object item) {
        this.kind = kind;
        this.owner = owner;
        this.item = item;
    }

    @Override
    public final void onClick(View view) {
        if (kind == 1) {
            Context context = ((ThemeGridAdapter) owner).context;
            ThemeInfo themeInfo = (ThemeInfo) item;
            // an installed theme opens its own app
            Intent intent = themeInfo.isOnline ? null : context.getPackageManager().getLaunchIntentForPackage(themeInfo.packageName);
            if (intent != null) {
                context.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
            }
        }
    }
}
