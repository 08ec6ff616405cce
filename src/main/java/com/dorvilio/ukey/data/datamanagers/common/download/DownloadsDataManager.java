/*
 * Downloads files through the system DownloadManager and reports each one as an RxJava Flowable of
 * DownloadStatus. enqueueDownload builds a request from a FileDownloadConfig, enqueues it, stores
 * the emitter in a map keyed by download id and registers a ContentObserver on that download's
 * row, running on its own HandlerThread. Each change re-queries the row and emits progress,
 * success with the file path, or an error. Success, failure and cancelDownload remove the emitter,
 * and the observer unregisters once its emitter is gone. Every access to the shared map is
 * synchronized on it.
 */
package com.dorvilio.ukey.data.datamanagers.common.download;

import android.app.DownloadManager;
import android.content.Context;
import android.database.ContentObserver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.HandlerThread;
import android.support.v4.content.ContextCompat;
import android.support.v4.util.LongSparseArray;
import android.util.Pair;

import com.dorvilio.ukey.exception.FileDownloadException;
import com.dorvilio.ukey.util.FilePathUtil;
import com.dorvilio.ukey.util.Util;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.FlowableEmitter;

import java.io.File;
import java.util.List;

/**
 * Data manager for files downloading
 */

public class DownloadsDataManager {

    private Context context;
    private DownloadManager downloadManager;
    /**
     * Live emitters keyed by download id; an entry exists from enqueue until success, failure or
     * cancellation, and its absence tells the observer to stop.
     */
    private LongSparseArray<FlowableEmitter<DownloadStatus>> emitters;


    public DownloadsDataManager(Context context) {
        this.context = context;
        downloadManager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
        emitters = new LongSparseArray<>();
    }

    /**
     * Creates configured request
     */
    private DownloadManager.Request buildRequest(FileDownloadConfig config) {
        String notificationDownloadTitle = config.getNotificationTitle();
        String destinationPath = config.getDestinationPath();
        // Saves into the configured directory or else the first app-specific external Downloads
        // directory, under the title with spaces replaced by underscores, e.g. "My report.pdf"
        // becomes "My_report.pdf".
        Uri destinationUri = Uri.withAppendedPath(Uri.fromFile(destinationPath != null ?
                        new File(destinationPath)
                        : ContextCompat.getExternalFilesDirs(context, Environment.DIRECTORY_DOWNLOADS)[0]),
                config.getTitle().replace(" ", "_"));

        // An empty notification title falls back to the file title; a visible notification stays
        // after completion, otherwise it shows only while the download runs.
        DownloadManager.Request request = new DownloadManager.Request(config.getUri())
                .setTitle(Util.isStringEmpty(notificationDownloadTitle) ?
                        config.getTitle()
                        : notificationDownloadTitle)
                .setDescription(config.getDescription())
                .setVisibleInDownloadsUi(true)
                .setNotificationVisibility(config.isNotificationVisible() ?
                        DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED
                        : DownloadManager.Request.VISIBILITY_VISIBLE)
                .setDestinationUri(destinationUri);
        List<Pair<String, String>> headers = config.getHeaders();
        // Null headers means none were added.
        if (headers != null && headers.size() > 0) {
            for (Pair<String, String> header : headers) {
                request.addRequestHeader(header.first, header.second);
            }
        }
        return request;
    }

    /**
     * Observes the progress of the download
     */
    private void observeDownloadProgress(long downloadId) {
        // Watches this download's row in the downloads provider, including changes to descendant
        // URIs.
        Uri downloadsUri = Uri.parse("content://downloads/my_downloads/" + downloadId);
        // One thread per download so onChange queries run off the main thread; it is quit when the
        // observer unregisters.
        HandlerThread handlerThread = new HandlerThread("DownloadFileBackgroundThread");
        if (!handlerThread.isAlive()) {
            handlerThread.start();
        }
        final Handler handler = new Handler(handlerThread.getLooper());
        context.getContentResolver().registerContentObserver(downloadsUri, true, new ContentObserver(handler) {

            /**
             * Unregisters observer
             */
            private void unregisterObserver() {
                context.getContentResolver().unregisterContentObserver(this);
                handlerThread.quit();
            }

            /**
             * Emits failure with exception with reason
             */
            private void emitFailure(FlowableEmitter<DownloadStatus> emitter, Cursor cursor) {
                String reason = cursor.getString(cursor.getColumnIndex(DownloadManager.COLUMN_REASON));
                int reasonCode = cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_REASON));
                // The error ends the Flowable, so nothing more reaches the subscriber for this
                // download.
                emitter.onError(new FileDownloadException("String = " + reason
                        + ", code = " + reasonCode));
                synchronized (emitters) { emitters.remove(downloadId); }
                unregisterObserver();
            }

            /**
             * Emits progress status
             */
            private void emitProgress(FlowableEmitter<DownloadStatus> emitter, Cursor cursor) {
                // Progress is a percentage: 250 of 1000 bytes gives 25.0. A total of -1 means the
                // size is not known yet, so progress stays 0.0.
                long totalSize = cursor.getLong(cursor.getColumnIndex(DownloadManager.COLUMN_TOTAL_SIZE_BYTES));
                long totalDownloaded = cursor.getLong(cursor.getColumnIndex(DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR));
                double progress = 0.0;
                if (totalSize != -1) {
                    progress = (totalDownloaded * 100.0) / totalSize;
                }
                emitter.onNext(new DownloadStatus(downloadId, DownloadStatus.Status.PROGRESS_CHANGED, progress));

            }

            /**
             * Emits success status with the downloaded file path
             */
            private void emitSuccess(FlowableEmitter<DownloadStatus> emitter, Cursor cursor) {
                // The local URI is turned into a file system path for the SUCCESS event, which
                // carries 100.0.
                Uri uri = Uri.parse(cursor.getString(cursor.getColumnIndex(DownloadManager.COLUMN_LOCAL_URI)));
                String filePath = FilePathUtil.getPath(context, uri);
                emitter.onNext(new DownloadStatus(downloadId, DownloadStatus.Status.SUCCESS, 100.0d, null, filePath));
                emitter.onComplete();
                synchronized (emitters) { emitters.remove(downloadId); }
                unregisterObserver();
            }

            @Override
            public void onChange(boolean selfChange, Uri uri) {
                FlowableEmitter<DownloadStatus> emitter;
                synchronized (emitters) { emitter = emitters.get(downloadId); }
                if (emitter != null) {
                    DownloadManager.Query query = new DownloadManager.Query().setFilterById(downloadId);
                    Cursor cursor = downloadManager.query(query);
                    // An empty cursor, e.g. after the download was removed, emits nothing.
                    if (cursor.moveToFirst()) {
                        switch (cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_STATUS))) {
                            case DownloadManager.STATUS_SUCCESSFUL:
                                emitSuccess(emitter, cursor);
                                break;
                            case DownloadManager.STATUS_FAILED:
                                emitFailure(emitter, cursor);
                                break;
                            // Pending, running and paused downloads all report progress.
                            default:
                                emitProgress(emitter, cursor);
                                break;
                        }
                    }
                    // Closed on every path, after the handlers above have read from it.
                    cursor.close();
                } else {
                    unregisterObserver();
                }
            }
        });
    }

    /**
     * Launches file downloading
     */
    public Flowable<DownloadStatus> enqueueDownload(FileDownloadConfig config) {
        // The download is enqueued on subscription, once per subscriber, so subscribing twice
        // starts two downloads; BUFFER keeps every event for a slow consumer.
        return Flowable.create(emitter -> {
            DownloadManager.Request request = buildRequest(config);
            long downloadId = downloadManager.enqueue(request);
            // Stored before the observer is registered so that its first onChange finds the
            // emitter.
            synchronized (emitters) { emitters.put(downloadId, emitter); }
            observeDownloadProgress(downloadId);
            // The STARTED event carries the id the caller needs for cancelDownload.
            emitter.onNext(new DownloadStatus(downloadId, DownloadStatus.Status.STARTED, 0.0d));
        }, BackpressureStrategy.BUFFER);
    }

    /**
     * Cancels downloading of the file
     */
    public void cancelDownload(long downloadId) {
        // Removes the emitter under the lock so the observer unregisters on its next call;
        // DownloadManager.remove also deletes any partial file. CANCELLED and completion are sent
        // only if the download was still tracked.
        FlowableEmitter<DownloadStatus> emitter;
        synchronized (emitters) {
            emitter = emitters.get(downloadId);
            emitters.remove(downloadId);
        }
        downloadManager.remove(downloadId);
        if (emitter != null) {
            emitter.onNext(new DownloadStatus(downloadId, DownloadStatus.Status.CANCELLED, 0.0d));
            emitter.onComplete();
        }
    }
}
