// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout), which no registry serves:
// a refresh header is a view that the layout shows above its content while pulled down.
package com.scwang.smartrefresh.layout.api;

import android.view.View;

/**
 * Only getView here; the library's header also takes drag and state callbacks.
 */
public interface RefreshHeader {

    View getView();
}
