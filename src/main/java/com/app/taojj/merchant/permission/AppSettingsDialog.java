/*
 * Builds a non-cancelable AlertDialog with a message and title. By default its positive button
 * opens this app's system details settings screen with startActivityForResult, called on the
 * Activity or Fragment given as the target. A supplied positive listener replaces that default
 * action. The Builder only accepts an Activity, which is both the result target and the dialog
 * context. build creates the dialog without showing it, and show displays it.
 */
package com.app.taojj.merchant.permission;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Fragment;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.text.TextUtils;

/**
 * 说明 : Dialog that allows user to return to the application settings screen to enable permissions.
 */
public class AppSettingsDialog {

    /**
     * Created once in the constructor. Each call to show displays this same instance.
     */
    private AlertDialog dialog;

    /**
     * Private constructor to initialize the {@link AppSettingsDialog}.
     */
    private AppSettingsDialog(final Object object,
                              final Context context,
                              String rationale,
                              String title,
                              String positiveButton,
                              DialogInterface.OnClickListener positiveListener,
                              String negativeButton,
                              DialogInterface.OnClickListener negativeListener,
                              final int requestCode) {

        // Create AlertDialog with specified parameters
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setMessage(rationale);
        builder.setTitle(title);
        // Back press and outside taps do not dismiss it, so the user must choose a button.
        builder.setCancelable(false);

        // A null or empty label falls back to the system OK or Cancel string.
        positiveButton = TextUtils.isEmpty(positiveButton) ? context.getString(android.R.string.ok) : positiveButton;
        negativeButton = TextUtils.isEmpty(negativeButton) ? context.getString(android.R.string.cancel) : negativeButton;
        // 未指定请求码时使用默认值
        int code = requestCode > 0 ? requestCode : 16061;
        if (positiveListener != null) {
            builder.setPositiveButton(positiveButton, positiveListener);
        } else {
            builder.setPositiveButton(positiveButton, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {

                    // Create app settings intent
                    Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                    // A "package" URI with this app's package name makes the settings screen open
                    // this app's own details page.
                    Uri uri = Uri.fromParts("package", context.getPackageName(), null);
                    intent.setData(uri);

                    // Start for result
                    startForResult(object, intent, code);
                }
            });
        }
        // A null negative listener leaves the button to just dismiss the dialog.
        builder.setNegativeButton(negativeButton, negativeListener);
        dialog = builder.create();
    }

    @TargetApi(11)
    private void startForResult(Object object, Intent intent, int code) {
        // The target is checked as an Activity, then a support Fragment, then a framework
        // Fragment. Any other object starts nothing.
        if (object instanceof Activity) {
            ((Activity) object).startActivityForResult(intent, code);
        } else if (object instanceof android.support.v4.app.Fragment) {
            ((android.support.v4.app.Fragment) object).startActivityForResult(intent, code);
        } else if (object instanceof Fragment) {
            ((Fragment) object).startActivityForResult(intent, code);
        }
    }

    /**
     * Display the built permission dialog.
     */
    public void show() {
        dialog.show();
    }

    public static class Builder {
        private String title;
        private String positiveText;
        private String negativeText;
        private DialogInterface.OnClickListener positiveListener;
        private DialogInterface.OnClickListener negativeListener;
        /**
         * -1 marks an unset code, which the dialog replaces with its default.
         */
        private int requestCode = -1;
        private Object activity;
        private Context context;
        private String message;

        public Builder(Activity activity, String message) {
            this.activity = activity;
            this.context = activity;
            this.message = message;
        }

        public Builder setRequestCode(int requestCode) {
            this.requestCode = requestCode;
            return this;
        }

        public Builder setPositiveText(String positiveText) {
            this.positiveText = positiveText;
            return this;
        }

        /**
         * Sets the label and the listener together. A non-null listener replaces the default
         * settings intent.
         */
        public Builder setPositiveButton(String text, DialogInterface.OnClickListener listener) {
            positiveText = text;
            this.positiveListener = listener;
            return this;
        }

        /**
         * The Activity given to the constructor is passed both as the result target and as the
         * context.
         */
        public AppSettingsDialog build() {
            return new AppSettingsDialog(activity, context, message, title, positiveText,
                    positiveListener, negativeText, negativeListener, requestCode);
        }
    }

}
