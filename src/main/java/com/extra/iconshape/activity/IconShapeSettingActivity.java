package com.extra.iconshape.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.GridLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SwitchCompat;

import com.android.billingclient.api.ConfirmListener;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import app.listeners.ActionClickListener2;
import app.listeners.IconShapeLoadTask;
import app.listeners.ToggleChangeListener;
import app.prefs.PrefsManager;
import app.ui.ApplyChangeDialog;
import apps.AppInfo;
import launcher.launcher.note.R;
import shape.IconShapeEngine;
import shape.ShapeType;
import util.IconShapePrefs;

/**
 * Icon shape settings: the use-shape switch, the shape choice and a preview grid of launchable apps
 * whose icons are loaded and reshaped on one worker thread (IconShapeLoadTask).
 */
public final class IconShapeSettingActivity extends AppCompatActivity
        implements RadioGroup.OnCheckedChangeListener, ConfirmListener, Runnable {
    private static final int PREVIEW_APPS = 12;
    public static List<AppInfo> apps = new ArrayList<AppInfo>();

    public Binding binding;
    public final IconShapeEngine engine = new IconShapeEngine();
    public final List<Bitmap> processedIcons = new ArrayList<Bitmap>();
    public final List<Bitmap> originalIcons = new ArrayList<Bitmap>();
    public final List<TextView> iconViews = new ArrayList<TextView>();
    public int iconSize;
    public boolean loading;
    public boolean shapeChanged;
    private ApplyChangeDialog applyDialog;
    // One thread runs the loading pass and then each reshaping pass, in order.
    private final ExecutorService shaper = Executors.newSingleThreadExecutor();

    /** The views of activity_icon_shape_setting. */
    public static final class Binding {
        public final View backView;
        public final View useShapeRow;
        public final SwitchCompat useShapeSwitch;
        public final RadioGroup shapeGroup;
        public final GridLayout iconGrid;

        Binding(Activity activity) {
            backView = activity.findViewById(R.id.icon_shape_back);
            useShapeRow = activity.findViewById(R.id.use_shape_row);
            useShapeSwitch = (SwitchCompat) activity.findViewById(R.id.use_shape_switch);
            shapeGroup = (RadioGroup) activity.findViewById(R.id.shape_group);
            iconGrid = (GridLayout) activity.findViewById(R.id.icon_grid);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_icon_shape_setting);
        binding = new Binding(this);
        iconSize = getResources().getDimensionPixelSize(R.dimen.icon_shape_preview_size);
        binding.useShapeSwitch.setChecked(IconShapePrefs.isShapeEnabled(this));
        binding.useShapeSwitch.setOnCheckedChangeListener(new ToggleChangeListener(this, 0));
        binding.useShapeRow.setOnClickListener(new ActionClickListener2(this, 0));
        binding.backView.setOnClickListener(new app.listeners.ActionClickListener(this, 0));
        String[] shapeNames = getResources().getStringArray(R.array.icon_shape_names);
        for (ShapeType type : ShapeType.values()) {
            RadioButton button = new RadioButton(this);
            button.setId(type.ordinal() + 1);
            button.setText(shapeNames[type.ordinal()]);
            binding.shapeGroup.addView(button);
        }
        binding.shapeGroup.check(IconShapePrefs.getShapeType(this).ordinal() + 1);
        binding.shapeGroup.setOnCheckedChangeListener(this);

        apps = new ArrayList<AppInfo>();
        PackageManager packageManager = getPackageManager();
        List<ResolveInfo> launchables = packageManager.queryIntentActivities(
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER), 0);
        for (int i = 0; i < launchables.size() && i < PREVIEW_APPS; i++) {
            ActivityInfo info = launchables.get(i).activityInfo;
            AppInfo app = new AppInfo(launchables.get(i).loadLabel(packageManager), new Intent(Intent.ACTION_MAIN)
                    .addCategory(Intent.CATEGORY_LAUNCHER).setClassName(info.packageName, info.name));
            apps.add(app);
            TextView cell = new TextView(this);
            cell.setGravity(Gravity.CENTER);
            cell.setSingleLine(true);
            cell.setEllipsize(TextUtils.TruncateAt.END);
            cell.setText(app.label);
            // the four columns share the screen's width
            GridLayout.LayoutParams params = new GridLayout.LayoutParams(
                    GridLayout.spec(GridLayout.UNDEFINED), GridLayout.spec(GridLayout.UNDEFINED, 1f));
            params.width = 0;
            binding.iconGrid.addView(cell, params);
            iconViews.add(cell);
        }
        shaper.execute(new IconShapeLoadTask(this, 0));
    }

    /** On the worker thread once every icon is loaded: keeps them as the originals and shapes them. */
    public void onIconsLoaded() {
        originalIcons.addAll(processedIcons);
        new IconShapeLoadTask(this, 1).run();
    }

    /**
     * Reshapes the preview with the current settings, after any pass still running and after the
     * preference writes that PrefsManager still has to commit on its thread.
     */
    public void updatePreview() {
        PrefsManager.getInstance(this).handler.post(this);
    }

    @Override
    public void run() {
        if (!shaper.isShutdown()) {
            shaper.execute(new IconShapeLoadTask(this, 1));
        }
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        getSharedPreferences(getPackageName() + "_preferences", MODE_PRIVATE).edit()
                .putString("icon_shape", ShapeType.values()[checkedId - 1].name()).apply();
        shapeChanged = true;
        updatePreview();
    }

    /** Back leaves through finish(), so that a changed shape is asked about first. */
    @Override
    public void onBackPressed() {
        finish();
    }

    /** Leaving with a changed shape asks once, in ApplyChangeDialog, whether to apply it. */
    @Override
    public void finish() {
        if (shapeChanged) {
            shapeChanged = false;
            applyDialog = new ApplyChangeDialog(this);
            applyDialog.confirmListener = this;
            applyDialog.show();
            return;
        }
        super.finish();
    }

    /** OK in ApplyChangeDialog: restarts the home screen so that it loads its icons in the new shape. */
    @Override
    public void onConfirm() {
        applyDialog.dismiss();
        startActivity(new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_HOME).setPackage(getPackageName())
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
        finish();
    }

    @Override
    protected void onDestroy() {
        shaper.shutdown();
        super.onDestroy();
    }
}
