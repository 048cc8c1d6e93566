/*
 * Handles one click with one of thirteen branches chosen by the integer type given at
 * construction, casting target to the class that branch expects. Types 0 to 11 each have a case,
 * and any other value sends the open_wallpaper3d broadcast. Branches read and write fields of the
 * target directly, for example the video preview's download task or the floating menu's opened
 * flag, so the target must be fully set up before a click arrives. CloseAdRateDialog pairs type 0
 * here, for its rate button, with ActionClickListener type 0, for its later button.
 */
package app.ui;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.WallpaperInfo;
import android.app.WallpaperManager;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.OvershootInterpolator;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import app.anim.RecyclePool;
import u.AppUtils;
import app.dialog.DismissClickListener;
import app.listeners.ActionClickListener2;
import app.fab.MenuIconAnimator;
import app.livewallpaper.list.ThumbnailDownloadTask;
import app.prefs.DeferredTask;
import app.prefs.PrefsManager;
import overlay.OverlayPermissionHost;
import app.videowallpaper.VideoDownloadTask;
import app.widget.ActionDialog;

import com.android.billingclient.api.ValueHolder;
import com.android.wallpaperpicker.WallpaperPickerActivity;
import com.da.config.activity.AppRecommendActivity;
import com.gn8.ad.billing.UpgradePrimeDialogActivity;
import com.gn8.launcher.util.Analytics;
import com.welrovan.select.activities.ChoseAppsActivity;
import com.welrovan.select.activities.SelectAppsActivity;
import com.welrovan.sidebar.SidebarTools;
import com.welrovan.theme.store.KKStoreTabHostActivity;
import com.welrovan.theme.store.WallpaperCropperActivity;
import com.welrovan.theme.store.WallpaperTabActivity;
import com.welrovan.theme.store.livewallpaper.videowallpaper.VideoPreviewActivity;
import com.material.widget.FloatingActionMenu;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;

import launcher.launcher.note.R;

/**
 * Click listener whose action is chosen by {@code type}; {@code target} is the object it acts on.
 */
public final class ClickDispatcher implements View.OnClickListener
{
    /**
     * Values 0 to 11 select a case. Any other value runs the default branch, which broadcasts
     * open_wallpaper3d.
     */
    public final int type;
    /**
     * Must match the class the chosen branch casts to, or onClick throws ClassCastException when
     * clicked.
     */
    public final Object target;
    
    public ClickDispatcher(final Object target, final int type) {
        this.type = type;
        this.target = target;
    }
    
    public final void onClick(final View view) {
        switch (this.type) {
            default: {
                final WallpaperTabActivity wallpaperTabActivity = (WallpaperTabActivity)this.target;
                final Intent intent = new Intent();
                intent.setAction("open_wallpaper3d");
                // setPackage limits delivery to receivers in this app's own package.
                intent.setPackage(wallpaperTabActivity.getPackageName());
                wallpaperTabActivity.sendBroadcast(intent);
                return;
            }
            case 11: {
                final WallpaperCropperActivity wallpaperCropperActivity = (WallpaperCropperActivity)this.target;
                wallpaperCropperActivity.cropImageView.applyBitmap(wallpaperCropperActivity.bitmap);
                return;
            }
            case 10: {
                ((PopupWindow)this.target).dismiss();
                return;
            }
            case 9: {
                final OverlayPermissionHost overlayPermissionHost = (OverlayPermissionHost)this.target;
                MobclickAgent.onEvent(overlayPermissionHost.context, "sidebar_click_tools");
                SidebarTools.openCalculator(overlayPermissionHost.context);
                AppUtils.logEvent(overlayPermissionHost.context, "new_click_sidebar_tools_bar_para", "calc");
                return;
            }
            case 8: {
                final UpgradePrimeDialogActivity upgradePrimeDialogActivity = (UpgradePrimeDialogActivity)this.target;
                // The no-show preference is written only when the checkbox is ticked. The "later"
                // event is logged and the activity closes either way.
                if (upgradePrimeDialogActivity.noShowCheckBox.isChecked()) {
                    PrefsManager.getInstance(upgradePrimeDialogActivity).putBoolean("launcher_extra_pre_name", "no_show_popup_prime", true);
                }
                Analytics.onEvent(upgradePrimeDialogActivity.getApplicationContext(), "new_prime_after_ad_other_time_pop_click_p ", "later");
                upgradePrimeDialogActivity.finish();
                return;
            }
            case 5: {
                final ActionDialog actionDialog = (ActionDialog)this.target;
                // The optional listener runs first, then the dialog is always dismissed.
                if (actionDialog.clickListener != null) {
                    actionDialog.clickListener.onClick(view);
                }
                actionDialog.dismiss();
                return;
            }
            case 4: {
                final VideoPreviewActivity videoPreviewActivity = (VideoPreviewActivity)this.target;
                // A playing preview means the video is already on the device, so the click sets it
                // as wallpaper. Otherwise the click starts the download.
                if (videoPreviewActivity.videoView.isPlaying()) {
                    final WallpaperInfo wallpaperInfo = WallpaperManager.getInstance(videoPreviewActivity.getApplicationContext()).getWallpaperInfo();
                    int n;
                    // When the current live wallpaper already belongs to this package, the
                    // change_video broadcast goes to it and the second_set message is shown.
                    // Otherwise the wallpaper is applied through wallpaperHelper and first_set is
                    // shown.
                    if (wallpaperInfo != null && wallpaperInfo.getPackageName().equals(videoPreviewActivity.getPackageName())) {
                        final Intent intent2 = new Intent("change_video");
                        intent2.setPackage(videoPreviewActivity.getPackageName());
                        videoPreviewActivity.sendBroadcast(intent2);
                        AppUtils.saveVideoWallpaperPath(videoPreviewActivity.context, videoPreviewActivity.videoPath);
                        AppUtils.saveVideoWallpaperName(videoPreviewActivity.context, videoPreviewActivity.videoName);
                        if (videoPreviewActivity.thumbnailUrl != null) {
                            final String imgsUrl = videoPreviewActivity.thumbnailUrl;
                            final String f = videoPreviewActivity.videoName;
                            final StringBuilder sb = new StringBuilder();
                            sb.append(KKStoreTabHostActivity.downloadDir);
                            final String separator = File.separator;
                            sb.append(separator).append(".ThemePlay/wallpaper/thumb").append(separator).append("type_video_wallpaper");
                            // No separator is added between the prefix and the name. With
                            // downloadDir "/d" and name "v", the path is
                            // "/d/.ThemePlay/wallpaper/thumb/type_video_wallpaperv.png".
                            final String thumbPath = sb.append(f).append(".png").toString();
                            final File file = new File(thumbPath);
                            // The old thumbnail is deleted before the download. thumbDir plus
                            // thumbName rebuild the same path that thumbPath names.
                            if (file.exists()) {
                                file.delete();
                            }
                            final String thumbDir = KKStoreTabHostActivity.downloadDir + separator + ".ThemePlay/wallpaper/thumb";
                            final String thumbName = "type_video_wallpaper" + f + ".png";
                            try {
                                // Any exception from starting the thumbnail task is swallowed, so
                                // the wallpaper is still saved, the toast shown and the activity
                                // finished.
                                new ThumbnailDownloadTask(imgsUrl, thumbDir, thumbName).execute(new Void[0]);
                            }
                            catch (Exception ex) {}
                        }
                        n = R.string.second_set;
                    }
                    else {
                        AppUtils.saveVideoWallpaperPath(videoPreviewActivity.context, videoPreviewActivity.videoPath);
                        AppUtils.saveVideoWallpaperName(videoPreviewActivity.context, videoPreviewActivity.videoName);
                        videoPreviewActivity.wallpaperHelper.applyWallpaper(videoPreviewActivity.context);
                        n = R.string.first_set;
                    }
                    // Duration 1 is Toast.LENGTH_LONG. Both wallpaper paths end here and close the
                    // preview.
                    AppUtils.makeToast(videoPreviewActivity.context, n, 1).show();
                    videoPreviewActivity.finish();
                    return;
                }
                // Making the button unclickable before the task starts stops a second click from
                // starting another download.
                videoPreviewActivity.downloadButton.setClickable(false);
                videoPreviewActivity.downloadTask = new VideoDownloadTask(videoPreviewActivity, videoPreviewActivity.videoUrl, videoPreviewActivity.thumbnailUrl, videoPreviewActivity.videoName, videoPreviewActivity.downloadButton);
                videoPreviewActivity.downloadTask.execute(new String[0]);
                AppUtils.logEvent(videoPreviewActivity.getApplicationContext(), "video_wp_click_download");
                return;
            }
            case 3: {
                final WallpaperPickerActivity wallpaperPickerActivity = (WallpaperPickerActivity)this.target;
                // Theme 5 is AlertDialog.THEME_DEVICE_DEFAULT_LIGHT.
                final AlertDialog.Builder builder = new AlertDialog.Builder(wallpaperPickerActivity, 5);
                final View inflate = LayoutInflater.from(wallpaperPickerActivity).inflate(R.layout.wallpaper_picker_info_dialog, (ViewGroup)null);
                final TextView textView = (TextView)inflate.findViewById(R.id.info_pic_title);
                final TextView textView2 = (TextView)inflate.findViewById(R.id.info_pic_time);
                final TextView textView3 = (TextView)inflate.findViewById(R.id.info_pic_width);
                final TextView textView4 = (TextView)inflate.findViewById(R.id.info_pic_height);
                final TextView textView5 = (TextView)inflate.findViewById(R.id.info_pic_size);
                final TextView textView6 = (TextView)inflate.findViewById(R.id.info_pic_path);
                final File selectedFile = wallpaperPickerActivity.selectedFile;
                if (selectedFile != null) {
                    wallpaperPickerActivity.fileName = selectedFile.getName();
                    // The name and time are cached on the activity. The time uses the device's
                    // default locale and time zone, for example "2020-01-31 14:05:09" in this
                    // pattern.
                    wallpaperPickerActivity.fileTime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(wallpaperPickerActivity.selectedFile.lastModified()));
                    try {
                        // Integer division gives whole kibibytes rounded down: a 1536-byte file
                        // shows as "1kb", and anything under 1024 bytes shows "0kb".
                        wallpaperPickerActivity.fileSize = String.valueOf(wallpaperPickerActivity.selectedFile.length() / 1024L);
                    }
                    catch (Exception ex2) {
                        ex2.printStackTrace();
                    }
                    // Read only the image bounds, without decoding the pixels
                    final BitmapFactory.Options options = new BitmapFactory.Options();
                    options.inJustDecodeBounds = true;
                    BitmapFactory.decodeFile(wallpaperPickerActivity.selectedFile.getAbsolutePath(), options);
                    // If the file cannot be decoded, BitmapFactory leaves outWidth and outHeight
                    // at -1, and those values are shown as they are.
                    final int outWidth = options.outWidth;
                    final int outHeight = options.outHeight;
                    textView.setText((CharSequence)wallpaperPickerActivity.fileName);
                    textView2.setText((CharSequence)wallpaperPickerActivity.fileTime);
                    textView3.setText((CharSequence)("" + outWidth));
                    textView4.setText((CharSequence)("" + outHeight));
                    textView5.setText((CharSequence)(wallpaperPickerActivity.fileSize + "kb"));
                    textView6.setText((CharSequence)wallpaperPickerActivity.selectedFile.getPath());
                }
                else {
                    // With no selected file, every field is filled with the literal text "null".
                    textView.setText((CharSequence)"null");
                    textView2.setText((CharSequence)"null");
                    textView3.setText((CharSequence)"null");
                    textView4.setText((CharSequence)"null");
                    textView5.setText((CharSequence)"null");
                    textView6.setText((CharSequence)"null");
                }
                builder.setView(inflate);
                builder.setPositiveButton((CharSequence)"OK", new DismissClickListener());
                // The dialog is shown only when a file is selected, and builder.show() supplies
                // the dialog that the close view's listener acts on. With no file, only the toast
                // appears.
                if (wallpaperPickerActivity.selectedFile != null) {
                    inflate.findViewById(R.id.close).setOnClickListener(new ActionClickListener2(builder.show(), 6));
                    return;
                }
                Toast.makeText(wallpaperPickerActivity, (CharSequence)wallpaperPickerActivity.getString(R.string.info_pic_null).toString(), 0).show();
                return;
            }
            case 2: {
                ((AppRecommendActivity)this.target).finish();
                return;
            }
            case 1: {
                final FloatingActionMenu floatingActionMenu2 = (FloatingActionMenu)this.target;
                // Toggles the menu: an open menu is closed, and a closed one runs the opening
                // animation inline below.
                if (floatingActionMenu2.opened) {
                    floatingActionMenu2.close();
                    return;
                }
                if (!floatingActionMenu2.opened) {
                    floatingActionMenu2.opened = true;
                    final MenuIconAnimator animator = floatingActionMenu2.iconAnimator;
                    final RecyclePool pool = animator.animatorPool;
                    ((ValueAnimator)((ValueHolder)pool.holder).value).cancel();
                    final float fromValue = animator.fromValue;
                    final float toValue = animator.toValue;
                    final ValueHolder holder = (ValueHolder)pool.holder;
                    ((ValueAnimator)holder.value).setFloatValues(fromValue, toValue);
                    final int duration = floatingActionMenu2.animationDuration;
                    ((ValueAnimator)holder.value).setDuration(duration);
                    final OvershootInterpolator interpolator = animator.interpolator;
                    ((ValueAnimator)holder.value).setInterpolator(interpolator);
                    ((ValueAnimator)holder.value).start();
                    // Show the items one after another, from the last child backwards
                    int n2 = 0;
                    for (int n3 = floatingActionMenu2.buttonCount - 1; n3 >= 0; --n3) {
                        final View child = floatingActionMenu2.getChildAt(n3);
                        if (child != floatingActionMenu2.menuButton) {
                            // Only non-menu children get a delay slot, so with
                            // animationDelayPerItem 50 and three items the delays are 0, 50 and
                            // 100 ms.
                            floatingActionMenu2.uiHandler.postDelayed((Runnable)new DeferredTask(child, 2), (long)(floatingActionMenu2.animationDelayPerItem * n2));
                            ++n2;
                        }
                    }
                    floatingActionMenu2.requestFocus();
                    return;
                }
                return;
            }
            case 0: {
                final CloseAdRateDialog closeAdRateDialog = (CloseAdRateDialog)this.target;
                // Unlike the later button in ActionClickListener, the rate click does not dismiss
                // the dialog; closing it is left to the listener.
                if (closeAdRateDialog.rateListener != null) {
                    closeAdRateDialog.rateListener.onClick(view);
                }
                return;
            }
            case 7: {
                final Activity activity = (SelectAppsActivity)this.target;
                // Cancels the selection with RESULT_CANCELED and no result data.
                activity.setResult(Activity.RESULT_CANCELED);
                activity.finish();
                return;
            }
            case 6: {
                final ChoseAppsActivity choseAppsActivity = (ChoseAppsActivity)this.target;
                final Intent intent3 = new Intent();
                // selectedApps is sent as a parcelable list with RESULT_OK.
                intent3.putParcelableArrayListExtra("intent_key_apps", choseAppsActivity.selectedApps);
                // The chosen apps travel under "intent_key_apps".
                choseAppsActivity.setResult(Activity.RESULT_OK, intent3);
                choseAppsActivity.finish();
                return;
            }
        }
    }
}
