/*
 * Stores two interface flags as booleans in PreferenceHelper under fixed keys: whether to show the
 * add-file-key help and whether to show the start-up instruction.
 */
package com.dorvilio.ukey.data.datamanagers;

import com.dorvilio.ukey.data.local.PreferenceHelper;

public class ConfigDataManager {

    private PreferenceHelper preferences;

    public ConfigDataManager(PreferenceHelper preferences) {
        this.preferences = preferences;
    }

    public void setShowAddFileKeyHelp(boolean value) {
        preferences.putBoolean("config_is_show_add_file_key_help", value);
    }

    public boolean isShowAddFileKeyHelp() {
        // Defaults to true while nothing is stored, so the help shows until it is set to false.
        // The instruction flag below behaves the same way.
        return preferences.getBoolean("config_is_show_add_file_key_help", true);
    }

    public void setShowInstructionOnAppStart(boolean value) {
        preferences.putBoolean("config_is_show_instruction_on_app_start", value);
    }

    public boolean isShowInstructionOnAppStart() {
        return preferences.getBoolean("config_is_show_instruction_on_app_start", true);
    }
}
