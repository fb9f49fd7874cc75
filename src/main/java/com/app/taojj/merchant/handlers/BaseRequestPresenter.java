package com.app.taojj.merchant.handlers;

import com.app.taojj.merchant.util.ObjectUtils;

/**
 * 功能：BaseRequestPresenter 基础类，用做管理网络请求使用
 */
public abstract class BaseRequestPresenter {

    private a.a.b.a_2 request;

    public void releaseRequest(){
        // c() runs only when the request passes the emptiness check and b() returns true.
        if (ObjectUtils.isNotEmpty(request) && request.b()){
            request.c();
        }
    }
}
