/*
 * Runs one of a fixed set of deferred actions against a single target object given at
 * construction, with an integer kind choosing the action. The constructor only stores the kind and
 * the target. run() casts the target to the type its kind expects, then does that kind's work:
 * committing preferences, refreshing an adapter or view, stepping a switch or ripple animation
 * frame, loading weather or top sites, or driving billing setup. Animation kinds post their frame
 * runnable again about 16 ms later while the animation is still running. A target of the wrong
 * type for its kind fails with ClassCastException only when run() executes, not when the task is
 * built.
 */
package app.prefs;

import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.PointF;
import android.os.Message;
import android.os.Process;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.View;
import android.widget.BaseAdapter;

import app.livewallpaper.list.DelegatingHandler;

import com.example.search.SearchActivity;
import com.example.search.view.RippleView;
import com.welrovan.sidebar.CleanerActivity;
import com.welrovan.sidebar.CleanerHelper;
import com.material.widget.Switch;
import com.weather.widget.WidgetWeatherActivity;
import com.weather.widget.WeatherLocation;
import com.weather.widget.WeatherInfo;

import tasks.BillingTask;
import tasks.EventCodes;
import tasks.PendingTask;

import ripple.RippleBackgroundDrawable;

import java.io.File;

import render.RenderRequest;
import render.RenderCallback;

import billing.BillingManager;

import adapter.TopSitesAdapter;

import math.MathUtils;

import util.FileUtils;
import util.StringUtils;

import common.GameContext;

/**
 * Both fields are final, so an instance can be posted or run repeatedly, and each run re-reads the
 * target's current state.
 */
public final class ActionTask implements Runnable
{
    /**
     * Object the action works on; its runtime type must match what the case for kind casts it to.
     */
    public final Object target;
    /**
     * Selects the action in run(): 0 through 11 have their own case, and every other value falls
     * to the view-invalidate default.
     */
    public final int kind;

    /**
     * Every branch stores the same target, so the kind value alone decides behaviour; out-of-range
     * kinds are accepted here and handled by the default in run().
     */
    public ActionTask(Object obj1, int paramInt)
    {
        switch (this.kind = paramInt)
        {
            case 0:
                this.target = obj1;
                return;
            case 1:
                this.target = obj1;
                return;
            case 2:
                this.target = obj1;
                return;
            case 3:
                this.target = obj1;
                return;
            case 4:
                this.target = obj1;
                return;
            case 5:
                this.target = obj1;
                return;
            case 6:
                this.target = obj1;
                return;
            case 7:
                this.target = obj1;
                return;
            case 8:
                this.target = obj1;
                return;
            case 9:
                this.target = obj1;
                return;
            case 10:
                this.target = obj1;
                return;
            case 11:
                this.target = obj1;
                return;
            case 12:
                this.target = obj1;
                return;
            default:
                this.target = obj1;
                return;
        }
    }

    @Override
    public final void run()
    {
        // Stays 1 unless kind 7 finds that its request is no longer the owner's current one.
        int flag = 1;
        switch (this.kind)
        {
            case 0:
            {
                // commit() writes synchronously, unlike apply(), so the thread running this task
                // waits for the disk write.
                SharedPreferences.Editor editor = (SharedPreferences.Editor) target;
                editor.commit();
                return;
            }
            case 1:
            {
                // The install adapter may not exist yet; a null adapter makes this kind a no-op.
                BaseAdapter baseAdapter = ((CleanerActivity) ((CleanerHelper) target).host).mInstallAdapter;
                if (baseAdapter != null)
                {
                    baseAdapter.notifyDataSetChanged();
                }
                return;
            }
            case 2:
            {
                Switch switch1 = (Switch) target;
                // Elapsed fraction, clamped to 1. For example, animDuration 200 with 50 ms elapsed
                // gives 0.25; past the end it stays 1, so the final frame lands exactly on the end
                // position.
                float f2 = Math.min(1.0F, (float)
                        (SystemClock.uptimeMillis() - switch1.animStartTime) / switch1.animDuration);
                float f3 = switch1.interpolator.getInterpolation(f2);
                if (switch1.toChecked)
                {
                    switch1.thumbPosition = MathUtils.mix(
                            1.0F, f3, switch1.startPosition, f3);
                } else
                {
                    // Unchecking slides the thumb from startPosition toward 0: startPosition 1
                    // with an interpolated 0.25 gives 0.75.
                    switch1.thumbPosition = ((1.0F - f3) * switch1.startPosition);
                }
                // Only the clamped value can equal 1 exactly, so this ends the animation on the
                // first frame at or after the duration.
                if (f2 == 1.0F)
                {
                    switch1.stopAnimation();
                }
                // The next frame is posted about 16 ms later; with no handler, as when the view is
                // not attached, the animation is stopped rather than left flagged with nothing
                // scheduled.
                if (switch1.isAnimating)
                {
                    if (switch1.getHandler() != null)
                    {
                        switch1.getHandler().postAtTime(switch1.animationRunnable, SystemClock.uptimeMillis() + 16L);
                    } else
                    {
                        switch1.stopAnimation();
                    }
                }
                // Redraws after every step, including the final one.
                switch1.invalidate();
                break;
            }
            case 3:
            {
                WidgetWeatherActivity weiActivity = (WidgetWeatherActivity) target;
                try
                {
                    // Loads and parses in one blocking call; any exception from loading or parsing
                    // is only printed, and no message is sent in that case.
                    WeatherInfo weatherInfo = GameContext.parseWeatherInfo(WidgetWeatherActivity.loadWeather(weiActivity.weatherSource));
                    if (weatherInfo != null)
                    {
                        // A city chosen on the activity's location replaces the parsed location
                        // name and code; with an empty city name the parsed values stay.
                        if (!TextUtils.isEmpty(weiActivity.location.cityName))
                        {
                            WeatherLocation location = weiActivity.location;
                            weatherInfo.locationName = location.cityName;
                            weatherInfo.locationCode = location.cityCode;
                        }
                    }
                    // The result goes to the activity's handler under code 105 even when parsing
                    // returned null, so the receiver must handle a null obj.
                    Message message = Message.obtain();
                    message.what = 105;
                    message.obj = weatherInfo;
                    weiActivity.handler.sendMessage(message);
                } catch (Exception e)
                {
                    e.printStackTrace();
                }
                return;
            }
            // Reports the pending event code to the billing task.
            case 4:
                ((BillingTask) target).handle(EventCodes.PENDING);
                return;
            // Lowers the calling thread to background priority, then runs the wrapped Runnable
            // inline on that same thread.
            case 5:
                // The priority change stays on this thread after the
                // wrapped runnable returns.
                Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND);
                ((Runnable) target).run();
                return;

            case 6:
            {
                // Ripple drawable frame step. States -1 and 0 animate the background fade together
                // with the ripple, state 1 animates the ripple alone, and any other state does
                // nothing and schedules no further frame.
                RippleBackgroundDrawable animation = (RippleBackgroundDrawable) target;
                int state = animation.state;
                ActionTask updater = animation.updater;
                if (state == -1 || state == 0)
                {
                    int mode = animation.mode;
                    PointF pointF = animation.center;
                    int rippleDuration = animation.rippleDuration;
                    int color = animation.backgroundColor;
                    int fadeDuration = animation.fadeDuration;
                    // Any mode other than 4 plays the incoming animation; mode 4 plays the
                    // outgoing one.
                    if (mode != 4)
                    {
                        float fadeProgress = Math.min(1.0F,
                                (float) (SystemClock.uptimeMillis() - animation.startTime) / fadeDuration);

                        // Background alpha is a 0..1 fraction of the colour's own alpha: colour
                        // alpha 128 with an interpolated 0.5 gives 128 * 0.5 / 255, about 0.25.
                        animation.backgroundAlpha = animation.inInterpolator.getInterpolation(fadeProgress) * Color.alpha(color) / 255.0F;
                        float rippleProgress = Math.min(1.0F,
                                (float) (SystemClock.uptimeMillis() - animation.startTime) / rippleDuration);

                        animation.rippleProgress = animation.inInterpolator.getInterpolation(rippleProgress);

                        float x = pointF.x;
                        float y = pointF.y;
                        float radius = animation.maxRadius;

                        // The radius grows from 0 to maxRadius around the stored centre.
                        animation.setRipple(x, y, animation.inInterpolator.getInterpolation(rippleProgress) * radius);
                        // Both the fade and the ripple must finish. The clock then restarts so the
                        // next state times from now, and mode 1 moves to state 2 while other modes
                        // move to state 4.
                        if (fadeProgress == 1.0F && rippleProgress == 1.0F)
                        {
                            animation.startTime = SystemClock.uptimeMillis();
                            animation.setState(animation.mode == 1 ? 2 : 4);
                        }
                    } else
                    {
                        float fadeProgress = Math.min(1.0F,
                                (float) (SystemClock.uptimeMillis() - animation.startTime) / fadeDuration);

                        // Fading out: alpha falls from the colour's full fraction to 0 as the
                        // interpolation reaches 1.
                        animation.backgroundAlpha = (1.0F - animation.outInterpolator.getInterpolation(fadeProgress)) * Color.alpha(color) / 255.0F;
                        float rippleProgress = Math.min(1.0F,
                                (float) (SystemClock.uptimeMillis() - animation.startTime) / rippleDuration);
                        animation.rippleProgress = (1.0F - animation.outInterpolator
                                .getInterpolation(rippleProgress));
                        float x = pointF.x;
                        float y = pointF.y;
                        float radius = animation.maxRadius;
                        // The outgoing radius grows past the edge, from maxRadius to 1.5 times
                        // maxRadius; an interpolated 0.5 gives 1.25 times maxRadius.
                        animation.setRipple(x, y, (animation.outInterpolator
                                .getInterpolation(rippleProgress) * 0.5F + 1.0F) * radius);
                        // When both parts end, the drawable returns to state 0; the clock is not
                        // reset here.
                        if (fadeProgress == 1.0F && rippleProgress == 1.0F)
                        {
                            animation.setState(0);
                        }
                    }

                    // Reschedules only while running, so a state change that stops the drawable
                    // ends the frame loop, while invalidateSelf still forces one last redraw.
                    if (animation.isRunning())
                    {
                        animation.scheduleSelf(updater, SystemClock.uptimeMillis() + 16L);
                    }
                    animation.invalidateSelf();
                } else if (state == 1)
                {
                    // State 1 times only against rippleDuration and leaves the background alpha as
                    // it was.
                    float progress = Math.min(1.0F, (float)
                            (SystemClock.uptimeMillis() - animation.startTime) / animation.rippleDuration);
                    int mode = animation.mode;
                    PointF pointF = animation.center;
                    if (mode != 4)
                    {
                        float x = pointF.x;
                        float y = pointF.y;
                        float radius = animation.maxRadius;
                        animation.setRipple(x, y, animation.inInterpolator.getInterpolation(progress) * radius);
                        if (progress == 1.0F)
                        {
                            animation.startTime = SystemClock.uptimeMillis();
                            // Mode 1 holds at state 2; other modes clear the ripple to radius 0
                            // before moving to state 4.
                            if (animation.mode == 1)
                            {
                                animation.setState(2);
                            } else
                            {
                                animation.setRipple(pointF.x, pointF.y, 0.0F);
                                animation.setState(4);
                            }
                        }
                    } else
                    {
                        float x = pointF.x;
                        float y = pointF.y;
                        float radius = animation.maxRadius;
                        // In mode 4 the radius grows with outInterpolator, and state 0 follows
                        // when it completes.
                        animation.setRipple(x, y, animation.outInterpolator.getInterpolation(progress) * radius);
                        if (progress == 1.0F)
                        {
                            animation.setState(0);
                        }
                    }
                    if (animation.isRunning())
                    {
                        animation.scheduleSelf(updater, SystemClock.uptimeMillis() + 16L);
                    }
                    animation.invalidateSelf();
                }
                return;
            }
            case 7:
            {
                RenderRequest host = (RenderRequest) target;
                // The owner's current request is read under its lock, so a request replaced in the
                // meantime sees itself as stale.
                synchronized (host.owner.lock)
                {
                    if (host.owner.current != host)
                    {
                        flag = 0;
                    }
                }
                // Only a request that is still current reaches the callback; a stale one returns
                // here.
                if (flag != 0)
                {
                    RenderCallback callback = (RenderCallback) host.owner.config.callback;
                    callback.getClass();
                }
                return;
            }
            case 8:
            {
                BillingManager holder = (BillingManager) target;
                // The listener hears that setup finished before the follow-up PendingTask of kind
                // 2 runs.
                holder.listener.onBillingClientSetupFinished();
                PendingTask task = new PendingTask(holder, 2);
                // A connected service runs the task right away on this thread; otherwise the task
                // is handed to executeServiceRequest.
                if (holder.isServiceConnected)
                {
                    task.run();
                } else
                {
                    holder.executeServiceRequest(task);
                }
                return;
            }
            case 9:
                ((SearchActivity) target).updateSearch();
                return;
            case 10:
            {
                DelegatingHandler delegate = (DelegatingHandler) target;
                // The target wraps the search activity. TopSites.txt is read only if getFile
                // returns a file, so a missing file leaves content null.
                File file = FileUtils.getFile((SearchActivity) delegate.delegate, "TopSites.txt");
                String content = null;
                if (file != null)
                {
                    content = FileUtils.readText(file);
                }
                SearchActivity activity = (SearchActivity) delegate.delegate;
                // Null or empty content hides the top-sites header. Otherwise the parsed list is
                // stored, the adapter is pointed at that same list object, and then the adapter is
                // notified.
                if (!TextUtils.isEmpty(content))
                {
                    activity.topSitesHeader.container.setVisibility(View.VISIBLE);
                    activity.topSites = StringUtils.parseTopSites(content);
                    TopSitesAdapter topSitesAdapter = activity.topSitesAdapter;
                    topSitesAdapter.sites = activity.topSites;
                    topSitesAdapter.notifyDataSetChanged();
                } else
                {
                    activity.topSitesHeader.container.setVisibility(View.GONE);
                }
                return;
            }
            // Kind 11 performs no action.
            case 11:
                return;
            // Kind 12 and any unlisted kind redraw a RippleView target.
            default:
                ((RippleView) target).invalidate();
                return;
        }
    }
}
