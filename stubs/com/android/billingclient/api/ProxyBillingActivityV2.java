// Stand-in for Play Billing's ProxyBillingActivityV2: shows the alternative-billing-only dialog it is given and reports its result.
package com.android.billingclient.api;

import android.app.PendingIntent;
import android.os.Bundle;
import android.os.ResultReceiver;

import androidx.activity.ComponentActivity;
import androidx.activity.result.IntentSenderRequest;
import androidx.activity.result.contract.ActivityResultContracts;

import util.holder.ObjectHolder;

public class ProxyBillingActivityV2 extends ComponentActivity {
    static final String RESULT_RECEIVER = "alternative_billing_only_dialog_result_receiver";
    static final String DIALOG_INTENT = "ALTERNATIVE_BILLING_ONLY_DIALOG_INTENT";

    // Receives the dialog's response code.
    public ResultReceiver c;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        androidx.activity.result.ActivityResultLauncher launcher = registerForActivityResult(
                new ActivityResultContracts.StartIntentSenderForResult(), new ObjectHolder(this, 3));
        if (savedInstanceState != null) {
            c = savedInstanceState.getParcelable(RESULT_RECEIVER);
            return;
        }
        c = getIntent().getParcelableExtra(RESULT_RECEIVER);
        PendingIntent dialog = getIntent().getParcelableExtra(DIALOG_INTENT);
        launcher.launch(new IntentSenderRequest.Builder(dialog).build());
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelable(RESULT_RECEIVER, c);
    }
}
