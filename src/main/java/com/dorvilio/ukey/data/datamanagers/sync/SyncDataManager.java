/*
 * Keeps the local certificates container file in line with the server's copy. updateCertificates
 * compares the local file's MD5 with the version the API reports. When they differ, or no local
 * file exists, it downloads a new container beside the old one, copies the old one to a .lock
 * backup and swaps the new file in. It then removes the backup. All helpers share file names
 * inside the certificates directory given by CryptoConfigurationUtil.
 */
package com.dorvilio.ukey.data.datamanagers.sync;

import android.content.Context;

import com.dorvilio.ukey.configuration.crypto.CryptoConfigurationUtil;
import com.dorvilio.ukey.data.model.sync.CertificatesContainerVersion;
import com.dorvilio.ukey.data.remote.ApiService;
import com.dorvilio.ukey.util.FileUtil;
import com.dorvilio.ukey.util.Log;

import io.reactivex.Completable;
import io.reactivex.Single;
import io.reactivex.SingleOnSubscribe;

import java.io.File;
import java.io.IOException;
import java.util.Date;

public class SyncDataManager {

    private Context context;

    private ApiService apiService;

    public SyncDataManager(Context context, ApiService apiService) {
        this.apiService = apiService;
        this.context = context;
    }

    /**
     * The container is copied, not moved, so it stays in place until the swap. With no container
     * nothing is copied and the step still completes.
     */
    private Completable backupCertificatesContainer() {
        return Completable.create(emitter -> {
            File certPath = CryptoConfigurationUtil.getCertificatesDir(context);

            File containerFile = new File(certPath, "certificates_container.p7b");

            if (containerFile.exists()) {
                File lockFile = new File(certPath, "certificates_container.p7b.lock");
                FileUtil.copyFile(containerFile, lockFile);
            } else {
                Log.logVerbose("Certificates container file doesn't exist and can't be backup");
            }

            emitter.onComplete();
        });
    }

    /**
     * Removes the backup after a successful swap; a missing file is not an error.
     */
    private Completable deleteLockFile() {
        return Completable.create(emitter -> {
            File certPath = CryptoConfigurationUtil.getCertificatesDir(context);

            File lockFile = new File(certPath, "certificates_container.p7b.lock");

            if (lockFile.exists()) {
                FileUtil.deleteFileOrDirectory(lockFile);
            }

            emitter.onComplete();
        });
    }

    /**
     * With no container file, this code sets neither the date nor the MD5. Only the MD5 takes part
     * in the comparison; the date is the file's modification time.
     */
    private Single<CertificatesContainerVersion> getLocalVersion() {
        return Single.create((SingleOnSubscribe<CertificatesContainerVersion>) emitter -> {
            File certPath = CryptoConfigurationUtil.getCertificatesDir(context);

            File containerFile = new File(certPath, "certificates_container.p7b");
            CertificatesContainerVersion currentVersion = new CertificatesContainerVersion();

            if (containerFile.exists()) {
                currentVersion.setCreateDate(new Date(containerFile.lastModified()));
                currentVersion.setMd5(FileUtil.computeMd5(containerFile));
            }

            emitter.onSuccess(currentVersion);
        });
    }

    private Single<CertificatesContainerVersion> getRemoteVersion() {
        return apiService.getCertificatesVersion();
    }

    /**
     * Both versions are fetched together, and a remote failure fails the check. Local "ab12"
     * against remote "AB12" needs no update. A null local MD5, or a null remote one, always forces
     * an update.
     */
    private Single<Boolean> isUpdateRequired() {
        return Single.zip(getRemoteVersion(), getLocalVersion(),
                (remoteVersion, localVersion) ->
                        localVersion.getMd5() == null || !localVersion.getMd5().equalsIgnoreCase(remoteVersion.getMd5())
        );
    }


    /**
     * Paths are built when this method runs, and the file emitted by the download is the one
     * renamed. If delete or rename fails, the chain errors before deleteLockFile, so the .lock
     * backup stays. Errors from removing the backup afterwards are ignored.
     */
    private Completable downloadAndReplaceContainer() {
        File certPath = CryptoConfigurationUtil.getCertificatesDir(context);

        File containerFile = new File(certPath, "certificates_container.p7b");
        File newContainerFile = new File(certPath, "certificates_container.p7b.new");

        return apiService.downloadFile(newContainerFile)
                .flatMap(file -> backupCertificatesContainer().toSingleDefault(file))
                .flatMapCompletable(newContainer -> Completable.create(emitter -> {
                    // The target is cleared first because File.renameTo onto an existing file
                    // behaves differently across platforms.
                    if (containerFile.exists()) {
                        FileUtil.deleteFileOrDirectory(containerFile);
                    }

                    if (newContainer.renameTo(containerFile)) {
                        emitter.onComplete();
                    } else {
                        emitter.onError(new IOException("Can't rename file"));
                    }
                }))
                .andThen(deleteLockFile().onErrorComplete());
    }

    /**
     * Completes without downloading when the MD5s match; any error from the version check or the
     * replacement reaches the caller.
     */
    public Completable updateCertificates() {

        return isUpdateRequired().flatMapCompletable(needUpdate -> {
            if (needUpdate) {
                return downloadAndReplaceContainer();
            } else {
                Log.logVerbose("Do not need to load certificates container. Current version is relevant");
                return Completable.complete();
            }
        });

    }

}
