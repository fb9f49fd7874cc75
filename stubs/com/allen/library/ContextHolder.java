// Stand-in for the RxHttpUtils fork (com.allen.library), which no registry serves: holds the
// application context that RxHttpUtils.init receives, for the library's util classes.
package com.allen.library;

import android.content.Context;

public class ContextHolder {

    private static Context context;

    public static Context getContext() {
        return context;
    }

    static void setContext(Context appContext) {
        context = appContext;
    }
}
