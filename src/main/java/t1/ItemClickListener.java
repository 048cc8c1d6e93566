package t1;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.welrovan.theme.store.ThemeApplyActivity;
import com.welrovan.theme.store.ThemeDownloadActivity;

import v4.ThemeGridAdapter;
import x4.ThemeInfo;

/**
 * Click on a store item. Kind 1: a theme cell of the theme grid opens the theme's download or apply screen.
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
            // a store theme opens its download screen, an installed one its apply screen
            Intent intent = themeInfo.isOnline
                    ? new Intent(context, ThemeDownloadActivity.class).putExtra("theme_url", themeInfo.zipUrl).putExtra("is_prime", themeInfo.isPrime)
                    : new Intent(context, ThemeApplyActivity.class).putExtra("like_num", themeInfo.likeNum);
            context.startActivity(intent.putExtra("theme_name", themeInfo.name).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        }
    }
}
