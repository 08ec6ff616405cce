/*
 * Creates the two crypto providers and the directories they use under the app files directory: a
 * certificates directory, and per-provider subdirectories of a cryptoproviders directory.
 * copyCertificatesFromAssets fills the certificates directory from the assets folder.
 * createIITProvider then hands every file found there to the provider config. The copy therefore
 * has to run before the provider is created, which is the order CryptoConfigurationImpl.configure
 * uses.
 */
package com.dorvilio.ukey.configuration.crypto;

import android.content.Context;

import com.dorvilio.ukey.cryptolib.impl.provider.avtor.AvtorCryptoProvider;
import com.dorvilio.ukey.cryptolib.impl.provider.iit.IITCryptoProvider;
import com.dorvilio.ukey.cryptolib.impl.provider.iit.config.IITCryptoProviderConfig;
import com.dorvilio.ukey.cryptolib.impl.provider.iit.config.TSPConfig;
import com.dorvilio.ukey.util.FileUtil;
import com.dorvilio.ukey.util.Log;
import com.dorvilio.ukey.util.helpers.FileHelper;

import java.io.File;
import java.io.IOException;

public class CryptoConfigurationUtil {
    public static AvtorCryptoProvider createAvtorProvider() {
        return new AvtorCryptoProvider();
    }

    private static File getSubDir(Context context, String subDirName){
        File file = getProvidersDir(context);
        // The subdirectory path is joined onto the providers directory and passed to ensureDir,
        // whose result is returned.
        return FileHelper.ensureDir(new File(file, subDirName).getPath());
    }

    /**
     * Copy certificates from assets directory
     * and paste it to {@link #getCertificatesDir(Context)} directory.
     */
    public static void copyCertificatesFromAssets(Context context) {
        try {
            String[] certificates = context.getResources().getAssets().list("certificates");
            File certificatesDir = getCertificatesDir(context);
            // Each file has its own try, so one failed copy is logged and the loop moves on to the
            // rest. The outer catch only covers listing the assets.
            for (String certificate : certificates) {
                String pathToCertificate = "certificates/" + certificate;
                try {
                    // For example, an asset named ca.cer is read from certificates/ca.cer and
                    // written to ca.cer inside the certificates directory.
                    File certFile = new File(certificatesDir, certificate);
                    // A file that is already present is never overwritten, so on later launches
                    // only missing certificates are copied.
                    if (!certFile.exists()) {
                        FileUtil.writeStreamToFile(context.getResources().getAssets().open(pathToCertificate), certFile);
                    }
                } catch (IOException e) {
                    Log.logErrorWithTrace("Error happened when try to save certificate file " + pathToCertificate + " from assets", e);
                }
            }
        } catch (IOException e) {
            Log.logErrorWithTrace("Error happened when try to get list required certificates from assets. This error should never happened!", e);
        }
    }

    private static File getProvidersDir(Context context){
        File appFilesDir = FileHelper.getAppFilesDir(context);
        return FileHelper.ensureDir(new File(appFilesDir,"cryptoproviders").getPath());
    }

    public static File getCertificatesDir(Context context){
        File appFilesDir = FileHelper.getAppFilesDir(context);

        return FileHelper.ensureDir(new File(appFilesDir, "certificates").getPath());
    }

    public static IITCryptoProvider createIITProvider(Context context) {
        File cryptoDir = getSubDir(context, "IIT");
        File certificates = getCertificatesDir(context);

        IITCryptoProviderConfig.Builder builder = new IITCryptoProviderConfig.Builder(cryptoDir);
        builder.setUiMode(true);

        // Timestamp server settings: the given host on port 80.
        TSPConfig config = new TSPConfig(true, "acskidd.gov.ua", 80);

        builder.setTspConfig(config);
        // Takes whatever files are in the certificates directory at this moment; files added later
        // are not included in this config.
        builder.addCertificateFiles(certificates.listFiles());

        IITCryptoProviderConfig iitConfig = builder.build();
        return new IITCryptoProvider(iitConfig);
    }
}
