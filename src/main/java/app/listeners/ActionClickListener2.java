/*
 * Routes a view click to one of twelve actions, chosen by the kind code fixed at construction,
 * each acting on the object passed in as target. The actions cover toggling a switch, opening a
 * colour-picker dialog, hiding views and dismissing dialogs, launching purchase, camera or style
 * screens, downloading or applying a theme, and showing a theme sort dialog. The constructor only
 * stores the pair. onClick casts target to the type its branch expects, so each kind must be
 * paired with a matching target or the click fails with a ClassCastException.
 */
package app.listeners;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.text.InputFilter;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;

import com.da.config.view.NativeRootView;
import com.extra.iconshape.activity.IconShapeSettingActivity;
import com.extra.preferencelib.preferences.colorpicker.ColorPickerLayout;
import com.extra.preferencelib.preferences.colorpicker.ColorPickerView;
import com.extra.preferencelib.preferences.colorpicker.ui.ColorPickerPalette;
import com.gn8.ad.billing.PrimeActivity;
import com.gn8.ad.billing.UpgradePrimeDialogActivity;
import com.gn8.launcher.util.Analytics;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.android.material.shape.MaterialShapeDrawable;
import com.welrovan.sidebar.SidebarTools;
import com.welrovan.theme.store.DownLoadButton;
import com.welrovan.theme.store.KKStoreTabHostActivity;
import com.welrovan.theme.store.ThemeDownloadActivity;
import com.welrovan.theme.store.ThemeTabActivity;
import com.welrovan.theme.store.livewallpaper.videowallpaper.VideoPreviewActivity;
import com.liblauncher.freestyle.FreeStyleSelectStyleActivity;
import com.liblauncher.freestyle.FreeStyleSettingActivity;
import com.umeng.analytics.MobclickAgent;

import launcher.launcher.note.R;

import app.prefs.PrefsManager;
import app.ui.CloseAdRateDialog;
import i2.ColorChoiceListener;
import i2.ColorSwatchDrawable;
import i2.ColorPreference;
import l2.ListenerHolder;
import compat.CompatChecker;
import overlay.OverlayPermissionHost;
import u.AppUtils;
import v4.DownloadCallback;
import v4.ThemeDownloadTask;
import v4.TabActivityHolder;

public final class ActionClickListener2 implements View.OnClickListener {

    /**
     * Read on every click to pick the branch: values 0 to 10 select a case, and any other value,
     * negative ones included, falls through to the theme sort dialog.
     */
    public final int kind;
    /**
     * Receiver of the chosen action; its runtime type must match what the branch for kind casts it
     * to.
     */
    public final Object target;

    public ActionClickListener2(final Object target, final int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(final View view) {
        final Object target = this.target;

        switch (kind) {
            // Clicking the row toggles the switch held in the activity's view binding.
            case 0:
                ((IconShapeSettingActivity) target).binding.useShapeSwitch.toggle();
                return;

            case 1:
                final ColorPreference paletteHostOk = ((ColorPickerPalette) target).paletteHost;
                final Exception e = new Exception("test");
                e.printStackTrace();
                // The picker layout is inflated with no parent, so the layout params in its XML
                // root are ignored until the dialog sets it as its view.
                final Context inflaterContext = paletteHostOk.getActivity();
                final ColorPickerLayout colorPickerLayout = (ColorPickerLayout) ((LayoutInflater) inflaterContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE))
                        .inflate(R.layout.lib_advanced_colorpicker_layout, null);
                // Show the alpha slider; the cached shaders are dropped so they get rebuilt.
                final ColorPickerView pickerView = colorPickerLayout.colorPickerView;
                if (!pickerView.alphaSliderVisible) {
                    pickerView.alphaSliderVisible = true;
                    pickerView.valueShader = null;
                    pickerView.saturationShader = null;
                    pickerView.alphaShader = null;
                    pickerView.requestLayout();
                }
                if (colorPickerLayout.hexValueEnabled) {
                    // #AARRGGBB with alpha, #RRGGBB without
                    if (colorPickerLayout.colorPickerView.alphaSliderVisible) {
                        colorPickerLayout.hexEditText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(9)});
                    } else {
                        colorPickerLayout.hexEditText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(7)});
                    }
                    colorPickerLayout.updateHexValue(colorPickerLayout.colorPickerView.getColor());
                }
                // The host preference's current colour seeds the layout's field, the picker view
                // and the swatch, so the dialog opens on the stored colour.
                final int initialColor = colorPickerLayout.currentColor = paletteHostOk.color;
                final ColorPickerView currentPickerView = colorPickerLayout.colorPickerView;
                if (currentPickerView != null) {
                    currentPickerView.setColor(initialColor, false);
                }
                final ColorSwatchDrawable colorSwatch = colorPickerLayout.colorSwatch;
                if (colorSwatch != null) {
                    // Both the swatch's field and its paint take the new colour, and
                    // invalidateSelf makes the swatch redraw with it.
                    final int swatchColor = colorSwatch.color = colorPickerLayout.currentColor;
                    colorSwatch.paint.setColor(swatchColor);
                    colorSwatch.invalidateSelf();
                }
                // The hex text is refreshed again because the earlier update used the picker's
                // colour from before the host colour was applied.
                colorPickerLayout.updateHexValue(colorPickerLayout.currentColor);
                final Context dialogContext = paletteHostOk.getActivity();
                final MaterialAlertDialogBuilder materialAlertDialogBuilder;
                // If the context's theme defines materialAlertDialogTheme, the builder uses it;
                // otherwise the light MaterialComponents alert style is passed explicitly.
                if (dialogContext.getTheme().resolveAttribute(R.attr.materialAlertDialogTheme, new TypedValue(), true)) {
                    materialAlertDialogBuilder = new MaterialAlertDialogBuilder(dialogContext);
                } else {
                    materialAlertDialogBuilder = new MaterialAlertDialogBuilder(dialogContext, R.style.Theme_MaterialComponents_Light_Dialog_Alert);
                }
                materialAlertDialogBuilder.setView(colorPickerLayout);
                // Only a positive button is set, so only Done hands the host and the layout to
                // ColorChoiceListener in mode 0.
                materialAlertDialogBuilder.setPositiveButton(R.string.done, new ColorChoiceListener(0, paletteHostOk, colorPickerLayout));
                final Drawable background = materialAlertDialogBuilder.getBackground();
                // The corner radius is changed only when the builder's background is a
                // MaterialShapeDrawable; any other background keeps its own shape.
                if (background instanceof MaterialShapeDrawable) {
                    final MaterialShapeDrawable materialShapeDrawable = (MaterialShapeDrawable) background;
                    materialShapeDrawable.setCornerSize(dialogContext.getResources().getDimension(R.dimen.fam_label_spacing));
                }
                materialAlertDialogBuilder.show();
                return;

            case 2:
                final NativeRootView nativeRootView = (NativeRootView) target;
                nativeRootView.setVisibility(View.GONE);
                // The closed ad asks for a rating: rate opens the app's store page, later closes.
                final CloseAdRateDialog rateDialog = new CloseAdRateDialog(nativeRootView.getContext());
                // The app.ui listener with kind 9, built on the ad view's context, becomes the
                // dialog's rate action.
                rateDialog.rateListener = new app.ui.ActionClickListener(nativeRootView.getContext(), 9);
                rateDialog.show();
                return;

            case 3:
                ((VideoPreviewActivity) target).finish();
                return;

            case 4:
                // Forwards the same view to the holder's listener; a holder with no listener makes
                // the click a no-op.
                final View.OnClickListener onClickListener = ((ListenerHolder) target).clickListener;
                if (onClickListener != null) {
                    onClickListener.onClick(view);
                    return;
                }
                return;

            case 5:
                final UpgradePrimeDialogActivity upgradePrimeDialogActivity = (UpgradePrimeDialogActivity) target;
                // The opt-out is saved before the purchase screen opens, and only when the box is
                // ticked; an unticked box never clears an earlier true.
                if (upgradePrimeDialogActivity.noShowCheckBox.isChecked()) {
                    PrefsManager.getInstance(upgradePrimeDialogActivity).putBoolean("launcher_extra_pre_name", "no_show_popup_prime", true);
                }
                PrimeActivity.start(upgradePrimeDialogActivity);
                // The event is logged after the screen is started, using the event name exactly as
                // written, trailing space included.
                Analytics.onEvent(upgradePrimeDialogActivity.getApplicationContext(), "new_prime_after_ad_other_time_pop_click_p ", "upgrate");
                return;

            case 6:
                final AlertDialog alertDialog = (AlertDialog) target;
                // A null dialog is ignored rather than dismissed.
                if (alertDialog != null) {
                    alertDialog.dismiss();
                    return;
                }
                return;

            case 7:
                final OverlayPermissionHost permissionHost = (OverlayPermissionHost) target;
                // This event is sent before the attempt, so it is counted even when opening the
                // camera fails.
                MobclickAgent.onEvent(permissionHost.context, "sidebar_click_tools");
                // A failure to open the camera is printed and swallowed, which also skips the
                // camera event logged below.
                try {
                    final Context context = permissionHost.context;
                    SidebarTools.openCamera(context);
                    AppUtils.logEvent(context, "new_click_sidebar_tools_bar_para", "camera");
                } catch (final Exception e2) {
                    e2.printStackTrace();
                }
                return;

            case 8:
                final FreeStyleSettingActivity freeStyleSettingActivity = (FreeStyleSettingActivity) target;
                final Intent intent = new Intent(freeStyleSettingActivity, FreeStyleSelectStyleActivity.class);
                intent.putExtra("appWidgetId", freeStyleSettingActivity.appWidgetId);
                intent.putExtra("extra_is_drop_widget", false);
                intent.putExtra("extra_desktop_icon_size", freeStyleSettingActivity.desktopIconSize);
                // Request code 4003 identifies this launch when the style picker returns its
                // result to the activity.
                freeStyleSettingActivity.startActivityForResult(intent, 4003);
                return;

            case 9:
                final DownLoadButton downLoadButton = (DownLoadButton) target;
                // Without a callback the click does nothing; when present, the callback is cast to
                // ThemeDownloadActivity.
                final DownloadCallback downloadCallback = downLoadButton.callback;
                if (downloadCallback != null) {
                    // The network is checked before the state is looked at, so even state 2, which
                    // applies an already downloaded theme, shows the network error toast when
                    // offline. State 0 runs the prime check and then the download; any other state
                    // does nothing.
                    final int f = downLoadButton.state;
                    final ThemeDownloadActivity themeDownloadActivity = (ThemeDownloadActivity) downloadCallback;
                    if (CompatChecker.isNetworkAvailable(themeDownloadActivity.getApplicationContext())) {
                        if (f == 0) {
                            // Prime themes open the purchase screen unless the user already has prime.
                            if (themeDownloadActivity.themeInfo.isPrime && !themeDownloadActivity.purchased && !KKStoreTabHostActivity.isPrimeUser) {
                                // The action "PrimeActivity" is tried first and
                                // "com.welrovan.PrimeActivity" second, both limited to this
                                // package. If both fail, the click does nothing.
                                final Intent intent2 = new Intent("PrimeActivity");
                                intent2.setPackage(themeDownloadActivity.getPackageName());
                                intent2.setFlags(268435456);
                                try {
                                    themeDownloadActivity.startActivity(intent2);
                                    return;
                                } catch (final Exception ex2) {
                                    final Intent intent3 = new Intent("com.welrovan.PrimeActivity");
                                    intent3.setPackage(themeDownloadActivity.getPackageName());
                                    intent3.setFlags(268435456);
                                    try {
                                        themeDownloadActivity.startActivity(intent3);
                                    } catch (final Exception ex3) {
                                    }
                                    return;
                                }
                            }
                            // The network is checked a second time, and an empty downloadUrl
                            // produces the same network error toast rather than a separate
                            // message.
                            if (CompatChecker.isNetworkAvailable(themeDownloadActivity.getApplicationContext()) && !TextUtils.isEmpty(themeDownloadActivity.themeInfo.downloadUrl)) {
                                // The download starts only when the activity's own download button
                                // is also in state 0; otherwise the click ends here. The task runs
                                // on the shared thread pool and receives the activity as both its
                                // first and last argument.
                                if (themeDownloadActivity.downloadButton.state == 0) {
                                    new ThemeDownloadTask(themeDownloadActivity, themeDownloadActivity.themeInfo.downloadUrl, themeDownloadActivity.themeInfo.themeName, themeDownloadActivity).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Void[0]);
                                    return;
                                }
                            } else {
                                AppUtils.makeToast(themeDownloadActivity, R.string.network_error, 0).show();
                            }
                        } else if (f == 2) {
                            themeDownloadActivity.applyTheme();
                            // themeApplied is set only after applyTheme returns.
                            themeDownloadActivity.themeApplied = true;
                            return;
                        }
                    } else {
                        AppUtils.makeToast(themeDownloadActivity, R.string.network_error, 0).show();
                    }
                    return;
                } else {
                    return;
                }

            case 10:
                final Activity hostActivity = ((TabActivityHolder) target).activity;
                // Only a ThemeTabActivity host switches to tab index 1; any other activity ignores
                // the click.
                if (hostActivity instanceof ThemeTabActivity) {
                    ((ThemeTabActivity) hostActivity).loadTab(1);
                    return;
                }
                return;

            default:
                // Every kind outside 0 to 10 lands here, so target must be a ThemeTabActivity.
                final ThemeTabActivity themeTabActivity = (ThemeTabActivity) target;
                final MaterialAlertDialogBuilder materialAlertDialogBuilder2 = new MaterialAlertDialogBuilder(themeTabActivity, R.style.LibTheme_MD_Dialog);
                materialAlertDialogBuilder2.setTitle(R.string.theme_sort);
                // These three sort codes go to ColorChoiceListener in mode 1 together with the
                // activity.
                final int[] array = {0, 1, 2};
                final String[] stringArray = themeTabActivity.getResources().getStringArray(R.array.theme_sort_array);
                final SharedPreferences sharedPreferences = themeTabActivity.getSharedPreferences("store_pref_file", Context.MODE_PRIVATE);
                int int1;
                // getInt throws when the key holds a value that is not an int. In that case the
                // entry is removed and the first option is preselected, so a bad stored value
                // cannot stop the dialog from opening.
                try {
                    int1 = sharedPreferences.getInt("theme_latest_sort", 0);
                } catch (final Exception ex4) {
                    sharedPreferences.edit().remove("theme_latest_sort").apply();
                    int1 = 0;
                }
                // The stored value is used directly as the checked index, so 2 ticks the third
                // label; it is not checked against the label count.
                materialAlertDialogBuilder2.setSingleChoiceItems(stringArray, int1, new ColorChoiceListener(1, themeTabActivity, array));
                final Drawable background2 = materialAlertDialogBuilder2.getBackground();
                if (background2 instanceof MaterialShapeDrawable) {
                    final MaterialShapeDrawable materialShapeDrawable2 = (MaterialShapeDrawable) background2;
                    materialShapeDrawable2.setCornerSize(themeTabActivity.getResources().getDimension(R.dimen.theme_card_round_corner));
                }
                materialAlertDialogBuilder2.show();
        }
    }
}
