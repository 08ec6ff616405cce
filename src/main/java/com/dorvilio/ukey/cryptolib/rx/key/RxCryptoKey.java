/*
 * Wraps a CryptoKey so that its signing, enveloping and certificate calls become RxJava Singles.
 * Each Single is built with Single.create, so the key call runs only when subscribed, once for
 * every subscription, on the scheduler the caller chooses. An exception thrown by the key reaches
 * the subscriber as onError, and the emitter turns a null result into an error. Subclasses reuse
 * the protected key field.
 */
package com.dorvilio.ukey.cryptolib.rx.key;

import com.dorvilio.ukey.cryptolib.lib.envelop.EnvelopParams;
import com.dorvilio.ukey.cryptolib.lib.key.CryptoKey;
import com.dorvilio.ukey.cryptolib.lib.key.model.SignatureParams;

import io.reactivex.Single;

import java.io.File;
import java.security.cert.Certificate;
import java.util.List;

public class RxCryptoKey<T extends CryptoKey> {

    /**
     * Protected so that subclasses such as RxFileCryptoKey can call type-specific methods like
     * load and setEnabled on the typed key.
     */
    protected T key;

    public RxCryptoKey(T key) {
        this.key = key;
    }




    public static <T extends CryptoKey> RxCryptoKey<T> wrap(T key) {
        return new RxCryptoKey<>(key);
    }

    public static <T extends CryptoKey> Single<RxCryptoKey<T>> wrapAsync(T key) {
        return Single.create(emitter -> emitter.onSuccess(wrap(key)));
    }




    public Single<List<byte[]>> signBuffers(List<byte[]> bufferList, SignatureParams signParams) {
        return Single.create(emitter -> emitter.onSuccess(key.signDataList(bufferList, signParams)));
    }




    public Single<byte[]> signBuffer(byte[] buffer, SignatureParams signParams) {
        return Single.create(emitter -> emitter.onSuccess(key.signData(buffer, signParams)));
    }

    /**
     * Passes the buffers to the key's signHashes rather than the signDataList that signBuffers
     * uses.
     */
    public Single<List<byte[]>> signBuffersDetached(List<byte[]> bufferList, SignatureParams signParams) {
        return Single.create(emitter -> emitter.onSuccess(key.signHashes(bufferList, signParams)));
    }




    public Single<List<File>> signFiles(List<File> inputFileList, File outputFolder, SignatureParams signParams) {
        return Single.create(emitter -> emitter.onSuccess(key.signFiles(inputFileList, outputFolder, signParams)));
    }

    public Single<List<byte[]>> envelop(List<byte[]> inputBufferList, File certificatesFile, EnvelopParams envelopParams) {
        return Single.create(emitter -> emitter.onSuccess(key.envelop(inputBufferList, certificatesFile, envelopParams)));
    }




    public Single<List<? extends Certificate>> getCertificates() {
        return Single.create(emitter -> emitter.onSuccess(key.getCertificates()));
    }




    public T getKey() {
        return key;
    }


}
