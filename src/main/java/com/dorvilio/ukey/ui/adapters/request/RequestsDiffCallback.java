/*
 * Tells DiffUtil how two request lists differ. Rows count as the same request when their request
 * ids are equal, and as unchanged only when the CommonRequest objects are equal. HomePageAdapter
 * builds one of these for each refresh, from its current list and the incoming one.
 */
package com.dorvilio.ukey.ui.adapters.request;

import android.support.v7.util.DiffUtil;

import com.dorvilio.ukey.data.model.request.CommonRequest;

import java.util.List;

public class RequestsDiffCallback extends DiffUtil.Callback {
    private List<CommonRequest> oldList;
    private List<CommonRequest> newList;

    public RequestsDiffCallback(List<CommonRequest> oldList, List<CommonRequest> newList) {
        this.oldList = oldList;
        this.newList = newList;
    }

    @Override
    public int getNewListSize() {
        return newList.size();
    }

    @Override
    public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
        CommonRequest oldRequest = oldList.get(oldItemPosition);
        CommonRequest newRequest = newList.get(newItemPosition);

        return oldRequest.equals(newRequest);
    }

    @Override
    public int getOldListSize() {
        return oldList.size();
    }

    @Override
    public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
        CommonRequest oldRequest = oldList.get(oldItemPosition);
        CommonRequest newRequest = newList.get(newItemPosition);

        // Matching ids with unequal contents produce a change event instead of a removal plus an
        // insertion.
        return oldRequest.getRequestId().equals(newRequest.getRequestId());
    }
}
