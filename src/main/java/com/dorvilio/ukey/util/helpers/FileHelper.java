/*
 * Locates and creates the app's directories and files. These are a UKey folder on external storage
 * with a photo subfolder, request files under the cache directory, and key storage under the
 * internal files directory laid out as keys/userId/keyName/keyName.format. Every directory getter
 * goes through ensureDir. Nested paths are built by ensuring each parent first, because only one
 * level is created per call.
 */
package com.dorvilio.ukey.util.helpers;

import android.content.Context;
import android.net.Uri;
import android.os.Environment;
import android.support.v4.content.FileProvider;

import com.dorvilio.ukey.constants.enums.key.KeyType;

import java.io.File;

public class FileHelper {
    /**
     * Resolved once when the class loads, so it reflects the external storage path at that moment.
     */
    private static final String ukeyDirPath = String.format("%s/%s", Environment.getExternalStorageDirectory(), "UKey");

    public static Uri getUriForFile(File file, Context context) {
        // The authority string must match the one a FileProvider is registered under, or
        // FileProvider.getUriForFile throws.
        return FileProvider.getUriForFile(context, "com.dorvilio.ukey.provider", file);
    }

    public static File getUkeyDir() {
        return ensureDir(ukeyDirPath);
    }

    public static File getRequestFilesDir(Context context) {
        return ensureDir(String.format("%s/%s", context.getCacheDir().getAbsolutePath(), "request_files"));
    }

    public static File getRequestSubdir(Context context, String subdir) {
        return ensureDir(String.format("%s/%s", getRequestFilesDir(context).getAbsolutePath(), subdir));
    }

    public static File ensureDir(String dirPath) {
        File dir = new File(dirPath);
        boolean exists = dir.exists();
        if (!exists) {
            // mkdir creates only the last path element, so the parent must already exist.
            boolean createResult = dir.mkdir();
            if (!createResult) {
                // Callers get null when the directory cannot be created and must check for it.
                return null;
            }
        }

        return dir;
    }

    public static File getUserKeysDir(String userId, Context context) {
        // Empty ids are rejected so keys are never stored directly in the shared keys directory.
        if (userId.length() <= 0) {
            throw new RuntimeException("UserId cannot be empty");
        }

        return ensureDir(getKeysDir(context) + "/" + userId);
    }

    public static File getRequestFile(String srcFolder, String fileName, Context context) {
        File folder = FileHelper.getRequestSubdir(context, srcFolder);
        return new File(folder, fileName);
    }


    public static File getKeyFile(String userId, String keyName, KeyType keyType, Context context) {
        File keyDir = getKeyDir(userId, keyName, context);
        // Without a key type the name ends in a bare dot, e.g. keyName "main" gives "main.".
        String fileName = String.format("%s.%s", keyName, keyType != null ? keyType.getFileFormat() : "");
        return new File(keyDir, fileName);
    }

    public static File getPhotoDir() {
        // getUkeyDir must succeed here, since its result is dereferenced at once.
        return ensureDir(String.format("%s/%s", getUkeyDir().getAbsolutePath(), "photo"));
    }

    public static File getAppFilesDir(Context context) {
        return context.getFilesDir();
    }

    public static File getKeyDir(String userId, String keyName, Context context) {
        return ensureDir(getUserKeysDir(userId, context) + "/" + keyName);
    }

    public static File getKeysDir(Context context) {
        return ensureDir(getAppFilesDir(context).getAbsolutePath() + "/keys");
    }

    public static File getTmpDir(Context context) {
        return FileHelper.ensureDir(context.getCacheDir() + "/tmp");
    }
}
