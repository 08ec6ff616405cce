/*
 * Builds Completables that set up the shared Crypto instance; nothing runs until a caller
 * subscribes. configure copies the asset certificates and then registers both providers.
 * resetAndConfigure skips the copy and clears the existing providers before registering them
 * again.
 */
package com.dorvilio.ukey.configuration;

import android.content.Context;

import com.dorvilio.ukey.configuration.crypto.CryptoConfiguration;
import com.dorvilio.ukey.configuration.crypto.CryptoConfigurationUtil;
import com.dorvilio.ukey.cryptolib.lib.Crypto;

import io.reactivex.Completable;

/**
 * Represents {@link CryptoConfiguration} implementation.
 * Implementation configure {@link Crypto} with related providers.
 */
public class CryptoConfigurationImpl implements CryptoConfiguration {

    private void initCrypto(Context context) {
        Crypto avtor = Crypto.getOrCreateInstance();
        avtor.addProvider(CryptoConfigurationUtil.createAvtorProvider());
        avtor.addProvider(CryptoConfigurationUtil.createIITProvider(context));
        // Selection is by name, so it only works after the providers above are added, and the name
        // must match one of them.
        avtor.selectProvider("IIT");
    }

    @Override
    public Completable configure(Context context) {
        return Completable.fromAction(() -> {
            CryptoConfigurationUtil.copyCertificatesFromAssets(context);
            initCrypto(context);
        });
    }

    public Completable resetAndConfigure(Context context) {
        return Completable.fromAction(() -> {
            // Clearing first means initCrypto re-adds the providers onto an empty list instead of
            // on top of the ones already registered.
            Crypto.getOrCreateInstance().clearProviders();
            initCrypto(context);
        });
    }
}
