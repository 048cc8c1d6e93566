package com.gn8.launcher;

import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProviderInfo;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;

import billing.BillingManager;
import launcher.launcher.note.R;

/**
 * The home screen activity: shows the workspace with the installed apps and the widgets the user adds.
 */
public class Launcher extends AppCompatActivity implements View.OnClickListener, LauncherModel$Callbacks {
    static final int REQUEST_CREATE_APPWIDGET = 5;
    static final int REQUEST_PICK_APPWIDGET = 9;

    public DragLayer mDragLayer;
    public Workspace mWorkspace;
    public boolean mIsPrimeUser;
    IconCache mIconCache;
    LauncherAppWidgetHost mAppWidgetHost;
    private DeviceProfile mDeviceProfile;
    private LauncherModel mModel;
    private int mPendingAddWidgetId = -1;
    private BillingManager mBillingManager;
    private InstallSessionTracker mSessionTracker;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mDeviceProfile = new DeviceProfile(this);
        mIconCache = new IconCache(this);
        mAppWidgetHost = new LauncherAppWidgetHost(this);
        mDragLayer = new DragLayer(this);
        mWorkspace = mDragLayer.mWorkspace;
        setContentView(mDragLayer);

        mModel = new LauncherModel(this, this);
        IntentFilter filter = new IntentFilter(Intent.ACTION_PACKAGE_ADDED);
        filter.addDataScheme("package");
        registerReceiver(mModel, filter);
        mSessionTracker = new InstallSessionTracker(this);
        getPackageManager().getPackageInstaller().registerSessionCallback(mSessionTracker, new Handler(getMainLooper()));
        mModel.startLoader();
        mDragLayer.post(new ActivityRefreshRunnable(new Launcher$48(this), R.bool.allow_rotation));

        // The purchases found restore the Prime state (Workspace$31).
        mBillingManager = new BillingManager(this, new Workspace$31(this));
        mBillingManager.startServiceConnection(new Runnable() {
            @Override
            public void run() {
                mBillingManager.queryPurchases();
            }
        });
    }

    @Override
    protected void onStart() {
        super.onStart();
        mAppWidgetHost.startListening();
    }

    @Override
    protected void onStop() {
        super.onStop();
        mAppWidgetHost.stopListening();
    }

    @Override
    protected void onDestroy() {
        unregisterReceiver(mModel);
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
        Object tag = v.getTag();
        if (tag instanceof ItemInfoWithIcon) {
            try {
                startActivity(((ItemInfoWithIcon) tag).intent);
            } catch (ActivityNotFoundException e) {
                Toast.makeText(this, R.string.activity_not_found, Toast.LENGTH_SHORT).show();
            }
        }
    }

    /** Asks the system's widget picker for a widget to add. */
    public void pickAppWidget() {
        mPendingAddWidgetId = mAppWidgetHost.allocateAppWidgetId();
        Intent pick = new Intent(AppWidgetManager.ACTION_APPWIDGET_PICK)
                .putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, mPendingAddWidgetId);
        startActivityForResult(pick, REQUEST_PICK_APPWIDGET);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != REQUEST_PICK_APPWIDGET && requestCode != REQUEST_CREATE_APPWIDGET) {
            return;
        }
        int appWidgetId = data == null ? mPendingAddWidgetId
                : data.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, mPendingAddWidgetId);
        mPendingAddWidgetId = -1;
        if (resultCode != RESULT_OK) {
            mAppWidgetHost.deleteAppWidgetId(appWidgetId);
            return;
        }
        AppWidgetProviderInfo provider = AppWidgetManager.getInstance(this).getAppWidgetInfo(appWidgetId);
        if (provider == null) {
            mAppWidgetHost.deleteAppWidgetId(appWidgetId);
        } else if (requestCode == REQUEST_PICK_APPWIDGET && provider.configure != null) {
            mPendingAddWidgetId = appWidgetId;
            AppWidgetUtils.startWidgetConfigure(mAppWidgetHost, this, appWidgetId, REQUEST_CREATE_APPWIDGET);
        } else {
            LauncherAppWidgetInfo info = new LauncherAppWidgetInfo(appWidgetId, provider.provider);
            CellLayout page = mWorkspace.getPage(0);
            info.spanX = spanFor(provider.minWidth, page.getCellWidth(), mDeviceProfile.numColumns);
            info.spanY = spanFor(provider.minHeight, page.getCellHeight(), mDeviceProfile.numRows);
            mWorkspace.addWidgetInScreen((LauncherAppWidgetHostView)
                    mAppWidgetHost.createView(this, appWidgetId, provider), info);
        }
    }

    /** The cells a widget of the given size needs along one side of the grid. */
    private static int spanFor(int sizePx, int cellSize, int cellCount) {
        return Math.max(1, Math.min(cellCount, (sizePx + cellSize - 1) / Math.max(1, cellSize)));
    }

    /** Shows a widget; one whose app is not ready yet shows as pending. */
    public void bindAppWidget(LauncherAppWidgetInfo item) {
        AppWidgetProviderInfo provider = AppWidgetManager.getInstance(this).getAppWidgetInfo(item.appWidgetId);
        LauncherAppWidgetHostView view;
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
        if (deleteFromDb && info instanceof LauncherAppWidgetInfo) {
            mAppWidgetHost.deleteAppWidgetId(((LauncherAppWidgetInfo) info).appWidgetId);
        }
    }
}
