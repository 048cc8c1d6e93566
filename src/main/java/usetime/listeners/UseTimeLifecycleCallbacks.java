/*
 * Records activity resumes and pauses, writing each to UseTimeLog and UsageReporter with event
 * type 1 for a resume and 2 for a pause. The application object holds the last event's time, class
 * name and type. A resume sets them, and a pause reads them to find how long the same activity was
 * in front before overwriting them. The other lifecycle callbacks do nothing.
 */
package usetime.listeners;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.example.application.usetime.UseTimeApplication;

import reporting.UsageReporter;
import storage.UseTimeLog;

public final class UseTimeLifecycleCallbacks implements Application.ActivityLifecycleCallbacks {
    public final UseTimeApplication application;

    public UseTimeLifecycleCallbacks(UseTimeApplication application) {
        this.application = application;
    }

    @Override
    public final void onActivityCreated(Activity activity, Bundle bundle) {
    }

    @Override
    public final void onActivityDestroyed(Activity activity) {
    }

    @Override
    public final void onActivityPaused(Activity activity) {
        Long duration = 0L;
        long currentTimeMillis = System.currentTimeMillis();
        String className = activity.getComponentName().getClassName();
        UseTimeApplication useTimeApplication = this.application;
        String lastClassName = useTimeApplication.lastClassName;
        // Time spent since the same activity was resumed (event type 1)
        if (useTimeApplication.lastEventTime > 0 && lastClassName != null && useTimeApplication.lastEventType > 0 && useTimeApplication.lastEventType == 1 && useTimeApplication.lastClassName.equals(className)) {
            duration = Long.valueOf(currentTimeMillis - useTimeApplication.lastEventTime);
        }
        UseTimeLog.logActivityEvent(currentTimeMillis, className, duration.longValue(), 2);
        UsageReporter.reportActivityEvent(currentTimeMillis, className, duration.longValue(), 2);
        // Updated after logging; because the type becomes 2, a second pause with no resume in
        // between logs a duration of 0.
        useTimeApplication.lastEventTime = currentTimeMillis;
        useTimeApplication.lastClassName = className;
        useTimeApplication.lastEventType = 2;
    }

    @Override
    public final void onActivityResumed(Activity activity) {
        long currentTimeMillis = System.currentTimeMillis();
        String className = activity.getComponentName().getClassName();
        // A resume always logs a duration of 0; the time in front is reported by the following
        // pause.
        UseTimeLog.logActivityEvent(currentTimeMillis, className, 0L, 1);
        UsageReporter.reportActivityEvent(currentTimeMillis, className, 0L, 1);
        this.application.lastEventTime = currentTimeMillis;
        this.application.lastClassName = className;
        this.application.lastEventType = 1;
    }

    @Override
    public final void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
    }

    @Override
    public final void onActivityStarted(Activity activity) {
    }

    @Override
    public final void onActivityStopped(Activity activity) {
    }
}
