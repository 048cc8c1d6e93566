/*
 * The home screen activity. onCreate builds the device profile, icon cache, widget host, and drag
 * layer with its workspace. It then registers the model for package installs, the install session
 * tracker and the item receiver, all of which onDestroy unregisters. Adding a widget takes two
 * steps. pickAppWidget allocates an id and opens the system picker with the launcher's four own
 * widgets listed. onActivityResult then adds a custom widget, starts configuration, or binds the
 * provider's view at spans worked out from its minimum size. The widget host listens only between
 * onStart and onStop.
 */
package com.gn8.launcher;

import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProviderInfo;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.RenderEffect;
import android.graphics.Shader;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.gn8.launcher.setting.LauncherPrefs;
import com.gn8.launcher.widget.custom.BasicWidget;
import com.gn8.launcher.widget.custom.FlipWidget;
import com.gn8.launcher.widget.custom.freestyle.FreeStyleWidget;
import com.gn8.launcher.widget.custom.freestyle.FreeStyleWrapView;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.weather.widget.WidgetWeatherActivity;

import java.util.ArrayList;

import app.prefs.ActionTask;
import app.listeners.CustomWidgetSpec;
import billing.BillingManager;
import common.GameContext;
import freestyle.FreeStyleStateHolder;
import launcher.launcher.note.R;

/**
 * The home screen activity: shows the workspace with the installed apps and the widgets the user adds.
 */
public class Launcher extends AppCompatActivity implements View.OnClickListener, LauncherModel$Callbacks {
    /**
     * Request codes that tell the widget steps apart in onActivityResult: 5 comes back from
     * configuration, 9 from the picker.
     */
    static final int REQUEST_CREATE_APPWIDGET = 5;
    static final int REQUEST_PICK_APPWIDGET = 9;
    /** Extra of a picked custom widget: the kind of its CustomWidgetSpec. */
    static final String EXTRA_CUSTOM_WIDGET = "custom_widget";

    public DragLayer mDragLayer;
    public Workspace mWorkspace;
    public boolean mIsPrimeUser;
    IconCache mIconCache;
    LauncherAppWidgetHost mAppWidgetHost;
    private DeviceProfile mDeviceProfile;
    private LauncherModel mModel;
    /**
     * Id of the widget being added, or -1 when there is none. It is kept across the picker and
     * configure round trips so a result without data can still be matched or released.
     */
    private int mPendingAddWidgetId = -1;
    private BillingManager mBillingManager;
    private InstallSessionTracker mSessionTracker;
    /**
     * Built with the field, so it exists before onCreate registers it.
     */
    private final Launcher$ItemReceiver mItemReceiver = new Launcher$ItemReceiver(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mDeviceProfile = new DeviceProfile(this);
        mIconCache = new IconCache(this);
        mAppWidgetHost = new LauncherAppWidgetHost(this);
        // Must follow mDeviceProfile, because DragLayer's constructor reads the bar height from
        // it.
        mDragLayer = new DragLayer(this);
        mWorkspace = mDragLayer.mWorkspace;
        setContentView(mDragLayer);

        mModel = new LauncherModel(this, this);
        IntentFilter filter = new IntentFilter(Intent.ACTION_PACKAGE_ADDED);
        filter.addDataScheme("package");
        // Package-added broadcasts carry a package: URI, and without this scheme the filter would
        // match none of them.
        registerReceiver(mModel, filter);
        mSessionTracker = new InstallSessionTracker(this);
        // The callbacks run on the main thread, so InstallSessionTracker can change views
        // directly.
        getPackageManager().getPackageInstaller().registerSessionCallback(mSessionTracker, new Handler(getMainLooper()));
        mModel.startLoader();
        // icon edits, apps sent to the desktop or located from search, and the system's widget restore
        IntentFilter items = new IntentFilter("_editinfo_action");
        items.addAction(getPackageName() + ".ACTION_SEND_TO_DESKTOP");
        items.addAction(getPackageName() + ".ACTION_PISITIONING");
        items.addAction(AppWidgetManager.ACTION_APPWIDGET_HOST_RESTORED);
        // Not exported, so other apps cannot send these actions. System broadcasts such as the
        // widget host restore are still delivered.
        registerReceiver(mItemReceiver, items, RECEIVER_NOT_EXPORTED);
        // Posted to the view's queue, so it runs after onCreate returns rather than during it.
        mDragLayer.post(new ActivityRefreshRunnable(new Launcher$RefreshOwner(this), R.bool.allow_rotation));
        // wallpapers are read from storage: ask for it once
        if (!GameContext.hasStoragePermission(this) && !PreferenceManager.getDefaultSharedPreferences(this)
                .getBoolean("storage_permission_asked", false)) {
            // The flag is saved before the dialog shows, so the question is asked once whatever
            // the answer.
            LauncherPrefs.putBoolean(this, "storage_permission_asked", true);
            new MaterialAlertDialogBuilder(this)
                    .setMessage(R.string.storage_permission_message)
                    .setPositiveButton(R.string.ok, new ActionDialogClickListener(this, 0))
                    .setNegativeButton(R.string.cancel, null)
                    .show();
        }

        // The purchases found restore the Prime state (Workspace$UpdateListener).
        mBillingManager = new BillingManager(this, new Workspace$UpdateListener(this));
        mBillingManager.startServiceConnection(new ActionTask(mBillingManager, 8));
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Widget views receive updates only while the host listens. onStop stops this while home
        // is hidden.
        mAppWidgetHost.startListening();
    }

    @Override
    protected void onStop() {
        super.onStop();
        mAppWidgetHost.stopListening();
    }

    @Override
    protected void onDestroy() {
        // Undoes the registrations so the destroyed activity gets no more callbacks.
        unregisterReceiver(mModel);
        PreferenceManager.getDefaultSharedPreferences(this).unregisterOnSharedPreferenceChangeListener(mModel);
        unregisterReceiver(mItemReceiver);
        getPackageManager().getPackageInstaller().unregisterSessionCallback(mSessionTracker);
        mBillingManager.client.endConnection();
        super.onDestroy();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Home pressed while home is shown.
        if (Intent.ACTION_MAIN.equals(intent.getAction())) {
            mWorkspace.moveToDefaultScreen();
        }
    }

    public DeviceProfile getDeviceProfile() {
        return mDeviceProfile;
    }

    @Override
    public void bindAllApplications(ArrayList<AppInfo> apps) {
        mWorkspace.bindApps(apps);
    }

    @Override
    public void onPackageAdded(String packageName) {
        mWorkspace.onPackageAdded(packageName);
    }

    /** Starts the app of the clicked icon. */
    @Override
    public void onClick(View v) {
        // Only views tagged with an ItemInfoWithIcon start anything. Widgets and other views do
        // nothing here.
        Object tag = v.getTag();
        if (tag instanceof ItemInfoWithIcon) {
            try {
                // A target that no longer resolves shows a toast instead of throwing.
                startActivity(((ItemInfoWithIcon) tag).intent);
            } catch (ActivityNotFoundException e) {
                Toast.makeText(this, R.string.activity_not_found, Toast.LENGTH_SHORT).show();
            }
        }
    }

    /** Asks the system's widget picker for a widget to add. */
    public void pickAppWidget() {
        // The id is held until the result returns, and a cancel releases it there.
        mPendingAddWidgetId = mAppWidgetHost.allocateAppWidgetId();
        Intent pick = new Intent(AppWidgetManager.ACTION_APPWIDGET_PICK)
                .putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, mPendingAddWidgetId);
        // the launcher's own widgets are listed with the system's
        ArrayList<AppWidgetProviderInfo> customInfo = new ArrayList<>();
        ArrayList<Bundle> customExtras = new ArrayList<>();
        // Page 0 gives the cell size that turns spans into pixels. A 2x2 widget on 250 by 300 px
        // cells asks for 500 by 600.
        CellLayout page = mWorkspace.getPage(0);
        // Kinds 0 to 3 match customWidget, and each kind is stored in its entry's extras.
        for (int kind = 0; kind < 4; kind++) {
            CustomAppWidget spec = customWidget(kind);
            AppWidgetProviderInfo info = new AppWidgetProviderInfo();
            // All four entries share one provider component, so only their extras tell them apart.
            info.provider = new ComponentName(this, CustomWidgetSpec.class.getName());
            info.label = spec.getLabel();
            info.icon = spec.getIcon();
            info.previewImage = spec.getPreviewImage();
            info.resizeMode = spec.getResizeMode();
            info.minWidth = spec.getSpanX() * page.getCellWidth();
            info.minHeight = spec.getSpanY() * page.getCellHeight();
            info.minResizeWidth = spec.getMinSpanX() * page.getCellWidth();
            info.minResizeHeight = spec.getMinSpanY() * page.getCellHeight();
            Bundle extras = new Bundle();
            extras.putInt(EXTRA_CUSTOM_WIDGET, kind);
            customInfo.add(info);
            customExtras.add(extras);
        }
        // Parallel lists: extras entry i belongs to info entry i. When a custom entry is picked,
        // its extras come back in the result, which is how onActivityResult finds
        // EXTRA_CUSTOM_WIDGET.
        pick.putParcelableArrayListExtra(AppWidgetManager.EXTRA_CUSTOM_INFO, customInfo)
                .putParcelableArrayListExtra(AppWidgetManager.EXTRA_CUSTOM_EXTRAS, customExtras);
        startActivityForResult(pick, REQUEST_PICK_APPWIDGET);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // the apps chosen for a FreeStyle widget's slots
        if (requestCode == 4001 && resultCode == RESULT_OK && FreeStyleStateHolder.current != null) {
            FreeStyleStateHolder.current.setApps(data.<ComponentName>getParcelableArrayListExtra("intent_key_apps"));
        }
        // Any other request, such as the FreeStyle apps result, ends here.
        if (requestCode != REQUEST_PICK_APPWIDGET && requestCode != REQUEST_CREATE_APPWIDGET) {
            return;
        }
        // A cancelled picker may return no data, so the pending id is the fallback. It is cleared
        // before any branch runs.
        int appWidgetId = data == null ? mPendingAddWidgetId
                : data.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, mPendingAddWidgetId);
        mPendingAddWidgetId = -1;
        if (resultCode != RESULT_OK) {
            // On a cancel or failure the allocated id is released, so it does not stay bound on
            // the host.
            mAppWidgetHost.deleteAppWidgetId(appWidgetId);
            return;
        }
        // A custom pick keeps the allocated id as its own, with no provider bound to it.
        if (data != null && data.hasExtra(EXTRA_CUSTOM_WIDGET)) {
            addCustomWidget(customWidget(data.getIntExtra(EXTRA_CUSTOM_WIDGET, 0)), appWidgetId);
            return;
        }
        AppWidgetProviderInfo provider = AppWidgetManager.getInstance(this).getAppWidgetInfo(appWidgetId);
        if (provider == null) {
            // Nothing is bound to the id, so there is nothing to show and the id is freed.
            mAppWidgetHost.deleteAppWidgetId(appWidgetId);
        } else if (requestCode == REQUEST_PICK_APPWIDGET && provider.configure != null) {
            // A provider with a configure activity takes one more round trip. The id is parked
            // again, and the result returns as REQUEST_CREATE_APPWIDGET, which skips this branch
            // and adds the view.
            mPendingAddWidgetId = appWidgetId;
            AppWidgetUtils.startWidgetConfigure(mAppWidgetHost, this, appWidgetId, REQUEST_CREATE_APPWIDGET);
        } else {
            LauncherAppWidgetInfo info = new LauncherAppWidgetInfo(appWidgetId, provider.provider);
            CellLayout page = mWorkspace.getPage(0);
            // Spans are rounded up from the provider's minimum size and clamped to the grid (see
            // spanFor).
            info.spanX = spanFor(provider.minWidth, page.getCellWidth(), mDeviceProfile.numColumns);
            info.spanY = spanFor(provider.minHeight, page.getCellHeight(), mDeviceProfile.numRows);
            mWorkspace.addWidgetInScreen((LauncherAppWidgetHostView)
                    mAppWidgetHost.createView(this, appWidgetId, provider), info);
        }
    }

    /** Shows one of the launcher's own widgets: its layout at its spans, in a frame that carries the item. */
    void addCustomWidget(CustomAppWidget spec, int appWidgetId) {
        LauncherAppWidgetInfo info = new LauncherAppWidgetInfo(appWidgetId,
                new ComponentName(this, spec.getClass().getName()));
        info.spanX = spec.getSpanX();
        info.spanY = spec.getSpanY();
        FrameLayout frame = new FrameLayout(this);
        getLayoutInflater().inflate(spec.getWidgetLayout(), frame);
        // Only the inflated layout's first child gets the id, and only when it is one of these two
        // types.
        if (frame.getChildAt(0) instanceof BasicWidget) {
            ((BasicWidget) frame.getChildAt(0)).setWidgetId(appWidgetId);
        } else if (frame.getChildAt(0) instanceof FreeStyleWrapView) {
            ((FreeStyleWrapView) frame.getChildAt(0)).setWidgetId(appWidgetId);
        }
        // Only the weather layout opens a screen when its frame is clicked.
        if (spec.getWidgetLayout() == R.layout.app_custom_weather_widget) {
            frame.setOnClickListener(new ScreenOpener(WidgetWeatherActivity.class));
        }
        mWorkspace.addInScreen(frame, info);
    }

    /** The launcher's own widget of a kind: 2 is the FreeStyle widget, 3 the flip widget, the others CustomWidgetSpec's. */
    static CustomAppWidget customWidget(int kind) {
        // Any kind other than 2 or 3, including 0 and 1, goes to CustomWidgetSpec.
        return kind == 3 ? new FlipWidget() : kind == 2 ? new FreeStyleWidget() : new CustomWidgetSpec(kind);
    }

    /** Blurs the workspace behind a widget menu. */
    public void blurWorkspace() {
        // RenderEffect exists only from API 31, so on older devices the workspace stays sharp.
        if (Build.VERSION.SDK_INT >= 31) {
            mWorkspace.setRenderEffect(RenderEffect.createBlurEffect(16f, 16f, Shader.TileMode.CLAMP));
        }
    }

    public void removeBlurWorkspace() {
        if (Build.VERSION.SDK_INT >= 31) {
            mWorkspace.setRenderEffect(null);
        }
    }

    /** The cells a widget of the given size needs along one side of the grid. */
    private static int spanFor(int sizePx, int cellSize, int cellCount) {
        // Ceiling division clamped to 1..cellCount. 300 px on 250 px cells gives (300+249)/250 =
        // 2. 0 px gives 1. 2000 px on 4 columns gives 8, clamped to 4.
        return Math.max(1, Math.min(cellCount, (sizePx + cellSize - 1) / Math.max(1, cellSize)));
    }

    /** Shows a widget; one whose app is not ready yet shows as pending. */
    public void bindAppWidget(LauncherAppWidgetInfo item) {
        AppWidgetProviderInfo provider = AppWidgetManager.getInstance(this).getAppWidgetInfo(item.appWidgetId);
        LauncherAppWidgetHostView view;
        // A restored widget whose provider is missing was set to installProgress 0, so it shows as
        // pending until its progress reaches 100.
        if (provider == null || item.installProgress < 100) {
            view = new PendingAppWidgetHostView(this, item);
        } else {
            view = (LauncherAppWidgetHostView) mAppWidgetHost.createView(this, item.appWidgetId, provider);
        }
        mWorkspace.addInScreen(view, item);
    }

    /** Takes the item's view off the workspace; deleteFromDb also releases a widget's id. */
    public void removeItem(View view, ItemInfo info, boolean deleteFromDb) {
        ((ViewGroup) view.getParent()).removeView(view);
        // The view always leaves its parent, but only widgets have a host id to release.
        if (deleteFromDb && info instanceof LauncherAppWidgetInfo) {
            mAppWidgetHost.deleteAppWidgetId(((LauncherAppWidgetInfo) info).appWidgetId);
        }
    }
}
