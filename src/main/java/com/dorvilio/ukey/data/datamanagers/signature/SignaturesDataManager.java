/*
 * Keeps the current user's signatures in step between the remote API and the local repository, and
 * builds outgoing buffer and file signing requests. Reads come from the repository. The first page
 * and title searches first emit local data, then refresh from the server and emit again. Server
 * responses for signing, fetching and deleting are saved locally before they are passed on. Each
 * method reads the user id from UserDataManager when it is called, and a request's certificate
 * serial comes from its first signature.
 */
package com.dorvilio.ukey.data.datamanagers.signature;

import android.content.Context;

import com.dorvilio.ukey.UKeyApplication;
import com.dorvilio.ukey.configuration.SignatureConfiguration;
import com.dorvilio.ukey.constants.enums.ModelStatus;
import com.dorvilio.ukey.cryptolib.impl.util.CertificateParser;
import com.dorvilio.ukey.cryptolib.lib.util.IOUtil;
import com.dorvilio.ukey.data.datamanagers.auth.UserDataManager;
import com.dorvilio.ukey.data.datamanagers.signature.converter.SignatureConverter;
import com.dorvilio.ukey.data.datamanagers.signature.converter.SignatureConverterFactory;
import com.dorvilio.ukey.data.local.repository.SignatureRepository;
import com.dorvilio.ukey.data.model.key.Key;
import com.dorvilio.ukey.data.model.request.CommonRequest;
import com.dorvilio.ukey.data.model.request.buffer.BufferItem;
import com.dorvilio.ukey.data.model.request.buffer.BufferPayload;
import com.dorvilio.ukey.data.model.request.file.FileItem;
import com.dorvilio.ukey.data.model.request.file.FilePayload;
import com.dorvilio.ukey.data.model.signature.CommonSignature;
import com.dorvilio.ukey.data.model.signature.base.SignatureKeyDetailsBase;
import com.dorvilio.ukey.data.model.signature.buffer.BufferSignature;
import com.dorvilio.ukey.data.model.signature.buffer.BufferSignatureItem;
import com.dorvilio.ukey.data.model.signature.buffer.BufferSignatureOut;
import com.dorvilio.ukey.data.model.signature.buffer.BufferSignatures;
import com.dorvilio.ukey.data.model.signature.file.FileSignature;
import com.dorvilio.ukey.data.model.signature.file.outmodels.FileSignatureItemOut;
import com.dorvilio.ukey.data.model.signature.file.outmodels.FileSignatureOut;
import com.dorvilio.ukey.data.model.signature.file.outmodels.FileSignaturesOut;
import com.dorvilio.ukey.data.remote.ApiService;
import com.dorvilio.ukey.util.Log;

import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.SingleOnSubscribe;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class SignaturesDataManager {

    @Inject
    Context context;

    @Inject
    UserDataManager userDataManager;

    @Inject
    SignatureRepository signatureRepository;

    @Inject
    ApiService apiService;

    /**
     * Fills the four injected fields from the application component, so the component must exist
     * before a manager is constructed; until then every field is null.
     */
    public SignaturesDataManager() {
        UKeyApplication.getComponent().inject(this);
    }

    /**
     * The user id is read once, so the fetch and the save use the same id. After the save
     * completes, the server list itself is re-emitted, so downstream sees it only once it is
     * stored.
     */
    private Observable<List<CommonSignature>> syncSignatures() {
        String userId = userDataManager.getUserId();

        return apiService.getSignatures(userId).flatMap(signaturesFromServer ->
                signatureRepository.saveSignatures(signaturesFromServer, userId, false).toSingle(() -> signaturesFromServer).toObservable()
        );
    }

    private Observable<List<CommonSignature>> loadSignatures(int limit, int offset, boolean showDeleted) {
        return signatureRepository.getSignatures(userDataManager.getUserId(), limit, offset, showDeleted).toObservable();
    }

    private Observable<List<CommonSignature>> findSignatures(String title, boolean showDeleted) {
        return signatureRepository.findSignatures(userDataManager.getUserId(), title, showDeleted).toObservable();
    }

    /**
     * Removes only the current user's local copies; nothing is sent to the server.
     */
    public Completable clearSignatures() {
        return signatureRepository.deleteSignatures(userDataManager.getUserId());
    }

    /**
     * The server delete runs first. Only when it completes is the caller's instance set to DELETED
     * in place and saved locally, so a failed request leaves both the object and the repository
     * unchanged.
     */
    public Completable deleteSignature(CommonSignature signature) {
        return apiService.deleteSignature(signature.getSignatureId())
                .andThen(Completable.fromAction(() -> signature.setModelStatus(ModelStatus.DELETED)))
                .andThen(signatureRepository.saveSignature(signature));
    }

    /**
     * For offset 0 the stream first emits the cached local page, then re-reads the same page once
     * the server list is saved. distinct drops the second list when it equals the first under
     * List.equals. For example, getSignatures(20, 0) may emit one or two lists, while
     * getSignatures(20, 20) reads the repository once and never contacts the server.
     */
    public Observable<List<CommonSignature>> getSignatures(int limit, int offset) {
        // The first page is synchronized with the server before it is read locally
        if (offset == 0) {
            // startWith subscribes to the local read before the sync, so if the sync fails the
            // cached page has already been emitted and the stream then ends with the error.
            return syncSignatures().flatMap(signatures -> loadSignatures(limit, offset, false))
                    .startWith(loadSignatures(limit, offset, false)).distinct();
        } else {
            return loadSignatures(limit, offset, false);
        }
    }

    public Observable<Long> countSignatures(String title, boolean showDeleted) {
        return signatureRepository.countSignatures(userDataManager.getUserId(), title, showDeleted).toObservable();
    }

    /**
     * Unlike countSignatures, this filters only by the deleted flag and takes no title.
     */
    public Observable<Long> countAllSignatures(boolean showDeleted) {
        return signatureRepository.countSignaturesByFlag(userDataManager.getUserId(), showDeleted).toObservable();
    }

    /**
     * Signatures pair with payload items by position, and the first one supplies the certificate
     * serial. signatures.get(0) runs when this method is called, not on subscribe, so an empty
     * list throws at once instead of failing the Single.
     */
    public Single<BufferSignatureOut> signBuffer(BufferPayload payload, Key key, CommonRequest request, List<byte[]> signatures) {
        return parseCertificate(signatures.get(0)).map(certSerial -> {
            SignatureKeyDetailsBase signatureKeyDetailsBase;
            BufferSignatures bufferSignatures;
            BufferSignatureOut bufferSignatureOut;
            String requestId;

            // A null request is allowed and gives a null request id in the output.
            if (request != null) {
                requestId = request.getRequestId();
            } else {
                requestId = null;
            }

            signatureKeyDetailsBase = new SignatureKeyDetailsBase(key.getKeyId(), certSerial);


            List<BufferSignatureItem> bufferSignatureItemList = new ArrayList<>();
            List<BufferItem> payloadItems = payload.getPayload();
            // If the configured encoding has no converter, getConverter throws inside map and the
            // Single fails.
            SignatureConverter converter = SignatureConverterFactory.getConverter(SignatureConfiguration.DEFAULT_ENCODING);

            // Item i takes signatures.get(i). With three payload items and signatures [s0, s1,
            // s2], the three ids receive converted s0, s1 and s2. Extra signatures are ignored,
            // and too few throw IndexOutOfBoundsException inside map.
            for (int index = 0; index < payloadItems.size(); index++) {
                byte[] signature = signatures.get(index);
                String value = converter.convert(signature);
                int id = payloadItems.get(index).getId();
                bufferSignatureItemList.add(new BufferSignatureItem(id, value));
            }

            bufferSignatures = new BufferSignatures(payload, bufferSignatureItemList);
            bufferSignatureOut = new BufferSignatureOut(requestId, signatureKeyDetailsBase, bufferSignatures);
            return bufferSignatureOut;
        });
    }

    /**
     * Same shape as signBuffer, but the first signature file is read inside Single.create, so an
     * empty list or a read error arrives as a Single error. Each item is paired with the File at
     * its index, unencoded.
     */
    public Single<FileSignatureOut> signFile(FilePayload payload, Key key, CommonRequest request, List<File> signatures) {
        return Single.create((SingleOnSubscribe<byte[]>) emitter ->
                emitter.onSuccess(IOUtil.readFile(signatures.get(0))))
                .flatMap(signatureBytes -> parseCertificate(signatureBytes))
                .map(certSerial -> {
                    SignatureKeyDetailsBase signatureKeyDetailsBase;
                    FileSignatureOut fileSignatureOut;
                    FileSignaturesOut fileSignatures;
                    String requestId;

                    if (request != null) {
                        requestId = request.getRequestId();
                    } else {
                        requestId = null;
                    }

                    signatureKeyDetailsBase = new SignatureKeyDetailsBase(key.getKeyId(), certSerial);

                    List<FileSignatureItemOut> fileSignatureItems = new ArrayList<>();
                    List<FileItem> payloadItems = payload.getPayload();

                    for (int index = 0; index < payloadItems.size(); index++) {
                        int id = payloadItems.get(index).getId();
                        File file = signatures.get(index);
                        fileSignatureItems.add(new FileSignatureItemOut(id, file));
                    }

                    fileSignatures = new FileSignaturesOut(payload, fileSignatureItems);
                    fileSignatureOut = new FileSignatureOut(requestId, signatureKeyDetailsBase, fileSignatures);
                    return fileSignatureOut;
                });
    }

    /**
     * Sends the built request for the current user and stores the returned signature. That same
     * object is emitted only after the save, so a failed save fails the Single even though the
     * server call succeeded.
     */
    public Single<BufferSignature> saveBufferSignature(BufferSignatureOut signatureRequest) {
        return apiService.signBuffer(signatureRequest, userDataManager.getUserId())
                .flatMap(signature ->
                        signatureRepository.saveSignature(signature)
                                .toSingleDefault(signature)
                );
    }

    /**
     * File counterpart of saveBufferSignature, with the same save-then-emit order.
     */
    public Single<FileSignature> saveFileSignature(FileSignatureOut signatureRequest) {
        return apiService.signFile(signatureRequest, userDataManager.getUserId())
                .flatMap(signature ->
                        signatureRepository.saveSignature(signature)
                                .toSingleDefault(signature)
                );
    }

    /**
     * Fetches one signature by id and caches it locally before emitting it, so later repository
     * reads include it.
     */
    public Single<BufferSignature> getBufferSignature(String signatureId) {
        return apiService.getBufferSignature(signatureId, userDataManager.getUserId())
                .flatMap(signature ->
                        signatureRepository.saveSignature(signature)
                                .toSingle(() -> signature)
                );
    }

    public Single<FileSignature> getFileSignature(String signatureId) {
        return apiService.getFileSignature(signatureId, userDataManager.getUserId())
                .flatMap(signature ->
                        signatureRepository.saveSignature(signature)
                                .toSingle(() -> signature)
                );
    }

    /**
     * Any failure while parsing or reading the serial is logged and turned into an empty serial,
     * so signing goes on instead of failing.
     */
    private Single<String> parseCertificate(byte[] signature) {
        return Single.create((SingleOnSubscribe<String>) emitter -> emitter.onSuccess(CertificateParser.parseCertificate(signature).getSerialNumber()))
                .onErrorResumeNext(throwable -> {
                    Log.logErrorWithTrace("Error happened when try to parse certificate from signature", throwable);
                    return Single.just("");
                });
    }

    /**
     * Works like the first page of getSignatures, but for a title search. It has no distinct, so
     * identical results before and after the sync are both emitted.
     */
    public Observable<List<CommonSignature>> findSignaturesCached(String title) {
        return syncSignatures().flatMap(signatures -> findSignatures(title, false))
                .startWith(findSignatures(title, false));
    }
}
