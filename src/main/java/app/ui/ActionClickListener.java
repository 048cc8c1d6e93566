/*
 * Handles one click with one of twelve branches chosen by the integer type fixed at construction,
 * casting target to the class that branch needs. Types 0 to 10 each have a case, and every other
 * value runs the default theme-download branch. Most branches change or finish the target
 * activity, start an activity, or read and write the target's own fields. CloseAdRateDialog uses
 * type 0 for its later button, and ClickDispatcher holds the other half of the same pairing for
 * the rate button.
 */
package app.ui;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import apps.AppInfo;
import u.AppUtils;
import app.graphics.ActivityStarter;
import overlay.OverlayPermissionHost;
import app.theme.ThemeInfo;

import com.android.wallpaperpicker.WallpaperPickerActivity;
import com.da.config.activity.AppRecommendActivity;
import com.example.application.usetime.BaseActivity;
import com.gn8.ad.billing.PrimeActivity;
import com.welrovan.select.activities.ChoseAppsActivity;
import com.welrovan.select.activities.SelectAppsActivity;
import com.welrovan.sidebar.SidebarTools;
import com.welrovan.sidebar.StorageManageActivity;
import com.welrovan.theme.store.ThemeDownloadActivity;
import com.umeng.analytics.MobclickAgent;
import com.weather.widget.WidgetWeatherActivity;
import com.weather.widget.WeatherLocation;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

import launcher.launcher.note.R;


/**
 * Click listener whose action is chosen by {@code type}; {@code target} is the object it acts on.
 */
public final class ActionClickListener implements View.OnClickListener
{
    /**
     * Values 0 to 10 select a case. Any other value, including a negative one, falls to the
     * default theme-download branch.
     */
    public final int type;
    /**
     * Must be an instance of the class the chosen branch casts to, or onClick throws
     * ClassCastException at click time, not at construction.
     */
    public final Object target;
    
    public ActionClickListener(final Object target, final int type) {
        this.type = type;
        this.target = target;
    }
    
    /**
     * Each branch returns as soon as its work is done, so no case falls through into the next.
     */
    public final void onClick(final View view) {
        switch (this.type) {
            default: {
                final ThemeDownloadActivity themeDownloadActivity = (ThemeDownloadActivity)this.target;
                // Marks the activity as downloading and clears its cancel flag before
                // startDownload runs, so the call starts with both flags in a known state.
                themeDownloadActivity.isDownloading = true;
                themeDownloadActivity.isCanceled = false;
                final ThemeInfo themeInfo = themeDownloadActivity.themeInfo;
                final boolean isApk = themeInfo.isApk;
                String s = "";
                String url = themeInfo.downloadUrl;
                // An apk url goes as the first argument, any other url as the second
                if (isApk) {
                    s = url;
                    url = "";
                }
                ThemeDownloadActivity.startDownload(themeDownloadActivity, s, url);
                return;
            }
            case 10: {
                final OverlayPermissionHost overlayPermissionHost = (OverlayPermissionHost)this.target;
                MobclickAgent.onEvent(overlayPermissionHost.context, "sidebar_click_tools");
                SidebarTools.openRingSettings(overlayPermissionHost.context);
                AppUtils.logEvent(overlayPermissionHost.context, "new_click_sidebar_tools_bar_para", "ring");
                return;
            }
            case 9: {
                final Context context = view.getContext();
                // The package name comes from the target Context, not from the clicked view's
                // context, so the store page is always for the target's package.
                final String packageName = ((Context)this.target).getPackageName();
                final Intent intent = new Intent("android.intent.action.VIEW");
                // Needed because the view's context may not be an
                // Activity.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.setData(Uri.parse("market://details?id=" + packageName));
                // The first attempt is pinned to the Play Store package; if that app is missing or
                // refuses the intent, startActivity throws and the catch retries.
                intent.setPackage("com.android.vending");
                try {
                    context.startActivity(intent);
                }
                catch (Exception ex) {
                    intent.setPackage((String)null);
                    try {
                        context.startActivity(intent);
                    }
                    catch (Exception ex2) {
                        // The toast appears only when both attempts throw; duration 0 is
                        // Toast.LENGTH_SHORT.
                        Toast.makeText(context, R.string.no_app_store, 0).show();
                    }
                }
                return;
            }
            case 8: {
                ((PrimeActivity)this.target).finish();
                return;
            }
            case 7: {
                // Until selectionReady is true, the click does nothing and the activity stays
                // open.
                if (((SelectAppsActivity)this.target).selectionReady) {
                    final Intent intent2 = new Intent();
                    final ArrayList<String> list = new ArrayList<String>();
                    int n = 0;
                    // i and n start at 0 and advance together, so n always equals i. The loop
                    // reads the static apps list directly at click time.
                    for (int i = 0; i < SelectAppsActivity.apps.size(); ++i, ++n) {
                        if (((AppInfo)SelectAppsActivity.apps.get(n)).checked) {
                            list.add(((AppInfo)SelectAppsActivity.apps.get(n)).packageName);
                        }
                    }
                    // Holds the package names of the checked apps in list order; with nothing
                    // checked, an empty list is still returned as RESULT_OK.
                    intent2.putExtra("extra_selected", (ArrayList)list);
                    ((SelectAppsActivity)this.target).setResult(Activity.RESULT_OK, intent2);
                    ((SelectAppsActivity)this.target).finish();
                }
                return;
            }
            case 6: {
                ((ChoseAppsActivity)this.target).setResult(Activity.RESULT_CANCELED);
                ((ChoseAppsActivity)this.target).finish();
                return;
            }
            case 5: {
                ((BaseActivity)this.target).finish();
                return;
            }
            case 4: {
                final WallpaperPickerActivity wallpaperPickerActivity = (WallpaperPickerActivity)this.target;
                // Acts only while the detail view is showing, so a repeated click returns at once.
                if (!wallpaperPickerActivity.detailShowing) {
                    return;
                }
                wallpaperPickerActivity.detailView.setVisibility(View.GONE);
                wallpaperPickerActivity.detailBar.setVisibility(View.GONE);
                wallpaperPickerActivity.detailScrollView.scrollTo(0, 0);
                // Drops the first child of the detail container, then restores the gallery view
                // and bar and hides the detail actions and menu.
                wallpaperPickerActivity.detailContainer.removeViewAt(0);
                wallpaperPickerActivity.galleryView.setVisibility(View.VISIBLE);
                wallpaperPickerActivity.galleryBar.setVisibility(View.VISIBLE);
                wallpaperPickerActivity.detailActions.setVisibility(View.GONE);
                wallpaperPickerActivity.detailMenu.setVisibility(View.GONE);
                // Clearing the flag makes later clicks take the early return above until the
                // detail view is shown again.
                wallpaperPickerActivity.detailShowing = false;
                return;
            }
            case 3: {
                final AppRecommendActivity appRecommendActivity = (AppRecommendActivity)this.target;
                final String c = appRecommendActivity.recommendApp.packageName;
                final Intent intent3 = new Intent("android.intent.action.VIEW");
                intent3.setData(Uri.parse("market://details?id=" + c));
                intent3.setPackage("com.android.vending");
                // Returns null when no activity in the Play Store package can handle the URI,
                // which sends control straight to the web fallback below.
                final ComponentName resolveActivity = intent3.resolveActivity(appRecommendActivity.getPackageManager());
                // Open the Play Store app if possible, else fall back to the web page
                openStore: {
                    if (resolveActivity != null) {
                        intent3.setComponent(resolveActivity);
                        try {
                            appRecommendActivity.startActivity(intent3);
                            break openStore;
                        }
                        catch (Exception ex3) {}
                    }
                    // The fallback clears the component, package and market URI, so the https
                    // store page can open in any app that handles it.
                    intent3.setComponent((ComponentName)null);
                    intent3.setData(Uri.parse("https://play.google.com/store/apps/details?id=" + c));
                    intent3.setPackage((String)null);
                    ActivityStarter.startActivitySafely(appRecommendActivity, intent3);
                }
                final String c2 = appRecommendActivity.recommendApp.packageName;
                final SharedPreferences sharedPreferences = appRecommendActivity.getSharedPreferences("mix_ad_pref", 0);
                // The stored set is copied into a new HashSet before the add, because Android
                // requires that the set returned by getStringSet not be modified.
                final Set<String> string_set = new HashSet<String>(sharedPreferences.getStringSet("pref_last_click_pkg", (Set<String>)new HashSet()));
                string_set.add(c2);
                // The package is recorded whichever way the store page was opened; commit writes
                // synchronously on the click thread.
                sharedPreferences.edit().putStringSet("pref_last_click_pkg", string_set).commit();
                AppUtils.logEvent(appRecommendActivity, "ad_ourapp_click_p", appRecommendActivity.recommendApp.packageName);
                return;
            }
            case 2: {
                final WidgetWeatherActivity widgetWeatherActivity = (WidgetWeatherActivity)this.target;
                final WeatherLocation location = widgetWeatherActivity.location;
                // With a known location the weather is refreshed directly, with refreshMode 1 and
                // the manual flag set. Without one, only a location request is made.
                if (location != null) {
                    widgetWeatherActivity.refreshMode = 1;
                    widgetWeatherActivity.manualRefresh = true;
                    widgetWeatherActivity.requestWeather(location, widgetWeatherActivity);
                }
                else {
                    widgetWeatherActivity.requestLocation();
                }
                final View refreshView = widgetWeatherActivity.refreshView;
                // The refresh animation starts on both paths, but only if the activity has a
                // refresh view.
                if (refreshView != null) {
                    refreshView.startAnimation(widgetWeatherActivity.refreshAnimation);
                }
                return;
            }
            case 1: {
                ((StorageManageActivity)this.target).finish();
                return;
            }
            case 0: {
                final CloseAdRateDialog closeAdRateDialog = (CloseAdRateDialog)this.target;
                // The later listener is optional; the dialog is dismissed whether or not one was
                // set.
                if (closeAdRateDialog.laterListener != null) {
                    closeAdRateDialog.laterListener.onClick(view);
                }
                closeAdRateDialog.dismiss();
                return;
            }
        }
    }
}
