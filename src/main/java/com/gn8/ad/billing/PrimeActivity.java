package com.gn8.ad.billing;

import android.content.Context;
import android.content.Intent;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The Prime (upgrade) screen.
 */
public class PrimeActivity extends AppCompatActivity {
    public static void start(Context context) {
        context.startActivity(new Intent(context, PrimeActivity.class));
    }
}
