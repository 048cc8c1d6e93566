package com.facebook.ads;

import android.content.Context;
import android.os.Message;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.billingclient.api.w_2;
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

import eventqueue.EventQueueProcessor;
import eventqueue.QueuedEvent;

import appselect.AppItemClickListener;

import apps.AppInfo;

import util.FileUtils;
import util.StringUtils;

import scheduler.DelayScheduler;

import common.GameContext;

import java.io.File;
import java.util.ArrayList;

/**
 * Runs one of several tasks; {@link #a} selects the task and {@link #b_3} is the object it works on.
 */
public final class e_2 implements Runnable {
    public final int a;
    public final Object b_3;

    @Override
    public final void run() {
        String data = null;
        switch (this.a) {
            case 0:
                MediaView mediaView = (MediaView) this.b_3;
                // Old views and API go first so the newly loaded media API is the only one
                // attached before it initializes.
                mediaView.removeAllViews();
                mediaView.mAdComponentViewApi = null;
                mediaView.mMediaViewApi = DynamicLoaderFactory.makeLoader(mediaView.mConstructorParams.getContext()).createMediaViewApi();
                mediaView.attachAdComponentViewApi(mediaView.mMediaViewApi);
                mediaView.mMediaViewApi.initialize(mediaView.mConstructorParams, mediaView);
                return;
            case 1:
                LongPressChecker longPressChecker = (LongPressChecker) this.b_3;
                // The long click fires at most once per press and only while the view is attached,
                // focused and long-clickable.
                if (longPressChecker.view.isLongClickable() && longPressChecker.view.getParent() != null && longPressChecker.view.hasWindowFocus() && !longPressChecker.longPressPerformed) {
                    longPressChecker.getClass();
                    if (longPressChecker.view.performLongClick()) {
                        longPressChecker.view.setPressed(false);
                        longPressChecker.longPressPerformed = true;
                        return;
                    }
                    return;
                }
                return;
            case 2:
                WeatherLoadTask weatherLoadTask = (WeatherLoadTask) this.b_3;
                WeatherInfo weatherInfo;
                try {
                    weatherInfo = GameContext.parseWeatherInfo(WidgetWeatherActivity.loadWeather(weatherLoadTask.activity.weatherSource));
                } catch (Exception exception) {
                    exception.printStackTrace();
                    return;
                }
                WidgetWeatherActivity widgetWeatherActivity = weatherLoadTask.activity;
                try {
                    // The location name and id are copied only when the activity has a non-empty
                    // name.
                    if (weatherInfo != null && !TextUtils.isEmpty(widgetWeatherActivity.location.cityName)) {
                        WeatherLocation location = widgetWeatherActivity.location;
                        weatherInfo.locationName = location.cityName;
                        weatherInfo.locationCode = location.cityCode;
                    }
                    // The message is sent even when weatherInfo is null, so the handler for 105
                    // must accept a null obj.
                    Message message = Message.obtain();
                    message.what = 105;
                    message.obj = weatherInfo;
                    widgetWeatherActivity.handler.sendMessage(message);
                    return;
                } catch (Exception exception2) {
                    exception2.printStackTrace();
                    return;
                }
            case 3:
                ((TaskHolder) this.b_3).handler.handle(EventCodes.DEFAULT_CODE);
                return;
            case 4:
                EventQueueProcessor eventQueueProcessor = (EventQueueProcessor) this.b_3;
                eventQueueProcessor.getClass();
                // This loop never returns; an interrupt is dropped and the next event is taken.
                while (true) {
                    try {
                        QueuedEvent queuedEvent = (QueuedEvent) eventQueueProcessor.queue.remove();
                        eventQueueProcessor.process(queuedEvent);
                    } catch (InterruptedException e) {
                    }
                }
            case 5:
                ArrayList arrayList = SelectAppsActivity.apps;
                SelectAppsActivity selectAppsActivity = (SelectAppsActivity) this.b_3;
                if (!selectAppsActivity.isFinishing()) {
                    // Apps before rows*columns are not placed here, matching the page loop that
                    // starts at child 1 and skips the first page.
                    int appIndex = selectAppsActivity.rows * selectAppsActivity.columns;
                    DisplayMetrics displayMetrics = selectAppsActivity.getResources().getDisplayMetrics();
                    int minSize = Math.min(displayMetrics.widthPixels, displayMetrics.heightPixels);
                    for (int page = 1; page < selectAppsActivity.pageContainer.getChildCount(); page++) {
                        PageLayout pageLayout = (PageLayout) selectAppsActivity.pageContainer.getChildAt(page);
                        if (pageLayout != null) {
                            int slot = 0;
                            // Fills one page slot by slot until the page is full or the shared app
                            // list runs out; appIndex carries over to the next page.
                            while (slot < selectAppsActivity.rows * selectAppsActivity.columns && appIndex < SelectAppsActivity.apps.size()) {
                                AppInfo appInfo = (AppInfo) SelectAppsActivity.apps.get(appIndex);
                                View itemView = LayoutInflater.from(selectAppsActivity).inflate(launcher.launcher.note.R.layout.app_select_apps_item, (ViewGroup) pageLayout, false);
                                ImageView checkView = (ImageView) itemView.findViewById(launcher.launcher.note.R.id.app_select_item_check);
                                ImageView iconView = (ImageView) itemView.findViewById(launcher.launcher.note.R.id.app_select_item_iv);
                                TextView labelView = (TextView) itemView.findViewById(launcher.launcher.note.R.id.app_select_item_tv);
                                int itemSize = minSize / 4;
                                // Slot maps to column slot % columns and row slot / columns, e.g.
                                // slot 5 with 4 columns is column 1, row 1.
                                PageLayout.LayoutParams layoutParams = new PageLayout.LayoutParams(slot % selectAppsActivity.columns, slot / selectAppsActivity.columns);
                                layoutParams.height = itemSize;
                                layoutParams.width = itemSize;
                                // 1073741824 is MeasureSpec.EXACTLY, so each item is measured
                                // square at a quarter of the shorter screen side.
                                itemView.measure(View.MeasureSpec.makeMeasureSpec(itemSize, 1073741824), View.MeasureSpec.makeMeasureSpec(itemSize, 1073741824));
                                itemView.setTag(appInfo);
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
                int primeState = PrimeActivity.state;
                PrimeActivity primeActivity = (PrimeActivity) this.b_3;
                // The event is logged only if payment is still pending when this runs.
                if (primeActivity.isPayPending()) {
                    MobclickAgent.onEvent(primeActivity, "click_pay_not_show_gpui_10s_timeout");
                    return;
                }
                return;
            case 7:
                w_2 holder = (w_2) this.b_3;
                File file = FileUtils.getFile((Context) holder.b, "HotWord.txt");
                if (file != null) {
                    data = FileUtils.readText(file);
                }
                SearchActivity searchActivity = (SearchActivity) holder.c;
                // A missing file and empty text are treated alike: the hot word view is hidden (8
                // is GONE, 0 is VISIBLE).
                if (!TextUtils.isEmpty(data)) {
                    searchActivity.binding.hotWordView.setVisibility(0);
                    searchActivity.hotWords = StringUtils.parseList(data);
                    searchActivity.showHotWords();
                    return;
                } else {
                    searchActivity.binding.hotWordView.setVisibility(8);
                    return;
                }
            case 8:
                ((SearchActivity) this.b_3).finish();
                return;
            case 9:
                DelayScheduler delayScheduler = (DelayScheduler) this.b_3;
                // keeps waiting until the scheduler reports that nothing is left
                while (true) {
                    // Delays are in nanoseconds; -1 means nothing is left and ends the loop. A
                    // delay of 0 loops again at once without waiting.
                    long delay = delayScheduler.nextDelay(System.nanoTime());
                    if (delay == -1) {
                        return;
                    }
                    if (delay > 0) {
                        long nanosPerMilli = 1000000;
                        // Object.wait takes millis plus a nanosecond remainder, e.g. 2,500,000 ns
                        // gives 2 ms and 500,000 ns.
                        long millis = delay / nanosPerMilli;
                        long nanos = delay - (nanosPerMilli * millis);
                        DelayScheduler lock = (DelayScheduler) this.b_3;
                        // wait needs the scheduler's monitor held, so whoever notifies it can wake
                        // this thread before the delay runs out.
                        synchronized (lock) {
                            try {
                                ((DelayScheduler) this.b_3).wait(millis, (int) nanos);
                            } catch (InterruptedException e) {
                            }
                        }
                    }
                }
            default:
                ((RippleView) this.b_3).invalidate();
                return;
        }
    }

    public e_2(Object obj, int i) {
        this.a = i;
        this.b_3 = obj;
    }
}
