package com.welrovan.theme.store.livewallpaper.videowallpaper;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

/** The preview of one video wallpaper of the live wallpaper list. */
public class VideoPreviewActivity extends Activity {
    public Context context;
    public String thumbnailUrl;
    public String videoUrl;
    public String videoName;

    public static void launch(Context context, String thumbnailUrl, String videoUrl, int position, String videoName) {
        Intent intent = new Intent(context, VideoPreviewActivity.class)
                .putExtra("thumbnail_url", thumbnailUrl)
                .putExtra("video_url", videoUrl)
                .putExtra("position", position)
                .putExtra("video_name", videoName);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        Intent intent = getIntent();
        thumbnailUrl = intent.getStringExtra("thumbnail_url");
        videoUrl = intent.getStringExtra("video_url");
        videoName = intent.getStringExtra("video_name");
    }
}
