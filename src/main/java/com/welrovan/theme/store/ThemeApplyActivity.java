package com.welrovan.theme.store;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.listeners.ActionClickListener;

import launcher.launcher.note.R;

import u4.ThemeLikeStore;

/**
 * A theme's apply screen with its name and like button. Extra "theme_name" names a local theme and
 * "like_num" gives its like count in the grid; "remote_id" marks a theme of the store server and names it there.
 */
public class ThemeApplyActivity extends Activity {
    /** A theme with the like count under its local and its server name. */
    public static final class AppliedTheme extends x4.ThemeInfo {
        public Object remote;
        public String remoteId;
        public int remoteLikeNum;
        public String localId;
        public int localLikeNum;
        public boolean liked;
    }

    public AppliedTheme themeInfo;
    public int likeNum;
    public boolean isLiked;
    public TextView likeCountView;
    public ImageView likeIconView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        themeInfo = new AppliedTheme();
        themeInfo.localId = getIntent().getStringExtra("theme_name");
        themeInfo.name = themeInfo.localId;
        themeInfo.localLikeNum = getIntent().getIntExtra("like_num", 0);
        themeInfo.remoteId = getIntent().getStringExtra("remote_id");
        themeInfo.remote = themeInfo.remoteId;
        String id = themeInfo.remote != null ? themeInfo.remoteId : themeInfo.localId;
        themeInfo.liked = ThemeLikeStore.getThemeIsLike(this, id);
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        TextView nameView = new TextView(this);
        nameView.setText(themeInfo.name);
        layout.addView(nameView);
        LinearLayout likeView = new LinearLayout(this);
        likeIconView = new ImageView(this);
        likeIconView.setImageResource(themeInfo.liked ? R.drawable.ic_love_selected : R.drawable.ic_love);
        likeView.addView(likeIconView);
        likeCountView = new TextView(this);
        likeCountView.setText(String.valueOf(ThemeLikeStore.getThemeLikeNum(this, themeInfo.localLikeNum, id)));
        likeView.addView(likeCountView);
        likeView.setOnClickListener(new ActionClickListener(this, 5));
        layout.addView(likeView);
        setContentView(layout);
    }
}
