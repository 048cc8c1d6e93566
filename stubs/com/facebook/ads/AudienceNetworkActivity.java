// Stands in for Audience Network's ad activity: a plain activity whose calls go through its proxy (no ad is shown).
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

public class AudienceNetworkActivity extends Activity {
    public final AudienceNetworkActivityApi api = new DelegatingHandler(this, 0);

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

    // The proxy's way back to the activity's own behaviour.
    private void superCreate(Bundle b) { super.onCreate(b); }
    private void superStart() { super.onStart(); }
    private void superPause() { super.onPause(); }
    private void superResume() { super.onResume(); }
    private void superStop() { super.onStop(); }
    private void superSave(Bundle b) { super.onSaveInstanceState(b); }
    private void superFinish() { super.finish(); }
    private void superDestroy() { super.onDestroy(); }
    private void superBack() { super.onBackPressed(); }
    private void superConfig(Configuration c) { super.onConfigurationChanged(c); }
    private boolean superTouch(MotionEvent e) { return super.onTouchEvent(e); }
    private void superResult(int q, int r, Intent d) { super.onActivityResult(q, r, d); }
    private void superDump(String p, FileDescriptor f, PrintWriter w, String[] a) { super.dump(p, f, w, a); }

    public static void access$001(AudienceNetworkActivity a, Bundle b) { a.superCreate(b); }
    public static void access$101(AudienceNetworkActivity a) { a.superStart(); }
    public static void access$201(AudienceNetworkActivity a) { a.superPause(); }
    public static void access$301(AudienceNetworkActivity a) { a.superResume(); }
    public static void access$401(AudienceNetworkActivity a) { a.superStop(); }
    public static void access$501(AudienceNetworkActivity a, Bundle b) { a.superSave(b); }
    public static void access$601(AudienceNetworkActivity a) { a.superFinish(); }
    public static void access$701(AudienceNetworkActivity a) { a.superDestroy(); }
    public static void access$801(AudienceNetworkActivity a) { a.superBack(); }
    public static void access$901(AudienceNetworkActivity a, Configuration c) { a.superConfig(c); }
    public static boolean access$1001(AudienceNetworkActivity a, MotionEvent e) { return a.superTouch(e); }
    public static void access$1101(AudienceNetworkActivity a, int q, int r, Intent d) { a.superResult(q, r, d); }
    public static void access$1201(AudienceNetworkActivity a, String p, FileDescriptor f, PrintWriter w, String[] r) { a.superDump(p, f, w, r); }
}
