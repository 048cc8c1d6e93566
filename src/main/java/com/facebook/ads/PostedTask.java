/*
 * Runs one of ten unrelated jobs, chosen by kind in a single switch, on the target object that was
 * handed to the constructor. Each case casts target to the type it expects, so a wrong pairing of
 * kind and target throws ClassCastException. Two cases run open-ended loops: case 4 never returns
 * and case 9 returns only when the pool has nothing left. Case 2 does not update its activity
 * directly; it posts the parsed result to the activity's handler.
 */
package com.facebook.ads;

import android.content.Context;
import android.os.Message;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.load.engine.ActiveResources;
import com.example.search.SearchActivity;
import com.facebook.ads.internal.dynamicloading.DynamicLoaderFactory;
import com.gn8.ad.billing.PrimeActivity;
import com.welrovan.select.activities.SelectAppsActivity;
import com.welrovan.select.view.PageLayout;
import com.example.search.view.RippleView;
import com.umeng.analytics.MobclickAgent;
import com.weather.widget.LongPressChecker;
import com.weather.widget.WeatherLocation;
import com.weather.widget.WeatherInfo;
import com.weather.widget.WeatherLoadTask;
import com.weather.widget.WidgetWeatherActivity;

import tasks.EventCodes;
import event.TaskHolder;

import appselect.AppItemClickListener;

import apps.AppInfo;

import util.FileUtils;
import util.StringUtils;

import okhttp3.ConnectionPool;

import common.GameContext;

import java.io.File;

/**
 * Runs one of several tasks; {@link #kind} selects the task and {@link #target} is the object it
 * works on.
 */
public final class PostedTask implements Runnable {
    /**
     * Selects the case in run: 0 through 9 each have their own branch, and any other value falls
     * to the default, which treats target as a RippleView.
     */
    public final int kind;
    /**
     * Must match the type the chosen case casts to; case 7 expects a Pair of a Context and a
     * SearchActivity.
     */
    public final Object target;

    @Override
    public final void run() {
        // Only case 7 uses this, and it stays null when no HotWord.txt file is found.
        String data = null;
        switch (this.kind) {
            // Case 0 drops the old child views and component API, builds a fresh media view API
            // through the dynamic loader, and attaches it before initializing it with the stored
            // constructor params and the view itself.
            case 0:
                MediaView mediaView = (MediaView) this.target;
                mediaView.removeAllViews();
                mediaView.mAdComponentViewApi = null;
                mediaView.mMediaViewApi = DynamicLoaderFactory.makeLoader(mediaView.mConstructorParams.getContext()).createMediaViewApi();
                mediaView.attachAdComponentViewApi(mediaView.mMediaViewApi);
                mediaView.mMediaViewApi.initialize(mediaView.mConstructorParams, mediaView);
                return;
            case 1:
                LongPressChecker longPressChecker = (LongPressChecker) this.target;
                // Fires only while the view is still long-clickable, attached to a parent and in a
                // focused window, and only once per check; the flag is set only when
                // performLongClick reports it handled the click, so a refused click can still fire
                // on a later run.
                if (longPressChecker.view.isLongClickable() && longPressChecker.view.getParent() != null && longPressChecker.view.hasWindowFocus() && !longPressChecker.longPressPerformed) {
                    if (longPressChecker.view.performLongClick()) {
                        longPressChecker.view.setPressed(false);
                        longPressChecker.longPressPerformed = true;
                        return;
                    }
                    return;
                }
                return;
            case 2:
                // Case 2 loads and parses weather; a failure in either step drops the whole update
                // and no message is sent.
                WeatherLoadTask weatherLoadTask = (WeatherLoadTask) this.target;
                WeatherInfo weatherInfo;
                try {
                    weatherInfo = GameContext.parseWeatherInfo(WidgetWeatherActivity.loadWeather(weatherLoadTask.activity.weatherSource));
                } catch (Exception exception) {
                    exception.printStackTrace();
                    return;
                }
                WidgetWeatherActivity widgetWeatherActivity = weatherLoadTask.activity;
                try {
                    // The activity's stored city name and code replace the parsed ones only when
                    // the name is non-empty; a null weatherInfo is still sent as the message
                    // object.
                    if (weatherInfo != null && !TextUtils.isEmpty(widgetWeatherActivity.location.cityName)) {
                        WeatherLocation location = widgetWeatherActivity.location;
                        weatherInfo.locationName = location.cityName;
                        weatherInfo.locationCode = location.cityCode;
                    }
                    Message message = Message.obtain();
                    // The handler tells this weather result apart from its other messages by what
                    // = 105.
                    message.what = 105;
                    message.obj = weatherInfo;
                    widgetWeatherActivity.handler.sendMessage(message);
                    return;
                } catch (Exception exception2) {
                    exception2.printStackTrace();
                    return;
                }
            case 3:
                ((TaskHolder) this.target).handler.handle(EventCodes.DEFAULT_CODE);
                return;
            case 4:
                // Case 4 blocks on the reference queue and clears each weak reference as soon as
                // it is enqueued.
                ActiveResources activeResources = (ActiveResources) this.target;
                // This loop never returns; an interrupt is dropped and the next event is taken.
                while (true) {
                    try {
                        ActiveResources.ResourceWeakReference ref = (ActiveResources.ResourceWeakReference) activeResources.resourceReferenceQueue.remove();
                        activeResources.cleanupActiveReference(ref);
                    } catch (InterruptedException e) {
                    }
                }
            case 5:
                SelectAppsActivity selectAppsActivity = (SelectAppsActivity) this.target;
                if (!selectAppsActivity.isFinishing()) {
                    // The first page is skipped, so filling starts at the first app past one full
                    // page; with 4 rows and 4 columns page 1 takes apps 16 to 31, page 2 takes 32
                    // to 47, and filling stops when the list runs out.
                    int appIndex = selectAppsActivity.rows * selectAppsActivity.columns;
                    DisplayMetrics displayMetrics = selectAppsActivity.getResources().getDisplayMetrics();
                    int minSize = Math.min(displayMetrics.widthPixels, displayMetrics.heightPixels);
                    for (int page = 1; page < selectAppsActivity.pageContainer.getChildCount(); page++) {
                        PageLayout pageLayout = (PageLayout) selectAppsActivity.pageContainer.getChildAt(page);
                        if (pageLayout != null) {
                            int slot = 0;
                            while (slot < selectAppsActivity.rows * selectAppsActivity.columns && appIndex < SelectAppsActivity.apps.size()) {
                                AppInfo appInfo = (AppInfo) SelectAppsActivity.apps.get(appIndex);
                                View itemView = LayoutInflater.from(selectAppsActivity).inflate(launcher.launcher.note.R.layout.app_select_apps_item, (ViewGroup) pageLayout, false);
                                ImageView checkView = (ImageView) itemView.findViewById(launcher.launcher.note.R.id.app_select_item_check);
                                ImageView iconView = (ImageView) itemView.findViewById(launcher.launcher.note.R.id.app_select_item_iv);
                                TextView labelView = (TextView) itemView.findViewById(launcher.launcher.note.R.id.app_select_item_tv);
                                // On a 1080 by 1920 screen minSize is 1080, so every item is 270
                                // pixels square.
                                int itemSize = minSize / 4;
                                // Slots fill row by row: with 4 columns, slot 6 lands in column 2,
                                // row 1.
                                PageLayout.LayoutParams layoutParams = new PageLayout.LayoutParams(slot % selectAppsActivity.columns, slot / selectAppsActivity.columns);
                                layoutParams.height = itemSize;
                                layoutParams.width = itemSize;
                                // Each item is measured square at a quarter of the shorter screen
                                // side.
                                itemView.measure(View.MeasureSpec.makeMeasureSpec(itemSize, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(itemSize, View.MeasureSpec.EXACTLY));
                                itemView.setTag(appInfo);
                                // The check icon shows the app's current checked state when the
                                // page is built.
                                checkView.setImageResource(appInfo.checked ? launcher.launcher.note.R.drawable.app_check : launcher.launcher.note.R.drawable.app_uncheck);
                                iconView.setImageBitmap(appInfo.icon);
                                labelView.setText(appInfo.label);
                                itemView.setOnClickListener(new AppItemClickListener(selectAppsActivity, appInfo, checkView));
                                pageLayout.addView(itemView, layoutParams);
                                slot++;
                                appIndex++;
                            }
                        }
                    }
                    return;
                }
                return;
            case 6:
                PrimeActivity primeActivity = (PrimeActivity) this.target;
                // Case 6 logs the timeout event only if a payment is still pending when it runs.
                if (primeActivity.isPayPending()) {
                    MobclickAgent.onEvent(primeActivity, "click_pay_not_show_gpui_10s_timeout");
                    return;
                }
                return;
            case 7:
                Pair holder = (Pair) this.target;
                // Case 7 looks up HotWord.txt through the Context in the pair's first slot.
                File file = FileUtils.getFile((Context) holder.first, "HotWord.txt");
                if (file != null) {
                    data = FileUtils.readText(file);
                }
                SearchActivity searchActivity = (SearchActivity) holder.second;
                // A missing file and empty text are treated alike: the hot word view is hidden.
                if (!TextUtils.isEmpty(data)) {
                    searchActivity.binding.hotWordView.setVisibility(View.VISIBLE);
                    searchActivity.hotWords = StringUtils.parseList(data);
                    searchActivity.showHotWords();
                    return;
                } else {
                    searchActivity.binding.hotWordView.setVisibility(View.GONE);
                    return;
                }
            case 8:
                ((SearchActivity) this.target).finish();
                return;
            case 9:
                ConnectionPool connectionPool = (ConnectionPool) this.target;
                // keeps waiting until the pool reports that nothing is left
                while (true) {
                    // cleanup returns -1 once the pool has nothing left, otherwise the nanoseconds
                    // to wait before the next pass; 0 means run cleanup again at once.
                    long delay = connectionPool.cleanup(System.nanoTime());
                    if (delay == -1) {
                        return;
                    }
                    if (delay > 0) {
                        long nanosPerMilli = 1000000;
                        // wait takes milliseconds plus leftover nanoseconds: a delay of 2,500,000
                        // ns splits into 2 ms and 500,000 ns.
                        long millis = delay / nanosPerMilli;
                        long nanos = delay - (nanosPerMilli * millis);
                        // wait needs the pool's monitor held, so whoever notifies it can wake
                        // this thread before the delay runs out.
                        synchronized (connectionPool) {
                            try {
                                connectionPool.wait(millis, (int) nanos);
                            } catch (InterruptedException e) {
                            }
                        }
                    }
                }
            default:
                ((RippleView) this.target).invalidate();
                return;
        }
    }

    public PostedTask(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }
}
