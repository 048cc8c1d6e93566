// Stand-in for Audience Network's AudienceNetworkActivity: an activity whose lifecycle goes through its api.
package com.facebook.ads;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.MotionEvent;

import app.livewallpaper.list.DelegatingHandler;

import com.facebook.ads.internal.api.AudienceNetworkActivityApi;

import java.io.FileDescriptor;
import java.io.PrintWriter;

/**
 * Forwards every lifecycle, input and dump call to api, a DelegatingHandler made with this
 * activity and 0, and finish as finish(0). Activity's own code runs only when the api calls back
 * through the static access$N01 methods, each of which reaches one private wrapper around super.
 * Unless the api calls access$001, super.onCreate never runs, and Android then throws
 * SuperNotCalledException. The same holds for onStart, onResume, onPause, onStop and onDestroy.
 */
public class AudienceNetworkActivity extends Activity {
    private final AudienceNetworkActivityApi api = new DelegatingHandler(this, 0);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        api.onCreate(savedInstanceState);
    }

    @Override
    protected void onStart() {
        api.onStart();
    }

    @Override
    protected void onPause() {
        api.onPause();
    }

    @Override
    protected void onResume() {
        api.onResume();
    }

    @Override
    protected void onStop() {
        api.onStop();
    }

    @Override
    protected void onDestroy() {
        api.onDestroy();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        api.onSaveInstanceState(outState);
    }

    @Override
    public void finish() {
        api.finish(0);
    }

    @Override
    public void onBackPressed() {
        api.onBackPressed();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        api.onConfigurationChanged(newConfig);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        api.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return api.onTouchEvent(event);
    }

    @Override
    public void dump(String prefix, FileDescriptor fd, PrintWriter writer, String[] args) {
        api.dump(prefix, fd, writer, args);
    }

    // The api calls these to reach Activity's own behaviour.
    public static void access$001(AudienceNetworkActivity activity, Bundle savedInstanceState) {
        activity.superOnCreate(savedInstanceState);
    }

    public static void access$101(AudienceNetworkActivity activity) {
        activity.superOnStart();
    }

    public static void access$201(AudienceNetworkActivity activity) {
        activity.superOnPause();
    }

    public static void access$301(AudienceNetworkActivity activity) {
        activity.superOnResume();
    }

    public static void access$401(AudienceNetworkActivity activity) {
        activity.superOnStop();
    }

    public static void access$501(AudienceNetworkActivity activity, Bundle outState) {
        activity.superOnSaveInstanceState(outState);
    }

    public static void access$601(AudienceNetworkActivity activity) {
        activity.superFinish();
    }

    public static void access$701(AudienceNetworkActivity activity) {
        activity.superOnDestroy();
    }

    public static void access$801(AudienceNetworkActivity activity) {
        activity.superOnBackPressed();
    }

    public static void access$901(AudienceNetworkActivity activity, Configuration newConfig) {
        activity.superOnConfigurationChanged(newConfig);
    }

    public static boolean access$1001(AudienceNetworkActivity activity, MotionEvent event) {
        return activity.superOnTouchEvent(event);
    }

    public static void access$1101(AudienceNetworkActivity activity, int requestCode, int resultCode, Intent data) {
        activity.superOnActivityResult(requestCode, resultCode, data);
    }

    public static void access$1201(AudienceNetworkActivity activity, String prefix, FileDescriptor fd, PrintWriter writer, String[] args) {
        activity.superDump(prefix, fd, writer, args);
    }

    private void superOnCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    private void superOnStart() {
        super.onStart();
    }

    private void superOnPause() {
        super.onPause();
    }

    private void superOnResume() {
        super.onResume();
    }

    private void superOnStop() {
        super.onStop();
    }

    private void superOnSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    private void superFinish() {
        super.finish();
    }

    private void superOnDestroy() {
        super.onDestroy();
    }

    private void superOnBackPressed() {
        super.onBackPressed();
    }

    private void superOnConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    private boolean superOnTouchEvent(MotionEvent event) {
        return super.onTouchEvent(event);
    }

    private void superOnActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    private void superDump(String prefix, FileDescriptor fd, PrintWriter writer, String[] args) {
        super.dump(prefix, fd, writer, args);
    }
}
