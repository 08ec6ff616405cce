/*
 * Orders keys for display: first by a usability rank, then newest first among keys of equal rank.
 */
package com.dorvilio.ukey.util.comparators;

import com.dorvilio.ukey.data.model.key.Key;

import java.util.Comparator;

public class KeysOrderComparator implements Comparator<Key> {
    /**
     * Rank 0 means available with active certificates, 1 means not available on this device, and 2
     * means available but without active certificates.
     */
    private int getPriority(Key k) {
        if(!k.isAvailableOnThisDevice()) {
            return 1;
        }
        if(!k.isHasActiveCertificates()) {
            return 2;
        }
        return 0;
    }

    private int compareByCreateDate(Key k1, Key k2) {
        // Arguments are swapped so later create dates sort first.
        return k2.getCreateDate().compareTo(k1.getCreateDate());
    }

    @Override
    public int compare(Key k1, Key k2) {
        int p1 = getPriority(k1);
        int p2 = getPriority(k2);
        if(p1 == p2) {
            return compareByCreateDate(k1, k2);
        } else {
            return Integer.compare(p1, p2);
        }
    }
}
