/*
 * Sets the presenter's fingerprintAccessDataManager field for Dagger, taking the value from a
 * Provider. The presenter triggers this through the application component in its constructor.
 */
package com.dorvilio.ukey.ui.screens.cabinet.key.add.file.common;

import com.dorvilio.ukey.data.datamanagers.common.fingerprint.FingerprintAccessDataManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class KeyFileCommonParametersPresenter_MembersInjector
        implements MembersInjector<KeyFileCommonParametersPresenter> {
    private final Provider<FingerprintAccessDataManager> fingerprintAccessDataManagerProvider;

    public KeyFileCommonParametersPresenter_MembersInjector(
            Provider<FingerprintAccessDataManager> fingerprintAccessDataManagerProvider) {
        this.fingerprintAccessDataManagerProvider = fingerprintAccessDataManagerProvider;
    }

    @Override
    public void injectMembers(KeyFileCommonParametersPresenter instance) {
        // The provider is asked on every injection, so whether presenters share one data manager
        // depends on how that binding is scoped.
        injectFingerprintAccessDataManager(instance, fingerprintAccessDataManagerProvider.get());
    }

    /**
     * Static so the field can be assigned directly without holding a provider.
     */
    public static void injectFingerprintAccessDataManager(
            KeyFileCommonParametersPresenter instance, FingerprintAccessDataManager fingerprintAccessDataManager) {
        instance.fingerprintAccessDataManager = fingerprintAccessDataManager;
    }
}
