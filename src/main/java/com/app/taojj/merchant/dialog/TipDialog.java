/*
 * Tip dialog whose Builder inflates tip_dialog_layout and fills its contentWrap container
 * according to type. Type 1 adds a white 30 dp loading spinner, types 2 to 4 add an ImageView, and
 * a present message adds white text of at most two lines below it. The dialog ignores outside
 * touches and is back-cancelable unless buildCancelable(false) is used. Its window stretches to
 * full width when created.
 */
package com.app.taojj.merchant.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.app.taojj.merchant.loading.LoadingView;
import com.app.taojj.merchant.util.UiUtils;
import com.huanshou.taojj.merchant.R;

public class TipDialog extends Dialog {



    public static class Builder {

        private Context context;
        private CharSequence message;
        // 0: message only, 1: loading spinner, 2-4: icon
        private int type = 0;

        public Builder(Context context) {
            this.context = context;
        }


        public Builder setType(int type) {
            this.type = type;
            return this;
        }

        public TipDialog build() {
            return buildCancelable(true);
        }

        public TipDialog buildCancelable(boolean cancelable) {
            TipDialog dialog = new TipDialog(context);

            // setCancelable only affects the back key here. Outside touches stay ignored, because
            // the constructor turned them off and setCancelable does not turn them back on.
            dialog.setCancelable(cancelable);
            // Content must be set first, because findViewById searches the dialog's window
            // content.
            dialog.setContentView(R.layout.tip_dialog_layout);

            ViewGroup contentWrap = dialog.findViewById(R.id.contentWrap);

            if (type == 1) {
                LoadingView loadingView = new LoadingView(context);
                loadingView.setColor(Color.WHITE);
                loadingView.setSize(UiUtils.dpToPx( 30));
                loadingView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                contentWrap.addView(loadingView);
            } else if (type == 2 || type == 3 || type == 4) {
                ImageView icon = new ImageView(context);
                icon.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));

                contentWrap.addView(icon);
            }

            if (message != null && message.length() > 0) {
                TextView messageTv = new TextView(context);
                LinearLayout.LayoutParams params  = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                // The 12 dp gap is added for every non-zero type, even one such as 5 that added no
                // view above the text.
                if (type != 0) {
                    params.topMargin =UiUtils.dpToPx( 12);
                }
                messageTv.setLayoutParams(params);
                messageTv.setEllipsize(TextUtils.TruncateAt.END);
                messageTv.setGravity(Gravity.CENTER);
                messageTv.setMaxLines(2);
                messageTv.setTextColor(android.support.v4.content.ContextCompat.getColor(context,android.R.color.white));
                messageTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                messageTv.setText(message);
                // With a message the box is at least 90 dp square. Without one the minimums are
                // reset to 0, so the box fits a lone spinner or icon.
                contentWrap.setMinimumWidth( UiUtils.dpToPx(90));
                contentWrap.setMinimumHeight( UiUtils.dpToPx(90));
                contentWrap.addView(messageTv);
            } else {
                contentWrap.setMinimumWidth(0);
                contentWrap.setMinimumHeight(0);
            }



            return dialog;
        }
    }

    public TipDialog(Context context) {
        this(context, R.style.TipDialog);
    }

    public TipDialog(Context context, int themeResId) {
        super(context, themeResId);
        // Applies to every TipDialog, including those built through the Builder.
        setCanceledOnTouchOutside(false);
    }

    private void setFullWidth() {
        Window dialogWindow = getWindow();

        if (dialogWindow == null) {
            return;
        }

        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        dialogWindow.setAttributes(lp);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs when the dialog is first shown. The width is set after super.onCreate, once the
        // window exists, and a missing window leaves the size unchanged.
        setFullWidth();
    }

}
