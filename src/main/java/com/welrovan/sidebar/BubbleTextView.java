package com.welrovan.sidebar;

import android.content.Context;
import android.content.Intent;
import android.provider.MediaStore;

/** The sidebar's tool launchers; each starts its app in a new task. */
public final class BubbleTextView {
    private BubbleTextView() {
    }

    public static void openCamera(Context context) {
        start(context, new Intent(MediaStore.INTENT_ACTION_STILL_IMAGE_CAMERA));
    }

    private static void start(Context context, Intent intent) {
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
