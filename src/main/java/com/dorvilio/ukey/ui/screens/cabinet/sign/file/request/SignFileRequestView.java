/*
 * Declares what the sign-file-request presenter asks of its screen: toggles for the loading,
 * signing and cancelling states and for action availability; display calls for the request, its
 * files, downloads, signature results and errors; and two ways to leave the screen.
 */
package com.dorvilio.ukey.ui.screens.cabinet.sign.file.request;

import com.dorvilio.ukey.data.model.file.LoadedFileData;
import com.dorvilio.ukey.data.model.request.file.FileRequest;
import com.dorvilio.ukey.data.model.signature.file.FileSignature;
import com.dorvilio.ukey.ui.screens.base.BaseMvpView;

import java.io.File;
import java.util.List;

public interface SignFileRequestView extends BaseMvpView {

    void setRequestLoading(boolean loading);
    void setActionsEnabled(boolean enabled);
    void setSigning(boolean signing);
    void setCancelling(boolean cancelling);

    void showRequest(FileRequest request);
    /**
     * The presenter passes the payload item count here before the download starts.
     */
    void showFilesCount(int minFilesSize);
    void showFiles(List<LoadedFileData> fileDataList);
    void showRequestStatusInvalid();
    void showRequestError(String error);
    void showDownloadedFile(File file);
    void showSignatureResult(FileSignature result);
    void showError(String error, Throwable throwable);
    void showErrorRes(int errorRes);

    void closeScreen();
    /**
     * The presenter calls finishScreen after connectivity failures and some network errors, and
     * closeScreen after a cancel or an invalid request model.
     */
    void finishScreen();
}
