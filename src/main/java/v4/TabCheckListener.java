/*
 * Switches the store activity's TabHost to the "THEME", "WALLPAPER" or "MINE" tab when the
 * matching radio button is checked. It also sets the toolbar title for the first two. The holder's
 * activity must be a KKStoreTabHostActivity, or the casts throw.
 */
package v4;

import android.widget.RadioGroup;

import com.welrovan.theme.store.KKStoreTabHostActivity;

import launcher.launcher.note.R;

public final class TabCheckListener implements RadioGroup.OnCheckedChangeListener {
    public final TabActivityHolder holder;

    public TabCheckListener(TabActivityHolder tabHostHolder) {
        this.holder = tabHostHolder;
    }

    @Override
    public final void onCheckedChanged(RadioGroup radioGroup, int i) {
        TabActivityHolder tabHostHolder = this.holder;
        // The mine tab changes only the tab and leaves the toolbar title as it was. Any other id
        // changes nothing.
        if (i == R.id.theme_tab) {
            ((KKStoreTabHostActivity) tabHostHolder.activity).toolbar.setTitle(R.string.play_theme_tab_title);
            ((KKStoreTabHostActivity) tabHostHolder.activity).tabHost.setCurrentTabByTag("THEME");
        } else if (i == R.id.wallpaper_tab) {
            ((KKStoreTabHostActivity) tabHostHolder.activity).toolbar.setTitle(R.string.play_wallpaper_tab_title);
            ((KKStoreTabHostActivity) tabHostHolder.activity).tabHost.setCurrentTabByTag("WALLPAPER");
        } else if (i == R.id.mine_tab) {
            ((KKStoreTabHostActivity) tabHostHolder.activity).tabHost.setCurrentTabByTag("MINE");
        }
    }
}
