/*
 * Lets DiffUtil compare two signature lists. Rows count as the same item when their signature ids
 * are equal. A matched row needs rebinding only when CommonSignature.equals reports a difference.
 * Both lists are kept as given and read while the diff is computed.
 */
package com.dorvilio.ukey.ui.adapters.signature;

import android.support.v7.util.DiffUtil;

import com.dorvilio.ukey.data.model.signature.CommonSignature;

import java.util.List;

public class SignaturesDiffCallback extends DiffUtil.Callback {

    private List<CommonSignature> oldList;
    private List<CommonSignature> newList;

    public SignaturesDiffCallback(List<CommonSignature> oldList, List<CommonSignature> newList) {
        this.oldList = oldList;
        this.newList = newList;
    }

    @Override
    public int getNewListSize() {
        return newList.size();
    }

    @Override
    public int getOldListSize() {
        return oldList.size();
    }

    @Override
    public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
        return oldList.get(oldItemPosition).equals(newList.get(newItemPosition));
    }

    @Override
    public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
        CommonSignature oldItem = oldList.get(oldItemPosition);
        CommonSignature newItem = newList.get(newItemPosition);
        // Matching by id lets an edited signature keep its row and be updated in place instead of
        // being removed and reinserted.
        return oldItem.getSignatureId().equals(newItem.getSignatureId());
    }
}
