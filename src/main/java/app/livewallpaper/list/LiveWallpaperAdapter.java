/*
 * Shows LiveWallpaperItem entries in a grid and reacts to taps on a cell's preview image.
 * onBindViewHolder loads the thumbnail with Glide, formats the title and tags the preview with its
 * position. onClick reads that tag, records the item in selectedItem and branches on its type.
 * Each type either applies the wallpaper from files already on disk, or shows the shared download
 * dialog and starts a DownloadTask whose handler runs a Runnable for that type. Video items
 * instead open VideoPreviewActivity, unless a saved file can be applied directly.
 */
package app.livewallpaper.list;

import android.app.WallpaperManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.welrovan.theme.store.KKStoreTabHostActivity;
import com.welrovan.theme.store.livewallpaper.bezierclock.BezierWallpaperService;
import com.welrovan.theme.store.livewallpaper.gradient.GradientWallpaperService;
import com.welrovan.theme.store.livewallpaper.hypnoclock.Clock2WallpaperService;
import com.welrovan.theme.store.livewallpaper.particle.ParticleWallpaperServices;
import com.welrovan.theme.store.livewallpaper.space.SpaceWallpaperServices;
import com.welrovan.theme.store.livewallpaper.videowallpaper.VideoPreviewActivity;
import com.welrovan.theme.store.livewallpaper.videowallpaper.VideoWallpaperService;
import com.welrovan.theme.store.livewallpaper.wavez.XperiaZ01WallpaperServices;
import com.welrovan.theme.store.livewallpaper.wavez.XperiaZ02WallpaperServices;
import com.welrovan.theme.store.livewallpaper.wavez.XperiaZ03WallpaperServices;

import java.io.File;
import java.util.ArrayList;

import launcher.launcher.note.R;

import wallpaper.LiveWallpaperSettings;

public final class LiveWallpaperAdapter extends RecyclerView.Adapter implements View.OnClickListener {
    /**
     * Applies a video wallpaper whose file is already on disk.
     */
    public final VideoWallpaperService videoService;
    public final ArrayList items;
    public final Context context;
    /**
     * Portrait thumbnail size, computed once in the constructor from the grid cell width.
     */
    public final int thumbnailHeight;
    public final int thumbnailWidth;
    /**
     * Absolute path of the most recent video file checked in onClick.
     */
    public String videoPath;
    /**
     * Created on first use by showDownloadDialog and reused afterwards.
     */
    public m5.DownloadProgressDialog downloadDialog;
    /**
     * Replaced by every startDownload call, so it holds the most recent task.
     */
    public DownloadTask downloadTask;
    /**
     * Set on every preview click before the type is examined, even for types that then do nothing.
     */
    public LiveWallpaperItem selectedItem;

    public LiveWallpaperAdapter(Context context, ArrayList items) {
        this.context = context;
        this.items = items;
        WallpaperManager.getInstance(context);
        this.videoService = new VideoWallpaperService();

        // Example: 2 columns, screen width 1080 and density 3 give 3 × 3 = 9 spacing units, which
        // is 27 px. (1080 - 27) / 2 truncates to 526 px per cell.
        Resources res = context.getResources();
        int columns = res.getInteger(R.integer.theme_grid_columns_online);
        int spacingPx = 3 * (columns + 1);
        int screenWidthPx = p1.DeviceInfo.screenWidth;
        float density = p1.DeviceInfo.density;
        float availableWidth = screenWidthPx - spacingPx * density;
        int itemWidth = (int) (availableWidth / columns);
        // The cell width minus this padding gives the thumbnail width; a padding of 36 would give
        // 490.
        int padding = compat.CompatChecker.dpToPx(context, 12f);

        this.thumbnailWidth = itemWidth - padding;
        // Height is width × 1.777, about 16:9 portrait; a width of 490 gives 870 after truncation.
        this.thumbnailHeight = (int) (thumbnailWidth * 1.777f);
    }

    /**
     * Builds the dialog once and shows it on every call, so repeated downloads reuse the same
     * dialog and dismiss listener.
     */
    public final void showDownloadDialog() {
        if (downloadDialog == null) {
            int theme = R.style.ThemeCustomDialog;
            int layout = R.layout.theme_download_dialog;
            downloadDialog = new m5.DownloadProgressDialog(context, theme, layout);
            downloadDialog.setProgressStyle(0);

            Window window = downloadDialog.getWindow();
            if (window != null) {
                window.getAttributes().gravity = Gravity.CENTER;
            }

            // The dialog can be cancelled with Back, but not by touching outside it.
            downloadDialog.setCancelable(true);
            downloadDialog.setCanceledOnTouchOutside(false);

            DialogDismissCanceller listener = new DialogDismissCanceller(this);
            downloadDialog.setOnDismissListener(listener);
        }

        downloadDialog.show();
    }

    /**
     * Starts a new download of url into path, extracting to extractDir, under filename. The
     * handler wrapping callback is attached before execute, so it is in place when the task
     * starts.
     */
    public final void startDownload(String url, String path, String extractDir, String filename, Runnable callback) {
        downloadTask = new DownloadTask(url, path, extractDir, filename);
        StoreResultHandler handler = new StoreResultHandler(this, callback);
        downloadTask.listener = handler;
        downloadTask.execute();
    }

    @Override
    public final int getItemCount() {
        return items.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        WallpaperViewHolder wallpaperHolder = (WallpaperViewHolder) holder;
        LiveWallpaperItem item = (LiveWallpaperItem) items.get(position);

        // Load thumbnail with Glide
        String thumbnailUrl = item.thumbnailUrl;
        RequestBuilder glideRequest = Glide.with(context)
                .load(thumbnailUrl);

        app.theme.preview.ThemePreviewDrawable placeholder = new app.theme.preview.ThemePreviewDrawable(context);
        Object options = glideRequest.placeholder(placeholder);

        ImageView imageView = wallpaperHolder.preview;
        ((RequestBuilder) options).into(imageView);

        // Remember the position for clicks
        imageView.setTag(position);

        // Split title and capitalize first letter
        String title = item.title;
        // Requires a non-empty title, since an empty one makes substring throw
        // StringIndexOutOfBoundsException. For example, OCEAN waves becomes Ocean waves.
        String firstChar = title.substring(0, 1);
        String firstCapitalized = firstChar.toUpperCase();
        String remainingChars = title.substring(1);
        String remainingLowercase = remainingChars.toLowerCase();

        TextView nameText = wallpaperHolder.nameText;
        String formatted = firstCapitalized + remainingLowercase;
        nameText.setText(formatted);

        // Hide premium icon by default
        ImageView primeIcon = wallpaperHolder.primeIcon;
        // primeIcon can be null, so it is checked before being hidden.
        if (primeIcon != null) {
            primeIcon.setVisibility(View.GONE);
        }

        // Handle item type
        String type = item.type;
        // Maps the type string to a number used only by the switch below. Unknown types become -1,
        // and a null type would throw NullPointerException.
        int viewType;
        switch (type) {
            case "xperiaz01":
                viewType = 1;
                break;
            case "type_water_ripple_wallpaper":
                viewType = 5;
                break;
            case "xperiaz03":
                viewType = 3;
                break;
            case "xperiaz02":
                viewType = 2;
                break;
            case "gradient":
                viewType = 6;
                break;
            case "space":
                viewType = 7;
                break;
            case "hypnotic_clock":
                viewType = 4;
                break;
            case "particle":
                viewType = 9;
                break;
            case "bezier_clock":
                viewType = 8;
                break;
            case "type_video_wallpaper":
                viewType = 0;
                break;
            default:
                viewType = -1;
                break;
        }

        View viewsLayout = wallpaperHolder.viewsLayout;

        // Only video items show viewsLayout, filled with fileSize. Every known non-video type
        // hides it, and -1 leaves its current visibility unchanged.
        switch (viewType) {
            case 0:
                viewsLayout.setVisibility(View.VISIBLE);
                int fileSize = item.fileSize;
                String fileSizeText = String.valueOf(fileSize);
                wallpaperHolder.viewsText.setText(fileSizeText);
                break;
            case 1:
            case 2:
            case 3:
            case 4:
            case 5:
            case 6:
            case 7:
            case 8:
            case 9:
                viewsLayout.setVisibility(View.GONE);
                break;
            default:
                break;
        }
    }

    /**
     * Acts only on taps on the preview image; the position stored in its tag at bind time picks
     * the item.
     */
    @Override
    public final void onClick(View v) {
        // Check if this is a preview image click
        int viewId = v.getId();
        int previewId = R.id.iv_preview;

        if (viewId != previewId) {
            return;
        }

        // Get position from tag
        Object tagObj = v.getTag();
        int position = (Integer) tagObj;

        // Get item from list
        ArrayList list = this.items;
        LiveWallpaperItem item = (LiveWallpaperItem) list.get(position);
        this.selectedItem = item;

        // Get download URL
        String downloadUrl = item.downloadUrl;

        // Setup base paths
        StringBuilder baseDir = new StringBuilder();
        String sdCard = KKStoreTabHostActivity.downloadDir;
        baseDir.append(sdCard);
        String separator = File.separator;
        baseDir.append(separator);
        String wallpaperPath = ".ThemePlay/wallpaper/LiveWallpaper";
        baseDir.append(wallpaperPath);
        // With downloadDir /sdcard this is /sdcard/.ThemePlay/wallpaper/LiveWallpaper. It is used
        // below as both the download directory and the extraction directory.
        String baseDirStr = baseDir.toString();

        // Get filename
        StringBuilder zipFile = new StringBuilder();
        String title = item.title;
        zipFile.append(title);
        String zipExt = ".zip";
        zipFile.append(zipExt);
        // Title plus .zip, the same name LiveWallpaperItem uses for zipPath.
        String zipFilename = zipFile.toString();

        // Check wallpaper type and handle click
        String type = item.type;
        boolean isRipple = type.equals("type_water_ripple_wallpaper");

        // Ripple is checked first. The other types follow as a chain of equals checks, each ending
        // in a return.
        if (isRipple) {
            // Water ripple wallpaper
            String backgroundPath = item.backgroundPath;
            StringBuilder fullPath = new StringBuilder();
            fullPath.append(sdCard).append(separator).append(backgroundPath);
            String backgroundFullPath = fullPath.toString();

            StringBuilder maskPathBuilder = new StringBuilder();
            maskPathBuilder.append(sdCard).append(separator).append(item.maskPath);
            String maskFullPath = maskPathBuilder.toString();

            File backgroundFile = new File(backgroundFullPath);
            File maskFile = new File(maskFullPath);

            // Both files must exist for a direct apply, and setBackgroundAndMask receives the
            // relative paths. Otherwise the zip is downloaded and WallpaperApplyTask runs after
            // it.
            if (backgroundFile.exists() && maskFile.exists()) {
                Context context = this.context;
                LiveWallpaperSettings.setBackgroundAndMask(context, item.backgroundPath, item.maskPath);
                return;
            }

            showDownloadDialog();
            Runnable taskRunnable = new WallpaperApplyTask(this, item, 0);

            startDownload(downloadUrl, baseDirStr, baseDirStr, zipFilename, taskRunnable);
            return;
        }

        boolean isVideo = type.equals("type_video_wallpaper");
        if (isVideo) {
            // Video wallpaper
            String thumbnailUrl = item.thumbnailUrl;
            String videoUrl = item.videoUrl;
            String videoFilename = item.title;

            Context context = this.context;
            String videoServiceClassName = VideoWallpaperService.class.getName();
            // When VideoWallpaperService is already the running wallpaper, the local-file check is
            // skipped and the preview screen opens.
            boolean isRunning = LiveWallpaperSettings.isLiveWallpaperRunning(context, videoServiceClassName);

            if (!isRunning) {
                StringBuilder videoPathBuilder = new StringBuilder();
                // Videos are stored under the app's external files directory, not downloadDir. For
                // the title Ocean, the path ends in VideoWallpaper/Ocean.mp4.
                File externalDir = context.getExternalFilesDir(null);
                videoPathBuilder.append(externalDir).append(separator);
                String fileName = "VideoWallpaper/" + item.title + ".mp4";
                videoPathBuilder.append(fileName);
                String videoFullPath = videoPathBuilder.toString();
                this.videoPath = videoFullPath;

                File videoFile = new File(this.videoPath);
                boolean exists = videoFile.exists();
                if (exists) {
                    Context context2 = this.context;
                    String videoPath = this.videoPath;
                    u.AppUtils.saveVideoWallpaperPath(context2, videoPath);
                    Context context3 = this.context;
                    String videoFilename2 = item.title;
                    u.AppUtils.saveVideoWallpaperName(context3, videoFilename2);

                    videoService.applyWallpaper(context);
                    return;
                }
            }

            // Reached when the service is running or the file is missing. It passes the position
            // and title along with both URLs.
            VideoPreviewActivity.launch(this.context, thumbnailUrl, videoUrl, position, videoFilename);
            return;
        }

        boolean isGradient = type.equals("gradient");
        if (isGradient) {
            Context context = this.context;
            Class gradientServiceClass = GradientWallpaperService.class;
            // Gradient needs no downloaded files and is applied directly.
            LiveWallpaperSettings.applyLiveWallpaper(context, gradientServiceClass);
            return;
        }

        boolean isBezier = type.equals("bezier_clock");
        if (isBezier) {
            String backgroundPath = item.backgroundPath;
            // Unlike ripple, a Bezier item's backgroundPath is already absolute, so it is checked
            // as it is.
            File backgroundFile = new File(backgroundPath);

            boolean exists = backgroundFile.exists();
            if (exists) {
                String key = "live_wallpaper_shared_preferences";
                Context context = this.context;
                Context appContext = context.getApplicationContext();
                // 4 is Context.MODE_MULTI_PROCESS.
                int mode = 4;
                SharedPreferences prefs = appContext.getSharedPreferences(key, mode);
                String keyName = "bezier_clock_live_wallpaper_name";
                SharedPreferences.Editor editor = prefs.edit();
                // commit writes synchronously, so the name is stored before the background is set
                // and the service is applied.
                editor.putString(keyName, title).commit();

                Context context2 = this.context;
                LiveWallpaperSettings.setBezierClockBackground(context2, backgroundPath);

                Context context3 = this.context;
                Class bezierServiceClass = BezierWallpaperService.class;
                LiveWallpaperSettings.applyLiveWallpaper(context3, bezierServiceClass);
                return;
            }

            showDownloadDialog();
            Runnable bezierCallback = new WallpaperSetupTask(this, item, 0);

            startDownload(downloadUrl, baseDirStr, baseDirStr, zipFilename, bezierCallback);
            return;
        }

        boolean isClock = type.equals("hypnotic_clock");
        if (isClock) {
            String backgroundPath = item.backgroundPath;
            // The same absolute-path check as the Bezier branch, but no name is saved for this
            // type.
            File backgroundFile = new File(backgroundPath);

            boolean exists = backgroundFile.exists();
            if (exists) {
                Context context = this.context;
                LiveWallpaperSettings.setClock2Background(context, backgroundPath);

                Context context2 = this.context;
                Class clockServiceClass = Clock2WallpaperService.class;
                LiveWallpaperSettings.applyLiveWallpaper(context2, clockServiceClass);
                return;
            }

            showDownloadDialog();
            Runnable clockCallback = new ClockWallpaperTask(this, item, 0);

            startDownload(downloadUrl, baseDirStr, baseDirStr, zipFilename, clockCallback);
            return;
        }

        boolean isParticle = type.equals("particle");
        if (isParticle) {
            StringBuilder backgroundPathBuilder = new StringBuilder();
            backgroundPathBuilder.append(sdCard).append(separator);
            String backgroundPath = item.backgroundPath;
            backgroundPathBuilder.append(backgroundPath);
            // Particle backgrounds are relative to downloadDir, so they are prefixed for the
            // check, but setParticleBackground receives the relative path.
            String backgroundFullPath = backgroundPathBuilder.toString();

            File backgroundFile = new File(backgroundFullPath);
            boolean exists = backgroundFile.exists();
            if (exists) {
                String key = "live_wallpaper_shared_preferences";
                Context context = this.context;
                Context appContext = context.getApplicationContext();
                int mode = 4;
                SharedPreferences prefs = appContext.getSharedPreferences(key, mode);
                String keyName = "particle_wallpaper_name";
                SharedPreferences.Editor editor = prefs.edit();
                // Saves the title under particle_wallpaper_name, in the same preferences file the
                // Bezier branch uses.
                editor.putString(keyName, title).commit();

                Context context2 = this.context;
                LiveWallpaperSettings.setParticleBackground(context2, backgroundPath);

                Context context3 = this.context;
                Class particleServiceClass = ParticleWallpaperServices.class;
                LiveWallpaperSettings.applyLiveWallpaper(context3, particleServiceClass);
                return;
            }

            showDownloadDialog();
            Runnable particleCallback = new BillingAndWallpaperTask(0, this, item);

            startDownload(downloadUrl, baseDirStr, baseDirStr, zipFilename, particleCallback);
            return;
        }

        boolean isXperiaZ01 = type.equals("xperiaz01");
        if (!isXperiaZ01) {
            boolean isXperiaZ02 = type.equals("xperiaz02");
            if (isXperiaZ02) {
                StringBuilder backgroundPathBuilder = new StringBuilder();
                backgroundPathBuilder.append(sdCard).append(separator);
                String backgroundPath = item.backgroundPath;
                backgroundPathBuilder.append(backgroundPath);
                // As with Z01 and Z03, the relative path is prefixed only for the existence check.
                String backgroundFullPath = backgroundPathBuilder.toString();

                File backgroundFile = new File(backgroundFullPath);
                boolean exists = backgroundFile.exists();
                if (exists) {
                    Context context = this.context;
                    LiveWallpaperSettings.setXperiaZ02Background(context, backgroundPath);

                    Context context2 = this.context;
                    Class xperiaZ02ServiceClass = XperiaZ02WallpaperServices.class;
                    LiveWallpaperSettings.applyLiveWallpaper(context2, xperiaZ02ServiceClass);
                    return;
                }

                showDownloadDialog();
                // Reuses WallpaperApplyTask with 1, where the ripple branch passes 0.
                Runnable xperiaZ02Callback = new WallpaperApplyTask(this, item, 1);

                startDownload(downloadUrl, baseDirStr, baseDirStr, zipFilename, xperiaZ02Callback);
                return;
            }

            boolean isXperiaZ03 = type.equals("xperiaz03");
            if (isXperiaZ03) {
                StringBuilder backgroundPathBuilder = new StringBuilder();
                backgroundPathBuilder.append(sdCard).append(separator);
                String backgroundPath = item.backgroundPath;
                backgroundPathBuilder.append(backgroundPath);
                String backgroundFullPath = backgroundPathBuilder.toString();

                File backgroundFile = new File(backgroundFullPath);
                boolean exists = backgroundFile.exists();
                if (exists) {
                    Context context = this.context;
                    LiveWallpaperSettings.setXperiaZ03Background(context, backgroundPath);

                    Context context2 = this.context;
                    Class xperiaZ03ServiceClass = XperiaZ03WallpaperServices.class;
                    LiveWallpaperSettings.applyLiveWallpaper(context2, xperiaZ03ServiceClass);
                    return;
                }

                showDownloadDialog();
                Runnable xperiaZ03Callback = new WallpaperSetupTask(this, item, 1);

                startDownload(downloadUrl, baseDirStr, baseDirStr, zipFilename, xperiaZ03Callback);
                return;
            }

            boolean isSpace = type.equals("space");
            if (isSpace) {
                String zipPath = item.zipPath;
                // A space item counts as present when its zip exists, yet setSpaceWallpaperPath
                // receives extractedDir.
                File spaceZipFile = new File(zipPath);

                boolean exists = spaceZipFile.exists();
                if (exists) {
                    Context context = this.context;
                    String extractedDir = item.extractedDir;
                    LiveWallpaperSettings.setSpaceWallpaperPath(context, extractedDir);

                    Context context2 = this.context;
                    Class spaceServiceClass = SpaceWallpaperServices.class;
                    LiveWallpaperSettings.applyLiveWallpaper(context2, spaceServiceClass);
                    return;
                }

                showDownloadDialog();
                Runnable spaceCallback = new ClockWallpaperTask(this, item, 1);

                startDownload(downloadUrl, baseDirStr, baseDirStr, zipFilename, spaceCallback);
            }
            // An unrecognised type ends here without acting, though selectedItem was already set.
            return;
        }

        // XperiaZ01 wallpaper
        StringBuilder backgroundPathBuilder = new StringBuilder();
        // Reached only for xperiaz01, because the negated check above returns for every other
        // type.
        backgroundPathBuilder.append(sdCard).append(separator);
        String backgroundPath = item.backgroundPath;
        backgroundPathBuilder.append(backgroundPath);
        String backgroundFullPath = backgroundPathBuilder.toString();

        File backgroundFile = new File(backgroundFullPath);
        boolean exists = backgroundFile.exists();
        if (exists) {
            Context context = this.context;
            LiveWallpaperSettings.setXperiaZ01Background(context, backgroundPath);

            Context context2 = this.context;
            Class xperiaZ01ServiceClass = XperiaZ01WallpaperServices.class;
            LiveWallpaperSettings.applyLiveWallpaper(context2, xperiaZ01ServiceClass);
            return;
        }

        showDownloadDialog();
        // Z01 runs PurchaseAndCropTask after its download, unlike Z02 and Z03.
        Runnable xperiaZ01Callback = new PurchaseAndCropTask(0, this, item);

        startDownload(downloadUrl, baseDirStr, baseDirStr, zipFilename, xperiaZ01Callback);
    }

    /**
     * Every row inflates the same layout whatever viewType is. Passing false lets RecyclerView
     * attach the view itself.
     */
    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        int layoutId = R.layout.livewallpaper_list_item;
        View view = inflater.inflate(layoutId, parent, false);
        return new WallpaperViewHolder(this, view);
    }
}
