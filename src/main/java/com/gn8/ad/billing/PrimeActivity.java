/*
 * Shows the Prime offer: the background is decoded on a worker thread and posted back, and a
 * BillingManager is connected whose setup callback queries the yearly plan's details. A tap on the
 * plan posts ActionTask kind 4, starts the subscription purchase and, 10 s later, posts PostedTask
 * kind 6, which logs an event only if state is still 1. The static state changes only through
 * handle, called from the purchase-fail receiver and from a task posted on each pause. A non-empty
 * purchase list closes the screen.
 */
package com.gn8.ad.billing;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.android.billingclient.api.h_2;
import com.android.billingclient.api.x_2;
import com.facebook.ads.PostedTask;

import org.json.JSONException;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.prefs.ActionTask;
import billing.BillingManager;
import billing.BillingUpdateListener;
import event.TaskHolder;
import launcher.launcher.note.R;
import purchase.PurchaseFlow;
import tasks.BillingTask;
import tasks.EventCodes;
import ui.prime.BackgroundTask;

/**
 * The Prime (subscription) screen: its background and the yearly plan's price from the billing client.
 */
public class PrimeActivity extends AppCompatActivity implements BillingTask, BillingUpdateListener {
    /**
     * One product id serves both the purchase and the details query.
     */
    public static final String YEARLY_PLAN = "note_launcher_subs_per_year";
    // 1 while a payment started from this screen waits for its result.
    public static int state;

    public TextView yearlyPlanText;
    public BillingManager billingManager;
    // A pay tap that failed (StoreResultHandler's broadcast): back to idle, and say so.
    public final BroadcastReceiver purchaseFailReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            handle(EventCodes.DEFAULT_CODE);
            Toast.makeText(PrimeActivity.this, R.string.purchase_failed, Toast.LENGTH_SHORT).show();
        }
    };

    public static void start(Context context) {
        context.startActivity(new Intent(context, PrimeActivity.class));
    }

    /**
     * Read by the PostedTask kind 6 that a pay tap schedules.
     */
    public boolean isPayPending() {
        return state == 1;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.prime_activity);
        yearlyPlanText = (TextView) findViewById(R.id.yearly_plan);
        yearlyPlanText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                view.post(new ActionTask(PrimeActivity.this, 4));
                new PurchaseFlow(billingManager).start(YEARLY_PLAN, "subs");
                view.postDelayed(new PostedTask(PrimeActivity.this, 6), 10000);
            }
        });
        findViewById(R.id.prime_close).setOnClickListener(new app.ui.ActionClickListener(this, 8));
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Decoding the bitmap stays off the UI thread; BackgroundTask kind 0 applies it on
                // that thread.
                Bitmap background = BitmapFactory.decodeResource(getResources(), R.drawable.prime_background);
                runOnUiThread(new BackgroundTask(PrimeActivity.this, background, 0));
            }
        }).start();
        billingManager = new BillingManager(this, this);
        billingManager.startServiceConnection(new ActionTask(billingManager, 8));
        // Not exported, so only this app's broadcasts arrive; onDestroy must unregister it.
        registerReceiver(purchaseFailReceiver, new IntentFilter("launcher.launcher.note.SEND_PURCHASE_FAIL_INTENT"), RECEIVER_NOT_EXPORTED);
    }

    @Override
    public void onBillingClientSetupFinished() {
        queryYearlyPlan();
    }

    // Prime is bought (found at start or just made): nothing is left to pay here.
    @Override
    public void onPurchasesUpdated(ArrayList purchases) {
        if (!purchases.isEmpty()) {
            finish();
        }
    }

    public void queryYearlyPlan() {
        try {
            billingManager.client.querySkuDetails(Collections.singletonList(YEARLY_PLAN), new x_2() {
                @Override
                public void a(h_2 result, List details) {
                    // a timed-out query gets no list
                    if (details != null && !details.isEmpty()) {
                        // Only one id was asked for, so the first entry is the yearly plan;
                        // BackgroundTask kind 1 applies it through runOnUiThread.
                        runOnUiThread(new BackgroundTask(PrimeActivity.this, details.get(0), 1));
                    }
                }
            });
        } catch (JSONException e) {
            Log.w("PrimeActivity", "bad product details", e);
        }
    }

    // The pay state: PENDING after a pay tap, DEFAULT_CODE once Play's purchase screen covers this one.
    @Override
    public void handle(int code) {
        state = code;
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Posted rather than run at once, so the TaskHolder's handler gets DEFAULT_CODE after
        // onPause returns, on a later turn of the main thread.
        getWindow().getDecorView().post(new PostedTask(new TaskHolder(this), 3));
    }

    @Override
    protected void onDestroy() {
        // Undoes onCreate's registration and closes the billing connection before the activity is
        // torn down.
        unregisterReceiver(purchaseFailReceiver);
        billingManager.client.endConnection();
        super.onDestroy();
    }
}
