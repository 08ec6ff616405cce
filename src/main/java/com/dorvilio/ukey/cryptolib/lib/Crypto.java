/*
 * Keeps one process-wide registry of CryptoProvider objects and one selected provider, built
 * lazily as a singleton. getOrCreateInstance must run before getInstance. Creating the instance
 * installs the SpongyCastle JCA provider at top priority. Providers are added under names that
 * must be unique ignoring case, then looked up or selected by name.
 */
package com.dorvilio.ukey.cryptolib.lib;

import android.annotation.SuppressLint;

import com.dorvilio.ukey.cryptolib.lib.provider.CryptoProvider;

import java.security.Security;
import java.util.ArrayList;
import java.util.List;

import org.spongycastle.jce.provider.BouncyCastleProvider;

/**
 * Предоставляет объекты и методы для работы с {@link CryptoProvider}
 */
@SuppressWarnings("unused")

public final class Crypto {

    /**
     * Volatile, so a thread that reads it outside the lock in getOrCreateInstance sees a fully
     * built object.
     */
    @SuppressLint("StaticFieldLeak")
    private static volatile Crypto instance;

    private List<CryptoProvider> providers;

    /**
     * Null until a selectProvider call succeeds.
     */
    private CryptoProvider selectedProvider;

    private Crypto() {
        init();
    }

    /**
     * Never creates the instance; it throws IllegalStateException until getOrCreateInstance has
     * run.
     */
    public static Crypto getInstance() {
        if (instance == null) {
            throw new IllegalStateException("Must initialize Crypto before using");
        }

        return instance;
    }

    /**
     * Double-checked locking. The unlocked read skips the lock once the instance exists. The
     * second read inside the lock stops two threads that both saw null from each building an
     * instance.
     */
    public static Crypto getOrCreateInstance() {
        Crypto local = instance;

        if (local == null) {
            synchronized (Crypto.class) {
                local = instance;
                if (local == null) {
                    instance = local = new Crypto();
                }
            }
        }

        return local;
    }

    /**
     * Инициализация менеджера Crypto и регистрация стандартного провайдера BouncyCastle
     */
    private void init() {
        providers = new ArrayList<>();
        registerBouncyCastle();
    }

    /**
     * Регистрация стандартного провайдера BouncyCastle
     */
    private void registerBouncyCastle() {
        // Position 1 is the first preference for JCA lookups. If a provider with the same name is
        // already installed, insertProviderAt leaves the list unchanged.
        Security.insertProviderAt(new BouncyCastleProvider(), 1);
    }


    public CryptoProvider findProvider(String providerName) {
        for (CryptoProvider provider : providers) {
            // The first match wins. A null providerName never matches, so the method returns null.
            if (provider.getName().equalsIgnoreCase(providerName)) {
                return provider;
            }
        }
        return null;
    }

    public void clearProviders() {
        // Leaves selectedProvider as it was.
        providers.clear();
    }

    public boolean addProvider(CryptoProvider provider) {
        // Rejects null and any name already present ignoring case, so "BC" is refused after "bc".
        if(provider !=null && findProvider(provider.getName())==null) {
            providers.add(provider);
            return true;
        }else {
            return false;
        }
    }

    public CryptoProvider getSelectedProvider() {
        return selectedProvider;
    }

    /**
     * On a miss, the earlier selection stays in place.
     */
    public boolean selectProvider(String providerName) {
        CryptoProvider provider = findProvider(providerName);
        if(provider !=null) {
            selectedProvider = provider;
            return true;
        } else {
            return false;
        }
    }

    public List<CryptoProvider> getProviders() {
        return new ArrayList<>(providers);
    }

}
