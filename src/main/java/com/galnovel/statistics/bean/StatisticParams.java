/*
 * Three constructors, the shorter ones filling defaults. elementId is the only field every
 * constructor sets.
 */
package com.galnovel.statistics.bean;

import android.content.Context;

/**
 * What a tracked view hands to aspectOnView: the element, and optionally the page (context), a
 * page name and extra data.
 */
public class StatisticParams {
    public Context context;
    public String elementId;
    public String pageName;
    public Object data;

    /**
     * context, pageName and data stay null with this constructor.
     */
    public StatisticParams(String elementId) {
        this.elementId = elementId;
    }

    public StatisticParams(Context context, String elementId, String pageName) {
        // Delegates with data set to null.
        this(context, elementId, pageName, null);
    }

    public StatisticParams(Context context, String elementId, String pageName, Object data) {
        this.context = context;
        this.elementId = elementId;
        this.pageName = pageName;
        this.data = data;
    }
}
