/*
 * Builds ready-to-use crypto keys of three kinds from a stored key record, each returned as an
 * RxJava Single. Cloud keys come from the cloud data manager's provider and are initialized with
 * the password. File keys load the record's key file, process it with the decrypted password and
 * are then set disabled. Token keys load the token through the provider registered as "IIT", using
 * CMP parameters from the record's CA provider, and then pass through matchCertificates, which
 * fails the Single unless the token holds a certificate that the record also lists.
 */
package com.dorvilio.ukey.ui.screens.cabinet.key.selector;

import android.content.Context;
import android.util.Pair;

import com.dorvilio.ukey.cryptolib.impl.provider.iit.IITCryptoProvider;
import com.dorvilio.ukey.cryptolib.impl.provider.iit.key.token.IITTokenCryptoKey;
import com.dorvilio.ukey.cryptolib.lib.Crypto;
import com.dorvilio.ukey.cryptolib.lib.key.TokenCryptoKey;
import com.dorvilio.ukey.cryptolib.rx.key.RxFileCryptoKey;
import com.dorvilio.ukey.cryptolib.rx.key.RxTokenCryptoKey;
import com.dorvilio.ukey.data.crypto.cloud.RxUkeyCloudCryptoKey;
import com.dorvilio.ukey.data.crypto.cloud.UkeyCloudCryptoKey;
import com.dorvilio.ukey.data.datamanagers.CAProviderDataManager;
import com.dorvilio.ukey.data.datamanagers.key.CloudKeysDataManager;
import com.dorvilio.ukey.data.datamanagers.key.KeysDataManager;
import com.dorvilio.ukey.data.model.TokenKey;
import com.dorvilio.ukey.data.model.key.Key;
import com.dorvilio.ukey.data.model.key.certificate.CertificateInfo;
import com.dorvilio.ukey.exception.TokenKeySourceWrongCertificateException;

import io.reactivex.Single;
import io.reactivex.SingleEmitter;

import java.security.cert.X509Certificate;
import java.util.HashSet;
import java.util.List;
import java.util.Objects;
import java.util.Set;

public class CryptoKeyInitializer {

    /**
     * Only createFileKey uses this, to read the record's key file.
     */
    private Context context;

    private CAProviderDataManager caProviderDataManager;
    private KeysDataManager keysDataManager;
    private CloudKeysDataManager cloudKeysDataManager;

    public CryptoKeyInitializer(Context context,
                                CAProviderDataManager caProviderDataManager,
                                KeysDataManager keysDataManager,
                                CloudKeysDataManager cloudKeysDataManager) {
        this.context = context;
        this.caProviderDataManager = caProviderDataManager;
        this.keysDataManager = keysDataManager;
        this.cloudKeysDataManager = cloudKeysDataManager;
    }

    /**
     * initialize returns a Completable; toSingleDefault turns it into a Single that emits the same
     * wrapper. Success therefore yields the initialized key, and any initialization error fails
     * the Single.
     */
    public Single<RxUkeyCloudCryptoKey> createCloudKey(Key key, String password) {
        return RxUkeyCloudCryptoKey
                .createSingle(new UkeyCloudCryptoKey(cloudKeysDataManager.getCryptoProvider()))
                .flatMap(innerKey -> innerKey.initialize(key, password)
                        .toSingleDefault(innerKey));
    }

    /**
     * The steps run in order: read the file, open a file key for the record's type and preferred
     * provider name, process the file with the password, then disable the key. Each step re-emits
     * the same innerKey, so the result is that one object, and an error at any step ends the
     * chain.
     */
    public Single<RxFileCryptoKey> createFileKey(Key key, String decryptedPassword) {
        return key.getKeyFileAsSingle(context)
                .flatMap(file -> RxFileCryptoKey.openAsync(key.getType(), key.getPriorityCryptoProviderName())
                        .flatMap(innerKey -> innerKey.processFile(file, decryptedPassword)
                                .toSingleDefault(innerKey))
                ).flatMap(innerKey -> innerKey.setEnabled(false)
                        .toSingleDefault(innerKey)
                );
    }

    /**
     * firstOrError takes only the first provider emitted, and it errors if the source completes
     * without one.
     */
    public Single<RxTokenCryptoKey<? extends TokenCryptoKey>> createTokenKey(Key key, TokenKey sourceToken, String password) {
        return caProviderDataManager.getProvider(key.getCaProviderId())
                .firstOrError()
                .map(caProvider -> {
                    // If no "IIT" provider is registered, requireNonNull throws inside map, and
                    // that exception becomes the Single's error. A provider of another class fails
                    // the cast in the same way.
                    IITTokenCryptoKey token = Objects
                            .requireNonNull((IITCryptoProvider) Crypto.getInstance().findProvider("IIT"))
                            .createTokenKey();
                    // loadToken runs synchronously inside map, so it blocks whichever thread the
                    // caller subscribes on.
                    token.loadToken(sourceToken.getTokenIdentifier(), password, keysDataManager.buildCmpParams(caProvider));
                    return RxTokenCryptoKey.wrap(token);
                }).flatMap(cryptoKey -> matchCertificates(cryptoKey, key));
    }

    /**
     * A match needs the serial number and the authority key identifier to agree together. For
     * example, if the token holds (A,K1) and (B,K2), a record listing (B,K2) passes, but (B,K1)
     * fails. A record with no certificates never matches.
     */
    private Single<RxTokenCryptoKey<? extends TokenCryptoKey>> matchCertificates(RxTokenCryptoKey<? extends TokenCryptoKey> token, Key selectedKey) {
        return token
                .getCertificates()
                .map(certificates -> {
                    Set<Pair<String, String>> idsPairs = new HashSet<>();
                    for (X509Certificate certificate : (List<X509Certificate>) certificates) {
                        CertificateInfo certificateInfo = CertificateInfo.fromX509Certificate(certificate);
                        String sn = certificateInfo.getSerialNumber();
                        String kid = certificateInfo.getAuthorityKeyIdentifier();
                        // android.util.Pair compares both members with null-tolerant equality, so
                        // a null field only matches a null field.
                        idsPairs.add(new Pair<>(sn, kid));
                    }
                    boolean equal = false;
                    for (CertificateInfo certificateInfo : selectedKey.getCertificatesInfo()) {
                        String sn = certificateInfo.getSerialNumber();
                        String kid = certificateInfo.getAuthorityKeyIdentifier();
                        if (idsPairs.contains(new Pair<>(sn, kid))) {
                            equal = true;
                            break;
                        }
                    }
                    return equal;
                }).flatMap(equal ->
                        Single.create((SingleEmitter<RxTokenCryptoKey<? extends TokenCryptoKey>> emitter) -> {
                            // A dedicated exception lets the caller tell a wrongly chosen token
                            // apart from other failures.
                            if (equal) {
                                emitter.onSuccess(token);
                            } else {
                                emitter.onError(new TokenKeySourceWrongCertificateException("Wrong token key selected, required certificate not found"));
                            }
                        })
                );
    }
}
