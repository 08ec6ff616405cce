/*
 * Immutable settings for one download, made by its Builder and read by DownloadsDataManager to
 * build the system request: source URI, file title, optional destination directory, description,
 * notification title, extra HTTP headers and whether the notification stays after completion. Only
 * the Builder can create an instance.
 */
package com.dorvilio.ukey.data.datamanagers.common.download;

import android.net.Uri;
import android.util.Pair;

import java.util.ArrayList;
import java.util.List;

/**
 * Data class
 * Holds information about file creating and downloading configurations
 */
public class FileDownloadConfig {

    private Uri uri;
    private String title;
    /**
     * When null, the file is saved in the app's external Downloads directory.
     */
    private String destinationPath;
    private String description;
    /**
     * When null or empty, the title is shown in the notification instead.
     */
    private String notificationTitle;
    /**
     * Null when no header was added; each pair is a name then a value, added to the request in
     * order.
     */
    private List<Pair<String, String>> headers;
    private boolean notificationVisible;


    private FileDownloadConfig(Uri uri, String title, String destinationPath, String description,
                               String notificationDownloadTitle,
                               List<Pair<String, String>> headers,
                               boolean notificationVisible) {
        this.uri = uri;
        this.title = title;
        this.destinationPath = destinationPath;
        this.description = description;
        this.notificationTitle = notificationDownloadTitle;
        this.headers = headers;
        this.notificationVisible = notificationVisible;
    }

    /* public API */

    public String getDescription() {
        return description;
    }

    public String getDestinationPath() {
        return destinationPath;
    }

    public String getTitle() {
        return title;
    }

    public List<Pair<String, String>> getHeaders() {
        return headers;
    }

    public String getNotificationTitle() {
        return notificationTitle;
    }

    public Uri getUri() {
        return uri;
    }

    public boolean isNotificationVisible() {
        return notificationVisible;
    }

    /* nested classes */

    public static class Builder {

        private Uri uri;
        private String title;
        private String destinationPath;
        private String description;
        private String notificationTitle;
        private List<Pair<String, String>> headers;
        /**
         * False keeps the download notification only while it runs.
         */
        private boolean notificationVisible = false;

        /**
         * Parses the string form into a Uri.
         */
        public Builder(String uri, String title) {
            this(Uri.parse(uri), title);
        }

        public Builder(Uri uri, String title) {
            this.uri = uri;
            this.title = title;
        }

        /**
         * Creates the list on first use; a repeated key is kept as another pair and sent as its
         * own request header.
         */
        public Builder addHeader(String key, String value) {
            if (headers == null) {
                headers = new ArrayList<>();
            }
            headers.add(new Pair<>(key, value));
            return this;
        }

        public Builder setNotificationVisible(boolean visible) {
            this.notificationVisible = visible;
            return this;
        }

        /**
         * The built object shares the builder's header list, so headers added to the builder
         * afterwards also appear in the config.
         */
        public FileDownloadConfig build() {
            return new FileDownloadConfig(uri, title, destinationPath, description, notificationTitle,
                    headers, notificationVisible);
        }
    }
}
