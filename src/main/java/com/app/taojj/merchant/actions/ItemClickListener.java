/*
 * Callback for a click on a view, given the clicked view.
 */
package com.app.taojj.merchant.actions;

import android.view.View;

public interface ItemClickListener {
    public void onClick(View view);
}
