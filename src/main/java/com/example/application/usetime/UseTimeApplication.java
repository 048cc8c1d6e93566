package com.example.application.usetime;

import android.app.Application;

import usetime.listeners.UseTimeLifecycleCallbacks;

/**
 * An Application that logs how long each activity is used. The last logged event is kept here so a
 * pause can be paired with its resume.
 */
public class UseTimeApplication extends Application {
    public String lastClassName;
    public long lastEventTime;
    public int lastEventType;

    @Override
    public void onCreate() {
        super.onCreate();
        registerActivityLifecycleCallbacks(new UseTimeLifecycleCallbacks(this));
    }
}
