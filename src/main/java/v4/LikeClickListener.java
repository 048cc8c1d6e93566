/*
 * Toggles a theme's like state when the like area of a grid cell is tapped.
 * ThemeGridAdapter.getView creates one listener per bound cell and gives it the theme plus that
 * cell's count text and heart icon. onClick reloads the stored count and flag into the adapter's
 * shared likeCount and liked fields. It then writes the toggled values to ThemeLikeStore, the
 * ThemeInfo and both views.
 */
package v4;

import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import launcher.launcher.note.R;

import u4.ThemeLikeStore;
import x4.ThemeInfo;

public final class LikeClickListener implements View.OnClickListener {
    public final ThemeInfo item;

    public final TextView likeCountView;

    public final ImageView likeIconView;

    public final ThemeGridAdapter owner;

    public LikeClickListener(ThemeGridAdapter likeHolder, ThemeInfo themeInfo, TextView textView, ImageView imageView) {
        this.owner = likeHolder;
        this.item = themeInfo;
        this.likeCountView = textView;
        this.likeIconView = imageView;
    }

    @Override
    public final void onClick(View view) {
        // The adapter's likeCount and liked hold whatever row was bound last, so they are reloaded
        // from the store for this theme before use.
        this.owner.likeCount = ThemeLikeStore.getThemeLikeNum(this.owner.context, this.item.likeNum, this.item.name);
        this.owner.liked = ThemeLikeStore.getThemeIsLike(this.owner.context, this.item.name);
        // A liked theme is unliked and its count drops by one, otherwise it rises by one. For
        // example, a stored 5 while liked shows and saves 4.
        if (this.owner.liked) {
            ThemeLikeStore.setLikeNumMin(this.item);
            this.likeCountView.setText((this.owner.likeCount - 1) + "");
            ThemeLikeStore.setThemeLikeNum(this.owner.context, this.owner.likeCount - 1, this.item.name);
            this.item.likeNum = this.owner.likeCount - 1;
            this.likeIconView.setImageResource(R.drawable.ic_love);
            ThemeLikeStore.setThemeIsLike(this.owner.context, this.item.name, false);
            this.item.isLiked = false;
        } else {
            ThemeLikeStore.setLikeNumAdd(this.item);
            this.likeCountView.setText((this.owner.likeCount + 1) + "");
            ThemeLikeStore.setThemeLikeNum(this.owner.context, this.owner.likeCount + 1, this.item.name);
            this.item.likeNum = this.owner.likeCount + 1;
            this.likeIconView.setImageResource(R.drawable.ic_love_selected);
            ThemeLikeStore.setThemeIsLike(this.owner.context, this.item.name, true);
            this.item.isLiked = true;
        }
        // The icon animation plays after either branch.
        this.likeIconView.startAnimation(AnimationUtils.loadAnimation(this.owner.context, R.anim.like_icon_anim));
    }
}
