// Stand-in for the Android keystore: the system's JCA provider "AndroidKeyStore" (installed on a device by the
// framework at process start), which Robolectric does not offer. A device's keystore is hardware; here it is a
// provider whose keys stay in memory and can't be exported. Only what the app calls: the KeyStore, RSA key pair
// generation from a KeyGenParameterSpec, and the RSA OAEP cipher that decrypts with a stored private key.
package devices;

import android.security.keystore.KeyGenParameterSpec;

import org.spongycastle.asn1.x500.X500Name;
import org.spongycastle.cert.jcajce.JcaX509CertificateConverter;
import org.spongycastle.cert.jcajce.JcaX509v3CertificateBuilder;
import org.spongycastle.operator.jcajce.JcaContentSignerBuilder;

import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigInteger;
import java.security.AlgorithmParameters;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.InvalidParameterException;
import java.security.Key;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.KeyPairGeneratorSpi;
import java.security.KeyStoreException;
import java.security.KeyStoreSpi;
import java.security.PrivateKey;
import java.security.Provider;
import java.security.SecureRandom;
import java.security.Security;
import java.security.cert.Certificate;
import java.security.cert.X509Certificate;
import java.security.spec.AlgorithmParameterSpec;
import java.security.spec.MGF1ParameterSpec;
import java.util.Collections;
import java.util.Date;
import java.util.Enumeration;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.CipherSpi;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.ShortBufferException;
import javax.crypto.spec.OAEPParameterSpec;
import javax.crypto.spec.PSource;

/** The "AndroidKeyStore" provider of one device; install() gives the process a new, empty keystore. */
public final class AndroidKeyStoreProvider extends Provider {

    private final Map<String, Entry> entries = new ConcurrentHashMap<>();

    private AndroidKeyStoreProvider() {
        super("AndroidKeyStore", 1.0, "Android keystore (stand-in)");
        putService(new Service(this, "KeyStore", "AndroidKeyStore", Store.class.getName(), null, null) {
            @Override
            public Object newInstance(Object parameter) {
                return new Store(entries);
            }
        });
        putService(new Service(this, "KeyPairGenerator", "RSA", Generator.class.getName(), null, null) {
            @Override
            public Object newInstance(Object parameter) {
                return new Generator(entries);
            }
        });
        putService(new Service(this, "Cipher", "RSA/ECB/OAEPWithSHA-256AndMGF1Padding", OaepCipher.class.getName(), null, null) {
            @Override
            public Object newInstance(Object parameter) {
                return new OaepCipher();
            }
        });
    }

    /** Registers the device's keystore with the JCA, as the framework does when the app's process starts. */
    public static void install() {
        // Each install replaces the provider and with it the map, so every stored key is dropped;
        // on a device, keystore keys outlive the process.
        Security.removeProvider("AndroidKeyStore");
        Security.addProvider(new AndroidKeyStoreProvider());
    }

    private static final class Entry {
        final StoredPrivateKey privateKey;
        final X509Certificate certificate;
        final Date created = new Date();

        Entry(StoredPrivateKey privateKey, X509Certificate certificate) {
            this.privateKey = privateKey;
            this.certificate = certificate;
        }
    }

    /** A private key that never leaves the keystore: no encoding, usable only by this provider's cipher. */
    private static final class StoredPrivateKey implements PrivateKey {
        final PrivateKey key;

        StoredPrivateKey(PrivateKey key) {
            this.key = key;
        }

        @Override
        public String getAlgorithm() {
            return key.getAlgorithm();
        }

        @Override
        public String getFormat() {
            return null;
        }

        @Override
        public byte[] getEncoded() {
            return null;
        }
    }

    private static final class Store extends KeyStoreSpi {
        private final Map<String, Entry> entries;

        Store(Map<String, Entry> entries) {
            this.entries = entries;
        }

        @Override
        public Key engineGetKey(String alias, char[] password) {
            Entry entry = entries.get(alias);
            return entry == null ? null : entry.privateKey;
        }

        @Override
        public Certificate[] engineGetCertificateChain(String alias) {
            Entry entry = entries.get(alias);
            return entry == null ? null : new Certificate[]{entry.certificate};
        }

        @Override
        public Certificate engineGetCertificate(String alias) {
            Entry entry = entries.get(alias);
            return entry == null ? null : entry.certificate;
        }

        @Override
        public Date engineGetCreationDate(String alias) {
            Entry entry = entries.get(alias);
            return entry == null ? null : entry.created;
        }

        @Override
        public void engineSetKeyEntry(String alias, Key key, char[] password, Certificate[] chain) throws KeyStoreException {
            // Android's keystore accepts an imported private key with its chain here; this stub
            // refuses every one.
            throw new KeyStoreException("Keys are made in the keystore by its KeyPairGenerator");
        }

        @Override
        public void engineSetKeyEntry(String alias, byte[] key, Certificate[] chain) throws KeyStoreException {
            throw new KeyStoreException("Keys are made in the keystore by its KeyPairGenerator");
        }

        @Override
        public void engineSetCertificateEntry(String alias, Certificate cert) throws KeyStoreException {
            // Android's keystore keeps trusted certificate entries; this stub refuses them, so
            // engineIsCertificateEntry is false for every alias.
            throw new KeyStoreException("Certificate entries are not kept");
        }

        @Override
        public void engineDeleteEntry(String alias) {
            entries.remove(alias);
        }

        @Override
        public Enumeration<String> engineAliases() {
            return Collections.enumeration(entries.keySet());
        }

        @Override
        public boolean engineContainsAlias(String alias) {
            return entries.containsKey(alias);
        }

        @Override
        public int engineSize() {
            return entries.size();
        }

        @Override
        public boolean engineIsKeyEntry(String alias) {
            return entries.containsKey(alias);
        }

        @Override
        public boolean engineIsCertificateEntry(String alias) {
            return false;
        }

        @Override
        public String engineGetCertificateAlias(Certificate cert) {
            for (Map.Entry<String, Entry> entry : entries.entrySet()) {
                if (entry.getValue().certificate.equals(cert)) {
                    return entry.getKey();
                }
            }
            return null;
        }

        @Override
        public void engineStore(OutputStream stream, char[] password) {
            throw new UnsupportedOperationException("The Android keystore can't be written out");
        }

        /**
         * Android's keystore throws when given a non-null stream; this stub ignores the stream and
         * the password.
         */
        @Override
        public void engineLoad(InputStream stream, char[] password) {
            // the keystore is the device's: there is nothing to read
        }
    }

    /** Makes an RSA pair under the spec's alias and keeps it, with a self-signed certificate of its public key. */
    private static final class Generator extends KeyPairGeneratorSpi {
        private final Map<String, Entry> entries;
        private KeyGenParameterSpec spec;

        Generator(Map<String, Entry> entries) {
            this.entries = entries;
        }

        @Override
        public void initialize(int keySize, SecureRandom random) {
            throw new InvalidParameterException("The Android keystore needs a KeyGenParameterSpec");
        }

        @Override
        public void initialize(AlgorithmParameterSpec params, SecureRandom random) throws InvalidAlgorithmParameterException {
            if (!(params instanceof KeyGenParameterSpec)) {
                throw new InvalidAlgorithmParameterException("The Android keystore needs a KeyGenParameterSpec");
            }
            // Only the alias and key size of the spec are used later; its purposes, digests and
            // paddings are ignored here, while Android's keystore enforces them when the key is
            // used.
            spec = (KeyGenParameterSpec) params;
        }

        @Override
        public KeyPair generateKeyPair() {
            try {
                KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA", "SunRsaSign");
                generator.initialize(spec.getKeySize() > 0 ? spec.getKeySize() : 2048);
                KeyPair pair = generator.generateKeyPair();
                // Android's keystore takes the certificate's subject, serial and validity from the
                // spec (subject CN=fake by default); this stub uses CN= plus the alias, serial 1
                // and ten years from now.
                X500Name name = new X500Name("CN=" + spec.getKeystoreAlias());
                Date now = new Date();
                X509Certificate certificate = new JcaX509CertificateConverter().getCertificate(
                        new JcaX509v3CertificateBuilder(name, BigInteger.ONE, now,
                                new Date(now.getTime() + 3650L * 86_400_000L), name, pair.getPublic())
                                .build(new JcaContentSignerBuilder("SHA256withRSA").build(pair.getPrivate())));
                StoredPrivateKey privateKey = new StoredPrivateKey(pair.getPrivate());
                entries.put(spec.getKeystoreAlias(), new Entry(privateKey, certificate));
                return new KeyPair(pair.getPublic(), privateKey);
            } catch (Exception e) {
                throw new IllegalStateException("Key pair generation failed", e);
            }
        }
    }

    /**
     * RSA OAEP decryption with a key kept in the keystore. As the Android keystore does, OAEP takes the named
     * digest (SHA-256) and MGF1 takes SHA-1. Keys from elsewhere are refused, so the JCA picks another provider.
     */
    private static final class OaepCipher extends CipherSpi {
        private Cipher cipher;

        @Override
        protected void engineSetMode(String mode) throws java.security.NoSuchAlgorithmException {
            if (!"ECB".equalsIgnoreCase(mode)) {
                throw new java.security.NoSuchAlgorithmException(mode);
            }
        }

        @Override
        protected void engineSetPadding(String padding) throws NoSuchPaddingException {
            if (!"OAEPWithSHA-256AndMGF1Padding".equalsIgnoreCase(padding)) {
                throw new NoSuchPaddingException(padding);
            }
        }

        @Override
        protected int engineGetBlockSize() {
            return 0;
        }

        @Override
        protected int engineGetOutputSize(int inputLen) {
            return cipher.getOutputSize(inputLen);
        }

        @Override
        protected byte[] engineGetIV() {
            return null;
        }

        @Override
        protected AlgorithmParameters engineGetParameters() {
            return cipher == null ? null : cipher.getParameters();
        }

        @Override
        protected void engineInit(int opmode, Key key, SecureRandom random) throws InvalidKeyException {
            if (!(key instanceof StoredPrivateKey) || opmode != Cipher.DECRYPT_MODE) {
                throw new InvalidKeyException("Only decryption with a key of the Android keystore");
            }
            try {
                cipher = Cipher.getInstance("RSA/ECB/OAEPPadding", "SunJCE");
                cipher.init(opmode, ((StoredPrivateKey) key).key, new OAEPParameterSpec("SHA-256", "MGF1",
                        MGF1ParameterSpec.SHA1, PSource.PSpecified.DEFAULT), random);
            } catch (InvalidKeyException e) {
                throw e;
            } catch (Exception e) {
                throw new InvalidKeyException(e);
            }
        }

        @Override
        protected void engineInit(int opmode, Key key, AlgorithmParameterSpec params, SecureRandom random) throws InvalidKeyException {
            // The given parameters are ignored and OAEP with SHA-256 and MGF1 with SHA-1 always
            // applies; Android's keystore instead refuses an OAEPParameterSpec whose MGF1 digest
            // is not SHA-1.
            engineInit(opmode, key, random);
        }

        @Override
        protected void engineInit(int opmode, Key key, AlgorithmParameters params, SecureRandom random) throws InvalidKeyException {
            engineInit(opmode, key, random);
        }

        @Override
        protected byte[] engineUpdate(byte[] input, int inputOffset, int inputLen) {
            return cipher.update(input, inputOffset, inputLen);
        }

        @Override
        protected int engineUpdate(byte[] input, int inputOffset, int inputLen, byte[] output, int outputOffset) throws ShortBufferException {
            return cipher.update(input, inputOffset, inputLen, output, outputOffset);
        }

        @Override
        protected byte[] engineDoFinal(byte[] input, int inputOffset, int inputLen) throws IllegalBlockSizeException, BadPaddingException {
            return cipher.doFinal(input, inputOffset, inputLen);
        }

        @Override
        protected int engineDoFinal(byte[] input, int inputOffset, int inputLen, byte[] output, int outputOffset)
                throws ShortBufferException, IllegalBlockSizeException, BadPaddingException {
            return cipher.doFinal(input, inputOffset, inputLen, output, outputOffset);
        }
    }
}
