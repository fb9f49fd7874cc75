/*
 * Downloads a file from a URL in the background and then opens the system installer for it as an
 * APK. startDownload puts the URL in an intent extra. onHandleIntent, running on the IntentService
 * worker thread, prepares a progress notification and subscribes a DownloadObserver. That
 * observer's callbacks toast through the main-thread handler, update or cancel notification 1011,
 * and finally call installApk. The manager and builder fields are shared between
 * showDownloadNotification and those callbacks.
 */
package com.app.taojj.merchant.service;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.IntentService;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v4.app.NotificationCompat;

import com.allen.library.download.DownloadRetrofit;
import com.allen.library.util.ToastUtils;
import com.app.taojj.merchant.util.NotificationUtils;
import com.app.taojj.merchant.util.ObjectUtils;
import com.huanshou.taojj.merchant.R;

import java.io.File;

public class DownLoadService extends IntentService {
    private static final String className = DownLoadService.class.getSimpleName();
    /**
     * Set only by showDownloadNotification and not set while notifications are turned off; every
     * callback checks it before touching notifications.
     */
    private NotificationManager notificationManager;
    private NotificationCompat.Builder notificationBuilder;
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 31) {
                ToastUtils.showCenter(R.string.download_begin);
            }
        }
    };

    /**
     * The system creates the service through this no-argument constructor; the class name becomes
     * the worker thread's name.
     */
    public DownLoadService() {
        super(className);
    }

    public DownLoadService(String name) {
        super(className);
    }

    private void showDownloadNotification() {
        // Returns early when notifications are reported disabled, so the download still runs, just
        // without a progress bar.
        if (!NotificationUtils.areNotificationsEnabled()) {
            return;
        }
        notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        // On API 26 and later the channel must exist before anything can be posted to it; creating
        // it again with the same id does not add a second channel.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            createNotificationChannel(notificationManager);
        }
        String channelId = "";
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            channelId = getChannelId();
        }
        // Progress starts at 0 of 100 and is determinate; the notification is first posted in
        // onStart, not here.
        notificationBuilder = new NotificationCompat.Builder(this, channelId);
        notificationBuilder.setProgress(100, 0, false)
                .setSmallIcon(getApplicationInfo().icon)
                .setAutoCancel(false)
                .setContentTitle(getString(R.string.download_ing))
                .build();

    }

    /**
     * Low importance keeps the update notification silent while it still appears; the id comes
     * from getChannelId so that the channel and the builder agree.
     */
    @TargetApi(Build.VERSION_CODES.O)
    private void createNotificationChannel(@NonNull NotificationManager manager) {
        // The id of the channel.
        String id = getChannelId();
        // The user-visible name of the channel.
        CharSequence name = "版本更新";
        int importance = NotificationManager.IMPORTANCE_LOW;
        NotificationChannel notificationChannel = new NotificationChannel(id, name, importance);
// Configure the notification channel.
        notificationChannel.enableLights(true);
        notificationChannel.setShowBadge(true);
        manager.createNotificationChannel(notificationChannel);
    }

    /**
     * The URL travels in the DOWN_LOAD_URL extra, which onHandleIntent reads back with the same
     * key; repeated calls queue and run one after another.
     */
    public static void startDownload(Context context, String url) {
        Intent intent = new Intent(context, DownLoadService.class);
        intent.putExtra("DOWN_LOAD_URL", url);
        context.startService(intent);
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        if (ObjectUtils.isEmpty(intent)) {
            return;
        }
        // Must run before subscribing, because the observer callbacks read the manager and builder
        // fields set here.
        showDownloadNotification();
        DownloadRetrofit.downloadFile(intent.getStringExtra("DOWN_LOAD_URL")).subscribe(new com.allen.library.download.DownloadObserver("dorririo.merchant.apk") {
            @Override
            protected void onSuccess(long currentBytes, long totalBytes, float percent, boolean isComplete, String filePath) {
                if (isComplete) {
                    if (ObjectUtils.isNotEmpty(notificationManager)) {
                        notificationManager.cancel(1011);
                    }
                    installApk("com.huanshou.taojj.merchant.fileprovider", new File(filePath));
                } else {
                    if (ObjectUtils.isNotEmpty(notificationManager) && ObjectUtils.isNotEmpty(notificationBuilder)) {
                        // The float percent is truncated, so 42.7 shows as 42 of 100. Notifying
                        // again under id 1011 updates the existing notification instead of adding
                        // one.
                        notificationBuilder.setProgress(100, (int) percent, false);
                        notificationManager.notify(1011, notificationBuilder.build());
                    }
                }

            }

            @Override
            protected void onStart() {
                handler.sendEmptyMessage(31);
                if (ObjectUtils.isNotEmpty(notificationManager)) {
                    // Posts the first, zero-percent notification under 1011, the id that the
                    // progress updates and both cancels also use.
                    notificationManager.notify(1011, notificationBuilder.build());
                }
            }

            @Override
            protected void onError(String e) {
                // Removes the progress notification before showing the error text, so a failed
                // download leaves no stale bar.
                if (ObjectUtils.isNotEmpty(notificationManager)) {
                    notificationManager.cancel(1011);
                }
                ToastUtils.showCenterText(e);
            }
        });
    }


    private static String getChannelId() {
        return "appUpdate";
    }

    /**
     * Opens the downloaded file with ACTION_VIEW and the APK MIME type, which hands it to the
     * system package installer.
     */
    public void installApk(String authority, File file) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setAction(Intent.ACTION_VIEW);
        // Required because the activity is started from a service context, not from an activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        // 判读版本是否在7.0以上
        Uri uri;
        // From Android 7.0 a file URI handed to another app throws, so a FileProvider content URI
        // with read permission is used. The authority must match a declared FileProvider.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            uri = android.support.v4.content.FileProvider.getUriForFile(this, authority, file);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            uri = Uri.fromFile(file);
        }
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        startActivity(intent);
    }
}
