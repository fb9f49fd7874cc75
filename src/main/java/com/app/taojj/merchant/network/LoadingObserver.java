/*
 * Observer base that hides the loading UI when a result or error arrives and passes results on to
 * subclasses. LoadingTransformer shows the loading view or dialog at subscribe time, and this
 * class hides it again. On error, a loading view turns into a retry screen whose click calls
 * retry(). Subclasses implement handleData and may override handleError and retry.
 */
package com.app.taojj.merchant.network;

import io.reactivex.disposables.Disposable;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.allen.library.base.BaseObserver;
import com.app.taojj.merchant.loading.LoadingViewUtils;
import com.app.taojj.merchant.model.BaseBean;
import com.app.taojj.merchant.util.ObjectUtils;

/**
 * 处理返回数据，控制 loadingView
 */
public abstract class LoadingObserver<T> extends BaseObserver<T> {

    private Dialog loadingDialog;
    private View loadingView;
    /**
     * Defaults to true, and the Dialog-only constructor passes true, so doOnError toasts only when
     * false is given to the four-argument constructor.
     */
    private boolean hideToast = true;

    public LoadingObserver(Context context) {
        super(context);
    }

    public LoadingObserver(Context context, View loadingView) {
        super(context);
        this.loadingView = loadingView;
    }

    public LoadingObserver(Context context, Dialog dialog) {
        this(context, dialog, true);
    }

    public LoadingObserver(Context context, Dialog dialog, boolean hideToast) {
        super(context);
        this.loadingDialog = dialog;
        this.hideToast = hideToast;
    }

    @Override
    public void doOnSubscribe(Disposable d) {

    }

    @Override
    public void doOnNext(T value) {
        // Without a context it returns before hiding the loading UI or calling handleData.
        if (!ObjectUtils.isNotEmpty(getContext())) {
            return;
        }
        LoadingViewUtils.hideLoading(loadingView, loadingDialog);
        // An empty value is dropped without calling handleData, though the loading UI is already
        // hidden.
        if (ObjectUtils.isNotEmpty(value)) {
            if (value instanceof BaseBean) {
                BaseBean bean = (BaseBean) value;
                // subCode 为 1000 且 result 不为 1 时跳转到登录页
                if ("1000".equals(bean.getSubCode()) && !"1".equals(bean.getResult())) {
                    // Example: subCode "1000" with result "0" opens the login page with exit=2,
                    // toasts the message and skips handleData; with result "1" the bean goes to
                    // handleData. This toast ignores hideToast.
                    com.alibaba.android.arouter.launcher.ARouter.getInstance().build("/user/loginActivity").withString("exit", "2")
                            .navigation();
                    com.allen.library.util.ToastUtils.showShort(bean.getMessage());
                    return;
                }
            }
            handleData(value);
        }
    }

    protected abstract void handleData(T value);

    protected void handleError(String error) {

    }

    public void retry() {

    }

    @Override
    protected boolean isHideToast() {
        return hideToast;
    }

    @Override
    public void doOnCompleted() {

    }

    @Override
    public void doOnError(String msg) {
        if (!isHideToast() && !TextUtils.isEmpty(msg)) {
            com.allen.library.util.ToastUtils.showShort(msg);
        }
        // Only a loading view gets the error state; its click calls retry(), which does nothing
        // unless a subclass overrides it.
        if (loadingView != null) {
            LoadingViewUtils.showNetworkError(loadingView, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    retry();
                }
            });
        }
        if (loadingDialog != null) {
            LoadingViewUtils.hideLoading(loadingView, loadingDialog);
        }
        // Runs last, after the toast and the loading UI changes.
        handleError(msg);
    }
}
