/*
 * Runs one file download for the download dialog and turns its status stream into view calls. The
 * dialog first passes the file and the open flag through setFileParams, then calls startDownload.
 * startDownload builds a request carrying the auth token header and subscribes to the manager's
 * status flow on the io scheduler, observing on the main thread. STARTED and progress events
 * update the bar. SUCCESS either opens the file or shows its path and closes. CANCELLED and errors
 * close the dialog. The downloadId taken from each status lets cancelDownload stop the job.
 */
package com.dorvilio.ukey.ui.dialogs.download;

import android.content.Context;

import com.dorvilio.ukey.R;
import com.dorvilio.ukey.UKeyApplication;
import com.dorvilio.ukey.data.datamanagers.auth.AuthTokenManager;
import com.dorvilio.ukey.data.datamanagers.common.download.DownloadStatus;
import com.dorvilio.ukey.data.datamanagers.common.download.DownloadsDataManager;
import com.dorvilio.ukey.data.datamanagers.common.download.FileDownloadConfig;
import com.dorvilio.ukey.data.model.file.RemoteFileData;
import com.dorvilio.ukey.ui.screens.base.BasePresenter;
import com.dorvilio.ukey.util.Log;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subscribers.DisposableSubscriber;

import java.io.File;

/**
 * Логика закачки файла.
 *
 */
public class DownloadFileDialogPresenter extends BasePresenter<DownloadFileDialogView> {
    /**
     * The three managers are filled by Dagger through DownloadFileDialogPresenter_MembersInjector
     * during the constructor.
     */
    DownloadsDataManager downloadsDataManager;
    AuthTokenManager authTokenManager;
    Context context;

    private RemoteFileData remoteFile;
    private boolean openAfterLoading;

    private boolean loading = false;
    private int progress = 0;

    /**
     * -1 means no status has arrived yet, so there is no job to cancel.
     */
    private long downloadId = -1;

    public DownloadFileDialogPresenter() {
        // Injection runs in the constructor, so the managers are set before any other method is
        // called.
        UKeyApplication.getComponent().inject(this);
    }

    public void setFileParams(RemoteFileData remoteFile, boolean openAfterLoading) {
        this.remoteFile = remoteFile;
        this.openAfterLoading = openAfterLoading;
    }

    public void cancelDownload() {
        // Before the first status event there is no id, so only the local loading and progress
        // state is reset.
        if (downloadId != -1) {
            downloadsDataManager.cancelDownload(downloadId);
        }
        loading = false;
        progress = 0;
    }

    public void startDownload() {
        // With loading set, no new request is made and the view just receives the stored progress.
        if (loading) {
            ifViewAttached(view -> view.updateProgress(progress));
        } else {
            // remoteFile must already be set by setFileParams; if it is null, this line throws
            // NullPointerException.
            FileDownloadConfig.Builder builder = new FileDownloadConfig.Builder(this.remoteFile.getUrl(), this.remoteFile.getName());
            builder.addHeader("Authorization", authTokenManager.getToken());
            // The notification flag follows openAfterLoading.
            builder.setNotificationVisible(openAfterLoading);

            FileDownloadConfig config = builder.build();

            // Work runs on the io scheduler, and callbacks come on the main thread so they can
            // touch views.
            downloadsDataManager
                    .enqueueDownload(config)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new DisposableSubscriber<DownloadStatus>() {
                        @Override
                        public void onComplete() {
                            Log.logVerbose("Fiel successfully loaded");
                        }

                        @Override
                        public void onNext(DownloadStatus downloadStatus) {
                            double downloadProgress = downloadStatus.getProgress();
                            // Every event refreshes downloadId, so cancelDownload targets the job
                            // that is actually running.
                            downloadId = downloadStatus.getDownloadId();
                            switch (downloadStatus.getStatus()) {
                                case STARTED:
                                    ifViewAttached(view -> view.updateProgress(0.0));
                                    break;
                                case PROGRESS_CHANGED:
                                    ifViewAttached(view -> view.updateProgress(downloadProgress));
                                    break;
                                case SUCCESS:
                                    Log.logVerbose("File " + downloadStatus.getFilePath() + " successfully loaded");
                                    ifViewAttached(view -> {
                                        view.updateProgress(downloadProgress);

                                        // With openAfterLoading set, the dialog opens the file and
                                        // dismisses itself in openFile. Otherwise it toasts the
                                        // saved path and then closes.
                                        if (openAfterLoading) {
                                            view.openFile(new File(downloadStatus.getFilePath()));
                                        } else {
                                            view.showToast(context.getString(R.string.download_file_success_details, downloadStatus.getFilePath()));
                                            view.closeAfterDownload();
                                        }

                                    });
                                    break;
                                case CANCELLED:
                                    Log.logVerbose("File downloading cancelled");
                                    ifViewAttached(view -> view.dismissDialog());
                                    break;
                            }
                        }

                        @Override
                        public void onError(Throwable t) {
                            Log.logErrorWithTrace("An error happened when try to load file", t);
                            // Every stream error ends in the same generic message and dismissal.
                            ifViewAttached(view -> view.showErrorAndDismiss(R.string.download_file_error));
                        }

                        @Override
                        protected void onStart() {
                            super.onStart();
                            // onStart runs at subscription, before any status event, so the view
                            // starts from 0.0, which is an indeterminate bar.
                            progress = 0;
                            ifViewAttached(view -> view.updateProgress(0.0));
                        }
                    });
        }
    }

    /**
     * Публикует информацию о закачиваемом файле
     */
    public void publishFileInfo() {
        // Does nothing until setFileParams has supplied a file.
        if (remoteFile != null) {
            ifViewAttached(view -> view.showFileInfo(remoteFile));
        }
    }
}
