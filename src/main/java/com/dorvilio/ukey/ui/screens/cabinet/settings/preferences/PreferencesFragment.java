/*
 * Shows a settings screen inflated from an XML resource and wires click actions onto five of its
 * entries. They open the about and change password screens, open CabinetActivity with the start-up
 * instruction re-enabled, run a data sync labelled as a cache clear, and start certificate sync.
 * Preference values are stored in the file named by PreferenceHelper. The data managers are
 * injected in onCreate, and the listeners that read them only run on later clicks. The developer
 * options category is removed from the screen every time it is created.
 */
package com.dorvilio.ukey.ui.screens.cabinet.settings.preferences;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.preference.Preference;
import android.support.v7.preference.PreferenceCategory;
import android.support.v7.preference.PreferenceFragmentCompat;
import android.widget.Toast;

import com.dorvilio.ukey.R;
import com.dorvilio.ukey.UKeyApplication;
import com.dorvilio.ukey.data.datamanagers.ConfigDataManager;
import com.dorvilio.ukey.data.datamanagers.DataManager;
import com.dorvilio.ukey.data.local.PreferenceHelper;
import com.dorvilio.ukey.services.CryptoSyncService;
import com.dorvilio.ukey.ui.screens.about.AboutActivity;
import com.dorvilio.ukey.ui.screens.cabinet.main.CabinetActivity;
import com.dorvilio.ukey.ui.screens.cabinet.settings.changepassword.ChangePasswordActivity;
import com.dorvilio.ukey.util.Log;
import com.dorvilio.ukey.util.observers.base.BaseCompletableObserver;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class PreferencesFragment extends PreferenceFragmentCompat {
    DataManager dataManager;
    ConfigDataManager configDataManager;

    private void showToast(String text) {
        Toast.makeText(requireContext(), text, Toast.LENGTH_SHORT).show();
    }

    private void showToastResource(int resourceId) {
        showToast(getString(resourceId));
    }

    private void clearCache() {
        // Runs the sync on the io scheduler and reports back on the main thread. The result toast
        // only appears while the fragment is attached, because requireContext in showToast throws
        // otherwise.
        dataManager.sync()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new BaseCompletableObserver() {
                    @Override
                    public void onComplete() {
                        if (isAdded())
                            showToastResource(R.string.settings_clear_cache_success);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Errors are logged whether or not the fragment is still attached.
                        Log.logErrorWithTrace("Error happened when try to clear cache", e);
                        if (isAdded())
                            showToastResource(R.string.settings_clear_cache_error);
                    }
                });
    }

    private void hideDeveloperOptions() {
        PreferenceCategory developerOptionsPreferenceCategory = (PreferenceCategory) findPreference("pref_category_developer_options");
        findPreference("developers_menu");
        // The category is removed without any condition, so its entries never show. The listeners
        // are set up before this runs.
        getPreferenceScreen().removePreference(developerOptionsPreferenceCategory);
    }

    private void setupPreferenceListeners() {
        final Preference about = findPreference("about");
        about.setOnPreferenceClickListener((Preference preference) -> {
            startActivity(AboutActivity.createIntent(getActivity()));
            return true;
        });

        final Preference instruction = findPreference("instruction");
        instruction.setOnPreferenceClickListener((Preference preference) -> {
            configDataManager.setShowInstructionOnAppStart(true);
            final Intent intent = CabinetActivity.createIntent(getActivity());
            // With these flags, an existing CabinetActivity in the task is brought forward and the
            // activities above it are closed. That instance receives the intent through
            // onNewIntent instead of a new one being made.
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            startActivity(intent);
            return true;
        });

        final Preference clearCache = findPreference("clear_cache");
        clearCache.setOnPreferenceClickListener((Preference preference) -> {
            clearCache();
            return true;
        });

        final Preference syncCertificates = findPreference("sync_certificates");
        syncCertificates.setOnPreferenceClickListener((Preference preference) -> {
            // The toast only announces the start. The service is started right after, and no
            // completion is reported here.
            showToastResource(R.string.settings_sync_certificates_started);
            CryptoSyncService.startWithMessage(requireContext(), true);
            return true;
        });

        final Preference changePassword = findPreference("change_password");
        changePassword.setOnPreferenceClickListener((Preference preference) -> {
            startActivity(ChangePasswordActivity.createIntent(requireContext()));
            return true;
        });
    }

    @Override
    public void onCreatePreferences(Bundle bundle, String s) {
        // Settings live in the same file PreferenceHelper reads.
        getPreferenceManager().setSharedPreferencesName(PreferenceHelper.PREFERENCES_NAME);
        // The file name has to be set before inflation so the inflated preferences read and write
        // their values in that file.
        addPreferencesFromResource(R.xml.preferences);
        setupPreferenceListeners();
        hideDeveloperOptions();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // super.onCreate runs onCreatePreferences, so the managers are still unset while the
        // listeners are attached. They are injected on the next line, before any click can reach
        // them.
        super.onCreate(savedInstanceState);
        UKeyApplication.getComponent().inject(this);
        getPreferenceScreen().getContext().setTheme(R.style.AppTheme_Settings);
    }
}
