/*
 * A broadcast receiver whose onReceive has an empty body, so any intent delivered to it is dropped
 * without effect.
 */
package com.app.taojj.merchant.push;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

@SuppressLint("HandlerLeak")
public class MyReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
    }
}
