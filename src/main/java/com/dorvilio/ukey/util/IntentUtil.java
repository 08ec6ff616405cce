/*
 * Builds an intent that asks another app to open a local file through this app's FileProvider
 * content URI.
 */
package com.dorvilio.ukey.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.content.FileProvider;

import java.io.File;

public class IntentUtil {
    public static Intent createViewFileIntent(File file, Context context) {
        // The file must lie under a path configured for this provider authority, or getUriForFile
        // throws IllegalArgumentException.
        Uri fileUri = FileProvider.getUriForFile(
                context,
                "com.dorvilio.ukey.provider",
                file);

        // The MIME type is taken from the provider and can be null if it can't be determined.
        String mime = context.getContentResolver().getType(fileUri);
        return new Intent(Intent.ACTION_VIEW)
                .setDataAndType(fileUri, mime)
                .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
    }
}
