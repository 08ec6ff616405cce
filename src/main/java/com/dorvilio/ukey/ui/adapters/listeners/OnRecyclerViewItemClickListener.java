/*
 * Callback that receives a clicked view and its list position.
 */
package com.dorvilio.ukey.ui.adapters.listeners;

import android.view.View;

public interface OnRecyclerViewItemClickListener {

    void onItemClick(View item, int position);

}
