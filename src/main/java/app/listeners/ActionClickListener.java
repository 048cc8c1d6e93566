/*
 * Click listener that runs one of several unrelated UI actions, chosen by the action code it was
 * built with. The target is cast to the type each branch expects, so a code paired with a target
 * of another type throws ClassCastException at click time. The actions close the icon shape
 * screen, refresh weather, open the sidebar tools bar, pick or launch apps for a freestyle
 * chooser, show the theme filter popup, toggle a theme like, and start the wallpaper crop flow.
 * Any code outside 0 to 5 falls to the wallpaper action.
 */
package app.listeners;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import app.ui.ClickDispatcher;

import com.extra.iconshape.activity.IconShapeSettingActivity;
import com.welrovan.select.activities.ChoseAppsActivity;
import com.welrovan.sidebar.SidebarTools;
import com.welrovan.theme.store.NewThemeTabActivity;
import com.welrovan.theme.store.ThemeApplyActivity;
import com.welrovan.theme.store.WallpaperCropperActivity;
import com.welrovan.theme.store.util.FlowLayout;
import com.liblauncher.freestyle.util.FreeStyleAppInfo;
import com.umeng.analytics.MobclickAgent;
import com.weather.widget.WidgetWeatherActivity;

import java.util.ArrayList;

import launcher.launcher.note.R;

import compat.CompatChecker;

import wallpaper.WallpaperOptionListener;

import overlay.OverlayPermissionHost;

import freestyle.FreeStyleStateHolder;

import chooser.ChooserCallback;
import chooser.FreeStyleChooser;

import u.AppUtils;

import u4.ThemeLikeStore;

import v4.FilterApplyListener;
import v4.FilterDismissListener;
import v4.FilterUpdateTask;
import v4.WallpaperCropTask;

public final class ActionClickListener implements View.OnClickListener {
    public final int action;
    /**
     * Receiver of the action; its runtime type must match the cast in the branch for action.
     */
    public final Object target;

    public ActionClickListener(Object target, int action) {
        this.action = action;
        this.target = target;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Loop index for whichever app-list loop case 3 runs; only one loop runs per click, so it
        // always starts at 0.
        int i = 0;
        switch (this.action) {
            case 0:
                ((IconShapeSettingActivity) this.target).finish();
                return;
            case 1:
                WidgetWeatherActivity widgetWeatherActivity = (WidgetWeatherActivity) this.target;
                widgetWeatherActivity.weatherUpdater.refresh();
                return;
            case 2:
                OverlayPermissionHost overlayPermissionHost = (OverlayPermissionHost) this.target;
                // The analytics event is sent before the attempt, so it counts clicks even when
                // showing the tools bar throws.
                MobclickAgent.onEvent(overlayPermissionHost.context, "sidebar_click_tools");
                // Failures while showing the bar are printed and swallowed, and the second logged
                // event is sent only when the bar opened without throwing.
                try {
                    SidebarTools.showToolsBar(overlayPermissionHost.context);
                    AppUtils.logEvent(overlayPermissionHost.context, "new_click_sidebar_tools_bar_para", "music");
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
            case 3:
                FreeStyleChooser freeStyleChooser = (FreeStyleChooser) this.target;
                // The clicked view's id is stored on the chooser before branching, even for modes
                // other than 0 and 1, which then do nothing else.
                freeStyleChooser.selectedId = view.getId();
                // Mode 0 always opens the app picker, preloaded with the components of the
                // chooser's current apps.
                if (freeStyleChooser.mode == 0) {
                    ArrayList arrayList = new ArrayList();
                    while (i < freeStyleChooser.apps.size()) {
                        arrayList.add(((FreeStyleAppInfo) freeStyleChooser.apps.get(i)).component);
                        i++;
                    }
                    // Request code 4001 and the chooser's selection key are passed to the picker
                    // along with the title.
                    ChoseAppsActivity.start((Activity) freeStyleChooser.activity, arrayList, null, "Chose apps", 4001, freeStyleChooser.getSelectionKey());
                    ChooserCallback chooserCallback = freeStyleChooser.callback;
                    if (chooserCallback != null) {
                        // The callback is published through the static
                        // FreeStyleStateHolder.current; the cast requires it to be a
                        // FreeStyleStateHolder. A null callback leaves the static field unchanged.
                        FreeStyleStateHolder.current = (FreeStyleStateHolder) chooserCallback;
                        return;
                    }
                    return;
                } else if (freeStyleChooser.mode == 1) {
                    // Mode 1 launches the app named by the ComponentName in the view's tag; a slot
                    // without a tag falls back to the same picker flow as mode 0.
                    ComponentName componentName = (ComponentName) view.getTag();
                    if (componentName != null) {
                        Intent intent = new Intent();
                        // FLAG_ACTIVITY_NEW_TASK starts the app in its own task, and ACTION_MAIN
                        // with an explicit component targets that activity directly.
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent.setAction("android.intent.action.MAIN");
                        intent.setComponent(componentName);
                        try {
                            freeStyleChooser.activity.startActivity(intent);
                            return;
                        } catch (Exception unused) {
                            // A component that can't be started is ignored without feedback.
                            return;
                        }
                    } else {
                        ArrayList arrayList2 = new ArrayList();
                        while (i < freeStyleChooser.apps.size()) {
                            arrayList2.add(((FreeStyleAppInfo) freeStyleChooser.apps.get(i)).component);
                            i++;
                        }
                        ChoseAppsActivity.start((Activity) freeStyleChooser.activity, arrayList2, null, "Chose apps", 4001, freeStyleChooser.getSelectionKey());
                        ChooserCallback chooserCallback2 = freeStyleChooser.callback;
                        if (chooserCallback2 != null) {
                            FreeStyleStateHolder.current = (FreeStyleStateHolder) chooserCallback2;
                            return;
                        }
                        return;
                    }
                } else {
                    return;
                }
            case 4:
                NewThemeTabActivity newThemeTabActivity = (NewThemeTabActivity) this.target;
                // The popup is 90% of the display width and 1.4 times that tall; a 1080 px wide
                // display gives 972 by 1360 px after the int truncations.
                int width = (int) (newThemeTabActivity.getWindowManager().getDefaultDisplay().getWidth() * 0.9f);
                int height = (int) (width * 1.4f);
                View inflate = LayoutInflater.from(newThemeTabActivity).inflate(R.layout.new_theme_filter_popup, newThemeTabActivity.filterRoot, false);
                LinearLayout linearLayout = (LinearLayout) inflate.findViewById(R.id.pop_filter_bottom);
                TextView textView = (TextView) inflate.findViewById(R.id.pop_filter_bottom_cancel);
                TextView textView2 = (TextView) inflate.findViewById(R.id.pop_filter_bottom_confirm);
                FlowLayout flowLayout = (FlowLayout) inflate.findViewById(R.id.pop_filter_style_fl);
                FlowLayout flowLayout2 = (FlowLayout) inflate.findViewById(R.id.pop_filter_shape_fl);
                FlowLayout flowLayout3 = (FlowLayout) inflate.findViewById(R.id.pop_filter_color_fl);
                FlowLayout flowLayout4 = (FlowLayout) inflate.findViewById(R.id.pop_filter_life_fl);
                // The four selections are cleared and rebuilt from selectedTags on every open, so
                // choices from an earlier popup don't carry over.
                newThemeTabActivity.styleSelection = null;
                newThemeTabActivity.shapeSelection = null;
                newThemeTabActivity.colorSelection = null;
                newThemeTabActivity.lifeSelection = null;
                int i5 = 0;
                // Each selected tag is matched against the style, shape, color and life lists in
                // that order; the first list that contains it records the match's index as a
                // string, and the later lists are skipped for that tag. A later tag matching the
                // same list overwrites the earlier index.
                while (i5 < newThemeTabActivity.selectedTags.size()) {
                    String str = newThemeTabActivity.selectedTags.get(i5);
                    // i6 serves first as the style scan index and then as a found flag: it is
                    // forced to 0 when no style matches and to 1 on a match. Example: a tag absent
                    // from styles and shapes but at index 2 of colors gives colorSelection "2".
                    int i6 = 0;
                    while (true) {
                        if (i6 >= newThemeTabActivity.styleOptions.size()) {
                            i6 = 0;
                            break;
                        } else if (str.equals(newThemeTabActivity.styleOptions.get(i6))) {
                            newThemeTabActivity.styleSelection = String.valueOf(i6);
                            i6 = 1;
                            break;
                        } else {
                            i6++;
                        }
                    }
                    if (i6 == 0) {
                        for (int i7 = 0; i7 < newThemeTabActivity.shapeOptions.size(); i7++) {
                            if (str.equals(newThemeTabActivity.shapeOptions.get(i7))) {
                                newThemeTabActivity.shapeSelection = String.valueOf(i7);
                                i6 = 1;
                                break;
                            }
                        }
                    }
                    if (i6 == 0) {
                        for (int i8 = 0; i8 < newThemeTabActivity.colorOptions.size(); i8++) {
                            if (str.equals(newThemeTabActivity.colorOptions.get(i8))) {
                                newThemeTabActivity.colorSelection = String.valueOf(i8);
                                i6 = 1;
                                break;
                            }
                        }
                    }
                    if (i6 == 0) {
                        int i9 = 0;
                        while (true) {
                            if (i9 >= newThemeTabActivity.lifeOptions.size()) {
                                break;
                            } else if (str.equals(newThemeTabActivity.lifeOptions.get(i9))) {
                                newThemeTabActivity.lifeSelection = String.valueOf(i9);
                                break;
                            } else {
                                i9++;
                            }
                        }
                    }
                    i5++;
                }
                // Each flow layout gets its option list and the selected index string, or null
                // when no tag matched that list.
                newThemeTabActivity.fillFlowLayout(newThemeTabActivity.styleOptions, flowLayout, newThemeTabActivity.styleSelection);
                newThemeTabActivity.fillFlowLayout(newThemeTabActivity.shapeOptions, flowLayout2, newThemeTabActivity.shapeSelection);
                newThemeTabActivity.fillFlowLayout(newThemeTabActivity.colorOptions, flowLayout3, newThemeTabActivity.colorSelection);
                newThemeTabActivity.fillFlowLayout(newThemeTabActivity.lifeOptions, flowLayout4, newThemeTabActivity.lifeSelection);
                // The bottom button bar is sized to height / 9.66; a 1360 px popup gives a 140 px
                // bar.
                linearLayout.getLayoutParams().height = (int) (height / 9.66f);
                // The popup is focusable; the transparent background together with
                // setOutsideTouchable lets a touch outside the popup dismiss it.
                PopupWindow popupWindow = new PopupWindow(inflate, width, height, true);
                popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                popupWindow.setAnimationStyle(R.style.animTranslate);
                popupWindow.setOutsideTouchable(true);
                popupWindow.setTouchable(true);
                popupWindow.showAtLocation(newThemeTabActivity.filterRoot, Gravity.CENTER, 0, 0);
                // FilterUpdateTask is started on a new thread right after the popup is shown.
                new Thread(new FilterUpdateTask(newThemeTabActivity, true)).start();
                // Confirm receives the four flow layouts and the popup; cancel goes through
                // ClickDispatcher action 10 with the popup as target; every dismissal, however
                // caused, reaches FilterDismissListener.
                textView2.setOnClickListener(new FilterApplyListener(newThemeTabActivity, flowLayout, flowLayout2, flowLayout3, flowLayout4, popupWindow));
                textView.setOnClickListener(new ClickDispatcher(popupWindow, 10));
                popupWindow.setOnDismissListener(new FilterDismissListener(newThemeTabActivity));
                return;
            case 5:
                ThemeApplyActivity themeApplyActivity = (ThemeApplyActivity) this.target;
                // The count and liked state are reloaded from ThemeLikeStore on each click, keyed
                // by the remote id when the theme has remote data and by the local id otherwise,
                // so each toggle starts from the stored state.
                if (themeApplyActivity.themeInfo.remote != null) {
                    themeApplyActivity.likeNum = ThemeLikeStore.getThemeLikeNum(themeApplyActivity, themeApplyActivity.themeInfo.remoteLikeNum, themeApplyActivity.themeInfo.remoteId);
                    themeApplyActivity.isLiked = ThemeLikeStore.getThemeIsLike(themeApplyActivity, themeApplyActivity.themeInfo.remoteId);
                } else {
                    themeApplyActivity.likeNum = ThemeLikeStore.getThemeLikeNum(themeApplyActivity, themeApplyActivity.themeInfo.localLikeNum, themeApplyActivity.themeInfo.localId);
                    themeApplyActivity.isLiked = ThemeLikeStore.getThemeIsLike(themeApplyActivity, themeApplyActivity.themeInfo.localId);
                }
                // Not yet liked: the count rises by one, so a stored 7 is shown and stored as 8,
                // the icon switches to the selected heart, and the liked state is saved as true.
                if (!themeApplyActivity.isLiked) {
                    ThemeLikeStore.setLikeNumAdd(themeApplyActivity.themeInfo);
                    // likeNum on the activity is not updated here; the next click reloads it from
                    // the store.
                    themeApplyActivity.likeCountView.setText(String.valueOf(themeApplyActivity.likeNum + 1));
                    if (themeApplyActivity.themeInfo.remote != null) {
                        ThemeLikeStore.setThemeLikeNum(themeApplyActivity, themeApplyActivity.likeNum + 1, themeApplyActivity.themeInfo.remoteId);
                        themeApplyActivity.themeInfo.remoteLikeNum = themeApplyActivity.likeNum + 1;
                    } else {
                        ThemeLikeStore.setThemeLikeNum(themeApplyActivity, themeApplyActivity.likeNum + 1, themeApplyActivity.themeInfo.localId);
                        themeApplyActivity.themeInfo.localLikeNum = themeApplyActivity.likeNum + 1;
                    }
                    themeApplyActivity.likeIconView.setImageResource(R.drawable.ic_love_selected);
                    ThemeLikeStore.setThemeIsLike(themeApplyActivity, themeApplyActivity.themeInfo.remote != null ? themeApplyActivity.themeInfo.remoteId : themeApplyActivity.themeInfo.localId, true);
                    themeApplyActivity.themeInfo.liked = true;
                    return;
                }
                // Already liked: the same steps in reverse, so a stored 8 becomes 7, the plain
                // heart is shown and liked is cleared.
                ThemeLikeStore.setLikeNumMin(themeApplyActivity.themeInfo);
                themeApplyActivity.likeCountView.setText(String.valueOf(themeApplyActivity.likeNum - 1));
                if (themeApplyActivity.themeInfo.remote != null) {
                    ThemeLikeStore.setThemeLikeNum(themeApplyActivity, themeApplyActivity.likeNum - 1, themeApplyActivity.themeInfo.remoteId);
                    themeApplyActivity.themeInfo.remoteLikeNum = themeApplyActivity.likeNum - 1;
                } else {
                    ThemeLikeStore.setThemeLikeNum(themeApplyActivity, themeApplyActivity.likeNum - 1, themeApplyActivity.themeInfo.localId);
                    themeApplyActivity.themeInfo.localLikeNum = themeApplyActivity.likeNum - 1;
                }
                themeApplyActivity.likeIconView.setImageResource(R.drawable.ic_love);
                ThemeLikeStore.setThemeIsLike(themeApplyActivity, themeApplyActivity.themeInfo.remote != null ? themeApplyActivity.themeInfo.remoteId : themeApplyActivity.themeInfo.localId, false);
                themeApplyActivity.themeInfo.liked = false;
                return;
            default:
                // When CompatChecker reports compatibility, a dialog lets the user pick the
                // wallpaper target, with item clicks going to WallpaperOptionListener with this
                // listener and code 2; otherwise the crop task with code 1 starts at once on the
                // shared thread pool.
                boolean isCompatible = CompatChecker.isCompatible();
                WallpaperCropperActivity wallpaperCropperActivity = (WallpaperCropperActivity) this.target;
                if (isCompatible) {
                    new AlertDialog.Builder(wallpaperCropperActivity, AlertDialog.THEME_DEVICE_DEFAULT_LIGHT).setTitle(R.string.wallpaper_instructions).setItems(R.array.which_wallpaper_options, new WallpaperOptionListener(this, 2)).show();
                    return;
                } else {
                    new WallpaperCropTask(wallpaperCropperActivity, wallpaperCropperActivity, 1).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Void[0]);
                    return;
                }
        }
    }
}
