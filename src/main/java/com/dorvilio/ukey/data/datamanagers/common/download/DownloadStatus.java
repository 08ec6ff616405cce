/*
 * Immutable status sent on a download's event stream: the DownloadManager id, the stage, progress
 * as a percentage from 0 to 100, and the local file path, which only the SUCCESS event fills. A
 * failure ends the stream with an error instead of a status, so Status has no failure value.
 */
package com.dorvilio.ukey.data.datamanagers.common.download;

/**
 * Status of downloading process
 */
public class DownloadStatus {

    private long downloadId;
    private Status status;
    private double progress;
    private String filePath;

    public DownloadStatus(long downloadId, Status status, double progress) {
        this(downloadId, status, progress, null, null);
    }

    public DownloadStatus(long downloadId, Status status, double progress, String errorMessage) {
        this(downloadId, status, progress, errorMessage, null);
    }

    public DownloadStatus(long downloadId, Status status, double progress, String errorMessage,
                          String filePath) {
        this.downloadId = downloadId;
        this.status = status;
        this.progress = progress;
        this.filePath = filePath;
    }

    public String getFilePath() {
        return filePath;
    }

    public long getDownloadId() {
        return downloadId;
    }

    public double getProgress() {
        return progress;
    }

    public Status getStatus() {
        return status;
    }

    /* Nested classes */

    public enum Status {STARTED, PROGRESS_CHANGED, SUCCESS, CANCELLED}
}
