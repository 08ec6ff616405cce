/*
 * Callback that receives the footer view that was clicked.
 */
package com.dorvilio.ukey.ui.adapters.listeners;

import android.view.View;

public interface OnRecyclerViewFooterClickListener {

    void onFooterClick(View footer);

}
