package com.app.taojj.merchant.handlers;

import com.app.taojj.merchant.util.ObjectUtils;

/**
 * 功能：BaseRequestPresenter 基础类，用做管理网络请求使用
 */
public abstract class BaseRequestPresenter {

    private io.reactivex.disposables.CompositeDisposable request;

    public void releaseRequest(){
        // clear() runs only when the request passes the emptiness check and isDisposed() returns true.
        if (ObjectUtils.isNotEmpty(request) && request.isDisposed()){
            request.clear();
        }
    }
}
