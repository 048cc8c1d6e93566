/*
 * Shows one video wallpaper before it is applied. launch packs the thumbnail URL, video URL and
 * name into intent extras, and onCreate reads them back and derives the local file path from the
 * name. It then builds a vertical layout in code: a video view over an action button and a close
 * button. A video already on disk plays at once.
 */
package com.welrovan.theme.store.livewallpaper.videowallpaper;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.VideoView;

import app.listeners.ActionClickListener2;
import app.ui.ClickDispatcher;
import app.videowallpaper.VideoDownloadTask;

import java.io.File;

import launcher.launcher.note.R;

/** The preview of one video wallpaper of the live wallpaper list. */
public class VideoPreviewActivity extends Activity {
    public VideoView videoView;
    public String videoPath;
    public VideoWallpaperService wallpaperHelper;
    public View downloadButton;
    public VideoDownloadTask downloadTask;
    public Context context;
    public String thumbnailUrl;
    public String videoUrl;
    public String videoName;

    public static void launch(Context context, String thumbnailUrl, String videoUrl, int position, String videoName) {
        Intent intent = new Intent(context, VideoPreviewActivity.class)
                .putExtra("thumbnail_url", thumbnailUrl)
                .putExtra("video_url", videoUrl)
                .putExtra("video_name", videoName);
        // Android requires FLAG_ACTIVITY_NEW_TASK when an activity is started from a context that
        // is not itself an activity, such as a service or the application.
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
        // where the live wallpaper list looks for a downloaded video
        videoPath = getExternalFilesDir(null) + "/VideoWallpaper/" + videoName + ".mp4";
        // Built with new, so this is a plain object and not a running service; applyWallpaper only
        // needs the context passed to it.
        wallpaperHelper = new VideoWallpaperService();
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        videoView = new VideoView(this);
        // Width MATCH_PARENT (-1) and height 0 with weight 1, so the video takes all the height
        // the two buttons leave.
        layout.addView(videoView, new LinearLayout.LayoutParams(-1, 0, 1f));
        Button button = new Button(this);
        // The label is chosen once, from whether the file exists now: a name of ocean checks the
        // external files dir plus /VideoWallpaper/ocean.mp4.
        button.setText(new File(videoPath).exists() ? R.string.video_apply : R.string.video_download);
        // playing: apply the video; not downloaded yet: download it
        button.setOnClickListener(new ClickDispatcher(this, 4));
        downloadButton = button;
        layout.addView(button);
        Button back = new Button(this);
        back.setText(R.string.close);
        back.setOnClickListener(new ActionClickListener2(this, 3));
        layout.addView(back);
        setContentView(layout);
        // Playback only starts for a file already downloaded; otherwise the view stays empty.
        if (new File(videoPath).exists()) {
            videoView.setVideoPath(videoPath);
            videoView.start();
        }
    }
}
