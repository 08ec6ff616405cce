/*
 * Classifies where a key is kept, with a string resource for each category's display name.
 */
package com.dorvilio.ukey.constants.enums.key;

import com.dorvilio.ukey.R;

public enum KeyCategory {

    FILE(R.string.key_category_file_name),
    CLOUD(R.string.key_category_cloud_name),
    TOKEN(R.string.key_category_token_name),

    UNDEFINED(R.string.key_category_undefined);

    private int nameRes;

    KeyCategory(int nameRes) {
        this.nameRes = nameRes;
    }

    /**
     * Matching ignores case, so "cloud" gives CLOUD; unknown or null input returns UNDEFINED
     * rather than null.
     */
    public static KeyCategory findByName(String category) {
        for (KeyCategory keyCategory : KeyCategory.values()) {
            if (keyCategory.toString().equalsIgnoreCase(category)) {
                return keyCategory;
            }
        }
        return UNDEFINED;
    }

    public int getNameRes() {
        return nameRes;
    }
}
