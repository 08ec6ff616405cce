/*
 * Finds, writes and deletes key files on local storage, with paths taken from FileHelper based on
 * user id, key id and, in one lookup, key type. The static lookups throw
 * KeyFileNotAvailableException when the path is missing or unreadable. The Rx methods use the
 * injected context. deleteKeyFile runs loadKeyFile first, so a missing file ends in an error
 * rather than a silent success.
 */
package com.dorvilio.ukey.data.datamanagers.key;

import android.content.Context;

import com.dorvilio.ukey.UKeyApplication;
import com.dorvilio.ukey.constants.enums.key.KeyType;
import com.dorvilio.ukey.data.model.key.Key;
import com.dorvilio.ukey.exception.KeyFileNotAvailableException;
import com.dorvilio.ukey.util.FileUtil;
import com.dorvilio.ukey.util.Log;
import com.dorvilio.ukey.util.helpers.FileHelper;

import io.reactivex.Completable;
import io.reactivex.Single;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import javax.inject.Inject;

import lombok.SneakyThrows;

public class KeyFileManager {

    @Inject
    Context context;

    public KeyFileManager() {
        UKeyApplication.getComponent().inject(this);
    }

    /**
     * The path comes from FileHelper.getKeyDir, not from FileHelper.getKeyFile as in
     * getKeyFileById, and that path is what gets checked and returned.
     */
    public static File getKeyFile(Key key, Context context) throws KeyFileNotAvailableException {
        File keyFile = FileHelper.getKeyDir(key.getUserId(), key.getKeyId(), context);

        if (!keyFile.exists() || !keyFile.canRead()) {
            throw new KeyFileNotAvailableException(keyFile);
        }

        return keyFile;
    }

    @SneakyThrows
    static File removeFile(File file) {
        try {
            FileUtil.deleteFileOrDirectory(file);
            return file;
        } catch (IOException e) {
            Log.logError(String.format("Can't delete file %s", file.getAbsolutePath()));
            // SneakyThrows lets this checked Exception escape without a throws clause, so the
            // method can serve as an Rx map function, where the exception becomes the
            // Completable's error.
            throw new Exception("Can't delete key file", e);
        }
    }

    @SneakyThrows
    public static File getKeyFileById(String userId, String keyId, KeyType keyType, Context context) {
        File keyFile = FileHelper.getKeyFile(userId, keyId, keyType, context);

        if (!keyFile.exists() || !keyFile.canRead()) {
            throw new KeyFileNotAvailableException(keyFile);
        }

        return keyFile;
    }

    public static File getKeyFileForKey(Key key, Context context) {
        return getKeyFileById(key.getUserId(), key.getKeyId(), key.getKeyType(), context);
    }

    public Single<String> saveKeyFile(byte[] keyBytes, String userId, String keyId, String fileExt) {
        return Single.create(e -> {
            // Builds the path as keyDir/keyId.fileExt; for keyId abc and fileExt pfx, the file is
            // abc.pfx inside the key directory. An existing file is overwritten, and a write
            // failure thrown inside create ends the Single with an error.
            String keyFileAbsolutePath = String.format(
                    "%s/%s.%s",
                    FileHelper.getKeyDir(userId, keyId, context).getAbsolutePath(), keyId, fileExt);

            File keyFile = new File(keyFileAbsolutePath);
            try (FileOutputStream os = new FileOutputStream(keyFile)) {
                os.write(keyBytes);
                e.onSuccess(keyFile.getAbsolutePath());
            }
        });
    }

    public Single<File> loadKeyFile(Key key) {
        return Single.create(e -> e.onSuccess(getKeyFile(key, context)));
    }

    public Completable deleteKeyFile(Key key) {
        return loadKeyFile(key)
                .map(KeyFileManager::removeFile)
                .ignoreElement();
    }
}
