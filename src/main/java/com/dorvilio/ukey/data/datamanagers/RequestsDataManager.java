/*
 * Manages the current user's signing requests across the server and the local RequestRepository.
 * Server reads are saved locally before they are emitted. Listing shows a local page, and when
 * take is 0 it also refreshes from the server. Cancelling updates the server first and the local
 * copy second. It also builds new Request objects and downloads a file request's attachments one
 * by one.
 */
package com.dorvilio.ukey.data.datamanagers;

import android.content.Context;

import com.dorvilio.ukey.UKeyApplication;
import com.dorvilio.ukey.constants.enums.BufferEncoding;
import com.dorvilio.ukey.constants.enums.request.RequestStatus;
import com.dorvilio.ukey.data.datamanagers.auth.UserDataManager;
import com.dorvilio.ukey.data.local.repository.RequestRepository;
import com.dorvilio.ukey.data.model.request.CommonRequest;
import com.dorvilio.ukey.data.model.request.Request;
import com.dorvilio.ukey.data.model.request.buffer.BufferRequest;
import com.dorvilio.ukey.data.model.request.file.FileItem;
import com.dorvilio.ukey.data.model.request.file.FileRequest;
import com.dorvilio.ukey.data.model.sign.SignInitiator;
import com.dorvilio.ukey.data.remote.ApiService;
import com.dorvilio.ukey.lib.adapter.data.SignRequest;
import com.dorvilio.ukey.util.Log;
import com.dorvilio.ukey.util.Util;
import com.dorvilio.ukey.util.helpers.FileHelper;

import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.Single;
import io.reactivex.functions.Function;

import java.io.File;
import java.util.Date;
import java.util.List;

import javax.inject.Inject;

public class RequestsDataManager {

    @Inject
    UserDataManager userDataManager;

    @Inject
    RequestRepository requestRepository;

    @Inject
    ApiService apiService;

    @Inject
    Context context;

    public RequestsDataManager() {
        UKeyApplication.getComponent().inject(this);
    }

    private Observable<List<CommonRequest>> loadRequests(int skip, int take, boolean isArchive) {
        // Reads one page of requests for the current user, archived or not according to isArchive.
        // skip and take go to the repository unchanged.
        return requestRepository.getRequests(userDataManager.getUserId(), skip, take, isArchive).toObservable();
    }

    private Observable<List<CommonRequest>> syncRequests() {
        final String userId = userDataManager.getUserId();
        // Fetches the user's requests from the server, saves them with false as the third
        // argument, and emits the list once the save completes.
        return apiService.getRequests(userId)
                .flatMap((Function<List<CommonRequest>, ObservableSource<? extends List<CommonRequest>>>) requests ->
                        requestRepository.saveRequests(requests, userId, false)
                                .toSingle(() -> requests).toObservable());
    }


    public Request createRequest(SignRequest signRequest, RequestStatus requestStatus) {
        // One UUID serves both as the request id and as the id of the initiator built from the
        // SignRequest.
        String guid = Util.generateUuid();

        SignInitiator initiator = SignInitiator.generateFromInitiator(guid, signRequest.getInitiator());

        // The date is the current time, and the buffer encoding is matched to BufferEncoding by
        // its enum name. The request is only built here; sendRequest uploads it.
        return new Request(guid, userDataManager.getUserId(), requestStatus,
                new Date(), signRequest.getBuffer(),
                BufferEncoding.findByName(signRequest.getBufferEncoding().name()), initiator, null);
    }

    public Completable clearRequests() {
        return requestRepository.deleteRequests(userDataManager.getUserId());
    }

    public Completable sendRequest(Request request) {
        return apiService.createRequest(request);
    }

    public Completable cancelRequest(String requestId) {
        final String userId = userDataManager.getUserId();
        // The server cancel runs first. Only after it succeeds is the local copy loaded, marked
        // CANCELLED and saved. Errors in that local step are logged and swallowed, so the result
        // depends on the server call alone.
        return apiService.cancelRequest(requestId).andThen(
                requestRepository.getRequest(requestId, userId).map(request -> {
                    request.setRequestStatus(RequestStatus.CANCELLED);
                    return request;
                }).flatMapCompletable(
                        request -> requestRepository.saveRequest(request)
                ).doOnError(e -> Log.logErrorWithTrace("Error happened when try to cancel request in local DB", e)).onErrorComplete()
        );
    }

    public Observable<List<CommonRequest>> getRequests(int skip, int take) {

        // For example, getRequests(0, 0) emits the local page, then the same page read again after
        // a successful server sync. getRequests(0, 20) reads only local storage, and both read
        // non-archived requests.
        if (take == 0) {
           return syncRequests().flatMap((Function<List<CommonRequest>, ObservableSource<List<CommonRequest>>>) requests -> loadRequests(skip, take, false)).startWith(loadRequests(skip, take, false));
        }

        return loadRequests(skip, take, false);
    }

    public Observable<Long> countRequests(boolean isArchive) {
        return requestRepository.countRequestsByFlag(userDataManager.getUserId(), isArchive).toObservable();
    }

    public Completable downloadFiles(FileRequest request) {
        Completable file = null;

        // Builds one sequential chain: the first item starts it and each later download is
        // appended with andThen. For items 1, 2 and 3 the downloads run 1, then 2, then 3, and the
        // first failure stops the rest.
        for (FileItem item : request.getFilePayload().getPayload()) {
            File localFile = FileHelper.getRequestFile(request.getRequestId(), String.valueOf(item.getId()), context);

            Single<File> source = apiService.downloadUpload(request.getRequestId(), item.getId(), localFile);

            if (file == null) {
                file = source.doOnSuccess(f -> Log.logVerbose("File loaded " + f.getAbsolutePath())).ignoreElement();
                continue;
            }

            // andThen yields the new download's Single, so the log line reports this item's file
            // before the chain becomes a Completable again.
            file = file.andThen(source).doOnSuccess(f -> Log.logVerbose("File loaded " + f.getAbsolutePath())).ignoreElement();
        }

        // A request without files has nothing to download.
        return file != null ? file : Completable.complete();
    }

    public Single<Long> countAllRequests() {
        return requestRepository.countRequests(userDataManager.getUserId());
    }

    public Single<BufferRequest> getBufferRequest(String requestId) {
        String userId = userDataManager.getUserId();
        // Saves the fetched request locally and then emits it, and a save error fails the Single.
        // getFileRequest below does the same for file requests.
        return apiService.getBufferRequest(requestId, userId).flatMap(r -> requestRepository.saveRequest(r).toSingle(() -> r));
    }

    public Single<FileRequest> getFileRequest(String requestId) {
        String userId = userDataManager.getUserId();
        return apiService.getFileRequest(requestId, userId).flatMap(r -> requestRepository.saveRequest(r).toSingle(() -> r));
    }
}
